/*
 * Runs a local HTTP server on an ephemeral port whose replies are built only from each request, so
 * client tests need no fixtures. The root context echoes the request line, selected headers and
 * body, and lets /status/N choose the status code. The /soap context parses the envelope and
 * answers either an Add sum or a SOAP fault. Tests also get listener proxies from recorder, which
 * append each callback to the shared events list, and they query that list with saw.
 */
package CalvoTix;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.*;
import org.w3c.dom.Element;

/** In-JVM HTTP server on 127.0.0.1 for the component tests; every reply is computed from the request. */
class TestServer {
	final HttpServer server;
	final List<String> events = new ArrayList<>();

	TestServer() throws Exception {
		// Port 0 lets the system pick a free port; base() reads the chosen port back for building
		// URLs.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::echo);
		// HttpServer routes each request to the longest matching context path, so /soap and
		// anything below it go to soap and every other path goes to echo.
		server.createContext("/soap", this::soap);
		server.start();
	}

	String base() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	void stop() {
		server.stop(0);
	}

	/** Answers with the method, URI, the request's Cookie/Authorization/Content-Type/X- headers and its body; /status/N answers with status N. */
	void echo(HttpExchange x) throws java.io.IOException {
		StringBuilder sb = new StringBuilder(x.getRequestMethod() + " " + x.getRequestURI() + "\n");
		// Copying into a TreeMap sorts the header names so the echoed text has a stable order;
		// only each header's first value is written.
		for (Map.Entry<String, List<String>> h : new TreeMap<>(x.getRequestHeaders()).entrySet())
			if (h.getKey().matches("(?i)cookie|authorization|content-type|x-.*")) sb.append(h.getKey()).append(": ").append(h.getValue().get(0)).append('\n');
		sb.append('\n').append(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		String p = x.getRequestURI().getPath();
		// Eight is the length of "/status/", so a path of /status/404 yields status 404; a
		// non-numeric suffix throws NumberFormatException out of the handler.
		int status = p.startsWith("/status/") ? Integer.parseInt(p.substring(8)) : 200;
		// The cookie value shows whether the request carried any Cookie header, which lets tests
		// check that a stored cookie is sent back.
		x.getResponseHeaders().add("Set-Cookie", "visit=" + (x.getRequestHeaders().containsKey("Cookie") ? "again" : "first") + "; Path=/");
		reply(x, status, "text/plain", sb.toString());
	}

	/** SOAP: "Add" returns the sum of its parameters as Result; any other method gets a Client fault. */
	void soap(HttpExchange x) throws java.io.IOException {
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			Document d = f.newDocumentBuilder().parse(new ByteArrayInputStream(x.getRequestBody().readAllBytes()));
			// The wildcard namespace finds the Body element whatever prefix the envelope uses; its
			// first child element is the method call.
			Element body = (Element) d.getElementsByTagNameNS("*", "Body").item(0);
			Element call = firstChild(body);
			String ns = call.getNamespaceURI(), action = x.getRequestHeaders().getFirst("SOAPAction");
			// A wrong method name, a missing SOAPAction header or one without "Add" in it all lead
			// to the same Client fault.
			if (!call.getLocalName().equals("Add") || action == null || !action.contains("Add")) {
				reply(x, 500, "text/xml", env("<soap:Fault><faultcode>soap:Client</faultcode><faultstring>Unknown method " + call.getLocalName() + "</faultstring></soap:Fault>"));
				return;
			}
			int sum = 0;
			// Each child element of the call must hold an integer; a=2 and b=40 give 42, and
			// non-numeric text ends in the 400 reply below.
			for (Element p = firstChild(call); p != null; p = next(p)) sum += Integer.parseInt(p.getTextContent().trim());
			// The response element uses the request's namespace, so the client can match it
			// against its target namespace.
			reply(x, 200, "text/xml", env("<m:AddResponse xmlns:m=\"" + ns + "\"><m:Result>" + sum + "</m:Result></m:AddResponse>"));
		} catch (Exception e) {
			reply(x, 400, "text/plain", e.toString());
		}
	}

	static Element firstChild(Node n) {
		for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) return (Element) c;
		return null;
	}

	static Element next(Node n) {
		for (Node c = n.getNextSibling(); c != null; c = c.getNextSibling()) if (c instanceof Element) return (Element) c;
		return null;
	}

	static String env(String body) {
		return "<?xml version=\"1.0\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>" + body + "</soap:Body></soap:Envelope>";
	}

	static void reply(HttpExchange x, int status, String type, String text) throws java.io.IOException {
		byte[] b = text.getBytes(StandardCharsets.UTF_8);
		x.getResponseHeaders().add("Content-Type", type);
		// The headers and the exact body length must be sent before writing the body; close then
		// ends the exchange.
		x.sendResponseHeaders(status, b.length);
		x.getResponseBody().write(b);
		x.close();
	}

	/** A listener of the given interface that records each call as "method [args]". */
	@SuppressWarnings("unchecked")
	<T> T recorder(Class<T> type) {
		// The handler returns null for every call, so it fits listener methods that return void.
		return (T) java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
			// deepToString also prints array arguments element by element, giving entries such as
			// "onResult [Result, 0, 42]".
			events.add(m.getName() + " " + (a == null ? "[]" : Arrays.deepToString(a)));
			return null;
		});
	}

	boolean saw(String prefix) {
		return events.stream().anyMatch(e -> e.startsWith(prefix));
	}
}
