/*
 * Exposes the settings and actions of one mail account as getters, setters and commands, each
 * delegating to the single AccountConfig held in session. Every call that can raise the checked
 * ConfigException rethrows it wrapped in ConfigRuntimeException, so callers only ever see
 * unchecked errors; plain getters call straight through with no try. Indexed accessors read
 * attachments, custom headers, recipients, files and links from the session's lists by position
 * and cast each element to its entry type. The on* callbacks pass events to the listener when one
 * is set and drop them otherwise. Every member except shutdown dereferences session, so the
 * constructor must have built it.
 */
package CalvoTix;

import java.beans.Beans;
import java.io.OutputStream;

public class MailFolderSettings implements MailSettingsApi
{

    /**
     * Authentication codes used by setAuthType, setAuthTypeName and getAuthTypeName. The set has
     * no 3, so no name maps to 3 and getAuthTypeName rejects it.
     */
    public static final int AUTH_USER_PASSWORD = 0;

    public static final int AUTH_CRAMMD5 = 1;

    public static final int AUTH_NTLM = 2;

    public static final int AUTH_SASLPLAIN = 4;

    public static final int AUTH_SASLDIGEST_MD5 = 5;

    public static final int AUTH_KERBEROS = 6;

    public static final int AUTH_XOAUTH2 = 7;

    /**
     * Assigned only in the constructor and never replaced, so the whole object state lives in this
     * one AccountConfig.
     */
    private AccountConfig session = null;

    /**
     * Receiver of the on* callbacks. It may be null, in which case every event is dropped, and
     * setListener can swap it at any time.
     */
    private EventListener listener = null;

    /**
     * Builds the settings with no listener, so all callbacks are dropped until setListener is
     * called.
     */
    public MailFolderSettings()
    {
        this(null);
    }

    /**
     * Stores the listener first, then creates the session with this object passed twice and
     * applies the defaults below.
     */
    public MailFolderSettings(EventListener listener2)
    {
        listener = listener2;
        try
        {
            // defaults are applied while the initializing flag is set
            session = new AccountConfig(this, this);
            session.initializing = true;
            // Records whether java.beans reports a GUI as available at the moment of construction;
            // no other member here sets it again.
            session.setGuiAvailable(Beans.isGuiAvailable());
            // Defaults are: auth code 0 (USER_PASSWORD) with auth not required; server, mailer,
            // organization, log file, timeout name and locale all empty; folder Inbox; verbose
            // off; retry count 60.
            session.setAuthType(0);
            session.setAuthRequired(false);
            session.setServer("");
            session.setFolder("Inbox");
            session.setMailer("");
            session.setOrganization("");
            session.setVerbose(false);
            session.setLogFile("");
            session.setTimeoutName("");
            session.setRetryCount(60);
            session.setLocale("");
        }
        catch (ConfigException localConfigException)
        {
        }
        // Runs after the try even when a default setter raised ConfigException. That exception is
        // swallowed, so every default after the failing one stays unapplied while the object is
        // still returned as usable.
        session.initializing = false;
    }

    /**
     * Replaces the callback receiver. Passing null stops all event forwarding from then on.
     */
    public void setListener(EventListener listener2)
    {
        listener = listener2;
    }

    /**
     * Read straight from the session. After construction this is 0 unless setAuthType or
     * setAuthTypeName changed it.
     */
    public int getAuthType()
    {
        return session.getAuthType();
    }

    /**
     * Maps the session's auth code to its constant name; for example, 5 gives SASLDIGEST_MD5. A
     * code with no case, such as 3, falls out of the switch into the throw below. The catch then
     * rewraps it, so the caller gets ConfigRuntimeException carrying the message The Enum value
     * '3' is invalid.
     */
    public String getAuthTypeName()
    {
        try
        {
            int authType = getAuthType();
            switch (authType)
            {
                case 0:
                    return "USER_PASSWORD";
                case 1:
                    return "CRAMMD5";
                case 2:
                    return "NTLM";
                case 4:
                    return "SASLPLAIN";
                case 5:
                    return "SASLDIGEST_MD5";
                case 6:
                    return "KERBEROS";
                case 7:
                    return "XOAUTH2";
            }
            throw new ConfigException("The Enum value '" + authType + "' is invalid.");
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Hands the code to the session as given; nothing here checks the range. Any ConfigException
     * the session raises, for example for a code it refuses, comes back as ConfigRuntimeException.
     */
    public void setAuthType(int value)
    {
        try
        {
            session.setAuthType(value);
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Matches names regardless of case, so ntlm and Ntlm both set code 2. A null or unknown name
     * raises ConfigException inside the try, and the catch turns it into ConfigRuntimeException. A
     * ConfigRuntimeException from the inner setAuthType call passes straight through, since only
     * ConfigException is caught.
     */
    public void setAuthTypeName(String str)
    {
        try
        {
            if (str == null)
            {
                throw new ConfigException("The Enum string value can't be null.");
            }
            if (str.equalsIgnoreCase("USER_PASSWORD"))
            {
                setAuthType(0);
            }
            else if (str.equalsIgnoreCase("CRAMMD5"))
            {
                setAuthType(1);
            }
            else if (str.equalsIgnoreCase("NTLM"))
            {
                setAuthType(2);
            }
            else if (str.equalsIgnoreCase("SASLPLAIN"))
            {
                setAuthType(4);
            }
            else if (str.equalsIgnoreCase("SASLDIGEST_MD5"))
            {
                setAuthType(5);
            }
            else if (str.equalsIgnoreCase("KERBEROS"))
            {
                setAuthType(6);
            }
            else
            {
                // XOAUTH2 is the last accepted name, so any string reaching this branch that isn't
                // XOAUTH2 ends in the invalid-value exception. The auth type is then left as it
                // was.
                if (!str.equalsIgnoreCase("XOAUTH2"))
                {
                    throw new ConfigException(
                            "The Enum string value '" + str + "' is invalid.");
                }
                setAuthType(7);
            }
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Comes from the session. The constructor defaults it to false.
     */
    public boolean isAuthRequired()
    {
        return session.isAuthRequired();
    }

    /**
     * This flag is set independently of setAuthType; changing one here does not touch the other.
     */
    public void setAuthRequired(boolean value)
    {
        try
        {
            session.setAuthRequired(value);
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Only a setter is exposed for the user name. The value goes to session.setUsername unchanged,
     * and getLogin reads a separate session property.
     */
    public void setUsername(String key)
    {
        try
        {
            session.setUsername(key);
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Read from the session with no default set by the constructor here.
     */
    public boolean isUseSsl()
    {
        return session.isUseSsl();
    }

    public void setUseSsl(boolean value)
    {
        try
        {
            session.setUseSsl(value);
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * The session's size limit, returned as a long without any conversion here.
     */
    public long getMaxSize()
    {
        return session.getMaxSize();
    }

    public void setMaxSize(long value)
    {
        try
        {
            session.setMaxSize(value);
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Each call builds a new AuthPolicy with its no-argument constructor and hands it to
     * session.addAuthPolicy. Repeated calls pass a fresh object each time.
     */
    public void addDefault()
    {
        try
        {
            session.addAuthPolicy(new AuthPolicy());
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Every proxy accessor fetches session.getProxy() anew, so the values live on that proxy
     * object rather than in this class. The codes run 0 NONE, 1 TUNNEL, 2 SOCKS4 and 3 SOCKS5.
     */
    public int getProxyType()
    {
        return session.getProxy().getType();
    }

    /**
     * Turns the proxy code into its name; for example, 2 gives SOCKS4. Any code outside 0 to 3,
     * such as 4, ends in ConfigRuntimeException with the invalid-value message.
     */
    public String getProxyTypeName()
    {
        try
        {
            int proxyType = getProxyType();
            switch (proxyType)
            {
                case 0:
                    return "NONE";
                case 1:
                    return "TUNNEL";
                case 2:
                    return "SOCKS4";
                case 3:
                    return "SOCKS5";
            }
            throw new ConfigException("The Enum value '" + proxyType + "' is invalid.");
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Any range check on the code is left to the proxy's setType; a ConfigException from it comes
     * back wrapped.
     */
    public void setProxyType(int value)
    {
        try
        {
            session.getProxy().setType(value);
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Case-insensitive inverse of getProxyTypeName; for example, socks5 sets code 3. A null or
     * unknown name throws before any setter runs, so the proxy type keeps its old value.
     */
    public void setProxyTypeName(String str)
    {
        try
        {
            if (str == null)
            {
                throw new ConfigException("The Enum string value can't be null.");
            }
            if (str.equalsIgnoreCase("NONE"))
            {
                setProxyType(0);
            }
            else if (str.equalsIgnoreCase("TUNNEL"))
            {
                setProxyType(1);
            }
            else if (str.equalsIgnoreCase("SOCKS4"))
            {
                setProxyType(2);
            }
            else
            {
                if (!str.equalsIgnoreCase("SOCKS5"))
                {
                    throw new ConfigException(
                            "The Enum string value '" + str + "' is invalid.");
                }
                setProxyType(3);
            }
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    public String getProxyHost()
    {
        return session.getProxy().getHost();
    }

    /**
     * Writes through to the proxy object, like the user, port and password setters below. Each one
     * wraps the proxy's ConfigException the same way.
     */
    public void setProxyHost(String value)
    {
        try
        {
            session.getProxy().setHost(value);
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Read from the proxy object at call time, so it reflects the last setProxyUser on that proxy.
     */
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
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * The port as the proxy object holds it; no default is applied here.
     */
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
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Returned as the proxy stores it; this class keeps no copy.
     */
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
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Asked of the session itself; it is not derived here from getProxyType or getProxyHost.
     */
    public boolean isProxyEnabled()
    {
        return session.isProxyEnabled();
    }

    public String getHostName()
    {
        return session.getHostName();
    }

    /**
     * Empty after construction until setServer assigns a value.
     */
    public String getServer()
    {
        return session.getServer();
    }

    /**
     * The constructor sets an empty server as the default. Any check of a new value is done by
     * session.setServer, and its ConfigException arrives wrapped.
     */
    public void setServer(String key)
    {
        try
        {
            session.setServer(key);
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Read from the session; the constructor sets no default for it.
     */
    public String getAccountName()
    {
        return session.getAccountName();
    }

    public void setAccountName(String str)
    {
        try
        {
            session.setAccountName(str);
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Inbox after construction unless setFolder changed it or that default failed to apply.
     */
    public String getFolder()
    {
        return session.getFolder();
    }

    /**
     * Replaces the folder on the session; the name is passed on without any case change or
     * trimming here.
     */
    public void setFolder(String key)
    {
        try
        {
            session.setFolder(key);
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * A session value separate from the name given to setUsername.
     */
    public String getLogin()
    {
        return session.getLogin();
    }

    /**
     * Attachment accessors read session.getAttachments() live on each call. Valid indexes run from
     * 0 to getAttachmentCount() minus 1.
     */
    public int getAttachmentCount()
    {
        return session.getAttachments()
                .size();
    }

    /**
     * The element at index is cast to Attachment, so the list must hold only Attachment objects
     * for this and the two getters below.
     */
    public String getAttachmentName(int index)
    {
        return ((Attachment) session.getAttachments()
                .elementAt(index)).getName();
    }

    public String getAttachmentPath(int index)
    {
        return ((Attachment) session.getAttachments()
                .elementAt(index)).getPath();
    }

    public String getAttachmentType(int index)
    {
        return ((Attachment) session.getAttachments()
                .elementAt(index)).getType();
    }

    /**
     * A separate session call from getCustomHeaderCount, which counts the custom-header list held
     * here.
     */
    public int getHeaderCount()
    {
        return session.getHeaderCount();
    }

    /**
     * The index is passed through as is. Which list it affects, and what happens outside its
     * range, are decided by session.removeItem.
     */
    public void removeItem(int index)
    {
        try
        {
            session.removeItem(index);
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Empty after construction until setMailer assigns a value.
     */
    public String getMailer()
    {
        return session.getMailer();
    }

    public void setMailer(String key)
    {
        try
        {
            session.setMailer(key);
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Returns what session.getBody gives back; no copy is made here, unlike setBody.
     */
    public byte[] getBody()
    {
        return session.getBody();
    }

    /**
     * Stores a clone, so later writes to the caller's array don't change the stored body. A null
     * body is passed on as null.
     */
    public void setBody(byte[] body)
    {
        try
        {
            session.setBody(body != null ? body.clone() : null);
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Stores the array that ByteArrayUtil.copyRange builds from data, start and len. Unlike
     * setBody, there is no null check in this method.
     */
    public void setBodyRange(byte[] data, int start, int len)
    {
        try
        {
            session.setBody(ByteArrayUtil.copyRange(data, start, len));
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Encodes with String.getBytes(), which uses the platform default charset rather than
     * getCharsetName(), so the same text can yield different bytes on different machines. A null
     * text throws NullPointerException, which is not wrapped.
     */
    public void setBodyText(String text)
    {
        try
        {
            session.setBody(text.getBytes());
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Read-only here; this class has no setter for the subject.
     */
    public String getSubject()
    {
        return session.getSubject();
    }

    public String getCharset()
    {
        return session.getCharset();
    }

    public int getEncoding()
    {
        return session.getEncoding();
    }

    public String getMimeType()
    {
        return session.getMimeType();
    }

    public String getFileName()
    {
        return session.getFileName();
    }

    public String getContentId()
    {
        return session.getContentId();
    }

    public void setContentId(String key)
    {
        try
        {
            session.setContentId(key);
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Read-only here, like subject, priority and date.
     */
    public String getReplyTo()
    {
        return session.getReplyTo();
    }

    /**
     * Removes by position, so later headers move down by one; after removing index 0, the old
     * index 1 is at 0. There is no try because this call path raises no ConfigException.
     */
    public void removeCustomHeader(int index)
    {
        session.getCustomHeaders()
                .removeElementAt(index);
    }

    /**
     * Empties the custom-header list; getCustomHeaderCount then returns 0.
     */
    public void clearCustomHeaders()
    {
        session.getCustomHeaders()
                .clear();
    }

    /**
     * Appends an empty ListEntry to the custom-header list, raising getCustomHeaderCount by one.
     * Its name and value stay null until setCustomHeaderName and setCustomHeaderValue fill them.
     */
    public void addAttachment()
    {
        session.getCustomHeaders()
                .add(new ListEntry());
    }

    /**
     * Appends a ListEntry with the given name and value to the custom-header list. Names aren't
     * checked for duplicates, so the same name can appear at several indexes.
     */
    public void addAttachment(String name, String value)
    {
        session.getCustomHeaders()
                .add(new ListEntry(name, value));
    }

    /**
     * Size of the custom-header list; valid indexes for the custom-header accessors run from 0 to
     * this minus 1.
     */
    public int getCustomHeaderCount()
    {
        return session.getCustomHeaders()
                .size();
    }

    public String getCustomHeaderName(int index)
    {
        return ((ListEntry) session.getCustomHeaders()
                .elementAt(index)).getName();
    }

    /**
     * Edits the ListEntry at index in place; the list keeps its size and order.
     */
    public void setCustomHeaderName(int index, String key)
    {
        try
        {
            ((ListEntry) session.getCustomHeaders()
                    .elementAt(index)).setName(key);
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    public String getCustomHeaderValue(int index)
    {
        return ((ListEntry) session.getCustomHeaders()
                .elementAt(index)).getValue();
    }

    /**
     * Same in-place edit as setCustomHeaderName, applied to the value.
     */
    public void setCustomHeaderValue(int index, String value)
    {
        try
        {
            ((ListEntry) session.getCustomHeaders()
                    .elementAt(index)).setValue(value);
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Read from the session; setMessageId below replaces it.
     */
    public String getMessageId()
    {
        return session.getMessageId();
    }

    public void setMessageId(String id)
    {
        try
        {
            session.setMessageId(id);
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * One string supplied by the session, separate from the indexed recipient accessors below.
     */
    public String getRecipientList()
    {
        return session.getRecipientList();
    }

    /**
     * Recipient accessors read session.getRecipients() by index from 0 to this count minus 1. Each
     * one casts the element to Recipient.
     */
    public int getRecipientCount()
    {
        return session.getRecipients()
                .size();
    }

    public String getRecipientName(int index)
    {
        return ((Recipient) session.getRecipients()
                .elementAt(index)).getName();
    }

    public String getRecipientLabel(int index)
    {
        return ((Recipient) session.getRecipients()
                .elementAt(index)).getLabel();
    }

    public String getRecipientType(int index)
    {
        return ((Recipient) session.getRecipients()
                .elementAt(index)).getType();
    }

    public String getRecipientAddress(int index)
    {
        return ((Recipient) session.getRecipients()
                .elementAt(index)).getAddress();
    }

    public long getRecipientSize(int index)
    {
        return ((Recipient) session.getRecipients()
                .elementAt(index)).getSize();
    }

    public String getRecipientEmail(int index)
    {
        return ((Recipient) session.getRecipients()
                .elementAt(index)).getEmail();
    }

    /**
     * The date string as the session supplies it, with no parsing or formatting here.
     */
    public String getDate()
    {
        return session.getDate();
    }

    public String getTimeZone()
    {
        return session.getTimeZone();
    }

    /**
     * File accessors read session.getFiles() by index from 0 to this count minus 1. Each one casts
     * the element to FileEntry.
     */
    public int getFileCount()
    {
        return session.getFiles()
                .size();
    }

    public String getFileLabel(int index)
    {
        return ((FileEntry) session.getFiles()
                .elementAt(index)).getLabel();
    }

    public String getFileRoot(int index)
    {
        return ((FileEntry) session.getFiles()
                .elementAt(index)).getRoot();
    }

    public String getFileHash(int index)
    {
        return ((FileEntry) session.getFiles()
                .elementAt(index)).getHash();
    }

    public String getFilePath(int index)
    {
        return ((FileEntry) session.getFiles()
                .elementAt(index)).getPath();
    }

    public String getFileMime(int index)
    {
        return ((FileEntry) session.getFiles()
                .elementAt(index)).getMime();
    }

    public String getFileSource(int index)
    {
        return ((FileEntry) session.getFiles()
                .elementAt(index)).getSource();
    }

    public String getFileDescription(int index)
    {
        return ((FileEntry) session.getFiles()
                .elementAt(index)).getDescription();
    }

    public String getFileExtension(int index)
    {
        return ((FileEntry) session.getFiles()
                .elementAt(index)).getExtension();
    }

    public long getFileLength(int index)
    {
        return ((FileEntry) session.getFiles()
                .elementAt(index)).getLength();
    }

    /**
     * Link accessors read session.getLinks() by index and cast each element to HeaderField. The
     * setters below edit that element in place.
     */
    public int getLinkCount()
    {
        return session.getLinks()
                .size();
    }

    public String getLinkUrl(int index)
    {
        return ((HeaderField) session.getLinks()
                .elementAt(index)).getUrl();
    }

    /**
     * Changes only the link at index; the list keeps its size and order.
     */
    public void setLinkUrl(int index, String url)
    {
        try
        {
            ((HeaderField) session.getLinks()
                    .elementAt(index)).setUrl(url);
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    public String getLinkTitle(int index)
    {
        return ((HeaderField) session.getLinks()
                .elementAt(index)).getTitle();
    }

    public void setLinkTitle(int index, String title)
    {
        try
        {
            ((HeaderField) session.getLinks()
                    .elementAt(index)).setTitle(title);
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    public String getLinkType(int index)
    {
        return ((HeaderField) session.getLinks()
                .elementAt(index)).getType();
    }

    public void setLinkType(int index, String value)
    {
        try
        {
            ((HeaderField) session.getLinks()
                    .elementAt(index)).setType(value);
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Flags are kept as an int on the link, and no bit meanings are applied here.
     */
    public int getLinkFlags(int index)
    {
        return ((HeaderField) session.getLinks()
                .elementAt(index)).getFlags();
    }

    public void setLinkFlags(int index, int value)
    {
        try
        {
            ((HeaderField) session.getLinks()
                    .elementAt(index)).setFlags(value);
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Read-only here, while sensitivity has a setter further down.
     */
    public String getPriority()
    {
        return session.getPriority();
    }

    public String getSensitivity()
    {
        return session.getSensitivity();
    }

    /**
     * Empty after construction until setOrganization assigns a value.
     */
    public String getOrganization()
    {
        return session.getOrganization();
    }

    public void setOrganization(String key)
    {
        try
        {
            session.setOrganization(key);
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    public long getUploadTime()
    {
        return session.getUploadTime();
    }

    public String getReturnPath()
    {
        return session.getReturnPath();
    }

    /**
     * Stored on the session; setBodyText does not consult it when encoding.
     */
    public String getCharsetName()
    {
        return session.getCharsetName();
    }

    /**
     * Any check of the charset name is done by session.setCharsetName; its ConfigException comes
     * back wrapped.
     */
    public void setCharsetName(String name)
    {
        try
        {
            session.setCharsetName(name);
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * False after construction unless setVerbose changed it.
     */
    public boolean isVerbose()
    {
        return session.isVerbose();
    }

    public void setVerbose(boolean value)
    {
        try
        {
            session.setVerbose(value);
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Empty after construction until setLogFile assigns a path.
     */
    public String getLogFile()
    {
        return session.getLogFile();
    }

    public void setLogFile(String path)
    {
        try
        {
            session.setLogFile(path);
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Read from the session; the constructor sets no default for it.
     */
    public boolean isDebug()
    {
        return session.isDebug();
    }

    public void setDebug(boolean value)
    {
        try
        {
            session.setDebug(value);
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * A count supplied by the session; no port list is exposed here.
     */
    public int getPortCount()
    {
        return session.getPortCount();
    }

    /**
     * Empty after construction until setTimeoutName assigns a value.
     */
    public String getTimeoutName()
    {
        return session.getTimeoutName();
    }

    public void setTimeoutName(String name)
    {
        try
        {
            session.setTimeoutName(name);
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Returned as a long from the session; setBufferSize below replaces it.
     */
    public long getBufferSize()
    {
        return session.getBufferSize();
    }

    public void setBufferSize(long value)
    {
        try
        {
            session.setBufferSize(value);
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * 60 after construction unless setRetryCount changed it.
     */
    public int getRetryCount()
    {
        return session.getRetryCount();
    }

    public void setRetryCount(int value)
    {
        try
        {
            session.setRetryCount(value);
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Read from the session; setKeepAlive below replaces it.
     */
    public boolean isKeepAlive()
    {
        return session.isKeepAlive();
    }

    public void setKeepAlive(boolean value)
    {
        try
        {
            session.setKeepAlive(value);
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Empty after construction until setLocale assigns a code.
     */
    public String getLocale()
    {
        return session.getLocale();
    }

    /**
     * Kept apart from getTimeZone; each is read from its own session method.
     */
    public String getTimezoneLabel()
    {
        return session.getTimezoneLabel();
    }

    public void setLocale(String code)
    {
        try
        {
            session.setLocale(code);
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    public void setTimezoneLabel(String label)
    {
        try
        {
            session.setTimezoneLabel(label);
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * This and the actions that follow run on the session and report any ConfigException as
     * ConfigRuntimeException. No state is kept here, so ordering rules between actions such as
     * connect and disconnect are those of AccountConfig.
     */
    public void connect()
    {
        try
        {
            session.connect();
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Wraps the session's failure the same way as connect.
     */
    public void disconnect()
    {
        try
        {
            session.disconnect();
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Passes straight to session.open.
     */
    public void open()
    {
        try
        {
            session.open();
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Returns the session's result for name unchanged; only a ConfigException is converted.
     */
    public String lookupName(String name)
    {
        try
        {
            return session.lookupName(name);
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    public void close()
    {
        try
        {
            session.close();
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * The reset happens in the session; nothing held by this class, such as the listener, is
     * cleared.
     */
    public void reset()
    {
        try
        {
            session.reset();
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    public void flush()
    {
        try
        {
            session.flush();
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Sending is done entirely by the session; this method only converts its ConfigException.
     */
    public void sendNow()
    {
        try
        {
            session.sendNow();
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Receiving is done by the session. Any events it raises reach the listener only if one is
     * set.
     */
    public void receive()
    {
        try
        {
            session.receive();
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Passes the name on; this is separate from the int-based onStateChange callback below.
     */
    public void onStateChangeName(String name)
    {
        try
        {
            session.onStateChangeName(name);
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    public void clearCache()
    {
        try
        {
            session.clearCache();
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    public void refresh()
    {
        try
        {
            session.refresh();
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Saving and loading are handled by the session; this class adds no file handling.
     */
    public void save()
    {
        try
        {
            session.save();
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    public void load()
    {
        try
        {
            session.load();
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Start, stop, pause and resume all delegate with the same wrapping; the order they may be
     * called in is checked by the session, if anywhere.
     */
    public void start()
    {
        try
        {
            session.start();
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    public void stop()
    {
        try
        {
            session.stop();
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Replaces the value read by getSensitivity; any check is done by the session.
     */
    public void setSensitivity(String key)
    {
        try
        {
            session.setSensitivity(key);
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Sets the value read by getReturnPath; the address is passed on without checks here.
     */
    public void setReturnPath(String email)
    {
        try
        {
            session.setReturnPath(email);
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Delegates with the same wrapping as the other actions.
     */
    public void pause()
    {
        try
        {
            session.pause();
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    public void resume()
    {
        try
        {
            session.resume();
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Enable and disable delegate with the same wrapping; no flag is tracked in this class.
     */
    public void enable()
    {
        try
        {
            session.enable();
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    public void disable()
    {
        try
        {
            session.disable();
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Delegates to the session; a failure arrives as ConfigRuntimeException.
     */
    public void flushQueue()
    {
        try
        {
            session.flushQueue();
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Unlike the plain getters, this lookup can raise ConfigException, so it is wrapped.
     */
    public String getConfigValue(String path)
    {
        try
        {
            return session.getConfigValue(path);
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Validation failures surface as ConfigRuntimeException, which carries the session's
     * ConfigException as its cause.
     */
    public void validate()
    {
        try
        {
            session.validate();
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    public void verify()
    {
        try
        {
            session.verify();
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Hands a whole header line to the session, unlike addHeader, which passes name and value
     * separately.
     */
    public void setHeaderLine(String key)
    {
        try
        {
            session.setHeaderLine(key);
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Commit and rollback delegate with the same wrapping; any pending state they act on is kept
     * by the session.
     */
    public void commit()
    {
        try
        {
            session.commit();
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Sets the session's file root; it is not read back through getFileRoot(index), which reads
     * per-file entries.
     */
    public void setFileRoot(String path)
    {
        try
        {
            session.setFileRoot(path);
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    public void rollback()
    {
        try
        {
            session.rollback();
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Passes name and value to the session. This is a different path from the custom-header list
     * filled by addAttachment.
     */
    public void addHeader(String name, String value)
    {
        try
        {
            session.addHeader(name, value);
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * The stream is passed to the session and not closed here, so the caller still owns it.
     */
    public void writeTo(OutputStream out)
    {
        try
        {
            session.writeTo(out);
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Delegates with the same wrapping as the other actions.
     */
    public void sync()
    {
        try
        {
            session.sync();
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Delegates to the session's doFlush, a separate call from flush above.
     */
    public void doFlush()
    {
        try
        {
            session.doFlush();
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    public void doReset()
    {
        try
        {
            session.doReset();
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * The only member that checks session for null before using it; with no session it does
     * nothing.
     */
    public void shutdown()
    {
        try
        {
            if (session != null)
            {
                session.shutdown();
            }
        }
        catch (ConfigException localConfigException)
        {
            throw new ConfigRuntimeException(localConfigException);
        }
    }

    /**
     * Forwards the event only when a listener is set; with none, it is dropped without error.
     */
    public void onLog(String event, int type, String message)
    {
        if (listener != null)
        {
            listener.onLog(event, type, message);
        }
    }

    /**
     * The state code is passed on as given; no mapping is done here.
     */
    public void onStateChange(int stateCode)
    {
        if (listener != null)
        {
            listener.onStateChange(stateCode);
        }
    }

    /**
     * Forwarded unchanged, or dropped when there is no listener.
     */
    public void onEvent(int eventId, String text)
    {
        if (listener != null)
        {
            listener.onEvent(eventId, text);
        }
    }

    public void onMessage(String event, String message)
    {
        if (listener != null)
        {
            listener.onMessage(event, message);
        }
    }

    /**
     * Error details, including the stack trace text, go to the listener unchanged; nothing is
     * thrown or logged here.
     */
    public void onError(String event, String message, String stackTrace)
    {
        if (listener != null)
        {
            listener.onError(event, message, stackTrace);
        }
    }

    public void onWarning(String event, String message, String stackTrace)
    {
        if (listener != null)
        {
            listener.onWarning(event, message, stackTrace);
        }
    }

    /**
     * All six arguments pass through unchanged, value included.
     */
    public void onTransfer(String event, String message, String source, String target, String tag, long value)
    {
        if (listener != null)
        {
            listener.onTransfer(event, message, source, target, tag, value);
        }
    }

    /**
     * Passes all nine fields to the listener in the same order as they are received.
     */
    public void onFullEvent(String code, long eventId, String message, String source, String target,
            String tag, String stackTrace, String help, String details)
    {
        if (listener != null)
        {
            listener.onFullEvent(code, eventId, message, source, target, tag, stackTrace, help, details);
        }
    }

    /**
     * The percent is passed as given, with no clamping to 0 through 100.
     */
    public void onProgress(int percent, String message)
    {
        if (listener != null)
        {
            listener.onProgress(percent, message);
        }
    }

    /**
     * The total is forwarded as is, or dropped when no listener is set.
     */
    public void onCount(int total)
    {
        if (listener != null)
        {
            listener.onCount(total);
        }
    }

    /**
     * Forwards the record fields unchanged; length is not checked against data here.
     */
    public void onRecord(int type, long recordId, int length, String data)
    {
        if (listener != null)
        {
            listener.onRecord(type, recordId, length, data);
        }
    }
}
