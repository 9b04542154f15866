package CalvoTix;

/**
 * The proxy an engine connects through (getProxy()): type 0 none, 1 tunnel (HTTP CONNECT),
 * 2 SOCKS4, 3 SOCKS5; host, port, user (also read and written as username) and password.
 */
public class ProxySettings {
	private int type;
	private String host = "";
	private int port;
	private String user = "";
	private String password = "";

	public int getType() { return type; }
	public void setType(int v) { type = v; }
	public String getHost() { return host; }
	public void setHost(String v) { host = v; }
	public int getPort() { return port; }
	public void setPort(int v) { port = v; }
	public String getUser() { return user; }
	public void setUser(String v) { user = v; }
	public String getUsername() { return user; }
	public void setUsername(String v) { user = v; }
	public String getPassword() { return password; }
	public void setPassword(String v) { password = v; }
}
