/*
 * Relays one local HTTP request to a fixed media server and streams the server's reply bytes back
 * to the local client. run drives handleConnection, which opens both sockets in init, reads the
 * request headers, registers this handler in ProxyApplet's static map under its sfid parameter,
 * and asks the web server to apply QoS for the media connection. It then tells the page the
 * outcome through javascript URLs, forwards the rewritten request and copies the response until
 * the media server ends it. Whatever happens, run then calls removeQoS and closes all streams and
 * both sockets, while the public applyQoS may also be called again from another thread through
 * ProxyApplet.
 */
package com.evtelin.top.showcase.demoplay.applet;

import static com.evtelin.top.showcase.demoplay.applet.ProxyApplet.LOG;
import static com.evtelin.top.showcase.demoplay.applet.ProxyApplet.SFID;
import static com.evtelin.top.showcase.demoplay.applet.ProxyApplet.saveHandler;

import java.applet.AppletContext;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

public class ConnectionHandler implements Runnable {

	private static final String HTTP_PROTOCOL = "http";
	private static final String PARAM_UID = "uid";
	private static final String PROXY_HOST = "127.0.0.1";
	/**
	 * PROXY_HOST and PROXY_PORT form the text that getRequest replaces with the media host and
	 * port in the request headers.
	 */
	private static final int PROXY_PORT = 12345;
	private static final int BUFFER_LENGTH = 4096;
	private final static String mediaHost = "media.showcase.example";
	private final static int mediaPort = 9091;

	private final Socket socket;
	private Socket resourceSocket;

	private BufferedReader reader;
	private DataInputStream dis;
	private DataOutputStream dos;
	private BufferedWriter resourceWriter;

	private final String host;
	private final String context;
	private final int port;
	private final AppletContext appletContext;

	private HttpRequest request;
	private String applyQoSServicePath;

	public ConnectionHandler(Socket socket, String host, String context, int port, AppletContext appletContext) {
		this.socket = socket;
		this.host = host;
		this.context = context;
		this.port = port;
		this.appletContext = appletContext;
	}

	@Override
	public void run() {
		try {
			handleConnection();
		} catch (Exception e) {
			LOG.log(Level.SEVERE, "Connection handler error", e);
		} finally {
			// Runs even after an early return or an exception, and before the sockets are closed.
			removeQoS();
			releaseResources();
		}
	}

	private void handleConnection() throws IOException {
		LOG.log(Level.INFO, "handling connection: {0}", socket.getInetAddress());
		init();
		LOG.log(Level.INFO, "reader status: {0}", reader.ready());
		// ready() does not block, so the handler goes on only when request bytes are already
		// buffered; otherwise the finally block in run still removes QoS and closes everything.
		if (!reader.ready()) {
			return;
		}
		// Must come before saveHandler and applyQoS, which both read the parsed params.
		request = getRequest();

		// save map here
		saveHandler(request.getParams(), this);

		// A status other than 200, including -1 when applyQoS failed before any response, only
		// shows a notice; the media request is forwarded either way.
		int status = applyQoS();
		if (status != HttpURLConnection.HTTP_OK) {
			appletContext.showDocument(new URL("javascript:notifyInfo(\"Watch with quality unavailable, please try again later\")"), "_self");
		} else {
			String getQoSStatusEndpoint = new StringBuilder("http://").append(host).append(':').append(port)
					.append(context).append("/rest/getQoSStatus").toString();
			LOG.log(Level.INFO, "Start QoS Status Monitoring at: {0}", getQoSStatusEndpoint);
			appletContext.showDocument(new URL("javascript:startQoSStatusMonitoring('" + getQoSStatusEndpoint + "')"), "_self");
		}
		resourceWriter.write(request.getRequest());
		resourceWriter.flush();
		streamVideo();
	}

	/**
	 * The media socket is opened first, so if that connect fails every stream field stays null and
	 * releaseResources skips them.
	 */
	private void init() throws UnknownHostException, IOException {
		resourceSocket = new Socket(mediaHost, mediaPort);
		reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
		resourceWriter = new BufferedWriter(new OutputStreamWriter(resourceSocket.getOutputStream()));
		dis = new DataInputStream(resourceSocket.getInputStream());
		dos = new DataOutputStream(socket.getOutputStream());
	}

	private HttpRequest getRequest() throws IOException {
		Map<String, String> params = new HashMap<>();
		String line;
		StringBuilder sb = new StringBuilder();
		// Reads header lines up to the blank line or end of stream; no body is read, and if
		// several lines start with GET the last one's params win.
		while ((line = reader.readLine()) != null && !line.isEmpty()) {
			sb.append(line).append('\n');
			if (line.startsWith("GET")) {
				params = parseRequestParams(line);
			}
		}
		// we need to finish request with a line
		sb.append('\n');
		String request = sb.toString().replaceAll(PROXY_HOST + ':' + PROXY_PORT, mediaHost + ':' + mediaPort);
		LOG.log(Level.INFO, "Http Request: {0}", request);
		return new HttpRequest(request, params);
	}

	private Map<String, String> parseRequestParams(String url) {
		Map<String, String> paramsMap = new HashMap<>();
		// 'url' looks like: 'GET /?abc=123&qwe=456 HTTP/1.1'
		int idx = url.indexOf("?");
		if (idx == -1) {
			return paramsMap;
		}
		// The line must end in " HTTP/1.1"; for "GET /?abc=123&qwe=456 HTTP/1.1" idx is 5 and the
		// substring up to the space before HTTP gives "abc=123&qwe=456".
		String params = url.substring(idx + 1, url.indexOf("HTTP/1.1") - 1);
		LOG.log(Level.INFO, "parseRequestParams params: {0}", params);
		for (String p : params.split("&")) {
			// Each pair must contain '=' and is split at its first one, so "abc=123" maps abc to
			// 123; a repeated key keeps its last value.
			String key = p.substring(0, p.indexOf("="));
			paramsMap.put(key, p.substring(p.indexOf("=") + 1));
		}
		return paramsMap;
	}

	private void streamVideo() throws IOException {
		byte[] buf = new byte[BUFFER_LENGTH];
		int count = 0;
		// read returns -1 at end of stream, which ends the loop; each pass copies at most 4096
		// bytes.
		while ((count = dis.read(buf, 0, BUFFER_LENGTH)) > 0) {
			dos.write(buf, 0, count);
		}
		dos.flush();
	}

	public int applyQoS() {
		LOG.info("Apply Qos Started...");
		String resourceId = request.getParams().get(SFID);
		// Stays -1 if anything throws before a response code is read.
		int status = -1;
		HttpURLConnection urlConn = null;
		try {
			// The path is built once and cached, so later calls through ProxyApplet report the
			// same addresses and ports.
			if (applyQoSServicePath == null) {
				StringBuffer params = new StringBuffer();
				// inIp and inPort describe this machine's end of the media socket, outIp and
				// outPort the media server's end.
				params.append("inIp=").append(InetAddress.getLocalHost().getHostAddress());
				params.append("&inPort=").append(resourceSocket.getLocalPort());
				params.append("&outIp=").append(resourceSocket.getInetAddress().getHostAddress());
				params.append("&outPort=").append(resourceSocket.getPort());
				if (resourceId != null) {
					params.append("&rid=").append(resourceId);
				}
				applyQoSServicePath = context + "/demo/rest/applyqos?" + params;
			}
			URL url = new URL(HTTP_PROTOCOL, host, port, applyQoSServicePath);
			urlConn = (HttpURLConnection) url.openConnection();
			urlConn.connect();
			status = urlConn.getResponseCode();
			LOG.log(Level.INFO, "Apply QoS status: {0}", status);
		} catch (Exception e) {
			LOG.log(Level.WARNING, "Apply QoS error", e);
		} finally {
			if (urlConn != null) {
				urlConn.disconnect();
			}
		}
		return status;
	}

	/**
	 * Sends no parameters, logs failures only at FINE and never throws, so cleanup in run always
	 * continues.
	 */
	private void removeQoS() {
		try {
			String removeQoSServicePath = context + "/demo/rest/removeqos";
			URL url = new URL(HTTP_PROTOCOL, host, port, removeQoSServicePath);
			HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
			urlConn.connect();
			LOG.log(Level.INFO, "Remove QoS status: {0}", urlConn.getResponseCode());
		} catch (Exception e) {
			LOG.log(Level.FINE, "Remove QoS error", e);
		}
	}

	/**
	 * Socket closes sit in their own try blocks so a failure in one still lets the other close,
	 * but inside the first block an exception skips the streams not yet closed.
	 */
	private void releaseResources() {
		try {
			if (reader != null) {
				reader.close();
			}
			if (dos != null) {
				dos.close();
			}
			if (dis != null) {
				dis.close();
			}
			if (resourceWriter != null) {
				resourceWriter.close();
			}
		} catch (IOException e) {
			LOG.log(Level.FINE, "ConnectionHandler release resources error", e);
		}
		try {
			socket.close();
		} catch (IOException e) {
			LOG.log(Level.FINE, "ConnectionHandler release resources error", e);
		}
		try {
			if (resourceSocket != null) {
				resourceSocket.close();
			}
		} catch (IOException e) {
			LOG.log(Level.FINE, "ConnectionHandler release resources error", e);
		}
	}
}
