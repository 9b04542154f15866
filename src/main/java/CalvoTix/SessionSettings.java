/*
 * Exposes the settings of one HttpRequest through flat getters and setters, and relays callbacks
 * to an optional SessionSettingsListener. Every setter forwards to the request or to one of its
 * sub-objects (proxy, cache, header, parameter and file lists). Each setter turns the checked
 * ConnectionException into FacebookRuntimeException, so callers never handle checked errors.
 * Integer enum properties come paired with name-based variants that translate case-insensitively
 * to and from the constants declared here. The notify methods carry data the other way: each
 * passes its arguments to whichever listener is set at that moment, or drops them when none is.
 */
package CalvoTix;

import java.beans.Beans;

public class SessionSettings implements HttpSettings
{

	/**
	 * Created once in the constructor and never replaced; every property below reads and writes
	 * through it, so this object holds no settings of its own.
	 */
	private HttpRequest request = null;

	/**
	 * May be null; the notify methods check it on each call, so it can be set or cleared with
	 * setListener at any time.
	 */
	private SessionSettingsListener listener = null;

	/**
	 * Auth type codes; getAuthTypeName and setAuthTypeName map each one to its upper-case name,
	 * and the cache mode names reuse values 0 to 5.
	 */
	public static final int AUTH_BASIC = 0;

	public static final int AUTH_DIGEST = 1;

	public static final int AUTH_PROPRIETARY = 2;

	public static final int AUTH_NONE = 3;

	public static final int AUTH_NTLM = 4;

	public static final int AUTH_NEGOTIATE = 5;

	public static final int AUTH_OAUTH = 6;

	/**
	 * Encoding codes, mapped to and from names by getEncodingName and setEncodingName.
	 */
	public static final int ENCODING_URLENCODING = 0;

	public static final int ENCODING_MULTIPART_FORM_DATA = 1;

	public static final int ENCODING_QUERY_STRING = 2;

	/**
	 * Redirect policy codes, mapped to and from names by getRedirectPolicyName and
	 * setRedirectPolicyName.
	 */
	public static final int REDIRECT_NEVER = 0;

	public static final int REDIRECT_ALWAYS = 1;

	public static final int REDIRECT_SAME_SCHEME = 2;

	public SessionSettings()
	{
		// Same as the listener constructor with no listener, so all notify calls are ignored until
		// setListener is called.
		this(null);
	}

	public SessionSettings(SessionSettingsListener listener)
	{
		this.listener = listener;
		try
		{
			// The request receives this object as both of its constructor arguments.
			request = new HttpRequest(this, this);
			// The initializing flag stays raised while the defaults below are applied.
			request.initializing = true;
			// Beans.isGuiAvailable reports whether the JavaBeans environment considers a GUI
			// present.
			request.setGuiAvailable(Beans.isGuiAvailable());
			request.setUsername("");
			request.setPassword("");
			// Code 0 here and in the next two calls is AUTH_BASIC, ENCODING_URLENCODING and
			// REDIRECT_NEVER in the constants above.
			request.setAuthType(0);
			request.setEncodingType(0);
			request.setRedirectPolicy(0);
			request.setAcceptHeader("");
			request.setMultipartBoundary("");
			// Connect timeout starts at 60; content length starts at zero, and path and method
			// start empty.
			request.setConnectTimeout(60);
			request.setContentLength(0L);
			request.setPath("");
			request.setMethod("");
		}
		catch (ConnectionException e)
		{
		}
		// Runs even after a ConnectionException, because the catch above discards it; the request
		// then keeps whatever defaults were set before the failure.
		request.initializing = false;
	}

	public void setListener(SessionSettingsListener value)
	{
		this.listener = value;
	}

	public String getUsername()
	{
		return request.getUsername();
	}

	/**
	 * Like every setter here, forwards to the request and rethrows a ConnectionException as
	 * FacebookRuntimeException; no throws clause is declared, so that wrapper is unchecked.
	 */
	public void setUsername(String value)
	{
		try
		{
			request.setUsername(value);
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	public String getPassword()
	{
		return request.getPassword();
	}

	public void setPassword(String value)
	{
		try
		{
			request.setPassword(value);
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	public int getAuthType()
	{
		return request.getAuthType();
	}

	/**
	 * Reads the stored code and returns its name, e.g. 4 gives NTLM. An unknown code raises
	 * ConnectionException inside the try, which the catch rewraps, so the caller sees
	 * FacebookRuntimeException.
	 */
	public String getAuthTypeName()
	{
		try
		{
			int authType = getAuthType();
			switch (authType)
			{
				case AUTH_BASIC:
				{
					return "BASIC";
				}
				case AUTH_DIGEST:
				{
					return "DIGEST";
				}
				case AUTH_PROPRIETARY:
				{
					return "PROPRIETARY";
				}
				case AUTH_NONE:
				{
					return "NONE";
				}
				case AUTH_NTLM:
				{
					return "NTLM";
				}
				case AUTH_NEGOTIATE:
				{
					return "NEGOTIATE";
				}
				case AUTH_OAUTH:
				{
					return "OAUTH";
				}
				default:
				{
					throw new ConnectionException("The Enum value '" + authType + "' is invalid.");
				}
			}
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	public void setAuthType(int value)
	{
		try
		{
			request.setAuthType(value);
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	/**
	 * Matches case-insensitively, so 'ntlm' stores AUTH_NTLM. Null and unknown names are rejected
	 * before anything is stored. A failure inside setAuthType is already the runtime wrapper and
	 * passes through this catch untouched.
	 */
	public void setAuthTypeName(String value)
	{
		try
		{
			if (value == null)
			{
				throw new ConnectionException("The Enum string value can't be null.");
			}
			else if (value.equalsIgnoreCase("BASIC"))
			{
				setAuthType(AUTH_BASIC);
			}
			else if (value.equalsIgnoreCase("DIGEST"))
			{
				setAuthType(AUTH_DIGEST);
			}
			else if (value.equalsIgnoreCase("PROPRIETARY"))
			{
				setAuthType(AUTH_PROPRIETARY);
			}
			else if (value.equalsIgnoreCase("NONE"))
			{
				setAuthType(AUTH_NONE);
			}
			else if (value.equalsIgnoreCase("NTLM"))
			{
				setAuthType(AUTH_NTLM);
			}
			else if (value.equalsIgnoreCase("NEGOTIATE"))
			{
				setAuthType(AUTH_NEGOTIATE);
			}
			else if (value.equalsIgnoreCase("OAUTH"))
			{
				setAuthType(AUTH_OAUTH);
			}
			else
			{
				throw new ConnectionException("The Enum string value '" + value + "' is invalid.");
			}
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	public boolean isPreemptive()
	{
		return request.isPreemptive();
	}

	public void setPreemptive(boolean value)
	{
		try
		{
			request.setPreemptive(value);
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	public String getDomain()
	{
		return request.getDomain();
	}

	public void setDomain(String value)
	{
		try
		{
			request.setDomain(value);
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	/**
	 * Header accessors address entries by position in request.getHeaders(); valid indexes run from
	 * 0 to getHeaderCount() minus one.
	 */
	public void removeHeaderAt(int index)
	{
		request.getHeaders().removeElementAt(index);
	}

	public void clearHeaders()
	{
		request.getHeaders().clear();
	}

	/**
	 * Appends a HeaderEntry built with no arguments; fill it afterwards with setHeaderName and
	 * setHeaderValue at index getHeaderCount() minus one.
	 */
	public void addHeader()
	{
		request.getHeaders().add(new HeaderEntry());
	}

	public void addHeader(String name, String value)
	{
		request.getHeaders().add(new HeaderEntry(name, value));
	}

	public int getHeaderCount()
	{
		return request.getHeaders().size();
	}

	public String getHeaderName(int index)
	{
		// Casts the stored element, so the headers list must hold only HeaderEntry objects; the
		// add methods here only ever add that type.
		return ((HeaderEntry) request.getHeaders().elementAt(index)).getName();
	}

	public String getHeaderValue(int index)
	{
		return ((HeaderEntry) request.getHeaders().elementAt(index)).getValue();
	}

	public String getHeaderTag(int index)
	{
		return ((HeaderEntry) request.getHeaders().elementAt(index)).getTag();
	}

	public void setHeaderName(int index, String value)
	{
		try
		{
			((HeaderEntry) request.getHeaders().elementAt(index)).setName(value);
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	public String getHeaderDescription(int index)
	{
		return ((HeaderEntry) request.getHeaders().elementAt(index)).getDescription();
	}

	public boolean isHeaderEnabled(int index)
	{
		return ((HeaderEntry) request.getHeaders().elementAt(index)).isEnabled();
	}

	public String getHeaderExtra(int index)
	{
		return ((HeaderEntry) request.getHeaders().elementAt(index)).getExtra();
	}

	public void setHeaderValue(int index, String value)
	{
		try
		{
			((HeaderEntry) request.getHeaders().elementAt(index)).setValue(value);
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	public int getEncodingType()
	{
		return request.getEncodingType();
	}

	/**
	 * Same pattern as getAuthTypeName for the three encoding codes; 1 yields MULTIPART_FORM_DATA.
	 */
	public String getEncodingName()
	{
		try
		{
			int encodingType = getEncodingType();
			switch (encodingType)
			{
				case ENCODING_URLENCODING:
				{
					return "URLENCODING";
				}
				case ENCODING_MULTIPART_FORM_DATA:
				{
					return "MULTIPART_FORM_DATA";
				}
				case ENCODING_QUERY_STRING:
				{
					return "QUERY_STRING";
				}
				default:
				{
					throw new ConnectionException("The Enum value '" + encodingType + "' is invalid.");
				}
			}
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	public void setEncodingType(int value)
	{
		try
		{
			request.setEncodingType(value);
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	/**
	 * Case-insensitive inverse of getEncodingName; null or an unknown name throws
	 * FacebookRuntimeException and leaves the encoding unchanged.
	 */
	public void setEncodingName(String value)
	{
		try
		{
			if (value == null)
			{
				throw new ConnectionException("The Enum string value can't be null.");
			}
			else if (value.equalsIgnoreCase("URLENCODING"))
			{
				setEncodingType(ENCODING_URLENCODING);
			}
			else if (value.equalsIgnoreCase("MULTIPART_FORM_DATA"))
			{
				setEncodingType(ENCODING_MULTIPART_FORM_DATA);
			}
			else if (value.equalsIgnoreCase("QUERY_STRING"))
			{
				setEncodingType(ENCODING_QUERY_STRING);
			}
			else
			{
				throw new ConnectionException("The Enum string value '" + value + "' is invalid.");
			}
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	/**
	 * Hands a newly built AuthPolicy to request.setAuthPolicy; a failure is rewrapped like every
	 * setter.
	 */
	public void setDefaultCookieStore()
	{
		try
		{
			request.setAuthPolicy(new AuthPolicy());
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	/**
	 * Proxy properties live on the request's proxy object, which each call fetches again through
	 * getProxy.
	 */
	public int getProxyType()
	{
		return request.getProxy().getType();
	}

	/**
	 * Proxy codes are plain literals: 0 NONE, 1 TUNNEL, 2 SOCKS4, 3 SOCKS5; any other code throws
	 * FacebookRuntimeException.
	 */
	public String getProxyTypeName()
	{
		try
		{
			int proxyType = getProxyType();
			switch (proxyType)
			{
				case 0:
				{
					return "NONE";
				}
				case 1:
				{
					return "TUNNEL";
				}
				case 2:
				{
					return "SOCKS4";
				}
				case 3:
				{
					return "SOCKS5";
				}
				default:
				{
					throw new ConnectionException("The Enum value '" + proxyType + "' is invalid.");
				}
			}
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	public void setProxyType(int value)
	{
		try
		{
			request.getProxy().setType(value);
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	/**
	 * Case-insensitive inverse of getProxyTypeName using the same literal codes, so the two
	 * methods must change together.
	 */
	public void setProxyTypeName(String value)
	{
		try
		{
			if (value == null)
			{
				throw new ConnectionException("The Enum string value can't be null.");
			}
			else if (value.equalsIgnoreCase("NONE"))
			{
				setProxyType(0);
			}
			else if (value.equalsIgnoreCase("TUNNEL"))
			{
				setProxyType(1);
			}
			else if (value.equalsIgnoreCase("SOCKS4"))
			{
				setProxyType(2);
			}
			else if (value.equalsIgnoreCase("SOCKS5"))
			{
				setProxyType(3);
			}
			else
			{
				throw new ConnectionException("The Enum string value '" + value + "' is invalid.");
			}
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	public String getProxyHost()
	{
		return request.getProxy().getHost();
	}

	public void setProxyHost(String value)
	{
		try
		{
			request.getProxy().setHost(value);
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	public String getProxyUser()
	{
		return request.getProxy().getUser();
	}

	public void setProxyUser(String value)
	{
		try
		{
			request.getProxy().setUser(value);
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	public int getProxyPort()
	{
		return request.getProxy().getPort();
	}

	public void setProxyPort(int value)
	{
		try
		{
			request.getProxy().setPort(value);
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	public String getProxyPassword()
	{
		return request.getProxy().getPassword();
	}

	public void setProxyPassword(String value)
	{
		try
		{
			request.getProxy().setPassword(value);
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	public int getRedirectPolicy()
	{
		return request.getRedirectPolicy();
	}

	/**
	 * Maps 0, 1 and 2 to NEVER, ALWAYS and SAME_SCHEME; any other code ends in
	 * FacebookRuntimeException.
	 */
	public String getRedirectPolicyName()
	{
		try
		{
			int redirectPolicy = getRedirectPolicy();
			switch (redirectPolicy)
			{
				case REDIRECT_NEVER:
				{
					return "NEVER";
				}
				case REDIRECT_ALWAYS:
				{
					return "ALWAYS";
				}
				case REDIRECT_SAME_SCHEME:
				{
					return "SAME_SCHEME";
				}
				default:
				{
					throw new ConnectionException("The Enum value '" + redirectPolicy + "' is invalid.");
				}
			}
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	public void setRedirectPolicy(int value)
	{
		try
		{
			request.setRedirectPolicy(value);
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	/**
	 * Case-insensitive inverse of getRedirectPolicyName; e.g. 'same_scheme' stores
	 * REDIRECT_SAME_SCHEME.
	 */
	public void setRedirectPolicyName(String value)
	{
		try
		{
			if (value == null)
			{
				throw new ConnectionException("The Enum string value can't be null.");
			}
			else if (value.equalsIgnoreCase("NEVER"))
			{
				setRedirectPolicy(REDIRECT_NEVER);
			}
			else if (value.equalsIgnoreCase("ALWAYS"))
			{
				setRedirectPolicy(REDIRECT_ALWAYS);
			}
			else if (value.equalsIgnoreCase("SAME_SCHEME"))
			{
				setRedirectPolicy(REDIRECT_SAME_SCHEME);
			}
			else
			{
				throw new ConnectionException("The Enum string value '" + value + "' is invalid.");
			}
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	/**
	 * Parameter accessors mirror the header ones over request.getParameters(), casting each
	 * element to FormDataPart.
	 */
	public void removeParameterAt(int index)
	{
		request.getParameters().removeElementAt(index);
	}

	public void clearParameters()
	{
		request.getParameters().clear();
	}

	/**
	 * Adds an empty FormDataPart, to be filled by index with setParameterName and
	 * setParameterValue.
	 */
	public void addParameter()
	{
		request.getParameters().add(new FormDataPart());
	}

	public void addParameter(String name, String value)
	{
		request.getParameters().add(new FormDataPart(name, value));
	}

	public int getParameterCount()
	{
		return request.getParameters().size();
	}

	public String getParameterName(int index)
	{
		return ((FormDataPart) request.getParameters().elementAt(index)).getName();
	}

	public void setParameterName(int index, String value)
	{
		try
		{
			((FormDataPart) request.getParameters().elementAt(index)).setName(value);
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	public String getParameterValue(int index)
	{
		return ((FormDataPart) request.getParameters().elementAt(index)).getValue();
	}

	public void setParameterValue(int index, String value)
	{
		try
		{
			((FormDataPart) request.getParameters().elementAt(index)).setValue(value);
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	public String getBody()
	{
		return request.getBody();
	}

	public void setBody(String value)
	{
		try
		{
			request.setBody(value);
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	public boolean isKeepAlive()
	{
		return request.isKeepAlive();
	}

	public String getContentType()
	{
		return request.getContentType();
	}

	public void setAcceptHeader(String value)
	{
		try
		{
			request.setAcceptHeader(value);
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	public String getUserAgent()
	{
		return request.getUserAgent();
	}

	public void setUserAgent(String value)
	{
		try
		{
			request.setUserAgent(value);
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	public String getHostName()
	{
		return request.getHostName();
	}

	public void setHostName(String value)
	{
		try
		{
			request.setHostName(value);
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	/**
	 * File accessors read request.getFiles() by index and cast each element to ListEntry.
	 */
	public int getFileCount()
	{
		return request.getFiles().size();
	}

	public String getFileName(int index)
	{
		return ((ListEntry) request.getFiles().elementAt(index)).getName();
	}

	public void setFileName(int index, String value)
	{
		try
		{
			((ListEntry) request.getFiles().elementAt(index)).setName(value);
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	public String getFilePath(int index)
	{
		return ((ListEntry) request.getFiles().elementAt(index)).getPath();
	}

	public void setFilePath(int index, String value)
	{
		try
		{
			((ListEntry) request.getFiles().elementAt(index)).setPath(value);
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	public String getMultipartBoundary()
	{
		return request.getMultipartBoundary();
	}

	public void setMultipartBoundary(String value)
	{
		try
		{
			request.setMultipartBoundary(value);
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	/**
	 * Each addFile overload builds a ProxyRule from its arguments and passes it to
	 * request.addFile, rewrapping ConnectionException as the setters do.
	 */
	public void addFile()
	{
		try
		{
			request.addFile(new ProxyRule());
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	public void addFile(String filePath, int attachType)
	{
		try
		{
			request.addFile(new ProxyRule(filePath, attachType));
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	public void addFile(String filePath, int attachType, String fileName, String label)
	{
		try
		{
			request.addFile(new ProxyRule(filePath, attachType, fileName, label));
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	/**
	 * Cache properties are read and written on the object that request.getCache() returns on each
	 * call.
	 */
	public int getCacheMode()
	{
		return request.getCache().getMode();
	}

	/**
	 * Mode names reuse the AUTH_ constants 0 to 5, so 3 yields NONE; 6 and above, and negative
	 * values, throw FacebookRuntimeException.
	 */
	public String getCacheModeName()
	{
		try
		{
			int cacheMode = getCacheMode();
			switch (cacheMode)
			{
				case AUTH_BASIC:
				{
					return "BASIC";
				}
				case AUTH_DIGEST:
				{
					return "DIGEST";
				}
				case AUTH_PROPRIETARY:
				{
					return "PROPRIETARY";
				}
				case AUTH_NONE:
				{
					return "NONE";
				}
				case AUTH_NTLM:
				{
					return "NTLM";
				}
				case AUTH_NEGOTIATE:
				{
					return "NEGOTIATE";
				}
				default:
				{
					throw new ConnectionException("The Enum value '" + cacheMode + "' is invalid.");
				}
			}
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	public void setCacheMode(int value)
	{
		try
		{
			request.getCache().setMode(value);
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	/**
	 * Case-insensitive inverse of getCacheModeName over the same six names; OAUTH is not among
	 * them and is rejected.
	 */
	public void setCacheModeName(String value)
	{
		try
		{
			if (value == null)
			{
				throw new ConnectionException("The Enum string value can't be null.");
			}
			else if (value.equalsIgnoreCase("BASIC"))
			{
				setCacheMode(AUTH_BASIC);
			}
			else if (value.equalsIgnoreCase("DIGEST"))
			{
				setCacheMode(AUTH_DIGEST);
			}
			else if (value.equalsIgnoreCase("PROPRIETARY"))
			{
				setCacheMode(AUTH_PROPRIETARY);
			}
			else if (value.equalsIgnoreCase("NONE"))
			{
				setCacheMode(AUTH_NONE);
			}
			else if (value.equalsIgnoreCase("NTLM"))
			{
				setCacheMode(AUTH_NTLM);
			}
			else if (value.equalsIgnoreCase("NEGOTIATE"))
			{
				setCacheMode(AUTH_NEGOTIATE);
			}
			else
			{
				throw new ConnectionException("The Enum string value '" + value + "' is invalid.");
			}
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	public String getCacheKey()
	{
		return request.getCache().getKey();
	}

	public void setCacheKey(String value)
	{
		try
		{
			request.getCache().setKey(value);
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	public int getCacheTtl()
	{
		return request.getCache().getTtl();
	}

	public void setCacheTtl(int value)
	{
		try
		{
			request.getCache().setTtl(value);
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	public String getCacheDir()
	{
		return request.getCache().getDir();
	}

	public void setCacheDir(String value)
	{
		try
		{
			request.getCache().setDir(value);
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	public String getCacheEncoding()
	{
		return request.getCache().getEncoding();
	}

	public void setCacheEncoding(String value)
	{
		try
		{
			request.getCache().setEncoding(value);
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	public String getCharset()
	{
		return request.getCharset();
	}

	public void setCharset(String value)
	{
		try
		{
			request.setCharset(value);
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	public String getContentEncoding()
	{
		return request.getContentEncoding();
	}

	public int getConnectTimeout()
	{
		return request.getConnectTimeout();
	}

	public void setConnectTimeout(int value)
	{
		try
		{
			request.setConnectTimeout(value);
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	public byte[] getBodyBytes()
	{
		return request.getBodyBytes();
	}

	public long getContentLength()
	{
		return request.getContentLength();
	}

	public void setContentLength(long value)
	{
		try
		{
			request.setContentLength(value);
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	public String getLabel()
	{
		return request.getLabel();
	}

	public String getPath()
	{
		return request.getPath();
	}

	public void setPath(String value)
	{
		try
		{
			request.setPath(value);
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	public String getMethod()
	{
		return request.getMethod();
	}

	public void setMethod(String value)
	{
		try
		{
			request.setMethod(value);
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	public void setFormField(String key, String value)
	{
		try
		{
			request.setFormField(key, value);
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	public void addFormField(String key, String value)
	{
		try
		{
			request.addFormField(key, value);
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	/**
	 * Delegates the lookup to the request; a ConnectionException from it surfaces as
	 * FacebookRuntimeException.
	 */
	public String getHeaderByName(String headerName)
	{
		try
		{
			return request.getHeaderByName(headerName);
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	/**
	 * Sends using the settings configured through the methods above; a failure surfaces as
	 * FacebookRuntimeException.
	 */
	public void sendRequest()
	{
		try
		{
			request.sendRequest();
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	/**
	 * This method, clearState and clearAll pass straight to the request's methods of the same
	 * name; how much each one clears is decided there.
	 */
	public void resetRequest()
	{
		try
		{
			request.resetRequest();
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	public void clearState()
	{
		try
		{
			request.clearState();
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	public void clearAll()
	{
		try
		{
			request.clearAll();
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	public void setCookieFile(String value)
	{
		try
		{
			request.setCookieFile(value);
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	/**
	 * Skips the call when request is null.
	 */
	public void closeConnection()
	{
		try
		{
			if (request != null)
			{
				request.closeConnection();
			}
		}
		catch (ConnectionException e)
		{
			throw new FacebookRuntimeException(e);
		}
	}

	/**
	 * Each notify method forwards its arguments unchanged to the matching listener method and
	 * reads the listener field at call time; with no listener the event is dropped.
	 */
	public void notifyStatus(int in, String type)
	{
		if (listener != null)
		{
			listener.onStatus(in, type);
		}
	}

	public void notifyInfo(String infoString, int in, String type)
	{
		if (listener != null)
		{
			listener.onInfo(infoString, in, type);
		}
	}

	public void notifyError(int in, String type)
	{
		if (listener != null)
		{
			listener.onError(in, type);
		}
	}

	public void notifyCode(int code)
	{
		if (listener != null)
		{
			listener.onCode(code);
		}
	}

	public void notifyDetail(int code, String type)
	{
		if (listener != null)
		{
			listener.onDetail(code, type);
		}
	}

	public void notifyPair(String value, String type)
	{
		if (listener != null)
		{
			listener.onPair(value, type);
		}
	}

	public void notifyFlags(String value, boolean[] type)
	{
		if (listener != null)
		{
			listener.onFlags(value, type);
		}
	}

	public void notifyFull(String scheme, String host, String location, String path, String string, boolean flag)
	{
		if (listener != null)
		{
			listener.onFull(scheme, host, location, path, string, flag);
		}
	}

	public void notifyIndex(int index)
	{
		if (listener != null)
		{
			listener.onIndex(index);
		}
	}

	public void notifyTriple(String filename, int in, String contentType)
	{
		if (listener != null)
		{
			listener.onTriple(filename, in, contentType);
		}
	}

	/**
	 * Passes the message array itself, without copying it, so the listener sees the caller's
	 * buffer.
	 */
	public void notifyData(int code, long contentLength, int progress, byte[] message)
	{
		if (listener != null)
		{
			listener.onData(code, contentLength, progress, message);
		}
	}
}
