/*
 * Holds the lower-case input names under which the proxy server, port and type are looked up, and
 * the client certificate settings: store, store type and password, certificate password, subject
 * and SSL client certificate.
 */
package CalvoTix;

/** Names of the op inputs that OAuthFlow reads for its connection settings. */
public class ContextInputs {
    public static final String PROXY_SERVER = "proxy_server";
    public static final String PROXY_PORT = "proxy_port";
    public static final String PROXY_TYPE = "proxy_type";
    public static final String CERT_STORE = "cert_store";
    public static final String CERT_STORE_TYPE = "cert_store_type";
    public static final String CERT_STORE_PASSWORD = "cert_store_password";
    public static final String CERT_PASSWORD = "cert_password";
    public static final String CERT_SUBJECT = "cert_subject";
    public static final String SSL_CLIENT_CERT = "ssl_client_cert";
}
