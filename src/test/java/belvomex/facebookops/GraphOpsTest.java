/*
 * Runs the Facebook table scripts and ops through a local script engine against GraphStandIn.
 * GraphStandIn is started once for the JVM before any test and keeps its objects in memory. That
 * state is shared across tests: posts, events and likes written by one test stay visible to the
 * others, so assertions filter by their own ids, targets or search text. The helpers build the
 * items the engine takes: an input item from name and value pairs, a connection item with the
 * access token and app credentials, and an item carrying the table name.
 */
package belvomex.facebookops;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import CalvoTix.ParameterItem;
import CalvoTix.RsbLocalEngine;
import belvomex.facebook.RSBException;
import belvomex.facebook.RSBItem;

/** The Graph ops through the table scripts of FacebookTables, against stubs/graph/GraphStandIn. */
@Tag("graph")
class GraphOpsTest {
	static final RsbLocalEngine engine = new RsbLocalEngine(null, null);

	@BeforeAll
	static void standIn() throws Exception {
		// GraphStandIn.start does nothing after its first call. It reads the seed and keystore
		// from these paths relative to the working folder, and it binds ports 443 and 80 on
		// 127.0.0.1.
		graph.GraphStandIn.start(Path.of("stubs/graph/seed.json"), Path.of("target/graph.p12"), "changeit");
	}

	static RSBItem item(String... pairs) throws Exception {
		ParameterItem item = new ParameterItem();
		// Names and values alternate, so an odd number of arguments reads past the end of the
		// array and throws.
		for (int i = 0; i < pairs.length; i += 2)
			item.setAttr(pairs[i], pairs[i + 1]);
		return item;
	}

	static RSBItem connection(String token) throws Exception {
		// The same token goes under both token attributes. The empty authenticateaspage is the
		// default that the page test below overrides.
		return item("oauthaccesstoken", token, "accesstoken", token, "oauthclientid", "1234567890", "oauthclientsecret", "test-app-secret",
			"authenticateaspage", "");
	}

	/** Runs a table script of FacebookTables for the table of the same name. */
	static List<RSBItem> table(String table, String method, RSBItem input) throws Exception {
		// The script name is the upper-cased table name plus .RSD, so "Friends" runs FRIENDS.RSD.
		// The last item carries the table name.
		return engine.runScript(table.toUpperCase() + ".RSD", method, input, connection("alice-token"), item("table", table));
	}

	/** The values of an attribute over the rows. */
	static List<String> values(List<RSBItem> rows, String attr) throws Exception {
		List<String> out = new ArrayList<>();
		for (RSBItem row : rows)
			out.add(row.getAttr(attr));
		return out;
	}

	@Test
	void readsATableThroughGetRelationship() throws Exception {
		List<RSBItem> rows = table("Friends", "GET", item());
		// The friends come back in the order of GraphStandIn's edge list, 101 then 102.
		assertEquals(List.of("101", "102"), values(rows, "ID"));
		assertEquals(List.of("Bob Example", "Carol Sample"), values(rows, "Name"));
	}

	@Test
	void searchesPlacesNearALocationFromTheGeoSearch() throws Exception {
		List<RSBItem> rows = table("Places", "GET", item("searchterms", "bakery", "location", "Springfield"));
		assertEquals(List.of("Springfield Bakery"), values(rows, "Name"));
	}

	@Test
	void createsAnInsightSchemaFromGetInsight(@TempDir Path dir) throws Exception {
		List<RSBItem> out = engine.runScript("CREATEINSIGHTSCHEMA.RSB", "GET",
			item("insightname", "page_fans", "target", "200", "periods", "lifetime,day"),
			item("accesstoken", "alice-token", "location", dir.toString()), null);
		assertEquals("1", out.get(0).getAttr("columns"));
		String rsd = Files.readString(dir.resolve("page_fans.rsd"));
		assertTrue(rsd.contains("description=\"Lifetime: The total number of people who have liked your Page. (Unique Users).\""), rsd);
		assertTrue(rsd.contains("<attr name=\"value\" xs:type=\"double\""), rsd);
		assertTrue(rsd.contains("default=\"lifetime\" values=\"lifetime,day\""), rsd);
	}

	@Test
	void listsPermissions() throws Exception {
		List<RSBItem> rows = table("Permissions", "GET", item());
		List<String> names = new ArrayList<>();
		for (RSBItem row : rows)
			if ("1".equals(row.getAttr("IsEnabled")))
				names.add(row.getAttr("PermissionName"));
		// Only enabled permissions are kept, in the order GraphStandIn lists them.
		assertEquals(List.of("installed", "read_stream", "publish_stream", "manage_pages", "read_insights"), names);
	}

	@Test
	void writesThroughTheInsertUpdateAndDeleteOps() throws Exception {
		String status = values(table("Statuses", "POST", item("target", "me", "message", "Baking today")), "ID").get(0);
		// The status shows on the Wall because GraphStandIn stores posts, statuses and wall
		// entries in one feed list per object.
		assertTrue(values(table("Wall", "GET", item()), "Message").contains("Baking today"));
		assertEquals(1, values(table("Comments", "POST", item("target", status, "message", "Yum")), "ID").size());
		assertEquals(List.of("Yum"), values(table("Comments", "GET", item("target", status)), "Message"));
		assertEquals(1, values(table("Posts", "POST", item("target", "me", "link", "https://example.org/bread")), "ID").size());

		String event = values(table("Events", "POST", item("name", "Bread fair", "StartTime", "2024-05-01T10:00:00+00:00")), "ID").get(0);
		table("Events", "MERGE", item("id", event, "name", "Bread fair 2"));
		assertTrue(values(table("Events", "GET", item()), "Name").contains("Bread fair 2"));
		table("Events", "DELETE", item("id", event));
		// Deleting removes the object and its id from every edge list in GraphStandIn, so the
		// event no longer appears.
		assertFalse(values(table("Events", "GET", item()), "ID").contains(event));

		String milestone = values(table("Milestones", "POST", item("target", "200", "Title", "Opened", "Description", "First day", "StartTime", "2020-02-01T00:00:00+00:00")), "ID").get(0);
		table("Milestones", "MERGE", item("id", milestone, "Title", "Opened the doors"));
		assertEquals(List.of("Opened the doors"), values(table("Milestones", "GET", item("target", "200")), "Title"));

		table("Likes", "POST", item("target", "100_2"));
		// The like is recorded as the caller's id, 100. GraphStandIn removes the user before
		// adding, so a repeated POST would not duplicate it.
		assertEquals(List.of("100"), values(table("Likes", "GET", item("target", "100_2")), "ID"));
		table("Likes", "DELETE", item("target", "100_2"));
		assertEquals(List.of(), values(table("Likes", "GET", item("target", "100_2")), "ID"));
	}

	@Test
	void insertsAsThePageOfAuthenticateAsPage() throws Exception {
		RSBItem page = connection("alice-token");
		page.setAttr("authenticateaspage", "Example Bakery");
		String id = values(engine.runScript("STATUSES.RSD", "POST", item("target", "me", "message", "Fresh rolls"), page, item("table", "Statuses")), "ID").get(0);
		// GraphStandIn gives feed items ids of the form owner_counter, so the 200_ prefix shows
		// the post went to object 200, named by authenticateaspage, rather than to the token's
		// user.
		assertTrue(id.startsWith("200_"), id);
	}

	@Test
	void searchesByUsernameAndByTheTextOfANewPost() throws Exception {
		// GraphStandIn matches the first path segment against each object's username, which turns
		// carol.sample into that user's id.
		List<RSBItem> user = engine.run("<rsb:script><rsb:call op='facebookSearch' output='u'><rsb:push item='u'/></rsb:call></rsb:script>", "GET",
			item("username", "carol.sample", "accesstoken", "alice-token"), null, null);
		assertEquals(List.of("Carol Sample"), values(user, "name"));
		table("Statuses", "POST", item("target", "me", "message", "Rye loaves ready"));
		// GraphStandIn lower-cases both sides of the search, so "rye" finds "Rye loaves ready".
		assertEquals(List.of("Rye loaves ready"), values(table("Posts", "GET", item("searchterms", "rye")), "Message"));
	}

	@Test
	void tableLayerListsTablesAndColumnsGetsDataAndTestsTheConnection() throws Exception {
		// SYS_CONNECT runs first with the connection item. The listing ops that follow get no
		// connection item of their own.
		engine.runScript("SYS_CONNECT.RSD", "GET", item(), connection("alice-token"), null);
		List<RSBItem> tables = engine.run("<rsb:script><rsb:call op='facebookadoGetTables' output='t'><rsb:push item='t'/></rsb:call></rsb:script>", "GET", item(), null, null);
		assertTrue(values(tables, "tablename").contains("Wall"));
		List<RSBItem> columns = engine.run("<rsb:script><rsb:call op='facebookadoGetTableColumns' output='c'><rsb:push item='c'/></rsb:call></rsb:script>", "GET",
			item("query:table", "Friends"), null, null);
		assertEquals(List.of("ID", "Name", "Username", "Picture", "Birthday"), values(columns, "columnname"));
		assertEquals("Picture_Data_Url", columns.get(3).getAttr("other:internalcolumnname"));
		List<RSBItem> rows = engine.run("<rsb:script><rsb:call op='facebookadoGetData' output='r'><rsb:push item='r'/></rsb:call></rsb:script>", "GET",
			item(), connection("alice-token"), item("table", "Friends"));
		assertEquals(List.of("101", "102"), values(rows, "ID"));
	}

	@Test
	void executesTheStatementOfTheQueryThroughItsTableScript() throws Exception {
		// The SQL text goes in the query attribute and the table in the table attribute. The GET
		// below checks that the insert reached GraphStandIn.
		engine.run("<rsb:script><rsb:call op='facebookadoExecuteStatement'/></rsb:script>", "GET", item(),
			connection("alice-token"), item("table", "Comments", "query", "INSERT INTO Comments (Target, Message) VALUES ('100_3', 'Fresh')"));
		assertEquals(List.of("Fresh"), values(table("Comments", "GET", item("target", "100_3")), "Message"));
	}

	@Test
	void graphErrorBecomesAnRSBException() throws Exception {
		RSBException e = assertThrows(RSBException.class,
			() -> engine.runScript("FRIENDS.RSD", "GET", item(), connection("stolen-token"), item("table", "Friends")));
		// GraphStandIn answers an unknown token with HTTP 400 and an error object. The op joins
		// that object's message, type and code into this one sentence.
		assertEquals("Invalid OAuth access token. Type: OAuthException. Code: 190.", e.getMessage());
	}

	@Test
	void pagesOverTwoPages() throws Exception {
		String script = "<rsb:script><rsb:call op='facebookGetRelationship' output='p'><rsb:push item='p'/></rsb:call></rsb:script>";
		// With two friends and limit 1, page one holds 101, and its last row carries a next-page
		// URL with offset 0 + 1 = 1. That URL repeats the token, so the second call needs only the
		// url.
		List<RSBItem> first = engine.run(script, "GET", item("target", "100", "relationtype", "friends", "limit", "1", "accesstoken", "alice-token"), null, null);
		String next = first.get(first.size() - 1).getAttr("nextpage");
		assertTrue(next.contains("offset=1"), next);
		List<RSBItem> second = engine.run(script, "GET", item("url", next), null, null);
		assertEquals(List.of("101"), values(first, "id"));
		assertEquals(List.of("102"), values(second, "id"));
		// Offset 1 plus limit 1 is 2, which is not less than the 2 friends, so no further page is
		// offered.
		assertNull(second.get(second.size() - 1).getAttr("nextpage"));
	}
}
