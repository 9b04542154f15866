package CalvoTix;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * The engine of FacebookConnection. The URL names what to read: a Graph node or edge ("me",
 * "100/feed") under https://graph.facebook.com and the version, or a whole URL. connect checks the
 * token on /me; refresh reads the URL (pageSize rows a page, at most maxRows rows, 0 for all) and
 * raises one data event a row; with an input stream set, refresh POSTs its "name=value&..." text
 * instead. Events: status 1 connected, 2 reply read, 3 disconnected; message category 0 information,
 * 1 error; error with the Graph code (0 when the reply held no Graph error).
 */
class FacebookConnectionEngine {
	/** Set while the component applies its defaults. */
	boolean initializing;
	private final ConnectorInterface events;
	private final GraphCall graph = new GraphCall();
	private String url = "", token = "", version = "", locale = "";
	private int pageSize, maxRows, count;
	private long read;
	private boolean gui, connected;
	private InputStream input;
	private Map<String, String> last;

	FacebookConnectionEngine(ConnectorInterface owner, ConnectorInterface events) {
		this.events = events;
	}

	void setUrl(String url) { this.url = url; }
	String getUrl() { return url; }
	void setToken(String token) { this.token = token; }
	String getToken() { return token; }
	void setPageSize(int pageSize) { this.pageSize = pageSize; }
	int getPageSize() { return pageSize; }
	void setVersion(String version) { this.version = version; }
	String getVersion() { return version; }
	void setRetries(int retries) { graph.retries = retries; }
	int getRetries() { return graph.retries; }
	void setMaxRows(int maxRows) { this.maxRows = maxRows; }
	int getMaxRows() { return maxRows; }
	void setLocale(String locale) { this.locale = locale; }
	String getLocale() { return locale; }
	void setCount(int count) { this.count = count; }
	int getCount() { return count; }
	void setGuiAvailable(boolean gui) { this.gui = gui; }
	boolean isConnected() { return connected; }
	void setOutputStream(OutputStream out) { graph.copy = out; }
	void setInputStream(InputStream in) { input = in; }

	/** A field of the last object read (the first row of a list), or null. */
	String getField(String name) {
		return last == null ? null : GraphCall.value(last.get(name));
	}

	/** Connect: reads /me with the token. */
	void connect() {
		send("GET", GraphCall.url(null, version, "me", token, "fields", "id,name"));
		last = graph.fields(graph.text("/json"));
		connected = true;
		events.notifyStatus(1);
		events.notifyMessage(0, "Connected as " + getField("name") + ".");
	}

	/** Refresh: reads (or POSTs to) the URL. */
	void refresh() {
		String target = GraphCall.url(null, version, url, token, "locale", locale, "limit", pageSize > 0 ? String.valueOf(pageSize) : null);
		if (input != null) {
			try {
				target += "&" + new String(input.readAllBytes(), StandardCharsets.UTF_8).trim();
			} catch (IOException ex) {
				throw new ConnectionException(String.valueOf(ex.getMessage()));
			}
			send("POST", target);
			row(1, graph.text("/json"), 1);
		} else {
			List<String> rows;
			try {
				rows = graph.rows(target, maxRows);
			} catch (ConnectionException ex) {
				throw fail(ex);
			}
			if (graph.text("/json/data") == null && rows.isEmpty())
				rows.add(graph.text("/json"));
			for (int n = 0; n < rows.size(); n++)
				row(pageSize > 0 ? n / pageSize + 1 : 1, rows.get(n), n + 1);
		}
		events.notifyStatus(2);
	}

	/** Disconnect. */
	void disconnect() {
		connected = false;
		events.notifyStatus(3);
	}

	/** Clear: forgets the last reply and the input. */
	void clear() {
		last = null;
		input = null;
	}

	/** Dispose. */
	void dispose() {
		if (connected)
			disconnect();
	}

	private void row(int page, String json, int rows) {
		byte[] data = json.getBytes(StandardCharsets.UTF_8);
		read += data.length;
		if (rows == 1)
			last = graph.fields(json);
		events.notifyData(page, read, rows, data);
	}

	private void send(String method, String target) {
		try {
			graph.call(method, target);
		} catch (ConnectionException ex) {
			throw fail(ex);
		}
	}

	private ConnectionException fail(ConnectionException ex) {
		events.notifyError(ex.getCode());
		events.notifyMessage(1, ex.getMessage());
		return ex;
	}
}
