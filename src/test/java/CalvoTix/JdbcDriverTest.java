/*
 * Tests the driver from SQL text to results, using two scripts written into a temporary Location
 * folder before each test: the table Items and the procedure Echo. Each test opens
 * ConnectionContext with settings from both the URL and a Properties object. The Items GET script
 * pushes four rows. Its Info column records the token, select list, limit, start time and Name
 * input that the driver passed, so tests can see how a query was translated. Items' write scripts
 * and Echo's defaults give known keys and outputs, and the metadata tests also count the driver's
 * bundled tables and procedures.
 */
package CalvoTix;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Properties;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The driver from SQL text to result, behind the licence check (package-private connection), on
 * a table and a procedure script of the Location folder: their script paths call no Graph op.
 */
class JdbcDriverTest {
  /**
   * Likes is 5, 12 and 7 for IDs 1 to 3, and ID 4 has none, which gives COUNT(Likes) 3 and SUM 24.
   * POST pushes Name upper-cased as the new ID, so 'fig' becomes key FIG. MERGE and DELETE push
   * their input only when ID is 2 or 9.
   */
  static final String ITEMS = "<rsb:script xmlns:rsb=\"http://www.belvomex.com/ns/rsbscript/2\">"
      + "<rsb:info title=\"Items\" description=\"Rows for the tests.\">"
      + "<attr name=\"ID\" xs:type=\"string\" key=\"true\" readonly=\"true\" other:selectname=\"id\" desc=\"The Id.\"/>"
      + "<attr name=\"Name\" xs:type=\"string\" readonly=\"false\" other:selectname=\"name\"/>"
      + "<attr name=\"Likes\" xs:type=\"integer\" readonly=\"false\" other:selectname=\"likes\"/>"
      + "<attr name=\"UpdatedTime\" xs:type=\"datetime\" other:selectname=\"updated_time\"/>"
      + "<attr name=\"Info\" xs:type=\"string\"/>"
      + "</rsb:info>"
      + "<rsb:script method=\"GET\">"
      + "<rsb:set attr=\"r.Info\" value=\"[_connection.accesstoken]|[_query.FBSelect]|[_query.limit]|[_query.FBStartUpdatedTime]|[_input.Name | def('')]\"/>"
      + "<rsb:set attr=\"r.ID\" value=\"1\"/><rsb:set attr=\"r.Name\" value=\"apple\"/><rsb:set attr=\"r.Likes\" value=\"5\"/>"
      + "<rsb:set attr=\"r.UpdatedTime\" value=\"2020-01-02T03:04:05+0000\"/><rsb:push item=\"r\"/>"
      + "<rsb:set attr=\"r.ID\" value=\"2\"/><rsb:set attr=\"r.Name\" value=\"berry\"/><rsb:set attr=\"r.Likes\" value=\"12\"/><rsb:push item=\"r\"/>"
      + "<rsb:set attr=\"t.ID\" value=\"3\"/><rsb:set attr=\"t.Name\" value=\"cherry\"/><rsb:set attr=\"t.Likes\" value=\"7\"/><rsb:push item=\"t\"/>"
      + "<rsb:set attr=\"s.ID\" value=\"4\"/><rsb:set attr=\"s.Name\" value=\"date\"/><rsb:push item=\"s\"/>"
      + "</rsb:script>"
      + "<rsb:script method=\"POST\"><rsb:set attr=\"k.ID\" value=\"[_input.Name | toupper]\"/><rsb:push item=\"k\"/></rsb:script>"
      + "<rsb:script method=\"MERGE\"><rsb:equals attr=\"_input.ID\" value=\"2\"><rsb:push item=\"_input\"/></rsb:equals></rsb:script>"
      + "<rsb:script method=\"DELETE\"><rsb:equals attr=\"_input.ID\" value=\"9\"><rsb:push item=\"_input\"/></rsb:equals></rsb:script>"
      + "</rsb:script>";

  /**
   * The def filters supply none and - when an input is missing, so a call without arguments yields
   * "none/-".
   */
  static final String ECHO = "<rsb:script xmlns:rsb=\"http://www.belvomex.com/ns/rsbscript/2\">"
      + "<rsb:info title=\"Echo\" description=\"Echoes its inputs.\">"
      + "<input name=\"First\" required=\"true\"/><input name=\"Second\"/><output name=\"Result\"/></rsb:info>"
      + "<rsb:set attr=\"o.Result\" value=\"[_input.First | def('none')]/[_input.Second | def('-')]\"/><rsb:push item=\"o\"/>"
      + "</rsb:script>";

  @TempDir
  Path dir;
  Connection conn;

  @BeforeEach
  void open() throws Exception {
    Files.writeString(dir.resolve("Items.rsd"), ITEMS);
    Files.writeString(dir.resolve("Echo.rsb"), ECHO);
    Properties p = new Properties();
    p.setProperty("location", dir.toString());
    // The URL gives the token and Timeout, and the Properties add location; the connection merges
    // both.
    conn = new ConnectionContext(new PropertyMap("jdbc:facebook:OAuthAccessToken=tok1;Timeout=5", p));
  }

  /**
   * Returns column 1 of the first row and fails the test when there is no row.
   */
  private String one(String sql) throws SQLException {
    ResultSet rs = conn.createStatement().executeQuery(sql);
    assertTrue(rs.next());
    return rs.getString(1);
  }

  @Test
  void licenceCheckRefusesDriverManagerConnection() {
    // A connection through DriverManager must pass the licence check and fails; the other tests
    // build ConnectionContext directly.
    SQLException e = assertThrows(SQLException.class, () -> DriverManager.getConnection("jdbc:facebook:OAuthAccessToken=x"));
    assertTrue(e.getMessage().contains("Could not find a valid license"), e.getMessage());
    assertTrue(e.getMessage().contains("[code: G"), e.getMessage());
  }

  @Test
  void connectMergesUrlAndPropertiesAndExposesTheToken() throws Exception {
    // The URL key OAuthAccessToken is stored lower-cased in the connection item.
    assertEquals("tok1", ((ConnectionContext)conn).internalConnection.connectionItem.getAttr("oauthaccesstoken"));
    assertTrue(one("SELECT Info FROM Items").startsWith("tok1|"));
  }

  @Test
  void selectFiltersSortsPagesAndTypes() throws Exception {
    // Likes >= 5 keeps 12, 7 and 5. DESC orders them as berry, cherry, apple, and OFFSET 1 with
    // LIMIT 2 leaves cherry then apple.
    ResultSet rs = conn.createStatement().executeQuery(
        "SELECT Name, Likes AS L, UpdatedTime FROM Items WHERE Likes >= 5 ORDER BY Likes DESC LIMIT 2 OFFSET 1");
    ResultSetMetaData md = rs.getMetaData();
    assertEquals(3, md.getColumnCount());
    assertEquals("L", md.getColumnLabel(2));
    // Likes is declared integer, so it maps to Types.INTEGER, and the alias L becomes the label.
    assertEquals(Types.INTEGER, md.getColumnType(2));
    assertTrue(rs.next());
    assertEquals("cherry", rs.getString("Name"));
    assertEquals(7, rs.getInt("L"));
    // Cherry's item has no UpdatedTime, so the timestamp is null and wasNull reports it.
    assertNull(rs.getTimestamp(3));
    assertTrue(rs.wasNull());
    assertTrue(rs.next());
    assertEquals("apple", rs.getString(1));
    // The script's UpdatedTime in epoch milliseconds, with +0000 read as UTC.
    assertEquals(1577934245000L, rs.getTimestamp(3).getTime());
    assertFalse(rs.next());
    // The select list holds the selectnames of every column the query uses, including those in
    // WHERE and ORDER BY. The date condition becomes FBStartUpdatedTime, and the limit slot stays
    // empty here.
    assertEquals("tok1|name, updated_time, likes||2020-01-01|", one("SELECT Info, Name FROM Items WHERE UpdatedTime >= '2020-01-01' ORDER BY Likes LIMIT 1 OFFSET 1"));
    // * expands to every column with a selectname in declared order. Name = 'apple' reaches the
    // script as the Name input, which is why the last field is apple.
    assertEquals("tok1|id, name, likes, updated_time|||apple", one("SELECT Info, * FROM Items WHERE Name = 'apple'"));
  }

  @Test
  void insertUpdateDeleteGiveUpdateCounts() throws Exception {
    Statement st = conn.createStatement();
    assertEquals(1, st.executeUpdate("INSERT INTO Items (Name, Likes) VALUES ('fig', 3)"));
    ResultSet keys = st.getGeneratedKeys();
    assertTrue(keys.next());
    // The generated key is the POST script's upper-cased Name.
    assertEquals("FIG", keys.getString("ID"));
    assertEquals(1, st.executeUpdate("UPDATE Items SET Name = 'x' WHERE ID = '2'"));
    assertEquals(1, st.executeUpdate("DELETE FROM Items WHERE ID = '1'"));
    // execute returns false because a DELETE produces no result set; the count comes from
    // getUpdateCount.
    assertFalse(st.execute("DELETE FROM Items WHERE ID = '9'"));
    assertEquals(1, st.getUpdateCount());
  }

  @Test
  void callProcedureWithAndWithoutArguments() throws Exception {
    // All three call forms are accepted: escaped with arguments, bare, and escaped with empty
    // parentheses. Inputs that are left out take the script's defaults.
    CallableStatement cs = conn.prepareCall("{CALL Echo(?, ?)}");
    cs.setString(1, "a");
    cs.setString(2, "b");
    ResultSet rs = cs.executeQuery();
    assertTrue(rs.next());
    assertEquals("a/b", rs.getString("Result"));
    rs = conn.prepareCall("CALL Echo").executeQuery();
    assertTrue(rs.next());
    assertEquals("none/-", rs.getString(1));
    rs = conn.prepareCall("{CALL Echo()}").executeQuery();
    assertTrue(rs.next());
    assertEquals("none/-", rs.getString(1));
  }

  @Test
  void preparedStatementBindsParameters() throws Exception {
    PreparedStatement ps = conn.prepareStatement("SELECT Name FROM Items WHERE ID = ? AND Likes > ?");
    ps.setString(1, "2");
    ps.setInt(2, 10);
    ResultSet rs = ps.executeQuery();
    assertTrue(rs.next());
    assertEquals("berry", rs.getString(1));
    // Rebinding one parameter reuses the statement; Likes > 20 excludes berry's 12, so no row
    // comes back.
    ps.setInt(2, 20);
    assertFalse(ps.executeQuery().next());
  }

  @Test
  void metadataListsTablesColumnsAndProcedures() throws Exception {
    DatabaseMetaData md = conn.getMetaData();
    ResultSet t = md.getTables(null, null, "%", null);
    int tables = 0;
    boolean items = false;
    while (t.next()) {
      tables++;
      items |= t.getString("TABLE_NAME").equals("Items");
    }
    assertTrue(items);
    // The count covers every table the driver lists, the bundled ones and Items.
    assertEquals(34, tables);
    // The underscore is escaped because _ matches any single character in JDBC metadata patterns.
    t = md.getTables(null, null, "SYS\\_CONNECT", null);
    assertTrue(t.next());
    assertEquals("SYS_CONNECT", t.getString("TABLE_NAME").toUpperCase());
    ResultSet c = md.getColumns(null, null, "Items", "%");
    assertTrue(c.next());
    assertEquals("ID", c.getString("COLUMN_NAME"));
    // The attribute's desc becomes REMARKS.
    assertEquals("The Id.", c.getString("REMARKS"));
    // Albums is not in the temporary folder, yet it is listed with key ID.
    ResultSet k = md.getPrimaryKeys(null, null, "Albums");
    assertTrue(k.next());
    assertEquals("ID", k.getString("COLUMN_NAME"));
    ResultSet p = md.getProcedureColumns(null, null, "CreateInsightSchema", "%");
    assertTrue(p.next());
    assertEquals("InsightName", p.getString("COLUMN_NAME"));
    assertEquals(DatabaseMetaData.procedureColumnIn, p.getInt("COLUMN_TYPE"));
    ResultSet procs = md.getProcedures(null, null, "%");
    int n = 0;
    while (procs.next())
      n++;
    assertEquals(4, n);
  }

  @Test
  void functionsCastAndAggregates() throws Exception {
    assertEquals("bcd", one("SELECT SUBSTRING('abcdef', 2, 3)"));
    assertEquals("axcdef", one("SELECT REPLACE('abcdef', 'b', 'x')"));
    // Parentheses are literal and _ matches one character. The first "(abbc)" fails, and "(abc)"
    // starts at position 8, counting from 1.
    assertEquals("8", one("SELECT PATINDEX('%(a_c)%', '(abbc) (abc)')"));
    ResultSet rs = conn.createStatement().executeQuery("SELECT UPPER(Name), CAST(Likes AS decimal(5,2)), YEAR(UpdatedTime) FROM Items WHERE ID = '1'");
    assertTrue(rs.next());
    assertEquals("APPLE", rs.getString(1));
    // decimal(5,2) keeps two decimal places, so 5 reads as 5.00.
    assertEquals("5.00", rs.getString(2));
    assertEquals(2020, rs.getInt(3));
    // Over the four rows: COUNT(*) is 4, COUNT(Likes) skips date's missing value to give 3, SUM is
    // 5+12+7 = 24, MAX is 12, and AVG is 24/3 = 8.0.
    rs = conn.createStatement().executeQuery("SELECT COUNT(*), COUNT(Likes), SUM(Likes), MAX(Likes), AVG(Likes) FROM Items");
    assertTrue(rs.next());
    assertEquals(4, rs.getInt(1));
    assertEquals(3, rs.getInt(2));
    assertEquals(24, rs.getInt(3));
    assertEquals(12, rs.getInt(4));
    assertEquals(8.0, rs.getDouble(5), 1e-9);
    rs = conn.createStatement().executeQuery("SELECT TOTAL(Likes) FROM Items");
    assertTrue(rs.next());
    // getObject shows that TOTAL returns a Double even for integer input.
    assertEquals(24.0, rs.getObject(1));
  }

  @Test
  void unknownTableIsAnSqlException() {
    SQLException e = assertThrows(SQLException.class, () -> conn.createStatement().executeQuery("SELECT * FROM Nowhere"));
    assertEquals("Table 'Nowhere' does not exist.", e.getMessage());
  }

  @Test
  void malformedSqlIsAnSqlException() {
    SQLException e = assertThrows(SQLException.class, () -> conn.createStatement().executeQuery("SELECT Name FROM Items WHERE"));
    assertTrue(e.getMessage().startsWith("Malformed SQL Statement"), e.getMessage());
  }

  @Test
  void pagingWithoutOrderByIsError403() throws Exception {
    SQLException e = assertThrows(SQLException.class, () -> conn.createStatement().executeQuery("SELECT Name FROM Items LIMIT 2 OFFSET 1"));
    // LIMIT with OFFSET but no ORDER BY is refused with error 403, whose text comes from
    // SqlErrors.
    assertEquals(SqlErrors.create(403).getMessage(), e.getMessage());
  }
}
