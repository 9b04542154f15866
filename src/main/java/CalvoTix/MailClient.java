/*
 * Exposes a mail session as a flat, property-style API. Every getter reads straight from the one
 * MailSession created in the constructor, and every setter or action forwards to it, turning a
 * checked ConnectionException into an unchecked ComponentRuntimeException. The integer codes for
 * authentication, proxy type, priority, importance and sensitivity have paired *Name methods that
 * convert them to and from case-insensitive strings. The session is built with this object as both
 * callback arguments, so session events come back through the on* methods and are relayed to the
 * optional MailListener. Headers and attachments are reached by index into lists that the session
 * owns.
 */
package CalvoTix;

import java.beans.Beans;
import java.io.InputStream;

/**
 * Implements MailEventListener only to relay events from the session to the listener, and holds no
 * mail state of its own beyond those two references.
 */
public class MailClient implements MailEventListener {

/**
 * Authentication codes stored by the session. getAuthMethodName and setAuthMethodName recognise
 * exactly these five values, and any other number read back makes getAuthMethodName throw.
 */
public static final int AUTH_USER_PASSWORD = 0;
public static final int AUTH_CRAMMD5 = 1;
public static final int AUTH_NTLM = 2;
public static final int AUTH_KERBEROS = 6;
public static final int AUTH_XOAUTH2 = 7;

/**
 * Proxy type codes kept on session.getProxy(); the name methods accept and return only these four.
 */
public static final int PROXY_NONE = 0;
public static final int PROXY_TUNNEL = 1;
public static final int PROXY_SOCKS4 = 2;
public static final int PROXY_SOCKS5 = 3;

/**
 * Priority codes; PRIORITY_UNSPECIFIED is the value the constructor installs.
 */
public static final int PRIORITY_UNSPECIFIED = 0;
public static final int PRIORITY_HIGH = 1;
public static final int PRIORITY_NORMAL = 2;
public static final int PRIORITY_LOW = 3;

/**
 * Sensitivity codes; the constructor starts at SENSITIVITY_UNSPECIFIED, and name lookup covers
 * only these four.
 */
public static final int SENSITIVITY_UNSPECIFIED = 0;
public static final int SENSITIVITY_PERSONAL = 1;
public static final int SENSITIVITY_PRIVATE = 2;
public static final int SENSITIVITY_COMPANY_CONFIDENTIAL = 3;


/**
 * The single backing session. It is assigned only in the constructor, so all properties and lists
 * live here for the life of the client.
 */
private MailSession session = null;
/**
 * Receiver for relayed events. It may stay null, in which case every on* callback drops its event.
 */
private MailListener listener = null;

/**
 * Same as passing a null listener; one can be attached later with setListener.
 */
public MailClient()
{
  this(null);
}

public MailClient(MailListener listener)
{
  this.listener = listener;

  try
  {
    // Passing this twice registers this object for the session's callbacks, which is how onLog,
    // onError and the others reach the listener.
    session = new MailSession(this, this);

    // The flag is raised around the default-setting calls below and lowered at the end, so the
    // session can tell start-up assignments apart from later changes.
    session.initializing = true;

    // Beans.isGuiAvailable reports whether a GUI is available, as defined by the java.beans API.
    session.setGuiAvailable(Beans.isGuiAvailable());
    // Defaults are password authentication, empty strings for the text fields, unspecified
    // priority and sensitivity, and importance 0, which getImportanceName reports as UNSPECIFIED.
    session.setAuthMethod(AUTH_USER_PASSWORD);
    session.setHost("");
    session.setUsername("");
    session.setDomain("");
    session.setReplyTo("");
    session.setPriority(PRIORITY_UNSPECIFIED);

    session.setCharset("");
    // Starts the data as an empty array rather than null.
    session.setData(new byte[] {});
    session.setReplyToName("");
    session.setImportance(0);
    session.setMessageId("");

    session.setInReplyTo("");
    session.setReferences("");
    session.setOrganization("");
    session.setSensitivity(SENSITIVITY_UNSPECIFIED);
    session.setXMailer("");

    // Default timeout of 60 seconds, changeable through setTimeout.
    session.setTimeout(60);
  }
  catch (ConnectionException e) {}

  // Runs even when one of the setters above threw, because the catch is empty; in that case the
  // defaults after the failing call are left unset.
  session.initializing = false;
}

/**
 * Can be called at any time, including with null. Later events go to the new listener at once,
 * because each callback reads the field when it fires.
 */
public void setListener(MailListener listener)
{
  this.listener = listener;
}

public boolean isSecure()
{
  return session.isSecure();
}

public void setSecure(boolean isSecure)
{
  // As with every wrapped setter here, a ConnectionException from the session surfaces wrapped in
  // ComponentRuntimeException.
  try { session.setSecure(isSecure); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public int getAuthMethod()
{
  return session.getAuthMethod();
}

/**
 * Maps the stored code back to its name. For example, a stored 6 returns KERBEROS, while 3, 4 or 5
 * fall to the default branch and throw, wrapped by the catch below.
 */
public String getAuthMethodName()
{
  try
  {
    int authMethod = getAuthMethod();
    switch (authMethod)
    {
      case AUTH_USER_PASSWORD: return "USER_PASSWORD";
      case AUTH_CRAMMD5: return "CRAMMD5";
      case AUTH_NTLM: return "NTLM";
      case AUTH_KERBEROS: return "KERBEROS";
      case AUTH_XOAUTH2: return "XOAUTH2";
      default: throw new ConnectionException("The Enum value '" + authMethod + "' is invalid.");
    }
  }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public void setAuthMethod(int authMethod)
{
  try { session.setAuthMethod(authMethod); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

/**
 * Matching is case-insensitive, so "xoauth2" selects AUTH_XOAUTH2 (7). Null and unknown names
 * raise a ConnectionException inside the try, so callers see a ComponentRuntimeException.
 */
public void setAuthMethodName(String authMethodName)
{
  try
  {
    if (authMethodName == null)
      throw new ConnectionException("The Enum string value can't be null.");

    // setAuthMethod already wraps its own ConnectionException, so a rejection from the session
    // passes through the outer catch unchanged.
    if (authMethodName.equalsIgnoreCase("USER_PASSWORD"))
      setAuthMethod(AUTH_USER_PASSWORD);
    else if (authMethodName.equalsIgnoreCase("CRAMMD5"))
      setAuthMethod(AUTH_CRAMMD5);
    else if (authMethodName.equalsIgnoreCase("NTLM"))
      setAuthMethod(AUTH_NTLM);
    else if (authMethodName.equalsIgnoreCase("KERBEROS"))
      setAuthMethod(AUTH_KERBEROS);
    else if (authMethodName.equalsIgnoreCase("XOAUTH2"))
      setAuthMethod(AUTH_XOAUTH2);
    else
      throw new ConnectionException("The Enum string value '" + authMethodName + "' is invalid.");
  }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public String getHost()
{
  return session.getHost();
}

public void setHost(String host)
{
  try { session.setHost(host); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public String getUsername()
{
  return session.getUsername();
}

public void setUsername(String username)
{
  try { session.setUsername(username); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

/**
 * Write-only: this class has no matching getter.
 */
public void setPassword(String password)
{
  try { session.setPassword(password); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public boolean isCompressionEnabled()
{
  return session.isCompressionEnabled();
}

public void setCompressionEnabled(boolean compressionEnabled)
{
  try { session.setCompressionEnabled(compressionEnabled); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public String getDomain()
{
  return session.getDomain();
}

public void setDomain(String domain)
{
  try { session.setDomain(domain); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

/**
 * A new AuthPolicy is built on every call, and nothing here checks whether the session is already
 * connected.
 */
public void connect()
{
  try { session.connect(new AuthPolicy()); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public int getProxyType()
{
  // Every proxy accessor calls session.getProxy() afresh and relies on it returning an object. The
  // proxy getters catch nothing.
  return session.getProxy().getType();
}

/**
 * Example: a stored proxy type of 3 returns SOCKS5, and any value outside 0 to 3 throws, wrapped.
 */
public String getProxyTypeName()
{
  try
  {
    int proxyType = getProxyType();
    switch (proxyType)
    {
      case PROXY_NONE: return "NONE";
      case PROXY_TUNNEL: return "TUNNEL";
      case PROXY_SOCKS4: return "SOCKS4";
      case PROXY_SOCKS5: return "SOCKS5";
      default: throw new ConnectionException("The Enum value '" + proxyType + "' is invalid.");
    }
  }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public void setProxyType(int proxyType)
{
  try { session.getProxy().setType(proxyType); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

/**
 * Accepts NONE, TUNNEL, SOCKS4 or SOCKS5 in any case. Null or any other text is rejected before
 * the proxy is touched.
 */
public void setProxyTypeName(String proxyTypeName)
{
  try
  {
    if (proxyTypeName == null)
      throw new ConnectionException("The Enum string value can't be null.");

    if (proxyTypeName.equalsIgnoreCase("NONE"))
      setProxyType(PROXY_NONE);
    else if (proxyTypeName.equalsIgnoreCase("TUNNEL"))
      setProxyType(PROXY_TUNNEL);
    else if (proxyTypeName.equalsIgnoreCase("SOCKS4"))
      setProxyType(PROXY_SOCKS4);
    else if (proxyTypeName.equalsIgnoreCase("SOCKS5"))
      setProxyType(PROXY_SOCKS5);
    else
      throw new ConnectionException("The Enum string value '" + proxyTypeName + "' is invalid.");
  }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public String getProxyHost()
{
  return session.getProxy().getHost();
}

public void setProxyHost(String proxyHost)
{
  try { session.getProxy().setHost(proxyHost); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public String getProxyUsername()
{
  return session.getProxy().getUsername();
}

public void setProxyUsername(String proxyUsername)
{
  try { session.getProxy().setUsername(proxyUsername); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public int getProxyPort()
{
  return session.getProxy().getPort();
}

public void setProxyPort(int proxyPort)
{
  try { session.getProxy().setPort(proxyPort); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public String getProxyPassword()
{
  return session.getProxy().getPassword();
}

public void setProxyPassword(String proxyPassword)
{
  try { session.getProxy().setPassword(proxyPassword); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public String getReplyTo()
{
  return session.getReplyTo();
}

public void setReplyTo(String replyTo)
{
  try { session.setReplyTo(replyTo); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

/**
 * Read-only here; this class has no setter for the notify flag.
 */
public boolean isNotifyEnabled()
{
  return session.isNotifyEnabled();
}

public int getPriority()
{
  return session.getPriority();
}

/**
 * Same mapping style as the other name getters: a stored 2 gives NORMAL, and values outside 0 to 3
 * throw.
 */
public String getPriorityName()
{
  try
  {
    int priority = getPriority();
    switch (priority)
    {
      case PRIORITY_UNSPECIFIED: return "UNSPECIFIED";
      case PRIORITY_HIGH: return "HIGH";
      case PRIORITY_NORMAL: return "NORMAL";
      case PRIORITY_LOW: return "LOW";
      default: throw new ConnectionException("The Enum value '" + priority + "' is invalid.");
    }
  }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public void setPriority(int priority)
{
  try { session.setPriority(priority); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

/**
 * "Low" sets PRIORITY_LOW (3); null and unknown names throw ComponentRuntimeException.
 */
public void setPriorityName(String priorityName)
{
  try
  {
    if (priorityName == null)
      throw new ConnectionException("The Enum string value can't be null.");

    if (priorityName.equalsIgnoreCase("UNSPECIFIED"))
      setPriority(PRIORITY_UNSPECIFIED);
    else if (priorityName.equalsIgnoreCase("HIGH"))
      setPriority(PRIORITY_HIGH);
    else if (priorityName.equalsIgnoreCase("NORMAL"))
      setPriority(PRIORITY_NORMAL);
    else if (priorityName.equalsIgnoreCase("LOW"))
      setPriority(PRIORITY_LOW);
    else
      throw new ConnectionException("The Enum string value '" + priorityName + "' is invalid.");
  }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public String getSubjectPrefix()
{
  return session.getSubjectPrefix();
}

public String getSender()
{
  return session.getSender();
}

public void setSender(String sender)
{
  try { session.setSender(sender); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public int getTimeout()
{
  return session.getTimeout();
}

public void setTimeout(int timeout)
{
  try { session.setTimeout(timeout); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public String getCharset()
{
  return session.getCharset();
}

public void setCharset(String charset)
{
  try { session.setCharset(charset); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public byte[] getData()
{
  return session.getData();
}

/**
 * The array clone gives the session its own copy, so later edits to the caller's array do not
 * change the message data. Null is passed on as null.
 */
public void setData(byte[] data)
{
  try { session.setData(data != null ? data.clone() : null); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

/**
 * Only the count bytes beginning at start are handed on, as selected by ByteArrayUtil.copyRange.
 */
public void setData(byte[] data, int start, int count)
{
  try { session.setData(ByteArrayUtil.copyRange(data, start, count)); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

/**
 * String.getBytes() with no argument encodes with the platform default charset, not with the
 * charset property. A null dataText throws NullPointerException, which the catch does not wrap.
 */
public void setDataText(String dataText)
{
  try { session.setData(dataText.getBytes()); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public String getBody()
{
  return session.getBody();
}

public void setBody(String body)
{
  try { session.setBody(body); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

/**
 * Headers are addressed by position, from 0 to getHeaderCount() - 1, and the index methods below
 * cast each element to ListEntry.
 */
public int getHeaderCount()
{
  return session.getHeaders().size();
}

/**
 * There is no range check: an out-of-range index fails inside elementAt itself rather than as
 * ComponentRuntimeException.
 */
public String getHeaderName(int index)
{
  return ((ListEntry) session.getHeaders().elementAt(index)).getName();
}

/**
 * Changes the header object in place in the session's list, so the list's order and size stay the
 * same.
 */
public void setHeaderName(int index, String name)
{
  try { ((ListEntry) session.getHeaders().elementAt(index)).setName(name); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public String getHeaderValue(int index)
{
  return ((ListEntry) session.getHeaders().elementAt(index)).getValue();
}

public void setHeaderValue(int index, String value)
{
  try { ((ListEntry) session.getHeaders().elementAt(index)).setValue(value); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public String getFrom()
{
  return session.getFrom();
}

public String getSubject()
{
  return session.getSubject();
}

public void setSubject(String subject)
{
  try { session.setSubject(subject); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public void setXMailer(String xMailer)
{
  try { session.setXMailer(xMailer); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

/**
 * Edits to the attachment list are not inside a try, so they never turn into
 * ComponentRuntimeException. Removing an entry shifts every later index down by one.
 */
public void removeAttachment(int index)
{
  session.getAttachments().removeElementAt(index);
}

public void clearAttachmentsList()
{
  session.getAttachments().clear();
}

/**
 * Appends at the end, so the new entry's index equals the previous getAttachmentCount(). Entries
 * are HeaderField objects, created empty, from a path, or from a path and encType.
 */
public void addAttachment()
{
  session.getAttachments().add(new HeaderField());
}

public void addAttachment(String path)
{
  session.getAttachments().add(new HeaderField(path));
}

public void addAttachment(String path, int encType)
{
  session.getAttachments().add(new HeaderField(path, encType));
}

public int getAttachmentCount()
{
  return session.getAttachments().size();
}

/**
 * Attachments are cast to HeaderField, whereas headers are cast to ListEntry.
 */
public String getAttachmentName(int index)
{
  return ((HeaderField) session.getAttachments().elementAt(index)).getName();
}

public void setAttachmentName(int index, String name)
{
  try { ((HeaderField) session.getAttachments().elementAt(index)).setName(name); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public String getAttachmentPath(int index)
{
  return ((HeaderField) session.getAttachments().elementAt(index)).getPath();
}

public void setAttachmentPath(int index, String path)
{
  try { ((HeaderField) session.getAttachments().elementAt(index)).setPath(path); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public String getAttachmentType(int index)
{
  return ((HeaderField) session.getAttachments().elementAt(index)).getType();
}

public void setAttachmentType(int index, String type)
{
  try { ((HeaderField) session.getAttachments().elementAt(index)).setType(type); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public int getAttachmentSize(int index)
{
  return ((HeaderField) session.getAttachments().elementAt(index)).getSize();
}

public void setAttachmentSize(int index, int size)
{
  try { ((HeaderField) session.getAttachments().elementAt(index)).setSize(size); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public String getReplyToName()
{
  return session.getReplyToName();
}

public void setReplyToName(String replyToName)
{
  try { session.setReplyToName(replyToName); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public String getCc()
{
  return session.getCc();
}

public String getBcc()
{
  return session.getBcc();
}

public void setBcc(String bcc)
{
  try { session.setBcc(bcc); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public void setCc(String cc)
{
  try { session.setCc(cc); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public int getImportance()
{
  return session.getImportance();
}

/**
 * Uses literal codes rather than constants: 0 is UNSPECIFIED, 1 is NORMAL, 2 is URGENT and 3 is
 * NON_URGENT; anything else throws.
 */
public String getImportanceName()
{
  try
  {
    int importance = getImportance();
    switch (importance)
    {
      case 0: return "UNSPECIFIED";
      case 1: return "NORMAL";
      case 2: return "URGENT";
      case 3: return "NON_URGENT";
      default: throw new ConnectionException("The Enum value '" + importance + "' is invalid.");
    }
  }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public void setImportance(int importance)
{
  try { session.setImportance(importance); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

/**
 * Inverse of getImportanceName, so "non_urgent" sets 3. Null or unmatched text throws, wrapped.
 */
public void setImportanceName(String importance)
{
  try
  {
    if (importance == null)
      throw new ConnectionException("The Enum string value can't be null.");

    if (importance.equalsIgnoreCase("UNSPECIFIED"))
      setImportance(0);
    else if (importance.equalsIgnoreCase("NORMAL"))
      setImportance(1);
    else if (importance.equalsIgnoreCase("URGENT"))
      setImportance(2);
    else if (importance.equalsIgnoreCase("NON_URGENT"))
      setImportance(3);
    else
      throw new ConnectionException("The Enum string value '" + importance + "' is invalid.");
  }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public String getMessageId()
{
  return session.getMessageId();
}

public void setMessageId(String messageID)
{
  try { session.setMessageId(messageID); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public String getInReplyTo()
{
  return session.getInReplyTo();
}

public void setInReplyTo(String inReplyTo)
{
  try { session.setInReplyTo(inReplyTo); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public String getReferences()
{
  return session.getReferences();
}

public void setReferences(String references)
{
  try { session.setReferences(references); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public String getOrganization()
{
  return session.getOrganization();
}

public void setOrganization(String org)
{
  try { session.setOrganization(org); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public int getSensitivity()
{
  return session.getSensitivity();
}

/**
 * For example, a stored 3 yields COMPANY_CONFIDENTIAL; values outside 0 to 3 throw.
 */
public String getSensitivityName()
{
  try
  {
    int sensitivity = getSensitivity();
    switch (sensitivity)
    {
      case SENSITIVITY_UNSPECIFIED: return "UNSPECIFIED";
      case SENSITIVITY_PERSONAL: return "PERSONAL";
      case SENSITIVITY_PRIVATE: return "PRIVATE";
      case SENSITIVITY_COMPANY_CONFIDENTIAL: return "COMPANY_CONFIDENTIAL";
      default: throw new ConnectionException("The Enum value '" + sensitivity + "' is invalid.");
    }
  }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public void setSensitivity(int sensitivity)
{
  try { session.setSensitivity(sensitivity); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

/**
 * Uses the same case-insensitive matching as the other *Name setters; null and unknown names
 * throw, wrapped.
 */
public void setSensitivityName(String sensitivity)
{
  try
  {
    if (sensitivity == null)
      throw new ConnectionException("The Enum string value can't be null.");

    if (sensitivity.equalsIgnoreCase("UNSPECIFIED"))
      setSensitivity(SENSITIVITY_UNSPECIFIED);
    else if (sensitivity.equalsIgnoreCase("PERSONAL"))
      setSensitivity(SENSITIVITY_PERSONAL);
    else if (sensitivity.equalsIgnoreCase("PRIVATE"))
      setSensitivity(SENSITIVITY_PRIVATE);
    else if (sensitivity.equalsIgnoreCase("COMPANY_CONFIDENTIAL"))
      setSensitivity(SENSITIVITY_COMPANY_CONFIDENTIAL);
    else
      throw new ConnectionException("The Enum string value '" + sensitivity + "' is invalid.");
  }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public String getXMailer()
{
  return session.getXMailer();
}

public int getMaxRecipients()
{
  return session.getMaxRecipients();
}

public void setMaxRecipients(int maxRecipients)
{
  try { session.setMaxRecipients(maxRecipients); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public String getServerName()
{
  return session.getServerName();
}

public void setLocaleName(String localeName)
{
  try { session.setLocaleName(localeName); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

/**
 * Unlike the plain getters, this lookup can raise ConnectionException, which is why it is wrapped.
 */
public String getRecipientCharset(String email)
{
  try { return session.getRecipientCharset(email); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

/**
 * sendMail and sendMailWithQueue differ only in the session method they call; both report failure
 * as ComponentRuntimeException.
 */
public void sendMail()
{
  try { session.sendMail(); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public void sendMailWithQueue()
{
  try { session.sendMailWithQueue(); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public void resetSession()
{
  try { session.resetSession(); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public void setSubjectPrefix(String subjectPrefix)
{
  try { session.setSubjectPrefix(subjectPrefix); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public void reset()
{
  try { session.reset(); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public void setAttachmentList(String attachmentList)
{
  try { session.setAttachmentList(attachmentList); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

/**
 * Wrapped like an action, because the session lookup can throw ConnectionException.
 */
public String getHeaderValueByName(String name)
{
  try { return session.getHeaderValueByName(name); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public void verify()
{
  try { session.verify(); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public void saveToFile()
{
  try { session.saveToFile(); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public void loadFromFile()
{
  try { session.loadFromFile(); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public void parseMessage()
{
  try { session.parseMessage(); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public void clearRecipients()
{
  try { session.clearRecipients(); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public void loadFromStream(InputStream inputStream)
{
  try { session.loadFromStream(inputStream); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public void loadFromString(String src)
{
  try { session.loadFromString(src); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}

public void disconnect()
{
  // The only method that checks session for null before using it.
  try { if (session != null) session.disconnect(); }
  catch (ConnectionException e) { throw new ComponentRuntimeException(e); }
}


/**
 * Each on* method forwards its arguments unchanged when a listener is set and otherwise drops the
 * event; nothing is queued or replayed.
 */
public void onLog(String logStream, int direction, String logEntry)
{
  if (listener != null)
    listener.onLog(logStream, direction, logEntry);
}

public void onError(int errorCode)
{
  if (listener != null)
    listener.onError(errorCode);
}

public void onWarning(int warningCode, String warningText)
{
  if (listener != null)
    listener.onWarning(warningCode, warningText);
}

public void onMessage(String text)
{
  if (listener != null)
    listener.onMessage(text);
}

public void onStatusText(int msgCode, String msgText)
{
  if (listener != null)
    listener.onStatusText(msgCode, msgText);
}

public void onProgress(int progressPercent)
{
  if (listener != null)
    listener.onProgress(progressPercent);
}

/**
 * currentUnits is a long while totalUnits is an int; both are passed through as received.
 */
public void onProgressDetail(int unitType, long currentUnits, int totalUnits)
{
  if (listener != null)
    listener.onProgressDetail(unitType, currentUnits, totalUnits);
}

}
