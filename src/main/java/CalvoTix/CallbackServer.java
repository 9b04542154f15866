package CalvoTix;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.SSLContext;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import belvomex.facebook.RSBException;

/** The local listener that receives the OAuth callback and hands its verifier to the settings. */
public class CallbackServer {
    private final OAuthSettings oauth;
    private String successPage = "";
    private String errorPage = "";
    private int port;
    /**
     * 1 selects HTTPS with sslContext, which useDefaultCertificate sets; any other value serves
     * plain HTTP.
     */
    private int sslMode;
    private SSLContext sslContext;
    private HttpServer server;
    private volatile boolean waiting;

    public CallbackServer(OAuthSettings oauth) {
        this.oauth = oauth;
    }

    public void setSuccessPage(String page) { this.successPage = page; }
    public void setErrorPage(String page) { this.errorPage = page; }
    public void setPort(int port) { this.port = port; }
    public void setSslMode(int sslMode) { this.sslMode = sslMode; }

    /** HTTPS with the JVM's own key store (javax.net.ssl.keyStore). */
    public void useDefaultCertificate() throws RSBException {
        try {
            sslContext = SSLContext.getDefault();
        } catch (Exception e) {
            throw new OAuthException(e);
        }
    }

    public boolean isListening() {
        return server != null;
    }

    public boolean isWaiting() {
        return waiting;
    }

    public int getPort() {
        // Once listening, reports the bound port, so a configured port of 0 yields the one the
        // system picked.
        return server != null ? server.getAddress().getPort() : port;
    }

    public void listen() throws RSBException {
        try {
            InetSocketAddress address = new InetSocketAddress("127.0.0.1", port);
            if (sslMode == 1) {
                HttpsServer https = HttpsServer.create(address, 0);
                https.setHttpsConfigurator(new HttpsConfigurator(sslContext));
                server = https;
            } else {
                server = HttpServer.create(address, 0);
            }
            // Every path on the server goes to callback.
            server.createContext("/", this::callback);
            // waiting is set before start so a poll cannot see false before the server is up.
            waiting = true;
            server.start();
        } catch (Exception e) {
            throw new OAuthException(e);
        }
    }

    private void callback(HttpExchange exchange) throws java.io.IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String verifier = null;
        if (query != null) {
            // Each code or oauth_verifier pair overwrites the one before, so the last wins; its
            // value is URL-decoded as UTF-8.
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                if (name.equals("code") || name.equals("oauth_verifier")) {
                    verifier = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                }
            }
        }
        byte[] page = (verifier != null ? successPage : errorPage).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        // Success pages go with 200 and error pages with 400; the length is the page's UTF-8 byte
        // count.
        exchange.sendResponseHeaders(verifier != null ? 200 : 400, page.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(page);
        }
        if (verifier != null) {
            oauth.setVerifier(verifier);
            waiting = false;
        }
    }

    public void doEvents() {
        try {
            // Restores the interrupt flag instead of losing it.
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void close() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }
}
