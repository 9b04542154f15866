package CalvoTix;

/**
 * Events of SmppSettings. SmppSession raises:
 * onSubmit after each message the SMSC accepted (source, destination, the id set by setMessageId,
 * the SMSC's id, source TON/NPI, destination TON, destination, indexes of the parts sent);
 * onDeliver for an incoming message (sender's address, sequence number, 0, text) and for a
 * delivery receipt (SMSC id of the message, sequence number, 1, final state such as "DELIVRD");
 * onStatus when a session changes state (0 sending, 1 receiving; new state);
 * onError for a failure while receiving; onClose when released.
 */
public interface SmppListener
{
	void onEvent(int code, String text);
	void onEventWithCode(String code, int cls, String text);
	void onStatus(int session, String text);
	void onError(int code, String text);
	void onSubmit(String source, String destination, String messageId, String systemMessageId, int sourceTON, int sourceNPI,
		int destinationTON, String destinationList, int[] partSequence);
	void onDeliver(String messageId, int index, int code, String status);
	void onRaw(int mode, byte[] data, int sequenceNumber, int commandId, String commandStatus, String messageId, int length);
	void onClose();
}
