/*
 * Binds a server socket on loopback port 12345 and hands each accepted connection to a
 * ConnectionHandler on a fixed thread pool. run retries binding at one-second intervals, then
 * loops on accept until shutdown is requested. shutdown sets the volatile flag, connects a
 * throwaway socket to wake the blocked accept and closes the server socket; run also calls it on
 * exit.
 */
package com.evtelin.top.showcase.demoplay.applet;

import static com.evtelin.top.showcase.demoplay.applet.ProxyApplet.LOG;

import java.applet.AppletContext;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;

public class Listener extends Thread {

	private final static int PROXY_PORT = 12345;

	private final String host;
	private final String context;
	private final int port;
	private final AppletContext appletContext;

	private ServerSocket waitingSocket = null;
	private volatile boolean shutdownRequested = false;

	private ExecutorService EXECUTOR;

	public Listener(String host, String context, int port, AppletContext appletContext) {
		this.host = host;
		this.context = context;
		this.port = port;
		this.appletContext = appletContext;
	}

	@Override
	public void run() {
		// Ten threads per processor, so four processors give 40; further connections wait in the
		// pool's queue.
		int poolSize = 10 * Runtime.getRuntime().availableProcessors();
		EXECUTOR = Executors.newFixedThreadPool(poolSize);
		int count = 0;
		// count runs from 1 to 9, so at most nine bind attempts; if all fail waitingSocket stays
		// null, accept throws below, and the listener shuts down.
		while (++count < 10) {
			try {
				waitingSocket = new ServerSocket(PROXY_PORT, 0, InetAddress.getLoopbackAddress());
				break;
			} catch (IOException e) {	
				LOG.log(Level.FINE, "proxy listener running error", e);
				try {
					sleep(1000);
				} catch (InterruptedException ex) {
					LOG.throwing(Listener.class.getName(), "run", ex);
				}
				LOG.info("try to create a proxy socket once again");
			}
		}	
		LOG.log(Level.INFO, "proxy socket: {0}", waitingSocket);
		try {
			while (true) {
				Socket socket = waitingSocket.accept();
				// The wake-up connection made by shutdown lands here and is dropped instead of
				// reaching a handler.
				if (shutdownRequested) {
					return;
				}
				EXECUTOR.execute(new ConnectionHandler(socket, host, context, port, appletContext));
			}
		} catch (Exception e) {
			LOG.log(Level.FINE, "proxy listener error", e);
		} finally {
			shutdown();
		}
	}

	public boolean isShutdownRequested() {
		return shutdownRequested;
	}

	public void shutdown() {
		shutdownRequested = true;
		try {
			if (waitingSocket != null) {
				new Socket(waitingSocket.getInetAddress(), waitingSocket.getLocalPort()).close();
				waitingSocket.close();
			}
		} catch (Exception e) {
			LOG.log(Level.FINE, "proxy listener shutdown error", e);
		}
	}
}
