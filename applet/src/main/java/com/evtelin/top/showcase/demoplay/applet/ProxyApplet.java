/*
 * Applet entry point that starts a Listener proxy using the host and port the applet was loaded
 * from and the "demo.play.context" parameter. stop and destroy shut the listener down, and start
 * builds a new one after a shutdown. A static map from sfid to ConnectionHandler is filled by
 * saveHandler from handler threads and read by the public applyQoS.
 */
package com.evtelin.top.showcase.demoplay.applet;

import java.applet.Applet;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ProxyApplet extends Applet {

	public static final Logger LOG = Logger.getAnonymousLogger();
	public static final String SFID = "sfid";
	/**
	 * Concurrent because pool threads write while applyQoS reads from another thread; a later
	 * handler with the same sfid replaces the earlier one.
	 */
	private static final Map<String, ConnectionHandler> HANDLERS_MAP = new ConcurrentHashMap<>();

	private static final long serialVersionUID = 1L;
	private Listener listener;

	@Override
	public void init() {
		LOG.setLevel(Level.ALL);
		String host = getCodeBase().getHost();
		// getPort gives -1 when the codebase URL has no explicit port, and the URLs built in
		// ConnectionHandler then use the protocol's default port.
		int port = getCodeBase().getPort();
		String context = getParameter("demo.play.context");
		listener = new Listener(host, context, port, getAppletContext());
		listener.start();
	}

	@Override
	public void start() {
		// the browser starts the applet again when the page is shown again after stop()
		if (listener.isShutdownRequested()) {
			init();
		}
	}

	@Override
	public void destroy() {
		listener.shutdown();
	}

	@Override
	public void stop() {
		listener.shutdown();
	}

	public void applyQoS(final String sfid) {
		LOG.log(Level.INFO, "Apply QoS for sfid: {0}", sfid);
		// Runs the handler's network call with the applet's own permissions rather than those of
		// the calling code.
		AccessController.doPrivileged(new PrivilegedAction<Object>() {
			@Override
			public Object run() {
				printMap();
				ConnectionHandler handler = HANDLERS_MAP.get(sfid);
				if (handler != null) {
					handler.applyQoS();
				} else {
					LOG.log(Level.WARNING, "No working handler for sfid: {0}", sfid);
				}
				return null;
			}
		});
	}

	static void saveHandler(Map<String, String> params, ConnectionHandler handler) {
		String sfid = params.get(SFID);
		LOG.log(Level.INFO, "Connection handler for sfid {0}", sfid);
		// Requests without an sfid parameter are not registered, so applyQoS cannot reach their
		// handlers.
		if (sfid != null) {
			HANDLERS_MAP.put(sfid, handler);
		}
		printMap();
	}

	private static void printMap() {
		LOG.log(Level.INFO, "handlers map size: {0}", HANDLERS_MAP.size());
		for (Map.Entry<String, ConnectionHandler> entry : HANDLERS_MAP.entrySet()) {
			LOG.log(Level.INFO, "handlers map key: {0} val: {1}", new Object[]{entry.getKey(), entry.getValue()});
		}
	}
}
