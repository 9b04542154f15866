package CalvoTix;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

/**
 * <p>Description: Defines methods implemented by the <code>Statement</code>.
 *
 */
public abstract class AbstractStatement implements Statement
{
  protected StatementEngine engine;
  protected ResultSet resultSet;
  String sql = null; // SQL statement

  // database connection
  public final ServerConnection conn;
  
  private ConnectionContext connectionInfo;

  /**
   * Creates a new instance of the <code>Statement</code> to handle a <code>
   * ConnectionInfo</code> object
   * @param connectionInfo the user <code>ConnectionInfo</code>
   */
  public AbstractStatement(ConnectionContext connectionInfo) {
    this.conn = connectionInfo.internalConnection;
    this.connectionInfo = connectionInfo;
    engine = new StatementEngine(this.conn);
    ParserContext pctx = new ParserContext();
    pctx.setConnection(this.conn);
    engine.parserContext = pctx;
  }

  protected void clearParameters() throws SQLException {
    engine.parameters.clear();
  }

  /**
   * Executes an already parsed SQL statement and keeps its result set.
   * @param parsed the parsed SQL statement
   * @return boolean   <code>true</code> if a result set was returned
   * @exception SQLException thrown in case of error
   */
  protected boolean executeParsed(ParsedStatement parsed) throws SQLException {
    try {
      resultSet = engine.execute(parsed);
      if (resultSet != null)
        ((ResultSetImpl) resultSet).statement = this;
      return (resultSet != null);
    }
    catch (Exception e) {
      throw new SQLException (e.getMessage());
    }
  }

  protected boolean isStoredProcedure() {
    return engine.isStoredProcedure();
  }

  /**
   * Makes a call to the SQL logic to execute the statement.
   * @param sql the SQL statement
   * @return boolean   <code>true</code> for a query successful
   * @exception SQLException thrown in case of error
   */
  public boolean execute(String sql) throws SQLException {
    this.sql = sql;
    ParsedStatement parsed = null;

    try {
      if (engine.isStoredProcedure()) {
        resultSet = executeQuery(sql);
        if (resultSet == null) {
          return false;
        }
        return true;
      }

      if (!conn.isPassthrough()) {
        parsed = ParsedStatement.parse(sql);
      }
      else {
        parsed = ParsedStatement.parseRaw(sql);
      }

      if ((!conn.isPassthrough()) && (parsed.getSelect() == null)) {
        resultSet = engine.execute(parsed);

        // an update result carries no rows
        if (resultSet instanceof UpdateResult) {
          resultSet = null;
        }
        return (resultSet != null);
      }

      // execute the query
      resultSet = executeQuery(sql);
      if (resultSet != null) {
        return true;
      }

      return false;
    }
    catch (Exception e) {
      throw new SQLException (e.getMessage());
    }
  }

  /**
   * Gets the result set
   * @return the current result set
   * @exception SQLException in case of error
   */
  public ResultSet getResultSet() throws SQLException {
    return resultSet;
  }

  /**
   * Executes a statement and process as <code>SELECT</code> statement
   * @param sql the SQL statement
   * @return the result set with the data rows from the query
   * @exception SQLException in case of error
   */
  public ResultSet executeQuery(String sql) throws SQLException {
    this.sql = sql;
    ParsedStatement parsed = null;

    boolean parseq = GlobalSettings.options.getBoolean("ParseSql",true);

    try {
      if (engine.isStoredProcedure() || conn.isPassthrough() || (!parseq)) {
        parsed = ParsedStatement.parseRaw(sql);
      }
      else {
        parsed = ParsedStatement.parse(sql);
      }
      if (!conn.isPassthrough() && parsed.getSelect() == null &&
          parsed.getQuery() == null && !engine.isStoredProcedure() &&
          (parseq)) {
        throw new SQLException(
            "executeQuery only accepts the SELECT statement, "
            + "use executeUpdate instead.");
      }

      resultSet = engine.execute(parsed);
      if (resultSet != null)
        ( (ResultSetImpl) resultSet).statement = this;
    }
    catch (Exception e) {
      throw new SQLException (e.getMessage());
    }

    return resultSet;
  }

  /**
   * Executes a statement and process as <code>UPDATE</code> statement
   * @param sql the SQL statement
   * @return an integer indicating the numbers of affected rows
   * @exception SQLException in case of error
   */
  public int executeUpdate(String sql) throws SQLException {
    this.sql = sql;
    ParsedStatement parsed = null;

    try {
      if (engine.isStoredProcedure()) {
        throw new SQLException("Please use executeQuery instead "
                               + "when executing stored procedure");
      }

      parsed = ParsedStatement.parse(sql);

      if (parsed.getSelect() != null) {
        throw new SQLException(
            "executeUpdate does not accept SELECT statement, "
            + "use executeQuery instead.");
      }

      engine.execute(parsed);
      return engine.connection.getUpdateCount();
    }
    catch (Exception e) {
      throw new SQLException (e.getMessage());
    }
  }

  /**
   * Retrieves the update count of the last executed statement; -1 is returned
   * when there is no statement engine.
   * @return the update count of the last statement, or -1
   */
  public int getUpdateCount() throws SQLException {
    if (engine != null) {
      return engine.connection.getUpdateCount();
    }
    return -1;
  }

  public Connection getConnection() throws SQLException {
    return connectionInfo;
  }

  public int getResultSetHoldability() throws SQLException {
    return ResultSet.CLOSE_CURSORS_AT_COMMIT;
  }

  public void addBatch(String sql) throws SQLException {
  }

  public void cancel() throws SQLException {
  }

  public void clearBatch() throws SQLException {
  }

  public void clearWarnings() throws SQLException {
  }

  public void close() throws SQLException {
    if (resultSet != null) {
      resultSet.close();
    }
    resultSet = null;
  }

  public boolean execute(String sql, int autoGeneratedKeys) throws
      SQLException {
    return execute(sql);
  }

  public boolean execute(String sql, int[] columnIndexes) throws SQLException {
    return execute(sql);
  }

  public boolean execute(String sql, String[] columnNames) throws SQLException {

    return execute(sql);
  }

  public int[] executeBatch() throws SQLException {
    throw new SQLException("This operation is not supported.");
  }

  public int executeUpdate(String sql, int autoGeneratedKeys) throws
      SQLException {
    return executeUpdate(sql);
  }

  public int executeUpdate(String sql, int[] columnIndexes) throws SQLException {
    return executeUpdate(sql);
  }

  public int executeUpdate(String sql, String[] columnNames) throws
      SQLException {
    return executeUpdate(sql);
  }

  public int getFetchDirection() throws SQLException {
    return 0;
  }

  public int getFetchSize() throws SQLException {
    return 0;
  }

  public ResultSet getGeneratedKeys() throws SQLException {
    return conn.getGeneratedKeys();
  }

  public int getMaxFieldSize() throws SQLException {
    return 0;
  }

  public int getMaxRows() throws SQLException {
    return 0;
  }

  public boolean getMoreResults() throws SQLException {
    return getMoreResults(-1);
  }

  public boolean getMoreResults(int current) throws SQLException {

    if (resultSet != null) {
      resultSet.close();
    }

    conn.setUpdateCount(-1);

    conn.clearResults();
    // there are never further results
    return false;
  }

  public int getQueryTimeout() throws SQLException {
    return 0;
  }

  public int getResultSetConcurrency() throws SQLException {
    return ResultSet.CONCUR_READ_ONLY;
  }

  public int getResultSetType() throws SQLException {
    return ResultSet.TYPE_FORWARD_ONLY;
  }

  public SQLWarning getWarnings() throws SQLException {
    return null;
  }

  public void setCursorName(String name) throws SQLException {

  }

  public void setEscapeProcessing(boolean enable) throws SQLException {
  }

  public void setFetchDirection(int direction) throws SQLException {
  }

  public void setFetchSize(int rows) throws SQLException {
  }

  public void setMaxFieldSize(int max) throws SQLException {
  }

  public void setMaxRows(int max) throws SQLException {
  }

  public void setQueryTimeout(int seconds) throws SQLException {
  }

  public ResultSet getLastResult() throws SQLException {
    return conn.getLastResult();
  }
}
