/*
 * Pairs a request string with a parameter map, keeping the map reference exactly as passed, so
 * later changes to that map show through getParams.
 */
package com.evtelin.top.showcase.demoplay.applet;

import java.util.Map;

public class HttpRequest {

	private final String request;
	private final Map<String, String> params;

	public HttpRequest(String request, Map<String, String> params) {
		this.request = request;
		this.params = params;
	}

	public String getRequest() {
		return request;
	}

	public Map<String, String> getParams() {
		return params;
	}
}
