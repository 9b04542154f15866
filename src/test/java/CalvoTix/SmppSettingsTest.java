/*
 * Exercises SmppSettings against two in-process test SMSCs on loopback, one speaking SMPP through
 * jsmpp's server side and one speaking CIMD2. Both sit behind the Smsc interface, so the
 * parameterized tests run unchanged on each. The listener is a dynamic proxy that queues every
 * callback as its method name and arguments. next waits for the next event of a given name and
 * parks other events so later calls can still find them. start creates the server for the protocol
 * and configures the client, and tearDown releases the client before closing the server.
 */
package CalvoTix;

import static org.junit.jupiter.api.Assertions.*;

import cimd2.Cimd2StandIn;
import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.jsmpp.SMPPConstant;
import org.jsmpp.bean.*;
import org.jsmpp.session.BindRequest;
import org.jsmpp.session.SMPPServerSession;
import org.jsmpp.session.SMPPServerSessionListener;
import org.jsmpp.session.ServerMessageReceiverListener;
import org.jsmpp.session.SubmitSmResult;
import org.jsmpp.session.connection.ServerConnection;
import org.jsmpp.session.connection.ServerConnectionFactory;
import org.jsmpp.session.connection.socket.ServerSocketConnection;
import org.jsmpp.util.DeliveryReceiptState;
import org.jsmpp.util.MessageId;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** SmppSettings against jsmpp's server side (SMPP) and stubs/cimd2 (CIMD2), both in-JVM on 127.0.0.1. */
class SmppSettingsTest {
	static final String USER = "esme", PASSWORD = "secret";
	/**
	 * Every listener callback lands here as {method name, arguments} through the dynamic proxy
	 * below.
	 */
	final BlockingQueue<Object[]> events = new LinkedBlockingQueue<>();
	/**
	 * Holds events that next passed over while looking for another name, so a later next can still
	 * find them.
	 */
	final java.util.List<Object[]> skipped = new java.util.ArrayList<>();
	/**
	 * JUnit makes a new test instance for each test, so each test gets its own SmppSettings and
	 * event queue.
	 */
	final SmppSettings sms = new SmppSettings((SmppListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { SmppListener.class },
		(p, m, a) -> events.add(new Object[] { m.getName(), a })));
	Smsc smsc;

	/** A test SMSC: {destination, text, data coding} of each submitted message; deliver sends one to the ESME. */
	interface Smsc extends Closeable {
		int port();
		String[] nextSubmit() throws Exception;
		void deliver(String from, String to, String text) throws Exception;
	}

	static class SmppSmsc implements Smsc {
		/**
		 * The socket is bound to a free loopback port up front, so port() is known before any
		 * client connects.
		 */
		final ServerSocket socket = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
		final BlockingQueue<SubmitSm> submitted = new LinkedBlockingQueue<>();
		final BlockingQueue<BindRequest> binds = new LinkedBlockingQueue<>();
		final List<SMPPServerSession> receivers = new CopyOnWriteArrayList<>();
		/**
		 * The factory ignores the requested port and hands back the already bound socket.
		 */
		final SMPPServerSessionListener listener = new SMPPServerSessionListener(0, new ServerConnectionFactory() {
			public ServerConnection listen(int port) { return new ServerSocketConnection(socket); }
			public ServerConnection listen(int port, int timeout) { return listen(port); }
			public ServerConnection listen(int port, int timeout, int backlog) { return listen(port); }
		});

		SmppSmsc() throws IOException {
			// Only onAcceptSubmitSm is handled; every other receiver callback returns null.
			listener.setMessageReceiverListener((ServerMessageReceiverListener) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { ServerMessageReceiverListener.class }, (p, m, a) -> m.getName().equals("onAcceptSubmitSm") ? submit((SubmitSm) a[0]) : null));
			Thread t = new Thread(() -> {
				try {
					while (true) {
						// Sessions are accepted one at a time, and each must send its bind within
						// 5000 ms.
						SMPPServerSession s = listener.accept();
						BindRequest b = s.waitForBind(5000);
						binds.add(b);
						// A wrong password is refused with the invalid-password status, which the
						// client reports as a failed connect.
						if (!PASSWORD.equals(b.getPassword())) b.reject(SMPPConstant.STAT_ESME_RINVPASWD);
						else {
							b.accept("smsc", b.getInterfaceVersion());
							// Only receiver binds are kept, as targets for deliver and for
							// receipts.
							if (b.getBindType() == BindType.BIND_RX) receivers.add(s);
						}
					}
				}
				catch (Exception e) {
					// closed
				}
			});
			// The thread is a daemon, so it never keeps the JVM alive.
			t.setDaemon(true);
			t.start();
		}

		SubmitSmResult submit(SubmitSm s) throws Exception {
			// The id is taken before the add, so the first submit gets 1000 and the second 1001.
			String id = Integer.toHexString(0x1000 + submitted.size());
			submitted.add(s);
			byte[] receipt = new DeliveryReceipt(id, 1, 1, new Date(), new Date(), DeliveryReceiptState.DELIVRD, "000", "").toString().getBytes(StandardCharsets.US_ASCII);
			// The receipt is sent asynchronously from the destination back to the original source,
			// marked as a delivery receipt, so the submit response is not held up by it.
			CompletableFuture.runAsync(() -> send(s.getDestAddress(), s.getSourceAddr(), new ESMClass(MessageMode.DEFAULT, MessageType.SMSC_DEL_RECEIPT, GSMSpecificFeature.DEFAULT), receipt));
			// The ESME sees the same id in its submit response and in the receipt.
			return new SubmitSmResult(new MessageId(id), new OptionalParameter[0]);
		}

		void send(String from, String to, ESMClass esm, byte[] data) {
			for (SMPPServerSession r : receivers) {
				try {
					r.deliverShortMessage("", TypeOfNumber.UNKNOWN, NumberingPlanIndicator.UNKNOWN, from, TypeOfNumber.UNKNOWN, NumberingPlanIndicator.UNKNOWN,
						to, esm, (byte) 0, (byte) 0, new RegisteredDelivery(0), DataCodings.ZERO, data);
				}
				catch (Exception e) {
					// Failures are rethrown unchecked because the lambda cannot throw checked
					// exceptions.
					throw new IllegalStateException(e);
				}
			}
		}

		public int port() { return socket.getLocalPort(); }

		public String[] nextSubmit() throws Exception {
			SubmitSm s = submitted.poll(10, TimeUnit.SECONDS);
			// Data coding 8 is read as UTF-16BE; anything else goes through
			// SmppSettings.decodeBytes, the decoder checked separately at the end.
			String text = s.getDataCoding() == 8 ? new String(s.getShortMessage(), StandardCharsets.UTF_16BE) : new SmppSettings().decodeBytes(s.getShortMessage());
			return new String[] { s.getDestAddress(), text, String.valueOf(s.getDataCoding()) };
		}

		public void deliver(String from, String to, String text) {
			send(from, to, new ESMClass(), text.getBytes(StandardCharsets.US_ASCII));
		}

		public void close() throws IOException { listener.close(); }
	}

	static class CimdSmsc implements Smsc {
		final Cimd2StandIn server = new Cimd2StandIn(USER, PASSWORD);

		CimdSmsc() throws IOException {
		}

		public int port() { return server.port(); }

		public String[] nextSubmit() throws Exception {
			Map<String, String> p = server.submitted.poll(10, TimeUnit.SECONDS);
			// Text comes from parameter 034 as hex UTF-16BE when present, otherwise as plain text
			// from 033. The destination comes from 021 and the data coding from 032, which
			// defaults to 0.
			String text = p.containsKey("034") ? new String(HexFormat.of().parseHex(p.get("034")), StandardCharsets.UTF_16BE) : p.get("033");
			return new String[] { p.get("021"), text, p.getOrDefault("032", "0") };
		}

		public void deliver(String from, String to, String text) throws IOException { server.deliver(from, to, text); }

		public void close() throws IOException { server.close(); }
	}

	SmppSettings start(String protocol) throws IOException {
		// The protocol decides only which server is made; the settings below are the same for
		// both.
		smsc = protocol.equals("SMPP") ? new SmppSmsc() : new CimdSmsc();
		sms.setProtocolName(protocol);
		sms.setHost("127.0.0.1");
		sms.setTypeOfNumber(smsc.port());
		sms.setAddressLength(10);
		sms.setSystemId(USER);
		sms.setAddressText(PASSWORD);
		sms.setSourceAddress("4711");
		return sms;
	}

	Object[] next(String name) throws InterruptedException {
		// Events parked by earlier calls are searched first, in arrival order; removing one inside
		// the loop is followed at once by a return.
		for (Object[] e : skipped) if (e[0].equals(name)) { skipped.remove(e); return (Object[]) e[1]; }
		// New events are taken next, waiting up to 10 seconds each, and the loop's update step
		// parks any that do not match.
		for (Object[] e; (e = events.poll(10, TimeUnit.SECONDS)) != null; skipped.add(e)) if (e[0].equals(name)) return (Object[]) e[1];
		// fail always throws; its generic return type lets it stand in the return statement.
		return fail("no " + name);
	}

	@AfterEach
	void tearDown() throws IOException {
		// release runs even when a test never connected, and the server is closed only if start
		// made one.
		sms.release();
		if (smsc != null) smsc.close();
	}

	@Test
	void smppBindSendsVersionTypeAndRange() throws Exception {
		start("SMPP");
		sms.setInterfaceVersionName("VERSION_34");
		sms.setSystemType("test");
		// TON 1 is expected to arrive as INTERNATIONAL in the bind.
		sms.addAddressRangeWithTon("^49", 1);
		sms.connect();
		assertTrue(sms.isConnected());
		BindRequest b = ((SmppSmsc) smsc).binds.poll(5, TimeUnit.SECONDS);
		// connect alone binds as a transmitter.
		assertEquals(BindType.BIND_TX, b.getBindType());
		assertEquals(InterfaceVersion.IF_34, b.getInterfaceVersion());
		assertEquals("test", b.getSystemType());
		assertEquals("^49", b.getAddressRange());
		assertEquals(TypeOfNumber.INTERNATIONAL, b.getAddrTon());
	}

	@ParameterizedTest
	@ValueSource(strings = { "SMPP", "CIMD2" })
	void wrongPasswordIsRefused(String protocol) throws Exception {
		start(protocol).setAddressText("wrong");
		assertThrows(FacebookRuntimeException.class, sms::connect);
		assertFalse(sms.isConnected());
	}

	@ParameterizedTest
	@ValueSource(strings = { "SMPP", "CIMD2" })
	void sendsMessage(String protocol) throws Exception {
		start(protocol).connect();
		assertTrue(sms.isConnected());
		sms.setDestination("0815");
		sms.setMessageText("hello");
		sms.setMessageId("m1");
		// Empty arguments leave the destination and text set above in effect, as the submitted
		// values show.
		sms.sendRaw("", "");
		assertArrayEquals(new String[] { "0815", "hello", "0" }, smsc.nextSubmit());
		Object[] s = next("onSubmit");
		// onSubmit reports the source address first, the given message id third and the server's
		// id fourth.
		assertEquals("4711", s[0]);
		assertEquals("m1", s[2]);
		assertFalse(((String) s[3]).isEmpty());
	}

	@Test
	void reportsEachPartSent() throws Exception {
		start("SMPP").connect();
		sms.setMessagePart(0, "one");
		sms.setMessagePart(1, "two");
		sms.sendRaw("0815", "");
		// Each part is submitted separately and reported by its own onSubmit.
		Object[] first = next("onSubmit"), second = next("onSubmit");
		assertNotEquals(first[3], second[3]);
		assertArrayEquals(new int[] { 0 }, (int[]) first[8]);
		// The ninth argument lists the parts sent so far: {0} after the first part and {0, 1}
		// after the second.
		assertArrayEquals(new int[] { 0, 1 }, (int[]) second[8]);
	}

	@ParameterizedTest
	@ValueSource(strings = { "SMPP", "CIMD2" })
	void receivesMessageAndReceipt(String protocol) throws Exception {
		start(protocol).connect();
		// Receiving must be started before deliveries reach the listener.
		sms.startReceiving();
		assertTrue(sms.isSessionActive());
		smsc.deliver("0815", "4711", "hi there");
		Object[] d = next("onDeliver");
		assertEquals("0815", d[0]);
		// A plain message arrives with 0 as its third argument; the receipt below arrives with 1.
		assertEquals(0, d[2]);
		assertEquals("hi there", d[3]);
		sms.sendRaw("0815", "ping");
		String id = (String) next("onSubmit")[3];
		d = next("onDeliver");
		// The receipt is tied to the submit by the server's message id.
		assertEquals(id, d[0]);
		assertEquals(1, d[2]);
		assertEquals("DELIVRD", d[3]);
	}

	@ParameterizedTest
	@ValueSource(strings = { "SMPP", "CIMD2" })
	void codesText(String protocol) throws Exception {
		start(protocol).connect();
		sms.sendRaw("0815", "Ωmega [5 €]");
		// This text goes out with data coding 0 over SMPP but 8 over CIMD2, while the Cyrillic
		// text below gets 8 on both.
		assertArrayEquals(new String[] { "0815", "Ωmega [5 €]", protocol.equals("SMPP") ? "0" : "8" }, smsc.nextSubmit());
		sms.sendRaw("0815", "привет");
		assertArrayEquals(new String[] { "0815", "привет", "8" }, smsc.nextSubmit());
	}

	@Test
	void cimdLogoutIsNoError() throws Exception {
		start("CIMD2");
		// Five connect and release cycles, each waiting until its onClose arrives.
		for (int i = 0; i < 5; i++) {
			sms.connect();
			sms.release();
			next("onClose");
		}
		// The short pause lets any late error event arrive before everything left is drained and
		// checked.
		Thread.sleep(200);
		events.drainTo(skipped);
		assertTrue(skipped.stream().noneMatch(e -> e[0].equals("onError")), () -> java.util.Arrays.deepToString(skipped.toArray()));
	}

	@Test
	void encodesAndDecodesBytes() {
		byte[] gsm = sms.encodeBytes(0, "@Ω€".getBytes(StandardCharsets.UTF_8));
		// Three characters become four bytes, and decodeBytes turns them back into the same text.
		assertArrayEquals(new byte[] { 0x00, 0x15, 0x1B, 0x65 }, gsm);
		assertEquals("@Ω€", sms.decodeBytes(gsm));
		// Coding 8 writes UTF-16BE.
		assertArrayEquals(new byte[] { 0x04, 0x3F }, sms.encodeBytes(8, "п".getBytes(StandardCharsets.UTF_8)));
		// A character that encodeText cannot represent becomes ?.
		assertEquals("a?", sms.encodeText("aп"));
		// An unsupported coding value such as 5 throws.
		assertThrows(FacebookRuntimeException.class, () -> sms.encodeBytes(5, new byte[1]));
	}
}
