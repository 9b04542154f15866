package CalvoTix;

import java.beans.Beans;
import java.io.OutputStream;

/**
 * Class used to hold client specific information.
 */
public class ClientSettings implements ClientInterface
{
  /* Authentication types */
  public static final int AUTH_USER_PASSWORD = 0;
  public static final int AUTH_CRAMMD5 = 1;
  public static final int AUTH_NTLM = 2;
  public static final int AUTH_APOP = 3;
  public static final int AUTH_SASLPLAIN = 4;
  public static final int AUTH_SASLDIGEST_MD5 = 5;
  public static final int AUTH_KERBEROS = 6;

  /**
   * Constructs a new client.
   */
  public ClientSettings()
  {
    this(null);
  }

  /**
   * Constructs a new client with the specified listener.
   * @param listener The listener to set
   */
  public ClientSettings(ClientSettingsListener listener)
  {
    this.listener = listener;
    try
    {
      delegate = new ClientCore(this,this);

      delegate.initializing = true;

      // Tell the core whether a GUI is available
      boolean hasGUI = Beans.isGuiAvailable();
      delegate.setGuiAvailable(hasGUI);

      // Use user/password authentication
      delegate.setAuthType(AUTH_USER_PASSWORD);

      // Turn debug output off
      delegate.setDebug(false);

      // Initialize properties
      delegate.setLocalHost("");
      delegate.setEncoding("");
      delegate.setMessageTimeout(0);
      delegate.setBodyType(1);
      delegate.setRecipient("");
      delegate.setTimeout(60);
      delegate.setTag("");
    } catch (ConfigException ce)
    {

    }
    delegate.initializing = false;
  }

  /**
   * Sets the listener for the client.
   * @param listener The listener to set
   */
  public void setListener(ClientSettingsListener listener)
  {
    this.listener = listener;
  }

  private ClientCore delegate = null;
  private ClientSettingsListener listener = null;

  /**
   * Gets the authentication mechanism to be used when logging into the mail
   * server.
   * @return The authentication mechanism.
   */
  public int getAuthType()
  {
    return delegate.getAuthType();
  }

  /**
   * Gets the name of the authentication mechanism to be used when logging
   * into the mail server.
   * @return The name of the authentication mechanism.
   */
  public String getAuthTypeName()
  {
    try
    {
      int intType = getAuthType();
      switch( intType )
      {
        case AUTH_APOP:
          return "APOP";
        case AUTH_CRAMMD5:
          return "CRAMMD5";
        case AUTH_KERBEROS:
          return "KERBEROS";
        case AUTH_NTLM:
          return "NTLM";
        case AUTH_SASLDIGEST_MD5:
          return "SASLDIGEST_MD5";
        case AUTH_SASLPLAIN:
          return "SASLPLAIN";
        case AUTH_USER_PASSWORD:
          return "USER_PASSWORD";
      }
      throw new ConfigException("The Enum value '" + intType + "' is invalid.");
    }
    catch( ConfigException ce )
    {
      throw new ConfigRuntimeException(ce);
    }
  }

  /**
   * Sets the authentication mechanism which should be used when logging into
   * the mail server.
   * @param newAuthType The authentication mechanism to use.
   */
  public void setAuthType(int newAuthType)
  {
    try
    {
      delegate.setAuthType(newAuthType);
    }
    catch( ConfigException ce )
    {
      throw new ConfigRuntimeException(ce);
    }
  }

  /**
   * Sets the authentication mechanism which should be used when logging into
   * the mail server.
   * @param newAuthTypeName The name of the authentication mechanism to use.
   */
  public void setAuthTypeName(String newAuthTypeName)
  {
    try
    {
      if(newAuthTypeName == null)
          throw new ConfigException("The Enum string value can't be null.");
      if(newAuthTypeName.equalsIgnoreCase("APOP"))
        setAuthType(AUTH_APOP);
      else if(newAuthTypeName.equalsIgnoreCase("CRAMMD5"))
        setAuthType(AUTH_CRAMMD5);
      else if(newAuthTypeName.equalsIgnoreCase("KERBEROS"))
        setAuthType(AUTH_KERBEROS);
      else if(newAuthTypeName.equalsIgnoreCase("NTLM"))
        setAuthType(AUTH_NTLM);
      else if(newAuthTypeName.equalsIgnoreCase("SASLDIGEST_MD5"))
        setAuthType(AUTH_SASLDIGEST_MD5);
      else if(newAuthTypeName.equalsIgnoreCase("SASLPLAIN"))
        setAuthType(AUTH_SASLPLAIN);
      else if(newAuthTypeName.equalsIgnoreCase("USER_PASSWORD"))
        setAuthType(AUTH_USER_PASSWORD);
      else
        throw new ConfigException(
            "The Enum string value '" + newAuthTypeName + "' is invalid.");
    }
    catch( ConfigException ce )
    {
      throw new ConfigRuntimeException(ce);
    }
  }

  /**
   * Sets the username to be used when logging into the mail server.
   * @param newUsername The username.
   */
  public void setUserName(String newUsername)
  {
    try
    {
      delegate.setUserName(newUsername);
    }
    catch( ConfigException ce )
    {
      throw new ConfigRuntimeException(ce);
    }
  }

  /**
   * Sets the password to be used when logging into the mail server.
   * @param newPassword The password to be used when logging into the mail server.
   */
  public void setPassword(String newPassword)
  {
    try
    {
      delegate.setPassword(newPassword);
    }
    catch( ConfigException ce )
    {
      throw new ConfigRuntimeException(ce);
    }
  }

  /**
   * Sets the host name of the server.
   * @param newHost The host name of the server.
   */
  public void setHost(String newHost)
  {
    try
    {
      delegate.setHost(newHost);
    }
    catch( ConfigException ce )
    {
      throw new ConfigRuntimeException(ce);
    }
  }

  /**
   * Sets the port used to connect to the server.
   * @param newPort The port used to connect to the server.
   */
  public void setPort(int newPort)
  {
    try
    {
      delegate.setPort(newPort);
    }
    catch( ConfigException ce )
    {
      throw new ConfigRuntimeException(ce);
    }
  }

  /**
   * Indicates if NTLM is turned on.
   * @return Whether NTLM is turned on.
   */
  public boolean isNtlmEnabled()
  {
    return delegate.isNtlmEnabled();
  }

  /**
   * Enables the use of SSL when communicating with the mail server.
   * @param newSslEnabled Whether SSL is used.
   */
  public void setSslEnabled(boolean newSslEnabled)
  {
    try
    {
      delegate.setSslEnabled(newSslEnabled);
    }
    catch( ConfigException ce )
    {
      throw new ConfigRuntimeException(ce);
    }
  }

  /**
   * Hands a new default AuthPolicy to the client core.
   */
  public void resetToDefaults()
  {
    try
    {
      delegate.setAuthPolicy(new AuthPolicy());
    }
    catch( ConfigException ce )
    {
      throw new ConfigRuntimeException(ce);
    }
  }

  /**
   * Gets the type of proxy server.
   * @return The type of proxy server.
   */
  public int getProxyType()
  {
    return delegate.getProxy().getType();
  }

  /**
   * Gets the name of the type of proxy server.
   * @return The name of the type of proxy server.
   */
  public String getProxyTypeName()
  {
    try
    {
      int intType = getProxyType();
      switch( intType )
      {
        case 0:
          return "NONE";
        case 2:
          return "SOCKS4";
        case 3:
          return "SOCKS5";
        case 1:
          return "TUNNEL";
      }
      throw new ConfigException("The Enum value '" + intType + "' is invalid.");
    }
    catch( ConfigException ce )
    {
      throw new ConfigRuntimeException(ce);
    }
  }

  /**
   * Sets the type of proxy server to be used.
   * @param newType The type of proxy server.
   */
  public void setProxyType(int newType)
  {
    try
    {
      delegate.getProxy().setType(newType);
    }
    catch( ConfigException ce )
    {
      throw new ConfigRuntimeException(ce);
    }
  }

  /**
   * Sets the type of proxy server to be used.
   * @param newTypeName The name of the type of proxy server.
   */
  public void setProxyTypeName(String newTypeName)
  {
    try
    {
      if(newTypeName == null)
          throw new ConfigException("The Enum string value can't be null.");
      if(newTypeName.equalsIgnoreCase("NONE"))
        setProxyType(0);
      else if(newTypeName.equalsIgnoreCase("SOCKS4"))
        setProxyType(2);
      else if(newTypeName.equalsIgnoreCase("SOCKS5"))
        setProxyType(3);
      else if(newTypeName.equalsIgnoreCase("TUNNEL"))
        setProxyType(1);
      else
        throw new ConfigException(
            "The Enum string value '" + newTypeName + "' is invalid.");
    }
    catch( ConfigException ce )
    {
      throw new ConfigRuntimeException(ce);
    }
  }

  /**
   * Gets the hostname for the proxy server.
   * @return The hostname for the proxy server.
   */
  public String getProxyHost()
  {
    return delegate.getProxy().getHost();
  }

  /**
   * Sets the hostname for the proxy server.
   * @param newHost The hostname for the proxy server.
   */
  public void setProxyHost(String newHost)
  {
    try
    {
      delegate.getProxy().setHost(newHost);
    }
    catch( ConfigException ce )
    {
      throw new ConfigRuntimeException(ce);
    }
  }

  /**
   * Gets the username to connect to the proxy server.
   * @return The username to connect to the proxy server.
   */
  public String getProxyUsername()
  {
    return delegate.getProxy().getUsername();
  }

  /**
   * Sets the username to connect to the proxy server.
   * @param newUsername The username to connect to the proxy server.
   */
  public void setProxyUsername(String newUsername)
  {
    try
    {
      delegate.getProxy().setUsername(newUsername);
    }
    catch( ConfigException ce )
    {
      throw new ConfigRuntimeException(ce);
    }
  }

  /**
   * Gets the port for connecting to the proxy server.
   * @return The port for connecting to the proxy server.
   */
  public int getProxyPort()
  {
    return delegate.getProxy().getPort();
  }

  /**
   * Sets the port for connecting to the proxy server.
   * @param newPort The port for connecting to the proxy server.
   */
  public void setProxyPort(int newPort)
  {
    try
    {
      delegate.getProxy().setPort(newPort);
    }
    catch( ConfigException ce )
    {
      throw new ConfigRuntimeException(ce);
    }
  }

  /**
   * Gets the password to access the proxy server.
   * @return The password to access the proxy server.
   */
  public String getProxyPassword()
  {
    return delegate.getProxy().getPassword();
  }

  /**
   * Sets the password to access the proxy server.
   * @param newPassword The password to access the proxy server.
   */
  public void setProxyPassword(String newPassword)
  {
    try
    {
      delegate.getProxy().setPassword(newPassword);
    }
    catch( ConfigException ce )
    {
      throw new ConfigRuntimeException(ce);
    }
  }

  /**
   * Indicates if the client is currently active.
   * @return Whether the client is currently active.
   */
  public boolean isActive()
  {
    return delegate.isActive();
  }

  /**
   * Indicates if the client is currently connected.
   * @return Whether the client is currently connected.
   */
  public boolean isConnected()
  {
    return delegate.isConnected();
  }

  /**
   * Used to enable and disable debug output.
   * @param newDebug Enables or disables debug output.
   */
  public void setDebug(boolean newDebug)
  {
    try
    {
      delegate.setDebug(newDebug);
    }
    catch( ConfigException ce )
    {
      throw new ConfigRuntimeException(ce);
    }
  }

  /**
   * Gets the host name of the server.
   * @return The host name of the server.
   */
  public String getHost()
  {
    return delegate.getHost();
  }

  /**
   * Gets the local host name.
   * @return The local host name.
   */
  public String getLocalHost()
  {
    return delegate.getLocalHost();
  }

  /**
   * Sets the local host name.
   * @param newLocalHost The local host name.
   */
  public void setLocalHost(String newLocalHost)
  {
    try
    {
      delegate.setLocalHost(newLocalHost);
    }
    catch( ConfigException ce )
    {
      throw new ConfigRuntimeException(ce);
    }
  }

  /**
   * Gets the domain name.
   * @return The domain name.
   */
  public String getDomain()
  {
    return delegate.getDomain();
  }

  /**
   * Sets the domain name.
   * @param newDomain The domain name.
   */
  public void setDomain(String newDomain)
  {
    try
    {
      delegate.setDomain(newDomain);
    }
    catch( ConfigException ce )
    {
      throw new ConfigRuntimeException(ce);
    }
  }

  /**
   * Gets the port used to connect to the server.
   * @return Port used to connect to the server.
   */
  public int getPort()
  {
    return delegate.getPort();
  }

  /**
   * Sets the timeout in seconds.
   * @param  newTimeout The timeout.
   */
  public void setTimeout(int newTimeout)
  {
    try
    {
      delegate.setTimeout(newTimeout);
    }
    catch( ConfigException ce )
    {
      throw new ConfigRuntimeException(ce);
    }
  }

  /**
   * Gets the character encoding.
   * @return Current encoding.
   */
  public String getEncoding()
  {
    return delegate.getEncoding();
  }

  /**
   * Sets the character encoding.
   * @param newEncoding New encoding type.
   */
  public void setEncoding(String newEncoding)
  {
    try
    {
      delegate.setEncoding(newEncoding);
    }
    catch( ConfigException ce )
    {
      throw new ConfigRuntimeException(ce);
    }
  }

  /**
   * Gets the number of messages.
   * @return The number of messages.
   */
  public int getMessageCount()
  {
    return delegate.getMessageCount();
  }

  /**
   * Sets the timeout for a message in seconds.
   * @param  newMessageTimeout The new message timeout.
   */
  public void setMessageTimeout(int newMessageTimeout)
  {
    try
    {
      delegate.setMessageTimeout(newMessageTimeout);
    }
    catch( ConfigException ce )
    {
      throw new ConfigRuntimeException(ce);
    }
  }

  /**
   * Gets the content of the message.
   * @return The message content.
   */
  public byte[] getContent()
  {
    return delegate.getContent();
  }

  /**
   * Gets the name of the folder which the client is currently connected to.
   * @return The name of the current folder.
   */
  public String getCurrentFolder()
  {
    return delegate.getCurrentFolder();
  }

  /**
   * Gets the size of the message.
   * @return The size of the message.
   */
  public int getSize()
  {
    return delegate.getSize();
  }

  /**
   * Gets the name of the folder.
   * @return The name of the folder.
   */
  public String getFolderName()
  {
    return delegate.getFolderName();
  }

  /**
   * Gets the file name of the message.
   * @return The file name of the message.
   */
  public String getFileName()
  {
    return delegate.getFileName();
  }

  /**
   * Gets the number of attachments.
   * @return The number of attachments.
   */
  public int getAttachmentCount()
  {
    return delegate.getAttachments().size();
  }

  /**
   * Gets the display name of the attachment.
   * @param index Which attachment value to return the display name of.
   * @return The display name of the attachment.
   */
  public String getAttachmentName(int index)
  {
    return ((ListEntry)delegate.getAttachments().elementAt(index)).getName();
  }

  /**
   * Sets the display name of the attachment.
   * @param index Which attachment value to set the display name for.
   * @param newAName The display name of the attachment.
   */
  public void setAttachmentName(int index, String newAName)
  {
    try
    {
      ((ListEntry)delegate.getAttachments().elementAt(index)).setName(newAName);
    }
    catch( ConfigException ce )
    {
      throw new ConfigRuntimeException(ce);
    }
  }

  /**
   * Gets the path of the attached file.
   * @param index Which attachment value to return the path of.
   * @return The path of the attached file.
   */
  public String getAttachmentPath(int index)
  {
    return ((ListEntry)delegate.getAttachments().elementAt(index)).getPath();
  }

  /**
   * Sets the path of the attached file.
   * @param index Which attachment value to set the path for.
   * @param newBody The path of the attached file.
   */
  public void setAttachmentPath(int index, String newBody)
  {
    try
    {
      ((ListEntry)delegate.getAttachments().elementAt(index)).setPath(newBody);
    }
    catch( ConfigException ce )
    {
      throw new ConfigRuntimeException(ce);
    }
  }

  /**
   * Gets the MIME type.
   * @return The MIME type.
   */
  public String getMimeType()
  {
    return delegate.getMimeType();
  }

  /**
   * Gets the type of body.
   * @return The type of body.
   */
  public int getBodyType()
  {
    return delegate.getBodyType();
  }

  /**
   * Sets the type of body.
   * @param newBodyType The type of body.
   */
  public void setBodyType(int newBodyType)
  {
    try
    {
      delegate.setBodyType(newBodyType);
    }
    catch( ConfigException ce )
    {
      throw new ConfigRuntimeException(ce);
    }
  }

  /**
   * Gets the number of custom headers.
   * @return The number of custom headers.
   */
  public int getHeaderCount()
  {
    return delegate.getHeaders().size();
  }

  /**
   * Gets the header field name of the custom header field.
   * @param index Which custom header value to return the header field name of.
   * @return The header field name of the custom header field.
   */
  public String getHeaderName(int index)
  {
    return ((HeaderField)delegate.getHeaders().elementAt(index)).getName();
  }

  /**
   * Sets the header field name of the custom header field.
   * @param index Which custom header value to set the header field name for.
   * @param newName The header field name of the custom header field.
   */
  public void setHeaderName(int index, String newName)
  {
    try
    {
      ((HeaderField)delegate.getHeaders().elementAt(index)).setName(newName);
    }
    catch( ConfigException ce )
    {
      throw new ConfigRuntimeException(ce);
    }
  }

  /**
   * Gets the header field value of the custom header field.
   * @param index Which custom header value to return the header field value of.
   * @return The header field value of the custom header field.
   */
  public String getHeaderValue(int index)
  {
    return ((HeaderField)delegate.getHeaders().elementAt(index)).getValue();
  }

  /**
   * Sets the header field value of the custom header field.
   * @param index Which custom header value to set the header field value for.
   * @param newValue The header field value of the custom header field.
   */
  public void setHeaderValue(int index, String newValue)
  {
    try
    {
      ((HeaderField)delegate.getHeaders().elementAt(index)).setValue(newValue);
    }
    catch( ConfigException ce )
    {
      throw new ConfigRuntimeException(ce);
    }
  }

  /**
   * Gets the header field parameter of the custom header field.
   * @param index Which custom header value to return the header field parameter
   * of.
   * @return The header field parameter of the custom header field.
   */
  public String getHeaderParam(int index)
  {
    return ((HeaderField)delegate.getHeaders().elementAt(index)).getParam();
  }

  /**
   * Sets the header field parameter of the custom header field.
   * @param index Which custom header value to set the header field parameter
   * for.
   * @param newParam The header field parameter of the custom header field.
   */
  public void setHeaderParam(int index, String newParam)
  {
    try
    {
      ((HeaderField)delegate.getHeaders().elementAt(index)).setParam(newParam);
    }
    catch( ConfigException ce )
    {
      throw new ConfigRuntimeException(ce);
    }
  }

  /**
   * Gets the order index of the custom header field.
   * @param index Which custom header value to return the index of.
   * @return The order index of the header field.
   */
  public int getHeaderIndex(int index)
  {
    return ((HeaderField)delegate.getHeaders().elementAt(index)).getIndex();
  }

  /**
   * Sets the order index of the custom header field.
   * @param index Which custom header value to set the index for.
   * @param newIndex The order index of the header field.
   */
  public void setHeaderIndex(int index, int newIndex)
  {
    try
    {
      ((HeaderField)delegate.getHeaders().elementAt(index)).setIndex(newIndex);
    }
    catch( ConfigException ce )
    {
      throw new ConfigRuntimeException(ce);
    }
  }

  /**
   * Gets the Reply-To email address.
   * @return The Reply-To email address.
   */
  public String getReplyTo()
  {
    return delegate.getReplyTo();
  }

  /**
   * Gets the priority for the message.
   * @return The priority for the message.
   */
  public int getPriority()
  {
    return delegate.getPriority();
  }

  /**
   * Gets the carbon copy recipients.
   * @return The carbon copy recipients.
   */
  public String getCc()
  {
    return delegate.getCc();
  }

  /**
   * Gets the blind carbon copy recipients.
   * @return The blind carbon copy recipients.
   */
  public String getBcc()
  {
    return delegate.getBcc();
  }

  /**
   * Gets the sender.
   * @return The sender.
   */
  public String getSender()
  {
    return delegate.getSender();
  }

  /**
   * Gets the recipient email address.
   * @return The recipient email address.
   */
  public String getRecipient()
  {
    return delegate.getRecipient();
  }

  /**
   * Gets the subject line of the message.
   * @return The subject line of the message.
   */
  public String getSubjectLine()
  {
    return delegate.getSubjectLine();
  }

  /**
   * Sets the recipient email address.
   * @param newRecipient The recipient email address.
   */
  public void setRecipient(String newRecipient)
  {
    try
    {
      delegate.setRecipient(newRecipient);
    }
    catch( ConfigException ce )
    {
      throw new ConfigRuntimeException(ce);
    }
  }

  /**
   * Gets the number of times to attempt to connect to the server.
   * @return The number of connection attempts.
   */
  public int getRetryCount()
  {
    return delegate.getRetryCount();
  }

  /**
   * Sets the number of times to attempt to connect to the server.
   * @param retryCount The number of connection attempts.
   */
  public void setRetryCount(int retryCount)
  {
    try
    {
      delegate.setRetryCount(retryCount);
    }
    catch( ConfigException ce )
    {
      throw new ConfigRuntimeException(ce);
    }
  }

  /**
   * Gets the maximum number of bytes for a message.
   * @return The maximum number of bytes for a message.
   */
  public long getMaxSize()
  {
    return delegate.getMaxSize();
  }

  /**
   * Gets the tag of the message.
   * @return The tag of the message.
   */
  public String getTag()
  {
    return delegate.getTag();
  }

  /**
   * Sets the tag of the message.
   * @param newTag The tag of the message.
   */
  public void setTag(String newTag)
  {
    try
    {
      delegate.setTag(newTag);
    }
    catch( ConfigException ce )
    {
      throw new ConfigRuntimeException(ce);
    }
  }

  /* Methods forwarded to ClientCore */

  /**
   * Matches the pattern against the headers.
   * @param pattern Pattern string used to match the message.
   * @return The matching header value.
   */
  public String lookupHeader(String pattern)
  {
    try
    {
      return delegate.lookupHeader(pattern);
    }
    catch( ConfigException ce )
    {
      throw new ConfigRuntimeException(ce);
    }
  }

  /**
   * Connects the client to the server.
   */
  public void connect()
  {
    try
    {
      delegate.connect();
    }
    catch( ConfigException ce )
    {
      throw new ConfigRuntimeException(ce);
    }
  }

  /**
   * Closes the connection with the server.
   */
  public void disconnect()
  {
    try
    {
      delegate.disconnect();
    }
    catch( ConfigException ce )
    {
      throw new ConfigRuntimeException(ce);
    }
  }

  /**
   * Sends a message.
   */
  public void send()
  {
    try
    {
      delegate.send();
    }
    catch( ConfigException ce )
    {
      throw new ConfigRuntimeException(ce);
    }
  }

  /**
   * Downloads a message from the server.
   */
  public void receive()
  {
    try
    {
      delegate.receive();
    }
    catch( ConfigException ce )
    {
      throw new ConfigRuntimeException(ce);
    }
  }

  /**
   * Logs the user into the server.
   */
  public void login()
  {
    try
    {
      delegate.login();
    }
    catch( ConfigException ce )
    {
      throw new ConfigRuntimeException(ce);
    }
  }

  /**
   * Refreshes the client core.
   */
  public void refresh()
  {
    try
    {
      delegate.refresh();
    }
    catch( ConfigException ce )
    {
      throw new ConfigRuntimeException(ce);
    }
  }

  /**
   * Quits the user session on the server.
   */
  public void logout()
  {
    try
    {
      delegate.logout();
    }
    catch( ConfigException ce )
    {
      throw new ConfigRuntimeException(ce);
    }
  }

  /**
   * Sends a command to the server.
   * @param sendStr The string command to send to the server.
   * @return The response from the server.
   */
  public String sendCommand(String sendStr)
  {
    try
    {
      return delegate.sendCommand(sendStr);
    }
    catch( ConfigException ce )
    {
      throw new ConfigRuntimeException(ce);
    }
  }

  /**
   * Sets up a TLS/SSL connection encryption.
   */
  public void startTls()
  {
    try
    {
      delegate.startTls();
    }
    catch( ConfigException ce )
    {
      throw new ConfigRuntimeException(ce);
    }
  }

  /**
   * Aborts the current operation.
   */
  public void abort()
  {
    try
    {
      delegate.abort();
    }
    catch( ConfigException ce )
    {
      throw new ConfigRuntimeException(ce);
    }
  }

  /**
   * Reconnects to the server.
   */
  public void reconnect()
  {
    try
    {
      delegate.reconnect();
    }
    catch( ConfigException ce )
    {
      throw new ConfigRuntimeException(ce);
    }
  }

  /**
   * Sets the OutputStream for log statements.
   * @param newOut OutputStream to be used for log statements.
   */
  public void setLogStream(OutputStream newOut)
  {
    try
    {
      delegate.setLogStream(newOut);
    }
    catch( ConfigException ce )
    {
      throw new ConfigRuntimeException(ce);
    }
  }

  /**
   * Closes the client object.
   */
  public void close()
  {
    try
    {
      if(delegate != null) delegate.close();
    }
    catch( ConfigException ce )
    {
      throw new ConfigRuntimeException(ce);
    }
  }

  /* Events forwarded to ClientSettingsListener */

  /**
   * Called when the server sends back a message.
   * @param msgType The type of the message.
   * @param msgNumber The number of the message.
   * @param text The message text.
   */
  public void fireMessage(String msgType, int msgNumber, String text)
  {
    if (listener != null)
      listener.onMessage(msgType, msgNumber, text);
  }

  /**
   * Reports a status code returned by the server.
   * @param code The status code as returned by the server.
   */
  public void fireCode(int code)
  {
    if (listener != null)
      listener.onCode(code);
  }

  /**
   * Reports a status code and response returned by the server.
   * @param code The status code as returned by the server.
   * @param message The server response.
   */
  public void fireResponse(int code, String message)
  {
    if (listener != null)
      listener.onResponse(code, message);
  }

  /**
   * Gives information about events within the API.
   * @param t The category.
   * @param m The message text.
   */
  public void fireInfo(String t, String m)
  {
    if (listener != null)
      listener.onInfo(t, m);
  }

  /**
   * Gives information about status events within the API.
   * @param status The status code.
   * @param message The status message text.
   * @param threadId The thread context the event is being generated from.
   */
  public void fireStatus(int status, String message, int threadId)
  {
    if (listener != null)
      listener.onStatus(status, message, threadId);
  }

  /**
   * Gives information about error events within the API.
   * @param errorCode The error code.
   * @param errorMessage The error message text.
   */
  public void fireError(int errorCode, String errorMessage)
  {
    if (listener != null)
      listener.onError(errorCode, errorMessage);
  }

  /**
   * Reports progress.
   * @param progress The progress value.
   */
  public void fireProgress(int progress)
  {
    if (listener != null)
      listener.onProgress(progress);
  }

  /**
   * Gives information about message data.
   * @param dataType The type of data.
   * @param msgNumber The message number.
   * @param msgLength The message length.
   * @param data Data from the message.
   * @param eom Whether this is the last part of the current message.
   */
  public void fireData(int dataType, long msgNumber, int msgLength, byte[] data,
      boolean eom)
  {
    if (listener != null)
      listener.onData(dataType, msgNumber, msgLength, data, eom);
  }

}
