/*
 * Sends HTTP requests with SessionSettings to a TestServer that echoes what it receives, and
 * checks the echoed request text. A new server is made before each test and stopped after it, and
 * its recorder collects listener events as strings. The tests cover a multipart upload answered
 * from the cache once the server is gone, cookie replacement across requests, and a cache that
 * keeps separate replies for different POST bodies.
 */
package CalvoTix;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class SessionSettingsTest {
	TestServer srv;
	@TempDir
	Path dir;

	@BeforeEach
	void up() throws Exception {
		srv = new TestServer();
	}

	@AfterEach
	void down() {
		srv.stop();
	}

	@Test
	void multipartWithFileThenCachedReply() throws Exception {
		Path file = Files.write(dir.resolve("photo.jpg"), "JPEGDATA".getBytes());
		SessionSettings s = new SessionSettings(srv.recorder(SessionSettingsListener.class));
		s.setHostName(srv.base());
		s.setPath("/upload");
		s.addParameter("caption", "sea");
		// The empty content type is sent as application/octet-stream, and source becomes the form
		// field name.
		s.addFile(file.toString(), 0, "", "source");
		s.setCacheDir(dir.resolve("cache").toString());
		// With the cache directory and mode 1 set, the reply is stored, so the repeat below can be
		// answered without the server.
		s.setCacheMode(1);
		s.sendRequest();
		String reply = new String(s.getBodyBytes());
		assertTrue(reply.contains("name=\"caption\"\r\n") && reply.contains("\r\n\r\nsea\r\n"), reply);
		assertTrue(reply.contains("name=\"source\"; filename=\"photo.jpg\"\r\nContent-Type: application/octet-stream\r\n\r\nJPEGDATA\r\n"), reply);
		assertEquals("HTTP/1.1 200 OK", s.getLabel());
		assertTrue(srv.saw("onTriple [photo.jpg, 0, application/octet-stream]"), srv.events.toString());

		// With the server stopped, the same request can only be answered from the cache; events
		// are cleared so the check below sees only this request's events.
		srv.stop();
		srv.events.clear();
		s.sendRequest();
		assertEquals(reply, new String(s.getBodyBytes()));
		assertTrue(srv.events.stream().anyMatch(e -> e.contains("cache")), srv.events.toString());
	}

	@Test
	void cookieSetAgainReplacesItsValue() {
		SessionSettings s = new SessionSettings(srv.recorder(SessionSettingsListener.class));
		s.setHostName(srv.base());
		s.setPath("/login");
		s.setCookieFile(dir.resolve("cookies").toString());
		// The third request carries visit=again, so a cookie set again replaces its stored value
		// instead of adding a second one.
		for (int i = 0; i < 3; i++) s.sendRequest();
		String reply = new String(s.getBodyBytes());
		assertTrue(reply.contains("Cookie: visit=again\n"), reply);
	}

	@Test
	void cachedReplyIsPerPostBody() {
		SessionSettings s = new SessionSettings(srv.recorder(SessionSettingsListener.class));
		s.setHostName(srv.base());
		s.setPath("/price");
		s.addParameter("item", "apple");
		s.setCacheDir(dir.toString());
		s.setCacheMode(1);
		s.sendRequest();
		// Changing the parameter changes the POST body, so the second request must not reuse the
		// first reply.
		s.setParameterValue(0, "pear");
		s.sendRequest();
		String reply = new String(s.getBodyBytes());
		// The echo shows the parameter sent as a form-encoded POST body.
		assertTrue(reply.startsWith("POST /price\n") && reply.endsWith("\nitem=pear"), reply);
	}
}
