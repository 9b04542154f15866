package cimd2;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * STAND-IN, not a real SMSC: a small CIMD2 server for the tests of SmppSession's CIMD2 client, as
 * no CIMD2 library or free server exists. TCP on 127.0.0.1 (ephemeral port), packets
 * STX "ZZ:NNN" TAB "PPP:value" TAB ... checksum ETX. It answers login (01, one user and
 * password, else error 100), logout (02), submit (03: answers 53 with the time stamp 060 as
 * message id, queues the parameters in {@link #submitted}, and when a status report is asked for
 * (056) sends one (23) saying delivered (061:4)) and alive (40); others get a nack (98).
 * {@link #deliver} sends a message (20) to every logged-in client.
 */
public class Cimd2StandIn implements Closeable {
	public final BlockingQueue<Map<String, String>> submitted = new LinkedBlockingQueue<>();
	private final ServerSocket server = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
	private final List<OutputStream> clients = new CopyOnWriteArrayList<>();
	private final String user, password;
	private LocalDateTime clock = LocalDateTime.now();
	private int packetNumber;

	public Cimd2StandIn(String user, String password) throws IOException {
		this.user = user;
		this.password = password;
		Thread t = new Thread(this::accept, "cimd2-standin");
		t.setDaemon(true);
		t.start();
	}

	public int port() {
		return server.getLocalPort();
	}

	public void deliver(String from, String to, String text) throws IOException {
		Map<String, String> p = new LinkedHashMap<>();
		p.put("021", to);
		p.put("023", from);
		p.put("060", stamp());
		p.put("033", text);
		for (OutputStream out : clients) write(out, "20", next(), p);
	}

	public void close() throws IOException {
		server.close();
	}

	private void accept() {
		try {
			while (true) {
				Socket s = server.accept();
				Thread t = new Thread(() -> serve(s), "cimd2-standin-client");
				t.setDaemon(true);
				t.start();
			}
		}
		catch (IOException e) {
			// closed
		}
	}

	private void serve(Socket s) {
		try (s) {
			InputStream in = s.getInputStream();
			OutputStream out = s.getOutputStream();
			ByteArrayOutputStream frame = new ByteArrayOutputStream();
			for (int c; (c = in.read()) >= 0; ) {
				if (c == 2) frame.reset();
				else if (c != 3) frame.write(c);
				else if (!packet(out, frame.toString(StandardCharsets.ISO_8859_1))) break;
			}
		}
		catch (IOException e) {
			// client gone
		}
	}

	/** Answers one packet; false ends the connection. */
	private boolean packet(OutputStream out, String frame) throws IOException {
		String[] f = frame.split("\t");
		String op = f[0].substring(0, 2), nr = f[0].substring(3);
		Map<String, String> p = new LinkedHashMap<>(), r = new LinkedHashMap<>();
		for (int i = 1; i < f.length; i++) if (f[i].indexOf(':') > 0) p.put(f[i].substring(0, f[i].indexOf(':')), f[i].substring(f[i].indexOf(':') + 1));
		switch (op) {
			case "01":
				boolean ok = user.equals(p.get("010")) && password.equals(p.get("011"));
				if (!ok) r.put("900", "100");
				write(out, "51", nr, r);
				if (ok) clients.add(out);
				return ok;
			case "02":
				write(out, "52", nr, r);
				clients.remove(out);
				return false;
			case "03":
				if (!clients.contains(out)) {
					r.put("900", "1");
					write(out, "53", nr, r);
					return true;
				}
				String ts = stamp();
				r.put("021", p.get("021"));
				r.put("060", ts);
				write(out, "53", nr, r);
				submitted.add(p);
				if (!"0".equals(p.getOrDefault("056", "0"))) {
					Map<String, String> report = new LinkedHashMap<>();
					report.put("021", p.get("021"));
					report.put("060", ts);
					report.put("061", "4");
					report.put("063", stamp());
					write(out, "23", next(), report);
				}
				return true;
			case "40":
				write(out, "90", nr, r);
				return true;
			default:
				if (Integer.parseInt(op) < 50) write(out, "98", nr, r);
				return true;
		}
	}

	private synchronized String stamp() {
		clock = clock.plusSeconds(1);
		return clock.format(DateTimeFormatter.ofPattern("yyMMddHHmmss"));
	}

	private synchronized String next() {
		packetNumber = (packetNumber + 2) % 256;
		return String.format("%03d", packetNumber);
	}

	private static void write(OutputStream out, String op, String nr, Map<String, String> params) throws IOException {
		StringBuilder b = new StringBuilder("\u0002").append(op).append(':').append(nr).append('\t');
		params.forEach((k, v) -> b.append(k).append(':').append(v).append('\t'));
		int sum = 0;
		for (byte c : b.toString().getBytes(StandardCharsets.ISO_8859_1)) sum += c & 0xFF;
		b.append(String.format("%02X", sum & 0xFF)).append('\u0003');
		synchronized (out) {
			out.write(b.toString().getBytes(StandardCharsets.ISO_8859_1));
			out.flush();
		}
	}
}
