/*
 * Tests MailFolderSettings against GreenMail, with SMTP and IMAP on loopback using free ports and
 * authentication disabled, started and stopped around each test. settings() builds a listener that
 * records only errors, transfers, counts and records in seen, so tests compare exact sequences.
 * The tests cover receive, sync, remove with commit and refresh, and folder change over IMAP. They
 * also cover queue files written by MailClient and sent by flushQueue, and address validation and
 * verification.
 */
package CalvoTix;

import static org.junit.jupiter.api.Assertions.*;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import jakarta.mail.Flags;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** MailFolderSettings reads an IMAP folder and delivers the mail queue, against GreenMail on 127.0.0.1. */
class MailFolderTest {
	GreenMail mail;
	GreenMailUser bob;
	final List<String> seen = new ArrayList<>();

	@BeforeEach
	void start() {
		mail = new GreenMail(new ServerSetup[] {new ServerSetup(0, "127.0.0.1", "smtp"), new ServerSetup(0, "127.0.0.1", "imap")});
		// Authentication is disabled, so the password given to setUser is never checked.
		mail.withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
		mail.start();
		bob = mail.setUser("bob@localhost", "bob", "unused");
	}

	@AfterEach
	void stop() { mail.stop(); }

	static String raw(String subject) {
		// A minimal message with CRLF line ends and a blank line between the headers and the body.
		return "From: ann@localhost\r\nTo: Bob <bob@localhost>\r\nSubject: " + subject + "\r\n\r\nbody of " + subject + "\r\n";
	}

	MailFolderSettings settings() {
		MailFolderSettings s = new MailFolderSettings(new EventListener() {
			public void onLog(String e, int t, String m) {}
			public void onStateChange(int c) {}
			public void onEvent(int id, String text) {}
			public void onMessage(String e, String m) {}
			public void onError(String e, String m, String st) { seen.add("error " + e); }
			public void onWarning(String e, String m, String st) {}
			public void onTransfer(String e, String m, String src, String to, String tag, long v) { seen.add("sent to " + to); }
			public void onFullEvent(String c, long id, String m, String s, String t, String tag, String st, String h, String d) {}
			public void onProgress(int p, String m) {}
			public void onCount(int total) { seen.add("count " + total); }
			public void onRecord(int type, long id, int len, String data) { seen.add("record " + type + " " + data); }
		});
		s.setUsername("bob");
		return s;
	}

	@Test
	void folderIsReadRefreshedAndSynced() throws Exception {
		bob.deliver(GreenMailUtil.newMimeMessage(raw("first")));
		MailFolderSettings s = settings();
		s.setServer("127.0.0.1:" + mail.getImap().getPort());
		s.receive();
		// receive reports the count first, then one record per message with type 0 and its
		// subject.
		assertEquals(List.of("count 1", "record 0 first"), seen);
		assertEquals("body of first", new String(s.getBody()).trim());
		assertEquals("Bob", s.getRecipientName(0));
		assertEquals("bob@localhost", s.getRecipientAddress(0));

		bob.deliver(GreenMailUtil.newMimeMessage(raw("second")));
		seen.clear();
		// sync reports only the message that arrived since the last read, with type 1, while
		// receive lists all messages again with type 0.
		s.sync();
		assertEquals(List.of("record 1 second"), seen);
		assertEquals("second", s.getSubject());
		seen.clear();
		s.receive();
		assertEquals(List.of("count 2", "record 0 first", "record 0 second"), seen);

		// removeItem only marks the message; commit applies the removal, and refresh then counts
		// one message.
		s.removeItem(0);
		s.commit();
		seen.clear();
		s.refresh();
		assertEquals(List.of("count 1"), seen);
		assertThrows(ConfigRuntimeException.class, () -> s.removeItem(5));

		// A second folder is created directly in GreenMail, and setFolder switches the next
		// receive to it.
		mail.getManagers().getImapHostManager().createMailbox(bob, "Archive").appendMessage(GreenMailUtil.newMimeMessage(raw("archived")), new Flags(), new Date());
		seen.clear();
		s.setFolder("Archive");
		s.receive();
		assertEquals(List.of("count 1", "record 0 archived"), seen);
		s.disconnect();
	}

	@Test
	void queuedMailIsDeliveredLater() throws Exception {
		// QUEUE_DIR is shared, so leftover queued files are deleted first; listFiles returns null
		// when the folder is missing.
		File[] old = MailSession.QUEUE_DIR.listFiles(new QueuedFileFilter());
		if (old != null) for (File f : old) f.delete();
		String smtp = "127.0.0.1:" + mail.getSmtp().getPort();
		MailClient c = new MailClient();
		c.setHost(smtp);
		c.setSender("ann@localhost");
		c.setCc("bob@localhost");
		c.setSubject("Queued");
		c.sendMailWithQueue();
		c.sendMailWithQueue();
		// Queued sending writes files and delivers nothing until the queue is flushed.
		assertEquals(0, mail.getReceivedMessages().length);

		MailFolderSettings s = settings();
		s.setServer(smtp);
		s.load();
		assertEquals(2, s.getFileCount());
		assertEquals("queued", s.getFileExtension(0));
		// Each queued file is sent and then removed, and every send reports one transfer to the Cc
		// address.
		s.flushQueue();
		assertEquals(0, s.getFileCount());
		assertEquals(List.of("sent to bob@localhost", "sent to bob@localhost"), seen);
		assertEquals("Queued", mail.getReceivedMessages()[0].getSubject());
		// The two queued copies go out with different Message-IDs.
		assertNotEquals(mail.getReceivedMessages()[0].getMessageID(), mail.getReceivedMessages()[1].getMessageID());
	}

	@Test
	void addressesAreValidatedAndVerified() {
		MailFolderSettings s = settings();
		s.setServer("127.0.0.1:" + mail.getSmtp().getPort());
		s.addHeader("To", "bob@localhost");
		s.setReturnPath("ann@localhost");
		s.validate();
		s.verify();
		s.setReturnPath("ann@@localhost");
		assertThrows(ConfigRuntimeException.class, s::validate);
		// Only the failed validate raises an error event, and verify sends no message.
		assertEquals(List.of("error validate"), seen);
		assertEquals(0, mail.getReceivedMessages().length);
	}
}
