/*
 * Exposes a flat property-style API over one FormPostCore instance: getters read straight from
 * it, and setters forward to it and rethrow any checked ConfigException as an unchecked
 * ConfigRuntimeException. Enumerated settings (auth type, redirect mode, proxy type, auth scheme)
 * can be set either by int code or by case-insensitive name, and the name methods map through the
 * same codes. Indexed collections (headers, form parts, form-data parts, cookies) are addressed by
 * position in lists owned by the connection, so positions shift after a remove. The notify methods
 * relay events to an optional FormPostSettingsListener and drop them when none is set.
 */
package CalvoTix;

import java.beans.Beans;
import java.io.InputStream;

public class FormPostSettings implements ConnectionSettingsApi {
    /**
     * Codes accepted by setAuthType and returned by getAuthType; getAuthTypeName and
     * setAuthTypeName translate them to and from the matching upper-case names.
     */
    public static final int AUTH_BASIC = 0;
    public static final int AUTH_DIGEST = 1;
    public static final int AUTH_PROPRIETARY = 2;
    public static final int AUTH_NONE = 3;
    public static final int AUTH_NTLM = 4;
    public static final int AUTH_NEGOTIATE = 5;
    public static final int AUTH_OAUTH = 6;
    /**
     * Codes for setRedirectMode, translated to and from names by getRedirectModeName and
     * setRedirectModeName.
     */
    public static final int REDIRECT_NEVER = 0;
    public static final int REDIRECT_ALWAYS = 1;
    public static final int REDIRECT_SAME_SCHEME = 2;
    /**
     * Assigned in the constructor before any default is written, and never reassigned afterwards;
     * every method except shutdown uses it without a null check.
     */
    private FormPostCore connection = null;
    /**
     * Optional receiver for the notify methods; may be null and can be replaced at any time
     * through setListener.
     */
    private FormPostSettingsListener listener = null;

    /**
     * Starts with no listener, so events raised through the notify methods are dropped until
     * setListener is called.
     */
    public FormPostSettings() {
        this(null);
    }

    public FormPostSettings(FormPostSettingsListener listener) {
        this.listener = listener;
        try {
            // This object is passed for both constructor arguments.
            this.connection = new FormPostCore(this, this);
            // The initializing flag stays true only while the defaults below are written, and it
            // is cleared after the try block.
            this.connection.initializing = true;
            // Beans.isGuiAvailable is read once here; the connection keeps that answer rather than
            // asking again later.
            this.connection.setGuiAvailable(Beans.isGuiAvailable());
            this.connection.setUsername("");
            this.connection.setPassword("");
            // Default auth type 0 is AUTH_BASIC.
            this.connection.setAuthType(0);
            // Default redirect mode 0 is REDIRECT_NEVER.
            this.connection.setRedirectMode(0);
            this.connection.setBody("");
            this.connection.setReferer("");
            // Default timeout is 60; its unit is interpreted by FormPostCore.
            this.connection.setTimeout(60);
            this.connection.setContentLength(0L);
            this.connection.setAccept("");
            this.connection.setHost("");
        } catch (ConfigException exception) {
        }
        // Runs even when a default setter threw, because the catch above ignores the
        // ConfigException; in that case the defaults after the failing call are not applied.
        this.connection.initializing = false;
    }

    /**
     * Takes effect from the next notify call onward; passing null silences all events.
     */
    public void setListener(FormPostSettingsListener listener) {
        this.listener = listener;
    }

    public String getUsername() {
        return this.connection.getUsername();
    }

    /**
     * Wraps the checked ConfigException in the unchecked ConfigRuntimeException so the public
     * method needs no throws clause; every setter in this class follows the same pattern.
     */
    public void setUsername(String username) {
        try {
            this.connection.setUsername(username);
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    public String getPassword() {
        return this.connection.getPassword();
    }

    public void setPassword(String password) {
        try {
            this.connection.setPassword(password);
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    public int getAuthType() {
        return this.connection.getAuthType();
    }

    /**
     * Maps the stored code back to its name, for example 4 gives "NTLM"; any code outside 0 to 6
     * raises a ConfigException that is caught at once and rethrown wrapped.
     */
    public String getAuthTypeName() {
        try {
            int value = getAuthType();
            switch (value) {
                case AUTH_BASIC: return "BASIC";
                case AUTH_DIGEST: return "DIGEST";
                case AUTH_PROPRIETARY: return "PROPRIETARY";
                case AUTH_NONE: return "NONE";
                case AUTH_NTLM: return "NTLM";
                case AUTH_NEGOTIATE: return "NEGOTIATE";
                case AUTH_OAUTH: return "OAUTH";
                default: throw new ConfigException("The Enum value '" + value + "' is invalid.");
            }
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    public void setAuthType(int authType) {
        try {
            this.connection.setAuthType(authType);
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    /**
     * Matching ignores case, so "ntlm" and "NTLM" both end in setAuthType(4); null and unknown
     * names throw before any setting changes.
     */
    public void setAuthTypeName(String authType) {
        try {
            if (authType == null) throw new ConfigException("The Enum string value can't be null.");
            if (authType.equalsIgnoreCase("BASIC")) setAuthType(0);
            else if (authType.equalsIgnoreCase("DIGEST")) setAuthType(1);
            else if (authType.equalsIgnoreCase("PROPRIETARY")) setAuthType(2);
            else if (authType.equalsIgnoreCase("NONE")) setAuthType(3);
            else if (authType.equalsIgnoreCase("NTLM")) setAuthType(4);
            else if (authType.equalsIgnoreCase("NEGOTIATE")) setAuthType(5);
            else if (authType.equalsIgnoreCase("OAUTH")) setAuthType(6);
            else throw new ConfigException("The Enum string value '" + authType + "' is invalid.");
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    public boolean isPromptForAuth() {
        return this.connection.isPromptForAuth();
    }

    public void setPromptForAuth(boolean promptForAuth) {
        try {
            this.connection.setPromptForAuth(promptForAuth);
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    public String getProxyHost() {
        return this.connection.getProxyHost();
    }

    public void setProxyHost(String proxyHost) {
        try {
            this.connection.setProxyHost(proxyHost);
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    /**
     * Later headers move down one position, so when removing several entries go from the highest
     * index down.
     */
    public void removeHeader(int headerIndex) {
        this.connection.getHeaders().removeElementAt(headerIndex);
    }

    public void clearHeaders() {
        this.connection.getHeaders().clear();
    }

    /**
     * Appends an empty HeaderEntry; its position is getHeaderCount() minus one, which is the
     * index to use with the header setters.
     */
    public void addHeader() {
        this.connection.getHeaders().add(new HeaderEntry());
    }

    /**
     * raw and sep go to HeaderEntry unchanged; how raw is split into name and value is decided
     * there.
     */
    public void addHeader(String raw, String sep) {
        this.connection.getHeaders().add(new HeaderEntry(raw, sep));
    }

    public int getHeaderCount() {
        return this.connection.getHeaders().size();
    }

    /**
     * The cast assumes every header element is a HeaderEntry, which holds for entries added
     * through this class; the index is not checked here, so the list's own bounds check applies.
     */
    public String getHeaderName(int headerIndex) {
        return ((HeaderEntry) this.connection.getHeaders().elementAt(headerIndex)).getName();
    }

    public String getHeaderValue(int headerIndex) {
        return ((HeaderEntry) this.connection.getHeaders().elementAt(headerIndex)).getValue();
    }

    public String getHeaderField(int headerIndex) {
        return ((HeaderEntry) this.connection.getHeaders().elementAt(headerIndex)).getField();
    }

    /**
     * Changes the entry in place inside the connection's list, so the new field is what the
     * connection sees from then on.
     */
    public void setHeaderField(int headerIndex, String field) {
        try {
            ((HeaderEntry) this.connection.getHeaders().elementAt(headerIndex)).setField(field);
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    public String getHeaderFlag(int headerIndex) {
        return ((HeaderEntry) this.connection.getHeaders().elementAt(headerIndex)).getFlag();
    }

    public boolean isHeaderFlag(int headerIndex) {
        return ((HeaderEntry) this.connection.getHeaders().elementAt(headerIndex)).isFlag();
    }

    public String getHeaderLabel(int headerIndex) {
        return ((HeaderEntry) this.connection.getHeaders().elementAt(headerIndex)).getLabel();
    }

    public void setHeaderLabel(int headerIndex, String label) {
        try {
            ((HeaderEntry) this.connection.getHeaders().elementAt(headerIndex)).setLabel(label);
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    /**
     * Removing shifts later form parts down by one, exactly like removeHeader.
     */
    public void removeFormPart(int formpartIndex) {
        this.connection.getFormParts().removeElementAt(formpartIndex);
    }

    public void clearFormParts() {
        this.connection.getFormParts().clear();
    }

    /**
     * Appends an empty FormPart whose index is getFormPartCount() minus one.
     */
    public void addFormPart() {
        this.connection.getFormParts().add(new FormPart());
    }

    public void addFormPart(String name, String value) {
        this.connection.getFormParts().add(new FormPart(name, value));
    }

    /**
     * The stream is handed to FormPart as is, unlike the byte[] overload, which clones its array.
     */
    public void addFormPart(String name, InputStream value) {
        this.connection.getFormParts().add(new FormPart(name, value));
    }

    public void addFormPart(String name, byte[] value) {
        // Clones the array so later changes by the caller cannot alter the queued part; a null
        // array stays null.
        this.connection.getFormParts().add(new FormPart(name, value != null ? value.clone() : null));
    }

    public int getFormPartCount() {
        return this.connection.getFormParts().size();
    }

    public String getFormPartName(int formpartIndex) {
        return ((FormPart) this.connection.getFormParts().elementAt(formpartIndex)).getName();
    }

    public void setFormPartName(int formpartIndex, String name) {
        try {
            ((FormPart) this.connection.getFormParts().elementAt(formpartIndex)).setName(name);
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    public String getFormPartValue(int formpartIndex) {
        return ((FormPart) this.connection.getFormParts().elementAt(formpartIndex)).getValue();
    }

    public void setFormPartValue(int formpartIndex, String value) {
        try {
            ((FormPart) this.connection.getFormParts().elementAt(formpartIndex)).setValue(value);
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    /**
     * Uses the same defensive clone as addFormPart with a byte array, and null is passed through
     * unchanged.
     */
    public void setFormPartBytes(int formpartIndex, byte[] bytes) {
        try {
            ((FormPart) this.connection.getFormParts().elementAt(formpartIndex)).setBytes(bytes != null ? bytes.clone() : null);
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    /**
     * Stores the bytes that ByteArrayUtil.copyRange returns for the given index and len, not the
     * caller's whole array.
     */
    public void setFormPartBytes(int formpartIndex, byte[] bytes, int index, int len) {
        try {
            ((FormPart) this.connection.getFormParts().elementAt(formpartIndex)).setBytes(ByteArrayUtil.copyRange(bytes, index, len));
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    /**
     * String.getBytes uses the platform default charset, not the connection's charset setting; a
     * null text throws an unwrapped NullPointerException.
     */
    public void setFormPartText(int formpartIndex, String text) {
        try {
            ((FormPart) this.connection.getFormParts().elementAt(formpartIndex)).setBytes(text.getBytes());
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    public InputStream getFormPartStream(int formpartIndex) {
        return ((FormPart) this.connection.getFormParts().elementAt(formpartIndex)).getStream();
    }

    public void setFormPartStream(int formpartIndex, InputStream stream) {
        try {
            ((FormPart) this.connection.getFormParts().elementAt(formpartIndex)).setStream(stream);
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    /**
     * Reads FormPart's field name; this file-name getter and setFormPartFileName both go through
     * that same property.
     */
    public String getFormPartFileName(int formpartIndex) {
        return ((FormPart) this.connection.getFormParts().elementAt(formpartIndex)).getFieldName();
    }

    public void setFormPartFileName(int formpartIndex, String fileName) {
        try {
            ((FormPart) this.connection.getFormParts().elementAt(formpartIndex)).setFieldName(fileName);
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    /**
     * Hands the connection a new AuthPolicy on every call.
     */
    public void addRequestBody() {
        try {
            this.connection.addRequestBody(new AuthPolicy());
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    public int getProxyType() {
        return this.connection.getProxySettings().getType();
    }

    /**
     * Codes map as 0 NONE, 1 TUNNEL, 2 SOCKS4 and 3 SOCKS5; any other stored value throws wrapped.
     */
    public String getProxyTypeName() {
        try {
            int value = getProxyType();
            switch (value) {
                case 0: return "NONE";
                case 1: return "TUNNEL";
                case 2: return "SOCKS4";
                case 3: return "SOCKS5";
                default: throw new ConfigException("The Enum value '" + value + "' is invalid.");
            }
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    public void setProxyType(int proxyType) {
        try {
            this.connection.getProxySettings().setType(proxyType);
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    /**
     * Case-insensitive like the other name setters, so "socks5" stores 3; null or unknown names
     * throw before anything changes.
     */
    public void setProxyTypeName(String proxyType) {
        try {
            if (proxyType == null) throw new ConfigException("The Enum string value can't be null.");
            if (proxyType.equalsIgnoreCase("NONE")) setProxyType(0);
            else if (proxyType.equalsIgnoreCase("TUNNEL")) setProxyType(1);
            else if (proxyType.equalsIgnoreCase("SOCKS4")) setProxyType(2);
            else if (proxyType.equalsIgnoreCase("SOCKS5")) setProxyType(3);
            else throw new ConfigException("The Enum string value '" + proxyType + "' is invalid.");
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    public String getProxyUser() {
        return this.connection.getProxySettings().getUser();
    }

    public void setProxyUser(String proxyUser) {
        try {
            this.connection.getProxySettings().setUser(proxyUser);
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    public String getProxyPassword() {
        return this.connection.getProxySettings().getPassword();
    }

    public void setProxyPassword(String proxyPassword) {
        try {
            this.connection.getProxySettings().setPassword(proxyPassword);
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    public int getProxyPort() {
        return this.connection.getProxySettings().getPort();
    }

    public void setProxyPort(int proxyPort) {
        try {
            this.connection.getProxySettings().setPort(proxyPort);
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    public String getProxyDomain() {
        return this.connection.getProxySettings().getDomain();
    }

    public void setProxyDomain(String proxyDomain) {
        try {
            this.connection.getProxySettings().setDomain(proxyDomain);
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    public int getRedirectMode() {
        return this.connection.getRedirectMode();
    }

    /**
     * Maps 0, 1 and 2 to NEVER, ALWAYS and SAME_SCHEME; other stored values throw wrapped.
     */
    public String getRedirectModeName() {
        try {
            int value = getRedirectMode();
            switch (value) {
                case REDIRECT_NEVER: return "NEVER";
                case REDIRECT_ALWAYS: return "ALWAYS";
                case REDIRECT_SAME_SCHEME: return "SAME_SCHEME";
                default: throw new ConfigException("The Enum value '" + value + "' is invalid.");
            }
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    public void setRedirectMode(int redirectMode) {
        try {
            this.connection.setRedirectMode(redirectMode);
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    /**
     * Accepts only the three redirect names, ignoring case; "same_scheme" stores 2.
     */
    public void setRedirectModeName(String redirectMode) {
        try {
            if (redirectMode == null) throw new ConfigException("The Enum string value can't be null.");
            if (redirectMode.equalsIgnoreCase("NEVER")) setRedirectMode(0);
            else if (redirectMode.equalsIgnoreCase("ALWAYS")) setRedirectMode(1);
            else if (redirectMode.equalsIgnoreCase("SAME_SCHEME")) setRedirectMode(2);
            else throw new ConfigException("The Enum string value '" + redirectMode + "' is invalid.");
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    /**
     * Form-data parts are a third list, separate from headers and form parts, with the same
     * index-shifting behavior on removal.
     */
    public void removeFormDataPart(int formDataPartIndex) {
        this.connection.getFormDataParts().removeElementAt(formDataPartIndex);
    }

    public void clearFormDataParts() {
        this.connection.getFormDataParts().clear();
    }

    /**
     * Appends an empty FormDataPart at index getFormDataPartCount() minus one.
     */
    public void addFormDataPart() {
        this.connection.getFormDataParts().add(new FormDataPart());
    }

    public void addFormDataPart(String fieldName, String value) {
        this.connection.getFormDataParts().add(new FormDataPart(fieldName, value));
    }

    public int getFormDataPartCount() {
        return this.connection.getFormDataParts().size();
    }

    public String getFormDataPartFieldName(int formDataPartIndex) {
        return ((FormDataPart) this.connection.getFormDataParts().elementAt(formDataPartIndex)).getFieldName();
    }

    public void setFormDataPartFieldName(int formDataPartIndex, String fieldName) {
        try {
            ((FormDataPart) this.connection.getFormDataParts().elementAt(formDataPartIndex)).setFieldName(fieldName);
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    public String getFormDataPartValue(int formDataPartIndex) {
        return ((FormDataPart) this.connection.getFormDataParts().elementAt(formDataPartIndex)).getValue();
    }

    public void setFormDataPartValue(int formDataPartIndex, String value) {
        try {
            ((FormDataPart) this.connection.getFormDataParts().elementAt(formDataPartIndex)).setValue(value);
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    public String getUserAgent() {
        return this.connection.getUserAgent();
    }

    public void setUserAgent(String userAgent) {
        try {
            this.connection.setUserAgent(userAgent);
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    /**
     * No matching setter exists in this class; the value comes from the connection alone.
     */
    public boolean isFollowRedirects() {
        return this.connection.isFollowRedirects();
    }

    public String getCharset() {
        return this.connection.getCharset();
    }

    public void setBody(String body) {
        try {
            this.connection.setBody(body);
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    public String getUrl() {
        return this.connection.getUrl();
    }

    public void setUrl(String url) {
        try {
            this.connection.setUrl(url);
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    public void setCharset(String charset) {
        try {
            this.connection.setCharset(charset);
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    public String getReferer() {
        return this.connection.getReferer();
    }

    public void setReferer(String referer) {
        try {
            this.connection.setReferer(referer);
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    /**
     * Cookies can be counted, read and edited by index here, but not added or removed.
     */
    public int getCookieCount() {
        return this.connection.getCookies().size();
    }

    /**
     * The attachment accessors read and write CookieEntry objects held in the connection's cookie
     * list.
     */
    public String getAttachmentName(int cookieIndex) {
        return ((CookieEntry) this.connection.getCookies().elementAt(cookieIndex)).getName();
    }

    /**
     * Edits the CookieEntry in place; an index past the end fails in the list lookup before
     * setName runs.
     */
    public void setAttachmentName(int cookieIndex, String name) {
        try {
            ((CookieEntry) this.connection.getCookies().elementAt(cookieIndex)).setName(name);
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    public String getAttachmentValue(int cookieIndex) {
        return ((CookieEntry) this.connection.getCookies().elementAt(cookieIndex)).getValue();
    }

    public void setAttachmentValue(int cookieIndex, String value) {
        try {
            ((CookieEntry) this.connection.getCookies().elementAt(cookieIndex)).setValue(value);
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    public String getBody() {
        return this.connection.getBody();
    }

    public void setAccept(String accept) {
        try {
            this.connection.setAccept(accept);
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    /**
     * Each addProxy overload builds a new ProxyRule and hands it to the connection, which decides
     * whether to accept it.
     */
    public void addProxy() {
        try {
            this.connection.addProxy(new ProxyRule());
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    public void addProxy(String proxyHost, int proxyPort) {
        try {
            this.connection.addProxy(new ProxyRule(proxyHost, proxyPort));
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    /**
     * Credentials travel with this rule only and are independent of setProxyUser and
     * setProxyPassword.
     */
    public void addProxy(String proxyHost, int proxyPort, String proxyUser, String proxyPassword) {
        try {
            this.connection.addProxy(new ProxyRule(proxyHost, proxyPort, proxyUser, proxyPassword));
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    public int getAuthScheme() {
        return this.connection.getAuthSettings().getScheme();
    }

    /**
     * Covers codes 0 to 5 only; unlike getAuthTypeName there is no OAUTH entry, so a stored 6
     * throws.
     */
    public String getAuthSchemeName() {
        try {
            int value = getAuthScheme();
            switch (value) {
                case 0: return "BASIC";
                case 1: return "DIGEST";
                case 2: return "PROPRIETARY";
                case 3: return "NONE";
                case 4: return "NTLM";
                case 5: return "NEGOTIATE";
                default: throw new ConfigException("The Enum value '" + value + "' is invalid.");
            }
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    public void setAuthScheme(int authScheme) {
        try {
            this.connection.getAuthSettings().setScheme(authScheme);
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    /**
     * Accepts the same names as setAuthTypeName except OAUTH, which is rejected as invalid here.
     */
    public void setAuthSchemeName(String authScheme) {
        try {
            if (authScheme == null) throw new ConfigException("The Enum string value can't be null.");
            if (authScheme.equalsIgnoreCase("BASIC")) setAuthScheme(0);
            else if (authScheme.equalsIgnoreCase("DIGEST")) setAuthScheme(1);
            else if (authScheme.equalsIgnoreCase("PROPRIETARY")) setAuthScheme(2);
            else if (authScheme.equalsIgnoreCase("NONE")) setAuthScheme(3);
            else if (authScheme.equalsIgnoreCase("NTLM")) setAuthScheme(4);
            else if (authScheme.equalsIgnoreCase("NEGOTIATE")) setAuthScheme(5);
            else throw new ConfigException("The Enum string value '" + authScheme + "' is invalid.");
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    public String getAuthSchemeDomain() {
        return this.connection.getAuthSettings().getDomain();
    }

    public void setAuthSchemeDomain(String domain) {
        try {
            this.connection.getAuthSettings().setDomain(domain);
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    public int getAuthSchemeStatus() {
        return this.connection.getAuthSettings().getStatus();
    }

    /**
     * The status is stored as given; any range check is left to the auth settings object.
     */
    public void setAuthSchemeStatus(int status) {
        try {
            this.connection.getAuthSettings().setStatus(status);
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    public String getAuthSchemeRealm() {
        return this.connection.getAuthSettings().getRealm();
    }

    public void setAuthSchemeRealm(String realm) {
        try {
            this.connection.getAuthSettings().setRealm(realm);
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    public String getAuthSchemeNonce() {
        return this.connection.getAuthSettings().getNonce();
    }

    public void setAuthSchemeNonce(String nonce) {
        try {
            this.connection.getAuthSettings().setNonce(nonce);
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    public String getVersion() {
        return this.connection.getVersion();
    }

    public void setVersion(String version) {
        try {
            this.connection.setVersion(version);
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    public String getContentType() {
        return this.connection.getContentType();
    }

    public int getTimeout() {
        return this.connection.getTimeout();
    }

    public void setTimeout(int timeout) {
        try {
            this.connection.setTimeout(timeout);
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    public byte[] getPayload() {
        return this.connection.getPayload();
    }

    public long getContentLength() {
        return this.connection.getContentLength();
    }

    public void setContentLength(long contentLength) {
        try {
            this.connection.setContentLength(contentLength);
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    public String getCacheControl() {
        return this.connection.getCacheControl();
    }

    public String getHost() {
        return this.connection.getHost();
    }

    public String getAccept() {
        return this.connection.getAccept();
    }

    public void setHost(String host) {
        try {
            this.connection.setHost(host);
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    /**
     * putValue, addValue and mergeValue differ only in which connection method receives the name
     * and value pair.
     */
    public void putValue(String name, String value) {
        try {
            this.connection.putValue(name, value);
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    public void addValue(String name, String value) {
        try {
            this.connection.addValue(name, value);
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    public void mergeValue(String name, String value) {
        try {
            this.connection.mergeValue(name, value);
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    /**
     * Returns whatever the connection finds for the name; a failing lookup surfaces as
     * ConfigRuntimeException.
     */
    public String lookupValue(String name) {
        try {
            return this.connection.lookupValue(name);
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    public void resetState() {
        try {
            this.connection.resetState();
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    /**
     * Failures from the connection during connect, disconnect and flush all arrive wrapped as
     * ConfigRuntimeException.
     */
    public void connect() {
        try {
            this.connection.connect();
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    public void disconnect() {
        try {
            this.connection.disconnect();
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    public void flush() {
        try {
            this.connection.flush();
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    public void setHeaderRaw(String rawLine) {
        try {
            this.connection.setHeaderRaw(rawLine);
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    /**
     * The only method here that tests the connection for null before calling it.
     */
    public void shutdown() {
        try {
            if (this.connection != null) {
                this.connection.shutdown();
            }
        } catch (ConfigException ex) {
            throw new ConfigRuntimeException(ex);
        }
    }

    /**
     * Each notify method forwards its arguments unchanged to the matching listener callback, and
     * does nothing when no listener is set.
     */
    public void notifyCode(int code, String text) {
        if (this.listener != null) {
            this.listener.onCode(code, text);
        }
    }

    public void notifyStatus(String name, int code, String text) {
        if (this.listener != null) {
            this.listener.onStatus(name, code, text);
        }
    }

    public void notifyLine(int code, String text) {
        if (this.listener != null) {
            this.listener.onLine(code, text);
        }
    }

    public void notifyIndex(int formpartIndex) {
        if (this.listener != null) {
            this.listener.onIndex(formpartIndex);
        }
    }

    public void notifyFooter(int code, String text) {
        if (this.listener != null) {
            this.listener.onFooter(code, text);
        }
    }

    public void notifyHeader(String name, String value) {
        if (this.listener != null) {
            this.listener.onHeader(name, value);
        }
    }

    /**
     * The flags array reference is passed on, so changes the listener makes to it are visible to
     * the caller.
     */
    public void notifyFlags(String name, boolean[] flags) {
        if (this.listener != null) {
            this.listener.onFlags(name, flags);
        }
    }

    public void notifyMessage(String text1, String text2, String text3, String text4, String text5, boolean flag) {
        if (this.listener != null) {
            this.listener.onMessage(text1, text2, text3, text4, text5, flag);
        }
    }

    public void notifyCount(int formpartIndex) {
        if (this.listener != null) {
            this.listener.onCount(formpartIndex);
        }
    }

    public void notifyReport(String name, int code, String text) {
        if (this.listener != null) {
            this.listener.onReport(name, code, text);
        }
    }

    /**
     * bytes is passed by reference together with position and len.
     */
    public void notifyBytes(int code, long position, int len, byte[] bytes) {
        if (this.listener != null) {
            this.listener.onBytes(code, position, len, bytes);
        }
    }

    public void notifyEnd(int formpartIndex) {
        if (this.listener != null) {
            this.listener.onEnd(formpartIndex);
        }
    }
}
