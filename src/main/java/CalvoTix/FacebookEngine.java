/*
 * Holds the settings and last results of a feed reader over the Graph API and drives it in a fixed
 * order. connect derives the access token, and refresh, execute and commit then send that token.
 * One GraphCall carries every request, and its last reply (body, raw bytes, parsed json) is read
 * right after each call and again by save. refresh fills the items and links vectors in place and
 * reports each kept post, then the count, to the ConnectorSettings listener. Each
 * ConnectionException is first reported as an error event, then rethrown as a ConfigException.
 */
package CalvoTix;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * The engine of FacebookConnector: reads a page's feed from the Graph API. The password is the
 * access token; with an app id and secret, connect trades it for a long-lived one, then reads /me.
 * refresh reads the page (page id, else page URL, else "me"): its name and its feed (at most maxItems
 * posts, since/until the start and end dates, locale from the language, fields from setFields),
 * keeps the posts that contain the filter, oldest first when the sort order is "chronological".
 */
class FacebookEngine {
	/** Set while the component applies its defaults. */
	boolean initializing;
	/**
	 * Listener for status, row, count, notice and error events; the owner argument of the
	 * constructor is not kept.
	 */
	private final ConnectorSettings events;
	/**
	 * Every request shares this GraphCall, so text, fields, json, getBody and raw refer to
	 * whichever call ran last.
	 */
	private final GraphCall graph = new GraphCall();
	/**
	 * Handed to graph in the constructor, so changes made through getProxySettings apply to later
	 * requests.
	 */
	private final ProxySettings proxy = new ProxySettings();
	/**
	 * items and links are cleared and refilled by refresh; a link entry records the index of its
	 * post in items.
	 */
	private final Vector<FeedItem> items = new Vector<FeedItem>();
	private final Vector<LinkInfo> links = new Vector<LinkInfo>();
	private final Vector<ListEntry> columns = new Vector<ListEntry>();
	/**
	 * password is the token the caller supplies; token is the one actually sent, set by connect
	 * and emptied by disconnect and reset.
	 */
	private String password = "", token = "", username = "", pageName = "", pageId = "", pageUrl = "";
	private String appId = "", appSecret = "", redirectUri = "", scope = "", fields = "", baseUrl = "";
	private String cookie = "", referer = "", contentType = "", charset = "UTF-8", outputFormat = "json";
	private String sortOrder = "", startDate = "", endDate = "", filter = "", template = "", language = "", timezone = "", title = "";
	/**
	 * maxItems of 0 or less sends no limit and passes 0 as the row cap. maxResults is the row
	 * count of the last refresh before filtering.
	 */
	private int maxItems, maxResults, height;
	/**
	 * While paused, refresh returns at once without reading or firing events; enabled starts true.
	 */
	private boolean gui, enabled = true, paused;
	private AuthPolicy authPolicy;
	private OutputStream out;

	FacebookEngine(ConnectorSettings owner, ConnectorSettings events) {
		this.events = events;
		graph.proxy = proxy;
	}

	void setGuiMode(boolean gui) { this.gui = gui; }
	int getPort() { URI u = URI.create(base()); return u.getPort() > 0 ? u.getPort() : u.getScheme().equals("http") ? 80 : 443; }
	String getHost() { return URI.create(base()).getHost(); }
	String getUsername() { return username; }
	void setPassword(String v) { password = v; }
	String getAccessToken() { return token; }
	String getPageName() { return pageName; }
	void setPageUrl(String v) { pageUrl = v; }
	void setPageId(String v) { pageId = v; }
	void setRedirectUri(String v) { redirectUri = v; }
	String getRedirectUri() { return redirectUri; }
	void setScope(String v) { scope = v; }
	String getScope() { return scope; }
	void setAppSecret(String v) { appSecret = v; }
	String getAppSecret() { return appSecret; }
	void setAppId(String v) { appId = v; }
	String getAppId() { return appId; }
	ProxySettings getProxySettings() { return proxy; }
	String getProxyUser() { return proxy.getUser(); }
	boolean isEnabled() { return enabled; }
	void setEnabled(boolean v) { enabled = v; }
	String getCookie() { return cookie; }
	void setCookie(String v) { cookie = v; }
	String getReferer() { return referer; }
	void setReferer(String v) { referer = v; }
	String getContentType() { return contentType; }
	void setContentType(String v) { contentType = v; }
	String getEncoding() { return charset; }
	void setCharset(String v) { charset = v; }
	/**
	 * Returns false whatever else is set; no cache is kept.
	 */
	boolean isUseCache() { return false; }
	int getTimeoutSeconds() { return graph.timeout; }
	String getUserAgentString() { return Constants.USER_AGENT; }
	int getRetryCount() { return graph.retries; }
	void setRetryCount(int v) { graph.retries = v; }
	String getOutputFormat() { return outputFormat; }
	void setOutputFormat(String v) { outputFormat = v; }
	int getMaxItems() { return maxItems; }
	void setMaxItems(int v) { maxItems = v; }
	int getMaxResults() { return maxResults; }
	String getSortOrder() { return sortOrder; }
	void setSortOrder(String v) { sortOrder = v; }
	String getStartDate() { return startDate; }
	void setStartDate(String v) { startDate = v; }
	String getEndDate() { return endDate; }
	void setEndDate(String v) { endDate = v; }
	String getFilter() { return filter; }
	void setFilter(String v) { filter = v; }
	String getTemplate() { return template; }
	void setTemplate(String v) { template = v; }
	String getLanguage() { return language; }
	void setLanguage(String v) { language = v; }
	String getTimezone() { return timezone; }
	void setTimezone(String v) { timezone = v; }
	String getBaseUrl() { return baseUrl; }
	void setBaseUrl(String v) { baseUrl = v; }
	int getHeight() { return height; }
	void setHeight(int v) { height = v; }
	String getTitle() { return title; }
	void setTitle(String v) { title = v; }
	Vector<FeedItem> getFeedItems() { return items; }
	Vector<LinkInfo> getLinkInfos() { return links; }
	/** The columns named by setFields, each a string. */
	Vector<ListEntry> getAttachments() { return columns; }

	/** The fields the feed is read with; each becomes a column. */
	void setFields(String v) {
		// Old columns are dropped first. Entries are trimmed and blank ones skipped: "id,
		// message,,link" gives the three string columns id, message and link.
		fields = v;
		columns.clear();
		for (String f : v.split(","))
			if (!f.trim().isEmpty()) {
				ListEntry c = new ListEntry(f.trim(), null);
				c.setType("string");
				columns.add(c);
			}
	}

	/** Clears the results as it sets the policy. */
	void setAuthPolicy(AuthPolicy policy) {
		authPolicy = policy;
		items.clear();
		links.clear();
	}

	/** The OAuth dialog URL that asks the user for the scope and returns to the redirect URI. */
	String getLoginUrl() {
		// Built on the fixed dialog host rather than baseUrl, with no version and no token added.
		return GraphCall.url("https://www.facebook.com", null, "dialog/oauth", null, "client_id", appId, "redirect_uri", redirectUri, "scope", scope);
	}

	/** The request URL of a Graph path, without the token. */
	String translate(String expr) {
		// Passes baseUrl as set, not the base() fallback, and adds no token.
		return GraphCall.url(baseUrl, null, expr, null, "locale", language);
	}

	void connect() {
		// Without both app id and secret, the password is sent as the token unchanged.
		token = password;
		if (!Util.isEmpty(appId) && !Util.isEmpty(appSecret)) {
			try {
				// The exchange reply body is read as "name=value&..." pairs, not as JSON.
				graph.call("PLAIN", GraphCall.url(base(), null, "oauth/access_token", null, "grant_type", "fb_exchange_token",
					"client_id", appId, "client_secret", appSecret, "fb_exchange_token", password));
			} catch (ConnectionException e) {
				throw fail(e);
			}
			// The text after "access_token=" (13 characters) becomes the token:
			// "access_token=abc&expires=60" gives "abc". With no such pair, the password stays the
			// token.
			for (String pair : graph.getBody().split("&"))
				if (pair.startsWith("access_token="))
					token = pair.substring(13);
		}
		// /me is read with the token just chosen, so a bad token fails here and raises the error
		// event.
		Map<String, String> me = read("me", "fields", "id,name");
		username = GraphCall.value(me.get("name"));
		events.fireStatus(200, "Connected as " + username + ".");
	}

	void refresh() {
		if (paused)
			return;
		// pageId wins over pageUrl, and "me" is used only when both are empty; commit ignores
		// pageUrl.
		String target = !Util.isEmpty(pageId) ? pageId : !Util.isEmpty(pageUrl) ? pageUrl : "me";
		// The page name comes from its own GET before the feed. A failure there leaves items and
		// links from the previous refresh.
		pageName = GraphCall.value(read(target, "fields", "id,name").get("name"));
		List<String> rows;
		try {
			// maxItems is sent both as the Graph limit and as the row cap passed to rows.
			rows = graph.rows(GraphCall.url(base(), null, target + "/feed", token, "fields", fields, "locale", language,
				"since", startDate, "until", endDate, "limit", maxItems > 0 ? String.valueOf(maxItems) : null), maxItems);
		} catch (ConnectionException e) {
			throw fail(e);
		}
		// Reverses the rows in the order they came back; any other sortOrder keeps that order.
		if (sortOrder.equalsIgnoreCase("chronological"))
			Collections.reverse(rows);
		// Cleared only after the feed read succeeded, so a failed refresh keeps the old results.
		items.clear();
		links.clear();
		// Counts the rows before the filter; fireCount below reports the posts kept after it.
		maxResults = rows.size();
		for (String row : rows) {
			Map<String, String> f = graph.fields(row);
			String message = GraphCall.value(f.get("message"));
			// Case-insensitive substring test on the message: filter "Sale" keeps "Big sale
			// today". When a filter is set, posts without a message are dropped.
			if (!Util.isEmpty(filter) && (message == null || !message.toLowerCase().contains(filter.toLowerCase())))
				continue;
			// from is a raw JSON object, parsed again below to read its name.
			String from = f.get("from");
			// Title and description fall back to the message only when the key is absent; a
			// present key with a null value does not fall back.
			FeedItem item = new FeedItem(GraphCall.value(f.get("id")), f.containsKey("name") ? GraphCall.value(f.get("name")) : message,
				GraphCall.value(f.get("link")), f.containsKey("description") ? GraphCall.value(f.get("description")) : message,
				from == null ? null : GraphCall.value(graph.fields(from).get("name")), GraphCall.value(f.get("created_time")),
				count(f.get("likes")), count(f.get("comments")), count(f.get("shares")));
			items.add(item);
			// The index is the post's place in items. The last argument is true when the link does
			// not contain "facebook.com".
			if (item.getLink() != null)
				links.add(new LinkInfo(item.getLink(), items.size() - 1, item.getLikes(), !item.getLink().contains("facebook.com")));
			events.fireRow(items.size() - 1, item.getId(), item.getTitle(), item.getLink(), item.getAuthor(), item.getDate(),
				item.getLikes(), item.getComments(), item.getDescription());
		}
		// Sent once after all rows, with the number of posts that passed the filter.
		events.fireCount(items.size());
		events.fireStatus(200, pageName);
	}

	/** GETs a Graph path (with its query) and returns the reply as it came. */
	String execute(String params) {
		// The path may carry its own query; token and locale are appended as parameters.
		try {
			graph.get(GraphCall.url(base(), null, params, token, "locale", language));
		} catch (ConnectionException e) {
			throw fail(e);
		}
		return graph.getBody();
	}

	/** Posts the title to the page's feed. */
	void commit() {
		String target = !Util.isEmpty(pageId) ? pageId : "me";
		try {
			// The title is sent as the message field of the new post, on pageId or else "me".
			graph.call("POST", GraphCall.url(base(), null, target + "/feed", token, "message", title));
		} catch (ConnectionException e) {
			throw fail(e);
		}
		// Reports the id from the POST reply as a notice named "id".
		events.fireNotice("id", GraphCall.value(graph.text("/json/id")));
	}

	/** Writes the last reply to the stream of writeTo. */
	void save() {
		try {
			// Writes nothing when no stream was set. Otherwise it writes the raw bytes of
			// whichever request ran last, which after refresh is the feed read.
			if (out != null)
				out.write(graph.raw);
		} catch (IOException e) {
			// String.valueOf turns a null message into "null" rather than failing.
			throw new ConfigException(String.valueOf(e.getMessage()));
		}
	}

	void flushEngine() {
		try {
			if (out != null)
				out.flush();
		} catch (IOException e) {
			throw new ConfigException(String.valueOf(e.getMessage()));
		}
	}

	void writeTo(OutputStream out) { this.out = out; }

	/** Forgets the token, the user and the results. */
	void reset() {
		// The password and settings stay, so a later connect can run again; no event is fired.
		token = "";
		username = "";
		pageName = "";
		items.clear();
		links.clear();
	}

	void disconnect() {
		// Only the token is dropped; username, pageName and the results stay until reset.
		token = "";
		events.fireStatus(0, "Disconnected.");
	}

	/**
	 * connect must come first, since refresh reads with the token it sets.
	 */
	void start() {
		connect();
		refresh();
	}

	/**
	 * stop, close and finish are all disconnect, each firing status 0 again.
	 */
	void stop() { disconnect(); }
	void pause() { paused = true; }
	void resume() { paused = false; }
	void close() { disconnect(); }
	void finish() { disconnect(); }
	/**
	 * Fires the disconnect status only when a token is still held, so disposing after disconnect
	 * sends no second event.
	 */
	void dispose() { if (!Util.isEmpty(token)) disconnect(); }

	/**
	 * An empty baseUrl falls back to GraphCall.GRAPH.
	 */
	private String base() {
		return Util.isEmpty(baseUrl) ? GraphCall.GRAPH : baseUrl;
	}

	/**
	 * Appends locale to the pairs given: read("me", "fields", "id,name") sends fields=id,name and
	 * locale=language.
	 */
	private Map<String, String> read(String path, String... params) {
		String[] all = new String[params.length + 2];
		System.arraycopy(params, 0, all, 0, params.length);
		all[params.length] = "locale";
		all[params.length + 1] = language;
		try {
			graph.get(GraphCall.url(base(), null, path, token, all));
		} catch (ConnectionException e) {
			throw fail(e);
		}
		// The reply's top object becomes a field map whose values are raw JSON text.
		return graph.fields(graph.text("/json"));
	}

	/** A count as Graph writes it: a number, {"count":n}, {"summary":{"total_count":n}} or {"data":[..]}. */
	private int count(String raw) {
		// null gives 0; a bare value is parsed as an int with 0 on failure, so "5" gives 5.
		if (raw == null || !raw.startsWith("{"))
			return raw == null ? 0 : Util.parseInt(raw, 0);
		Map<String, String> f = graph.fields(raw);
		// {"count":3} gives 3, and {"summary":{"total_count":12}} gives 12; anything unparsable
		// counts 0.
		if (f.containsKey("count"))
			return Util.parseInt(f.get("count"), 0);
		if (f.containsKey("summary"))
			return Util.parseInt(graph.fields(f.get("summary")).get("total_count"), 0);
		graph.fields(raw);
		// Otherwise the elements of data are counted, so {"data":[a,b]} gives 2; an object without
		// data gives 0.
		return graph.text("/json/data") == null ? 0 : graph.json.getChildCount();
	}

	/**
	 * Fires the error event, then returns the exception so each caller writes throw fail(e) with
	 * the same code and message.
	 */
	private ConfigException fail(ConnectionException e) {
		events.fireError(e.getCode(), e.getMessage());
		return new ConfigException(e.getCode(), e.getMessage());
	}
}
