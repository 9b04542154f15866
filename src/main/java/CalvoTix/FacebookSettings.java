package CalvoTix;

import java.beans.Beans;

/**
 *  Settings of a Facebook connection, backed by ConnectionSettings.
 */
public class FacebookSettings implements SettingsInterface
{
  private ConnectionSettings settings = null;
  private FacebookSettingsListener listener = null;

  public static final int AUTH_BASIC = 0;
  public static final int AUTH_DIGEST = 1;
  public static final int AUTH_PROPRIETARY = 2;
  public static final int AUTH_NONE = 3;
  public static final int AUTH_NTLM = 4;
  public static final int AUTH_NEGOTIATE = 5;
  public static final int AUTH_OAUTH = 6;

  public static final int REDIRECT_NEVER = 0;
  public static final int REDIRECT_ALWAYS = 1;
  public static final int REDIRECT_SAME_SCHEME = 2;

  /**
   *  Creates a new FacebookSettings instance using default values for the options.
   */
  public FacebookSettings()
  {
    this(null);
  }

  /**
   *  Creates a new FacebookSettings instance using default values for the options.
   *
   *  @param listener the listener for callback operations involving the settings.
   */
  public FacebookSettings(FacebookSettingsListener listener)
  {
    this.listener = listener;

    try
    {
      settings = new ConnectionSettings(this, this);

      // Held while the defaults below are applied
      settings.initializing = true;

      settings.setGuiAvailable(Beans.isGuiAvailable());
      settings.setUser("");
      settings.setPassword("");
      settings.setAuthScheme(AUTH_BASIC);
      settings.setUseSsl(true);
      settings.setRedirect(REDIRECT_NEVER);
      settings.setLogFile("");
      settings.setQueryMode("");
      settings.setBatchSize(60);
      settings.setConnectionTimeout(0L);
      settings.setCatalog("");
      settings.setAppId("");
      settings.setDescription("");
      settings.setState("");
    }
    catch (ConnectionException e)
    {
    }
    settings.initializing = false;
  }

  /**
   *  Sets the listener for callback operations involving the settings.
   *
   *  @param listener the listener for callback operations involving the settings.
   */
  public void setListener(FacebookSettingsListener listener)
  {
    this.listener = listener;
  }

  /**
   *  Returns the user.
   *
   *  @return the value of the user.
   */
  public String getUser()
  {
    return settings.getUser();
  }

  /**
   *  Sets the user.
   *
   *  @param argValue the new value of the user.
   */
  public void setUser(String argValue)
  {
    try
    {
      settings.setUser(argValue);
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Returns the password.
   *
   *  @return the value of the password.
   */
  public String getPassword()
  {
    return settings.getPassword();
  }

  /**
   *  Sets the password.
   *
   *  @param argValue the new value of the password.
   */
  public void setPassword(String argValue)
  {
    try
    {
      settings.setPassword(argValue);
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Returns the authentication scheme.
   *
   *  @return the value of the authentication scheme.
   */
  public int getAuthSchemeValue()
  {
    return settings.getAuthScheme();
  }

  /**
   *  Returns the authentication scheme.
   *
   *  @return the value of the authentication scheme.
   */
  public String getAuthScheme()
  {
    try
    {
      int i = getAuthSchemeValue();
      switch (i)
      {
        case AUTH_BASIC: return "BASIC";
        case AUTH_DIGEST: return "DIGEST";
        case AUTH_PROPRIETARY: return "PROPRIETARY";
        case AUTH_NONE: return "NONE";
        case AUTH_NTLM: return "NTLM";
        case AUTH_NEGOTIATE: return "NEGOTIATE";
        case AUTH_OAUTH: return "OAUTH";
        default: throw new ConnectionException("The Enum value '" + i + "' is invalid.");
      }
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Sets the authentication scheme.
   *
   *  @param argValue the new value of the authentication scheme.
   */
  public void setAuthSchemeValue(int argValue)
  {
    try
    {
      settings.setAuthScheme(argValue);
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Sets the authentication scheme.
   *
   *  @param argValue the new value of the authentication scheme.
   */
  public void setAuthScheme(String argValue)
  {
    try
    {
      if (argValue == null)
      {
        throw new ConnectionException("The Enum string value can't be null.");
      }
      else 
      {
        if (argValue.equalsIgnoreCase("BASIC"))
        {
          setAuthSchemeValue(AUTH_BASIC);
        }
        else if (argValue.equalsIgnoreCase("DIGEST"))
        {
          setAuthSchemeValue(AUTH_DIGEST);
        }
        else if (argValue.equalsIgnoreCase("PROPRIETARY"))
        {
          setAuthSchemeValue(AUTH_PROPRIETARY);
        }
        else if (argValue.equalsIgnoreCase("NONE"))
        {
          setAuthSchemeValue(AUTH_NONE);
        }
        else if (argValue.equalsIgnoreCase("NTLM"))
        {
          setAuthSchemeValue(AUTH_NTLM);
        }
        else if (argValue.equalsIgnoreCase("NEGOTIATE"))
        {
          setAuthSchemeValue(AUTH_NEGOTIATE);
        }
        else if (argValue.equalsIgnoreCase("OAUTH"))
        {
          setAuthSchemeValue(AUTH_OAUTH);
        }
        else
        {
          throw new ConnectionException("The Enum string value '" + argValue + "' is invalid.");
        }
      }
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Returns whether SSL is used.
   *
   *  @return whether SSL is used.
   */
  public boolean isUseSsl()
  {
    return settings.isUseSsl();
  }

  /**
   *  Sets whether SSL is used.
   *
   *  @param argValue whether SSL is used.
   */
  public void setUseSsl(boolean argValue)
  {
    try
    {
      settings.setUseSsl(argValue);
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Returns whether compression is used.
   *
   *  @return whether compression is used.
   */
  public boolean isUseCompression()
  {
    return settings.isUseCompression();
  }

  /**
   *  Sets whether compression is used.
   *
   *  @param argValue whether compression is used.
   */
  public void setUseCompression(boolean argValue)
  {
    try
    {
      settings.setUseCompression(argValue);
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Returns the certificate.
   *
   *  @return the value of the certificate.
   */
  public String getCertificate()
  {
    return settings.getCertificate();
  }

  /**
   *  Sets the certificate.
   *
   *  @param argValue the new value of the certificate.
   */
  public void setCertificate(String argValue)
  {
    try
    {
      settings.setCertificate(argValue);
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Removes a custom HTTP header.
   *
   *  @param argIndex the index of the header to remove.
   */
  public void removeCustomHeader(int argIndex)
  {
    settings.getCustomHeaders().removeElementAt(argIndex);
  }

  /**
   *  Removes all custom HTTP headers.
   */
  public void clearCustomHeaders()
  {
    settings.getCustomHeaders().clear();
  }

  /**
   *  Adds an empty custom HTTP header.
   */
  public void addCustomHeader()
  {
    settings.getCustomHeaders().add(new HeaderEntry());
  }

  /**
   *  Adds a custom HTTP header.
   *
   *  @param argHeaderName the value for HeaderName.
   *  @param argHeaderValue the value for HeaderValue.
   */
  public void addCustomHeader(String argHeaderName, String argHeaderValue)
  {
    settings.getCustomHeaders().add(new HeaderEntry(argHeaderName, argHeaderValue));
  }

  /**
   *  Returns the number of headers.
   *
   *  @return the number of headers.
   */
  public int getCustomHeaderCount()
  {
    return settings.getCustomHeaders().size();
  }

  /**
   *  Returns the name of the custom HTTP header.
   *
   *  @param argIndex An index.
   *  @return the name of the custom HTTP header.
   */
  public String getCustomHeaderName(int argIndex)
  {
    return settings.getCustomHeaders().elementAt(argIndex).getName();
  }

  /**
   *  Returns the value of the custom HTTP header.
   *
   *  @param argIndex An index.
   *  @return the value of the custom HTTP header.
   */
  public String getCustomHeaderValue(int argIndex)
  {
    return settings.getCustomHeaders().elementAt(argIndex).getValue();
  }

  /**
   *  Returns the type of the custom HTTP header.
   *
   *  @param argIndex An index.
   *  @return the type of the custom HTTP header.
   */
  public String getCustomHeaderType(int argIndex)
  {
    return settings.getCustomHeaders().elementAt(argIndex).getType();
  }

  /**
   *  Sets the value of the custom HTTP header.
   *
   *  @param argIndex The index of the HTTP header.
   *  @param argValue The new value.
   */
  public void setCustomHeaderValue(int argIndex, String argValue)
  {
    try
    {
      settings.getCustomHeaders().elementAt(argIndex).setValue(argValue);
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Returns the description of the custom HTTP header.
   *
   *  @param argIndex An index.
   *  @return the description of the custom HTTP header.
   */
  public String getCustomHeaderDescription(int argIndex)
  {
    return settings.getCustomHeaders().elementAt(argIndex).getDescription();
  }

  /**
   *  Returns whether the custom HTTP header is secret.
   *
   *  @param argIndex An index.
   *  @return whether the custom HTTP header is secret.
   */
  public boolean isCustomHeaderSecret(int argIndex)
  {
    return settings.getCustomHeaders().elementAt(argIndex).isSecret();
  }

  /**
   *  Returns the label of the custom HTTP header.
   *
   *  @param argIndex An index.
   *  @return the label of the custom HTTP header.
   */
  public String getCustomHeaderLabel(int argIndex)
  {
    return settings.getCustomHeaders().elementAt(argIndex).getLabel();
  }

  /**
   *  Sets the name of the custom HTTP header.
   *
   *  @param argIndex The index of the HTTP header.
   *  @param argValue The new value.
   */
  public void setCustomHeaderName(int argIndex, String argValue)
  {
    try
    {
      settings.getCustomHeaders().elementAt(argIndex).setName(argValue);
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Adds an AuthPolicy.
   */
  public void addDefaultSetting()
  {
    try
    {
      settings.addAuthPolicy(new AuthPolicy());
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Returns the proxy type.
   *
   *  @return the value of the proxy type.
   */
  public int getProxyType()
  {
    return settings.getProxy().getType();
  }

  /**
   *  Returns the proxy type.
   *
   *  @return the value of the proxy type.
   */
  public String getProxyTypeName()
  {
    try
    {
      int i = getProxyType();
      switch (i)
      {
        case 0: return "NONE";
        case 1: return "TUNNEL";
        case 2: return "SOCKS4";
        case 3: return "SOCKS5";
        default: throw new ConnectionException("The Enum value '" + i + "' is invalid.");
      }
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Sets the proxy type.
   *
   *  @param argValue the new value of the proxy type.
   */
  public void setProxyType(int argValue)
  {
    try
    {
      settings.getProxy().setType(argValue);
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Sets the proxy type.
   *
   *  @param argValue the new value of the proxy type.
   */
  public void setProxyTypeName(String argValue)
  {
    try
    {
      if (argValue == null)
      {
        throw new ConnectionException("The Enum string value can't be null.");
      }
      else 
      {
        if (argValue.equalsIgnoreCase("NONE"))
        {
          setProxyType(0);
        }
        else if (argValue.equalsIgnoreCase("TUNNEL"))
        {
          setProxyType(1);
        }
        else if (argValue.equalsIgnoreCase("SOCKS4"))
        {
          setProxyType(2);
        }
        else if (argValue.equalsIgnoreCase("SOCKS5"))
        {
          setProxyType(3);
        }
        else
        {
          throw new ConnectionException("The Enum string value '" + argValue + "' is invalid.");
        }
      }
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Returns the proxy server.
   *
   *  @return the value of the proxy server.
   */
  public String getProxyServer()
  {
    return settings.getProxy().getServer();
  }

  /**
   *  Sets the proxy server.
   *
   *  @param argValue the new value of the proxy server.
   */
  public void setProxyServer(String argValue)
  {
    try
    {
      settings.getProxy().setServer(argValue);
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Returns the proxy user.
   *
   *  @return the value of the proxy user.
   */
  public String getProxyUser()
  {
    return settings.getProxy().getUser();
  }

  /**
   *  Sets the proxy user.
   *
   *  @param argValue the new value of the proxy user.
   */
  public void setProxyUser(String argValue)
  {
    try
    {
      settings.getProxy().setUser(argValue);
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Returns the proxy port.
   *
   *  @return the value of the proxy port.
   */
  public int getProxyPort()
  {
    return settings.getProxy().getPort();
  }

  /**
   *  Sets the proxy port.
   *
   *  @param argValue the new value of the proxy port.
   */
  public void setProxyPort(int argValue)
  {
    try
    {
      settings.getProxy().setPort(argValue);
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Returns the proxy password.
   *
   *  @return the value of the proxy password.
   */
  public String getProxyPassword()
  {
    return settings.getProxy().getPassword();
  }

  /**
   *  Sets the proxy password.
   *
   *  @param argValue the new value of the proxy password.
   */
  public void setProxyPassword(String argValue)
  {
    try
    {
      settings.getProxy().setPassword(argValue);
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Returns the redirect behaviour.
   *
   *  @return the value of the redirect behaviour.
   */
  public int getRedirectValue()
  {
    return settings.getRedirect();
  }

  /**
   *  Returns the redirect behaviour.
   *
   *  @return the value of the redirect behaviour.
   */
  public String getRedirectType()
  {
    try
    {
      int i = getRedirectValue();
      switch (i)
      {
        case REDIRECT_NEVER: return "NEVER";
        case REDIRECT_ALWAYS: return "ALWAYS";
        case REDIRECT_SAME_SCHEME: return "SAME_SCHEME";
        default: throw new ConnectionException("The Enum value '" + i + "' is invalid.");
      }
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Sets the redirect behaviour.
   *
   *  @param argValue the new value of the redirect behaviour.
   */
  public void setRedirectValue(int argValue)
  {
    try
    {
      settings.setRedirect(argValue);
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Sets the redirect behaviour.
   *
   *  @param argValue the new value of the redirect behaviour.
   */
  public void setRedirectType(String argValue)
  {
    try
    {
      if (argValue == null)
      {
        throw new ConnectionException("The Enum string value can't be null.");
      }
      else 
      {
        if (argValue.equalsIgnoreCase("NEVER"))
        {
          setRedirectValue(REDIRECT_NEVER);
        }
        else if (argValue.equalsIgnoreCase("ALWAYS"))
        {
          setRedirectValue(REDIRECT_ALWAYS);
        }
        else if (argValue.equalsIgnoreCase("SAME_SCHEME"))
        {
          setRedirectValue(REDIRECT_SAME_SCHEME);
        }
        else
        {
          throw new ConnectionException("The Enum string value '" + argValue + "' is invalid.");
        }
      }
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Returns the schema.
   *
   *  @return the value of the schema.
   */
  public String getSchema()
  {
    return settings.getSchema();
  }

  /**
   *  Sets the schema.
   *
   *  @param argValue the new value of the schema.
   */
  public void setSchema(String argValue)
  {
    try
    {
      settings.setSchema(argValue);
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Returns the database.
   *
   *  @return the value of the database.
   */
  public String getDatabase()
  {
    return settings.getDatabase();
  }

  /**
   *  Sets the database.
   *
   *  @param argValue the new value of the database.
   */
  public void setDatabase(String argValue)
  {
    try
    {
      settings.setDatabase(argValue);
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Returns whether auto caching is on.
   *
   *  @return whether auto caching is on.
   */
  public boolean isAutoCache()
  {
    return settings.isAutoCache();
  }

  /**
   *  Returns the path.
   *
   *  @return the value of the path.
   */
  public String getPath()
  {
    return settings.getPath();
  }

  /**
   *  Sets the path.
   *
   *  @param argValue the new value of the path.
   */
  public void setPath(String argValue)
  {
    try
    {
      settings.setPath(argValue);
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Returns the log file.
   *
   *  @return the value of the log file.
   */
  public String getLogFile()
  {
    return settings.getLogFile();
  }

  /**
   *  Sets the log file.
   *
   *  @param argValue the new value of the log file.
   */
  public void setLogFile(String argValue)
  {
    try
    {
      settings.setLogFile(argValue);
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Returns the locale.
   *
   *  @return the value of the locale.
   */
  public String getLocale()
  {
    return settings.getLocale();
  }

  /**
   *  Sets the locale.
   *
   *  @param argValue the new value of the locale.
   */
  public void setLocale(String argValue)
  {
    try
    {
      settings.setLocale(argValue);
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Returns the schema file.
   *
   *  @return the value of the schema file.
   */
  public String getSchemaFile()
  {
    return settings.getSchemaFile();
  }

  /**
   *  Sets the schema file.
   *
   *  @param argValue the new value of the schema file.
   */
  public void setSchemaFile(String argValue)
  {
    try
    {
      settings.setSchemaFile(argValue);
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Returns the number of name/value pairs.
   *
   *  @return the number of name/value pairs.
   */
  public int getNameValueCount()
  {
    return settings.getNameValues().size();
  }

  /**
   *  Returns the name of the name/value pair.
   *
   *  @param argIndex An index.
   *  @return the name of the name/value pair.
   */
  public String getNameValueName(int argIndex)
  {
    return settings.getNameValues().elementAt(argIndex).getName();
  }

  /**
   *  Sets the name of the name/value pair.
   *
   *  @param argIndex The index of the pair.
   *  @param argValue The new value.
   */
  public void setNameValueName(int argIndex, String argValue)
  {
    try
    {
      settings.getNameValues().elementAt(argIndex).setName(argValue);
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Returns the value of the name/value pair.
   *
   *  @param argIndex An index.
   *  @return the value of the name/value pair.
   */
  public String getNameValueValue(int argIndex)
  {
    return settings.getNameValues().elementAt(argIndex).getValue();
  }

  /**
   *  Sets the value of the name/value pair.
   *
   *  @param argIndex The index of the pair.
   *  @param argValue The new value.
   */
  public void setNameValueValue(int argIndex, String argValue)
  {
    try
    {
      settings.getNameValues().elementAt(argIndex).setValue(argValue);
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Returns the query mode.
   *
   *  @return the value of the query mode.
   */
  public String getQueryMode()
  {
    return settings.getQueryMode();
  }

  /**
   *  Sets the query mode.
   *
   *  @param argValue the new value of the query mode.
   */
  public void setQueryMode(String argValue)
  {
    try
    {
      settings.setQueryMode(argValue);
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Returns the certificate as bytes.
   *
   *  @return the value of the certificate as bytes.
   */
  public byte[] getCertificateBytes()
  {
    return settings.getCertificateBytes();
  }

  /**
   *  Sets the certificate as bytes.
   *
   *  @param argValue the new value of the certificate as bytes.
   */
  public void setCertificateBytes(byte[] argValue)
  {
    try
    {
      settings.setCertificateBytes(argValue != null ? argValue.clone() : null);
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Sets the certificate as bytes.
   *
   *  @param argValue the new value of the certificate as bytes.
   *  @param argOffset the offset byte.
   *  @param argLength the number of bytes.
   */
  public void setCertificateBytesRange(byte[] argValue, int argOffset, int argLength)
  {
    try
    {
      settings.setCertificateBytes(ByteArrayUtil.copyRange(argValue, argOffset, argLength));
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Sets the certificate as bytes.
   *
   *  @param argValue the new value of the certificate as text.
   */
  public void setCertificateText(String argValue)
  {
    try
    {
      settings.setCertificateBytes(argValue.getBytes());
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Adds a Rule.
   */
  public void addDefaultRule()
  {
    try
    {
      settings.addRule(new ProxyRule());
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Adds a Rule.
   *
   *  @param argName the value for Name.
   *  @param argRuleAction the value for RuleAction.
   */
  public void addRule(String argName, int argRuleAction)
  {
    try
    {
      settings.addRule(new ProxyRule(argName, argRuleAction));
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Adds a Rule.
   *
   *  @param argName the value for Name.
   *  @param argRuleAction the value for RuleAction.
   *  @param argProxyType the value for ProxyType.
   *  @param argProxyAuthRule the value for ProxyAuthRule.
   */
  public void addRuleDetailed(String argName, int argRuleAction, String argProxyType, String argProxyAuthRule)
  {
    try
    {
      settings.addRule(new ProxyRule(argName, argRuleAction, argProxyType, argProxyAuthRule));
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Returns the authentication method.
   *
   *  @return the value of the authentication method.
   */
  public int getAuthMethodValue()
  {
    return settings.getAuthentication().getScheme();
  }

  /**
   *  Returns the authentication method.
   *
   *  @return the value of the authentication method.
   */
  public String getAuthMethod()
  {
    try
    {
      int i = getAuthMethodValue();
      switch (i)
      {
        case 0: return "BASIC";
        case 1: return "DIGEST";
        case 2: return "PROPRIETARY";
        case 3: return "NONE";
        case 4: return "NTLM";
        case 5: return "NEGOTIATE";
        default: throw new ConnectionException("The Enum value '" + i + "' is invalid.");
      }
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Sets the authentication method.
   *
   *  @param argValue the new value of the authentication method.
   */
  public void setAuthMethodValue(int argValue)
  {
    try
    {
      settings.getAuthentication().setScheme(argValue);
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Sets the authentication method.
   *
   *  @param argValue the new value of the authentication method.
   */
  public void setAuthMethod(String argValue)
  {
    try
    {
      if (argValue == null)
      {
        throw new ConnectionException("The Enum string value can't be null.");
      }
      else 
      {
        if (argValue.equalsIgnoreCase("BASIC"))
        {
          setAuthMethodValue(0);
        }
        else if (argValue.equalsIgnoreCase("DIGEST"))
        {
          setAuthMethodValue(1);
        }
        else if (argValue.equalsIgnoreCase("PROPRIETARY"))
        {
          setAuthMethodValue(2);
        }
        else if (argValue.equalsIgnoreCase("NONE"))
        {
          setAuthMethodValue(3);
        }
        else if (argValue.equalsIgnoreCase("NTLM"))
        {
          setAuthMethodValue(4);
        }
        else if (argValue.equalsIgnoreCase("NEGOTIATE"))
        {
          setAuthMethodValue(5);
        }
        else
        {
          throw new ConnectionException("The Enum string value '" + argValue + "' is invalid.");
        }
      }
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Returns the authentication user name.
   *
   *  @return the value of the authentication user name.
   */
  public String getAuthUserName()
  {
    return settings.getAuthentication().getUserName();
  }

  /**
   *  Sets the authentication user name.
   *
   *  @param argValue the new value of the authentication user name.
   */
  public void setAuthUserName(String argValue)
  {
    try
    {
      settings.getAuthentication().setUserName(argValue);
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Returns the authentication flags.
   *
   *  @return the value of the authentication flags.
   */
  public int getAuthFlags()
  {
    return settings.getAuthentication().getFlags();
  }

  /**
   *  Sets the authentication flags.
   *
   *  @param argValue the new value of the authentication flags.
   */
  public void setAuthFlags(int argValue)
  {
    try
    {
      settings.getAuthentication().setFlags(argValue);
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Returns the authentication realm.
   *
   *  @return the value of the authentication realm.
   */
  public String getAuthRealm()
  {
    return settings.getAuthentication().getRealm();
  }

  /**
   *  Sets the authentication realm.
   *
   *  @param argValue the new value of the authentication realm.
   */
  public void setAuthRealm(String argValue)
  {
    try
    {
      settings.getAuthentication().setRealm(argValue);
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Returns the authentication domain.
   *
   *  @return the value of the authentication domain.
   */
  public String getAuthDomain()
  {
    return settings.getAuthentication().getDomain();
  }

  /**
   *  Sets the authentication domain.
   *
   *  @param argValue the new value of the authentication domain.
   */
  public void setAuthDomain(String argValue)
  {
    try
    {
      settings.getAuthentication().setDomain(argValue);
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Returns the key store.
   *
   *  @return the value of the key store.
   */
  public String getKeyStore()
  {
    return settings.getKeyStore();
  }

  /**
   *  Sets the key store.
   *
   *  @param argValue the new value of the key store.
   */
  public void setKeyStore(String argValue)
  {
    try
    {
      settings.setKeyStore(argValue);
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Returns the trust store.
   *
   *  @return the value of the trust store.
   */
  public String getTrustStore()
  {
    return settings.getTrustStore();
  }

  /**
   *  Returns the batch size.
   *
   *  @return the value of the batch size.
   */
  public int getBatchSize()
  {
    return settings.getBatchSize();
  }

  /**
   *  Sets the batch size.
   *
   *  @param argValue the new value of the batch size.
   */
  public void setBatchSize(int argValue)
  {
    try
    {
      settings.setBatchSize(argValue);
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Returns the trusted certificate as bytes.
   *
   *  @return the value of the trusted certificate as bytes.
   */
  public byte[] getTrustedCertificate()
  {
    return settings.getTrustedCertificate();
  }

  /**
   *  Sets the trusted certificate as bytes.
   *
   *  @param argValue the new value of the trusted certificate as bytes.
   */
  public void setTrustedCertificate(byte[] argValue)
  {
    try
    {
      settings.setTrustedCertificate(argValue != null ? argValue.clone() : null);
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Sets the trusted certificate as bytes.
   *
   *  @param argValue the new value of the trusted certificate as bytes.
   *  @param argOffset the offset byte.
   *  @param argLength the number of bytes.
   */
  public void setTrustedCertificateRange(byte[] argValue, int argOffset, int argLength)
  {
    try
    {
      settings.setTrustedCertificate(ByteArrayUtil.copyRange(argValue, argOffset, argLength));
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Sets the trusted certificate as bytes.
   *
   *  @param argValue the new value of the trusted certificate as text.
   */
  public void setTrustedCertificateText(String argValue)
  {
    try
    {
      settings.setTrustedCertificate(argValue.getBytes());
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Returns the connection timeout.
   *
   *  @return the value of the connection timeout.
   */
  public long getConnectionTimeout()
  {
    return settings.getConnectionTimeout();
  }

  /**
   *  Sets the connection timeout.
   *
   *  @param argValue the new value of the connection timeout.
   */
  public void setConnectionTimeout(long argValue)
  {
    try
    {
      settings.setConnectionTimeout(argValue);
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Returns the API version.
   *
   *  @return the value of the API version.
   */
  public String getApiVersion()
  {
    return settings.getApiVersion();
  }

  /**
   *  Returns the catalog.
   *
   *  @return the value of the catalog.
   */
  public String getCatalog()
  {
    return settings.getCatalog();
  }

  /**
   *  Sets the catalog.
   *
   *  @param argValue the new value of the catalog.
   */
  public void setCatalog(String argValue)
  {
    try
    {
      settings.setCatalog(argValue);
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Returns the app secret.
   *
   *  @return the value of the app secret.
   */
  public String getAppSecret()
  {
    return settings.getAppSecret();
  }

  /**
   *  Sets the app ID.
   *
   *  @param argValue the new value of the app ID.
   */
  public void setAppId(String argValue)
  {
    try
    {
      settings.setAppId(argValue);
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Returns the number of columns in the schema.
   *
   *  @return the number of columns in the schema.
   */
  public int getColumnCount()
  {
    return settings.getColumns().size();
  }

  /**
   *  Returns the name of the column in the schema.
   *
   *  @param argIndex An index.
   *  @return the name of the column in the schema.
   */
  public String getColumnName(int argIndex)
  {
    return settings.getColumns().elementAt(argIndex).getName();
  }

  /**
   *  Returns the type of the column in the schema.
   *
   *  @param argIndex An index.
   *  @return the type of the column in the schema.
   */
  public String getColumnType(int argIndex)
  {
    return settings.getColumns().elementAt(argIndex).getType();
  }

  /**
   *  Returns the description.
   *
   *  @return the value of the description.
   */
  public String getDescription()
  {
    return settings.getDescription();
  }

  /**
   *  Returns the product name.
   *
   *  @return the value of the product name.
   */
  public String getProductName()
  {
    return settings.getProductName();
  }

  /**
   *  Sets the description.
   *
   *  @param argValue the new value of the description.
   */
  public void setDescription(String argValue)
  {
    try
    {
      settings.setDescription(argValue);
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Returns the Access Token.
   *
   *  @return the value of the Access Token.
   */
  public String getAccessToken()
  {
    return settings.getAccessToken();
  }

  /**
   *  Returns the Refresh Token.
   *
   *  @return the value of the Refresh Token.
   */
  public String getRefreshToken()
  {
    return settings.getRefreshToken();
  }

  /**
   *  Sets the state.
   *
   *  @param argValue the new value of the state.
   */
  public void setState(String argValue)
  {
    try
    {
      settings.setState(argValue);
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Returns the redirect URI.
   *
   *  @return the value of the redirect URI.
   */
  public String getRedirectUri()
  {
    return settings.getRedirectUri();
  }

  /**
   *  Returns the state.
   *
   *  @return the value of the state.
   */
  public String getState()
  {
    return settings.getState();
  }

  /**
   *  Sets the Access Token.
   *
   *  @param argName the first value.
   *  @param argValue the second value.
   */
  public void setAccessToken(String argName, String argValue)
  {
    try
    {
      settings.setAccessToken(argName, argValue);
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Returns the current value of the specified property.
   *
   *  @param argName The property to read.
   *  @return the current value of the specified property.
   */
  public String getProperty(String argName)
  {
    try
    {
      return settings.getProperty(argName);
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Removes the specified property.
   *
   *  @param argKey the key name.
   */
  public void removeProperty(String argKey)
  {
    try
    {
      settings.removeProperty(argKey);
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Resets the settings to their defaults.
   */
  public void resetDefaults()
  {
    try
    {
      settings.resetDefaults();
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Sets the schema filter.
   *
   *  @param argValue the schema filter.
   */
  public void setSchemaFilter(String argValue)
  {
    try
    {
      settings.setSchemaFilter(argValue);
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Checks whether the specified property is present.
   *
   *  @param argKey the key name.
   *  @return a value indicating whether the property is present.
   */
  public boolean hasProperty(String argKey)
  {
    try
    {
      return settings.hasProperty(argKey);
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Sets the default value.
   *
   *  @param argValue the new default value.
   */
  public void setDefaultValue(String argValue)
  {
    try
    {
      settings.setDefaultValue(argValue);
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Clears the cache.
   */
  public void clearCache()
  {
    try
    {
      settings.clearCache();
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Sets the filter.
   *
   *  @param argValue the filter.
   */
  public void setFilter(String argValue)
  {
    try
    {
      settings.setFilter(argValue);
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Sets the sort.
   *
   *  @param argValue the sort.
   */
  public void setSort(String argValue)
  {
    try
    {
      settings.setSort(argValue);
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Sets the order.
   *
   *  @param argValue the order.
   */
  public void setOrder(String argValue)
  {
    try
    {
      settings.setOrder(argValue);
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Resets the settings.
   */
  public void reset()
  {
    try
    {
      settings.reset();
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  /**
   *  Disconnects the underlying settings, if present.
   */
  public void disconnect()
  {
    try
    {
      if (settings != null)
      {
        settings.disconnect();
      }
    }
    catch (ConnectionException e)
    {
      throw new FacebookRuntimeException(e);
    }
  }

  public void notifyCertificate(byte[] certificate)
  {
    if (listener != null)
      listener.onCertificate(certificate);
  }

  public void notifyHeader(int index, String type)
  {
    if (listener != null)
      listener.onHeader(index, type);
  }

  public void notifyRule(String name, int ruleAction, String comment)
  {
    if (listener != null)
      listener.onRule(name, ruleAction, comment);
  }

  public void notifyProperty(int extended, String qualified)
  {
    if (listener != null)
      listener.onProperty(extended, qualified);
  }

  public void notifyError(String message)
  {
    if (listener != null)
      listener.onError(message);
  }

  public void notifyFieldValue(int extended, String qualified)
  {
    if (listener != null)
      listener.onFieldValue(extended, qualified);
  }

  public void notifyPair(String name, String value)
  {
    if (listener != null)
      listener.onPair(name, value);
  }

  public void notifyMessage(String message)
  {
    if (listener != null)
      listener.onMessage(message);
  }

  public void notifyFlags(String label, boolean[] flags)
  {
    if (listener != null)
      listener.onFlags(label, flags);
  }

  public void notifyConnection(String scheme, String host, String port, String username, String password, boolean ssl)
  {
    if (listener != null)
      listener.onConnection(scheme, host, port, username, password, ssl);
  }

  public void notifyWarning(String message)
  {
    if (listener != null)
      listener.onWarning(message);
  }

  public void notifyRuleDetail(String host, int port, String comment)
  {
    if (listener != null)
      listener.onRuleDetail(host, port, comment);
  }
}
