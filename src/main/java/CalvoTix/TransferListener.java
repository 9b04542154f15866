/*
 * Callback interface for event, warning, status, field, option, flag, record, pair and block
 * notifications during a transfer. It declares only the signatures, so the meaning of codes and
 * the order of calls depend on whoever invokes it and on the implementer.
 */
package CalvoTix;

public interface TransferListener {
    void onEventText(int code, String message);

    void onNamedEvent(String eventType, int errorCode, String errorMessage);

    void onWarningText(int warningCode, String warnMessage);

    void onEventCode(int code);

    void onStatusText(int code, String text);

    void onFieldSet(String fieldName, String fieldValue, String fieldType,
            String metadata);

    void onPair(String left, String right);

    void onOptionSet(String optionName, String optionValue);

    void onFlagged(String name, boolean[] channelMask);

    void onRecord(String name, String value, String desc, String info,
            String key, boolean secret);

    void onEventDone(int result);

    void onNamedStatus(String statusName, int errorCode, String errorMessage);

    void onBlock(int blockType, long blockSize, int blockIndex, byte[] data);
}
