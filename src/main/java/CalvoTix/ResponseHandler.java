/*
 * Callback interface for status, file, code, error, warning, data, message, state and chunk
 * notifications; it fixes only the method signatures, and implementers decide what each
 * notification does.
 */
package CalvoTix;

public interface ResponseHandler {
    void onStatus(String statusLine, int statusCode, String description);

    void onFileInfo(String remote, String last, boolean incomingDirection,
                                long fileSize, String transferKey);

    void onCode(int code);

    void onErrorMessage(int code, String errorCode);

    void onWarning(int code, String warnMessage);

    void onDataReceived(byte[] data, String dataName, String mediaType,
                              String charset, boolean[] recipients);

    void onMessage(String text);

    void onState(int stateCode);

    void onChunk(int chunkSize, long offset, int chunkOffset, byte[] chunk);
}
