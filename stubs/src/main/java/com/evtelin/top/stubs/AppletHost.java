/*
 * Stand-in for the browser's Java plug-in, which can't be had here, doing its part for an applet
 * and no more: it loads the applet class named at start (the applet tag's code attribute), gives
 * it an AppletStub with the code base URL and the parameters given at start and an AppletContext
 * whose showDocument prints the URL that the page's JavaScript would run, lets "javascript:" URLs
 * be made as the plug-in does, and calls init() and start(). Each line on its standard input names
 * a public method of the applet and its one string argument, called as the page's JavaScript
 * calls the applet (e.g. "applyQoS abc"); at the end of input it calls stop() and destroy().
 *
 * Usage: AppletHost <applet class> <code base URL> [name=value ...]
 */
package com.evtelin.top.stubs;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

@SuppressWarnings("removal")
public class AppletHost implements AppletStub, AppletContext {

    static {
        // the plug-in runs in a browser window, so the applet is not headless
        System.setProperty("java.awt.headless", "false");
        URL.setURLStreamHandlerFactory(protocol -> !"javascript".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                throw new IOException("javascript: URLs are run by the page");
            }
        });
    }

    private final URL codeBase;
    private final Map<String, String> parameters;
    private final PrintStream out;
    private Applet applet;

    public AppletHost(URL codeBase, Map<String, String> parameters, PrintStream out) {
        this.codeBase = codeBase;
        this.parameters = parameters;
        this.out = out;
    }

    public static void main(String[] args) throws Exception {
        Map<String, String> parameters = new TreeMap<>();
        for (int i = 2; i < args.length; i++) {
            parameters.put(args[i].substring(0, args[i].indexOf('=')), args[i].substring(args[i].indexOf('=') + 1));
        }
        AppletHost host = new AppletHost(new URL(args[1]), parameters, System.out);
        host.start(args[0]);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = input.readLine()) != null) {
            if (!line.isBlank()) {
                host.call(line);
            }
        }
        host.end();
        System.exit(0);
    }

    public void start(String className) throws ReflectiveOperationException {
        applet = (Applet) Class.forName(className).getDeclaredConstructor().newInstance();
        applet.setStub(this);
        applet.init();
        applet.start();
    }

    /** Calls the applet's method named first on the line with the rest of the line. */
    public void call(String line) throws ReflectiveOperationException {
        String[] words = line.trim().split("\\s+", 2);
        applet.getClass().getMethod(words[0], String.class).invoke(applet, words.length > 1 ? words[1] : "");
    }

    public void end() {
        applet.stop();
        applet.destroy();
        applet = null;
    }

    @Override
    public boolean isActive() {
        return applet != null;
    }

    @Override
    public URL getDocumentBase() {
        return codeBase;
    }

    @Override
    public URL getCodeBase() {
        return codeBase;
    }

    @Override
    public String getParameter(String name) {
        return parameters.get(name);
    }

    @Override
    public AppletContext getAppletContext() {
        return this;
    }

    @Override
    public void appletResize(int width, int height) {
        // there is no page to lay out
    }

    @Override
    public AudioClip getAudioClip(URL url) {
        return null;
    }

    @Override
    public Image getImage(URL url) {
        return null;
    }

    @Override
    public Applet getApplet(String name) {
        return null;
    }

    @Override
    public Enumeration<Applet> getApplets() {
        return Collections.enumeration(applet == null ? Collections.emptyList() : Collections.singletonList(applet));
    }

    @Override
    public void showDocument(URL url) {
        showDocument(url, "_self");
    }

    @Override
    public void showDocument(URL url, String target) {
        out.println("showDocument: " + url);
    }

    @Override
    public void showStatus(String status) {
        out.println("showStatus: " + status);
    }

    @Override
    public void setStream(String key, InputStream stream) {
        // the page keeps no streams
    }

    @Override
    public InputStream getStream(String key) {
        return null;
    }

    @Override
    public Iterator<String> getStreamKeys() {
        return Collections.emptyIterator();
    }
}
