package jp.co.brimeren.woman.topics.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * Query parameters of an API request. A null value is not kept; the parameters are kept sorted by
 * name, so one parameter set always gives one query string (and one cache id).
 */
public class RequestParams {

	public static final String ENCODING = "UTF-8";

	private final Map<String, String> params = new TreeMap<String, String>();

	public void put(String key, String value) {
		if (key != null && value != null) {
			params.put(key, value);
		}
	}

	public String get(String key) {
		return params.get(key);
	}

	public String getParamString() {
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			list.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		}
		return URLEncodedUtils.format(list, ENCODING);
	}
}
