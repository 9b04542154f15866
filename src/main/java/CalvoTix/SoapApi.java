package CalvoTix;

/** Event callbacks of the SoapClient facade: its notify* methods, which its engine calls. */
public interface SoapApi {
	void notifyMessage(int code, String text);
	void notifyError(String source, int code, String description);
	void notifyDebug(int level, String text);
	void notifyStatus(int status);
	void notifyWarning(int code, String text);
	void notifyEvent(String name, String value);
	void notifyFlags(String name, boolean[] flags);
	void notifyDetails(String detail1, String detail2, String detail3, String detail4, String detail5, boolean flag);
	void notifyCode(int code);
	void notifyResult(String source, int code, String text);
	void notifyProgress(int code, long value, int extra);
}
