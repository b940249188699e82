/*
 * Stand-in for the QoS endpoints of the demo web application that serves ProxyApplet (its code
 * base), which can't be had here: GET {context}/demo/rest/applyqos applies QoS to a media flow and
 * keeps it with its rid, GET {context}/demo/rest/removeqos removes what applyqos applied. It
 * prints each change. It is not the demo web application.
 */
package com.evtelin.top.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DemoAppStub implements HttpHandler {

    public static final String PATH = "/demo/rest/";
    private static final String[] FLOW = { "inIp", "inPort", "outIp", "outPort" };

    private final PrintStream out;
    private final List<String> applied = new ArrayList<>();

    public DemoAppStub(PrintStream out) {
        this.out = out;
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = TopApiStub.query(exchange.getRequestURI().getRawQuery());
        int status = 200;
        if (path.endsWith(PATH + "applyqos")) {
            StringBuilder flow = new StringBuilder();
            for (String name : FLOW) {
                if (query.get(name) == null) {
                    status = 400;
                }
                flow.append(name).append('=').append(query.get(name)).append(' ');
            }
            if (status == 200) {
                applied.add(flow.append("rid=").append(query.get("rid")).toString());
                out.println("demo: applyqos " + flow);
            }
        } else if (path.endsWith(PATH + "removeqos")) {
            for (String flow : applied) {
                out.println("demo: removeqos " + flow);
            }
            applied.clear();
        } else {
            status = 404;
        }
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }
}
