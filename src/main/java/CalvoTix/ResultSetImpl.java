/*
 * Holds what the driver's read-only, forward-only result sets share: the row items, the column
 * metadata in rowSet, the cursor counters and the text-to-Java conversions. Subclasses supply
 * nextRow. The protected converters turn a value's text into a Java type: the primitive ones give
 * 0 on blank text, the object ones give null. Date and time text is parsed by one formatter and,
 * when it carries no offset, placed in a calendar's zone or the JVM default. The update, scrolling
 * and LOB members all throw SQLFeatureNotSupportedException.
 */
package CalvoTix;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.TemporalAccessor;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import belvomex.facebook.RSBItem;

/**
 * The base of the driver's forward-only, read-only result sets: the row list, the cursor, the
 * column metadata (rowSet) and the text-to-type converters the getters use. Whatever a
 * forward-only, read-only result cannot do is reported as not supported.
 */
public abstract class ResultSetImpl implements ResultSet {
  /**
   * The rows, filled by subclasses; isBeforeFirst reads only whether there are any.
   */
  protected List<RSBItem> items;
  /**
   * Column metadata for findColumn, toObject and getMetaData; it must be set before they are
   * called.
   */
  protected ResultSetMetaData rowSet;
  /** -1 before the first call to next. */
  protected int rowIndex = -1;
  /**
   * The row number getRow reports: 0 before the first row, as resetCursor leaves it.
   */
  protected int absoluteRow = 0;
  /**
   * What wasNull reports about the last value read.
   */
  protected boolean lastValueNull = false;
  protected ServerConnection connection;
  public Statement statement;
  /**
   * Set only by close; nothing here reads it apart from isClosed.
   */
  private boolean closed = false;

  /**
   * Accepts a date alone, a date with a T and a time, or that plus an offset written as +hh:mm,
   * +hhmm, +hh or Z; each later part is optional.
   */
  private static final DateTimeFormatter DATE_TIME = new DateTimeFormatterBuilder()
      .append(DateTimeFormatter.ISO_LOCAL_DATE).optionalStart().appendLiteral('T')
      .append(DateTimeFormatter.ISO_LOCAL_TIME).optionalStart().appendPattern("[XXX][XX][X]")
      .toFormatter();

  /** Moves to the next row; false when there is none. */
  public abstract boolean nextRow() throws Exception;

  protected void resetCursor() {
    // Puts the cursor back before the first row, the state isBeforeFirst and getRow expect at the
    // start.
    rowIndex = -1;
    absoluteRow = 0;
  }

  private static SQLException unsupported() {
    // A subclass of SQLException, so callers can tell a refused feature from a failed conversion.
    return new SQLFeatureNotSupportedException("This operation is not supported.");
  }

  private static SQLException cannotConvert(String s, String type) {
    // The message carries the raw, untrimmed text.
    return new SQLException("Cannot convert '" + s + "' to " + type + ".");
  }

  private static boolean empty(String s) {
    // The converters treat null and whitespace-only text alike as SQL NULL.
    return s == null || s.trim().length() == 0;
  }

  protected BigDecimal toBigDecimal(String s, int scale) throws SQLException {
    if (empty(s))
      return null;
    try {
      // Text is trimmed first. Anything BigDecimal cannot parse, such as "1,5", becomes a
      // SQLException from cannotConvert.
      BigDecimal d = new BigDecimal(s.trim());
      // A scale from 1 to 254 rounds half up, so "2.345" at scale 2 gives 2.35. A scale of 0, a
      // negative scale, or 255 and above keeps the value as written.
      return (scale > 0 && scale < 255) ? d.setScale(scale, RoundingMode.HALF_UP) : d;
    } catch (NumberFormatException e) {
      throw cannotConvert(s, "a decimal");
    }
  }

  protected double toDouble(String s, int scale) throws SQLException {
    // Rounds at the given scale first, then converts: "0.125" at scale 2 gives 0.13.
    BigDecimal d = toBigDecimal(s, scale);
    // Blank text gives 0 rather than null, because a primitive cannot be null.
    return d == null ? 0 : d.doubleValue();
  }

  protected float toFloat(String s, int scale) throws SQLException {
    BigDecimal d = toBigDecimal(s, scale);
    return d == null ? 0 : d.floatValue();
  }

  protected long toLong(String s) throws SQLException {
    // Scale 255 skips rounding, and longValue drops the fraction toward zero: "12.9" gives 12 and
    // "-12.9" gives -12.
    BigDecimal d = toBigDecimal(s, 255);
    return d == null ? 0 : d.longValue();
  }

  protected int toInt(String s) throws SQLException {
    // The cast keeps the low 32 bits, so "3000000000" gives -1294967296.
    return (int)toLong(s);
  }

  protected short toShort(String s) throws SQLException {
    // This cast keeps the low 16 bits: "70000" gives 4464.
    return (short)toLong(s);
  }

  protected byte[] toBytes(String s) {
    // Returns the text's UTF-8 bytes, not a decoding of it; "é" gives two bytes and null stays
    // null.
    return s == null ? null : s.getBytes(StandardCharsets.UTF_8);
  }

  /** Milliseconds of a date, date-time or date-time with offset; without an offset the calendar's zone applies. */
  private static long toMillis(String s, Calendar cal) throws SQLException {
    // The zone applies only when the text carries no offset.
    ZoneId zone = (cal != null) ? cal.getTimeZone().toZoneId() : ZoneId.systemDefault();
    try {
      // Spaces become T so that "yyyy-MM-dd HH:mm:ss" parses. parseBest tries a date-time with
      // offset, then one without, then a bare date.
      TemporalAccessor t = DATE_TIME.parseBest(s.trim().replace(' ', 'T'), OffsetDateTime::from, LocalDateTime::from, LocalDate::from);
      if (t instanceof OffsetDateTime)
        return ((OffsetDateTime)t).toInstant().toEpochMilli();
      if (t instanceof LocalDateTime)
        return ((LocalDateTime)t).atZone(zone).toInstant().toEpochMilli();
      // A bare date means the start of that day in the zone.
      return ((LocalDate)t).atStartOfDay(zone).toInstant().toEpochMilli();
    } catch (Exception e) {
      // Any parse failure, whatever its type, is reported as one conversion error.
      throw cannotConvert(s, "a date/time");
    }
  }

  protected Timestamp toTimestamp(String s) throws SQLException {
    // Both overloads without a calendar pass null, which selects the JVM default zone.
    return toTimestamp(s, null);
  }

  protected Timestamp toTimestamp(String s, Calendar cal) throws SQLException {
    // Blank text gives null. Precision stops at milliseconds, so text ending in .123456 keeps only
    // .123.
    return empty(s) ? null : new Timestamp(toMillis(s, cal));
  }

  protected Date toDate(String s) throws SQLException {
    return toDate(s, null);
  }

  protected Date toDate(String s, Calendar cal) throws SQLException {
    // The millis are not cut to midnight, so date-time text keeps its time of day inside the Date.
    return empty(s) ? null : new Date(toMillis(s, cal));
  }

  protected Time toTime(String s) throws SQLException {
    return toTime(s, null);
  }

  protected Time toTime(String s, Calendar cal) throws SQLException {
    if (empty(s))
      return null;
    try {
      // Plain time text such as HH:mm:ss is tried first; Time.valueOf drops any fraction of a
      // second.
      return Time.valueOf(LocalTime.parse(s.trim()));
    } catch (Exception e) {
      // Full date or date-time text falls back to toMillis, and the Time then holds that whole
      // instant. Text neither form can parse throws from toMillis.
      return new Time(toMillis(s, cal));
    }
  }

  /** The value as the Java type of the column's JDBC type. */
  protected Object toObject(String s, int column) throws SQLException {
    // Only null maps to null for every type; for types the switch does not list, blank text stays
    // as it is.
    if (s == null)
      return null;
    switch (rowSet.getColumnType(column)) {
      // Each typed branch returns null for blank text, either directly or through its converter.
      case Types.INTEGER: return empty(s) ? null : Integer.valueOf(toInt(s));
      case Types.BIGINT: return empty(s) ? null : Long.valueOf(toLong(s));
      // Scale 255 means no rounding.
      case Types.DOUBLE: return empty(s) ? null : Double.valueOf(toDouble(s, 255));
      case Types.DECIMAL: return toBigDecimal(s, 255);
      // "true" in any case, or "1", gives true; any other text, such as "yes", gives false.
      case Types.BOOLEAN: return empty(s) ? null : Boolean.valueOf(s.trim().equalsIgnoreCase("true") || s.trim().equals("1"));
      case Types.TIMESTAMP: return toTimestamp(s);
      case Types.DATE: return toDate(s);
      case Types.TIME: return toTime(s);
      // Types not listed, such as VARCHAR, return the text unchanged.
      default: return s;
    }
  }

  /** The 1-based number of the column with this name or label (ignoring case), or -1. */
  public int findColumn(String name) throws SQLException {
    for (int i = 1; i <= rowSet.getColumnCount(); i++) {
      // For each column the label is tested before the name, so the first column matching either
      // one wins.
      if (rowSet.getColumnLabel(i).equalsIgnoreCase(name) || rowSet.getColumnName(i).equalsIgnoreCase(name))
        return i;
    }
    // An absent name gives -1 instead of an exception, so callers must check.
    return -1;
  }

  public ResultSetMetaData getMetaData() throws SQLException {
    // Returns rowSet itself, so this is null until rowSet is set.
    return rowSet;
  }

  public boolean wasNull() throws SQLException {
    return lastValueNull;
  }

  public void close() throws SQLException {
    // Only marks the set closed; the rows and metadata remain.
    closed = true;
  }

  public boolean isClosed() throws SQLException {
    return closed;
  }

  public Statement getStatement() throws SQLException {
    return statement;
  }

  public boolean isBeforeFirst() throws SQLException {
    // False for an empty or null row list even before next, so an empty result never reports a
    // before-first position.
    return rowIndex == -1 && items != null && items.size() > 0;
  }

  public int getRow() throws SQLException {
    // Returns the counter as subclasses leave it; this class only resets it.
    return absoluteRow;
  }

  /**
   * Fixed answers: no warnings, forward-only, read-only, cursors closed at commit. Fetch direction
   * and size are accepted and ignored.
   */
  public SQLWarning getWarnings() throws SQLException { return null; }
  public void clearWarnings() throws SQLException { }
  public int getType() throws SQLException { return TYPE_FORWARD_ONLY; }
  public int getConcurrency() throws SQLException { return CONCUR_READ_ONLY; }
  public int getHoldability() throws SQLException { return CLOSE_CURSORS_AT_COMMIT; }
  public int getFetchDirection() throws SQLException { return FETCH_FORWARD; }
  public void setFetchDirection(int direction) throws SQLException { }
  public int getFetchSize() throws SQLException { return 0; }
  public void setFetchSize(int rows) throws SQLException { }

  public <T> T unwrap(Class<T> iface) throws SQLException {
    // Unwraps only to a type this object itself implements or extends.
    if (iface.isInstance(this))
      return iface.cast(this);
    // Any other type throws a SQLException naming that type.
    throw new SQLException("Not a wrapper for " + iface.getName());
  }

  public boolean isWrapperFor(Class<?> iface) throws SQLException {
    return iface.isInstance(this);
  }

  /**
   * Positioning other than next is refused, as is any row change, since the result is forward-only
   * and read-only.
   */
  public boolean absolute(int a) throws SQLException { throw unsupported(); }
  public void afterLast() throws SQLException { throw unsupported(); }
  public void beforeFirst() throws SQLException { throw unsupported(); }
  public void cancelRowUpdates() throws SQLException { throw unsupported(); }
  public void deleteRow() throws SQLException { throw unsupported(); }
  public boolean first() throws SQLException { throw unsupported(); }
  public Array getArray(String a) throws SQLException { throw unsupported(); }
  public Array getArray(int a) throws SQLException { throw unsupported(); }
  public InputStream getAsciiStream(String a) throws SQLException { throw unsupported(); }
  public InputStream getAsciiStream(int a) throws SQLException { throw unsupported(); }
  /**
   * The getBigDecimal overloads that take a scale are refused.
   */
  public BigDecimal getBigDecimal(String a, int b) throws SQLException { throw unsupported(); }
  public BigDecimal getBigDecimal(int a, int b) throws SQLException { throw unsupported(); }
  /**
   * Stream, LOB, array, ref, row id, XML and URL getters are refused for both column index and
   * label.
   */
  public InputStream getBinaryStream(String a) throws SQLException { throw unsupported(); }
  public InputStream getBinaryStream(int a) throws SQLException { throw unsupported(); }
  public Blob getBlob(String a) throws SQLException { throw unsupported(); }
  public Blob getBlob(int a) throws SQLException { throw unsupported(); }
  public Reader getCharacterStream(String a) throws SQLException { throw unsupported(); }
  public Reader getCharacterStream(int a) throws SQLException { throw unsupported(); }
  public Clob getClob(String a) throws SQLException { throw unsupported(); }
  public Clob getClob(int a) throws SQLException { throw unsupported(); }
  /**
   * There is no named cursor.
   */
  public String getCursorName() throws SQLException { throw unsupported(); }
  public Reader getNCharacterStream(String a) throws SQLException { throw unsupported(); }
  public Reader getNCharacterStream(int a) throws SQLException { throw unsupported(); }
  public NClob getNClob(String a) throws SQLException { throw unsupported(); }
  public NClob getNClob(int a) throws SQLException { throw unsupported(); }
  /**
   * getNString is refused as well, by index and by label.
   */
  public String getNString(String a) throws SQLException { throw unsupported(); }
  public String getNString(int a) throws SQLException { throw unsupported(); }
  /**
   * getObject with a target class or a type map is refused in all four forms.
   */
  public <T> T getObject(String a, Class<T> b) throws SQLException { throw unsupported(); }
  public Object getObject(String a, Map<String, Class<?>> b) throws SQLException { throw unsupported(); }
  public <T> T getObject(int a, Class<T> b) throws SQLException { throw unsupported(); }
  public Object getObject(int a, Map<String, Class<?>> b) throws SQLException { throw unsupported(); }
  public Ref getRef(String a) throws SQLException { throw unsupported(); }
  public Ref getRef(int a) throws SQLException { throw unsupported(); }
  public RowId getRowId(String a) throws SQLException { throw unsupported(); }
  public RowId getRowId(int a) throws SQLException { throw unsupported(); }
  public SQLXML getSQLXML(String a) throws SQLException { throw unsupported(); }
  public SQLXML getSQLXML(int a) throws SQLException { throw unsupported(); }
  public URL getURL(String a) throws SQLException { throw unsupported(); }
  public URL getURL(int a) throws SQLException { throw unsupported(); }
  public InputStream getUnicodeStream(String a) throws SQLException { throw unsupported(); }
  public InputStream getUnicodeStream(int a) throws SQLException { throw unsupported(); }
  public void insertRow() throws SQLException { throw unsupported(); }
  /**
   * Of the position tests, only isBeforeFirst gets an answer.
   */
  public boolean isAfterLast() throws SQLException { throw unsupported(); }
  public boolean isFirst() throws SQLException { throw unsupported(); }
  public boolean isLast() throws SQLException { throw unsupported(); }
  public boolean last() throws SQLException { throw unsupported(); }
  public void moveToCurrentRow() throws SQLException { throw unsupported(); }
  public void moveToInsertRow() throws SQLException { throw unsupported(); }
  public boolean previous() throws SQLException { throw unsupported(); }
  public void refreshRow() throws SQLException { throw unsupported(); }
  public boolean relative(int a) throws SQLException { throw unsupported(); }
  public boolean rowDeleted() throws SQLException { throw unsupported(); }
  public boolean rowInserted() throws SQLException { throw unsupported(); }
  public boolean rowUpdated() throws SQLException { throw unsupported(); }
  /**
   * Every update method throws, for each value type and for both column index and label.
   */
  public void updateArray(String a, Array b) throws SQLException { throw unsupported(); }
  public void updateArray(int a, Array b) throws SQLException { throw unsupported(); }
  public void updateAsciiStream(String a, InputStream b, int c) throws SQLException { throw unsupported(); }
  public void updateAsciiStream(String a, InputStream b, long c) throws SQLException { throw unsupported(); }
  public void updateAsciiStream(String a, InputStream b) throws SQLException { throw unsupported(); }
  public void updateAsciiStream(int a, InputStream b, int c) throws SQLException { throw unsupported(); }
  public void updateAsciiStream(int a, InputStream b, long c) throws SQLException { throw unsupported(); }
  public void updateAsciiStream(int a, InputStream b) throws SQLException { throw unsupported(); }
  public void updateBigDecimal(String a, BigDecimal b) throws SQLException { throw unsupported(); }
  public void updateBigDecimal(int a, BigDecimal b) throws SQLException { throw unsupported(); }
  public void updateBinaryStream(String a, InputStream b, int c) throws SQLException { throw unsupported(); }
  public void updateBinaryStream(String a, InputStream b, long c) throws SQLException { throw unsupported(); }
  public void updateBinaryStream(String a, InputStream b) throws SQLException { throw unsupported(); }
  public void updateBinaryStream(int a, InputStream b, int c) throws SQLException { throw unsupported(); }
  public void updateBinaryStream(int a, InputStream b, long c) throws SQLException { throw unsupported(); }
  public void updateBinaryStream(int a, InputStream b) throws SQLException { throw unsupported(); }
  public void updateBlob(String a, InputStream b, long c) throws SQLException { throw unsupported(); }
  public void updateBlob(String a, InputStream b) throws SQLException { throw unsupported(); }
  public void updateBlob(String a, Blob b) throws SQLException { throw unsupported(); }
  public void updateBlob(int a, InputStream b, long c) throws SQLException { throw unsupported(); }
  public void updateBlob(int a, InputStream b) throws SQLException { throw unsupported(); }
  public void updateBlob(int a, Blob b) throws SQLException { throw unsupported(); }
  public void updateBoolean(String a, boolean b) throws SQLException { throw unsupported(); }
  public void updateBoolean(int a, boolean b) throws SQLException { throw unsupported(); }
  public void updateByte(String a, byte b) throws SQLException { throw unsupported(); }
  public void updateByte(int a, byte b) throws SQLException { throw unsupported(); }
  public void updateBytes(String a, byte[] b) throws SQLException { throw unsupported(); }
  public void updateBytes(int a, byte[] b) throws SQLException { throw unsupported(); }
  public void updateCharacterStream(String a, Reader b, int c) throws SQLException { throw unsupported(); }
  public void updateCharacterStream(String a, Reader b, long c) throws SQLException { throw unsupported(); }
  public void updateCharacterStream(String a, Reader b) throws SQLException { throw unsupported(); }
  public void updateCharacterStream(int a, Reader b, int c) throws SQLException { throw unsupported(); }
  public void updateCharacterStream(int a, Reader b, long c) throws SQLException { throw unsupported(); }
  public void updateCharacterStream(int a, Reader b) throws SQLException { throw unsupported(); }
  public void updateClob(String a, Reader b, long c) throws SQLException { throw unsupported(); }
  public void updateClob(String a, Reader b) throws SQLException { throw unsupported(); }
  public void updateClob(String a, Clob b) throws SQLException { throw unsupported(); }
  public void updateClob(int a, Reader b, long c) throws SQLException { throw unsupported(); }
  public void updateClob(int a, Reader b) throws SQLException { throw unsupported(); }
  public void updateClob(int a, Clob b) throws SQLException { throw unsupported(); }
  public void updateDate(String a, Date b) throws SQLException { throw unsupported(); }
  public void updateDate(int a, Date b) throws SQLException { throw unsupported(); }
  public void updateDouble(String a, double b) throws SQLException { throw unsupported(); }
  public void updateDouble(int a, double b) throws SQLException { throw unsupported(); }
  public void updateFloat(String a, float b) throws SQLException { throw unsupported(); }
  public void updateFloat(int a, float b) throws SQLException { throw unsupported(); }
  public void updateInt(String a, int b) throws SQLException { throw unsupported(); }
  public void updateInt(int a, int b) throws SQLException { throw unsupported(); }
  public void updateLong(String a, long b) throws SQLException { throw unsupported(); }
  public void updateLong(int a, long b) throws SQLException { throw unsupported(); }
  public void updateNCharacterStream(String a, Reader b, long c) throws SQLException { throw unsupported(); }
  public void updateNCharacterStream(String a, Reader b) throws SQLException { throw unsupported(); }
  public void updateNCharacterStream(int a, Reader b, long c) throws SQLException { throw unsupported(); }
  public void updateNCharacterStream(int a, Reader b) throws SQLException { throw unsupported(); }
  public void updateNClob(String a, Reader b, long c) throws SQLException { throw unsupported(); }
  public void updateNClob(String a, Reader b) throws SQLException { throw unsupported(); }
  public void updateNClob(String a, NClob b) throws SQLException { throw unsupported(); }
  public void updateNClob(int a, Reader b, long c) throws SQLException { throw unsupported(); }
  public void updateNClob(int a, Reader b) throws SQLException { throw unsupported(); }
  public void updateNClob(int a, NClob b) throws SQLException { throw unsupported(); }
  public void updateNString(String a, String b) throws SQLException { throw unsupported(); }
  public void updateNString(int a, String b) throws SQLException { throw unsupported(); }
  public void updateNull(String a) throws SQLException { throw unsupported(); }
  public void updateNull(int a) throws SQLException { throw unsupported(); }
  public void updateObject(String a, Object b, int c) throws SQLException { throw unsupported(); }
  public void updateObject(String a, Object b) throws SQLException { throw unsupported(); }
  public void updateObject(int a, Object b, int c) throws SQLException { throw unsupported(); }
  public void updateObject(int a, Object b) throws SQLException { throw unsupported(); }
  public void updateRef(String a, Ref b) throws SQLException { throw unsupported(); }
  public void updateRef(int a, Ref b) throws SQLException { throw unsupported(); }
  /**
   * updateRow throws, like insertRow and deleteRow, since no row can change.
   */
  public void updateRow() throws SQLException { throw unsupported(); }
  public void updateRowId(String a, RowId b) throws SQLException { throw unsupported(); }
  public void updateRowId(int a, RowId b) throws SQLException { throw unsupported(); }
  public void updateSQLXML(String a, SQLXML b) throws SQLException { throw unsupported(); }
  public void updateSQLXML(int a, SQLXML b) throws SQLException { throw unsupported(); }
  public void updateShort(String a, short b) throws SQLException { throw unsupported(); }
  public void updateShort(int a, short b) throws SQLException { throw unsupported(); }
  public void updateString(String a, String b) throws SQLException { throw unsupported(); }
  public void updateString(int a, String b) throws SQLException { throw unsupported(); }
  public void updateTime(String a, Time b) throws SQLException { throw unsupported(); }
  public void updateTime(int a, Time b) throws SQLException { throw unsupported(); }
  public void updateTimestamp(String a, Timestamp b) throws SQLException { throw unsupported(); }
  public void updateTimestamp(int a, Timestamp b) throws SQLException { throw unsupported(); }
}
