/*
 * Reads mail over POP3 with ClientSettings against a GreenMail server holding one quoted-printable
 * message for the test account. Two hand-written one-connection servers cover what GreenMail
 * cannot: the APOP exchange and the first bytes of an SSL connect. A helper builds a client for
 * the test server with a chosen password, and the tests then drive connect, login, receive,
 * sendCommand and logout in that order. The last test feeds QuotedPrintableDecoder split input to
 * show that an unfinished escape is carried from one decode call into the next.
 */
package CalvoTix;

import static org.junit.jupiter.api.Assertions.*;

import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** ClientSettings over POP3 against GreenMail on 127.0.0.1, and QuotedPrintableDecoder. */
class MailboxReadTest {
	/**
	 * The body has a character written as two escapes and a soft line break, so the decoded
	 * content checks both escape decoding and line joining.
	 */
	static final String RAW = "From: ann@localhost\r\nTo: bob@localhost\r\nSubject: Hello\r\nX-Priority: 2\r\n"
			+ "Content-Type: text/plain; charset=UTF-8\r\nContent-Transfer-Encoding: quoted-printable\r\n\r\n"
			+ "caf=C3=A9 au lait, a line that is=\r\n continued\r\n";

	GreenMail mail;
	GreenMailUser bob;

	@BeforeEach
	void start() {
		mail = new GreenMail(new ServerSetup(0, "127.0.0.1", "pop3"));
		mail.start();
		bob = mail.setUser("bob@localhost", "bob", "secret");
		// Each test starts with exactly this one message in the mailbox.
		bob.deliver(GreenMailUtil.newMimeMessage(RAW));
	}

	@AfterEach
	void stop() { mail.stop(); }

	/** Records the listener's data chunks and errors. */
	static class Events implements ClientSettingsListener {
		final List<String> seen = new ArrayList<>();
		public void onMessage(String t, int n, String text) {}
		public void onCode(int code) {}
		public void onResponse(int code, String message) {}
		public void onInfo(String t, String m) {}
		public void onStatus(int status, String message, int threadId) {}
		public void onError(int code, String message) { seen.add("error " + message); }
		public void onProgress(int progress) {}
		/**
		 * A chunk with eom set is recorded with its number and any other chunk by its type, so a
		 * test sees which kinds of data arrived and how the message ended.
		 */
		public void onData(int type, long n, int len, byte[] data, boolean eom) { seen.add(eom ? "eom " + n : "data " + type); }
	}

	ClientSettings client(Events ev, String password) {
		ClientSettings c = new ClientSettings(ev);
		c.setHost("127.0.0.1");
		c.setPort(mail.getPop3().getPort());
		c.setUserName("bob");
		c.setPassword(password);
		return c;
	}

	@Test
	void loginReadsDeletesAndLogsOut() {
		Events ev = new Events();
		ClientSettings c = client(ev, "secret");
		c.connect();
		c.login();
		assertEquals(1, c.getMessageCount());
		c.receive();
		assertEquals("Hello", c.getSubjectLine());
		assertEquals(2, c.getPriority());
		// Lower case and a trailing * still match Content-Transfer-Encoding, so lookup accepts
		// wildcards and ignores case.
		assertEquals("quoted-printable", c.lookupHeader("content-transfer-*"));
		// The =\r\n soft break is removed and the two escapes become one UTF-8 character, while
		// the final hard line break stays.
		assertEquals("café au lait, a line that is continued\r\n", new String(c.getContent(), StandardCharsets.UTF_8));
		assertTrue(ev.seen.contains("data 0") && ev.seen.contains("data 1"));
		assertEquals("eom 1", ev.seen.get(ev.seen.size() - 1));
		c.sendCommand("DELE 1");
		// POP3 applies DELE only when the session ends with QUIT, so logout is what makes the
		// deletion stick, as the second session's count of zero shows.
		c.logout();
		assertFalse(c.isConnected());

		ClientSettings again = client(ev, "secret");
		// login on a client that was never connected opens the connection itself.
		again.login();
		assertEquals(0, again.getMessageCount());
		again.logout();
	}

	/** GreenMail has no APOP: a one-connection server answers with RFC 1939's example digest. */
	@Test
	void apopLoginUsesTheGreetingTimestamp() throws Exception {
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			List<String> got = new ArrayList<>();
			Thread t = new Thread(() -> {
				try (Socket s = server.accept(); BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
						PrintStream out = new PrintStream(s.getOutputStream(), true)) {
					out.print("+OK POP3 server ready <1896.697170952@dbc.mtview.ca.us>\r\n");
					// Each client line is recorded and answered: the one expected APOP line and
					// STAT get +OK, anything else gets -ERR, and QUIT ends the loop with a final
					// +OK.
					for (String line; (line = in.readLine()) != null && !line.equals("QUIT");) {
						got.add(line);
						out.print(line.equals("APOP mrose c4c9334bac560ecc979e58001b3e22fb") ? "+OK\r\n" : line.equals("STAT") ? "+OK 2 320\r\n" : "-ERR\r\n");
					}
					out.print("+OK\r\n");
				} catch (IOException e) {
					got.add(e.toString());
				}
			});
			t.start();
			ClientSettings c = new ClientSettings();
			c.setHost("127.0.0.1");
			c.setPort(server.getLocalPort());
			c.setUserName("mrose");
			c.setPassword("tanstaaf");
			c.setAuthType(ClientSettings.AUTH_APOP);
			c.login();
			// The count comes from the hand-written STAT reply announcing two messages.
			assertEquals(2, c.getMessageCount());
			c.logout();
			t.join(5000);
			// Only two commands are recorded: the client sent APOP instead of USER and PASS, and
			// logout's QUIT ends the loop without being recorded.
			assertEquals(List.of("APOP mrose c4c9334bac560ecc979e58001b3e22fb", "STAT"), got);
		}
	}

	@Test
	void sslOnAnotherPortStartsWithTheTlsHandshake() throws Exception {
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			ClientSettings c = new ClientSettings();
			c.setHost("127.0.0.1");
			c.setPort(server.getLocalPort());
			c.setSslEnabled(true);
			c.setTimeout(5);
			// connect runs on its own thread because it waits in the handshake until the server
			// side closes its socket.
			Thread t = new Thread(() -> assertThrows(RuntimeException.class, c::connect));
			t.start();
			try (Socket s = server.accept()) {
				s.setSoTimeout(5000);
				assertEquals(0x16, s.getInputStream().read()); // a TLS handshake record, not plain text
			}
			t.join(5000);
		}
	}

	@Test
	void wrongPasswordIsRefused() {
		Events ev = new Events();
		ClientSettings c = client(ev, "wrong");
		// A refused password is thrown as ConfigRuntimeException and also reported to the listener
		// with the server's -ERR text.
		assertThrows(ConfigRuntimeException.class, c::login);
		assertTrue(ev.seen.stream().anyMatch(s -> s.startsWith("error -ERR")));
		c.close();
	}

	@Test
	void missingMessageNumberIsAnError() {
		ClientSettings c = client(new Events(), "secret");
		c.login();
		// A -ERR reply to any command throws with the server's reply as its message, and the
		// session stays usable, as the next RETR shows.
		ConfigRuntimeException e = assertThrows(ConfigRuntimeException.class, () -> c.sendCommand("RETR 9"));
		assertTrue(e.getMessage().startsWith("-ERR"));
		// sendCommand returns the reply text, here the full raw message.
		assertTrue(c.sendCommand("RETR 1").contains("Subject: Hello"));
		c.logout();
	}

	@Test
	void quotedPrintableKeepsAPartialEscapeAcrossChunks() {
		QuotedPrintableDecoder d = new QuotedPrintableDecoder();
		// The first chunk ends in the unfinished escape =C, so only "x=" comes back and the =C is
		// held.
		byte[] a = d.decode("x=3D=C".getBytes(StandardCharsets.US_ASCII), 0, 6);
		// The held =C joins the leading 3 to complete an escape; with =A9 that yields é, and the
		// soft break between "soft" and "end" disappears.
		byte[] b = d.decode("3=A9 soft=\r\nend".getBytes(StandardCharsets.US_ASCII), 0, 15);
		assertEquals("x=", new String(a, StandardCharsets.UTF_8));
		assertEquals("é softend", new String(b, StandardCharsets.UTF_8));
		// A fresh decoder keeps held state out of this check, and non-hex digits after = throw.
		assertThrows(DecodeException.class, () -> new QuotedPrintableDecoder().decode("=ZZ".getBytes(), 0, 3));
	}
}
