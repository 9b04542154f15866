package CalvoTix;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.jsmpp.bean.AlertNotification;
import org.jsmpp.bean.BindType;
import org.jsmpp.bean.DataCodings;
import org.jsmpp.bean.DataSm;
import org.jsmpp.bean.DeliverSm;
import org.jsmpp.bean.DeliveryReceipt;
import org.jsmpp.bean.ESMClass;
import org.jsmpp.bean.InterfaceVersion;
import org.jsmpp.bean.NumberingPlanIndicator;
import org.jsmpp.bean.OptionalParameter;
import org.jsmpp.bean.RegisteredDelivery;
import org.jsmpp.bean.SMSCDeliveryReceipt;
import org.jsmpp.bean.TypeOfNumber;
import org.jsmpp.extra.ProcessRequestException;
import org.jsmpp.session.BindParameter;
import org.jsmpp.session.DataSmResult;
import org.jsmpp.session.MessageReceiverListener;
import org.jsmpp.session.SMPPSession;
import org.jsmpp.session.Session;

/**
 * The SMS client behind SmppSettings. SMPP (3.3, 3.4, 5.0) runs on jsmpp: connect binds a
 * transmitter, startReceiving a receiver. CIMD2 is written here: one TCP connection, packets
 * STX "ZZ:NNN" TAB "PPP:value" TAB ... checksum ETX; connect logs in (01), sendRaw submits (03),
 * startReceiving lets incoming messages (20) and status reports (23) through to onDeliver.
 * Values sit under the names the facade calls: TypeOfNumber is the SMSC port, AddressLength the
 * timeout in seconds, AddressText the password. A bind is for the first address range (with its
 * TON), else for AddressRegex. Texts go out in the GSM default alphabet when they fit, else UCS-2.
 */
public class SmppSession
{
	private static final String[] SERVICE_TYPES = { "", "CMT", "CPT", "VMN", "VMA", "WAP", "USSD", "CBS" };
	private static final InterfaceVersion[] VERSIONS = { InterfaceVersion.IF_50, InterfaceVersion.IF_34, InterfaceVersion.IF_33 };
	private static final String GSM = "@£$¥èéùìòÇ\nØø\rÅåΔ_ΦΓΛΩΠΨΣΘΞ\u001bÆæßÉ !\"#¤%&'()*+,-./0123456789:;<=>?"
		+ "¡ABCDEFGHIJKLMNOPQRSTUVWXYZÄÖÑÜ§¿abcdefghijklmnopqrstuvwxyzäöñüà";
	private static final String GSM_EXT = "\f^{}\\[~]|€";
	private static final byte[] GSM_EXT_CODES = { 0x0A, 0x14, 0x28, 0x29, 0x2F, 0x3C, 0x3D, 0x3E, 0x40, 0x65 };
	private static final String STX = "\u0002", ETX = "\u0003";

	public boolean initializing;
	private final SessionEventSink sink;
	private boolean guiAvailable;
	private String host = "", systemId = "", password = "", systemType = "", addressRegex = "", addressRangeDescription = "",
		sourceAddress = "", messageText = "", destination = "", messageId = "";
	private int priority, protocol, serviceType, port = 2775, interfaceVersion, timeout = 60;
	private final ProxySettings proxy = new ProxySettings();
	private final Vector<AddressRange> addressRanges = new Vector<>();
	private final Vector<String> messageParts = new Vector<>();
	private final Map<String, String> customFields = new Hashtable<>();
	private SMPPSession tx, rx;
	private boolean receiving;
	private Socket socket;
	private OutputStream out;
	private int packetNumber = -1;
	private final BlockingQueue<Map<String, String>> responses = new LinkedBlockingQueue<>();

	public SmppSession(SmppSettings owner, SessionEventSink sink)
	{
		this.sink = sink;
	}

	public void setGuiAvailable(boolean v) { guiAvailable = v; }
	public String getHost() { return host; }
	public void setHost(String v) { host = v; }
	public String getSystemId() { return systemId; }
	public void setSystemId(String v) { systemId = v; }
	public String getPassword() { return password; }
	public int getPriority() { return priority; }
	public void setPriority(int v) { priority = v; }
	public String getSystemType() { return systemType; }
	public void setSystemType(String v) { systemType = v; }
	public int getProtocol() { return protocol; }
	public void setProtocol(int v) { protocol = v; }
	public String getAddressRegex() { return addressRegex; }
	public void setAddressRegex(String v) { addressRegex = v; }
	public String getAddressRangeDescription() { return addressRangeDescription; }
	public void setAddressRangeDescription(String v) { addressRangeDescription = v; }
	public int getServiceType() { return serviceType; }
	public void setServiceType(int v) { serviceType = v; }
	public int getTypeOfNumber() { return port; }
	public void setTypeOfNumber(int v) { port = v; }
	public String getSourceAddress() { return sourceAddress; }
	public void setSourceAddress(String v) { sourceAddress = v; }
	public int getInterfaceVersion() { return interfaceVersion; }
	public void setInterfaceVersion(int v) { interfaceVersion = v; }
	public String getAddressText() { return password; }
	public void setAddressText(String v) { password = v; }
	public int getAddressLength() { return timeout; }
	public void setAddressLength(int v) { timeout = v; }
	public String getMessageText() { return messageText; }
	public void setMessageText(String v) { messageText = v; }
	public void setDestination(String v) { destination = v; }
	public void setMessageId(String v) { messageId = v; }
	public ProxySettings getProxy() { return proxy; }
	public Vector<AddressRange> getAddressRanges() { return addressRanges; }
	public String getCustomField(String name) { return customFields.getOrDefault(name, ""); }

	/** An extra parameter for each message sent: an SMPP TLV by tag ("0x1403") or a CIMD2 parameter by code ("044"). */
	public void setCustomField(String name, String value) { customFields.put(name, value); }

	/** Part {@code index} of a message sent as separate parts; when parts are set, sendRaw sends them in place of the text. */
	public void setMessagePart(int index, String value)
	{
		if (messageParts.size() <= index) messageParts.setSize(index + 1);
		messageParts.set(index, value);
	}

	public void reset()
	{
		destination = "";
		messageText = "";
		messageId = "";
		messageParts.clear();
		customFields.clear();
	}

	public boolean isConnected()
	{
		return protocol == SmppSettings.PROTOCOL_CIMD2 ? socket != null && !socket.isClosed() : tx != null && tx.getSessionState().isBound();
	}

	public boolean isSessionActive()
	{
		return receiving;
	}

	/** Binds as transmitter (SMPP) or logs in (CIMD2). */
	public void connect(AuthPolicy policy)
	{
		if (protocol == SmppSettings.PROTOCOL_CIMD2)
		{
			cimdConnect();
			return;
		}
		tx = bind(BindType.BIND_TX, 0);
	}

	/** Connects and starts receiving. */
	public void open()
	{
		if (!isConnected()) connect(new AuthPolicy());
		startReceiving();
	}

	/** Binds a receiver (SMPP); from then on messages and receipts go to onDeliver. */
	public void startReceiving()
	{
		if (protocol == SmppSettings.PROTOCOL_SMPP && rx == null)
		{
			SMPPSession s = new SMPPSession();
			s.setMessageReceiverListener(new MessageReceiverListener()
			{
				public void onAcceptDeliverSm(DeliverSm d) throws ProcessRequestException
				{
					deliverIn(d);
				}

				public void onAcceptAlertNotification(AlertNotification a)
				{
				}

				public DataSmResult onAcceptDataSm(DataSm d, Session s) throws ProcessRequestException
				{
					throw new ProcessRequestException("data_sm is not supported", 3);
				}
			});
			rx = bind(BindType.BIND_RX, 1, s);
		}
		else if (protocol == SmppSettings.PROTOCOL_CIMD2 && !isConnected())
		{
			throw new ConnectionException("Not connected.");
		}
		receiving = true;
	}

	public void stop()
	{
		receiving = false;
		if (rx != null) rx.unbindAndClose();
		rx = null;
	}

	public void release()
	{
		stop();
		if (tx != null) tx.unbindAndClose();
		tx = null;
		if (socket != null)
		{
			try
			{
				request("02", new LinkedHashMap<>());
			}
			catch (ConnectionException e)
			{
				// closing anyway
			}
			close();
		}
		sink.fireClose();
	}

	/**
	 * Sends {@code data} (empty: MessageText, or the message parts when set) to {@code address}
	 * (empty: Destination), asking for a delivery receipt, and reports each accepted part to
	 * onSubmit.
	 */
	public void sendRaw(String address, String data)
	{
		String to = address == null || address.isEmpty() ? destination : address;
		Vector<String> parts = new Vector<>(messageParts);
		if (parts.isEmpty()) parts.add(data == null || data.isEmpty() ? messageText : data);
		int[] sequence = new int[parts.size()];
		String id = "";
		for (int i = 0; i < parts.size(); i++)
		{
			String text = parts.get(i) == null ? "" : parts.get(i);
			id = protocol == SmppSettings.PROTOCOL_CIMD2 ? cimdSubmit(to, text) : smppSubmit(to, text);
			sequence[i] = i;
			sink.fireSubmit(sourceAddress, to, messageId, id, 0, 0, 0, to, java.util.Arrays.copyOf(sequence, i + 1));
		}
	}

	/** {@code data} (UTF-8 text) in SMS data coding {@code encoding}: 0 GSM 7-bit (unpacked), 1 ASCII, 3 Latin-1, 8 UCS-2. */
	public byte[] encodeBytes(int encoding, byte[] data)
	{
		return code(encoding, new String(data, StandardCharsets.UTF_8));
	}

	/** GSM 7-bit (unpacked) bytes as text. */
	public String decodeBytes(byte[] data)
	{
		return text(0, data);
	}

	/** The text as it arrives in the GSM alphabet: characters it lacks become '?'. */
	public String encodeText(String text)
	{
		return text(0, code(0, text));
	}

	private SMPPSession bind(BindType type, int index)
	{
		return bind(type, index, new SMPPSession());
	}

	private SMPPSession bind(BindType type, int index, SMPPSession s)
	{
		AddressRange range = addressRanges.isEmpty() ? new AddressRange(addressRegex) : addressRanges.firstElement();
		s.setTransactionTimer(timeout * 1000L);
		s.addSessionStateListener((now, old, src) -> sink.fireStatus(index, now.name()));
		try
		{
			s.connectAndBind(host, port, new BindParameter(type, systemId, password, systemType, TypeOfNumber.valueOf((byte) range.getTon()),
				NumberingPlanIndicator.UNKNOWN, range.getValue(), VERSIONS[interfaceVersion]), timeout * 1000L);
			return s;
		}
		catch (IOException e)
		{
			s.close();
			throw fail(e);
		}
	}

	private String smppSubmit(String to, String text)
	{
		if (tx == null) throw new ConnectionException("Not connected.");
		int coding = fitsGsm(text) ? 0 : 8;
		OptionalParameter[] tlvs = customFields.entrySet().stream()
			.map(e -> new OptionalParameter.OctetString(Integer.decode(e.getKey()).shortValue(), e.getValue())).toArray(OptionalParameter[]::new);
		try
		{
			return tx.submitShortMessage(SERVICE_TYPES[serviceType], TypeOfNumber.UNKNOWN, NumberingPlanIndicator.UNKNOWN, sourceAddress,
				TypeOfNumber.UNKNOWN, NumberingPlanIndicator.UNKNOWN, to, new ESMClass(), (byte) 0, (byte) priority, null, null,
				new RegisteredDelivery(SMSCDeliveryReceipt.SUCCESS_FAILURE), (byte) 0, DataCodings.newInstance((byte) coding), (byte) 0,
				code(coding, text), tlvs).getMessageId();
		}
		catch (Exception e)
		{
			throw fail(e);
		}
	}

	private void deliverIn(DeliverSm d) throws ProcessRequestException
	{
		if (!receiving) return;
		try
		{
			if (d.isSmscDeliveryReceipt())
			{
				DeliveryReceipt r = d.getShortMessageAsDeliveryReceipt();
				sink.fireDeliver(r.getId(), d.getSequenceNumber(), 1, r.getFinalStatus().name());
			}
			else
			{
				sink.fireDeliver(d.getSourceAddr(), d.getSequenceNumber(), 0, text(d.getDataCoding() & 0x0F, d.getShortMessage()));
			}
		}
		catch (Exception e)
		{
			sink.fireError(1, e.getMessage());
			throw new ProcessRequestException(e.getMessage(), 0x64);
		}
	}

	// CIMD2

	private void cimdConnect()
	{
		try
		{
			socket = new Socket();
			socket.connect(new InetSocketAddress(host, port), timeout * 1000);
			out = socket.getOutputStream();
			InputStream in = socket.getInputStream();
			Thread reader = new Thread(() -> cimdRead(in), "cimd2-reader");
			reader.setDaemon(true);
			reader.start();
		}
		catch (IOException e)
		{
			close();
			throw fail(e);
		}
		Map<String, String> p = new LinkedHashMap<>();
		p.put("010", systemId);
		p.put("011", password);
		try
		{
			request("01", p);
		}
		catch (ConnectionException e)
		{
			close();
			throw e;
		}
	}

	private String cimdSubmit(String to, String text)
	{
		Map<String, String> p = new LinkedHashMap<>();
		p.put("021", to);
		if (!sourceAddress.isEmpty()) p.put("023", sourceAddress);
		if (text.matches("[ -~&&[^_]]*"))
		{
			p.put("033", text);
		}
		else
		{
			p.put("032", "8");
			p.put("034", HexFormat.of().withUpperCase().formatHex(code(8, text)));
		}
		p.put("056", "14");
		p.putAll(customFields);
		return request("03", p).get("060");
	}

	/** Sends a request and waits for its response; an error code (900) in it is thrown. */
	private synchronized Map<String, String> request(String op, Map<String, String> params)
	{
		if (!isConnected()) throw new ConnectionException("Not connected.");
		packetNumber = (packetNumber + 2) % 256;
		String nr = String.format("%03d", packetNumber);
		cimdWrite(op, nr, params);
		try
		{
			for (Map<String, String> r; (r = responses.poll(timeout, TimeUnit.SECONDS)) != null; )
			{
				if (!r.get("nr").equals(nr)) continue;
				if (r.containsKey("900")) throw new ConnectionException(Integer.parseInt(r.get("900")), "CIMD2 error " + r.get("900") + " " + r.getOrDefault("901", ""));
				if (Integer.parseInt(r.get("op")) != Integer.parseInt(op) + 50) throw new ConnectionException("CIMD2 operation " + op + " answered with " + r.get("op"));
				return r;
			}
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
		throw new ConnectionException("CIMD2: no response to operation " + op);
	}

	private void cimdWrite(String op, String nr, Map<String, String> params)
	{
		StringBuilder b = new StringBuilder(STX).append(op).append(':').append(nr).append('\t');
		for (Map.Entry<String, String> e : params.entrySet()) b.append(e.getKey()).append(':').append(e.getValue()).append('\t');
		int sum = 0;
		for (byte c : b.toString().getBytes(StandardCharsets.ISO_8859_1)) sum += c & 0xFF;
		b.append(String.format("%02X", sum & 0xFF)).append(ETX);
		try
		{
			synchronized (out)
			{
				out.write(b.toString().getBytes(StandardCharsets.ISO_8859_1));
				out.flush();
			}
		}
		catch (IOException e)
		{
			throw fail(e);
		}
	}

	private void cimdRead(InputStream in)
	{
		ByteArrayOutputStream frame = new ByteArrayOutputStream();
		try
		{
			for (int c; (c = in.read()) >= 0; )
			{
				if (c == 2) frame.reset();
				else if (c != 3) frame.write(c);
				else cimdPacket(frame.toString(StandardCharsets.ISO_8859_1));
			}
		}
		catch (IOException e)
		{
			// connection closed
		}
		if (frame.toString(StandardCharsets.ISO_8859_1).startsWith("52:")) return; // closed after the logout's answer: release() closes
		if (socket != null && !socket.isClosed()) sink.fireError(2, "CIMD2 connection closed by the SMSC");
		close();
	}

	private void cimdPacket(String frame)
	{
		Map<String, String> p = new HashMap<>();
		String[] fields = frame.split("\t");
		p.put("op", fields[0].substring(0, 2));
		p.put("nr", fields[0].substring(3));
		for (int i = 1; i < fields.length; i++)
		{
			int colon = fields[i].indexOf(':');
			if (colon > 0) p.put(fields[i].substring(0, colon), fields[i].substring(colon + 1));
		}
		int op = Integer.parseInt(p.get("op"));
		if (op >= 50)
		{
			responses.add(p);
			return;
		}
		cimdWrite(String.valueOf(op + 50), p.get("nr"), new LinkedHashMap<>());
		if (!receiving) return;
		int nr = Integer.parseInt(p.get("nr"));
		if (op == 20)
		{
			String text;
			try
			{
				text = p.containsKey("034") ? text(Integer.parseInt(p.getOrDefault("032", "0")), HexFormat.of().parseHex(p.get("034"))) : p.getOrDefault("033", "");
			}
			catch (RuntimeException e)
			{
				sink.fireError(1, e.getMessage());
				return;
			}
			sink.fireDeliver(p.getOrDefault("023", ""), nr, 0, text);
		}
		else if (op == 23)
		{
			String[] states = { "UNKNOWN", "ENROUTE", "EXPIRED", "UNDELIV", "DELIVRD", "UNKNOWN", "DELETED", "DELETED", "REJECTD", "ENROUTE" };
			int status = Integer.parseInt(p.getOrDefault("061", "0"));
			sink.fireDeliver(p.getOrDefault("060", ""), nr, 1, status < states.length ? states[status] : "UNKNOWN");
		}
	}

	private void close()
	{
		Socket s = socket;
		socket = null;
		if (protocol == SmppSettings.PROTOCOL_CIMD2) receiving = false;
		if (s != null)
		{
			try
			{
				s.close();
			}
			catch (IOException e)
			{
				// already closed
			}
		}
	}

	// Text coding

	private static boolean fitsGsm(String text)
	{
		for (char c : text.toCharArray()) if (GSM.indexOf(c) < 0 && GSM_EXT.indexOf(c) < 0 || c == 0x1B) return false;
		return true;
	}

	private static byte[] code(int coding, String text)
	{
		if (coding != 0) return text.getBytes(charset(coding));
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		for (char c : text.toCharArray())
		{
			int i = GSM.indexOf(c), x = GSM_EXT.indexOf(c);
			if (i >= 0 && c != 0x1B) b.write(i);
			else if (x >= 0)
			{
				b.write(0x1B);
				b.write(GSM_EXT_CODES[x]);
			}
			else b.write('?');
		}
		return b.toByteArray();
	}

	private static String text(int coding, byte[] data)
	{
		if (coding != 0) return new String(data, charset(coding));
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < data.length; i++)
		{
			int c = data[i] & 0x7F;
			if (c == 0x1B && i + 1 < data.length)
			{
				int x = new String(GSM_EXT_CODES, StandardCharsets.ISO_8859_1).indexOf(data[++i] & 0x7F);
				s.append(x >= 0 ? GSM_EXT.charAt(x) : ' ');
			}
			else s.append(GSM.charAt(c));
		}
		return s.toString();
	}

	private static Charset charset(int coding)
	{
		switch (coding)
		{
			case 1: return StandardCharsets.US_ASCII;
			case 3: return StandardCharsets.ISO_8859_1;
			case 8: return StandardCharsets.UTF_16BE;
			default: throw new ConnectionException("Unsupported data coding " + coding + ".");
		}
	}

	private static ConnectionException fail(Exception e)
	{
		if (e instanceof ConnectionException) return (ConnectionException) e;
		ConnectionException c = new ConnectionException(e.getMessage() == null ? e.toString() : e.getMessage());
		c.initCause(e);
		return c;
	}
}
