/*
 * Starts the stand-ins of this folder in one process: the TOP API stand-in and the demo web
 * application's QoS endpoints on one port of the loopback address and, when a folder is given,
 * the media server stand-in on port 9091 serving that folder.
 *
 * Usage: Stubs <port> <apiKey> <apiKeySecret> [<demo context> <media folder>]
 */
package com.evtelin.top.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.file.Paths;

public final class Stubs {

    private Stubs() {
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = TopApiStub.start(Integer.parseInt(args[0]), args[1], args[2]);
        String at = "http://127.0.0.1:" + server.getAddress().getPort();
        System.out.println("TOP API stand-in at " + at + TopApiStub.BASE_PATH);
        if (args.length > 4) {
            server.createContext(args[3] + DemoAppStub.PATH, new DemoAppStub(System.out));
            System.out.println("Demo web application stand-in at " + at + args[3] + DemoAppStub.PATH);
            new MediaServerStub(Paths.get(args[4]), System.out).start();
            System.out.println("Media server stand-in on port " + MediaServerStub.PORT + " serving " + args[4]);
        }
    }
}
