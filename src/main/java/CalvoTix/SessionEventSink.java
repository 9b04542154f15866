package CalvoTix;

/** The callbacks SmppSession calls on its owner; SmppSettings passes each on to its SmppListener. */
public interface SessionEventSink
{
	void fireEvent(int code, String text);
	void fireEventWithCode(String code, int cls, String text);
	void fireStatus(int session, String text);
	void fireError(int code, String text);
	void fireSubmit(String source, String destination, String messageId, String systemMessageId, int sourceTON, int sourceNPI,
		int destinationTON, String destinationList, int[] partSequence);
	void fireDeliver(String messageId, int index, int code, String status);
	void fireRaw(int mode, byte[] data, int sequenceNumber, int commandId, String commandStatus, String messageId, int length);
	void fireClose();
}
