package jp.co.brimeren.woman.topics.util;

import java.io.IOException;

import jp.co.brimeren.woman.topics.provider.NewsContract;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.HttpClients;

/**
 * GET requests with the headers added beforehand; the parameters go onto the URL's query.
 */
public class SimpleHttpClient {

	private final HttpGet request = new HttpGet();

	public void addHeader(String name, String value) {
		request.addHeader(name, value);
	}

	public HttpResponse get(String url, RequestParams params) throws IOException {
		String query = params == null ? "" : params.getParamString();
		if (!query.isEmpty()) {
			url += (url.contains("?") ? "&" : "?") + query;
		}
		request.setURI(java.net.URI.create(NewsContract.toApiHost(url)));
		return HttpClients.createDefault().execute(request);
	}
}
