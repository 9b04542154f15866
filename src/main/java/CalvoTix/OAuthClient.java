/*
 * Runs the client side of OAuth 1.0 and 2.0, with version choosing the path: it builds
 * authorization URLs, posts to token endpoints and signs requests. Settings arrive through setters
 * and persist across calls. readTokens copies each token reply into token, tokenSecret and params,
 * so in 1.0 the request token read by fetchRequestToken is the one that getAuthorizationUrl and
 * fetchAccessToken send next. Every HTTP call goes through send, which applies the proxy, client
 * certificate, timeout, log and record settings and reports any failure as OAuthException.
 */
package CalvoTix;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import belvomex.facebook.RSBException;

/** The HTTP side of OAuth 1.0 and 2.0: authorization URLs, request and access tokens, signatures. */
public class OAuthClient {
    /**
     * Group 1 is a member name. Group 3 is a quoted value's text without its quotes, with
     * backslash escapes kept. Otherwise group 2 is a bare run of characters up to a comma, closing
     * brace or whitespace, such as 3600 or true.
     */
    private static final Pattern JSON_MEMBER = Pattern.compile("\"([^\"]+)\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[^,}\\s]+)");

    private String version = "1.0";
    private String callbackUrl;
    private String clientId;
    private String clientSecret;
    private String scope;
    private String grantType;
    private String signatureMethod;
    private String token;
    private String tokenSecret;
    private String postData;
    private String contentType;
    private String options;
    /**
     * In seconds; send multiplies it by 1000 for both the connect and the read timeout, so 0 means
     * no timeout.
     */
    private int timeout = 60;
    private String proxyType;
    private String proxyServer;
    private int proxyPort;
    private String certStore;
    /**
     * 2 selects a PKCS12 store in clientCertContext; any other value uses the platform's default
     * keystore type.
     */
    private int certStoreType;
    private String certPassword;
    private String certStorePassword;
    private String certSubject;
    private String sslClientCert;
    private String recordToFile;
    private String logFile;
    /**
     * Pairs from addParam, appended to the authorization URL and to the built 2.0 token form;
     * signed 1.0 requests leave them out.
     */
    private final List<String[]> extraParams = new ArrayList<String[]>();
    /**
     * Every member of the last token reply, in name order, rebuilt by each readTokens call.
     */
    private final List<String[]> params = new ArrayList<String[]>();

    public void setVersion(String version) { this.version = version; }
    public void setCallbackUrl(String callbackUrl) { this.callbackUrl = callbackUrl; }
    public void setClientId(String clientId) { this.clientId = clientId; }
    public void setClientSecret(String clientSecret) { this.clientSecret = clientSecret; }
    public void setScope(String scope) { this.scope = scope; }
    public void setGrantType(String grantType) { this.grantType = grantType; }
    public void setSignatureMethod(String signatureMethod) { this.signatureMethod = signatureMethod; }
    public void setToken(String token) { this.token = token; }
    public void setTokenSecret(String tokenSecret) { this.tokenSecret = tokenSecret; }
    public void setPostData(String postData) { this.postData = postData; }
    public void setContentType(String contentType) { this.contentType = contentType; }
    public void setOptions(String options) { this.options = options; }
    public void setTimeout(int timeout) { this.timeout = timeout; }
    public void setProxyType(String proxyType) { this.proxyType = proxyType; }
    public void setProxyServer(String proxyServer) { this.proxyServer = proxyServer; }
    public void setProxyPort(int proxyPort) { this.proxyPort = proxyPort; }
    public void setCertStore(String certStore) { this.certStore = certStore; }
    public void setCertStoreType(int certStoreType) { this.certStoreType = certStoreType; }
    public void setCertPassword(String certPassword) { this.certPassword = certPassword; }
    public void setCertStorePassword(String certStorePassword) { this.certStorePassword = certStorePassword; }
    public void setCertSubject(String certSubject) { this.certSubject = certSubject; }
    public void setSslClientCert(String sslClientCert) { this.sslClientCert = sslClientCert; }
    public void setRecordToFile(String recordToFile) { this.recordToFile = recordToFile; }
    public void setLogFile(String logFile) { this.logFile = logFile; }
    public String getToken() { return token; }
    public String getTokenSecret() { return tokenSecret; }

    public void addParam(String name, String value) {
        extraParams.add(new String[] { name, value });
    }

    public int getParamCount() { return params.size(); }
    public String getParamName(int i) { return params.get(i)[0]; }
    public String getParamValue(int i) { return params.get(i)[1]; }

    /**
     * append drops null values. For 2.0 the query carries client_id, redirect_uri, scope and
     * response_type=code; for 1.0 it carries only the request token. Extra params follow in both
     * cases, and the query joins with & when url already contains a ?.
     */
    public String getAuthorizationUrl(String url) throws RSBException {
        StringBuilder query = new StringBuilder();
        if (version.equals("2.0")) {
            append(query, "client_id", clientId);
            append(query, "redirect_uri", callbackUrl);
            append(query, "scope", scope);
            append(query, "response_type", "code");
        } else {
            append(query, "oauth_token", token);
        }
        for (String[] p : extraParams) {
            append(query, p[0], p[1]);
        }
        return url + (url.indexOf('?') < 0 ? "?" : "&") + query;
    }

    /**
     * First leg of OAuth 1.0: signs an empty-bodied POST that carries oauth_callback, which is oob
     * when no callback is set. The signing key includes whatever tokenSecret holds at this point.
     */
    public void fetchRequestToken(String url) throws RSBException {
        TreeMap<String, String> oauth = oauthParams();
        oauth.put("oauth_callback", Util.valueOrDefault(callbackUrl, "oob"));
        readTokens(send("POST", url, authorization("POST", url, oauth, ""), ""));
    }

    /**
     * For 2.0, a non-empty postData is posted as it is. Otherwise a form is built: a refresh_token
     * grant when refreshToken is given, or else grantType (default authorization_code) with
     * verifier sent as code. No Authorization header is sent, because the client credentials
     * travel in the form.
     */
    public void fetchAccessToken(String url, String verifier, String refreshToken) throws RSBException {
        if (version.equals("2.0")) {
            String body = postData;
            if (Util.isEmpty(body)) {
                StringBuilder form = new StringBuilder();
                if (!Util.isEmpty(refreshToken)) {
                    append(form, "grant_type", "refresh_token");
                    append(form, "refresh_token", refreshToken);
                } else {
                    append(form, "grant_type", Util.valueOrDefault(grantType, "authorization_code"));
                    append(form, "code", verifier);
                    append(form, "redirect_uri", callbackUrl);
                }
                append(form, "client_id", clientId);
                append(form, "client_secret", clientSecret);
                for (String[] p : extraParams) {
                    append(form, p[0], p[1]);
                }
                body = form.toString();
            }
            readTokens(send("POST", url, null, body));
        } else {
            TreeMap<String, String> oauth = oauthParams();
            oauth.put("oauth_token", token);
            oauth.put("oauth_verifier", verifier);
            readTokens(send("POST", url, authorization("POST", url, oauth, ""), ""));
        }
    }

    /** The Authorization header value for a request "METHOD url" (GET when no method is given). */
    public String signRequest(String request, String postParams) throws RSBException {
        // In 2.0, request and postParams are ignored.
        if (version.equals("2.0")) {
            return "Bearer " + token;
        }
        // The request "put /items?id=7" splits into method PUT and url "/items?id=7"; a request
        // with no space is signed as GET.
        int space = request.indexOf(' ');
        String method = space < 0 ? "GET" : request.substring(0, space).toUpperCase();
        String url = space < 0 ? request : request.substring(space + 1);
        TreeMap<String, String> oauth = oauthParams();
        if (!Util.isEmpty(token)) {
            oauth.put("oauth_token", token);
        }
        return authorization(method, url, oauth, postParams);
    }

    /**
     * Builds a new sorted map on each call, with a new 16-byte random nonce (22 base64url
     * characters without padding) and the current Unix time in seconds. The sorted keys give the
     * order that the base string and the header are written in.
     */
    private TreeMap<String, String> oauthParams() {
        TreeMap<String, String> oauth = new TreeMap<String, String>();
        byte[] nonce = new byte[16];
        new SecureRandom().nextBytes(nonce);
        oauth.put("oauth_consumer_key", clientId);
        oauth.put("oauth_nonce", Base64.getUrlEncoder().withoutPadding().encodeToString(nonce));
        oauth.put("oauth_signature_method", Util.valueOrDefault(signatureMethod, "HMAC-SHA1"));
        oauth.put("oauth_timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        oauth.put("oauth_version", "1.0");
        return oauth;
    }

    /**
     * The key is the encoded client secret and token secret joined by &, so secret "cs" with no
     * token secret gives "cs&". PLAINTEXT sends that key as the signature. Any other method merges
     * the oauth, url-query and postParams pairs into one sorted map, where a name found in several
     * sources keeps the postParams value over the query value over the oauth value. The base
     * string METHOD&encoded-url-without-query&encoded-normalized-pairs is then signed with
     * HMAC-SHA1 and Base64-encoded.
     */
    private String authorization(String method, String url, TreeMap<String, String> oauth, String postParams) throws RSBException {
        String key = OAuthFlow.percentEncode(Util.valueOrDefault(clientSecret, "")) + "&"
                + OAuthFlow.percentEncode(Util.valueOrDefault(tokenSecret, ""));
        String signature;
        if ("PLAINTEXT".equalsIgnoreCase(oauth.get("oauth_signature_method"))) {
            signature = key;
        } else {
            TreeMap<String, String> all = new TreeMap<String, String>(oauth);
            int q = url.indexOf('?');
            all.putAll(decodeForm(q < 0 ? "" : url.substring(q + 1)));
            all.putAll(decodeForm(postParams));
            StringBuilder normalized = new StringBuilder();
            for (Map.Entry<String, String> e : all.entrySet()) {
                append(normalized, e.getKey(), e.getValue());
            }
            String base = method + "&" + OAuthFlow.percentEncode(q < 0 ? url : url.substring(0, q)) + "&"
                    + OAuthFlow.percentEncode(normalized.toString());
            try {
                Mac mac = Mac.getInstance("HmacSHA1");
                mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
                signature = Base64.getEncoder().encodeToString(mac.doFinal(base.getBytes(StandardCharsets.UTF_8)));
            } catch (Exception e) {
                throw new OAuthException(e);
            }
        }
        // The signature is added to the caller's map before the header is written. "OAuth " is 6
        // characters long, so the length test puts ", " only between pairs.
        oauth.put("oauth_signature", signature);
        StringBuilder header = new StringBuilder("OAuth ");
        for (Map.Entry<String, String> e : oauth.entrySet()) {
            header.append(header.length() > 6 ? ", " : "").append(e.getKey()).append("=\"")
                    .append(OAuthFlow.percentEncode(e.getValue())).append('"');
        }
        return header.toString();
    }

    private String send(String method, String url, String authorization, String body) throws RSBException {
        try {
            Proxy proxy = Proxy.NO_PROXY;
            if (!Util.isEmpty(proxyServer)) {
                // A proxyType that starts with socks gives a SOCKS proxy; any other value, null
                // included, gives an HTTP proxy.
                proxy = new Proxy(proxyType != null && proxyType.startsWith("socks") ? Proxy.Type.SOCKS : Proxy.Type.HTTP,
                        new InetSocketAddress(proxyServer, proxyPort));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection(proxy);
            // The client certificate store applies only to https URLs and only when certStore is
            // set.
            if (conn instanceof HttpsURLConnection && !Util.isEmpty(certStore)) {
                ((HttpsURLConnection) conn).setSSLSocketFactory(clientCertContext().getSocketFactory());
            }
            conn.setConnectTimeout(timeout * 1000);
            conn.setReadTimeout(timeout * 1000);
            conn.setRequestMethod(method);
            if (authorization != null) {
                conn.setRequestProperty("Authorization", authorization);
            }
            // The body is written even when empty; every caller here sends a POST.
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", Util.valueOrDefault(contentType, "application/x-www-form-urlencoded"));
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int status = conn.getResponseCode();
            byte[] reply;
            // At status 400 or above the error stream is read instead; it may be null, which
            // becomes an empty reply.
            try (InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream()) {
                reply = in == null ? new byte[0] : in.readAllBytes();
            }
            log(method + " " + url + " -> " + status);
            // The raw reply overwrites recordToFile before any HTTP error is raised, so failed
            // replies are recorded too.
            if (!Util.isEmpty(recordToFile)) {
                try (FileOutputStream record = new FileOutputStream(recordToFile)) {
                    record.write(reply);
                }
            }
            String text = new String(reply, StandardCharsets.UTF_8);
            if (status >= 400) {
                // A JSON message member is preferred for the error text; otherwise the reply text
                // is used, with valueOrDefault falling back to the reason phrase.
                Map<String, String> error = decodeJson(text);
                throw new OAuthException("HTTP " + status + ": "
                        + (error.containsKey("message") ? error.get("message") : Util.valueOrDefault(text, conn.getResponseMessage())));
            }
            return text;
        } catch (OAuthException e) {
            throw e;
        } catch (Exception e) {
            throw new OAuthException(e);
        }
    }

    /**
     * Loads certStore with its store password and opens the keys with certPassword, which
     * valueOrDefault falls back to the store password. Trust managers are passed as null, so the
     * default trust settings apply.
     */
    private SSLContext clientCertContext() throws Exception {
        KeyStore ks = KeyStore.getInstance(certStoreType == 2 ? "PKCS12" : KeyStore.getDefaultType());
        try (FileInputStream in = new FileInputStream(certStore)) {
            ks.load(in, Util.valueOrDefault(certStorePassword, "").toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, Util.valueOrDefault(certPassword, Util.valueOrDefault(certStorePassword, "")).toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    /**
     * A reply that starts with { after trimming is read as JSON, and anything else as a form.
     * access_token takes priority over oauth_token. A reply without either one, or without
     * oauth_token_secret, leaves the previous value in place.
     */
    private void readTokens(String reply) {
        params.clear();
        Map<String, String> values = reply.trim().startsWith("{") ? decodeJson(reply) : decodeForm(reply.trim());
        for (Map.Entry<String, String> e : values.entrySet()) {
            params.add(new String[] { e.getKey(), e.getValue() });
        }
        if (values.containsKey("access_token")) {
            token = values.get("access_token");
        } else if (values.containsKey("oauth_token")) {
            token = values.get("oauth_token");
        }
        if (values.containsKey("oauth_token_secret")) {
            tokenSecret = values.get("oauth_token_secret");
        }
    }

    private void log(String line) {
        if (!Util.isEmpty(logFile)) {
            try (FileWriter w = new FileWriter(logFile, true)) {
                w.write(line + System.lineSeparator());
            } catch (Exception e) {
                // logging never fails a request
            }
        }
    }

    /**
     * Null values are skipped, so unset settings such as scope never appear; an empty string still
     * gives "name=".
     */
    private static void append(StringBuilder query, String name, String value) throws RSBException {
        if (value != null) {
            query.append(query.length() > 0 ? "&" : "").append(OAuthFlow.percentEncode(name)).append('=')
                    .append(OAuthFlow.percentEncode(value));
        }
    }

    /**
     * Pairs without = or with an empty name are skipped, so "a=1&b&=2" yields only a. A repeated
     * name keeps its last value, and URLDecoder turns + into a space.
     */
    private static Map<String, String> decodeForm(String form) {
        Map<String, String> values = new TreeMap<String, String>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    /** The scalar members of a JSON reply, at any depth, by name. */
    private static Map<String, String> decodeJson(String json) {
        Map<String, String> values = new TreeMap<String, String>();
        Matcher m = JSON_MEMBER.matcher(json);
        while (m.find()) {
            // Quoted values go through ColumnUtils.unescape, and bare values stay as text. A
            // repeated name keeps its last match.
            values.put(m.group(1), m.group(3) != null ? ColumnUtils.unescape(m.group(3)) : m.group(2));
        }
        return values;
    }
}
