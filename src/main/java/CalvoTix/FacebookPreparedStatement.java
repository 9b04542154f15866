/*
 * Statement that runs one SQL text given at construction, with '?' values bound by position. Each
 * positional setter turns index n into the name "@n" and stores the value in the engine's
 * parameter list through bind, which named binding in FacebookCallableStatement shares. The
 * argument-free execute methods pass the stored SQL to the inherited string-taking forms, with the
 * bound values left in that list. The calendar and SQL-type hints some setters accept are dropped.
 * Streams, LOBs, arrays, refs, row ids, XML, URLs and batches throw
 * SQLFeatureNotSupportedException.
 */
package CalvoTix;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

/** A statement with '?' parameters; parameter n is bound as @n for the engine. */
public class FacebookPreparedStatement extends FacebookStatement implements PreparedStatement {
  /**
   * The SQL text passed to every no-argument execute call, kept unchanged.
   */
  protected final String preparedSql;

  /**
   * The text is stored as given; placeholders are neither parsed nor counted, so an unbound '?' is
   * only noticed when the engine runs.
   */
  public FacebookPreparedStatement(ConnectionContext connectionInfo, String sql) {
    super(connectionInfo);
    this.preparedSql = sql;
  }

  /**
   * Returns rather than throws, so callers write throw unsupported() and the compiler sees that
   * those methods never return normally.
   */
  static SQLException unsupported() {
    return new SQLFeatureNotSupportedException("This operation is not supported.");
  }

  /** Binds a value under a name (@n for parameter n). */
  protected void bind(String name, Object value) {
    // Looks up an existing entry under the name. When RowLookup.find returns one, its value is
    // replaced; otherwise a new RowValue is appended, so binding the same parameter twice keeps
    // the latest value.
    RowValue v = RowLookup.find(engine.parameters, name);
    if (v != null)
      v.value = value;
    else
      engine.parameters.add(new RowValue(name, value));
  }

  private void set(int index, Object value) {
    bind("@" + index, value);
  }

  /**
   * Each call runs preparedSql with whatever values are bound at that moment. Values stay bound
   * between runs until clearParameters.
   */
  public ResultSet executeQuery() throws SQLException { return executeQuery(preparedSql); }
  public int executeUpdate() throws SQLException { return executeUpdate(preparedSql); }
  public boolean execute() throws SQLException { return execute(preparedSql); }
  /**
   * Batching is not offered, so each set of values must be run with its own execute.
   */
  public void addBatch() throws SQLException { throw unsupported(); }
  /**
   * Returns null until a result set exists, then that result set's metadata.
   */
  public ResultSetMetaData getMetaData() throws SQLException { return (resultSet == null) ? null : resultSet.getMetaData(); }

  /**
   * Only delegates to FacebookStatement.clearParameters.
   */
  @Override
  public void clearParameters() throws SQLException {
    super.clearParameters();
  }

  /**
   * sqlType and any type name are not used; the parameter is bound to null.
   */
  public void setNull(int index, int sqlType) throws SQLException { set(index, null); }
  public void setNull(int index, int sqlType, String typeName) throws SQLException { set(index, null); }
  public void setString(int index, String x) throws SQLException { set(index, x); }
  public void setBoolean(int index, boolean x) throws SQLException { set(index, x); }
  public void setByte(int index, byte x) throws SQLException { set(index, x); }
  public void setShort(int index, short x) throws SQLException { set(index, x); }
  public void setInt(int index, int x) throws SQLException { set(index, x); }
  public void setLong(int index, long x) throws SQLException { set(index, x); }
  public void setFloat(int index, float x) throws SQLException { set(index, x); }
  public void setDouble(int index, double x) throws SQLException { set(index, x); }
  /**
   * toPlainString avoids exponent notation, so new BigDecimal("2.5E+2") binds "250". A null
   * BigDecimal binds null.
   */
  public void setBigDecimal(int index, BigDecimal x) throws SQLException { set(index, x == null ? null : x.toPlainString()); }
  public void setDate(int index, Date x) throws SQLException { set(index, x); }
  /**
   * The Calendar is dropped, and the date is bound as given with no time zone shift; the time and
   * timestamp forms do the same.
   */
  public void setDate(int index, Date x, Calendar cal) throws SQLException { set(index, x); }
  public void setTime(int index, Time x) throws SQLException { set(index, x); }
  public void setTime(int index, Time x, Calendar cal) throws SQLException { set(index, x); }
  public void setTimestamp(int index, Timestamp x) throws SQLException { set(index, x); }
  public void setTimestamp(int index, Timestamp x, Calendar cal) throws SQLException { set(index, x); }
  public void setObject(int index, Object x) throws SQLException { set(index, x); }
  /**
   * The target SQL type is dropped and the object bound as given. The form that also takes a scale
   * is refused below.
   */
  public void setObject(int index, Object x, int targetSqlType) throws SQLException { set(index, x); }

  /**
   * No parameter metadata is available, since placeholders are never counted or typed.
   */
  public ParameterMetaData getParameterMetaData() throws SQLException { throw unsupported(); }
  public void setArray(int a, Array b) throws SQLException { throw unsupported(); }
  public void setAsciiStream(int a, InputStream b, int c) throws SQLException { throw unsupported(); }
  public void setAsciiStream(int a, InputStream b, long c) throws SQLException { throw unsupported(); }
  public void setAsciiStream(int a, InputStream b) throws SQLException { throw unsupported(); }
  public void setBinaryStream(int a, InputStream b, int c) throws SQLException { throw unsupported(); }
  public void setBinaryStream(int a, InputStream b, long c) throws SQLException { throw unsupported(); }
  public void setBinaryStream(int a, InputStream b) throws SQLException { throw unsupported(); }
  public void setBlob(int a, InputStream b, long c) throws SQLException { throw unsupported(); }
  public void setBlob(int a, InputStream b) throws SQLException { throw unsupported(); }
  public void setBlob(int a, Blob b) throws SQLException { throw unsupported(); }
  public void setBytes(int a, byte[] b) throws SQLException { throw unsupported(); }
  public void setCharacterStream(int a, Reader b, int c) throws SQLException { throw unsupported(); }
  public void setCharacterStream(int a, Reader b, long c) throws SQLException { throw unsupported(); }
  public void setCharacterStream(int a, Reader b) throws SQLException { throw unsupported(); }
  public void setClob(int a, Reader b, long c) throws SQLException { throw unsupported(); }
  public void setClob(int a, Reader b) throws SQLException { throw unsupported(); }
  public void setClob(int a, Clob b) throws SQLException { throw unsupported(); }
  public void setNCharacterStream(int a, Reader b, long c) throws SQLException { throw unsupported(); }
  public void setNCharacterStream(int a, Reader b) throws SQLException { throw unsupported(); }
  public void setNClob(int a, Reader b, long c) throws SQLException { throw unsupported(); }
  public void setNClob(int a, Reader b) throws SQLException { throw unsupported(); }
  public void setNClob(int a, NClob b) throws SQLException { throw unsupported(); }
  public void setNString(int a, String b) throws SQLException { throw unsupported(); }
  public void setObject(int a, Object b, int c, int d) throws SQLException { throw unsupported(); }
  public void setRef(int a, Ref b) throws SQLException { throw unsupported(); }
  public void setRowId(int a, RowId b) throws SQLException { throw unsupported(); }
  public void setSQLXML(int a, SQLXML b) throws SQLException { throw unsupported(); }
  public void setURL(int a, URL b) throws SQLException { throw unsupported(); }
  /**
   * Streamed inputs, LOBs, raw bytes and the other types in this block throw
   * SQLFeatureNotSupportedException; setString, setInt and the other scalar setters above must be
   * used instead.
   */
  public void setUnicodeStream(int a, InputStream b, int c) throws SQLException { throw unsupported(); }
}
