package CalvoTix;

import java.beans.Beans;

/**
  * Represents a class for binding, searching, retrieving and setting of objects, 
  * attributes, and values of an LDAP based directory service.
  */
public class LdapSettings implements SettingsApi {
	/**
	  * Get the Enum constant AUTH_SIMPLE.						
	  * @type int.
	  */
	public static final int AUTH_SIMPLE = 0;
	/**
	  * Get the Enum constant AUTH_DIGEST_MD5.						
	  * @type int.
	  */
	public static final int AUTH_DIGEST_MD5 = 1;
	/**
	  * Get the Enum constant AUTH_NEGOTIATE.						
	  * @type int.
	  */
	public static final int AUTH_NEGOTIATE = 2;
	/**
	  * Get the Enum constant AUTH_KERBEROS.						
	  * @type int.
	  */
	public static final int AUTH_KERBEROS = 6;
	/**
	  * Get the Enum constant PROXY_NONE.						
	  * @type int.
	  */
	public static final int PROXY_NONE = 0;
	/**
	  * Get the Enum constant PROXY_TUNNEL.						
	  * @type int.
	  */
	public static final int PROXY_TUNNEL = 1;
	/**
	  * Get the Enum constant PROXY_SOCKS4.						
	  * @type int.
	  */
	public static final int PROXY_SOCKS4 = 2;
	/**
	  * Get the Enum constant PROXY_SOCKS5.						
	  * @type int.
	  */
	public static final int PROXY_SOCKS5 = 3;
	/**
	  * Get the Enum constant SCOPE_BASE_OBJECT.						
	  * @type int.
	  */
	public static final int SCOPE_BASE_OBJECT = 0;
	/**
	  * Get the Enum constant SCOPE_SINGLE_LEVEL.						
	  * @type int.
	  */
	public static final int SCOPE_SINGLE_LEVEL = 1;
	/**
	  * Get the Enum constant SCOPE_WHOLE_SUBTREE.						
	  * @type int.
	  */
	public static final int SCOPE_WHOLE_SUBTREE = 2;

	private ConnectionConfig connection = null;

	private ConnectionListener listener = null;

	
	/**
	  *
	  * Initializes new instance of the LdapSettings class.
	  */
	public LdapSettings() {
		this((ConnectionListener)null);
	}

	/**
	  *
	  * Initializes new instance of the LdapSettings class.
	  * @param listener the events listener.
	  */
	public LdapSettings(ConnectionListener listener) {
		this.listener = listener;
		
		try {
			connection = new ConnectionConfig(this, this);
			// Flag the config as being initialized while the defaults are applied.
			connection.initializing = true;
			connection.setGuiAvailable(Beans.isGuiAvailable());
			connection.setAuthType(0);
			connection.setHost("");
			connection.setFlags(0);
			connection.setFollowReferrals(0);
			connection.setMultiValued(true);
			connection.setSearchScope(2);
			connection.setSizeLimit(0);
			connection.setTimeLimit(0);
			connection.setAttributeFilter("");
			connection.setCharset("");
			connection.setTimeout(60);
		} catch (ConfigException e) {
			// Ignore error.
		}
		connection.initializing = false;
	}

	
	/**
	  * Sets a events listener.
	  * @param listener the events listener.
	  */
	public void setListener(ConnectionListener listener) {
		this.listener = listener;
	}

	/**
	  * Gets a value that indicates whether the connection is currently established.
	  */
	public boolean isConnected() {
		return connection.isConnected();
	}

	/**
	  * Establishes or terminates the connection.
	  * @throws ConfigRuntimeException if the method fails.
	  */
	public void setActive(boolean active) {
		try {
        	connection.setActive(active);
       } catch (ConfigException e) {
            throw new ConfigRuntimeException(e);
        }
	}

	/**
	  * Removes one attribute entry from the array. 				
	  * @param index the index.
	  */
	public void removeAttribute(int index) {
		connection.getAttributes().removeElementAt(index);
	}

	/**
	  * Removes all attribute entries from the array. 				
	  */
	public void clearAttributes() {
		connection.getAttributes().clear();
	}

	/**
	  * Adds one attribute entry to the array. 				
	  */
	public void addAttribute() {
		connection.getAttributes().add(new AttributeEntry());
	}

	/**
	  * Adds one attribute entry to the array. 				
	  * @param name the attribute name.
	  */
	public void addAttribute(String name) {
		connection.getAttributes().add(new AttributeEntry(name));
	}

	/**
	  * Adds one attribute entry to the array. 				
	  * @param name the attribute name.
	  * @param value the attribute text value to set.
	  */
	public void addAttribute(String name, String value) {
		connection.getAttributes().add(new AttributeEntry(name, value));
	}

	/**
	  * Adds one attribute entry to the array. 				
	  * @param name the attribute name.
	  * @param value the attribute value.
	  * @param type the attribute modification type.
	  */
	public void addAttribute(String name, String value, int type) {
		connection.getAttributes().add(new AttributeEntry(name, value, type));
	}

	/**
	  * Gets a value that indicates the number of attribute entries/items. 				
	  */
	public int getAttributeCount() {
		return connection.getAttributes().size();
	}

	/**
	  * Gets a value that indicates the attribute name. 				
 	  * @param index the index.
      */
	public String getAttributeName(int index) {
		return ((AttributeEntry)connection.getAttributes().elementAt(index)).getName();
	}

	/**
	  * Sets a value that indicates the attribute name. 				
	  * @param index the index.
 	  * @param name the attribute name.
      */
	public void setAttributeName(int index, String name) {
		try {
			((AttributeEntry)connection.getAttributes().elementAt(index)).setName(name);
		} catch (ConfigException e) {
            throw new ConfigRuntimeException(e);
        }
	}

	/**
	  * Gets a value that indicates the modification type of the attribute entry. 				
 	  * @param index the index.
      */
	public int getAttributeType(int index) {
		return ((AttributeEntry)connection.getAttributes().elementAt(index)).getType();
	}

	/**
	  * Sets a value that indicates the modification type of the attribute entry. 				
 	  * @param index the index.
	  * @param type the attribute entry modification type.
     */
	public void setAttributeType(int index, int type) {
		try {
			((AttributeEntry)connection.getAttributes().elementAt(index)).setType(type);
		} catch (ConfigException e) {
            throw new ConfigRuntimeException(e);
        }
	}

	/**
	  * Gets the attribute value. 				
	  * @param index the index.
      */
	public byte[] getAttributeValue(int index) {
		return ((AttributeEntry)connection.getAttributes().elementAt(index)).getValue();
	}

	/**
	  * Sets the attribute value. 				
 	  * @param index the index.
	  * @param value the attribute value to set.
      */
	public void setAttributeValue(int index, byte[] value) {
		try {
			((AttributeEntry)connection.getAttributes().elementAt(index)).setValue((value != null) ? value.clone() : null);
		} catch (ConfigException e) {
            throw new ConfigRuntimeException(e);
        }
	}

	/**
	  * Sets the attribute value. 				
 	  * @param index the index.
	  * @param buffer the attribute value to set.
	  * @param start the start position within the byte array.
	  * @param length the length to set.
      */
	public void setAttributeRange(int index, byte[] buffer, int start, int length) {
		try {
			((AttributeEntry)connection.getAttributes().elementAt(index)).setValue(ByteArrayUtil.copyRange(buffer, start, length));
		} catch (ConfigException e) {
            throw new ConfigRuntimeException(e);
        }
	}

	/**
	  * Sets the attribute value as string. 				
 	  * @param index the index.
	  * @param value the string value to set.
      */
	public void setAttributeText(int index, String value) {
		try {
			((AttributeEntry)connection.getAttributes().elementAt(index)).setValue(value.getBytes());
		} catch (ConfigException e) {
            throw new ConfigRuntimeException(e);
        }
	}

	/**
	  * Gets a value that indicates the authentication type.
	  */
	public int getAuthType() {
		return connection.getAuthType();
	}

	/**
	  * Gets a value that indicates the authentication type.
	  */
	public String getAuthTypeName() {
		try {
			int authType = getAuthType();
			switch (authType) {
				case AUTH_SIMPLE: return "SIMPLE";
				case AUTH_DIGEST_MD5: return "DIGEST_MD5";
				case AUTH_NEGOTIATE: return "NEGOTIATE";
				case AUTH_KERBEROS: return "KERBEROS";
				default: throw new ConfigException("The Enum value '" + authType + "' is invalid.");
			}
		} catch (ConfigException e) {
            throw new ConfigRuntimeException(e);
        }
	}

	/**
	  * Sets a value that indicates the authentication type.
	  */
	public void setAuthType(int authType) {
		try {
        	connection.setAuthType(authType);
		} catch (ConfigException e) {
            throw new ConfigRuntimeException(e);
        }
	}

	/**
	  * Sets a value that indicates the authentication type.
	  */
	public void setAuthTypeName(String authType) {
		try {
			if (authType == null)
			{
				throw new ConfigException("The Enum string value can't be null.");
			}
			
			else if (authType.equalsIgnoreCase("SIMPLE")) 
			{
				setAuthType(0);
			} 
			else if (authType.equalsIgnoreCase("DIGEST_MD5")) 
			{
				setAuthType(1);
			} 
			else if (authType.equalsIgnoreCase("NEGOTIATE")) 
			{
				setAuthType(2);
			} 
			else if (authType.equalsIgnoreCase("KERBEROS")) 
			{
				setAuthType(6);
			} 
			else
			{
				throw new ConfigException("The Enum string value '" + authType + "' is invalid.");
			}
		} catch (ConfigException e) {
            throw new ConfigRuntimeException(e);
        }
	}

	/**
	  * Gets a value that indicates whether any server certificate is trusted.
	  */
	public boolean isTrustAll() {
		return connection.isTrustAll();
	}

	/**
	  * Sets a value that indicates whether any server certificate is trusted.
 	  * @param value the trust setting.
	  */
	public void setTrustAll(boolean value) {
		try {
        	connection.setTrustAll(value);
		} catch (ConfigException e) {
            throw new ConfigRuntimeException(e);
        }
	}

	/**
	  * Gets a value that indicates whether to use SSL.
	  */
	public boolean isSsl() {
		return connection.isSsl();
	}

	/**
	  * Sets a value that indicates whether to use SSL.
	  * @param value the SSL setting.
	  */
	public void setSsl(boolean value) {
		try {
        	connection.setSsl(value);
		} catch (ConfigException e) {
            throw new ConfigRuntimeException(e);
        }
	}

	/**
	  * Gets a value that indicates the name or network address of the host.
	  */
	public String getHost() {
		return connection.getHost();
	}

	/**
	  * Sets a value that indicates the name or network address of the host.
	  * @param value the host.
	  */
	public void setHost(String value) {
		try {
        	connection.setHost(value);
		} catch (ConfigException e) {
            throw new ConfigRuntimeException(e);
        }
	}

	/**
	  * Adds a new AuthPolicy handler to the connection. 				
	  */
	public void addHandler() {
		try {
        	connection.addHandler(new AuthPolicy());
		} catch (ConfigException e) {
            throw new ConfigRuntimeException(e);
        }
	}

	/**
	  * Gets a value that indicates the firewall type. 				
	  */
	public int getProxyType() {
		return connection.getProxy().getType();
	}

	/**
	  * Gets a value that indicates the firewall type. 				
	  */
	public String getProxyTypeName() {
		try {
			int proxyType = getProxyType();
			switch (proxyType) {
				case PROXY_NONE: return "NONE";
				case PROXY_TUNNEL: return "TUNNEL";
				case PROXY_SOCKS4: return "SOCKS4";
				case PROXY_SOCKS5: return "SOCKS5";
				default: throw new ConfigException("The Enum value '" + proxyType + "' is invalid.");
			}
		} catch (ConfigException e) {
            throw new ConfigRuntimeException(e);
        }
	}

	/**
	  * Sets a value that indicates the firewall type. 				
	  * @param value the firewall type. Valid values are: 
	  * <ul>
	  * <li>0: NONE</li>	
	  * <li>1: TUNNEL</li>	
	  * <li>2: SOCKS4</li>	
	  * <li>3: SOCKS5</li>	
	  * </ul>
	  */
	public void setProxyType(int value) {
		try {
        	connection.getProxy().setType(value);
		} catch (ConfigException e) {
            throw new ConfigRuntimeException(e);
        }
	}

	/**
	  * Sets a value that indicates the firewall type. 				
	  * @param value the firewall type. Valid values are: 
	  * <ul>
	  * <li>NONE</li>	
	  * <li>TUNNEL</li>	
	  * <li>SOCKS4</li>	
	  * <li>SOCKS5</li>	
	  * </ul>
	  */
	public void setProxyTypeName(String value) {
		try {
			if (value == null)
			{
				throw new ConfigException("The Enum string value can't be null.");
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
				throw new ConfigException("The Enum string value '" + value + "' is invalid.");
			}
		} catch (ConfigException e) {
            throw new ConfigRuntimeException(e);
        }
	}

	/**
	  * Gets a value that indicates the host name or IP address of the firewall host.
	  */
	public String getProxyHost() {
		return connection.getProxy().getHost();
	}

	/**
	  * Sets a value that indicates the host name or IP address of the firewall host.
	  * @param value the host.
	  */
	public void setProxyHost(String value) {
		try {
        	connection.getProxy().setHost(value);
		} catch (ConfigException e) {
            throw new ConfigRuntimeException(e);
        }
	}

	/**
	  * Gets a value that indicates the user for authentication on the firewall host.
	  */
	public String getProxyUser() {
		return connection.getProxy().getUser();
	}

	/**
	  * Sets a value that indicates the user for authentication on the firewall host.
	  * @param value the user.
	  */
	public void setProxyUser(String value) {
		try {
        	connection.getProxy().setUser(value);
		} catch (ConfigException e) {
            throw new ConfigRuntimeException(e);
        }
	}

	/**
	  * Gets a value that indicates the port on the firewall host to use for the connection.
	  */
	public int getProxyPort() {
		return connection.getProxy().getPort();
	}

	/**
	  * Sets a value that indicates the port on the firewall host to use for the connection.
	  * @param value the port.
	  */
	public void setProxyPort(int value) {
		try {
        	connection.getProxy().setPort(value);
		} catch (ConfigException e) {
            throw new ConfigRuntimeException(e);
        }
	}

	/**
	  * Gets a value that indicates the password for authentication on the firewall host.
	  */
	public String getProxyPassword() {
		return connection.getProxy().getPassword();
	}

	/**
	  * Sets a value that indicates the password for authentication on the firewall host.
	  * @param value the password.
	  */
	public void setProxyPassword(String value) {
		try {
        	connection.getProxy().setPassword(value);
		} catch (ConfigException e) {
            throw new ConfigRuntimeException(e);
        }
	}

	/**
	  * Gets a value that indicates the support of paging retrieval.
	  */
	public boolean isPaging() {
		return connection.isPaging();
	}

	/**
	  * Gets a value that indicates the timeout.
	  */
	public int getTimeout() {
		return connection.getTimeout();
	}

	/**
	  * Sets a value that indicates the timeout.
 	  * @param value the new timeout.
	  */
	public void setTimeout(int value) {
		try {
        	connection.setTimeout(value);
		} catch (ConfigException e) {
            throw new ConfigRuntimeException(e);
        }
	}

	/**
	  * Gets a value that indicates the base dn for binding and searching.
	  */
	public String getBaseDn() {
		return connection.getBaseDn();
	}

	/**
	  * Sets a value that indicates the base dn for binding and searching.
 	  * @param value the new dn.
	  */
	public void setBaseDn(String value) {
		try {
        	connection.setBaseDn(value);
		} catch (ConfigException e) {
            throw new ConfigRuntimeException(e);
        }
	}

	/**
	  * Gets a value that indicates the page limit to use for search data retrievals.
	  */
	public int getPageLimit() {
		return connection.getPageLimit();
	}
	
	/**
	 * Sets a value that indicates the page limit to use for search data retrievals.
	 * @param value the new page limit.
	 */
	public void setPageLimit(int value) {
		try {
			connection.setPageLimit(value);
		} catch (ConfigException e) {
            throw new ConfigRuntimeException(e);
        }
	}

	/**
	  * Gets a value that indicates the scope.
	  */
	public int getScope() {
		return connection.getScope();
	}

	/**
	  * Sets a value that indicates the flags.
 	  * @param value the new flags.
	  */
	public void setFlags(int value) {
		try {
        	connection.setFlags(value);
		} catch (ConfigException e) {
            throw new ConfigRuntimeException(e);
        }
	}

	/**
	  * Gets a value that indicates the filter expression to use to select entries for retrieval.
	  */
	public String getFilter() {
		return connection.getFilter();
	}

	/**
	  * Sets a value that indicates the filter expression to use to select entries for retrieval.
 	  * @param value the new filter expression.
	  */
	public void setFilter(String value) {
		try {
        	connection.setFilter(value);
		} catch (ConfigException e) {
            throw new ConfigRuntimeException(e);
        }
	}

	/**
	  * Gets a value that indicates the number of server referrals.
	  */
	public int getReferralCount() {
		return connection.getReferrals().size();
	}

	/**
	  * Gets a value that indicates the URL of the referral.
 	  * @param index the index.
	  */
	public String getReferralUrl(int index) {
		return ((ReferralEntry)connection.getReferrals().elementAt(index)).getUrl();
	}

	/**
	  * Gets a value that indicates the dereference policy.
	  */
	public int getDerefPolicy() {
		return connection.getDerefPolicy();
	}

	/**
	  * Gets a value that indicates the Root DN.
	  */
	public String getRootDn() {
		return connection.getRootDn();
	}

	/**
	  * Gets a value that indicates the bind DN.
	  */
	public String getBindDn() {
		return connection.getBindDn();
	}

	/**
	  * Gets a value that indicates when referrals are followed.
	  */
	public int getFollowReferrals() {
		return connection.getFollowReferrals();
	}

	/**
	  * Gets a value that indicates when referrals are followed.
	  */
	public String getFollowReferralsName() {
		try {
			int followReferrals = getFollowReferrals();
			switch (followReferrals) {
				case 0: return "NEVER";
				case 1: return "IN_SEARCHING";
				case 2: return "FINDING_BASE_OBJECT";
				case 3: return "ALWAYS";
				default: throw new ConfigException("The Enum value '" + followReferrals + "' is invalid.");
			}
		} catch (ConfigException e) {
            throw new ConfigRuntimeException(e);
        }
	}

	/**
	  * Sets a value that indicates when referrals are followed.
	  * @param value the policy.
	  */
	public void setFollowReferrals(int value) {
		try {
        	connection.setFollowReferrals(value);
		} catch (ConfigException e) {
            throw new ConfigRuntimeException(e);
        }
	}

	/**
	  * Sets a value that indicates when referrals are followed.
 	  * @param value the policy name.
	  */
	public void setFollowReferralsName(String value) {
		try {
			if (value == null)
			{
				throw new ConfigException("The Enum string value can't be null.");
			}
			
			else if (value.equalsIgnoreCase("NEVER")) 
			{
				setFollowReferrals(0);
			} 
			else if (value.equalsIgnoreCase("IN_SEARCHING")) 
			{
				setFollowReferrals(1);
			} 
			else if (value.equalsIgnoreCase("FINDING_BASE_OBJECT")) 
			{
				setFollowReferrals(2);
			} 
			else if (value.equalsIgnoreCase("ALWAYS")) 
			{
				setFollowReferrals(3);
			} 
			else
			{
				throw new ConfigException("The Enum string value '" + value + "' is invalid.");
			}
		} catch (ConfigException e) {
            throw new ConfigRuntimeException(e);
        }
	}

	/**
	  * Gets a value that indicates whether it is search for multivalued attributes.
	  */
	public boolean isMultiValued() {
		return connection.isMultiValued();
	}

	/**
	  * Sets a value that indicates whether it is search for multivalued attributes.
 	  * @param value the value.
	  */
	public void setMultiValued(boolean value) {
		try {
			connection.setMultiValued(value);
		} catch (ConfigException e) {
            throw new ConfigRuntimeException(e);
        }
	}

	/**
	  * Gets a value that indicates the search scope.
	  */
	public int getSearchScope() {
		return connection.getSearchScope();
	}

	/**
	  * Gets a value that indicates the search scope.
	  */
	public String getSearchScopeName() {
		try {
			int searchScope = getSearchScope();
			switch (searchScope) {
				case SCOPE_BASE_OBJECT: return "BASE_OBJECT";
				case SCOPE_SINGLE_LEVEL: return "SINGLE_LEVEL";
				case SCOPE_WHOLE_SUBTREE: return "WHOLE_SUBTREE";
				default: throw new ConfigException("The Enum value '" + searchScope + "' is invalid.");
			}
		} catch (ConfigException e) {
            throw new ConfigRuntimeException(e);
        }
	}

	/**
	  * Sets a value that indicates the search scope.
 	  * @param value the scope.
	  */
	public void setSearchScope(int value) {
		try {
        	connection.setSearchScope(value);
		} catch (ConfigException e) {
            throw new ConfigRuntimeException(e);
        }
	}

	/**
	  * Sets a value that indicates the search scope.
 	  * @param value the scope.
	  */
	public void setSearchScopeName(String value) {
		try {
			if (value == null)
			{
				throw new ConfigException("The Enum string value can't be null.");
			}
			
			else if (value.equalsIgnoreCase("BASE_OBJECT")) 
			{
				setSearchScope(0);
			} 
			else if (value.equalsIgnoreCase("SINGLE_LEVEL")) 
			{
				setSearchScope(1);
			} 
			else if (value.equalsIgnoreCase("WHOLE_SUBTREE")) 
			{
				setSearchScope(2);
			} 
			else
			{
				throw new ConfigException("The Enum string value '" + value + "' is invalid.");
			}
		} catch (ConfigException e) {
            throw new ConfigRuntimeException(e);
        }
	}

	/**
	  * Gets a value that indicates the maximum number of result items in search.
	  */
	public int getSizeLimit() {
		return connection.getSizeLimit();
	}

	/**
	  * Sets a value that indicates the maximum number of result items in search.
 	  * @param value the limit.
	  */
	public void setSizeLimit(int value) {
		try {
        	connection.setSizeLimit(value);
		} catch (ConfigException e) {
            throw new ConfigRuntimeException(e);
        }
	}

	/**
	  * Gets a value that indicates the search timeout limit.
	  */
	public int getTimeLimit() {
		return connection.getTimeLimit();
	}

	/**
	  * Sets a value that indicates the search timeout limit.
 	  * @param value the timeout.
	  */
	public void setTimeLimit(int value) {
		try {
        	connection.setTimeLimit(value);
		} catch (ConfigException e) {
            throw new ConfigRuntimeException(e);
        }
	}

	/**
	  * Gets a value that indicates the attribute filter.
	  */
	public String getAttributeFilter() {
		return connection.getAttributeFilter();
	}

	/**
	  * Sets a value that indicates the attribute filter.
 	  * @param value the filter.
	  */
	public void setAttributeFilter(String value) {
		try {
        	connection.setAttributeFilter(value);
		} catch (ConfigException e) {
            throw new ConfigRuntimeException(e);
        }
	}

	/**
	  * Gets a value that indicates the ldap version.
	  */
	public int getVersion() {
		return connection.getVersion();
	}

	/**
	  * Sets a value that indicates the ldap version.
 	  * @param value the version.
	  */
	public void setVersion(int value) {
		try {
        	connection.setVersion(value);
		} catch (ConfigException e) {
            throw new ConfigRuntimeException(e);
        }
	}

	/**
	  * Gets a value that indicates the ldap character set.
	  */
	public String getCharset() {
		return connection.getCharset();
	}

	/**
	  * Sets a value that indicates the ldap character set.
 	  * @param value the charset.
	  */
	public void setCharset(String value) {
		try {
        	connection.setCharset(value);
		} catch (ConfigException e) {
            throw new ConfigRuntimeException(e);
        }
	}

	/**
	  * Gets a value that indicates the ldap service port.
	  */
	public int getLdapPort() {
		return connection.getLdapPort();
	}

	/**
	  * Sets a value that indicates the ldap service port.
 	  * @param value the port.
	  */
	public void setLdapPort(int value) {
		try {
        	connection.setLdapPort(value);
		} catch (ConfigException e) {
            throw new ConfigRuntimeException(e);
        }
	}

	/**
	  * Sets a value that indicates the ldap retry count. 				
	  * @param count the new retry count.
	  */
	public void setRetryCount(int count)  {
		try {
			connection.setRetryCount(count);
		} catch (ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}
	
	/**
	  * Reconnects the connection. 				
	  */
	public void reconnect()  {
		try {
			connection.reconnect();
		} catch (ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	/**
	  * Encodes the specified string. 				
	  * @param value the value to encode.
	  */
	public String encodeValue(String value) {
		try {
			return connection.encodeValue(value);
		} catch (ConfigException e) {
            throw new ConfigRuntimeException(e);
        }
	}

	/**
	  * Opens the connection. 				
	  */
	public void connect() {
		try {
			connection.connect();
		} catch (ConfigException e) {
            throw new ConfigRuntimeException(e);
        }
	}

	/**
	  * Closes the connection. 				
	  */
	public void disconnect() {
		try {
			connection.disconnect();
		} catch (ConfigException e) {
            throw new ConfigRuntimeException(e);
        }
	}

	/**
	  * Decodes the specified string. 				
	  * @param value the text to decode.
	  */
	public String decodeText(String value) {
		try {
			return connection.decodeText(value);
		} catch (ConfigException e) {
            throw new ConfigRuntimeException(e);
        }
	}

	/**
	  * Authenticates the user bind. 				
	  */
	public void bind() {
		try {
			connection.bind();
		} catch (ConfigException e) {
            throw new ConfigRuntimeException(e);
        }
	}

	/**
	  * Resets all current values. 				
	  */
	public void reset() {
		try {
			connection.reset();
		} catch (ConfigException e) {
            throw new ConfigRuntimeException(e);
        }
	}

	/**
	  * Sets an attribute value. 				
	  * @param name the attribute name.
	  * @param value the attribute value.
	  */
	public void setNamedAttribute(String name, byte[] value) {
		try {
			connection.setNamedAttribute(name, value);
		} catch (ConfigException e) {
            throw new ConfigRuntimeException(e);
        }
	}

	/**
	  * Closes the current connection. 				
	  */
	public void close() {
		try {
			connection.close();
		} catch (ConfigException e) {
            throw new ConfigRuntimeException(e);
        }
	}

	/**
	  * Stops the config. 				
	  */
	public void stop(){
		try	{
			connection.stop();
		}catch(ConfigException e)	{
			throw new ConfigRuntimeException(e);
		}
	}

	/**
	  * Sets as text the debug file. 				
	  * @param value the text value.
	  */
	public void setDebugFile(String value)  {
		
		// Configure the output.
		try {
			connection.setDebugFile(value);
		}catch(ConfigException e)  {
			throw new ConfigRuntimeException(e);
		}
	}

	/**
	  * Sets as text the log file. 				
	  * @param value the text value.
	  */
	public void setLogFile(String value)  {
		
		// Configure the output.
		try {
			connection.setLogFile(value);
		}catch(ConfigException e)  {
			throw new ConfigRuntimeException(e);
		}
	}

	/**
	  * Sets as text the log path. 				
	  * @param value the text value.
	  */
	public void setLogPath(String value)  {
		
		// Configure the output.
		try {
			connection.setLogPath(value);
		}catch(ConfigException e)  {
			throw new ConfigRuntimeException(e);
		}
	}

	/**
	  * Initializes  the config. 				
	  */
	public void start()  {
		try {
			connection.start();
		}catch(ConfigException e)	{
			throw new ConfigRuntimeException(e);
		}
	}

	/**
	  * Frees the config resources. 				
	  */
	public void dispose() {
		try {
			if (connection != null) {
				connection.dispose();
			}
		} catch (ConfigException e) {
            throw new ConfigRuntimeException(e);
        }
	}

	/**
		Called when a status information message is ready.
	*/
	public void notifyMessage(int offset, String message) {
		if (listener != null) {
			listener.notifyMessage(offset, message);
		}
	}

	/**
		Called when an event notification is ready.
	*/
	public void notifyEvent(String eventType, int eventID, String parameters) {
		if (listener != null) {
			listener.notifyEvent(eventType, eventID, parameters);
		}
	}

	/**
		Called when a connection warning message is ready.
	*/
	public void notifyWarning(int connectionID, String message) {
		if (listener != null) {
			listener.notifyWarning(connectionID, message);
		}
	}

	/**
		Called when an error message is ready.
	*/
	public void notifyError(int connectionID, String error) {
		if (listener != null) {
			listener.notifyError(connectionID, error);
		}
	}

	/**
		Called when the data is ready.
	*/
	public void notifyData(int connectionID, String name, int contentID, String contentName, String attributeName, byte[] data) {
		if (listener != null) {
			listener.notifyData(connectionID, name, contentID, contentName, attributeName, data);
		}
	}

	/**
		Called when an entry is ready.
	*/
	public void notifyEntry(int connectionID, String ID, int entryType, String data) {
		if (listener != null) {
			listener.notifyEntry(connectionID, ID, entryType, data);
		}
	}

	/**
		Called when an entry change is ready.
	*/
	public void notifyEntryChange(int connectionID, String ID, int entryType, String data) {
		if (listener != null) {
			listener.notifyEntryChange(connectionID, ID, entryType, data);
		}
	}

	/**
		Called when the flags are ready.
	*/
	public void notifyFlags(int connectionID, String ID, int entryType, String data, boolean[] flags) {
		if (listener != null) {
			listener.notifyFlags(connectionID, ID, entryType, data, flags);
		}
	}

	/**
		Called when an information message is ready.
	*/
	public void notifyInfo(int connectionID, String message) {
		if (listener != null) {
			listener.notifyInfo(connectionID, message);
		}
	}

	/**
		Called when a debug message is ready.
	*/
	public void notifyDebug(int connectionID, String message) {
		if (listener != null) {
			listener.notifyDebug(connectionID, message);
		}
	}
}
