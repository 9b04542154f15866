/*
 * Exposes the settings and actions of one SmppSession as plain properties and methods. The
 * constructor creates the session and loads its defaults; almost every later call forwards to that
 * session, turning a checked ConnectionException into an unchecked wrapper so callers need no try
 * blocks. Each numeric enum property also has a name form that maps the constants below to strings
 * and back. The session reports events through the fire methods, which pass them to the listener
 * when one is set.
 */
package CalvoTix;

import java.beans.Beans;

public class SmppSettings implements SessionEventSink
{
	/**
	 * Proxy kinds stored by the session's proxy object; getProxyTypeName and setProxyTypeName map
	 * 0 to 3 onto "NONE", "TUNNEL", "SOCKS4" and "SOCKS5".
	 */
	public static final int PROXY_NONE = 0;
	public static final int PROXY_TUNNEL = 1;
	public static final int PROXY_SOCKS4 = 2;
	public static final int PROXY_SOCKS5 = 3;
	/**
	 * Protocol values translated by getProtocolName and setProtocolName to "SMPP" and "CIMD2".
	 */
	public static final int PROTOCOL_SMPP = 0;
	public static final int PROTOCOL_CIMD2 = 1;
	/**
	 * Service types 0 to 7; the name methods use the constant names themselves as strings, so
	 * SERVICE_WAP (5) maps to "SERVICE_WAP".
	 */
	public static final int SERVICE_DEFAULT = 0;
	public static final int SERVICE_CMT = 1;
	public static final int SERVICE_CPT = 2;
	public static final int SERVICE_VMN = 3;
	public static final int SERVICE_VMA = 4;
	public static final int SERVICE_WAP = 5;
	public static final int SERVICE_USSD = 6;
	public static final int SERVICE_CBS = 7;
	/**
	 * Interface versions are the positions 0 to 2, not the digits in their names, so VERSION_50 is
	 * stored as 0.
	 */
	public static final int VERSION_50 = 0;
	public static final int VERSION_34 = 1;
	public static final int VERSION_33 = 2;
	
	/**
	 * Created by the constructor and used by nearly every method; release skips the call when it
	 * is null.
	 */
	private SmppSession session = null;
	/**
	 * May be null; each fire method checks it before calling, so events are dropped while no
	 * listener is set.
	 */
	private SmppListener listener = null;
	
	public SmppSettings()
	{
		// Builds the settings with no listener; one can be attached later with setListener.
		this(null);
	}
	
	public SmppSettings(SmppListener listener)
	{
		this.listener = listener;
		
		// Initialize the session instance.
		try
		{
			// This settings object is passed for both session constructor arguments, which lets
			// the session call back into the fire methods.
			session = new SmppSession(this, this);
			// The session is flagged as initializing while the defaults are applied; the flag is
			// cleared after the try, so a ConnectionException from any default setter skips the
			// remaining defaults but still ends initialization.
			session.initializing = true;
			
			// Tells the session whether java.beans reports a GUI as available in this runtime.
			session.setGuiAvailable(Beans.isGuiAvailable());
			session.setSystemId("");
			session.setPriority(1);
			session.setSystemType("");
			session.setProtocol(PROTOCOL_SMPP);
			session.setAddressRegex("");
			session.setAddressRangeDescription("");
			session.setServiceType(SERVICE_DEFAULT);
			session.setTypeOfNumber(2775);
			session.setSourceAddress("");
			session.setInterfaceVersion(VERSION_50);
			session.setAddressText("");
			session.setAddressLength(60);
			session.setMessageText("");
		}
		catch (ConnectionException ex)
		{
			// Ignored.
		}
		
		// Initiation complete.
		session.initializing = false;
	}
	
	// Sets the event listener.
	public void setListener(SmppListener listener)
	{
		// Replaces the listener; events fired afterwards go to the new one, and null silences
		// them.
		this.listener = listener;
	}
	
	///////////////////////////////////////////////////////////////////////////////
	// Attributes.
	///////////////////////////////////////////////////////////////////////////////
	
	public boolean isSessionActive()
    {
        // Read-only state taken straight from the session.
        return session.isSessionActive();
    }
	
	///////////////////////////////////////////////////////////////////////////////
	// Methods.
	///////////////////////////////////////////////////////////////////////////////
	
	public void connect()
	{
		try
		{
			// A new AuthPolicy is passed on each call; a ConnectionException comes back as the
			// unchecked wrapper.
			session.connect(new AuthPolicy());
		}
		catch (ConnectionException ex)
		{
			throw new FacebookRuntimeException(ex);
		}
	}
	
	////////////////////////////////////////////////////////////////////////////////
	
	public int getProxyType()
    {
		// Read through the session's proxy object each time, so it reflects any earlier
		// setProxyType.
		return session.getProxy().getType();
    }
	
	public String getProxyTypeName()
    {
		try
		{
			// A stored type outside 0 to 3 throws a ConnectionException inside the try, which is
			// wrapped at once, so callers see only the unchecked exception, for example for 7:
			// "The Enum value '7' is invalid.".
			int proxyType = getProxyType();
			switch (proxyType)
			{
				case PROXY_NONE:
					return "NONE";
				case PROXY_TUNNEL:
					return "TUNNEL";
				case PROXY_SOCKS4:
					return "SOCKS4";
				case PROXY_SOCKS5:
					return "SOCKS5";
				default:
					throw new ConnectionException("The Enum value '" + proxyType + "' is invalid.");
			}
		}
		catch (ConnectionException ex)
		{
			throw new FacebookRuntimeException(ex);
		}
    }

    public void setProxyType(int value)
    {
		try
		{
			// No range check is made here; any int reaches the proxy object, and getProxyTypeName
			// then reports an unknown one as invalid.
			session.getProxy().setType(value);
		}
		catch (ConnectionException ex)
		{
			throw new FacebookRuntimeException(ex);
		}
    }
    
    public void setProxyTypeName(String value)
    {
		try
		{
			// Null is tested first because equalsIgnoreCase is called on value; matching ignores
			// case, so "socks5" selects PROXY_SOCKS5 (3).
			if (value == null)
			{
				throw new ConnectionException("The Enum string value can't be null.");
			}
			
			if (value.equalsIgnoreCase("NONE"))
			{
				setProxyType(PROXY_NONE);
			}
			else if (value.equalsIgnoreCase("TUNNEL"))
			{
				setProxyType(PROXY_TUNNEL);
			}
			else if (value.equalsIgnoreCase("SOCKS4"))
			{
				setProxyType(PROXY_SOCKS4);
			}
			else if (value.equalsIgnoreCase("SOCKS5"))
			{
				setProxyType(PROXY_SOCKS5);
			}
			else
			{
				throw new ConnectionException("The Enum string value '" + value + "' is invalid.");
			}
		}
		catch (ConnectionException ex)
		{
			throw new FacebookRuntimeException(ex);
		}
    }

    public String getProxyHost()
    {
        // The proxy getters read directly from the proxy object and need no wrapping since they
        // throw no checked exception.
        return session.getProxy().getHost();
    }

    public void setProxyHost(String value)
    {
		try
		{
			session.getProxy().setHost(value);
		}
		catch (ConnectionException ex)
		{
			throw new FacebookRuntimeException(ex);
		}
    }

    public String getProxyUser()
    {
        return session.getProxy().getUser();
    }

    public void setProxyUser(String value)
    {
		try
		{
			session.getProxy().setUser(value);
		}
		catch (ConnectionException ex)
		{
			throw new FacebookRuntimeException(ex);
		}
    }

    public int getProxyPort()
    {
        return session.getProxy().getPort();
    }

    public void setProxyPort(int value)
    {
		try
		{
			session.getProxy().setPort(value);
		}
		catch (ConnectionException ex)
		{
			throw new FacebookRuntimeException(ex);
		}
    }

    public String getProxyPassword()
    {
        return session.getProxy().getPassword();
    }

    public void setProxyPassword(String value)
    {
		try
		{
			session.getProxy().setPassword(value);
		}
		catch (ConnectionException ex)
		{
			throw new FacebookRuntimeException(ex);
		}
    }
    
    ///////////////////////////////////////////////////////////////////////////////
	// Methods.
	///////////////////////////////////////////////////////////////////////////////
    
    public boolean isConnected()
    {
        // Connection state is taken from the session on every call.
        return session.isConnected();
    }
    
    public String getHost()
    {
        return session.getHost();
    }

    public void setHost(String value)
    {
		try
		{
			// A ConnectionException from the session becomes the unchecked wrapper.
			session.setHost(value);
		}
		catch (ConnectionException ex)
		{
			throw new FacebookRuntimeException(ex);
		}
    }

    public String getSystemId()
    {
        return session.getSystemId();
    }

    public void setSystemId(String value)
    {
		try
		{
			session.setSystemId(value);
		}
		catch (ConnectionException ex)
		{
			throw new FacebookRuntimeException(ex);
		}
    }

    public String getPassword()
    {
        // Only a getter is exposed here; the password is read from the session as it stands.
        return session.getPassword();
    }

    public int getPriority()
    {
        return session.getPriority();
    }

    public String getPriorityName()
    {
    	try
		{
			// Priorities 0 to 3 map to the four MESSAGE_PRIORITY names; setPriority accepts any
			// int, and a value such as 4 makes this getter throw.
			int priority = getPriority();
			switch (priority)
			{
				case 0:
					return "MESSAGE_PRIORITY_LOW";
				case 1:
					return "MESSAGE_PRIORITY_NORMAL";
				case 2:
					return "MESSAGE_PRIORITY_HIGH";
				case 3:
					return "MESSAGE_PRIORITY_URGENT";
				default:
					throw new ConnectionException("The Enum value '" + priority + "' is invalid.");
			}
		}
		catch (ConnectionException ex)
		{
			throw new FacebookRuntimeException(ex);
		}
    }

    public void setPriority(int value)
    {
		try
		{
			session.setPriority(value);
		}
		catch (ConnectionException ex)
		{
			throw new FacebookRuntimeException(ex);
		}
    }
    
    public void setPriorityName(String value)
    {
		try
		{
			if (value == null)
			{
				throw new ConnectionException("The Enum string value can't be null.");
			}
			
			// Case is ignored, so "message_priority_high" stores 2; null or an unknown name
			// throws.
			if (value.equalsIgnoreCase("MESSAGE_PRIORITY_LOW"))
			{
				setPriority(0);
			}
			else if (value.equalsIgnoreCase("MESSAGE_PRIORITY_NORMAL"))
			{
				setPriority(1);
			}
			else if (value.equalsIgnoreCase("MESSAGE_PRIORITY_HIGH"))
			{
				setPriority(2);
			}
			else if (value.equalsIgnoreCase("MESSAGE_PRIORITY_URGENT"))
			{
				setPriority(3);
			}
			else
			{
				throw new ConnectionException("The Enum string value '" + value + "' is invalid.");
			}
		}
		catch (ConnectionException ex)
		{
			throw new FacebookRuntimeException(ex);
		}
    }

    public String getSystemType()
    {
        return session.getSystemType();
    }

    public void setSystemType(String value)
    {
		try
		{
			session.setSystemType(value);
		}
		catch (ConnectionException ex)
		{
			throw new FacebookRuntimeException(ex);
		}
    }

    public int getProtocol()
    {
        return session.getProtocol();
    }

    public String getProtocolName()
    {
		try
		{
			// Only 0 and 1 have names; any other stored protocol throws on this call.
			int protocol = getProtocol();
			switch (protocol)
			{
				case PROTOCOL_SMPP:
					return "SMPP";
				case PROTOCOL_CIMD2:
					return "CIMD2";
				default:
					throw new ConnectionException("The Enum value '" + protocol + "' is invalid.");
			}
		}
		catch (ConnectionException ex)
		{
			throw new FacebookRuntimeException(ex);
		}
    }

    public void setProtocol(int value)
    {
		try
		{
			session.setProtocol(value);
		}
		catch (ConnectionException ex)
		{
			throw new FacebookRuntimeException(ex);
		}
    }

    public void setProtocolName(String value)
    {
		try
		{
			if (value == null)
			{
				throw new ConnectionException("The Enum string value can't be null.");
			}
			
			// Case-insensitive match; "cimd2" stores PROTOCOL_CIMD2 (1).
			if (value.equalsIgnoreCase("SMPP"))
			{
				setProtocol(PROTOCOL_SMPP);
			}
			else if (value.equalsIgnoreCase("CIMD2"))
			{
				setProtocol(PROTOCOL_CIMD2);
			}
			else
			{
				throw new ConnectionException("The Enum string value '" + value + "' is invalid.");
			}
		}
		catch (ConnectionException ex)
		{
			throw new FacebookRuntimeException(ex);
		}
    }

    public void removeAddressRange(int index)
    {
        // Address ranges live in the session's list and are edited in place; index is a position
        // in that list, counted as getAddressRangeCount counts.
        session.getAddressRanges().removeElementAt(index);
    }

    public void clearAddressRanges()
    {
        session.getAddressRanges().clear();
    }

    public void addAddressRange()
    {
        // The three add methods differ only in the AddressRange constructor used: defaults, a
        // value, or a value with a TON.
        session.getAddressRanges().add(new AddressRange());
    }
    
    public void addAddressRangeText(String value)
	{
		session.getAddressRanges().add(new AddressRange(value));
	}
    
    public void addAddressRangeWithTon(String value, int ton)
    {
        session.getAddressRanges().add(new AddressRange(value, ton));
    }

    public int getAddressRangeCount()
    {
        return session.getAddressRanges().size();
    }

    public String getAddressRange(int index)
    {
        // Returns the value of the range at index; setAddressRange and setAddressRangeTon change
        // that same object rather than replacing it.
        return session.getAddressRanges().elementAt(index).getValue();
    }

    public void setAddressRange(int index, String value)
    {
		try
		{
			session.getAddressRanges().elementAt(index).setValue(value);
		}
		catch (ConnectionException ex)
		{
			throw new FacebookRuntimeException(ex);
		}
    }

    public int getAddressRangeTon(int index)
    {
        return session.getAddressRanges().elementAt(index).getTon();
    }

    public void setAddressRangeTon(int index, int ton)
    {
		try
		{
			session.getAddressRanges().elementAt(index).setTon(ton);
		}
		catch (ConnectionException ex)
		{
			throw new FacebookRuntimeException(ex);
		}
    }

    public String getAddressRegex()
    {
        return session.getAddressRegex();
    }

    public void setAddressRegex(String value)
    {
		try
		{
			session.setAddressRegex(value);
		}
		catch (ConnectionException ex)
		{
			throw new FacebookRuntimeException(ex);
		}
    }

    public String getAddressRangeDescription()
    {
        return session.getAddressRangeDescription();
    }

    public void setAddressRangeDescription(String value)
    {
		try
		{
			session.setAddressRangeDescription(value);
		}
		catch (ConnectionException ex)
		{
			throw new FacebookRuntimeException(ex);
		}
    }

    public int getServiceType()
    {
        return session.getServiceType();
    }

    public String getServiceTypeName()
    {
		try
		{
			// Maps 0 to 7 onto the service names; other stored values throw.
			int serviceType = getServiceType();

			switch (serviceType)
			{
				case SERVICE_DEFAULT:
					return "SERVICE_DEFAULT";
				case SERVICE_CMT:
					return "SERVICE_CMT";
				case SERVICE_CPT:
					return "SERVICE_CPT";
				case SERVICE_VMN:
					return "SERVICE_VMN";
				case SERVICE_VMA:
					return "SERVICE_VMA";
				case SERVICE_WAP:
					return "SERVICE_WAP";
				case SERVICE_USSD:
					return "SERVICE_USSD";
				case SERVICE_CBS:
					return "SERVICE_CBS";
				default:
					throw new ConnectionException("The Enum value '" + serviceType + "' is invalid.");
			}
		}
		catch (ConnectionException ex)
		{
			throw new FacebookRuntimeException(ex);
		}
    }

    public void setServiceType(int value)
    {
		try
		{
			session.setServiceType(value);
		}
		catch (ConnectionException ex)
		{
			throw new FacebookRuntimeException(ex);
		}
    }

    public void setServiceTypeName(String value)
    {
		try
		{
			if (value == null)
			{
				throw new ConnectionException("The Enum string value can't be null.");
			}
			
			// Name matching ignores case; the accepted names are the constant names themselves.
			if (value.equalsIgnoreCase("SERVICE_DEFAULT"))
			{
				setServiceType(SERVICE_DEFAULT);
			}
			else if (value.equalsIgnoreCase("SERVICE_CMT"))
			{
				setServiceType(SERVICE_CMT);
			}
			else if (value.equalsIgnoreCase("SERVICE_CPT"))
			{
				setServiceType(SERVICE_CPT);
			}
			else if (value.equalsIgnoreCase("SERVICE_VMN"))
			{
				setServiceType(SERVICE_VMN);
			}
			else if (value.equalsIgnoreCase("SERVICE_VMA"))
			{
				setServiceType(SERVICE_VMA);
			}
			else if (value.equalsIgnoreCase("SERVICE_WAP"))
			{
				setServiceType(SERVICE_WAP);
			}
			else if (value.equalsIgnoreCase("SERVICE_USSD"))
			{
				setServiceType(SERVICE_USSD);
			}
			else if (value.equalsIgnoreCase("SERVICE_CBS"))
			{
				setServiceType(SERVICE_CBS);
			}
			else
			{
				throw new ConnectionException("The Enum string value '" + value + "' is invalid.");
			}
		}
		catch (ConnectionException ex)
		{
			throw new FacebookRuntimeException(ex);
		}
    }

    public int getTypeOfNumber()
    {
        return session.getTypeOfNumber();
    }

    public void setTypeOfNumber(int value)
    {
		try
		{
			session.setTypeOfNumber(value);
		}
		catch (ConnectionException ex)
		{
			throw new FacebookRuntimeException(ex);
		}
    }

    public String getSourceAddress()
    {
        return session.getSourceAddress();
    }

    public void setSourceAddress(String value)
    {
		try
		{
			session.setSourceAddress(value);
		}
		catch (ConnectionException ex)
		{
			throw new FacebookRuntimeException(ex);
		}
    }

    public int getInterfaceVersion()
    {
        return session.getInterfaceVersion();
    }
    
    public String getInterfaceVersionName()
    {
		try
		{
			// Translates 0 to 2 to the version names; any other stored value throws.
			int version = getInterfaceVersion();
			switch (version)
			{
				case VERSION_50:
					return "VERSION_50";
				case VERSION_34:
					return "VERSION_34";
				case VERSION_33:
					return "VERSION_33";
				default:
					throw new ConnectionException("The Enum value '" + version + "' is invalid.");
			}
		}
		catch (ConnectionException ex)
		{
			throw new FacebookRuntimeException(ex);
		}
    }

    public void setInterfaceVersion(int value)
    {
		try
		{
			session.setInterfaceVersion(value);
		}
		catch (ConnectionException ex)
		{
			throw new FacebookRuntimeException(ex);
		}
    }

    public void setInterfaceVersionName(String value)
    {
		try
		{
			if (value == null)
			{
				throw new ConnectionException("The Enum string value can't be null.");
			}
			
			// "version_34" stores VERSION_34, which is 1.
			if (value.equalsIgnoreCase("VERSION_50"))
			{
				setInterfaceVersion(VERSION_50);
			}
			else if (value.equalsIgnoreCase("VERSION_34"))
			{
				setInterfaceVersion(VERSION_34);
			}
			else if (value.equalsIgnoreCase("VERSION_33"))
			{
				setInterfaceVersion(VERSION_33);
			}
			else
			{
				throw new ConnectionException("The Enum string value '" + value + "' is invalid.");
			}
		}
		catch (ConnectionException ex)
		{
			throw new FacebookRuntimeException(ex);
		}
    }

    public String getAddressText()
    {
        return session.getAddressText();
    }
    
    public void setAddressText(String value)
    {
		try
		{
			session.setAddressText(value);
		}
		catch (ConnectionException ex)
		{
			throw new FacebookRuntimeException(ex);
		}
    }
    
    public int getAddressLength()
    {
        return session.getAddressLength();
    }
    
    public void setAddressLength(int value)
    {
		try
		{
			session.setAddressLength(value);
		}
		catch (ConnectionException ex)
		{
			throw new FacebookRuntimeException(ex);
		}
    }

    public String getMessageText()
    {
        return session.getMessageText();
    }

    public void setMessageText(String value)
    {
		try
		{
			session.setMessageText(value);
		}
		catch (ConnectionException ex)
		{
			throw new FacebookRuntimeException(ex);
		}
    }
    
    public void setMessagePart(int index, String value)
    {
		try
		{
			// Sets one part of the message by index through the session.
			session.setMessagePart(index, value);
		}
		catch (ConnectionException ex)
		{
			throw new FacebookRuntimeException(ex);
		}
    }

    public void setMessageId(String value)
    {
		try
		{
			session.setMessageId(value);
		}
		catch (ConnectionException ex)
		{
			throw new FacebookRuntimeException(ex);
		}
    }

    public void reset()
    {
		try
		{
			// Delegates to the session's reset, wrapping a ConnectionException.
			session.reset();
		}
		catch (ConnectionException ex)
		{
			throw new FacebookRuntimeException(ex);
		}
    }

    public void setDestination(String value)
    {
		try
		{
			session.setDestination(value);
		}
		catch (ConnectionException ex)
		{
			throw new FacebookRuntimeException(ex);
		}
    }

    public String getCustomField(String name)
    {
		try
		{
			// Reads are wrapped as well, because the session's getter may throw
			// ConnectionException.
			return session.getCustomField(name);
		}
		catch (ConnectionException ex)
		{
			throw new FacebookRuntimeException(ex);
		}
    }

    public void setCustomField(String name, String value)
    {
		try
		{
			session.setCustomField(name, value);
		}
		catch (ConnectionException ex)
		{
			throw new FacebookRuntimeException(ex);
		}
    }

    public void open()
    {
		try 
		{
			// open, startReceiving and stop each forward to the session method of the same name.
			session.open();
		}
		catch (ConnectionException ex)
		{
			throw new FacebookRuntimeException(ex);
		}
    }
    
    public void startReceiving()
    {
		try 
		{
			session.startReceiving();
		}
		catch (ConnectionException ex)
		{
			throw new FacebookRuntimeException(ex);
		}
    }

    public void stop()
    {
		try 
		{
			session.stop();
		}
		catch (ConnectionException ex)
		{
			throw new FacebookRuntimeException(ex);
		}
    }

    public void sendRaw(String address, String data)
    {
		try
		{
			session.sendRaw(address, data);
		}
		catch (ConnectionException ex)
		{
			throw new FacebookRuntimeException(ex);
		}
    }
    
    public byte[] encodeBytes(int encoding, byte[] data)
    {
		try
		{
			// encoding is passed unchanged to the session, which picks how data is encoded.
			return session.encodeBytes(encoding, data);
		}
		catch (ConnectionException ex)
		{
			throw new FacebookRuntimeException(ex);
		}
    }

    public String decodeBytes(byte[] data)
    {
		try
		{
			// Decoding and text encoding also run in the session and are only wrapped here.
			return session.decodeBytes(data);
		}
		catch (ConnectionException ex)
		{
			throw new FacebookRuntimeException(ex);
		}
    }

    public String encodeText(String text)
    {
		try
		{
			return session.encodeText(text);
		}
		catch (ConnectionException ex)
		{
			throw new FacebookRuntimeException(ex);
		}
    }
    
    // Resource release method.
	public void release()
	{
		try 
		{
			// Guarded so it can run even when no session was created.
			if (session != null)
			{
				session.release();
			}
		}
		catch (ConnectionException ex)
		{
			throw new FacebookRuntimeException(ex);
		}
	}
	
	// Internal fireXXX methods.
	
	public void fireEvent(int code, String text)
	{
		// The fire methods are called from the session side and forward their arguments unchanged
		// to the matching listener method.
		if (listener != null)
		{
			listener.onEvent(code, text);
		}
	}
	
	public void fireEventWithCode(String code, int cls, String text)
	{
		if (listener != null)
		{
			listener.onEventWithCode(code, cls, text);
		}
	}
	
	/**
	 * The int parameter session hides the session field, so inside this method session is the
	 * number passed in.
	 */
	public void fireStatus(int session, String text)
	{
		if (listener != null)
		{
			listener.onStatus(session, text);
		}
	}
	
	public void fireError(int code, String text)
	{
		if (listener != null)
		{
			listener.onError(code, text);
		}
	}
	
	public void fireSubmit(String source, String destination, String messageId, String systemMessageId, int sourceTON, int sourceNPI,
		int destinationTON, String destinationList, int[] partSequence)
	{
		if (listener != null)
		{
			// All nine submit values, partSequence included, go to the listener as received.
			listener.onSubmit(source, destination, messageId, systemMessageId, sourceTON, sourceNPI, destinationTON, destinationList, partSequence);
		}
	}

	public void fireDeliver(String messageId, int index, int code, String status)
	{
		if (listener != null)
		{
			listener.onDeliver(messageId, index, code, status);
		}
	}
	
	public void fireRaw(int mode, byte[] data, int sequenceNumber, int commandId, String commandStatus, String messageId, int length)
	{
		if (listener != null)
		{
			listener.onRaw(mode, data, sequenceNumber, commandId, commandStatus, messageId, length);
		}
	}

	public void fireClose()
	{
		// A close notice reaches only a listener that is set at the moment it fires.
		if (listener != null)
		{
			listener.onClose();
		}
	}
}
