package CalvoTix;

import java.beans.Beans;
import java.io.OutputStream;

public class FacebookConnector implements ConnectorSettings
{
	private FacebookEngine engine = null;
	private ConnectorListener listener = null;

	public FacebookConnector()
	{
		this(null);
	}
	
	public FacebookConnector(ConnectorListener listener)
	{
		this.listener = listener;
		// defaults are applied while the engine is flagged as initializing
		try{
			engine = new FacebookEngine(this, this);
			engine.initializing = true;
			engine.setGuiMode(Beans.isGuiAvailable());
			engine.setCookie(""); engine.setReferer(""); engine.setContentType("");
			engine.setSortOrder(""); engine.setTemplate(""); engine.setHeight(60); engine.setTitle("");
		}catch(ConfigException e){}
		engine.initializing = false;
	}
	
	public void setListener(ConnectorListener listener)
	{
		this.listener = listener;
	}
	
	public int getPort()
	{
		return engine.getPort();
	}

	public String getHost()
	{
		return engine.getHost();
	}

	public String getUsername()
	{
		return engine.getUsername();
	}

	public void setPassword(String value)
	{
		try{
			engine.setPassword(value);
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public String getLoginUrl()
	{
		return engine.getLoginUrl();
	}

	public String getProxyUser()
	{
		return engine.getProxyUser();
	}

	public int getFeedCount()
	{
		return engine.getFeedItems().size();
	}

	public int getItemLikes(int index)
	{
		return engine.getFeedItems().elementAt(index).getLikes();
	}

	public int getItemComments(int index)
	{
		return engine.getFeedItems().elementAt(index).getComments();
	}

	public int getItemShares(int index)
	{
		return engine.getFeedItems().elementAt(index).getShares();
	}

	public String getItemTitle(int index)
	{
		return engine.getFeedItems().elementAt(index).getTitle();
	}

	public String getItemLink(int index)
	{
		return engine.getFeedItems().elementAt(index).getLink();
	}

	public String getItemDescription(int index)
	{
		return engine.getFeedItems().elementAt(index).getDescription();
	}

	public String getItemAuthor(int index)
	{
		return engine.getFeedItems().elementAt(index).getAuthor();
	}

	public String getItemDate(int index)
	{
		return engine.getFeedItems().elementAt(index).getDate();
	}

	public String getItemId(int index)
	{
		return engine.getFeedItems().elementAt(index).getId();
	}

	public String getPageName()
	{
		return engine.getPageName();
	}

	public void setPageUrl(String value)
	{
		try{
			engine.setPageUrl(value);
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public String getAccessToken()
	{
		return engine.getAccessToken();
	}

	public void setRedirectUri(String value)
	{
		try{
			engine.setRedirectUri(value);
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public String getRedirectUri()
	{
		return engine.getRedirectUri();
	}

	public void setScope(String value)
	{
		try{
			engine.setScope(value);
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public String getScope()
	{
		return engine.getScope();
	}

	public void setAppSecret(String value)
	{
		try{
			engine.setAppSecret(value);
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public String getAppSecret()
	{
		return engine.getAppSecret();
	}

	public void setAppId(String value)
	{
		try{
			engine.setAppId(value);
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public void setProxyTypeName(String value)
	{
		try{
			if(value==null) throw new ConfigException("The Enum string value can't be null.");
			
			if(value.equalsIgnoreCase("NONE"))
				this.setProxyType(0);
			else if(value.equalsIgnoreCase("TUNNEL"))
				this.setProxyType(1);
			else if(value.equalsIgnoreCase("SOCKS4"))
				this.setProxyType(2);
			else if(value.equalsIgnoreCase("SOCKS5"))
				this.setProxyType(3);
			else throw new ConfigException("The Enum string value '" + value + "' is invalid.");
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public String getAppId()
	{
		return engine.getAppId();
	}

	public void setPageId(String value)
	{
		try{
			engine.setPageId(value);
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public void setFields(String value)
	{
		try{
			engine.setFields(value);
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public void setProxyServer(String value)
	{
		try{
			engine.getProxySettings().setServer(value);
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public boolean isEnabled()
	{
		return engine.isEnabled();
	}

	public void setEnabled(boolean value)
	{
		try{
			engine.setEnabled(value);
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public String getCookie()
	{
		return engine.getCookie();
	}

	public void setCookie(String value)
	{
		try{
			engine.setCookie(value);
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public String getReferer()
	{
		return engine.getReferer();
	}

	public void setReferer(String value)
	{
		try{
			engine.setReferer(value);
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public void clearResults()
	{
		try{
			engine.setAuthPolicy(new AuthPolicy());
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public int getProxyType()
	{
		return engine.getProxySettings().getType();
	}

	public String getProxyTypeName()
	{
		try{
			int type = this.getProxyType();
			switch(type)
			{
			case 0:
				return "NONE";
			case 1:
				return "TUNNEL";
			case 2:
				return "SOCKS4";
			case 3:
				return "SOCKS5";
			default:
				throw new ConfigException("The Enum value '" + type + "' is invalid.");
			}
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public void setProxyType(int value)
	{
		try{
			engine.getProxySettings().setType(value);
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public String getProxyServer()
	{
		return engine.getProxySettings().getServer();
	}

	public String getProxyAccount()
	{
		return engine.getProxySettings().getUsername();
	}

	public void setProxyUsername(String value)
	{
		try{
			engine.getProxySettings().setUsername(value);
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public int getProxyPort()
	{
		return engine.getProxySettings().getPort();
	}

	public void setProxyPort(int value)
	{
		try{
			engine.getProxySettings().setPort(value);
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public String getProxyPassword()
	{
		return engine.getProxySettings().getPassword();
	}

	public void setProxyDomain(String value)
	{
		try{
			engine.getProxySettings().setDomain(value);
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}
	
	public int getMaxResults()
	{
		return engine.getMaxResults();
	}

	public int getLinkCount()
	{
		return engine.getLinkInfos().size();
	}

	public boolean isLinkFlagged(int index)
	{
		return engine.getLinkInfos().elementAt(index).isFlagged();
	}

	public int getLinkWeight(int index)
	{
		return engine.getLinkInfos().elementAt(index).getWeight();
	}

	public String getLinkText(int index)
	{
		return engine.getLinkInfos().elementAt(index).getText();
	}

	public int getLinkPosition(int index)
	{
		return engine.getLinkInfos().elementAt(index).getPosition();
	}
	
	public boolean isUseCache()
	{
		return engine.isUseCache();
	}

	public int getTimeoutSeconds()
	{
		return engine.getTimeoutSeconds();
	}
	
	public String getUserAgentString()
	{
		return engine.getUserAgentString();
	}

	public String getContentType()
	{
		return engine.getContentType();
	}

	public void setContentType(String value)
	{
		try{
			engine.setContentType(value);
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}
	
	public String getEncoding()
	{
		return engine.getEncoding();
	}

	public void setCharset(String value)
	{
		try{
			engine.setCharset(value);
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}


	public int getRetryCount()
	{
		return engine.getRetryCount();
	}

	public void setRetryCount(int value)
	{
		try{
			engine.setRetryCount(value);
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public String getOutputFormat()
	{
		return engine.getOutputFormat();
	}

	public void setOutputFormat(String value)
	{
		try{
			engine.setOutputFormat(value);
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public int getMaxItems()
	{
		return engine.getMaxItems();
	}

	public void setMaxItems(int value)
	{
		try{
			engine.setMaxItems(value);
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public String getSortOrder()
	{
		return engine.getSortOrder();
	}

	public void setSortOrder(String value)
	{
		try{
			engine.setSortOrder(value);
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public String getStartDate()
	{
		return engine.getStartDate();
	}

	public void setStartDate(String value)
	{
		try{
			engine.setStartDate(value);
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public String getEndDate()
	{
		return engine.getEndDate();
	}

	public void setEndDate(String value)
	{
		try{
			engine.setEndDate(value);
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public String getFilter()
	{
		return engine.getFilter();
	}

	public void setFilter(String value)
	{
		try{
			engine.setFilter(value);
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public int getColumnCount()
	{
		return engine.getAttachments().size();
	}

	public String getColumnName(int index)
	{
		return engine.getAttachments().elementAt(index).getName();
	}

	public void setColumnName(int index, String value)
	{
		try{
			engine.getAttachments().elementAt(index).setName(value);
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public String getColumnType(int index)
	{
		return engine.getAttachments().elementAt(index).getType();
	}

	public void setColumnType(int index, String value)
	{
		try{
			engine.getAttachments().elementAt(index).setType(value);
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public String getTemplate()
	{
		return engine.getTemplate();
	}

	public void setTemplate(String value)
	{
		try{
			engine.setTemplate(value);
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public String getLanguage()
	{
		return engine.getLanguage();
	}

	public void setLanguage(String value)
	{
		try{
			engine.setLanguage(value);
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public String getTimezone()
	{
		return engine.getTimezone();
	}

	public void setTimezone(String value)
	{
		try{
			engine.setTimezone(value);
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public String getBaseUrl()
	{
		return engine.getBaseUrl();
	}

	public void setBaseUrl(String value)
	{
		try{
			engine.setBaseUrl(value);
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public int getHeight()
	{
		return engine.getHeight();
	}

	public void setHeight(int value)
	{
		try{
			engine.setHeight(value);
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public String getTitle()
	{
		return engine.getTitle();
	}

	public void setTitle(String value)
	{
		try{
			engine.setTitle(value);
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public String translate(String expr)
	{
		try{
			return engine.translate(expr);
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public void commit()
	{
		try{
			engine.commit();
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public void save()
	{
		try{
			engine.save();
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public void reset()
	{
		try{
			engine.reset();
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public void connect()
	{
		try{
			engine.connect();
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public void disconnect()
	{
		try{
			engine.disconnect();
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public void start()
	{
		try{
			engine.start();
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public void stop()
	{
		try{
			engine.stop();
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public void pause()
	{
		try{
			engine.pause();
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public void resume()
	{
		try{
			engine.resume();
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public void refresh()
	{
		try{
			engine.refresh();
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public void flushEngine()
	{
		try{
			engine.flushEngine();
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public String execute(String params)
	{
		try{
			return engine.execute(params);
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public void close()
	{
		try{
			engine.close();
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public void finish()
	{
		try{
			engine.finish();
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public void writeTo(OutputStream maybeValidStillConnectionIo)
	{
		try{
			engine.writeTo(maybeValidStillConnectionIo);
		}catch(ConfigException e) {
			throw new ConfigRuntimeException(e);
		}
	}

	public void dispose()
	{
		try{if(engine!=null) engine.dispose();}
		catch(ConfigException e) {throw new ConfigRuntimeException(e);}
	}

	public void fireMessage(String arg1, int arg2, String arg3)
	{
		if(listener!=null) listener.onMessage(arg1, arg2, arg3);
	}

	public void fireProgress(int arg1)
	{
		if(listener!=null) listener.onProgress(arg1);
	}

	public void fireStatus(int arg1, String arg2)
	{
		if(listener!=null) listener.onStatus(arg1, arg2);
	}

	public void fireRecord(String arg1, int arg2, int arg3, boolean arg4)
	{
		if(listener!=null) listener.onRecord(arg1, arg2, arg3, arg4);
	}

	public void fireRow(int arg1, String arg2, String arg3, String arg4, String arg5, String arg6, int arg7, int arg8, String arg9)
	{
		if(listener!=null) listener.onRow(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9);
	}

	public void fireError(int arg1, String arg2)
	{
		if(listener!=null) listener.onError(arg1, arg2);
	}

	public void fireNotice(String arg1, String arg2)
	{
		if(listener!=null) listener.onNotice(arg1, arg2);
	}

	public void fireWarning(int arg1, String arg2)
	{
		if(listener!=null) listener.onWarning(arg1, arg2);
	}

	public void fireCount(int arg1)
	{
		if(listener!=null) listener.onCount(arg1);
	}

	public void fireData(int arg1, long arg2, int arg3, byte[] arg4, boolean arg5)
	{
		if(listener!=null) listener.onData(arg1, arg2, arg3, arg4, arg5);
	}

}
