/*
 * Sends mail through a GreenMail SMTP server, started fresh for each test on a free loopback port,
 * then checks what arrived and which listener events fired. Mailer is driven with login, custom
 * headers and a file attachment. MailMessageFacade is driven with streamed attachments and a retry
 * after a refused login, and also prepares and parses messages without a server. MailClient
 * verifies recipients and round-trips a message through saveToFile and loadFromFile. GreenMail
 * stores one copy per recipient, so the received counts follow the number of recipients rather
 * than the number of send calls.
 */
package CalvoTix;

import static org.junit.jupiter.api.Assertions.*;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import jakarta.mail.Multipart;
import jakarta.mail.internet.MimeMessage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Mailer, MailClient and MailMessageFacade against GreenMail SMTP on 127.0.0.1. */
class MailSendTest {
	GreenMail mail;

	@BeforeEach
	void start() {
		// Port 0 lets the OS pick a free port, which port() reads back, so tests never collide on
		// a fixed port.
		mail = new GreenMail(new ServerSetup(0, "127.0.0.1", "smtp"));
		// This account is the one the tests log in with, so any other password draws the 535 reply
		// checked below.
		mail.withConfiguration(GreenMailConfiguration.aConfig().withUser("bob@localhost", "bob", "secret"));
		mail.start();
	}

	@AfterEach
	void stop() { mail.stop(); }

	int port() { return mail.getSmtp().getPort(); }

	/** Records Mailer's events by name. */
	static class Events implements MailListener {
		/**
		 * Events are appended in arrival order, so tests can check both whether an event fired and
		 * which one came last.
		 */
		final List<String> seen = new ArrayList<>();
		public void onLog(String t, int l, String m) { seen.add("log"); }
		public void onMessage(String id) { seen.add("message " + id); }
		/**
		 * onStatusText and onStatus record the same text, so this list cannot tell them apart.
		 */
		public void onStatusText(int c, String m) { seen.add("status " + c); }
		public void onProgress(int p) { seen.add("progress " + p); }
		public void onProgressDetail(int id, long p, int r) { seen.add("detail"); }
		public void onError(int c) { seen.add("error " + c); }
		public void onWarning(int c, String m) { seen.add("warning"); }
		/**
		 * isLast is appended so a test can match the event for its single attachment, e.g.
		 * "attachment report123.txt 1".
		 */
		public void onAttachment(String path, int isLast, String name) { seen.add("attachment " + name + " " + isLast); }
		public void onStatus(int c, String t) { seen.add("status " + c); }
		public void onError(int c, String t) { seen.add("error " + c); }
		public void onDone(int s) { seen.add("done " + s); }
		public void onBytes(int id, long size, int length) { seen.add("bytes " + length); }
	}

	@Test
	void mailerSendsOverSmtpWithLogin() throws Exception {
		File att = File.createTempFile("report", ".txt");
		Files.writeString(att.toPath(), "report body");
		Events ev = new Events();
		Mailer m = new Mailer(ev);
		m.setHost("127.0.0.1");
		m.setPort(port());
		m.setUserName("bob");
		m.setPassword("secret");
		m.setFrom("bob@localhost");
		m.setTo("ann@localhost");
		m.setCc("cid@localhost");
		m.setBcc("dan@localhost");
		m.setSubject("Quarterly");
		m.setBody("Numbers attached.");
		m.setPriorityName("HIGH");
		m.addHeader("X-Ref");
		m.setHeaderValue(0, "Q3");
		m.addAttachmentWithType(att.getPath(), "text/plain");
		m.sendMessage();

		MimeMessage[] got = mail.getReceivedMessages();
		// Three copies arrive, one each for the To, Cc and Bcc addresses.
		assertEquals(3, got.length);
		MimeMessage r = got[0];
		assertEquals("Quarterly", r.getSubject());
		// setPriorityName("HIGH") is expected to come out as X-Priority 1.
		assertEquals("1", r.getHeader("X-Priority", null));
		assertEquals("Q3", r.getHeader("X-Ref", null));
		// The Bcc address still gets a copy, but it must not show up as a header.
		assertNull(r.getHeader("Bcc"));
		// Part 0 holds the body and part 1 the attachment, whose file name is the temp file's base
		// name rather than its full path.
		Multipart mp = (Multipart) r.getContent();
		assertEquals(att.getName(), mp.getBodyPart(1).getFileName());
		assertEquals("report body", mp.getBodyPart(1).getContent());
		assertTrue(ev.seen.contains("attachment " + att.getName() + " 1"));
		assertTrue(ev.seen.contains("bytes 3"));
		// done 0 must be the final event, after every attachment and bytes event.
		assertEquals("done 0", ev.seen.get(ev.seen.size() - 1));
		// A second send on the same Mailer stores a fourth message with a new Message-ID, so the
		// id is not reused from the first send.
		m.sendMessage();
		assertNotEquals(r.getMessageID(), mail.getReceivedMessages()[3].getMessageID());
	}

	@Test
	void refusedLoginIsReported() throws Exception {
		Events ev = new Events();
		Mailer m = new Mailer(ev);
		m.setHost("127.0.0.1");
		m.setPort(port());
		m.setUserName("bob");
		m.setPassword("wrong");
		m.setFrom("bob@localhost");
		m.setTo("ann@localhost");
		m.addAttachmentStream("a.txt", new ByteArrayInputStream("streamed".getBytes()));
		// The SMTP refusal reaches the caller as a FacebookRuntimeException wrapping a
		// ConnectionException that carries the server's reply code.
		FacebookRuntimeException e = assertThrows(FacebookRuntimeException.class, m::sendMessage);
		assertEquals(535, ((ConnectionException) e.getCause()).getCode());
		// Exactly one error event is fired for the refused login.
		assertEquals(List.of("error 535"), ev.seen.stream().filter(s -> s.startsWith("error")).toList());
		assertEquals(0, mail.getReceivedMessages().length);
		m.setPassword("secret");
		// Retrying on the same object after correcting the password delivers normally, so the
		// failed attempt did not leave the Mailer unusable.
		m.sendMessage();

		Events fe = new Events();
		MailMessageFacade f = new MailMessageFacade(fe);
		f.setServerHost("127.0.0.1");
		f.setPort(port());
		f.setUsername("bob");
		f.setPassword("wrong");
		f.setFrom("bob@localhost");
		f.addRecipient("cid@localhost");
		f.addRecipient("dan@localhost");
		f.addAttachment("b.txt", new ByteArrayInputStream("streamed".getBytes()));
		assertThrows(FacebookRuntimeException.class, f::send);
		assertEquals(List.of("error 535"), fe.seen.stream().filter(s -> s.startsWith("error")).toList());
		f.setPassword("secret");
		f.send();
		MimeMessage[] got = mail.getReceivedMessages();
		// One message comes from the Mailer retry, plus one for each of the facade's two
		// recipients.
		assertEquals(3, got.length);
		// Every copy carries the full streamed attachment, so the failed first attempt did not use
		// up either input stream before the retry.
		for (MimeMessage r : got) assertEquals("streamed", new String(((Multipart) r.getContent()).getBodyPart(1).getInputStream().readAllBytes()));
	}

	@Test
	void messageWithoutRecipientIsRefused() {
		MailMessageFacade f = new MailMessageFacade();
		f.setServerHost("127.0.0.1");
		f.setPort(port());
		f.setFrom("bob@localhost");
		f.setSubject("nobody");
		FacebookRuntimeException e = assertThrows(FacebookRuntimeException.class, f::send);
		// With no recipient at all, the send fails with reply code 501 and nothing is stored.
		assertEquals(501, ((ConnectionException) e.getCause()).getCode());
		assertEquals(0, mail.getReceivedMessages().length);
	}

	@Test
	void clientVerifiesRecipients() {
		MailClient c = new MailClient();
		// Host and port can be given together in host:port form.
		c.setHost("127.0.0.1:" + port());
		c.setSender("bob@localhost");
		c.setCc("ann@localhost");
		// verify succeeds for a well-formed address and throws for a malformed or empty one, and
		// in no case is a message stored.
		c.verify();
		c.setCc("not an address");
		assertThrows(ComponentRuntimeException.class, c::verify);
		c.setCc("");
		assertThrows(ComponentRuntimeException.class, c::verify);
		assertEquals(0, mail.getReceivedMessages().length);
	}

	@Test
	void mimeIsSavedLoadedAndParsed() throws Exception {
		MailClient c = new MailClient();
		c.setSender("bob@localhost");
		c.setCc("ann@localhost");
		c.setSubject("Saved");
		c.setBody("kept on disk");
		c.saveToFile();
		// getData returns the raw MIME bytes, and ISO-8859-1 maps each byte to one char, so the
		// same text can be turned back into identical bytes for the parse step below.
		String raw = new String(c.getData(), "ISO-8859-1");
		assertTrue(raw.contains("Subject: Saved"));

		MailClient back = new MailClient();
		// A fresh client finds the saved message by its id alone, so saveToFile must have assigned
		// one.
		back.setMessageId(c.getMessageId());
		back.loadFromFile();
		assertEquals(c.getMessageId(), back.getMessageId());
		assertEquals("Saved", back.getSubject());
		assertEquals("ann@localhost", back.getCc());
		assertEquals("kept on disk", back.getBody());
		// Header lookup ignores case, so "subject" finds the Subject header.
		assertEquals("Saved", back.getHeaderValueByName("subject"));

		MailMessageFacade f = new MailMessageFacade();
		f.setFrom("bob@localhost");
		f.addRecipient("ann@localhost");
		f.setSubject("Prepared");
		f.setBody("hello");
		f.prepareMessage();
		// prepareMessage builds the message without sending it, assigning an angle-bracketed
		// Message-ID and a text/plain content type.
		assertTrue(f.getMessageId().startsWith("<"));
		assertTrue(f.getContentType().startsWith("text/plain"));

		MailMessageFacade p = new MailMessageFacade();
		p.setBodyStream(new ByteArrayInputStream(raw.getBytes("ISO-8859-1")));
		// parse reads the raw bytes saved above straight from a stream, apart from MailClient's
		// file storage.
		p.parse();
		assertEquals("Saved", p.getSubject());
		assertEquals("ann@localhost", p.getCc());
		assertEquals("kept on disk", p.getBody());
	}
}
