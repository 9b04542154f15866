package belvomex.facebookops;

import static org.junit.jupiter.api.Assertions.*;

import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

import CalvoTix.ParameterItem;
import CalvoTix.RsbLocalEngine;
import belvomex.facebook.RSBException;
import belvomex.facebook.RSBItem;

/** The OAuth procedures and op over OAuthFlow, against the Graph stand-in's dialog and token endpoints. */
@Tag("graph")
class OAuthTest {
	static final RsbLocalEngine engine = new RsbLocalEngine(null, null);
	static final String CALLBACK = "http://127.0.0.1:8123/cb";

	@BeforeAll
	static void standIn() throws Exception {
		graph.GraphStandIn.start(Path.of("stubs/graph/seed.json"), Path.of("target/graph.p12"), "changeit");
	}

	static RSBItem item(String... pairs) throws Exception {
		ParameterItem item = new ParameterItem();
		for (int i = 0; i < pairs.length; i += 2)
			item.setAttr(pairs[i], pairs[i + 1]);
		return item;
	}

	static RSBItem app() throws Exception {
		return item("oauthclientid", "1234567890", "oauthclientsecret", "test-app-secret");
	}

	static String authorizationUrl() throws Exception {
		List<RSBItem> out = engine.runScript("GETOAUTHAUTHORIZATIONURL.RSB", "GET",
			item("callbackurl", CALLBACK, "permissions", "read_stream,manage_pages"), app(), null);
		return out.get(0).getAttr("url");
	}

	/** The browser step: the dialog redirects to the callback URL with a code. */
	static String code() throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(authorizationUrl()).openConnection();
		c.setInstanceFollowRedirects(false);
		assertEquals(302, c.getResponseCode());
		String location = c.getHeaderField("Location");
		assertTrue(location.startsWith(CALLBACK + "?code="), location);
		return location.substring(location.indexOf("code=") + 5);
	}

	static RSBItem token(RSBItem input, RSBItem connection) throws Exception {
		return engine.runScript("GETOAUTHACCESSTOKEN.RSB", "GET", input, connection, null).get(0);
	}

	@Test
	void givesTheAuthorizationUrl() throws Exception {
		assertEquals("https://www.facebook.com/dialog/oauth?client_id=1234567890&redirect_uri=http%3A%2F%2F127.0.0.1%3A8123%2Fcb"
			+ "&scope=read_stream%2Cmanage_pages&response_type=code", authorizationUrl());
	}

	@Test
	void exchangesTheVerifierForAToken() throws Exception {
		RSBItem out = token(item("authmode", "WEB", "verifier", code(), "callbackurl", CALLBACK), app());
		assertEquals("7200", out.getAttr("expiresin"));
		String token = out.getAttr("oauthaccesstoken");
		assertTrue(token.startsWith("tok"), token);
		List<RSBItem> rows = engine.runScript("USERS.RSD", "GET", item(), item("oauthaccesstoken", token, "accesstoken", token,
			"authenticateaspage", ""), item("table", "Users"));
		assertEquals("Alice Example", rows.get(rows.size() - 1).getAttr("Name"));
	}

	@Test
	void extendsAToken() throws Exception {
		List<RSBItem> out = engine.run("<rsb:script><rsb:call op='facebookGetAccessToken' output='t'><rsb:push item='t'/></rsb:call></rsb:script>", "GET",
			item("client_id", "1234567890", "client_secret", "test-app-secret", "extend_access_token", "true", "accesstoken", "bob-token"), null, null);
		assertEquals("5183999", out.get(0).getAttr("facebook:expires"));
		assertTrue(out.get(0).getAttr("facebook:token").startsWith("tok"));
	}

	@Test
	void runsTheWebFlowWithTheLocalListener() throws Exception {
		int port;
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		// stubs/browser/xdg-open plays the user's browser
		RSBItem out = token(item("authmode", "APP", "callbackurl", "http://127.0.0.1:" + port + "/"), app());
		assertTrue(out.getAttr("oauthaccesstoken").startsWith("tok"));
		assertEquals("7200", out.getAttr("expiresin"));
	}

	@Test
	void rejectsAWrongCode() throws Exception {
		RSBException e = assertThrows(RSBException.class, () -> token(item("authmode", "WEB", "verifier", "not-a-code", "callbackurl", CALLBACK), app()));
		assertTrue(e.getMessage().contains("Invalid verification code format."), e.getMessage());
	}

	@Test
	void needsTheClientSecret() throws Exception {
		RSBException e = assertThrows(RSBException.class,
			() -> token(item("authmode", "WEB", "verifier", code(), "callbackurl", CALLBACK), item("oauthclientid", "1234567890")));
		assertTrue(e.getMessage().contains("Error validating client secret."), e.getMessage());
	}
}
