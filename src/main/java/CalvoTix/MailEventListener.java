/*
 * Callback contract for mail activity: log lines, message ids, status text, progress and detailed
 * progress, errors and warnings, each through its own method.
 */
package CalvoTix;

public interface MailEventListener{
	public void onLog(String logType,int logLevel,String message);
	public void onMessage(String messageId);
	public void onStatusText(int errorCode,String message);
	public void onProgress(int progress);
	public void onProgressDetail(int id,long params,int reserved1);
	public void onError(int errorCode);
	public void onWarning(int errorCode,String message);
}
