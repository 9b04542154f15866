package CalvoTix;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/** One HTTP exchange over HttpURLConnection, shared by the HTTP and SOAP engines. */
class HttpCall {
	int status;
	String statusLine = "";
	/** Response headers as name/value pairs, in the order received. */
	final List<String[]> headers = new ArrayList<>();
	byte[] body = new byte[0];

	static String basic(String user, String password) {
		return "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
	}

	static HttpCall send(String method, String url, List<String[]> requestHeaders, byte[] body, int timeout, ProxySettings proxy, boolean followRedirects) throws IOException {
		java.net.Proxy p = proxy == null ? null : proxy.toProxy();
		HttpURLConnection c = (HttpURLConnection) (p == null ? new URL(url).openConnection() : new URL(url).openConnection(p));
		c.setRequestMethod(method);
		c.setInstanceFollowRedirects(followRedirects);
		c.setConnectTimeout(timeout * 1000);
		c.setReadTimeout(timeout * 1000);
		if (p != null && proxy.getUser().length() > 0) c.setRequestProperty("Proxy-Authorization", basic(proxy.getUser(), proxy.getPassword()));
		for (String[] h : requestHeaders) c.addRequestProperty(h[0], h[1]);
		if (body != null && body.length > 0) {
			c.setDoOutput(true);
			try (OutputStream out = c.getOutputStream()) {
				out.write(body);
			}
		}
		HttpCall r = new HttpCall();
		r.status = c.getResponseCode();
		for (Map.Entry<String, List<String>> e : c.getHeaderFields().entrySet()) {
			if (e.getKey() == null) r.statusLine = e.getValue().get(0);
			else for (String v : e.getValue()) r.headers.add(new String[] {e.getKey(), v});
		}
		try (InputStream in = r.status >= 400 ? c.getErrorStream() : c.getInputStream()) {
			if (in != null) {
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				in.transferTo(buf);
				r.body = buf.toByteArray();
			}
		} finally {
			c.disconnect();
		}
		return r;
	}
}
