package CalvoTix;

import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import belvomex.facebook.RSBException;

/**
 * One Graph API request of the component engines (FacebookConnectionEngine, FacebookEngine, ConnectionSettings):
 * HttpClient fetches, JsonClient holds the JSON tree; builds the URL, tries again while no reply came, follows paging.next
 * up to a row limit, and turns a Graph error reply into a ConnectionException with its code and message.
 */
class GraphCall {
	static final String GRAPH = "https://graph.facebook.com";
	final JsonClient json = new JsonClient();
	int retries;
	int timeout = 60;
	boolean compression;
	ProxySettings proxy;
	OutputStream copy;
	byte[] raw = new byte[0];

	/** The URL of path ("me", "100/feed", or a whole http(s) URL) under base and version, with the token and the non-empty name/value pairs. */
	static String url(String base, String version, String path, String token, String... params) {
		StringBuilder b = new StringBuilder();
		if (!path.startsWith("http://") && !path.startsWith("https://")) {
			b.append(Util.isEmpty(base) ? GRAPH : base.replaceAll("/+$", ""));
			if (!Util.isEmpty(version))
				b.append('/').append(version);
			b.append('/');
		}
		b.append(path.replaceAll("^/+", ""));
		char sep = path.indexOf('?') < 0 ? '?' : '&';
		String[] all = new String[params.length + 2];
		all[0] = "access_token";
		all[1] = token;
		System.arraycopy(params, 0, all, 2, params.length);
		for (int i = 0; i + 1 < all.length; i += 2)
			if (!Util.isEmpty(all[i + 1])) {
				b.append(sep).append(all[i]).append('=').append(URLEncoder.encode(all[i + 1], StandardCharsets.UTF_8));
				sep = '&';
			}
		return b.toString();
	}

	/** Requests the URL and parses the JSON reply; "PLAIN" GETs a reply that is not JSON (getBody reads it). */
	void call(String method, String url) {
		for (int attempt = 0;; attempt++) {
			raw = new byte[0];
			HttpClient http = null;
			try {
				http = new HttpClient(null);
				http.timeout = timeout;
				http.compression = compression;
				if (proxy != null && proxy.toProxy() != null)
					http.proxy = proxy.toProxy();
				http.request(method.equals("PLAIN") ? "GET" : method, url);
				raw = http.getResponseBytes();
				if (!method.equals("PLAIN"))
					json.loadJson(getBody());
				if (copy != null)
					copy.write(raw);
				return;
			} catch (RSBException e) {
				if (http != null)
					raw = http.getResponseBytes();
				if (raw.length == 0 && attempt < retries)
					continue;
				throw failure(e.getMessage());
			} catch (java.io.IOException e) {
				throw new ConnectionException(String.valueOf(e.getMessage()));
			}
		}
	}

	String getBody() {
		return new String(raw, StandardCharsets.UTF_8);
	}

	void get(String url) {
		call("GET", url);
	}

	/** The items of a list reply (data), following paging.next until max rows (0: all) are read. */
	List<String> rows(String url, int max) {
		List<String> out = new ArrayList<String>();
		while (url != null) {
			get(url);
			int n = text("/json/data") == null ? 0 : json.getChildCount();
			for (int i = 1; i <= n && (max <= 0 || out.size() < max); i++)
				out.add(text("/json/data/[" + i + "]"));
			url = max > 0 && out.size() >= max ? null : value(text("/json/paging/next"));
		}
		return out;
	}

	/** The raw JSON text at the path of the last reply, or null when there is none. */
	String text(String path) {
		try {
			json.setXPath(path);
			return json.getXText();
		} catch (RSBException e) {
			return null;
		}
	}

	/** The top-level fields of a JSON object, by name, as raw JSON text. */
	Map<String, String> fields(String object) {
		Map<String, String> out = new LinkedHashMap<String, String>();
		try {
			json.loadJson(object);
			json.setXPath("/json");
			int n = json.getChildCount();
			for (int i = 1; i <= n; i++) {
				json.setXPath("/json/[" + i + "]");
				out.put(json.getElementName(), json.getXText());
			}
		} catch (RSBException e) {
			throw new ConnectionException(e.getMessage());
		}
		return out;
	}

	/** A JSON string's text (quotes and escapes gone); other values as written; null stays null. */
	static String value(String raw) {
		if (raw == null || !raw.startsWith("\""))
			return raw;
		return ColumnUtils.unescape(raw.substring(1, raw.length() - 1));
	}

	ConnectionException failure(String message) {
		try {
			json.loadJson(getBody());
			String error = value(text("/json/error/message"));
			if (error != null)
				return new ConnectionException(Util.parseInt(text("/json/error/code"), -1), error);
		} catch (RSBException notJson) {
		}
		return new ConnectionException(message);
	}
}
