/*
 * Runs SQL text through ConnectionContext directly against the Graph server started from the seed
 * file. The tests cover select filtering, ordering and limits, a milestone insert and delete using
 * generated keys, insight values, a table written by a procedure into Location, column metadata
 * and the SYS_CONNECT check. Every test instance opens its own connection from a token in the
 * connection string. rows flattens any result set into "|"-joined strings, so whole results
 * compare with equals.
 */
package CalvoTix;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The table scripts of FacebookTables through java.sql (behind the licence check), against the Graph stand-in. */
@Tag("graph")
class FacebookTablesJdbcTest {
	/**
	 * The initializer runs for each test instance, so every test gets a fresh connection.
	 */
	final Connection conn = connect("alice-token");

	@BeforeAll
	static void standIn() throws Exception {
		graph.GraphStandIn.start(Path.of("stubs/graph/seed.json"), Path.of("target/graph.p12"), "changeit");
	}

	static Connection connect(String token) {
		return new ConnectionContext(new PropertyMap("jdbc:facebook:OAuthAccessToken=" + token, new Properties()));
	}

	/** Each row's columns joined by "|". */
	static List<String> rows(ResultSet rs) throws SQLException {
		List<String> out = new ArrayList<>();
		while (rs.next()) {
			// String.valueOf turns a null first column into "null", because the StringBuilder
			// constructor would throw on a null String; later nulls append as "null" by
			// themselves.
			StringBuilder row = new StringBuilder(String.valueOf(rs.getString(1)));
			// JDBC columns are 1-based, and column 1 is already in the builder.
			for (int i = 2; i <= rs.getMetaData().getColumnCount(); i++)
				row.append('|').append(rs.getString(i));
			out.add(row.toString());
		}
		return out;
	}

	List<String> query(String sql) throws SQLException {
		return rows(conn.createStatement().executeQuery(sql));
	}

	@Test
	void selectsWithWhereOrderByAndLimit() throws Exception {
		// LIKE '%a%' keeps names containing an a, and DESC with LIMIT 1 keeps the one that sorts
		// last.
		assertEquals(List.of("102|Carol Sample"), query("SELECT ID, Name FROM Friends WHERE Name LIKE '%a%' ORDER BY Name DESC LIMIT 1"));
	}

	@Test
	void filtersAndSortsOnColumnsOutsideTheSelectList() throws Exception {
		assertEquals(List.of("101"), query("SELECT ID FROM Friends WHERE Username = 'bob.example'"));
		// Name sorts the rows without being selected, and UPPER(LEFT(Name,3)) keeps the first
		// three letters upper-cased.
		assertEquals(List.of("102|CAR", "101|BOB"), query("SELECT ID, UPPER(LEFT(Name,3)) FROM Friends ORDER BY Name DESC"));
	}

	@Test
	void insertsAndDeletesAMilestone() throws Exception {
		PreparedStatement insert = conn.prepareStatement("INSERT INTO Milestones (Target, Title, Description, StartTime) VALUES (?, ?, ?, ?)");
		insert.setString(1, "400");
		insert.setString(2, "Founded");
		insert.setString(3, "The group began");
		insert.setString(4, "2020-03-01T00:00:00+00:00");
		assertEquals(1, insert.executeUpdate());
		// The new milestone's ID is read only from the generated keys; the test then uses it to
		// delete the row, leaving Target 400 empty again.
		ResultSet keys = insert.getGeneratedKeys();
		assertTrue(keys.next());
		String id = keys.getString("ID");
		assertEquals(List.of(id + "|Founded"), query("SELECT ID, Title FROM Milestones WHERE Target = '400'"));
		PreparedStatement delete = conn.prepareStatement("DELETE FROM Milestones WHERE ID = ?");
		delete.setString(1, id);
		assertEquals(1, delete.executeUpdate());
		assertEquals(List.of(), query("SELECT ID FROM Milestones WHERE Target = '400'"));
	}

	@Test
	void readsInsightValuesById() throws Exception {
		// The ID is a Graph path of object, insights edge, metric and period, and each value
		// becomes one row.
		assertEquals(List.of("2024-01-01T08:00:00+0000|40", "2024-01-02T08:00:00+0000|42"),
			query("SELECT EndTime, DataPoint1 FROM Insights WHERE ID = '200/insights/page_fans/lifetime'"));
	}

	@Test
	void readsATableThatCreateInsightSchemaWroteToLocation(@TempDir Path dir) throws Exception {
		// Location points at a temporary folder, so the table script that CreateInsightSchema
		// writes lands there and this connection can query page_views from it.
		Connection c = new ConnectionContext(new PropertyMap("jdbc:facebook:OAuthAccessToken=alice-token;Location=" + dir, new Properties()));
		CallableStatement call = c.prepareCall("CALL CreateInsightSchema(?, ?, ?)");
		call.setString(1, "page_views");
		call.setString(2, "200");
		call.setString(3, "day");
		call.executeQuery();
		assertEquals(List.of("2024-01-02T08:00:00+0000|7"), rows(c.createStatement().executeQuery("SELECT EndTime, value FROM page_views WHERE Target = '200'")));
	}

	@Test
	void describesTheColumnsOfATable() throws Exception {
		List<String> columns = rows(conn.getMetaData().getColumns(null, null, "Friends", "%"));
		assertEquals(5, columns.size());
		// 12 is java.sql.Types.VARCHAR; the table name is reported upper-cased while the column
		// keeps its case.
		assertTrue(columns.get(1).startsWith("null|null|FRIENDS|Name|12|string|"), columns.get(1));
	}

	@Test
	void testsTheConnectionThroughSysConnect() throws Exception {
		// A working token gives an empty result. A bad one throws with the server's message, type
		// and code joined into one text.
		assertEquals(List.of(), query("SELECT * FROM SYS_CONNECT"));
		SQLException e = assertThrows(SQLException.class, () -> connect("stolen-token").createStatement().executeQuery("SELECT * FROM SYS_CONNECT"));
		assertEquals("Could not authenticate to Facebook: Invalid OAuth access token. Type: OAuthException. Code: 190.", e.getMessage());
	}
}
