/*
 * Sends a GET through HttpURLConnection and wraps the status, reason phrase and body stream in an
 * Apache BasicHttpResponse. Headers from addHeader() build up on the instance and go with every
 * later get() call.
 */
package jp.co.brimeren.woman.topics.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.brimeren.woman.topics.provider.NewsContract;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHttpResponse;

/**
 * GET requests with the headers added beforehand; the parameters go onto the URL's query. The
 * platform's HttpURLConnection does the request (HttpClient's own connection classes clash with
 * the platform's copies of org.apache.http.conn).
 */
public class SimpleHttpClient {

	/**
	 * A LinkedHashMap sends headers in insertion order. Adding the same name again keeps its first
	 * position but takes the new value.
	 */
	private final Map<String, String> headers = new LinkedHashMap<String, String>();

	public void addHeader(String name, String value) {
		headers.put(name, value);
	}

	public HttpResponse get(String url, RequestParams params) throws IOException {
		// Null params and params with no entries give an empty query, which leaves the URL
		// unchanged.
		String query = params == null ? "" : params.getParamString();
		if (!query.isEmpty()) {
			// For example, "/list?page=2" with a=1 becomes "/list?page=2&a=1", while "/list"
			// becomes "/list?a=1".
			url += (url.contains("?") ? "&" : "?") + query;
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(NewsContract.toApiHost(url)).openConnection();
		for (Map.Entry<String, String> header : headers.entrySet()) {
			connection.addRequestProperty(header.getKey(), header.getValue());
		}
		// getResponseCode() sends the request, so every request property has to be set before this
		// line.
		int status = connection.getResponseCode();
		BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, status, connection.getResponseMessage());
		// Statuses from 400 up carry their body on the error stream. That stream can be null, and
		// then the response has no entity.
		InputStream body = status < 400 ? connection.getInputStream() : connection.getErrorStream();
		if (body != null) {
			BasicHttpEntity entity = new BasicHttpEntity();
			entity.setContent(body);
			// getContentLength() gives -1 when the server sent no length, and the entity keeps
			// that value.
			entity.setContentLength(connection.getContentLength());
			entity.setContentType(connection.getContentType());
			response.setEntity(entity);
		}
		return response;
	}
}
