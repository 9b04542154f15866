/*
 * Lets a JDBC caller run a procedure call through the same engine as a prepared statement.
 * Positional '?' setters are inherited and bind as "@n". The named setters here write into the
 * same engine.parameters list under the caller's own name, so one call can mix both styles. The
 * constructor marks the engine as a procedure call before any binding or execution. Every getter,
 * every registerOutParameter and the named setters for the remaining types throw
 * SQLFeatureNotSupportedException through the shared unsupported() helper.
 */
package CalvoTix;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * A procedure call, {CALL proc(?, ...)}: parameters bind to the procedure's inputs in order, or
 * by input name; the procedure's output items come back as the result set, so there are no
 * out parameters.
 */
public class FacebookCallableStatement extends FacebookPreparedStatement implements CallableStatement {
  /**
   * The SQL text is kept by the parent as is; no '?' is rewritten or counted here, so a wrong
   * parameter count only shows when the engine runs the call.
   */
  public FacebookCallableStatement(ConnectionContext connectionInfo, String sql) {
    super(connectionInfo, sql);
    // The engine is flagged as a stored procedure before any execute can run, so every execution
    // through this statement uses the procedure path.
    engine.storedProcedure = true;
  }

  public void setString(String name, String x) throws SQLException { bind(name, x); }
  public void setInt(String name, int x) throws SQLException { bind(name, x); }
  public void setLong(String name, long x) throws SQLException { bind(name, x); }
  public void setDouble(String name, double x) throws SQLException { bind(name, x); }
  public void setBoolean(String name, boolean x) throws SQLException { bind(name, x); }
  /**
   * toPlainString keeps exponent notation out of the bound text: new BigDecimal("1E+3") binds
   * "1000", not "1E+3". A null BigDecimal binds null instead of failing on the call.
   */
  public void setBigDecimal(String name, BigDecimal x) throws SQLException { bind(name, x == null ? null : x.toPlainString()); }
  /**
   * The Date object is bound unchanged. The Calendar overload further down is refused rather than
   * ignoring its Calendar.
   */
  public void setDate(String name, Date x) throws SQLException { bind(name, x); }
  public void setTimestamp(String name, Timestamp x) throws SQLException { bind(name, x); }
  /**
   * Any object is stored as given; the engine is left to turn it into text.
   */
  public void setObject(String name, Object x) throws SQLException { bind(name, x); }
  /**
   * The sqlType is not used; the input is simply bound to null.
   */
  public void setNull(String name, int sqlType) throws SQLException { bind(name, null); }

  /**
   * With no out parameters, every read method, by index or by name, throws
   * SQLFeatureNotSupportedException. Results must be read from the result set that execute or
   * executeQuery returns.
   */
  public Array getArray(String a) throws SQLException { throw unsupported(); }
  public Array getArray(int a) throws SQLException { throw unsupported(); }
  public BigDecimal getBigDecimal(String a) throws SQLException { throw unsupported(); }
  public BigDecimal getBigDecimal(int a, int b) throws SQLException { throw unsupported(); }
  public BigDecimal getBigDecimal(int a) throws SQLException { throw unsupported(); }
  public Blob getBlob(String a) throws SQLException { throw unsupported(); }
  public Blob getBlob(int a) throws SQLException { throw unsupported(); }
  public boolean getBoolean(String a) throws SQLException { throw unsupported(); }
  public boolean getBoolean(int a) throws SQLException { throw unsupported(); }
  public byte getByte(String a) throws SQLException { throw unsupported(); }
  public byte getByte(int a) throws SQLException { throw unsupported(); }
  public byte[] getBytes(String a) throws SQLException { throw unsupported(); }
  public byte[] getBytes(int a) throws SQLException { throw unsupported(); }
  public Reader getCharacterStream(String a) throws SQLException { throw unsupported(); }
  public Reader getCharacterStream(int a) throws SQLException { throw unsupported(); }
  public Clob getClob(String a) throws SQLException { throw unsupported(); }
  public Clob getClob(int a) throws SQLException { throw unsupported(); }
  public Date getDate(String a, Calendar b) throws SQLException { throw unsupported(); }
  public Date getDate(String a) throws SQLException { throw unsupported(); }
  public Date getDate(int a, Calendar b) throws SQLException { throw unsupported(); }
  public Date getDate(int a) throws SQLException { throw unsupported(); }
  public double getDouble(String a) throws SQLException { throw unsupported(); }
  public double getDouble(int a) throws SQLException { throw unsupported(); }
  public float getFloat(String a) throws SQLException { throw unsupported(); }
  public float getFloat(int a) throws SQLException { throw unsupported(); }
  public int getInt(String a) throws SQLException { throw unsupported(); }
  public int getInt(int a) throws SQLException { throw unsupported(); }
  public long getLong(String a) throws SQLException { throw unsupported(); }
  public long getLong(int a) throws SQLException { throw unsupported(); }
  public Reader getNCharacterStream(String a) throws SQLException { throw unsupported(); }
  public Reader getNCharacterStream(int a) throws SQLException { throw unsupported(); }
  public NClob getNClob(String a) throws SQLException { throw unsupported(); }
  public NClob getNClob(int a) throws SQLException { throw unsupported(); }
  public String getNString(String a) throws SQLException { throw unsupported(); }
  public String getNString(int a) throws SQLException { throw unsupported(); }
  /**
   * The typed and map-based getObject forms are refused like the plain one, whatever class or type
   * map is passed.
   */
  public <T> T getObject(String a, Class<T> b) throws SQLException { throw unsupported(); }
  public Object getObject(String a, Map<String, Class<?>> b) throws SQLException { throw unsupported(); }
  public Object getObject(String a) throws SQLException { throw unsupported(); }
  public <T> T getObject(int a, Class<T> b) throws SQLException { throw unsupported(); }
  public Object getObject(int a, Map<String, Class<?>> b) throws SQLException { throw unsupported(); }
  public Object getObject(int a) throws SQLException { throw unsupported(); }
  public Ref getRef(String a) throws SQLException { throw unsupported(); }
  public Ref getRef(int a) throws SQLException { throw unsupported(); }
  public RowId getRowId(String a) throws SQLException { throw unsupported(); }
  public RowId getRowId(int a) throws SQLException { throw unsupported(); }
  public SQLXML getSQLXML(String a) throws SQLException { throw unsupported(); }
  public SQLXML getSQLXML(int a) throws SQLException { throw unsupported(); }
  public short getShort(String a) throws SQLException { throw unsupported(); }
  public short getShort(int a) throws SQLException { throw unsupported(); }
  public String getString(String a) throws SQLException { throw unsupported(); }
  public String getString(int a) throws SQLException { throw unsupported(); }
  public Time getTime(String a, Calendar b) throws SQLException { throw unsupported(); }
  public Time getTime(String a) throws SQLException { throw unsupported(); }
  public Time getTime(int a, Calendar b) throws SQLException { throw unsupported(); }
  public Time getTime(int a) throws SQLException { throw unsupported(); }
  public Timestamp getTimestamp(String a, Calendar b) throws SQLException { throw unsupported(); }
  public Timestamp getTimestamp(String a) throws SQLException { throw unsupported(); }
  public Timestamp getTimestamp(int a, Calendar b) throws SQLException { throw unsupported(); }
  public Timestamp getTimestamp(int a) throws SQLException { throw unsupported(); }
  public URL getURL(String a) throws SQLException { throw unsupported(); }
  public URL getURL(int a) throws SQLException { throw unsupported(); }
  /**
   * Out parameters cannot be registered in any form, by index or name, with or without scale or
   * type name. A caller that registers one first fails here, before executing.
   */
  public void registerOutParameter(String a, int b, String c) throws SQLException { throw unsupported(); }
  public void registerOutParameter(String a, int b, int c) throws SQLException { throw unsupported(); }
  public void registerOutParameter(String a, int b) throws SQLException { throw unsupported(); }
  public void registerOutParameter(int a, int b, String c) throws SQLException { throw unsupported(); }
  public void registerOutParameter(int a, int b, int c) throws SQLException { throw unsupported(); }
  public void registerOutParameter(int a, int b) throws SQLException { throw unsupported(); }
  /**
   * Streamed inputs by name (ASCII, binary, character, Blob, Clob, NClob) are refused, whatever
   * length is given.
   */
  public void setAsciiStream(String a, InputStream b, int c) throws SQLException { throw unsupported(); }
  public void setAsciiStream(String a, InputStream b, long c) throws SQLException { throw unsupported(); }
  public void setAsciiStream(String a, InputStream b) throws SQLException { throw unsupported(); }
  public void setBinaryStream(String a, InputStream b, int c) throws SQLException { throw unsupported(); }
  public void setBinaryStream(String a, InputStream b, long c) throws SQLException { throw unsupported(); }
  public void setBinaryStream(String a, InputStream b) throws SQLException { throw unsupported(); }
  public void setBlob(String a, InputStream b, long c) throws SQLException { throw unsupported(); }
  public void setBlob(String a, InputStream b) throws SQLException { throw unsupported(); }
  public void setBlob(String a, Blob b) throws SQLException { throw unsupported(); }
  /**
   * By name only string, int, long, double, boolean, BigDecimal, Date, Timestamp, Object and null
   * can be bound. The byte, short, float, time and calendar forms that work by index are refused
   * by name.
   */
  public void setByte(String a, byte b) throws SQLException { throw unsupported(); }
  public void setBytes(String a, byte[] b) throws SQLException { throw unsupported(); }
  public void setCharacterStream(String a, Reader b, int c) throws SQLException { throw unsupported(); }
  public void setCharacterStream(String a, Reader b, long c) throws SQLException { throw unsupported(); }
  public void setCharacterStream(String a, Reader b) throws SQLException { throw unsupported(); }
  public void setClob(String a, Reader b, long c) throws SQLException { throw unsupported(); }
  public void setClob(String a, Reader b) throws SQLException { throw unsupported(); }
  public void setClob(String a, Clob b) throws SQLException { throw unsupported(); }
  /**
   * The Calendar forms of named date, time and timestamp binding are refused, not bound with the
   * Calendar dropped as the positional forms do.
   */
  public void setDate(String a, Date b, Calendar c) throws SQLException { throw unsupported(); }
  /**
   * A float cannot be bound by name. setDouble by name, or setFloat by index, binds it instead.
   */
  public void setFloat(String a, float b) throws SQLException { throw unsupported(); }
  public void setNCharacterStream(String a, Reader b, long c) throws SQLException { throw unsupported(); }
  public void setNCharacterStream(String a, Reader b) throws SQLException { throw unsupported(); }
  public void setNClob(String a, Reader b, long c) throws SQLException { throw unsupported(); }
  public void setNClob(String a, Reader b) throws SQLException { throw unsupported(); }
  public void setNClob(String a, NClob b) throws SQLException { throw unsupported(); }
  public void setNString(String a, String b) throws SQLException { throw unsupported(); }
  /**
   * Only the two-argument setNull binds by name; this overload with a type name throws.
   */
  public void setNull(String a, int b, String c) throws SQLException { throw unsupported(); }
  /**
   * Named setObject with a target SQL type or scale is refused. The two-argument setObject binds
   * the value as given.
   */
  public void setObject(String a, Object b, int c, int d) throws SQLException { throw unsupported(); }
  public void setObject(String a, Object b, int c) throws SQLException { throw unsupported(); }
  public void setRowId(String a, RowId b) throws SQLException { throw unsupported(); }
  public void setSQLXML(String a, SQLXML b) throws SQLException { throw unsupported(); }
  public void setShort(String a, short b) throws SQLException { throw unsupported(); }
  public void setTime(String a, Time b, Calendar c) throws SQLException { throw unsupported(); }
  public void setTime(String a, Time b) throws SQLException { throw unsupported(); }
  public void setTimestamp(String a, Timestamp b, Calendar c) throws SQLException { throw unsupported(); }
  public void setURL(String a, URL b) throws SQLException { throw unsupported(); }
  /**
   * With no out parameter ever read, there is no last value to test, so wasNull throws too.
   */
  public boolean wasNull() throws SQLException { throw unsupported(); }
}
