package CalvoTix;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import belvomex.facebook.RSBContext;
import belvomex.facebook.RSBException;

/** A plain HTTP client for the Graph ops, over HttpURLConnection. */
public class HttpClient {
	ComponentEvents events;
	int timeout = 60;
	Proxy proxy = Proxy.NO_PROXY;
	String proxyAuthorization;
	String userAgent = Constants.USER_AGENT;
	String acceptServerCert;
	String recordToFile;
	boolean compression;
	private byte[] response = new byte[0];

	public HttpClient(RSBContext context) throws RSBException {
		if (context != null) {
			if (!Util.isEmpty(context.getInput(Constants.INPUT_TIMEOUT)))
				timeout = Util.toInt(context.getInput(Constants.INPUT_TIMEOUT));
			acceptServerCert = context.getInput(Constants.INPUT_SSL_ACCEPT_SERVER_CERT);
			if (!Util.isEmpty(context.getInput(Constants.INPUT_PROXY_SERVER)))
				proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(context.getInput(Constants.INPUT_PROXY_SERVER),
						Util.parseInt(context.getInput(Constants.INPUT_PROXY_PORT), 80)));
		}
	}

	public void get(String url) throws RSBException {
		request("GET", url);
	}

	public void post(String url) throws RSBException {
		request("POST", url);
	}

	public String delete(String url) throws RSBException {
		request("DELETE", url);
		return getResponseBody();
	}

	public String getResponseBody() {
		return new String(response, StandardCharsets.UTF_8);
	}

	public byte[] getResponseBytes() {
		return response;
	}

	void request(String method, String url) throws RSBException {
		response = new byte[0];
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection(proxy);
			if (conn instanceof HttpsURLConnection)
				((HttpsURLConnection) conn).setSSLSocketFactory(sslContext().getSocketFactory());
			conn.setConnectTimeout(timeout * 1000);
			conn.setReadTimeout(timeout * 1000);
			conn.setRequestMethod(method);
			conn.setRequestProperty("User-Agent", userAgent);
			if (proxyAuthorization != null)
				conn.setRequestProperty("Proxy-Authorization", proxyAuthorization);
			if (compression)
				conn.setRequestProperty("Accept-Encoding", "gzip");
			if (method.equals("POST")) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				try (OutputStream out = conn.getOutputStream()) {
					out.write(new byte[0]);
				}
			}
			int status = conn.getResponseCode();
			try (InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream()) {
				response = in == null ? new byte[0] : in.readAllBytes();
			}
			if ("gzip".equalsIgnoreCase(conn.getContentEncoding()))
				response = new GZIPInputStream(new ByteArrayInputStream(response)).readAllBytes();
			if (!Util.isEmpty(recordToFile)) {
				try (FileOutputStream record = new FileOutputStream(recordToFile)) {
					record.write(response);
				}
			}
			if (status >= 400)
				throw new RSBException("http", "HTTP " + status + " " + conn.getResponseMessage());
		} catch (RSBException e) {
			throw e;
		} catch (Exception e) {
			throw new RSBException("http", e.getMessage() == null ? e.toString() : e.getMessage());
		}
	}

	/** Trusts what the JVM trusts; else the certificate named by SSLAcceptServerCert ("*" for any), else what the owner accepts. */
	private SSLContext sslContext() throws Exception {
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init((KeyStore) null);
		final X509TrustManager trusted = (X509TrustManager) tmf.getTrustManagers()[0];
		TrustManager tm = new X509TrustManager() {
			public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
				trusted.checkClientTrusted(chain, authType);
			}

			public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
				try {
					trusted.checkServerTrusted(chain, authType);
				} catch (CertificateException e) {
					byte[] encoded = chain[0].getEncoded();
					if (acceptServerCert != null && (acceptServerCert.equals("*") || acceptServerCert.equalsIgnoreCase(thumbprint(encoded))
							|| acceptServerCert.replaceAll("-----[A-Z ]+-----|\\s", "").equals(Base64.getEncoder().encodeToString(encoded))))
						return;
					boolean[] accept = { false };
					if (events != null)
						events.fireSSLServerAuthentication(encoded, chain[0].getSubjectX500Principal().getName(),
								chain[0].getIssuerX500Principal().getName(), e.getMessage(), accept);
					if (!accept[0])
						throw e;
				}
			}

			public X509Certificate[] getAcceptedIssuers() {
				return trusted.getAcceptedIssuers();
			}
		};
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(null, new TrustManager[] { tm }, null);
		return ssl;
	}

	private static String thumbprint(byte[] encoded) throws CertificateException {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-1").digest(encoded))
				hex.append(String.format("%02X", b));
			return hex.toString();
		} catch (Exception e) {
			throw new CertificateException(e);
		}
	}
}
