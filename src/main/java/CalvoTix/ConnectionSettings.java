/*
 * Reads are lazy: the first getProperty, hasProperty, removeProperty, getColumns or getNameValues
 * call goes through load, which fetches the object once and fills the cache map and the parallel
 * columns and nameValues lists. clearCache empties all three, and setPath, setFilter,
 * setAccessToken, resetDefaults, reset and disconnect call it, so the next access fetches again.
 * Events go to the second constructor argument; the first is not stored.
 */
package CalvoTix;

import java.util.Map;
import java.util.Vector;

/**
 * The engine of FacebookSettings. Its properties are the fields of the Graph object at the path
 * ("me" unless set), read once with the access token (over https unless useSsl is off, in the
 * locale, limit the batch size, fields the filter) and kept until clearCache: getProperty returns a
 * field (the default value when it is absent), getColumns the fields with their JSON types,
 * getNameValues the fields as name/value pairs. Each field read raises notifyPair; a Graph error
 * reply raises notifyError with its message.
 */
class ConnectionSettings {
	/** Set while the component applies its defaults. */
	boolean initializing;
	private final SettingsInterface events;
	private final GraphCall graph = new GraphCall();
	private final ProxySettings proxy = new ProxySettings();
	private final AuthSettings authentication = new AuthSettings();
	private final Vector<HeaderEntry> headers = new Vector<HeaderEntry>();
	private final Vector<ListEntry> nameValues = new Vector<ListEntry>();
	private final Vector<ColumnDescriptor> columns = new Vector<ColumnDescriptor>();
	private final Vector<ProxyRule> rules = new Vector<ProxyRule>();
	private final Vector<AuthPolicy> policies = new Vector<AuthPolicy>();
	/**
	 * Null until load succeeds; a null cache is what sends the next read to the network.
	 */
	private Map<String, String> cache;
	private String user, password, logFile, queryMode, catalog, appId, description, state;
	private String path = "me", locale = "", schema = "", database = "", schemaFile = "", keyStore = "", certificate = "";
	private String accessToken = "", refreshToken = "", defaultValue, filter = "", sort = "", order = "", schemaFilter = "";
	private int authScheme, redirect, batchSize;
	private long connectionTimeout;
	private boolean gui, useSsl, useCompression;
	private byte[] certificateBytes, trustedCertificate;

	ConnectionSettings(SettingsInterface owner, SettingsInterface events) {
		this.events = events;
		// The GraphCall uses this component's ProxySettings, so changes made through getProxy
		// apply to later reads.
		graph.proxy = proxy;
	}

	void setGuiAvailable(boolean v) { gui = v; }
	String getUser() { return user; }
	void setUser(String v) { user = v; }
	String getPassword() { return password; }
	void setPassword(String v) { password = v; }
	int getAuthScheme() { return authScheme; }
	void setAuthScheme(int v) { authScheme = v; }
	boolean isUseSsl() { return useSsl; }
	void setUseSsl(boolean v) { useSsl = v; }
	boolean isUseCompression() { return useCompression; }
	void setUseCompression(boolean v) { useCompression = v; }
	String getCertificate() { return certificate; }
	void setCertificate(String v) { certificate = v; }
	byte[] getCertificateBytes() { return certificateBytes; }
	void setCertificateBytes(byte[] v) { certificateBytes = v; }
	byte[] getTrustedCertificate() { return trustedCertificate; }
	void setTrustedCertificate(byte[] v) { trustedCertificate = v; }
	String getKeyStore() { return keyStore; }
	void setKeyStore(String v) { keyStore = v; }
	String getTrustStore() { return System.getProperty("javax.net.ssl.trustStore", ""); }
	Vector<HeaderEntry> getCustomHeaders() { return headers; }
	ProxySettings getProxy() { return proxy; }
	AuthSettings getAuthentication() { return authentication; }
	int getRedirect() { return redirect; }
	void setRedirect(int v) { redirect = v; }
	String getSchema() { return schema; }
	void setSchema(String v) { schema = v; }
	String getDatabase() { return database; }
	void setDatabase(String v) { database = v; }
	/**
	 * Always true: loaded fields stay cached until something calls clearCache.
	 */
	boolean isAutoCache() { return true; }
	String getPath() { return path; }
	/**
	 * Changing the path, like the filter below, drops the cached object, since both change what is
	 * fetched.
	 */
	void setPath(String v) { path = v; clearCache(); }
	String getLogFile() { return logFile; }
	void setLogFile(String v) { logFile = v; }
	String getLocale() { return locale; }
	/**
	 * setLocale and setBatchSize do not clear the cache, so their new values take effect only
	 * after the next clearCache.
	 */
	void setLocale(String v) { locale = v; }
	String getSchemaFile() { return schemaFile; }
	void setSchemaFile(String v) { schemaFile = v; }
	String getQueryMode() { return queryMode; }
	void setQueryMode(String v) { queryMode = v; }
	int getBatchSize() { return batchSize; }
	void setBatchSize(int v) { batchSize = v; }
	long getConnectionTimeout() { return connectionTimeout; }
	void setConnectionTimeout(long v) { connectionTimeout = v; }
	String getApiVersion() { return "v2.0"; }
	String getCatalog() { return catalog; }
	void setCatalog(String v) { catalog = v; }
	String getAppSecret() { return ""; }
	void setAppId(String v) { appId = v; }
	String getDescription() { return description; }
	void setDescription(String v) { description = v; }
	String getProductName() { return "Facebook"; }
	String getAccessToken() { return accessToken; }
	String getRefreshToken() { return refreshToken; }
	String getRedirectUri() { return ""; }
	String getState() { return state; }
	void setState(String v) { state = v; }
	void setDefaultValue(String v) { defaultValue = v; }
	void setFilter(String v) { filter = v; clearCache(); }
	void setSort(String v) { sort = v; }
	void setOrder(String v) { order = v; }
	void setSchemaFilter(String v) { schemaFilter = v; }
	void addRule(ProxyRule rule) { rules.add(rule); }
	void addAuthPolicy(AuthPolicy policy) { policies.add(policy); }

	/** The access token and the refresh token the reads are made with. */
	void setAccessToken(String access, String refresh) {
		accessToken = access;
		refreshToken = refresh;
		clearCache();
	}

	String getProperty(String name) {
		String v = load().get(name);
		// An absent field gives defaultValue, which is null until setDefaultValue is called; a
		// present field is converted from raw JSON text by GraphCall.value.
		return v == null ? defaultValue : GraphCall.value(v);
	}

	boolean hasProperty(String name) { return load().containsKey(name); }
	/**
	 * Removes the field from the cache map only; columns and nameValues still list it until the
	 * next reload.
	 */
	void removeProperty(String name) { load().remove(name); }

	Vector<ColumnDescriptor> getColumns() {
		load();
		return columns;
	}

	Vector<ListEntry> getNameValues() {
		load();
		return nameValues;
	}

	void clearCache() {
		cache = null;
		columns.clear();
		nameValues.clear();
	}

	/** Back to the values the component starts with. */
	void resetDefaults() {
		// useSsl starts as true here and batchSize as 60, where the field initializers leave false
		// and 0.
		user = password = logFile = queryMode = catalog = appId = description = state = "";
		authScheme = redirect = 0;
		useSsl = true;
		batchSize = 60;
		connectionTimeout = 0L;
		clearCache();
	}

	/** Drops the read object and every list. */
	void reset() {
		// Scalar settings such as path, tokens and timeouts are kept.
		clearCache();
		headers.clear();
		rules.clear();
		policies.clear();
	}

	void disconnect() {
		clearCache();
		events.notifyMessage("Disconnected.");
	}

	private Map<String, String> load() {
		if (cache != null)
			return cache;
		// A timeout of zero or less means 60; otherwise the value is cast to int.
		graph.timeout = connectionTimeout > 0 ? (int) connectionTimeout : 60;
		graph.compression = useCompression;
		// Drops the first five characters of GraphCall.GRAPH and prefixes https or http, as useSsl
		// chooses.
		String base = (useSsl ? "https" : "http") + GraphCall.GRAPH.substring(5);
		try {
			graph.get(GraphCall.url(base, getApiVersion(), path, accessToken, "fields", filter, "locale", locale,
				"limit", batchSize > 0 ? String.valueOf(batchSize) : null));
		} catch (ConnectionException e) {
			// The error is reported, then rethrown; cache stays null, so the next access retries
			// the request.
			events.notifyError(e.getMessage());
			throw e;
		}
		cache = graph.fields(graph.text("/json"));
		for (Map.Entry<String, String> f : cache.entrySet()) {
			String v = f.getValue(), c = v.substring(0, 1);
			// The type is read from the raw JSON text: a leading quote is string, a brace object,
			// a bracket array, true or false boolean, null null, and anything else number, e.g. 42
			// or -1.5.
			columns.add(new ColumnDescriptor(f.getKey(), c.equals("\"") ? "string" : c.equals("{") ? "object" : c.equals("[") ? "array"
				: v.equals("true") || v.equals("false") ? "boolean" : v.equals("null") ? "null" : "number"));
			nameValues.add(new ListEntry(f.getKey(), GraphCall.value(v)));
			// notifyPair fires once per field on every fetch, so after each clearCache the
			// listener sees all fields again.
			events.notifyPair(f.getKey(), GraphCall.value(v));
		}
		return cache;
	}
}
