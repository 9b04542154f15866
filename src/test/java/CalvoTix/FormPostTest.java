/*
 * Tests FormPostSettings against a TestServer started before and stopped after each test, whose
 * replies echo the request it received. Assertions read the sent headers and body back from
 * getPayload. The tests cover url-encoded versus multipart bodies, cookie handling across flushes,
 * and routing through proxy settings.
 */
package CalvoTix;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.*;

class FormPostTest {
	TestServer srv;

	@BeforeEach
	void up() throws Exception {
		srv = new TestServer();
	}

	@AfterEach
	void down() {
		srv.stop();
	}

	@Test
	void formPostAndMultipartUpload() {
		FormPostSettings c = new FormPostSettings(srv.recorder(FormPostSettingsListener.class));
		c.setUrl(srv.base() + "/form");
		c.addFormPart("city", "New York");
		c.addFormPart("n", "1&2");
		c.flush();
		String reply = new String(c.getPayload());
		// URL encoding turns the space into + and & into %26.
		assertTrue(reply.contains("Content-type: application/x-www-form-urlencoded") && reply.endsWith("\ncity=New+York&n=1%262"), reply);
		// The cookie set by the server's first reply is stored at index 0.
		assertEquals("visit", c.getAttachmentName(0));

		// A form-data part switches the body to multipart. Form parts keep their own indices, city
		// 0, n 1 and doc 2, which is why the file name goes to index 2.
		c.addFormDataPart("note", "hi");
		c.setFormDataPartFieldName(0, "memo");
		c.addFormPart("doc", "data".getBytes());
		c.setFormPartFileName(2, "a.txt");
		c.flush();
		reply = new String(c.getPayload());
		assertTrue(reply.contains("Content-type: multipart/form-data; boundary="), reply);
		assertTrue(reply.contains("Content-Disposition: form-data; name=\"memo\"\r\n\r\nhi\r\n"), reply);
		assertTrue(reply.contains("name=\"doc\"; filename=\"a.txt\"\r\nContent-Type: application/octet-stream\r\n\r\ndata\r\n"), reply);
		assertTrue(reply.contains("Cookie: visit=first") && srv.saw("onCount [4]") && srv.saw("onEnd [3]"), srv.events.toString());
	}

	@Test
	void renewedCookieReplacesTheOldOne() {
		FormPostSettings c = new FormPostSettings();
		c.setUrl(srv.base() + "/visit");
		// The server renews the cookie, yet only one is kept, and the last request carries the
		// renewed value.
		for (int i = 0; i < 3; i++) c.flush();
		assertEquals(1, c.getCookieCount());
		String reply = new String(c.getPayload());
		assertTrue(reply.contains("Cookie: visit=again\n"), reply);
	}

	@Test
	void proxySettersRouteTheRequest() {
		FormPostSettings c = new FormPostSettings();
		c.setUrl(srv.base() + "/via");
		c.setProxyHost("127.0.0.1");
		c.setProxyPort(srv.server.getAddress().getPort());
		c.flush();
		String reply = new String(c.getPayload());
		// The proxy is the test server itself, so the request line holds the absolute URL, as HTTP
		// proxy requests do.
		assertTrue(reply.startsWith("GET " + srv.base() + "/via\n"), reply);
	}
}
