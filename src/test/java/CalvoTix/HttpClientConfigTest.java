/*
 * Tests HttpClientConfig against a TestServer that echoes requests and is created fresh around
 * each test, and records listener callbacks through srv.recorder. client builds a plain-HTTP
 * client for one path on that server. The tests check that headers, basic auth, cookies and the
 * body reach the server, that a renewed cookie replaces the old one, and that an error status
 * reaches both the exception and the listener.
 */
package CalvoTix;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.*;

class HttpClientConfigTest {
	TestServer srv;

	@BeforeEach
	void up() throws Exception {
		srv = new TestServer();
	}

	@AfterEach
	void down() {
		srv.stop();
	}

	HttpClientConfig client(String path) {
		HttpClientConfig c = new HttpClientConfig(srv.recorder(ConfigListener.class));
		c.setHttps(false);
		c.setBaseUrl(srv.base().substring(7));
		c.setRequestPath(path);
		return c;
	}

	@Test
	void requestCarriesHeadersCookiesAuthAndBody() {
		HttpClientConfig c = client("/echo");
		c.setMethod("POST");
		c.addHeader("X-Trace", "t1");
		c.setUserName("ann");
		c.setPassword("pw");
		c.setContentType("text/plain");
		c.setBodyText("hello");
		c.flush();
		assertEquals("visit", c.getCookieName(0));
		// The first flush only receives the cookie; this second flush is the one that sends it, so
		// its echo shows visit=first.
		c.flush();
		String reply = new String(c.getResponseBytes());
		assertTrue(reply.startsWith("POST /echo\n"), reply);
		assertTrue(reply.contains("Authorization: " + HttpCall.basic("ann", "pw")) && reply.contains("X-trace: t1"), reply);
		assertTrue(reply.contains("Cookie: visit=first") && reply.endsWith("\nhello"), reply);
		assertTrue(srv.saw("onIndexedText [200, HTTP/1.1 200 OK]") && srv.saw("onPair [Set-cookie, visit=again"), srv.events.toString());
		// The content type is stored as an option named Content-type and can be looked up by
		// index.
		assertEquals("text/plain", c.getOptionValue(indexOf(c, "Content-type")));
	}

	@Test
	void cookieSetAgainReplacesTheOldValue() {
		HttpClientConfig c = client("/echo");
		c.flush();
		c.flush();
		c.flush();
		assertEquals(1, c.getCookieCount());
		String reply = new String(c.getResponseBytes());
		assertTrue(reply.contains("Cookie: visit=again\n"), reply);
	}

	/**
	 * Linear search by exact name; returns -1 when the option is absent.
	 */
	static int indexOf(HttpClientConfig c, String name) {
		for (int i = 0; i < c.getOptionCount(); i++) if (c.getOptionName(i).equals(name)) return i;
		return -1;
	}

	@Test
	void errorStatusReachesListener() {
		HttpClientConfig c = client("/status/404");
		FacebookRuntimeException e = assertThrows(FacebookRuntimeException.class, c::flush);
		// The status code travels in the ConnectionException that is the cause, and the error body
		// is still kept as the response bytes.
		assertEquals(404, ((ConnectionException) e.getCause()).getCode());
		assertTrue(srv.saw("onMixed [" + srv.base() + "/status/404, 404, HTTP/1.1 404 Not Found]"), srv.events.toString());
		assertTrue(new String(c.getResponseBytes()).startsWith("GET /status/404"));
	}
}
