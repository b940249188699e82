package com.evtelin.top.showcase.demoplay.applet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evtelin.top.stubs.AppletHost;
import com.evtelin.top.stubs.DemoAppStub;
import com.evtelin.top.stubs.MediaServerStub;
import com.sun.net.httpserver.HttpServer;

import java.applet.Applet;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** ProxyApplet started by the plug-in's stand-in, against the demo web application and media server stand-ins. */
public class ProxyAppletTest {

    /**
     * Prefix of the demo server context; startApplet passes it, or another path, as the applet's
     * demo.play.context.
     */
    private static final String CONTEXT = "/showcase";
    /**
     * Collects everything the stubs and the host print, across all tests; printed and count search
     * its full text.
     */
    private static final ByteArrayOutputStream OUTPUT = new ByteArrayOutputStream();
    private static final PrintStream OUT = new PrintStream(OUTPUT, true);
    /**
     * The bytes every successful play must return unchanged; assertArrayEquals compares the
     * proxy's body against them.
     */
    private static byte[] clip;
    private static HttpServer demo;
    private static MediaServerStub media;
    /**
     * Set by startApplet and ended after each test; it stays null when a test never starts an
     * applet.
     */
    private AppletHost host;

    @BeforeClass
    public static void startStubs() throws IOException {
        Path folder = Files.createTempDirectory("media");
        clip = new byte[300_000];
        // A fixed seed gives the same clip on every run, and random bytes make any corruption by
        // the proxy visible in the array comparison.
        new Random(7).nextBytes(clip);
        Files.write(folder.resolve("clip.bin"), clip);
        media = new MediaServerStub(folder, OUT);
        media.start();
        // Port 0 lets the system pick a free port; later code reads it back through
        // demo.getAddress().getPort().
        demo = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The handler sits at CONTEXT plus the stub's path, so only an applet whose code base
        // carries CONTEXT reaches it.
        demo.createContext(CONTEXT + DemoAppStub.PATH, new DemoAppStub(OUT));
        demo.start();
    }

    @AfterClass
    public static void stopStubs() throws IOException {
        demo.stop(0);
        media.close();
    }

    @After
    public void endApplet() {
        // host.end is called only for a host that is still active, since stopClosesTheProxy has
        // already ended its host.
        if (host != null && host.isActive()) {
            host.end();
        }
    }

    private void startApplet(String context) throws Exception {
        URL codeBase = new URL("http://127.0.0.1:" + demo.getAddress().getPort() + context + "/");
        host = new AppletHost(codeBase, Map.of("demo.play.context", context), OUT);
        host.start(ProxyApplet.class.getName());
    }

    /** What the player gets for a GET through the proxy (no sfid when null); a listener may still be starting or closing. */
    private static byte[] play(String sfid) throws Exception {
        // Retries only on SocketException, which includes ConnectException, because the proxy's
        // listener may not be accepting yet or may be restarting.
        for (int tries = 0;; tries++) {
            try (Socket socket = new Socket("127.0.0.1", 12345)) {
                // ISO-8859-1 maps each char to exactly one byte, so the request text goes out byte
                // for byte.
                socket.getOutputStream().write(("GET /clip.bin" + (sfid == null ? "" : "?sfid=" + sfid) + " HTTP/1.1\r\nHost: 127.0.0.1:12345\r\n\r\n")
                        .getBytes(StandardCharsets.ISO_8859_1));
                // readAllBytes returns only once the proxy closes the connection, so play needs
                // the proxy to end the response that way.
                byte[] answer = socket.getInputStream().readAllBytes();
                // Decoding with ISO-8859-1 keeps one char per byte, so an index found in the text
                // is the same index in answer.
                String text = new String(answer, StandardCharsets.ISO_8859_1);
                assertTrue(text, text.startsWith("HTTP/1.1 200"));
                // The body starts just past the first blank line: with headers ending at index
                // 120, indexOf gives 116 and the copy starts at 120.
                return Arrays.copyOfRange(answer, text.indexOf("\r\n\r\n") + 4, answer.length);
            } catch (SocketException e) {
                // Gives up on the 51st failure, after 50 pauses of 100 ms, which is about five
                // seconds.
                if (tries == 50) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    /** The first match of the pattern in what the stand-ins printed, waiting for it a while. */
    private static Matcher printed(String regex) throws InterruptedException {
        // Polls up to 50 times, 100 ms apart, and each pass searches a fresh snapshot of the whole
        // buffer.
        for (int tries = 0; tries < 50; tries++) {
            Matcher m = Pattern.compile(regex).matcher(OUTPUT.toString());
            if (m.find()) {
                return m;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("Not printed: " + regex + "\n" + OUTPUT);
    }

    /**
     * Counts matches in the buffer as it stands right now, without waiting, so callers first wait
     * with printed where output may still be arriving.
     */
    private static int count(String regex) {
        return (int) Pattern.compile(regex).matcher(OUTPUT.toString()).results().count();
    }

    @Test
    public void streamGetsQoSAppliedForItsFlowAndRemovedAtTheEnd() throws Exception {
        startApplet(CONTEXT);
        assertArrayEquals(clip, play("stream1"));

        // The one group captures the client port from which the media stub saw the proxy's
        // request, and it feeds into the expected flow text.
        String mediaPort = printed("media: GET /clip.bin\\?sfid=stream1 HTTP/1.1 from port (\\d+): 200").group(1);
        // The expected flow joins the local host address, that captured port, the fixed out
        // address and port, and the sfid as rid.
        String flow = "inIp=" + InetAddress.getLocalHost().getHostAddress() + " inPort=" + mediaPort
                + " outIp=127.0.0.1 outPort=9091 rid=stream1";
        // Pattern.quote keeps the dots and equals signs of the flow literal inside the regex.
        printed("demo: applyqos " + Pattern.quote(flow));
        printed("showDocument: javascript:startQoSStatusMonitoring\\('http://127.0.0.1:" + demo.getAddress().getPort()
                + "/showcase/rest/getQoSStatus'\\)");
        // Waits again, because removeqos is printed only after the stream has ended.
        printed("demo: removeqos " + Pattern.quote(flow));
    }

    @Test
    public void refusedQoSIsToldToThePageAndTheStreamStillGetsThrough() throws Exception {
        // The code base and context point at /nowhere, where the demo server has no handler, so
        // QoS cannot be applied while the clip still streams.
        startApplet("/nowhere");
        assertArrayEquals(clip, play("refused1"));
        printed("showDocument: javascript:notifyInfo\\(\"Watch with quality unavailable, please try again later\"\\)");
        // The immediate count requires that no printed line mentions this sfid at all.
        assertEquals(0, count("rid=refused1"));
    }

    @Test
    public void pageAppliesQoSAgainForAKnownSfidOnly() throws Exception {
        startApplet(CONTEXT);
        play("again1");
        printed("demo: removeqos .*rid=again1");
        // Waiting for removeqos first means the applyqos count for this sfid is settled before it
        // is checked.
        assertEquals(1, count("demo: applyqos .*rid=again1"));

        // host.call runs immediately, so the count right after it already includes any new
        // applyqos line.
        host.call("applyQoS again1");
        assertEquals(2, count("demo: applyqos .*rid=again1"));
        // Takes a snapshot of every applyqos line so far, from all tests, so that the unknown sfid
        // must add none.
        int applied = count("demo: applyqos");
        host.call("applyQoS unknown1");
        assertEquals(applied, count("demo: applyqos"));
    }

    @Test
    public void requestWithoutSfidStillGetsThrough() throws Exception {
        startApplet(CONTEXT);
        assertArrayEquals(clip, play(null));
        // Without an sfid the demo stub prints rid=null for the flow.
        printed("demo: applyqos .*rid=null");
    }

    @Test
    public void proxyTakesConnectionsAgainWhenStartedAfterStop() throws Exception {
        startApplet(CONTEXT);
        play("before1");
        // Stops and starts the applet itself, without ending the host, so only the applet's own
        // start logic has to reopen the listener.
        Applet applet = host.getApplets().nextElement();
        applet.stop();
        applet.start();
        assertArrayEquals(clip, play("restarted1"));
    }

    @Test
    public void stopClosesTheProxy() throws Exception {
        startApplet(CONTEXT);
        play("stopped1");
        host.end();
        // a closed listening socket may take a moment to turn connections away
        for (int tries = 0; tries < 20; tries++) {
            try (Socket socket = new Socket("127.0.0.1", 12345)) {
                Thread.sleep(100);
            } catch (ConnectException e) {
                return;
            }
        }
        fail("The proxy still takes connections after stop()");
    }
}
