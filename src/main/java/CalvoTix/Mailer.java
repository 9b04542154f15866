/*
 * Wraps one MailSession behind a flat, property-style API. Each getter reads from the session, its
 * proxy, its header list or its attachment list. Each setter forwards its value and turns any
 * ConnectionException into FacebookRuntimeException, so the public methods declare no exceptions.
 * Integer codes for auth method, proxy type, priority, delivery status and sensitivity have paired
 * name methods that translate to and from upper-case strings. The fire methods pass events to one
 * optional MailListener, which can be swapped at any time.
 */
package CalvoTix;

import java.beans.Beans;
import java.io.InputStream;

public class Mailer implements MailService {
  /**
   * Auth method codes. The values skip 3 to 5, and they must match the cases in getAuthMethodName
   * and setAuthMethodName.
   */
  public static final int AUTH_USER_PASSWORD = 0;
  public static final int AUTH_CRAMMD5 = 1;
  public static final int AUTH_NTLM = 2;
  public static final int AUTH_KERBEROS = 6;
  public static final int AUTH_XOAUTH2 = 7;
  /**
   * Proxy type codes, matched by getProxyTypeName and setProxyTypeName.
   */
  public static final int PROXY_NONE = 0;
  public static final int PROXY_TUNNEL = 1;
  public static final int PROXY_SOCKS4 = 2;
  public static final int PROXY_SOCKS5 = 3;
  /**
   * Priority codes; getPriorityName and setPriorityName use the same numbers.
   */
  public static final int PRIORITY_UNSPECIFIED = 0;
  public static final int PRIORITY_HIGH = 1;
  public static final int PRIORITY_NORMAL = 2;
  public static final int PRIORITY_LOW = 3;
  /**
   * Sensitivity codes, mirrored by getSensitivityName and setSensitivityName.
   */
  public static final int SENSITIVITY_UNSPECIFIED = 0;
  public static final int SENSITIVITY_PERSONAL = 1;
  public static final int SENSITIVITY_PRIVATE = 2;
  public static final int SENSITIVITY_COMPANY_CONFIDENTIAL = 3;
  /**
   * Assigned only in the constructor and never replaced, so every method works on the same session
   * state.
   */
  private MailSession session = null;
  /**
   * Receiver for the fire methods; while it is null, events are dropped.
   */
  private MailListener listener = null;

  /**
   * Starts with no listener, so events are ignored until setListener supplies one.
   */
  public Mailer(){
	this(null);
  }

  public Mailer(MailListener listener){
     
    this.listener = listener;
    try {
      // Both arguments are this Mailer, which implements MailService and carries the fire methods.
      session = new MailSession(this,this);
      // defaults are applied while the session is flagged as initializing
      session.initializing = true;
      // Whether a GUI is available comes from java.beans.Beans.
      session.setGuiAvailable(Beans.isGuiAvailable());
      // Defaults: auth 0 (USER_PASSWORD), priority 0 (UNSPECIFIED), delivery status 0, sensitivity
      // 0 (UNSPECIFIED), empty strings for the text fields, and size 60.
      session.setAuthMethod(0);
      session.setUserName("");
      session.setPassword("");
      session.setHost("");
      session.setSubject("");
      session.setPriority(0);
      session.setReplyTo("");
      session.setCharset("");
      session.setDeliveryStatus(0);
      session.setMessageId("");
      session.setReferences("");
      session.setInReplyTo("");
      session.setSensitivity(0);
      session.setTo("");
      session.setSize(60);
    }
    catch (ConnectionException e) {
    }
    // Cleared after the try in every case. If one default throws, the later defaults are skipped,
    // but the session still leaves its initializing state.
    session.initializing = false;
  }

  /**
   * Replaces the listener at any time; null stops event delivery.
   */
  public void setListener(MailListener listener){
	  this.listener = listener;
  }

  /**
   * The index goes to the attachment list with no bounds check, and failures here are not wrapped
   * in FacebookRuntimeException.
   */
  public void removeAttachment(int i) { session.getAttachments().removeElementAt(i); }

  public void clearAttachments() { session.getAttachments().clear(); }

  /**
   * These adders differ only in which of path, stream and content type they pass to
   * MailAttachment.
   */
  public void addEmptyAttachment() { session.getAttachments().add(new MailAttachment()); }

  public void addAttachment(String path) { session.getAttachments().add(new MailAttachment(path)); }

  public void addAttachmentWithType(String path, String contentType) { session.getAttachments().add(new MailAttachment(path, contentType)); }

  public void addAttachmentStream(String path, InputStream is) { session.getAttachments().add(new MailAttachment(path, is)); }

  public void addAttachmentStreamWithType(String path, InputStream is, String contentType) { session.getAttachments().add(new MailAttachment(path, is, contentType)); }

  /**
   * Valid indexes for the per-attachment methods run from 0 to this count minus one.
   */
  public int getAttachmentCount() { return session.getAttachments().size(); }

  /**
   * Each per-index method casts the list element to MailAttachment. Getters have no try block;
   * only setters translate ConnectionException.
   */
  public String getAttachmentName(int i) { return ((MailAttachment)session.getAttachments().elementAt(i)).getName(); }

  /**
   * Edits the attachment at index i in place. A ConnectionException it raises reaches the caller
   * as FacebookRuntimeException.
   */
  public void setAttachmentPath(int i, String value) {
    try { ((MailAttachment)session.getAttachments().elementAt(i)).setPath(value); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e);
    } }

  public InputStream getAttachmentStream(int i) { return ((MailAttachment)session.getAttachments().elementAt(i)).getStream(); }

  public void setAttachmentStream(int i, InputStream value) {
    try { ((MailAttachment)session.getAttachments().elementAt(i)).setStream(value); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e);
    } }

  public String getAttachmentContentType(int i) { return ((MailAttachment)session.getAttachments().elementAt(i)).getContentType(); }

  public void setAttachmentFileName(int i, String value) {
    try { ((MailAttachment)session.getAttachments().elementAt(i)).setFileName(value); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e);
    } }

  public int getAuthMethod() { return session.getAuthMethod(); }

  /**
   * Maps the stored code to its name; for example, 7 gives XOAUTH2. Any other code, such as 3,
   * ends in ConnectionException "The Enum value '3' is invalid.", which the catch wraps.
   */
  public String getAuthMethodName() {
    try { int method = getAuthMethod();
      switch (method) {
      case 6:
        return "KERBEROS";
      case 1:
        return "CRAMMD5";
      case 0:
        return "USER_PASSWORD";
      case 2:
        return "NTLM";
      case 7:
        return "XOAUTH2";
      }
      // Reached only when no case returned. Throwing inside the try sends invalid codes through
      // the same wrapping path as session errors.
      throw new ConnectionException("The Enum value '" + method + "' is invalid."); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  public void setAuthMethod(int value) {
    try { session.setAuthMethod(value); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  /**
   * Case-insensitive, so "cRaMmD5" sets 1. Null and unknown names throw ConnectionException, which
   * is then wrapped.
   */
  public void setAuthMethodName(String value) {
    try { if (value == null) throw new ConnectionException("The Enum string value can't be null.");
      // setAuthMethod already wraps session failures. Those pass through this catch untouched, so
      // the caller sees them wrapped only once.
      if (value.equalsIgnoreCase("KERBEROS")) setAuthMethod(6);
      else if (value.equalsIgnoreCase("CRAMMD5")) setAuthMethod(1);
      else if (value.equalsIgnoreCase("USER_PASSWORD")) setAuthMethod(0);
      else if (value.equalsIgnoreCase("NTLM")) setAuthMethod(2);
      else if (value.equalsIgnoreCase("XOAUTH2")) setAuthMethod(7);
      else throw new ConnectionException("The Enum string value '" + value + "' is invalid."); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  public String getUserName() { return session.getUserName(); }

  public void setUserName(String value) {
    try { session.setUserName(value); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  public String getPassword() { return session.getPassword(); }

  public void setPassword(String value) {
    try { session.setPassword(value); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  /**
   * Domain and, further down, Bcc have setters but no getters in this class.
   */
  public void setDomain(String value) {
    try { session.setDomain(value); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  public boolean isSslEnabled() { return session.isSslEnabled(); }

  public void setSslEnabled(boolean value) {
    try { session.setSslEnabled(value); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  public String getHost() { return session.getHost(); }

  public void setHost(String value) {
    try { session.setHost(value); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  /**
   * Each send gets a fresh AuthPolicy object.
   */
  public void sendMessage() {
    try { session.send(new AuthPolicy()); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  /**
   * Proxy settings are fetched through session.getProxy() on every call rather than cached here.
   */
  public int getProxyType() { return session.getProxy().getType(); }

  /**
   * Same mapping pattern: 2 gives SOCKS4, and any code outside 0 to 3 is wrapped as an error.
   */
  public String getProxyTypeName() {
    try { int type = getProxyType();
      switch (type) {
      case 2:
        return "SOCKS4";
      case 0:
        return "NONE";
      case 1:
        return "TUNNEL";
      case 3:
        return "SOCKS5";
      }
      throw new ConnectionException("The Enum value '" + type + "' is invalid."); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  public void setProxyType(int value) {
    try { session.getProxy().setType(value); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  /**
   * Accepts NONE, TUNNEL, SOCKS4 or SOCKS5 in any case; null or anything else throws.
   */
  public void setProxyTypeName(String value) {
    try { if (value == null) throw new ConnectionException("The Enum string value can't be null.");
      if (value.equalsIgnoreCase("SOCKS4")) setProxyType(2);
      else if (value.equalsIgnoreCase("NONE")) setProxyType(0);
      else if (value.equalsIgnoreCase("TUNNEL")) setProxyType(1);
      else if (value.equalsIgnoreCase("SOCKS5")) setProxyType(3);
      else throw new ConnectionException("The Enum string value '" + value + "' is invalid."); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  public String getProxyHost() { return session.getProxy().getHost(); }

  public void setProxyHost(String value) {
    try { session.getProxy().setHost(value); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  public String getProxyUser() { return session.getProxy().getUser(); }

  public void setProxyUser(String value) {
    try { session.getProxy().setUser(value); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  public int getProxyPort() { return session.getProxy().getPort(); }

  public void setProxyPort(int value) {
    try { session.getProxy().setPort(value); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  public String getProxyPassword() { return session.getProxy().getPassword(); }

  public void setProxyPassword(String value) {
    try { session.getProxy().setPassword(value); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  public String getSubject() { return session.getSubject(); }

  public void setSubject(String value) {
    try { session.setSubject(value); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  public boolean isIdle() { return session.isIdle(); }

  public int getPriority() { return session.getPriority(); }

  /**
   * Priority 2 yields NORMAL; codes outside 0 to 3 throw wrapped.
   */
  public String getPriorityName() {
    try { int priority = getPriority();
      switch (priority) {
      case 1:
        return "HIGH";
      case 0:
        return "UNSPECIFIED";
      case 2:
        return "NORMAL";
      case 3:
        return "LOW";
      }
      throw new ConnectionException("The Enum value '" + priority + "' is invalid."); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  public void setPriority(int value) {
    try { session.setPriority(value); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  /**
   * Case-insensitive reverse of getPriorityName; for example, "low" sets 3.
   */
  public void setPriorityName(String value) {
    try { if (value == null) throw new ConnectionException("The Enum string value can't be null.");
      if (value.equalsIgnoreCase("HIGH")) setPriority(1);
      else if (value.equalsIgnoreCase("UNSPECIFIED")) setPriority(0);
      else if (value.equalsIgnoreCase("NORMAL")) setPriority(2);
      else if (value.equalsIgnoreCase("LOW")) setPriority(3);
      else throw new ConnectionException("The Enum string value '" + value + "' is invalid."); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  /**
   * From has its getter here and its setter near the end of the class.
   */
  public String getFrom() { return session.getFrom(); }

  public String getBody() { return session.getBody(); }

  public void setBody(String value) {
    try { session.setBody(value); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  public int getPort() { return session.getPort(); }

  public void setPort(int value) {
    try { session.setPort(value); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  public String getReplyTo() { return session.getReplyTo(); }

  public void setReplyTo(String value) {
    try { session.setReplyTo(value); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  public String getSender() { return session.getSender(); }

  public void setSender(String value) {
    try { session.setSender(value); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  public String getRecipient() { return session.getRecipient(); }

  public void setRecipient(String value) {
    try { session.setRecipient(value); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  /**
   * The header list methods mirror the attachment ones: the index is not checked, and only setters
   * wrap ConnectionException.
   */
  public void removeHeader(int i) { session.getHeaders().removeElementAt(i); }

  public void clearHeaders() { session.getHeaders().clear(); }

  public void addEmptyHeader() { session.getHeaders().add(new HeaderField()); }

  public void addHeader(String name) { session.getHeaders().add(new HeaderField(name)); }

  /**
   * The default value is passed to HeaderField as an int, while getHeaderValue returns a String.
   */
  public void addHeaderWithValue(String name, int defaultValue) { session.getHeaders().add(new HeaderField(name, defaultValue)); }

  public int getHeaderCount() { return session.getHeaders().size(); }

  public String getHeaderName(int i) { return ((HeaderField)session.getHeaders().elementAt(i)).getName(); }

  public void setHeaderName(int i, String value) {
    try { ((HeaderField)session.getHeaders().elementAt(i)).setName(value); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  public String getHeaderValue(int i) { return ((HeaderField)session.getHeaders().elementAt(i)).getValue(); }

  public void setHeaderValue(int i, String value) {
    try { ((HeaderField)session.getHeaders().elementAt(i)).setValue(value); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  public String getHeaderParam(int i) { return ((HeaderField)session.getHeaders().elementAt(i)).getParam(); }

  public void setHeaderParam(int i, String value) {
    try { ((HeaderField)session.getHeaders().elementAt(i)).setParam(value); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  /**
   * Per-header priority, stored on the HeaderField and separate from the message priority above.
   */
  public int getHeaderPriority(int i) { return ((HeaderField)session.getHeaders().elementAt(i)).getPriority(); }

  public void setHeaderPriority(int i, int value) {
    try { ((HeaderField)session.getHeaders().elementAt(i)).setPriority(value); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  public String getCharset() { return session.getCharset(); }

  public void setCharset(String value) {
    try { session.setCharset(value); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  public String getEncoding() { return session.getEncoding(); }

  public void setEncoding(String value) {
    try { session.setEncoding(value); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  public String getOtherHeaders() { return session.getOtherHeaders(); }

  public void setOtherHeaders(String value) {
    try { session.setOtherHeaders(value); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  /**
   * Delivery status has no named constants. Its only mapping lives in the two name methods: 0
   * UNSPECIFIED, 1 NORMAL, 2 URGENT, 3 NON_URGENT.
   */
  public int getDeliveryStatus() { return session.getDeliveryStatus(); }

  public String getDeliveryStatusName() {
    try { int status = getDeliveryStatus();
      switch (status) {
      case 3:
        return "NON_URGENT";
      case 2:
        return "URGENT";
      case 0:
        return "UNSPECIFIED";
      case 1:
        return "NORMAL";
      }
      throw new ConnectionException("The Enum value '" + status + "' is invalid."); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  public void setDeliveryStatus(int value) {
    try { session.setDeliveryStatus(value); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  /**
   * For example, "urgent" sets 2; a null or unknown name is rejected and wrapped.
   */
  public void setDeliveryStatusName(String value) {
    try { if (value == null) throw new ConnectionException("The Enum string value can't be null.");
      if (value.equalsIgnoreCase("NON_URGENT")) setDeliveryStatus(3);
      else if (value.equalsIgnoreCase("URGENT")) setDeliveryStatus(2);
      else if (value.equalsIgnoreCase("UNSPECIFIED")) setDeliveryStatus(0);
      else if (value.equalsIgnoreCase("NORMAL")) setDeliveryStatus(1);
      else throw new ConnectionException("The Enum string value '" + value + "' is invalid."); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  public String getMessageId() { return session.getMessageId(); }

  public void setMessageId(String value) {
    try { session.setMessageId(value); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  public String getReferences() { return session.getReferences(); }

  public void setReferences(String value) {
    try { session.setReferences(value); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  public String getInReplyTo() { return session.getInReplyTo(); }

  public void setInReplyTo(String value) {
    try { session.setInReplyTo(value); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  public int getSensitivity() { return session.getSensitivity(); }

  /**
   * For example, 3 gives COMPANY_CONFIDENTIAL; codes outside 0 to 3 throw wrapped.
   */
  public String getSensitivityName() {
    try { int sensitivity = getSensitivity();
      switch (sensitivity) {
      case 0:
        return "UNSPECIFIED";
      case 1:
        return "PERSONAL";
      case 2:
        return "PRIVATE";
      case 3:
        return "COMPANY_CONFIDENTIAL";
      }
      throw new ConnectionException("The Enum value '" + sensitivity + "' is invalid."); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  public void setSensitivity(int value) {
    try { session.setSensitivity(value); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  /**
   * Reverse of getSensitivityName, case-insensitive; null and unknown names throw.
   */
  public void setSensitivityName(String value) {
    try { if (value == null) throw new ConnectionException("The Enum string value can't be null.");
      if (value.equalsIgnoreCase("UNSPECIFIED")) setSensitivity(0);
      else if (value.equalsIgnoreCase("PERSONAL")) setSensitivity(1);
      else if (value.equalsIgnoreCase("PRIVATE")) setSensitivity(2);
      else if (value.equalsIgnoreCase("COMPANY_CONFIDENTIAL")) setSensitivity(3);
      else throw new ConnectionException("The Enum string value '" + value + "' is invalid."); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  public String getTo() { return session.getTo(); }

  public void setTo(String value) {
    try { session.setTo(value); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  /**
   * Starts at 60 from the constructor defaults.
   */
  public int getSize() { return session.getSize(); }

  public void setSize(int value) {
    try { session.setSize(value); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  public String getCc() { return session.getCc(); }

  public void setCc(String value) {
    try { session.setCc(value); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  public void setBcc(String value) {
    try { session.setBcc(value); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  /**
   * Lookup by name is done in the session; a ConnectionException from it is wrapped.
   */
  public String getHeaderByName(String name) {
    try { return session.getHeaderByName(name); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  public void reset() {
    try { session.reset(); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  /**
   * The lifecycle calls here and below go straight to the session; this class imposes no order on
   * them.
   */
  public void close() {
    try { session.close(); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  public void removeAllRecipients() {
    try { session.removeAllRecipients(); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  public void connect() {
    try { session.connect(); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  public void disconnect() {
    try { session.disconnect(); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  public void setFrom(String value) {
    try { session.setFrom(value); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  public String getHeaderValueByName(String name) {
    try { return session.getHeaderValueByName(name); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  public void submit() {
    try { session.submit(); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  /**
   * The only method that checks session for null before using it.
   */
  public void dispose() {
    try { if (session != null) session.dispose(); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  public void setMessageStream(InputStream s) {
    try { session.setMessageStream(s); } catch (ConnectionException e) {
      throw new FacebookRuntimeException(e); } }

  /**
   * Reads the listener at each call, so a setListener between events takes effect for the next
   * one.
   */
  public void fireAttachmentEvent(String path, int isLast, String name) {
    if (listener != null) listener.onAttachment(path, isLast, name);
  }

  /**
   * Each relay forwards its arguments unchanged and does nothing when no listener is set.
   */
  public void fireProgressEvent(int percentDone) { if (listener != null) listener.onProgress(percentDone); }

  public void fireStatusEvent(int statusCode, String statusTag) { if (listener != null) listener.onStatus(statusCode, statusTag); }

  public void fireErrorEvent(int errorCode, String errorTag) { if (listener != null) listener.onError(errorCode, errorTag); }

  public void fireDoneEvent(int status) { if (listener != null) listener.onDone(status); }

  /**
   * size is a long while length is an int, passed as-is to onBytes.
   */
  public void fireBytesEvent(int msgID, long size, int length) {
    if (listener != null) listener.onBytes(msgID, size, length);
  }
}
