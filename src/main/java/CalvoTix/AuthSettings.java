package CalvoTix;

/** Authentication scheme and its realm, domain, port, workstation, nonce and status. */
class AuthSettings {
	private int scheme, port, status;
	private String realm = "", domain = "", workstation = "", nonce = "";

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
}
