/*
 * Tests the three Facebook facades, FacebookConnection, FacebookConnector and FacebookSettings,
 * against a local Graph server that the class starts once from stubs/graph/seed.json. Each test
 * builds its facade with a reflection proxy from listener, which turns every callback into one
 * string in events. Whole callback sequences can then be compared with equals. JUnit makes a new
 * instance per test, so events starts empty in each test. Feed reads pass UNTIL or an end date,
 * which keeps the expected rows fixed even when other tests post.
 */
package CalvoTix;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

/** The three Facebook component facades against the Graph stand-in (stubs/graph). */
@Tag("graph")
class FacebookFacadesTest {
	/** 2024-01-03T08:00Z: the seeded posts only, whatever other tests posted. */
	static final String UNTIL = "1704268800";
	/**
	 * Per-instance field, so the indices asserted below count from 0 in every test.
	 */
	final List<String> events = new ArrayList<>();

	@BeforeAll
	static void standIn() throws Exception {
		// Up to 31 attempts, i = 0..30, one second apart; the BindException is rethrown only on
		// the last one, and any other exception escapes at once.
		for (int i = 0;; i++)
			try {
				// Arguments are the seed file, a PKCS#12 keystore path and its password.
				graph.GraphStandIn.start(Path.of("stubs/graph/seed.json"), Path.of("target/graph.p12"), "changeit");
				return;
			} catch (BindException e) { // another build's stand-in holds the port for a moment
				if (i == 30)
					throw e;
				Thread.sleep(1000);
			}
	}

	/** A listener of the given interface that writes each call as "name arg,arg". */
	<T> T listener(Class<T> type) {
		// The handler returns null for every method, which fits void callbacks; a method with a
		// primitive return type would make the proxy throw NullPointerException.
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, m, args) -> {
			StringBuilder b = new StringBuilder(m.getName());
			// A method with no parameters gets a null args array, which becomes an empty one, so
			// only the name is written.
			for (Object a : args == null ? new Object[0] : args)
				b.append(b.indexOf(" ") < 0 ? " " : ",").append(a instanceof byte[] ? new String((byte[]) a, StandardCharsets.UTF_8) : a);
			events.add(b.toString());
			return null;
		}));
	}

	@Test
	void connectionReadsPagesAndPosts() {
		FacebookConnection c = new FacebookConnection(listener(EventListener.class));
		c.setToken("alice-token");
		c.setVersion("v2.0");
		c.setUrl("me/feed?fields=message&until=" + UNTIL);
		// Page size 2 with at most 3 rows: the two newest seeded posts come on page 1 and the
		// third on page 2. That is why event 2 is data for 100_3 with page 1 and event 4 is data
		// for 100_1 with page 2.
		c.setPageSize(2);
		c.setMaxRows(3);
		c.setRetries(1);
		c.setLocale("en_US");
		c.connect();
		assertTrue(c.isConnected());
		c.refresh();
		assertEquals("Third post", c.getParameter("message"));
		assertEquals("onConnectionStatus 1", events.get(0));
		assertEquals("onConnectionMessage 0,Connected as Alice Example.", events.get(1));
		// Only the middle number varies between runs, so the regex accepts any digits there.
		assertTrue(events.get(2).matches("onConnectionData 1,\\d+,1,\\{\"id\":\"100_3\",\"message\":\"Third post\"}"), events.get(2));
		assertTrue(events.get(4).startsWith("onConnectionData 2,") && events.get(4).contains("100_1"), events.get(4));
		assertEquals("onConnectionStatus 2", events.get(5));

		c.setUrl("100_1/comments");
		// With an input stream set, the next refresh sends these form-encoded bytes to the
		// comments edge, and the reply carries the new comment's numeric id.
		c.setInputStream(new ByteArrayInputStream("message=Agreed".getBytes()));
		c.refresh();
		assertTrue(c.getParameter("id").matches("\\d+"), c.getParameter("id"));
		c.disconnect();
		assertFalse(c.isConnected());
	}

	@Test
	void connectionBadTokenReachesListener() {
		FacebookConnection c = new FacebookConnection(listener(EventListener.class));
		c.setToken("stale");
		FacebookRuntimeException e = assertThrows(FacebookRuntimeException.class, c::connect);
		assertEquals("Invalid OAuth access token.", e.getMessage());
		// The error code event comes before the message event, and no status event is sent, which
		// matches isConnected staying false.
		assertEquals(List.of("onConnectionError 190", "onConnectionMessage 1,Invalid OAuth access token."), events);
		assertFalse(c.isConnected());
	}

	@Test
	void connectorReadsFeed() {
		FacebookConnector f = new FacebookConnector(listener(ConnectorListener.class));
		f.setPassword("alice-token");
		f.setAppId("1234567890");
		f.setAppSecret("test-app-secret");
		f.setFields("id,message,from,created_time");
		// Caps the feed at two items, so only the two newest seeded posts appear below.
		f.setMaxItems(2);
		f.setEndDate("2024-01-03T08:00:00Z");
		f.setRetryCount(1);
		f.setLanguage("en_US");
		f.connect();
		assertTrue(f.getAccessToken().startsWith("tok"), f.getAccessToken());
		assertEquals("Alice Example", f.getUsername());
		f.refresh();
		assertEquals("Alice Example", f.getPageName());
		assertEquals(2, f.getFeedCount());
		// Four requested fields give four columns.
		assertEquals(4, f.getColumnCount());
		assertEquals("Third post", f.getItemTitle(0));
		assertEquals("Alice Example", f.getItemAuthor(1));
		assertEquals("2024-01-02T08:00:00+0000", f.getItemDate(1));
		// The proxy prints a null argument as "null" in the onRow lines. The final status comes
		// from refresh and carries the page name.
		assertEquals(List.of("onStatus 200,Connected as Alice Example.",
			"onRow 0,100_3,Third post,null,Alice Example,2024-01-03T08:00:00+0000,0,0,Third post",
			"onRow 1,100_2,Second post,null,Alice Example,2024-01-02T08:00:00+0000,0,0,Second post",
			"onCount 2", "onStatus 200,Alice Example"), events);
		assertTrue(f.getLoginUrl().startsWith("https://www.facebook.com/dialog/oauth?client_id=1234567890"));
	}

	@Test
	void connectorReadsBackAMultiLinePost() {
		FacebookConnector f = new FacebookConnector(listener(ConnectorListener.class));
		f.setPassword("alice-token");
		f.connect();
		f.setTitle("Fresh bread\ntoday");
		// commit posts the title as a new post. No end date is set, so refresh can see it; the
		// lower-case filter still matches it, and the newline survives the round trip.
		f.commit();
		f.setFields("id,message");
		f.setFilter("fresh bread");
		f.refresh();
		assertEquals("Fresh bread\ntoday", f.getItemTitle(0));
	}

	@Test
	void connectorWrongSecretReachesListener() {
		FacebookConnector f = new FacebookConnector(listener(ConnectorListener.class));
		f.setPassword("alice-token");
		f.setAppId("1234567890");
		f.setAppSecret("wrong");
		// A wrong secret fails with ConfigRuntimeException, not FacebookRuntimeException, and its
		// only callback is onError with code 1.
		assertThrows(ConfigRuntimeException.class, f::connect);
		assertEquals(List.of("onError 1,Error validating client secret."), events);
	}

	@Test
	void settingsReadGraphObject() {
		FacebookSettings s = new FacebookSettings(listener(FacebookSettingsListener.class));
		s.setAccessToken("alice-token", "");
		s.setPath("102");
		s.setFilter("name,locale");
		s.setLocale("en_US");
		assertEquals("Carol Sample", s.getProperty("name"));
		// The filter names two fields, yet three pairs arrive, with id first; that is why column 2
		// is locale.
		assertEquals(List.of("onPair id,102", "onPair name,Carol Sample", "onPair locale,de_DE"), events);
		assertEquals(3, s.getColumnCount());
		assertEquals("locale", s.getColumnName(2));
		assertEquals("string", s.getColumnType(2));
		assertFalse(s.hasProperty("gender"));
		s.setDefaultValue("-");
		// Once a default is set, an absent property returns it instead of failing.
		assertEquals("-", s.getProperty("gender"));
	}

	@Test
	void settingsMissingObjectReachesListener() {
		FacebookSettings s = new FacebookSettings(listener(FacebookSettingsListener.class));
		s.setAccessToken("alice-token", "");
		s.setPath("999");
		assertThrows(FacebookRuntimeException.class, () -> s.getProperty("name"));
		// The server's error text is passed unchanged to onError and is also the reason for the
		// exception.
		assertEquals(List.of("onError Unsupported get request. Object with ID '999' does not exist."), events);
	}
}
