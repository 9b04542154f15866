package CalvoTix;

/** Event callbacks of the SessionSettings facade: its notify* methods, which its engine calls. */
public interface HttpSettings {
	void notifyStatus(int in, String type);
	void notifyInfo(String infoString, int in, String type);
	void notifyError(int in, String type);
	void notifyCode(int code);
	void notifyDetail(int code, String type);
	void notifyPair(String value, String type);
	void notifyFlags(String value, boolean[] type);
	void notifyFull(String scheme, String host, String location, String path, String string, boolean flag);
	void notifyIndex(int index);
	void notifyTriple(String filename, int in, String contentType);
	void notifyData(int code, long contentLength, int progress, byte[] message);
}
