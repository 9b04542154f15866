/*
 * Runs two agents against a local XMPP server and checks login, refusal of a bad password, chat
 * delivery, subscription and roster updates, presence and a service-discovery query. Each agent's
 * listener is a proxy that puts every callback into a blocking queue, and next waits on that queue
 * for a named event. A file lock held for the whole class serializes runs that share the accounts,
 * and rosters are cleared on connect and in tearDown so each test begins empty.
 */
package CalvoTix;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

/**
 * Against the prosody of stubs/prosody/start.sh: 127.0.0.1:5222, accounts alice and bob. The accounts are
 * shared by every run on this machine, so runs take turns, and each test starts from empty rosters.
 */
class XmppAgentTest {
	/**
	 * Held from BeforeAll to AfterAll; closing the channel releases the lock for the next run.
	 */
	private static FileChannel accounts;
	private final BlockingQueue<Object[]> aliceEvents = new LinkedBlockingQueue<>(), bobEvents = new LinkedBlockingQueue<>();
	/**
	 * JUnit builds a new instance for each test by default, so each test gets fresh agents and
	 * queues.
	 */
	private final XmppAgent alice = agent("alice", aliceEvents), bob = agent("bob", bobEvents);

	/** A listener that queues every event as {name, args...} and approves subscription requests. */
	static XmppAgent agent(String user, BlockingQueue<Object[]> events) {
		XmppAgent a = new XmppAgent((XmppEventListener) Proxy.newProxyInstance(XmppAgentTest.class.getClassLoader(),
			new Class<?>[] { XmppEventListener.class }, (p, m, args) -> {
				// For onState the third argument is a one-element boolean array, and writing true
				// into it is how the listener gives its answer back to the agent.
				if (m.getName().equals("onState")) ((boolean[]) args[2])[0] = true;
				// Event arrays hold the method name at index 0, so listener argument k sits at
				// index k+1.
				Object[] e = new Object[(args == null ? 0 : args.length) + 1];
				e[0] = m.getName();
				if (args != null) System.arraycopy(args, 0, e, 1, args.length);
				events.add(e);
				return null;
			}));
		a.setHost("127.0.0.1");
		a.setServerName("localhost");
		a.setUsername(user);
		a.setPassword(user + "-pw");
		return a;
	}

	static Object[] next(BlockingQueue<Object[]> events, String name) throws InterruptedException {
		// Waits up to 10 seconds for each event and skips those with other names; running out
		// fails the test, and fail's generic return type lets it serve as the return value.
		for (Object[] e; (e = events.poll(10, TimeUnit.SECONDS)) != null; ) if (e[0].equals(name)) return e;
		return fail("no " + name);
	}

	/** Empties the roster as the server holds it now (start() reloads it), not as pushes have mirrored it so far. */
	static void clearRoster(XmppAgent a) {
		a.start();
		// Removing from the last index down keeps the remaining indexes valid while entries go
		// away.
		for (int i = a.getPortCount() - 1; i >= 0; i--) a.removeSubscription(a.getEntryJid(i));
	}

	/** Logs both in; whatever an earlier run left on the rosters (a killed run: alice subscribed to bob) is removed. */
	void connectBoth() {
		for (XmppAgent a : new XmppAgent[] { alice, bob }) {
			a.connect();
			clearRoster(a);
		}
	}

	@BeforeAll
	static void lockAccounts() throws IOException {
		accounts = FileChannel.open(Path.of(System.getProperty("java.io.tmpdir"), "prosody-test-accounts.lock"), StandardOpenOption.CREATE, StandardOpenOption.WRITE);
		// Blocks until no other process holds the lock, so parallel runs wait their turn.
		accounts.lock();
	}

	@AfterAll
	static void unlockAccounts() throws IOException {
		accounts.close();
	}

	@AfterEach
	void tearDown() {
		for (XmppAgent a : new XmppAgent[] { alice, bob }) {
			// Only a connected agent can edit its roster; close runs in every case.
			if (a.isConnected()) clearRoster(a);
			a.close();
		}
	}

	@Test
	void connectLogsIn() throws Exception {
		alice.connect();
		assertTrue(alice.isConnected());
		next(aliceEvents, "onConnected");
	}

	@Test
	void wrongPasswordIsRefused() {
		alice.setPassword("wrong");
		ConfigRuntimeException e = assertThrows(ConfigRuntimeException.class, alice::connect);
		assertTrue(e.getMessage().contains("not-authorized"), e.getMessage());
		assertFalse(alice.isConnected());
	}

	@Test
	void chatMessageArrives() throws Exception {
		connectBoth();
		alice.setRecipient("bob@localhost");
		alice.sendChatMessage("hello bob");
		Object[] m = next(bobEvents, "onDetails");
		// Index 2 is the listener's second argument, index 5 its fifth and index 8 its eighth.
		assertEquals("alice@localhost", m[2]);
		assertEquals(XmppAgent.MSG_TYPE_CHAT, m[5]);
		assertEquals("hello bob", m[8]);
	}

	@Test
	void subscribeFillsRoster() throws Exception {
		connectBoth();
		alice.subscribe("bob@localhost");
		// The first onState argument names the account asking for the subscription.
		assertEquals("alice@localhost", next(bobEvents, "onState")[1]);
		// Polls up to 100 times at 50 ms, about 5 seconds, until the roster push shows bob with
		// subscription type 1.
		for (int i = 0; i < 100 && (alice.getPortCount() == 0 || alice.getEntryTypeValue(0) != 1); i++) Thread.sleep(50);
		assertEquals(1, alice.getPortCount());
		assertEquals("bob@localhost", alice.getEntryJid(0));
		assertEquals(1, alice.getEntryTypeValue(0)); // subscription "to"
	}

	@Test
	void presenceIsSeen() throws Exception {
		connectBoth();
		alice.subscribe("bob@localhost");
		next(bobEvents, "onState");
		bob.setStatusMessage("at lunch");
		bob.setPresenceName("away");
		Object[] p;
		// Earlier presence updates from bob may arrive first, so entries are read until one
		// carries PRESENCE_AWAY.
		do p = next(aliceEvents, "onEntry"); while (!p[4].equals(XmppAgent.PRESENCE_AWAY));
		assertEquals("bob@localhost", p[1]);
		assertEquals("at lunch", p[3]);
		assertEquals("AWAY", alice.fetchValue("bob@localhost"));
	}

	@Test
	void discoInfoQueryGivesServerXml() throws Exception {
		alice.connect();
		alice.sendQuery("http://jabber.org/protocol/disco#info");
		// The second onValue argument holds the query result as XML text, which is parsed with
		// namespaces kept.
		String xml = (String) next(aliceEvents, "onValue")[2];
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		Element q = f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
		assertEquals("query", q.getLocalName(), xml);
		assertEquals("http://jabber.org/protocol/disco#info", q.getNamespaceURI());
		Element id = (Element) q.getElementsByTagNameNS("http://jabber.org/protocol/disco#info", "identity").item(0);
		assertEquals("server", id.getAttribute("category"), xml);
	}
}
