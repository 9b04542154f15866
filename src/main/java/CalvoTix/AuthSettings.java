package CalvoTix;

/** Authentication scheme and its realm, domain, port, workstation, nonce, status, flags and user name. */
class AuthSettings {
	private int scheme, port, status, flags;
	private String realm = "", domain = "", workstation = "", nonce = "", userName = "";

	public int getScheme() { return scheme; }
	public void setScheme(int v) { scheme = v; }
	public int getPort() { return port; }
	public void setPort(int v) { port = v; }
	public int getStatus() { return status; }
	public void setStatus(int v) { status = v; }
	public String getRealm() { return realm; }
	public void setRealm(String v) { realm = v; }
	public String getDomain() { return domain; }
	public void setDomain(String v) { domain = v; }
	public String getWorkstation() { return workstation; }
	public void setWorkstation(String v) { workstation = v; }
	public String getNonce() { return nonce; }
	public void setNonce(String v) { nonce = v; }
	public int getFlags() { return flags; }
	public void setFlags(int v) { flags = v; }
	public String getUserName() { return userName; }
	public void setUserName(String v) { userName = v; }
}
