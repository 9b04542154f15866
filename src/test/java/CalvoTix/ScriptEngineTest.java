/*
 * Runs scripts through RsbLocalEngine. The tests read a table script's schema, evaluate sets,
 * checks and branches into pushed items, raise a script's error code, write and verify items
 * through built-in operations, and call operations through RsbEngineProxy. One engine instance
 * serves each test, and item() builds its input, connection and query items from name/value pairs.
 */
package CalvoTix;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBItem;

class ScriptEngineTest
{
	private final RsbLocalEngine engine = new RsbLocalEngine(null, null);

	private RSBItem item(String... pairs) throws RSBException
	{
		RSBItem item = engine.createItem();
		// Pairs go name, value, name, value; an odd count fails on the missing value.
		for (int i = 0; i < pairs.length; i += 2) item.setAttr(pairs[i], pairs[i + 1]);
		return item;
	}

	@Test
	void readsTableSchema() throws Exception
	{
		ScriptInfo info = ScriptInfo.forScript("albums.rsd");
		assertEquals("Albums", info.title);
		RSBItem id = info.columns.get(0);
		assertEquals("ID", id.getAttr("name"));
		assertEquals("true", id.getAttr("key"));
		assertEquals("string", id.getAttr("xs:type"));
		// Column 3 carries an internal column name that differs from its display name.
		assertEquals("From_Id", info.columns.get(3).getAttr("other:internalcolumnname"));
		assertEquals("rows@next", info.inputs.get(0).getAttr("name"));
	}

	@Test
	void runsScriptAndPushesItems() throws Exception
	{
		String script = "<rsb:script xmlns:rsb=\"http://www.belvomex.com/ns/rsbscript/2\">"
			+ "<rsb:info title=t><attr name=A xs:type=string/></rsb:info>"
			+ "<rsb:set attr=name value=\"[_connection.USER | toupper()]\"/>"
			+ "<rsb:script method=GET>"
			+ "  <rsb:check attr=_query.limit><rsb:else><rsb:set attr=row.limit value='200'/></rsb:else></rsb:check>"
			+ "  <rsb:equals attr=_input.mode value=\"APP\"><rsb:set attr=row.mode value=App/></rsb:equals>"
			+ "  <rsb:set attr=row.name value=\"[name]-[missing | def('none')]\"/>"
			+ "  <rsb:match pattern='A*' type=glob value=[_input.mode]><rsb:set attr=row.m value=1/><rsb:else><rsb:set attr=row.m value=0/></rsb:else></rsb:match>"
			+ "  <rsb:select value=[_input.mode]><rsb:case value=WEB/><rsb:default><rsb:set attr=row.c value=d/></rsb:default></rsb:select>"
			+ "  <rsb:push item=row/>"
			+ "</rsb:script>"
			+ "<rsb:script method=POST><rsb:set attr=row.name value=posted/><rsb:push item=row/></rsb:script>"
			+ "</rsb:script>";
		// The items after the method are the input, connection and third item; only the GET block
		// runs, so exactly one row is pushed.
		List<RSBItem> items = engine.run(script, "GET", item("mode", "APP"), item("user", "bob"), item());
		assertEquals(1, items.size());
		// _query.limit is unset, so the else branch supplies 200.
		assertEquals("200", items.get(0).getAttr("limit"));
		assertEquals("App", items.get(0).getAttr("mode"));
		// user, set in lower case, is read as _connection.USER and upper-cased to BOB, and the
		// missing attribute falls back to none through def. row.name is read back with
		// getAttr("Name"), so attribute names ignore case.
		assertEquals("BOB-none", items.get(0).getAttr("Name"));
		// APP matches the glob A*.
		assertEquals("1", items.get(0).getAttr("m"));
		// APP is not WEB, so the default branch sets c.
		assertEquals("d", items.get(0).getAttr("c"));
	}

	@Test
	void tableScriptThrowsItsCode() throws Exception
	{
		RSBItem input = item();
		RSBException ex = assertThrows(RSBException.class,
			() -> engine.runScript("COMMENTS.RSD", "MERGE", input, item("AccessToken", "tok"), item()));
		assertEquals("300", ex.getCode());
		assertEquals("Facebook does not allow comments to be modified.", ex.getMessage());
		// Before throwing, the run copied the connection's AccessToken into the input item as
		// accesstoken.
		assertEquals("tok", input.getAttr("accesstoken"));
	}

	@Test
	void unknownOperationFails()
	{
		RSBException ex = assertThrows(RSBException.class, () -> engine.run(
			"<rsb:script><rsb:call op=rsbNoSuchOp output=out><rsb:push item=out/></rsb:call></rsb:script>", "GET", null, null, null));
		// The name of the failing element becomes the exception's code.
		assertEquals("rsb:call", ex.getCode());
	}

	@Test
	void scriptOpsWriteAndVerifyItems(@TempDir Path dir) throws Exception
	{
		File file = dir.resolve("item.xml").toFile();
		String script = "<rsb:script>"
			+ "<rsb:call op=rsbWriteItem input=w/>"
			+ "<rsb:set attr=v.file value=\"[w.file]\"/>"
			+ "<rsb:call op=rsbVerifyScript input=v output=out><rsb:push item=out/></rsb:call>"
			+ "</rsb:script>";
		// Any real certificate will do to reach the script check: take one of the JDK's.
		KeyStore ks = KeyStore.getInstance(new File(System.getProperty("java.home"), "lib/security/cacerts"), "changeit".toCharArray());
		Path cert = Files.write(dir.resolve("cert.der"), ks.getCertificate(ks.aliases().nextElement()).getEncoded());
		EvalContext ctx = engine.factory.createContext();
		// title holds a <, so the written XML must escape it.
		ctx.setItem("w", item("file", file.getPath(), "title", "a<b", "prefix", "*"));
		ctx.setItem("v", item("certificate", cert.toString()));
		// The compiled script writes item w to its file, then verifies that file with the
		// certificate from v.
		List<RSBItem> items = ctx.run(ScriptDirective.compile(script));
		String xml = new String(Files.readAllBytes(file.toPath()), "UTF-8");
		assertTrue(xml.startsWith("<rsb:item><file>"), xml);
		assertTrue(xml.contains("<title>a&lt;b</title>"), xml);
		assertEquals("FAILURE", items.get(0).getAttr("result"));
		// The written item file fails the XML check when verified as a script; only the first 33
		// characters of the reason are compared.
		assertEquals("The script is not well-formed XML", items.get(0).getAttr("reason").substring(0, 33));

		ProfileStore profiles = new ProfileStore(ctx);
		profiles.setProfile("p1", "v1");
		assertEquals("v1", profiles.getProfile("p1", false));
		// listProfiles matches names against the glob p*.
		assertEquals("[p1]", profiles.listProfiles("p*", false).toString());

		// The proxy reaches the engine by its short names and by reflection under the plain ones.
		RsbEngineProxy local = new RsbEngineProxy(engine), reflective = new RsbEngineProxy("key", "secret");
		for (RsbEngineProxy proxy : new RsbEngineProxy[] { local, reflective }) {
			// reset clears earlier state before each proxy sets its own input.
			proxy.reset();
			RSBItem in = proxy.createItem();
			in.setAttr("data", "<a/>");
			proxy.setInput(in);
			proxy.call("rsbVerifyScript");
			// After the call, the proxy's context still holds the very item passed to setInput.
			assertSame(in, proxy.getContext().getInputItem());
		}
		// With no certificate in its input, verification fails, and the engine's results hold that
		// reason.
		assertEquals("A certificate must be given.", engine.getResults().get(0).getAttr("reason"));
	}
}
