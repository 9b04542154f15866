/*
 * Wraps one MailMessage, built in the constructor, behind a flat API of getters, setters and
 * actions that each delegate to it. Setters and actions catch the checked ConnectionException and
 * rethrow it inside the unchecked FacebookRuntimeException, so callers need no throws clause.
 * Attachments, headers and recipients live in collections owned by the message and are addressed
 * by index; adding appends at the end. Enum-like integer settings get a paired Name getter and
 * setter that translate between the int constants declared here and their upper-case names. The
 * fire methods relay events to an optional MailListener and do nothing while none is set.
 */
package CalvoTix;

import java.beans.Beans;
import java.io.InputStream;

public class MailMessageFacade implements MailSettings{
	/**
	 * The one piece of state behind nearly every method; it is created in the constructor and
	 * never replaced, and close is the only method that checks it for null.
	 */
	private MailMessage message=null;
	/**
	 * May be null, from the no-argument constructor or setListener(null); every fire method checks
	 * for null first, so events are simply dropped while no listener is set.
	 */
	private MailListener listener=null;
	/**
	 * Auth codes are not contiguous: 3, 4 and 5 have no constant, so getAuthTypeName throws for
	 * them, and setAuthTypeName can only produce the five listed values.
	 */
	public static final int AUTH_USER_PASSWORD=0;
	public static final int AUTH_CRAMMD5=1;
	public static final int AUTH_NTLM=2;
	public static final int AUTH_KERBEROS=6;
	public static final int AUTH_XOAUTH2=7;
	public static final int IMPORTANCE_UNSPECIFIED=0;
	public static final int IMPORTANCE_HIGH=1;
	public static final int IMPORTANCE_NORMAL=2;
	public static final int IMPORTANCE_LOW=3;
	public static final int PROXY_NONE=0;
	public static final int PROXY_TUNNEL=1;
	public static final int PROXY_SOCKS4=2;
	public static final int PROXY_SOCKS5=3;
	/**
	 * These PRIORITY codes are the values for the delivery option, as used by
	 * getDeliveryOptionName and setDeliveryOptionName.
	 */
	public static final int PRIORITY_UNSPECIFIED=0;
	public static final int PRIORITY_NORMAL=1;
	public static final int PRIORITY_URGENT=2;
	public static final int PRIORITY_NON_URGENT=3;
	
	
	/**
	 * Delegates with a null listener, so events are dropped until setListener is called.
	 */
	public MailMessageFacade(){
		this(null);
	}
	
	public MailMessageFacade(MailListener listener){
		this.listener=listener;
	
		// apply default property values
		try{
			// This facade is passed for both constructor arguments, so the message can reach its
			// settings and fire methods through the same object.
			message=new MailMessage(this,this);
			// Raised only while the defaults below are applied; it is lowered after the try, so it
			// ends up false even when a setter fails and the catch swallows the exception.
			message.resetting=true;
			// HTML is on by default only when java.beans reports a GUI is available, so headless
			// runs start with plain text unless changed.
			message.setUseHTML(Beans.isGuiAvailable());
			message.setAuthType(AUTH_USER_PASSWORD);
			message.setUsername("");
			message.setPassword("");
			message.setSubject("");
			message.setFrom("");
			// 0 is IMPORTANCE_UNSPECIFIED; likewise deliveryOption 0 below is PRIORITY_UNSPECIFIED
			// and sensitivity 0 reads back as "UNSPECIFIED" from getSensitivityName2.
			message.setImportance(0);
			message.setHostName("");
			message.setSignature("");
			message.setSensitivityName("");
			message.setReadReceipt(true);
			message.setDeliveryOption(0);
			message.setCc("");
			message.setServerName("");
			message.setOrganizationUnit2("");
			message.setSensitivity(0);
			message.setCategory2("");
			message.setMessageSize(60);
		}catch (ConnectionException ex) {
			}
		message.resetting=false;
	
	}

	public void setListener(MailListener listener){
		this.listener=listener;
	}
	

	/**
	 * No exception is caught here, so whatever the collection throws for an index outside 0 to
	 * getAttachmentCount()-1 reaches the caller unchanged.
	 */
	public void removeAttachment(int index){
		message.getAttachmentFields().removeElementAt(index);
	}

	
	public void clearAttachments(){
		message.getAttachmentFields().clear();
	}

	
	/**
	 * Appends an attachment built by MailAttachment's no-argument constructor; its index is the
	 * new getAttachmentCount() minus one, and its fields can then be filled through the indexed
	 * setters.
	 */
	public void addAttachment(){
		message.getAttachmentFields().add(new MailAttachment());
	}

	
	public void addAttachment(String data){
		message.getAttachmentFields().add(new MailAttachment(data));
	}

	
	public void addAttachment(String contentType,String data){
		message.getAttachmentFields().add(new MailAttachment(contentType,data));
	}

	
	/**
	 * The stream is handed to the attachment as is; this facade neither reads nor closes it.
	 */
	public void addAttachment(String contentType,InputStream data){
		message.getAttachmentFields().add(new MailAttachment(contentType,data));
	}

	
	public void addAttachment(String contentType,InputStream data,String cid){
		message.getAttachmentFields().add(new MailAttachment(contentType,data,cid));
	}
	
	
	public int getAttachmentCount(){
		return message.getAttachmentFields().size();
	}

	
	/**
	 * The cast relies on every element being a MailAttachment, which holds as long as entries are
	 * added only through the addAttachment overloads here.
	 */
	public String getAttachmentName(int index){
		return ((MailAttachment)message.getAttachmentFields().elementAt(index)).getName();
	}
	
	
	/**
	 * Unlike the indexed getters, indexed setters catch ConnectionException from the element and
	 * wrap it; a bad index still surfaces as the collection's own exception.
	 */
	public void setAttachmentName(int index,String val){
		try{
			((MailAttachment)message.getAttachmentFields().elementAt(index)).setName(val);
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}

	
	public InputStream getAttachmentStream(int index){
		return ((MailAttachment)message.getAttachmentFields().elementAt(index)).getStream();
	}
	
	
	public void setAttachmentStream(int index,InputStream val){
		try{
			((MailAttachment)message.getAttachmentFields().elementAt(index)).setStream(val);
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}

	
	public String getAttachmentDescription(int index){
		return ((MailAttachment)message.getAttachmentFields().elementAt(index)).getDescription();
	}
	
	
	public void setAttachmentDescription(int index,String val){
		try{
			((MailAttachment)message.getAttachmentFields().elementAt(index)).setDescription(val);
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}


	public int getAuthType(){
		return message.getAuthType();
	}
	
	
	/**
	 * Unknown codes are thrown as ConnectionException inside the try and caught by the catch, so
	 * they leave as FacebookRuntimeException; for example, code 3 gives "The Enum value '3' is
	 * invalid."
	 */
	public String getAuthTypeName(){
		try{
			int type=getAuthType();
			switch(type){
				case AUTH_USER_PASSWORD:return "USER_PASSWORD";
				case AUTH_CRAMMD5:return "CRAMMD5";
				case AUTH_NTLM:return "NTLM";
				case AUTH_KERBEROS:return "KERBEROS";
				case AUTH_XOAUTH2:return "XOAUTH2";
			}
			throw new ConnectionException("The Enum value '"+type+"' is invalid.");
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}
	
	
	public void setAuthType(int val){
		try{
			message.setAuthType(val);
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}
	
	
	/**
	 * Matching is case-insensitive, so "ntlm" calls setAuthType(2); a null or unknown name is
	 * thrown as ConnectionException and wrapped like every other failure.
	 */
	public void setAuthTypeName(String val){
		try{
			if(val==null)throw new ConnectionException("The Enum string value can't be null.");
			if(val.equalsIgnoreCase("USER_PASSWORD"))setAuthType(AUTH_USER_PASSWORD);
			else if(val.equalsIgnoreCase("CRAMMD5"))setAuthType(AUTH_CRAMMD5);
			else if(val.equalsIgnoreCase("NTLM"))setAuthType(AUTH_NTLM);
			else if(val.equalsIgnoreCase("KERBEROS"))setAuthType(AUTH_KERBEROS);
			else if(val.equalsIgnoreCase("XOAUTH2"))setAuthType(AUTH_XOAUTH2);
			else throw new ConnectionException("The Enum string value '"+val+"' is invalid.");
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}


	public String getUsername(){
		return message.getUsername();
	}
	
	
	public void setUsername(String val){
		try{
			message.setUsername(val);
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}


	public String getPassword(){
		return message.getPassword();
	}
	
	
	public void setPassword(String val){
		try{
			message.setPassword(val);
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}


	public void setServerHost(String val){
		try{
			message.setServerHost(val);
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}


	public boolean isSecure(){
		return message.isSecure();
	}

	
	public void setSecure(boolean val){
		try{
			message.setSecure(val);
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}


	public String getSubject(){
		return message.getSubject();
	}
	
	
	public void setSubject(String val){
		try{
			message.setSubject(val);
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}


	/**
	 * A fresh AuthPolicy is created for each send, so no policy state carries over between sends.
	 */
	public void send(){
		try{
			message.send(new AuthPolicy());
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}


	/**
	 * The proxy accessors fetch the message's proxy settings object on every call rather than
	 * holding a reference here.
	 */
	public int getProxyType(){
		return message.getProxySettings().getType();
	}
	
	
	public String getProxyTypeName(){
		try{
			int type=getProxyType();
			switch(type){
				case PROXY_NONE:return "NONE";
				case PROXY_TUNNEL:return "TUNNEL";
				case PROXY_SOCKS4:return "SOCKS4";
				case PROXY_SOCKS5:return "SOCKS5";
			}
			throw new ConnectionException("The Enum value '"+type+"' is invalid.");
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}
	
	
	public void setProxyType(int val){
		try{
			message.getProxySettings().setType(val);
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}
	
	
	/**
	 * Same pattern as setAuthTypeName: case-insensitive match onto the PROXY constants, for
	 * example "socks5" gives setProxyType(3).
	 */
	public void setProxyTypeName(String val){
		try{
			if(val==null)throw new ConnectionException("The Enum string value can't be null.");
			if(val.equalsIgnoreCase("NONE"))setProxyType(PROXY_NONE);
			else if(val.equalsIgnoreCase("TUNNEL"))setProxyType(PROXY_TUNNEL);
			else if(val.equalsIgnoreCase("SOCKS4"))setProxyType(PROXY_SOCKS4);
			else if(val.equalsIgnoreCase("SOCKS5"))setProxyType(PROXY_SOCKS5);
			else throw new ConnectionException("The Enum string value '"+val+"' is invalid.");
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}
	

	public String getProxyHost(){
		return message.getProxySettings().getHost();
	}
	
	public void setProxyHost(String val){
		try{
			message.getProxySettings().setHost(val);
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}
	

	public String getProxyUser(){
		return message.getProxySettings().getUser();
	}
	
	public void setProxyUser(String val){
		try{
			message.getProxySettings().setUser(val);
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}
	

	public int getProxyPort(){
		return message.getProxySettings().getPort();
	}
	
	
	public void setProxyPort(int val){
		try{
			message.getProxySettings().setPort(val);
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}
	

	public String getProxyPassword(){
		return message.getProxySettings().getPassword();
	}
	
	
	public void setProxyPassword(String val){
		try{
			message.getProxySettings().setPassword(val);
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}
	

	public String getFrom(){
		return message.getFrom();
	}
	
	
	public void setFrom(String val){
		try{
			message.setFrom(val);
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}
	

	public String getTo(){
		return message.getTo();
	}

	
	public void setTo(String val){
		try{
			message.setTo(val);
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}
	

	public boolean isDebug(){
		return message.isDebug();
	}

	
	/**
	 * Header and recipient list methods follow the attachment rules: no wrapping, the index is
	 * passed straight to the collection, and adds append at the end.
	 */
	public void removeHeader(int index){
		message.getHeaderFields().removeElementAt(index);
	}

	
	public void clearHeaders(){
		message.getHeaderFields().clear();
	}

	
	public void addHeader(){
		message.getHeaderFields().add(new MailHeader());
	}

	
	public void addHeader(String value){
		message.getHeaderFields().add(new MailHeader(value));
	}
	

	public int getHeaderCount(){
		return message.getHeaderFields().size();
	}
	

	/**
	 * The cast holds while headers are added only through the addHeader overloads, which always
	 * create MailHeader.
	 */
	public String getHeaderName(int index){
		return ((MailHeader)message.getHeaderFields().elementAt(index)).getName();
	}
	
	
	public void setHeaderName(int index,String val){
		try{
			((MailHeader)message.getHeaderFields().elementAt(index)).setName(val);
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}
	

	public String getHeaderValue(int index){
		return ((MailHeader)message.getHeaderFields().elementAt(index)).getValue();
	}
	
	
	public void setHeaderValue(int index,String val){
		try{
			((MailHeader)message.getHeaderFields().elementAt(index)).setValue(val);
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}
	

	public String getHeaderEncoding(int index){
		return ((MailHeader)message.getHeaderFields().elementAt(index)).getEncoding();
	}
	
	
	public void setHeaderEncoding(int index,String val){
		try{
			((MailHeader)message.getHeaderFields().elementAt(index)).setEncoding(val);
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}
	
	public int getImportance(){
		return message.getImportance();
	}
	
	/**
	 * Maps the four IMPORTANCE constants to names; any other stored value, for example 4, is
	 * reported as invalid through FacebookRuntimeException.
	 */
	public String getImportanceName(){
		try{
			int imp=getImportance();
			switch(imp){
				case IMPORTANCE_UNSPECIFIED:return "UNSPECIFIED";
				case IMPORTANCE_HIGH:return "HIGH";
				case IMPORTANCE_NORMAL:return "NORMAL";
				case IMPORTANCE_LOW:return "LOW";
			}
			throw new ConnectionException("The Enum value '"+imp+"' is invalid.");
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}
	
	
	public void setImportance(int val){
		try{
			message.setImportance(val);
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}

	
	/**
	 * Case-insensitive inverse of getImportanceName; "high" calls setImportance(1).
	 */
	public void setImportanceName(String val){
		try{
			if(val==null)throw new ConnectionException("The Enum string value can't be null.");
			if(val.equalsIgnoreCase("UNSPECIFIED"))setImportance(IMPORTANCE_UNSPECIFIED);
			else if(val.equalsIgnoreCase("HIGH"))setImportance(IMPORTANCE_HIGH);
			else if(val.equalsIgnoreCase("NORMAL"))setImportance(IMPORTANCE_NORMAL);
			else if(val.equalsIgnoreCase("LOW"))setImportance(IMPORTANCE_LOW);
			else throw new ConnectionException("The Enum string value '"+val+"' is invalid.");
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}


	public String getMessageId(){
		return message.getMessageId();
	}
	
	
	public String getContentType(){
		return message.getContentType();
	}
	
	
	public void setContentType(String val){
		try{
			message.setContentType(val);
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}
	
	public int getPort(){
		return message.getPort();
	}
	
	public void setPort(int val){
		try{
			message.setPort(val);
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}
	

	public String getHostName(){
		return message.getHostName();
	}
	
	public void setHostName(String val){
		try{
			message.setHostName(val);
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}
	
	public String getOrganization(){
		return message.getOrganization();
	}

	public void setCategory(String val){
		try{
			message.setCategory(val);
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}
	
	public String getCharsetName(){
		return message.getCharsetName();
	}
	
	
	public void setSignature(String val){
		try{
			message.setSignature(val);
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}
	
	
	public String getReturnPath(){
		return message.getReturnPath();
	}
	
	
	public void setCcList(String val){
		try{
			message.setCcList(val);
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}


	public void removeRecipient(int index){
		message.getRecipientFields().removeElementAt(index);
	}


	public void clearRecipients(){
		message.getRecipientFields().clear();
	}
	
	
	/**
	 * Recipients are HeaderField objects, so the recipient accessors below cast to HeaderField;
	 * adding anything else to this collection would break them.
	 */
	public void addRecipient(){
		message.getRecipientFields().add(new HeaderField());
	}

	
	public void addRecipient(String data){
		message.getRecipientFields().add(new HeaderField(data));
	}
	
	

	/**
	 * The flag is stored on the new field and can be read back by index through getRecipientFlag.
	 */
	public void addRecipient(String data,int flag){
		message.getRecipientFields().add(new HeaderField(data,flag));
	}

	
	public int getRecipientCount(){
		return message.getRecipientFields().size();
	}
	

	public String getRecipientAddress(int index){
		return ((HeaderField)message.getRecipientFields().elementAt(index)).getAddress();
	}

	
	public void setRecipientAddress(int index,String val){
		try{
			((HeaderField)message.getRecipientFields().elementAt(index)).setAddress(val);
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}


	public String getRecipientName(int index){
		return ((HeaderField)message.getRecipientFields().elementAt(index)).getName();
	}

	
	public void setRecipientName(int index,String val){
		try{
			((HeaderField)message.getRecipientFields().elementAt(index)).setName(val);
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}
	

	public String getRecipientType(int index){
		return ((HeaderField)message.getRecipientFields().elementAt(index)).getType();
	}
	

	public void setRecipientType(int index,String val){
		try{
			((HeaderField)message.getRecipientFields().elementAt(index)).setType(val);
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}
	

	public int getRecipientFlag(int index){
		return ((HeaderField)message.getRecipientFields().elementAt(index)).getFlag();
	}
	

	public void setRecipientFlag(int index,int val){
		try{
			((HeaderField)message.getRecipientFields().elementAt(index)).setFlag(val);
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}
	
	public String getSensitivityName(){
		return message.getSensitivityName();
	}

	
	public void setSensitivityName(String val){
		try{
			message.setSensitivityName(val);
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}
	
	public String getOrganizationUnit(){
		return message.getOrganizationUnit();
	}
	
	
	public void setOrganizationUnit(String val){
		try{
			message.setOrganizationUnit(val);
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}
	
	public boolean isReadReceipt(){
		return message.isReadReceipt();
	}
	
	public void setReadReceipt(boolean val){
		try{
			message.setReadReceipt(val);
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}
	
	public String getBody(){
		return message.getBody();
	}
	
	public void setBody(String val){
		try{
			message.setBody(val);
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}
	

	public int getDeliveryOption(){
		return message.getDeliveryOption();
	}
	
	
	/**
	 * Translates the delivery option through the PRIORITY constants; for example, option 2 returns
	 * "URGENT".
	 */
	public String getDeliveryOptionName(){
		try{
			int option=getDeliveryOption();
			switch(option){
				case PRIORITY_UNSPECIFIED:return "UNSPECIFIED";
				case PRIORITY_NORMAL:return "NORMAL";
				case PRIORITY_URGENT:return "URGENT";
				case PRIORITY_NON_URGENT:return "NON_URGENT";
			}
			throw new ConnectionException("The Enum value '"+option+"' is invalid.");
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}
	
	
	public void setDeliveryOption(int val){
		try{
			message.setDeliveryOption(val);
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}
	
	
	/**
	 * Case-insensitive; "non_urgent" calls setDeliveryOption(3), and a null or unknown name is
	 * wrapped and rethrown.
	 */
	public void setDeliveryOptionName(String val){
		try{
			if(val==null)throw new ConnectionException("The Enum string value can't be null.");
			if(val.equalsIgnoreCase("UNSPECIFIED"))setDeliveryOption(PRIORITY_UNSPECIFIED);
			else if(val.equalsIgnoreCase("NORMAL"))setDeliveryOption(PRIORITY_NORMAL);
			else if(val.equalsIgnoreCase("URGENT"))setDeliveryOption(PRIORITY_URGENT);
			else if(val.equalsIgnoreCase("NON_URGENT"))setDeliveryOption(PRIORITY_NON_URGENT);
			else throw new ConnectionException("The Enum string value '"+val+"' is invalid.");
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}
	

	public String getCc(){
		return message.getCc();
	}

	
	public void setCc(String val){
		try{
			message.setCc(val);
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}
	
	
	public String getServerHost(){
		return message.getServerHost();
	}
	
	
	public void setServerName(String val){
		try{
			message.setServerName(val);
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}
	

	public String getOrganizationUnit2(){
		return message.getOrganizationUnit2();
	}
	
	
	public void setOrganizationUnit2(String val){
		try{
			message.setOrganizationUnit2(val);
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}

	
	public int getSensitivity(){
		return message.getSensitivity();
	}
	

	/**
	 * Sensitivity has no named constants here, so the codes 0 to 3 are written as literals;
	 * setSensitivityName2 must keep the same mapping or names will not round-trip.
	 */
	public String getSensitivityName2(){
		try{
			int val=getSensitivity();
			switch(val){
				case 0:return "UNSPECIFIED";
				case 1:return "PERSONAL";
				case 2:return "PRIVATE";
				case 3:return "COMPANY_CONFIDENTIAL";
			}
			throw new ConnectionException("The Enum value '"+val+"' is invalid.");
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}

	
	public void setSensitivity(int val){
		try{
			message.setSensitivity(val);
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}
	

	/**
	 * Inverse of getSensitivityName2 with the same literals; "private" calls setSensitivity(2).
	 */
	public void setSensitivityName2(String val){
		try{
			if(val==null)throw new ConnectionException("The Enum string value can't be null.");
			if(val.equalsIgnoreCase("UNSPECIFIED"))setSensitivity(0);
			else if(val.equalsIgnoreCase("PERSONAL"))setSensitivity(1);
			else if(val.equalsIgnoreCase("PRIVATE"))setSensitivity(2);
			else if(val.equalsIgnoreCase("COMPANY_CONFIDENTIAL"))setSensitivity(3);
			else throw new ConnectionException("The Enum string value '"+val+"' is invalid.");
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}

	
	public String getCategory2(){
		return message.getCategory2();
	}
	
	public void setCategory2(String val){
		try{
			message.setCategory2(val);
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}
	
	
	public int getMessageSize(){
		return message.getMessageSize();
	}

	
	public void setMessageSize(int val){
		try{
			message.setMessageSize(val);
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}

	
	public String getSignature2(){
		return message.getSignature2();
	}
	
	
	public void setSignature2(String val){
		try{
			message.setSignature2(val);
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}
	

	public void setCharsetName(String val){
		try{
			message.setCharsetName(val);
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}


	/**
	 * Returns the message's answer unchanged; only a ConnectionException is converted.
	 */
	public String query(String val){
		try{
			return message.query(val);
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}


	public void connect(){
		try{
			message.connect();
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}

	public void disconnect(){
		try{
			message.disconnect();
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}


	/**
	 * Delegates to MailMessage only; the defaults from this class's constructor are not applied
	 * again here.
	 */
	public void reset(){
		try{
			message.reset();
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}
	
	
	public void prepareMessage(){
		try{
			message.prepareMessage();
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}


	public void runCommand(String val){
		try{
			message.runCommand(val);
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}


	/**
	 * Like query, returns the message's result as is and wraps only ConnectionException.
	 */
	public String request(String val){
		try{
			return message.request(val);
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}
	

	public void parse(){
		try{
			message.parse();
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}
	

	public void reconnect(){
		try{
			message.reconnect();
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}
	

	public void setBodyStream(InputStream value){
		try{
			message.setBodyStream(value);
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}

	/**
	 * The only method that checks message for null, so close can be called without a
	 * NullPointerException if construction left no message.
	 */
	public void close(){
		try{
			if(message != null){
				message.close();
			}
		}
		catch(ConnectionException exc){
			throw new FacebookRuntimeException(exc);
		}
	}

	/**
	 * Inside the fire methods the parameter named message shadows the MailMessage field, so the
	 * listener receives the string argument.
	 */
	public void fireLog(String logType, int logLevel, String message) {
		if(listener != null){
			listener.onLog(logType, logLevel, message);
		}
	}

	public void fireProgress(int progress) {
		if(listener != null){
			listener.onProgress(progress);
		}
	}

	/**
	 * Relays an event code and text as a status-text callback; it is the only fire method whose
	 * listener callback name differs from its own.
	 */
	public void fireEvent(int event, String message) {
		if(listener != null){
			listener.onStatusText(event, message);
		}
	}

	public void fireWarning(int errorCode, String message) {
		if(listener != null){
			listener.onWarning(errorCode, message);
		}
	}

	public void fireError(int errorCode) {
		if(listener != null){
			listener.onError(errorCode);
		}
	}
	

	/**
	 * Arguments reach onProgressDetail in the same order, so size fills the listener's first
	 * parameter, someLong its second and id its third.
	 */
	public void fireProgressDetail(int size, long someLong, int id) {
		if(listener != null){
			listener.onProgressDetail(size, someLong, id);
		}
	}
}
