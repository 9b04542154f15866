/*
 * Runs the driver's OAuth stored procedures through JDBC against a local Graph test server,
 * started once for the class from a seed file and a keystore. call builds a CALL escape with one
 * string parameter per argument and returns the first row. code plays the browser: it fetches the
 * authorization URL and reads the code from the redirect. Tests exchange codes for tokens, use a
 * token in a second connection, extend a token through the script engine, and check the errors for
 * a bad code or a missing client secret.
 */
package CalvoTix;

import static org.junit.jupiter.api.Assertions.*;

import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Path;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

import belvomex.facebook.RSBItem;

/** The OAuth procedures as the driver calls them, and the token extension op, against the Graph stand-in. */
@Tag("graph")
class OAuthProcedureTest {
	static final String APP = "jdbc:facebook:OAuthClientId=1234567890;OAuthClientSecret=test-app-secret";
	static final String CALLBACK = "http://127.0.0.1:8123/cb";

	@BeforeAll
	static void standIn() throws Exception {
		// The server is started before any test, since every procedure call below reaches it.
		graph.GraphStandIn.start(Path.of("stubs/graph/seed.json"), Path.of("target/graph.p12"), "changeit");
	}

	static Connection connect(String url) throws Exception {
		// Each call opens a new connection configured only by the URL, with an empty Properties
		// object.
		return new ConnectionContext(new PropertyMap(url, new Properties()));
	}

	static ResultSet call(String url, String procedure, String... args) throws Exception {
		// For two arguments this builds "{CALL GetOAuthAuthorizationURL(?, ?)}".
		StringBuilder sql = new StringBuilder("{CALL " + procedure + "(");
		for (int i = 0; i < args.length; i++)
			sql.append(i == 0 ? "?" : ", ?");
		CallableStatement cs = connect(url).prepareCall(sql + ")}");
		for (int i = 0; i < args.length; i++)
			cs.setString(i + 1, args[i]);
		ResultSet rs = cs.executeQuery();
		// The test fails if the procedure returned no row; otherwise the cursor is left on the
		// first row for the caller.
		assertTrue(rs.next());
		return rs;
	}

	static String authorizationUrl() throws Exception {
		return call(APP, "GetOAuthAuthorizationURL", CALLBACK, "read_stream,manage_pages").getString("URL");
	}

	/** The browser step: the dialog redirects to the callback URL with a code. */
	static String code() throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(authorizationUrl()).openConnection();
		// Redirects are not followed, so the 302 and its Location header can be read.
		c.setInstanceFollowRedirects(false);
		assertEquals(302, c.getResponseCode());
		String location = c.getHeaderField("Location");
		assertTrue(location.startsWith(CALLBACK + "?code="), location);
		// Everything after "code=" (five characters past where it starts) is the code.
		return location.substring(location.indexOf("code=") + 5);
	}

	@Test
	void givesTheAuthorizationUrl() throws Exception {
		// The callback URL and the comma in the scope list are percent-encoded.
		assertEquals("https://www.facebook.com/dialog/oauth?client_id=1234567890&redirect_uri=http%3A%2F%2F127.0.0.1%3A8123%2Fcb"
			+ "&scope=read_stream%2Cmanage_pages&response_type=code", authorizationUrl());
	}

	@Test
	void exchangesTheVerifierForAToken() throws Exception {
		ResultSet rs = call(APP, "GetOAuthAccessToken", "WEB", "", CALLBACK, code());
		assertEquals("7200", rs.getString("ExpiresIn"));
		String token = rs.getString("OAuthAccessToken");
		assertTrue(token.startsWith("tok"), token);
		// A token from the exchange must work as the only credential of a new connection.
		ResultSet users = connect("jdbc:facebook:OAuthAccessToken=" + token).createStatement().executeQuery("SELECT Name FROM Users");
		assertTrue(users.next());
		assertEquals("Alice Example", users.getString(1));
	}

	@Test
	void extendsAToken() throws Exception {
		// The engine is built with null arguments and runs a one-op script whose output item t is
		// pushed as the result.
		RsbLocalEngine engine = new RsbLocalEngine(null, null);
		ParameterItem in = new ParameterItem();
		in.setAttr("client_id", "1234567890");
		in.setAttr("client_secret", "test-app-secret");
		in.setAttr("extend_access_token", "true");
		in.setAttr("accesstoken", "bob-token");
		List<RSBItem> out = engine.run("<rsb:script><rsb:call op='facebookGetAccessToken' output='t'><rsb:push item='t'/></rsb:call></rsb:script>", "GET", in, null, null);
		assertEquals("5183999", out.get(0).getAttr("facebook:expires"));
		assertTrue(out.get(0).getAttr("facebook:token").startsWith("tok"));
	}

	@Test
	void runsTheWebFlowWithTheLocalListener() throws Exception {
		int port;
		// Binding port 0 finds a free port, and the socket is closed before the procedure starts
		// listening there.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		// no verifier: OAuthFlow listens on the callback port and opens the browser (stubs/browser/xdg-open)
		ResultSet rs = call(APP, "GetOAuthAccessToken", "APP", "", "http://127.0.0.1:" + port + "/");
		assertTrue(rs.getString("OAuthAccessToken").startsWith("tok"));
		assertEquals("7200", rs.getString("ExpiresIn"));
	}

	@Test
	void rejectsAWrongCode() {
		// A malformed code is refused with the server's message wrapped in an SQLException.
		SQLException e = assertThrows(SQLException.class, () -> call(APP, "GetOAuthAccessToken", "WEB", "", CALLBACK, "not-a-code"));
		assertTrue(e.getMessage().contains("Invalid verification code format."), e.getMessage());
	}

	@Test
	void needsTheClientSecret() {
		SQLException e = assertThrows(SQLException.class,
			() -> call("jdbc:facebook:OAuthClientId=1234567890", "GetOAuthAccessToken", "WEB", "", CALLBACK, code()));
		assertTrue(e.getMessage().contains("Error validating client secret."), e.getMessage());
	}
}
