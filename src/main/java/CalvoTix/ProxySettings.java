package CalvoTix;

/**
 * The proxy an engine connects through (getProxy()): type 0 none, 1 tunnel (HTTP CONNECT),
 * 2 SOCKS4, 3 SOCKS5; host (also server), port, user (also username), password, domain.
 */
public class ProxySettings {
	private int type, port, authType, level;
	private String host = "", user = "", password = "", domain = "";

	public int getType() { return type; }
	public void setType(int v) { type = v; }
	public String getHost() { return host; }
	public void setHost(String v) { host = v; }
	public String getServer() { return host; }
	public void setServer(String v) { host = v; }
	public int getPort() { return port; }
	public void setPort(int v) { port = v; }
	public String getUser() { return user; }
	public void setUser(String v) { user = v; }
	public String getUsername() { return user; }
	public void setUsername(String v) { user = v; }
	public String getPassword() { return password; }
	public void setPassword(String v) { password = v; }
	public String getDomain() { return domain; }
	public void setDomain(String v) { domain = v; }
	public int getAuthType() { return authType; }
	public void setAuthType(int v) { authType = v; }
	public int getLevel() { return level; }
	public void setLevel(int v) { level = v; }

	/** The java.net proxy for the type (TUNNEL is HTTP, SOCKS4/5 are SOCKS), or null for none. */
	java.net.Proxy toProxy() {
		if (type == 0 || host == null || host.length() == 0) return null;
		return new java.net.Proxy(type == 1 ? java.net.Proxy.Type.HTTP : java.net.Proxy.Type.SOCKS, new java.net.InetSocketAddress(host, port));
	}
}
