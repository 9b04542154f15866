package CalvoTix;

/** Response cache of a request: directory, key, mode (0 off, 1 on), time to live in seconds and encoding. */
class CacheSettings {
	private String dir = "", key = "", encoding = "";
	private int mode, ttl;

	public String getDir() { return dir; }
	public void setDir(String v) { dir = v; }
	public String getKey() { return key; }
	public void setKey(String v) { key = v; }
	public String getEncoding() { return encoding; }
	public void setEncoding(String v) { encoding = v; }
	public int getMode() { return mode; }
	public void setMode(int v) { mode = v; }
	public int getTtl() { return ttl; }
	public void setTtl(int v) { ttl = v; }
}
