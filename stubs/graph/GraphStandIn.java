/*
 * Stand-in for the Facebook Graph API and its OAuth endpoints, and for the geo search the
 * Search op calls. Facebook's servers can't be reached from this project's machines; this
 * small server keeps objects, edges, tokens and codes in memory, seeded from seed.json, and
 * answers from them. HTTPS on 127.0.0.1:443 (graph.facebook.com, www.facebook.com), HTTP on
 * 127.0.0.1:80 (api.twitter.com). A JVM hosts file (stubs/graph/hosts) points those names here.
 *
 * Run: java stubs/graph/GraphStandIn.java [seed.json] [keystore.p12] [password]
 */
package graph;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class GraphStandIn {
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
	private static GraphStandIn running;

	private final Map<String, Map<String, Object>> objects = new LinkedHashMap<>();
	private final Map<String, List<String>> edges = new HashMap<>();
	private final Map<String, String> tokens = new HashMap<>();
	private final Map<String, String> apps = new HashMap<>();
	private final Map<String, String> codes = new HashMap<>();
	private final Map<String, Object> permissions = new LinkedHashMap<>();
	private final Map<String, Map<String, Object>> granted = new HashMap<>();
	private final List<Object> places;
	private final String oauthUser;
	private final AtomicLong nextId = new AtomicLong(900000);

	@SuppressWarnings("unchecked")
	GraphStandIn(Map<String, Object> seed) {
		for (Object o : (List<Object>) seed.get("objects")) {
			Map<String, Object> obj = (Map<String, Object>) o;
			objects.put((String) obj.get("id"), obj);
			if (obj.containsKey("access_token"))
				tokens.put((String) obj.get("access_token"), (String) obj.get("id"));
		}
		((Map<String, Object>) seed.get("edges")).forEach((k, v) -> edges.put(k, new ArrayList<>((List<String>) (List<?>) v)));
		((Map<String, Object>) seed.get("tokens")).forEach((k, v) -> tokens.put(k, (String) v));
		((Map<String, Object>) seed.get("apps")).forEach((k, v) -> apps.put(k, (String) v));
		permissions.putAll((Map<String, Object>) seed.get("permissions"));
		places = (List<Object>) seed.get("places");
		oauthUser = (String) seed.get("oauthUser");
	}

	public static void main(String[] args) throws Exception {
		start(Path.of(args.length > 0 ? args[0] : "stubs/graph/seed.json"),
			Path.of(args.length > 1 ? args[1] : "target/graph.p12"), args.length > 2 ? args[2] : "changeit");
		System.out.println("Graph stand-in on 127.0.0.1:443 (HTTPS) and :80 (HTTP)");
	}

	/** Starts the stand-in once per JVM; later calls do nothing. */
	@SuppressWarnings("unchecked")
	public static synchronized void start(Path seed, Path keystore, String password) throws Exception {
		if (running != null)
			return;
		GraphStandIn graph = new GraphStandIn((Map<String, Object>) new Json(Files.readString(seed)).value());
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(keystore.toFile())) {
			ks.load(in, password.toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, password.toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		https.createContext("/", graph::handle);
		https.start();
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		http.createContext("/", graph::handle);
		http.start();
		running = graph;
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		try {
			Map<String, String> params = query(ex.getRequestURI().getRawQuery());
			if (ex.getRequestMethod().equals("POST"))
				params.putAll(query(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
			String path = ex.getRequestURI().getPath();
			if (path.equals("/1/geo/search.json"))
				send(ex, 200, "application/json", Json.write(geoSearch(params.getOrDefault("query", ""))));
			else if (path.equals("/dialog/oauth"))
				dialog(ex, params);
			else if (path.equals("/oauth/access_token"))
				accessToken(ex, params);
			else {
				String user = tokens.get(params.get("access_token"));
				if (user == null) {
					error(ex, 400, "Invalid OAuth access token.", "OAuthException", 190);
					return;
				}
				graph(ex, ex.getRequestMethod(), path, params, user);
			}
		} catch (RuntimeException e) {
			error(ex, 500, String.valueOf(e), "GraphMethodException", 1);
		}
	}

	private void graph(HttpExchange ex, String method, String path, Map<String, String> params, String user) throws IOException {
		List<String> parts = new ArrayList<>();
		for (String p : path.split("/"))
			if (!p.isEmpty())
				parts.add(p.equals("me") ? user : p);
		if (!parts.isEmpty() && parts.get(0).matches("v\\d+\\.\\d+"))
			parts.remove(0); // a versioned path (/v2.0/me) reads as the unversioned one
		if (parts.isEmpty() && params.containsKey("ids")) {
			Map<String, Object> out = new LinkedHashMap<>();
			for (String id : params.get("ids").split(","))
				if (objects.containsKey(id))
					out.put(id, fields(objects.get(id), params.get("fields")));
			json(ex, out);
			return;
		}
		if (parts.isEmpty()) {
			error(ex, 400, "Unsupported get request.", "GraphMethodException", 100);
			return;
		}
		String id = objects.values().stream().filter(o -> parts.get(0).equals(o.get("username"))).map(o -> (String) o.get("id")).findFirst().orElse(parts.get(0));
		if (id.equals("search")) {
			List<Object> found = new ArrayList<>();
			String q = params.getOrDefault("q", "").toLowerCase();
			for (Map<String, Object> o : objects.values())
				if ((String.valueOf(o.get("name")).toLowerCase().contains(q) || String.valueOf(o.get("message")).toLowerCase().contains(q))
						&& (!params.containsKey("type") || params.get("type").equals(o.get("type")))
						&& (!params.containsKey("center") || near(o, params.get("center"), Double.parseDouble(params.getOrDefault("distance", "5000")))))
					found.add(fields(o, params.get("fields")));
			json(ex, page(found, params, "search", user));
			return;
		}
		if (!objects.containsKey(id)) {
			error(ex, 404, "Unsupported " + method.toLowerCase() + " request. Object with ID '" + id + "' does not exist.", "GraphMethodException", 100);
			return;
		}
		if (parts.size() == 1) {
			if (method.equals("GET"))
				json(ex, fields(objects.get(id), params.get("fields")));
			else if (method.equals("DELETE")) {
				objects.remove(id);
				edges.values().forEach(l -> l.remove(id));
				json(ex, Boolean.TRUE);
			} else {
				params.remove("access_token");
				objects.get(id).putAll(params);
				json(ex, Boolean.TRUE);
			}
			return;
		}
		// Posts, statuses and wall all read and write one feed list per object here, whereas the
		// Graph API keeps posts and feed as distinct edges.
		String edge = Map.of("posts", "feed", "statuses", "feed", "wall", "feed").getOrDefault(parts.get(1), parts.get(1));
		List<String> list = edges.computeIfAbsent(id + "/" + edge, k -> new ArrayList<>());
		if (edge.equals("permissions")) {
			json(ex, Map.of("data", List.of(granted.getOrDefault(params.get("access_token"), permissions))));
		} else if (edge.equals("insights")) {
			List<Object> found = new ArrayList<>();
			for (String i : list) {
				Map<String, Object> o = objects.get(i);
				if ((parts.size() < 3 || parts.get(2).equals(o.get("name"))) && (parts.size() < 4 || parts.get(3).equals(o.get("period"))))
					found.add(o);
			}
			json(ex, page(found, params, path, user));
		} else if (edge.equals("likes") && !method.equals("GET")) {
			list.remove(user);
			if (method.equals("POST"))
				list.add(user);
			json(ex, Boolean.TRUE);
		} else if (method.equals("POST")) {
			params.remove("access_token");
			Map<String, Object> o = new LinkedHashMap<>();
			String newId = (edge.equals("feed") ? id + "_" : "") + nextId.incrementAndGet();
			o.put("id", newId);
			o.put("type", edge.equals("feed") ? "post" : edge.replaceAll("s$", ""));
			o.put("from", Map.of("id", user, "name", objects.get(user).get("name")));
			o.put("created_time", OffsetDateTime.now().format(TIME));
			o.putAll(params);
			objects.put(newId, o);
			list.add(0, newId);
			json(ex, Map.of("id", newId));
		} else {
			List<Object> found = new ArrayList<>();
			long since = epoch(params.getOrDefault("since", "0"));
			long until = epoch(params.getOrDefault("until", String.valueOf(Long.MAX_VALUE)));
			for (String i : list) {
				Map<String, Object> o = objects.get(i);
				if (o == null)
					continue;
				long t = o.containsKey("created_time") ? OffsetDateTime.parse((String) o.get("created_time"), TIME).toEpochSecond() : 0;
				if (t >= since && t <= until)
					found.add(fields(o, params.get("fields")));
			}
			json(ex, page(found, params, path, user));
		}
	}

	private Map<String, Object> page(List<Object> all, Map<String, String> params, String path, String user) {
		int limit = Integer.parseInt(params.getOrDefault("limit", "25"));
		int offset = Integer.parseInt(params.getOrDefault("offset", "0"));
		Map<String, Object> out = new LinkedHashMap<>();
		out.put("data", all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size())));
		if (offset + limit < all.size()) {
			Map<String, String> next = new LinkedHashMap<>(params);
			next.put("limit", String.valueOf(limit));
			next.put("offset", String.valueOf(offset + limit));
			StringBuilder url = new StringBuilder("https://graph.facebook.com" + (path.startsWith("/") ? "" : "/") + path + "?");
			next.forEach((k, v) -> url.append(k).append('=').append(URLEncoder.encode(v, StandardCharsets.UTF_8)).append('&'));
			url.setLength(url.length() - 1);
			out.put("paging", Map.of("next", url.toString()));
		}
		return out;
	}

	/** Epoch seconds of a since/until value given as epoch seconds or as an ISO-8601 date-time. */
	private static long epoch(String value) {
		return value.matches("-?\\d+") ? Long.parseLong(value) : OffsetDateTime.parse(value).toEpochSecond();
	}

	/** Whether an object's location lies within a distance (meters) of a "lat,lon" center. */
	@SuppressWarnings("unchecked")
	private static boolean near(Map<String, Object> o, String center, double distance) {
		if (!(o.get("location") instanceof Map))
			return false;
		Map<String, Object> at = (Map<String, Object>) o.get("location");
		String[] c = center.split(",");
		double lat1 = Math.toRadians(Double.parseDouble(c[0])), lat2 = Math.toRadians(((Number) at.get("latitude")).doubleValue());
		double dLon = Math.toRadians(((Number) at.get("longitude")).doubleValue() - Double.parseDouble(c[1]));
		double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(a)) <= distance;
	}

	private static Map<String, Object> fields(Map<String, Object> o, String fields) {
		if (fields == null || fields.isEmpty())
			return o;
		Map<String, Object> out = new LinkedHashMap<>();
		out.put("id", o.get("id"));
		for (String f : fields.split(",")) {
			// Only the top-level name of each field is kept, so a nested selection such as
			// from{name} or picture.type(large) returns the whole stored value. The Graph API, by
			// contrast, applies field expansion and modifiers.
			String name = f.trim().split("[.{]")[0];
			if (o.containsKey(name))
				out.put(name, o.get(name));
		}
		return out;
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> geoSearch(String query) {
		List<Object> found = new ArrayList<>();
		for (Object p : places) {
			Map<String, Object> place = (Map<String, Object>) p;
			if (((String) place.get("name")).toLowerCase().contains(query.toLowerCase())) {
				List<Object> corner = List.of(place.get("lon"), place.get("lat"));
				found.add(Map.of("name", place.get("name"),
					"bounding_box", Map.of("type", "Polygon", "coordinates", List.of(List.of(corner, corner, corner, corner)))));
			}
		}
		return Map.of("result", Map.of("places", found));
	}

	private void dialog(HttpExchange ex, Map<String, String> params) throws IOException {
		String redirect = params.get("redirect_uri");
		if (!apps.containsKey(params.get("client_id")) || redirect == null) {
			error(ex, 400, "Invalid client_id or redirect_uri.", "OAuthException", 191);
			return;
		}
		// A code is issued at once, followed by a redirect, with no login or consent step such as
		// Facebook's OAuth dialog shows, and every requested scope is recorded as granted.
		String code = UUID.randomUUID().toString().replace("-", "");
		codes.put(code, params.get("client_id") + " " + redirect);
		Map<String, Object> scope = new LinkedHashMap<>();
		for (String s : params.getOrDefault("scope", "").split("[, ]+"))
			if (!s.isEmpty())
				scope.put(s, 1);
		granted.put(code, scope);
		String location = redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code
			+ (params.containsKey("state") ? "&state=" + URLEncoder.encode(params.get("state"), StandardCharsets.UTF_8) : "");
		ex.getResponseHeaders().set("Location", location);
		send(ex, 302, "text/html", "");
	}

	private void accessToken(HttpExchange ex, Map<String, String> params) throws IOException {
		String client = params.get("client_id");
		if (client == null || !apps.containsKey(client) || !apps.get(client).equals(params.get("client_secret"))) {
			error(ex, 400, "Error validating client secret.", "OAuthException", 1);
			return;
		}
		String user;
		long expires;
		Map<String, Object> scope;
		if ("fb_exchange_token".equals(params.get("grant_type"))) {
			user = tokens.get(params.get("fb_exchange_token"));
			scope = granted.get(params.get("fb_exchange_token"));
			// Lifetimes are fixed numbers, and tokens here never expire or get revoked, unlike
			// real access tokens.
			expires = 5183999;
		} else {
			// A code is checked only against its client id, and the redirect_uri is not compared
			// as Facebook requires. Every code yields the one seeded oauthUser.
			String issued = codes.remove(String.valueOf(params.get("code")));
			scope = granted.remove(String.valueOf(params.get("code")));
			user = issued != null && issued.startsWith(client + " ") ? oauthUser : null;
			expires = 7200;
		}
		if (user == null) {
			error(ex, 400, "Invalid verification code format.", "OAuthException", 100);
			return;
		}
		String token = "tok" + UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, user);
		if (scope != null)
			granted.put(token, scope);
		send(ex, 200, "text/plain", "access_token=" + token + "&expires=" + expires);
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> out = new LinkedHashMap<>();
		if (raw != null)
			for (String pair : raw.split("&"))
				if (!pair.isEmpty()) {
					int eq = pair.indexOf('=');
					out.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
		return out;
	}

	private static void error(HttpExchange ex, int status, String message, String type, int code) throws IOException {
		send(ex, status, "application/json", Json.write(Map.of("error", Map.of("message", message, "type", type, "code", code))));
	}

	private static void json(HttpExchange ex, Object value) throws IOException {
		send(ex, 200, "application/json", Json.write(value));
	}

	private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** A small JSON reader and writer: objects, arrays, strings, numbers, booleans and null. */
	static final class Json {
		private final String s;
		private int i;

		Json(String s) {
			this.s = s;
		}

		Object value() {
			skip();
			char c = s.charAt(i);
			if (c == '{') {
				Map<String, Object> m = new LinkedHashMap<>();
				i++;
				while (skip() != '}') {
					String key = (String) value();
					skip();
					i++;
					m.put(key, value());
					if (skip() == ',')
						i++;
				}
				i++;
				return m;
			}
			if (c == '[') {
				List<Object> l = new ArrayList<>();
				i++;
				while (skip() != ']') {
					l.add(value());
					if (skip() == ',')
						i++;
				}
				i++;
				return l;
			}
			if (c == '"') {
				StringBuilder b = new StringBuilder();
				for (i++; s.charAt(i) != '"'; i++) {
					char d = s.charAt(i);
					if (d == '\\') {
						d = s.charAt(++i);
						if (d == 'u') {
							d = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
							i += 4;
						} else if (d == 'n')
							d = '\n';
						else if (d == 't')
							d = '\t';
					}
					b.append(d);
				}
				i++;
				return b.toString();
			}
			int start = i;
			while (i < s.length() && ",}] \r\n\t".indexOf(s.charAt(i)) < 0)
				i++;
			String word = s.substring(start, i);
			if (word.equals("true") || word.equals("false"))
				return Boolean.valueOf(word);
			if (word.equals("null"))
				return null;
			return word.contains(".") ? (Object) Double.valueOf(word) : (Object) Long.valueOf(word);
		}

		private char skip() {
			while (Character.isWhitespace(s.charAt(i)))
				i++;
			return s.charAt(i);
		}

		static String write(Object v) {
			if (v instanceof Map) {
				StringBuilder b = new StringBuilder("{");
				((Map<?, ?>) v).forEach((k, x) -> b.append(b.length() > 1 ? "," : "").append(write(k)).append(':').append(write(x)));
				return b.append('}').toString();
			}
			if (v instanceof List) {
				StringBuilder b = new StringBuilder("[");
				for (Object x : (List<?>) v)
					b.append(b.length() > 1 ? "," : "").append(write(x));
				return b.append(']').toString();
			}
			if (v instanceof String) {
				StringBuilder b = new StringBuilder("\"");
				for (char c : ((String) v).toCharArray())
					b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
				return b.append('"').toString();
			}
			return String.valueOf(v);
		}
	}
}
