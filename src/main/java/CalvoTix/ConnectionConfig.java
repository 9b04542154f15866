/*
 * Drives an UnboundID LDAPConnection from the settings held in its fields. bind, start and
 * setNamedAttribute call connect themselves when no connection exists, and connect also records
 * the first naming context as rootDn. Every LDAPException passes through fail, which raises
 * notifyError before the ConfigException is thrown. Paging state is the cookie field: start
 * advances it, and stop, disconnect and reset clear it.
 */
package CalvoTix;

import com.unboundid.asn1.ASN1OctetString;
import com.unboundid.ldap.sdk.*;
import com.unboundid.ldap.sdk.Attribute;
import com.unboundid.ldap.sdk.controls.SimplePagedResultsControl;
import com.unboundid.util.ssl.SSLUtil;
import com.unboundid.util.ssl.TrustAllTrustManager;
import java.util.Vector;

/**
 * LDAP engine of LdapSettings, over the UnboundID LDAP SDK. connect opens the socket, bind
 * authenticates as the base DN with the password held in the "userPassword" attribute, start runs
 * the search (one page per call when a page limit is set), setNamedAttribute replaces an attribute
 * of the base DN entry. Results go to the callback set given to the constructor.
 */
class ConnectionConfig {
	boolean initializing;
	private final SettingsApi events;
	private LDAPConnection conn;
	/**
	 * Paged-search cookie from the server's last reply; null means the next start asks for the
	 * first page.
	 */
	private ASN1OctetString cookie;
	/**
	 * attributes supplies the bind password; referrals is refilled by each start from the search
	 * references.
	 */
	private final Vector attributes = new Vector(), referrals = new Vector(), handlers = new Vector();
	private final ProxySettings proxy = new ProxySettings();
	private boolean guiAvailable, multiValued, ssl, trustAll;
	private int authType, flags, followReferrals, searchScope, sizeLimit, timeLimit, ldapPort = 389, timeout, pageLimit, derefPolicy, version = 3, retryCount;
	private String host = "", attributeFilter = "", charset = "", baseDn = "", filter = "(objectClass=*)", rootDn = "", bindDn = "", debugFile = "", logFile = "", logPath = "";

	ConnectionConfig(Object owner, SettingsApi events) {
		this.events = events;
	}

	/**
	 * Returns instead of throwing so each catch block can end in throw fail(e); notifyError and
	 * the exception carry the same code and message.
	 */
	private ConfigException fail(LDAPException e) {
		events.notifyError(e.getResultCode().intValue(), e.getMessage());
		return new ConfigException(e.getResultCode().intValue(), e.getMessage());
	}

	public void connect() {
		try {
			LDAPConnectionOptions o = new LDAPConnectionOptions();
			// Seconds become milliseconds for both limits, e.g. a timeout of 30 gives 30000.
			o.setConnectTimeoutMillis(timeout * 1000);
			o.setResponseTimeoutMillis(timeout * 1000L);
			o.setFollowReferrals(followReferrals != 0);
			javax.net.SocketFactory sf = null;
			if (ssl) sf = (trustAll ? new SSLUtil(new TrustAllTrustManager()) : new SSLUtil()).createSSLSocketFactory();
			// Closes an earlier connection before replacing it, so calling connect twice does not
			// leave a socket open.
			if (conn != null) conn.close();
			conn = new LDAPConnection(sf, o, host, ldapPort);
			events.notifyMessage(0, "Connected to " + host + ":" + ldapPort);
			RootDSE root = conn.getRootDSE();
			// rootDn becomes the first naming context, or empty when the root DSE cannot be read
			// or lists none.
			String[] nc = root == null ? null : root.getNamingContextDNs();
			rootDn = nc != null && nc.length > 0 ? nc[0] : "";
		} catch (LDAPException e) {
			throw fail(e);
		} catch (java.security.GeneralSecurityException e) {
			throw new ConfigException(e.getMessage());
		}
	}

	public void bind() {
		if (conn == null) connect();
		String password = "";
		// The password is the UTF-8 text of a userPassword attribute, matched case-insensitively;
		// with several matches the last one wins, and with none it stays empty.
		for (Object a : attributes)
			if ("userPassword".equalsIgnoreCase(((AttributeEntry) a).getName())) password = new String(((AttributeEntry) a).getValue(), java.nio.charset.StandardCharsets.UTF_8);
		BindRequest req;
		// authType 0 is a simple bind as baseDn and 1 a DIGEST-MD5 bind with the authorization ID
		// "dn:" plus baseDn; any other value throws before a bind request is sent and without
		// notifyError.
		if (authType == 0) req = new SimpleBindRequest(baseDn, password);
		else if (authType == 1) req = new DIGESTMD5BindRequest("dn:" + baseDn, password);
		else throw new ConfigException("Authentication type " + authType + " is not supported.");
		try {
			BindResult r = conn.bind(req);
			bindDn = baseDn;
			events.notifyEvent("bind", r.getResultCode().intValue(), baseDn);
		} catch (LDAPException e) {
			throw fail(e);
		}
	}

	/** Runs the search; with a page limit, each call returns the next page until isPaging is false. */
	public void start() {
		if (conn == null) connect();
		// 0 maps to BASE, 1 to ONE, and any other value, including 2 or a negative number, to SUB.
		SearchScope scope = searchScope == 0 ? SearchScope.BASE : searchScope == 1 ? SearchScope.ONE : SearchScope.SUB;
		// Splits on commas and whitespace, so "cn, mail sn" requests cn, mail and sn; a blank
		// filter sends no names, which in LDAP asks for all user attributes.
		String[] attrs = attributeFilter == null || attributeFilter.trim().isEmpty() ? new String[0] : attributeFilter.trim().split("[,\\s]+");
		try {
			SearchRequest req = new SearchRequest(baseDn, scope, DereferencePolicy.valueOf(derefPolicy), sizeLimit, timeLimit, false, Filter.create(filter), attrs);
			// With a page limit, each request carries the stored cookie; a null cookie starts at
			// the first page.
			if (pageLimit > 0) req.addControl(new SimplePagedResultsControl(pageLimit, cookie));
			SearchResult res;
			try {
				res = conn.search(req);
			} catch (LDAPSearchException e) {
				// A size-limit overrun still yields the entries returned so far; any other search
				// error goes on to fail.
				if (e.getResultCode() != ResultCode.SIZE_LIMIT_EXCEEDED) throw e;
				res = e.getSearchResult();
			}
			int id = res.getMessageID();
			for (SearchResultEntry en : res.getSearchEntries()) {
				events.notifyEntry(id, en.getDN(), en.getAttributes().size(), "");
				for (Attribute a : en.getAttributes()) {
					byte[][] vals = a.getValueByteArrays();
					// Without multiValued, only the first value of each attribute is reported: an
					// attribute with three values gives one notifyData with index 0.
					for (int i = 0; i < vals.length && (multiValued || i == 0); i++)
						events.notifyData(id, en.getDN(), i, a.getName(), a.getBaseName(), vals[i]);
				}
			}
			referrals.clear();
			for (SearchResultReference r : res.getSearchReferences())
				for (String u : r.getReferralURLs()) referrals.add(new ReferralEntry(u));
			SimplePagedResultsControl page = SimplePagedResultsControl.get(res);
			// The cookie is kept only while the server reports more results, so isPaging turns
			// false after the last page.
			cookie = page != null && page.moreResultsToReturn() ? page.getCookie() : null;
			events.notifyInfo(res.getEntryCount(), "Search complete: " + res.getResultCode());
		} catch (LDAPException e) {
			throw fail(e);
		}
	}

	/** Ends a paged search, so the next start begins at the first page. */
	public void stop() {
		cookie = null;
	}

	public boolean isPaging() {
		return cookie != null;
	}

	/** Replaces the named attribute of the base DN entry; a null value deletes the attribute. */
	public void setNamedAttribute(String name, byte[] value) {
		if (conn == null) connect();
		// A null value deletes every value of the attribute; otherwise the single given value
		// replaces all existing ones.
		Modification m = value == null ? new Modification(ModificationType.DELETE, name) : new Modification(ModificationType.REPLACE, name, value);
		try {
			LDAPResult r = conn.modify(baseDn, m);
			events.notifyEntryChange(r.getMessageID(), baseDn, r.getResultCode().intValue(), name);
		} catch (LDAPException e) {
			throw fail(e);
		}
	}

	public String encodeValue(String value) {
		// Escapes the characters RFC 4515 treats as special in a filter value, such as *,
		// parentheses and backslash, as a backslash and two hex digits.
		return Filter.encodeValue(value);
	}

	/** Reverses encodeValue: each backslash and two hex digits become the byte they name. */
	public String decodeText(String value) {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		// Working on UTF-8 bytes lets the escapes of a multi-byte character reassemble, e.g.
		// \c3\a9 decodes to é.
		byte[] b = value.getBytes(java.nio.charset.StandardCharsets.UTF_8);
		for (int i = 0; i < b.length; i++) {
			// Both hex digits must exist, so a backslash in the last two positions is copied as
			// is; a backslash before non-hex characters makes parseInt throw.
			if (b[i] == '\\' && i + 2 < b.length) {
				out.write(Integer.parseInt(new String(b, i + 1, 2, java.nio.charset.StandardCharsets.ISO_8859_1), 16));
				i += 2;
			} else out.write(b[i]);
		}
		return new String(out.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
	}

	public void reconnect() {
		try {
			// Without a connection this does a full connect; otherwise the SDK reopens the
			// existing connection.
			if (conn == null) connect();
			else conn.reconnect();
		} catch (LDAPException e) {
			throw fail(e);
		}
	}

	public void disconnect() {
		if (conn != null) conn.close();
		// Clearing the cookie as well makes the next search start from the first page.
		conn = null;
		cookie = null;
	}

	public void close() {
		disconnect();
	}

	public void dispose() {
		disconnect();
	}

	public void reset() {
		disconnect();
		attributes.clear();
		referrals.clear();
		bindDn = "";
		rootDn = "";
	}

	public void setActive(boolean active) {
		if (!active) disconnect();
		else if (!isConnected()) {
			connect();
			bind();
		}
	}

	public boolean isConnected() { return conn != null && conn.isConnected(); }
	public Vector getAttributes() { return attributes; }
	public Vector getReferrals() { return referrals; }
	public ProxySettings getProxy() { return proxy; }
	public void addHandler(AuthPolicy p) { handlers.add(p); }
	public void setGuiAvailable(boolean v) { guiAvailable = v; }
	public int getAuthType() { return authType; }
	public void setAuthType(int v) { authType = v; }
	public String getHost() { return host; }
	public void setHost(String v) { host = v; }
	public void setFlags(int v) { flags = v; }
	public int getFollowReferrals() { return followReferrals; }
	public void setFollowReferrals(int v) { followReferrals = v; }
	public boolean isMultiValued() { return multiValued; }
	public void setMultiValued(boolean v) { multiValued = v; }
	public int getSearchScope() { return searchScope; }
	public void setSearchScope(int v) { searchScope = v; }
	public int getScope() { return searchScope; }
	public int getSizeLimit() { return sizeLimit; }
	public void setSizeLimit(int v) { sizeLimit = v; }
	public int getTimeLimit() { return timeLimit; }
	public void setTimeLimit(int v) { timeLimit = v; }
	public String getAttributeFilter() { return attributeFilter; }
	public void setAttributeFilter(String v) { attributeFilter = v; }
	public String getCharset() { return charset; }
	public void setCharset(String v) { charset = v; }
	public int getLdapPort() { return ldapPort; }
	public void setLdapPort(int v) { ldapPort = v; }
	public boolean isTrustAll() { return trustAll; }
	public void setTrustAll(boolean v) { trustAll = v; }
	public boolean isSsl() { return ssl; }
	public void setSsl(boolean v) { ssl = v; }
	public int getTimeout() { return timeout; }
	public void setTimeout(int v) { timeout = v; }
	public String getBaseDn() { return baseDn; }
	public void setBaseDn(String v) { baseDn = v; }
	public int getPageLimit() { return pageLimit; }
	public void setPageLimit(int v) { pageLimit = v; }
	public String getFilter() { return filter; }
	public void setFilter(String v) { filter = v; }
	public int getDerefPolicy() { return derefPolicy; }
	public String getRootDn() { return rootDn; }
	public String getBindDn() { return bindDn; }
	public int getVersion() { return version; }
	public void setVersion(int v) { version = v; }
	public void setRetryCount(int v) { retryCount = v; }
	public void setDebugFile(String v) { debugFile = v; }
	public void setLogFile(String v) { logFile = v; }
	public void setLogPath(String v) { logPath = v; }
}
