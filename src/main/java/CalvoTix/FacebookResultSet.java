/*
 * Turns a list of RSBItem records into a forward-only JDBC result set. The constructor separates
 * the leading schema items from the data rows: the schema items become column metadata wrapped in
 * a FacebookRowSet, and the data rows are kept in items. next moves rowIndex and absoluteRow
 * forward together. Every typed getter requires that next has placed the cursor on a row, then
 * pulls the raw string through readColumn and hands it to an inherited converter. Getters that
 * take a column name resolve the index with findColumn and delegate to the index form, so all
 * conversion and error rules live in the index overloads.
 */
package CalvoTix;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBItem;

public class FacebookResultSet extends ResultSetImpl
{
  /**
   * The incoming list is only read; the rows are copied into a fresh list, and any exception from
   * buildColumns or from building the FacebookRowSet propagates out of the constructor.
   */
  public FacebookResultSet(List<RSBItem> items, ParsedStatement cmd, ServerConnection conn)
    throws Exception
  { 
    List<RSBItem> schema = new ArrayList();
    this.items = new ArrayList();
    
    // Leading items flagged @isschema describe the columns; everything after them is a row.
    boolean isSchema = true;
    for (RSBItem item : items) {
      if ((isSchema) && (item.getAttr("@isschema") != null)) {
        schema.add(item);
      } else {
        // Once a non-schema item is seen the flag stays off, so a later item carrying @isschema is
        // kept as a data row: for schema, schema, row, schema the result is two schema items and
        // two rows.
        isSchema = false;
        this.items.add(item);
      }
    }
    
    List rsdata = conn.buildColumns((String) null, schema);
    rowSet = new FacebookRowSet(rsdata, conn);
    
    // Runs after items and rowSet are assigned but before this constructor sets connection.
    resetCursor();
    
    connection = conn;
  }
  
  /**
   * Scale defaults to 255 and is replaced by the column's metadata scale for any index above -1,
   * so a column declared with scale 2 passes 2 to toBigDecimal. Any failure, whether a bad index
   * or a parse error, is rethrown as an SQLException carrying only the original message.
   */
  @Override
  public BigDecimal getBigDecimal(int col) throws SQLException {
    // rowIndex is -1 until next has moved onto a row; reading before that is rejected rather than
    // indexing items with -1.
    if (rowIndex == -1) {
      throw new SQLException("You must iterate through the result set and check for the next row before reading from it.");
    }
    try {
      int scale = 255;
      if (col > -1) {
        scale = getMetaData().getScale(col);
      }
      return toBigDecimal(readColumn(col), scale);
    } catch (Exception ex) {
      throw new SQLException(ex.getMessage());
    }
  }

  @Override
  public BigDecimal getBigDecimal(String columnName)
    throws SQLException
  {
    // findColumn reports an unknown name with a negative index, which every by-name overload turns
    // into a 'not found' SQLException before delegating.
    int col = findColumn(columnName);
    if (col < 0) {
      throw new SQLException("The column '" + columnName + "' not found.");
    }
    return getBigDecimal(col);
  }

  @Override
  public boolean getBoolean(int index)
    throws SQLException
  {
    if (rowIndex == -1) {
      throw new SQLException("You must iterate through the result set and check for the next row before reading from it.");
    }
    try {
      String val = readColumn(index);
      
      // A missing attribute and an empty string both read as false; readColumn sets lastValueNull
      // only in the missing case.
      if ((val == null) || (val.equals(""))) {
        return false;
      }
      // Non-empty text goes to ColumnUtils.parseBoolean with false passed as its fallback
      // argument.
      return ColumnUtils.parseBoolean(val.toString(), false);
    } catch (Exception ex) {
      throw new SQLException(ex.getMessage());
    }
  }

  @Override
  public boolean getBoolean(String columnName)
    throws SQLException
  {
    int col = findColumn(columnName);
    if (col < 0) {
      throw new SQLException("The column '" + columnName + "' not found.");
    }
    return getBoolean(col);
  }

  
  @Override
  public byte getByte(int index)
    throws SQLException
  {
    if (rowIndex == -1) {
      throw new SQLException("You must iterate through the result set and check for the next row before reading from it.");
    }
    try {
      String str = readColumn(index);
      // Null and empty both yield 0; other text goes to ColumnUtils.parseByte with 0 as the
      // fallback argument.
      if ((str == null) || (str.equals(""))) {
        return 0;
      }
      return ColumnUtils.parseByte(str.toString(), (byte)0);
    } catch (Exception ex) {
      throw new SQLException(ex.getMessage());
    }
  }

  @Override
  public byte getByte(String columnName)
    throws SQLException
  {
    int colIndex = findColumn(columnName);
    if (colIndex < 0) {
      throw new SQLException("The column '" + columnName + "' not found.");
    }
    return getByte(colIndex);
  }

  @Override
  public byte[] getBytes(int index)
    throws SQLException
  {
    if (rowIndex == -1) {
      throw new SQLException("You must iterate through the result set and check for the next row before reading from it.");
    }
    try {
      return toBytes(readColumn(index));
    } catch (Exception ex) { throw new SQLException(ex.getMessage()); }
  }

  @Override
  public byte[] getBytes(String columnName)
    throws SQLException
  {
    int colIndex = findColumn(columnName);
    if (colIndex < 0) {
      throw new SQLException("The column '" + columnName + "' not found.");
    }
    return getBytes(colIndex);
  }

  @Override
  public java.sql.Date getDate(int index)
    throws SQLException
  {
    if (rowIndex == -1) {
      throw new SQLException("You must iterate through the result set and check for the next row before reading from it.");
    }
    try {
      return toDate(readColumn(index));
    } catch (Exception ex) { throw new SQLException(ex.getMessage()); }
  }

  @Override
  public java.sql.Date getDate(String columnName)
    throws SQLException
  {
    int colIndex = findColumn(columnName);
    if (colIndex < 0) {
      throw new SQLException("The column '" + columnName + "' not found.");
    }
    return getDate(colIndex);
  }

  @Override
  public java.sql.Date getDate(int index, Calendar calendar)
    throws SQLException
  {
    if (rowIndex == -1) {
      throw new SQLException("You must iterate through the result set and check for the next row before reading from it.");
    }
    try {
      return toDate(readColumn(index), calendar);
    } catch (Exception ex) { throw new SQLException(ex.getMessage()); }
  }

  @Override
  public java.sql.Date getDate(String columnName, Calendar calendar) throws SQLException
  {
    int colIndex = findColumn(columnName);
    if (colIndex < 0) {
      throw new SQLException("The column '" + columnName + "' not found.");
    }
    return getDate(colIndex, calendar);
  }

  @Override
  public double getDouble(int index)
    throws SQLException
  {
    if (rowIndex == -1) {
      throw new SQLException("You must iterate through the result set and check for the next row before reading from it.");
    }
    try {
      int scale = 255;
      if (index > -1) {
        scale = getMetaData().getScale(index);
      }
      return toDouble(readColumn(index), scale);
    } catch (Exception ex) { throw new SQLException(ex.getMessage()); }
  }

  @Override
  public double getDouble(String columnName)
    throws SQLException
  {
    int colIndex = findColumn(columnName);
    if (colIndex < 0) {
      throw new SQLException("The column '" + columnName + "' not found.");
    }
    return getDouble(colIndex);
  }

  @Override
  public float getFloat(int index)
    throws SQLException
  {
    if (rowIndex == -1) {
      throw new SQLException("You must iterate through the result set and check for the next row before reading from it.");
    }
    try {
      // Same scale rule as getBigDecimal, applied before toFloat.
      int scale = 255;
      if (index > -1) {
        scale = getMetaData().getScale(index);
      }
      return toFloat(readColumn(index), scale);
    } catch (Exception ex) { throw new SQLException(ex.getMessage()); }
  }

  @Override
  public float getFloat(String columnName)
    throws SQLException
  {
    int colIndex = findColumn(columnName);
    if (colIndex < 0) {
      throw new SQLException("The column '" + columnName + "' not found.");
    }
    return getFloat(colIndex);
  }

  @Override
  public int getInt(int index)
    throws SQLException
  {
    if (rowIndex == -1) {
      throw new SQLException("You must iterate through the result set and check for the next row before reading from it.");
    }
    try {
      return toInt(readColumn(index));
    } catch (Exception ex) { throw new SQLException(ex.getMessage()); }
  }

  @Override
  public int getInt(String columnName)
    throws SQLException
  {
    int colIndex = findColumn(columnName);
    if (colIndex < 0) {
      throw new SQLException("The column '" + columnName + "' not found.");
    }
    return getInt(colIndex);
  }

  @Override
  public long getLong(int index)
    throws SQLException
  {
    if (rowIndex == -1) {
      throw new SQLException("You must iterate through the result set and check for the next row before reading from it.");
    }
    try {
      return toLong(readColumn(index));
    } catch (Exception ex) { throw new SQLException(ex.getMessage()); }
  }

  @Override
  public long getLong(String columnName)
    throws SQLException
  {
    int colIndex = findColumn(columnName);
    if (colIndex < 0) {
      throw new SQLException("The column '" + columnName + "' not found.");
    }
    return getLong(colIndex);
  }

  @Override
  public Object getObject(int index)
    throws SQLException
  {
    if (rowIndex == -1) {
      throw new SQLException("You must iterate through the result set and check for the next row before reading from it.");
    }
    // readColumn would turn a null row item into an empty string; getObject instead returns null
    // without reading when the row set, the row list or the current item is null.
    if ((rowSet == null) || (items == null) || (items.get(rowIndex) == null)) {
      return null;
    }
    String rawValue;
    ((ResultSetMetaDataImpl)rowSet).getColumnName(index);
    
    // Only RSBException is wrapped here, and toObject receives the column index as well as the raw
    // text.
    try {
      rawValue = readColumn(index);
    } catch (RSBException ex) {
      throw new SQLException(ex.getMessage());
    }
    
    return toObject(rawValue, index);
  }

  @Override
  public Object getObject(String columnName)
    throws SQLException
  {
    int colIndex = findColumn(columnName);
    if (colIndex < 0) {
      throw new SQLException("The column '" + columnName + "' not found.");
    }
    return getObject(colIndex);
  }

  @Override
  public short getShort(int index)
    throws SQLException
  {
    if (rowIndex == -1) {
      throw new SQLException("You must iterate through the result set and check for the next row before reading from it.");
    }
    try {
      return toShort(readColumn(index));
    } catch (Exception ex) { throw new SQLException(ex.getMessage()); }
  }

  @Override
  public short getShort(String columnName)
    throws SQLException
  {
    int colIndex = findColumn(columnName);
    if (colIndex < 0) {
      throw new SQLException("The column '" + columnName + "' not found.");
    }
    return getShort(colIndex);
  }

  @Override
  public String getString(int index)
    throws SQLException
  {
    if (rowIndex == -1) {
      throw new SQLException("You must iterate through the result set and check for the next row before reading from it.");
    }
    try {
      // Returns the attribute text unchanged: null when the item lacks that attribute, and empty
      // when the row item itself is null.
      return readColumn(index);
    } catch (Exception ex) { throw new SQLException(ex.getMessage()); }
  }

  @Override
  public String getString(String columnName)
    throws SQLException
  {
    int colIndex = findColumn(columnName);
    if (colIndex < 0) {
      throw new SQLException("The column '" + columnName + "' not found.");
    }
    return getString(colIndex);
  }

  @Override
  public Time getTime(int index)
    throws SQLException
  {
    if (rowIndex == -1) {
      throw new SQLException("You must iterate through the result set and check for the next row before reading from it.");
    }
    try {
      return toTime(readColumn(index));
    } catch (Exception ex) { throw new SQLException(ex.getMessage()); }
  }

  @Override
  public Time getTime(String columnName)
    throws SQLException
  {
    int colIndex = findColumn(columnName);
    if (colIndex < 0) {
      throw new SQLException("The column '" + columnName + "' not found.");
    }
    return getTime(colIndex);
  }

  @Override
  public Time getTime(int index, Calendar calendar)
    throws SQLException
  {
    if (rowIndex == -1) {
      throw new SQLException("You must iterate through the result set and check for the next row before reading from it.");
    }
    try {
      return toTime(readColumn(index), calendar);
    } catch (Exception ex) { throw new SQLException(ex.getMessage()); }
  }

  @Override
  public Time getTime(String columnName, Calendar calendar)
    throws SQLException
  {
    int colIndex = findColumn(columnName);
    if (colIndex < 0) {
      throw new SQLException("The column '" + columnName + "' not found.");
    }
    return getTime(colIndex, calendar);
  }

  @Override
  public Timestamp getTimestamp(int index)
    throws SQLException
  {
    if (rowIndex == -1) {
      throw new SQLException("You must iterate through the result set and check for the next row before reading from it.");
    }
    String tsString = null;
    try
    {
      // tsString stays null if readColumn itself fails, so the message then reads 'Cannot parse
      // null'; a parse failure replaces the converter's message with the raw text.
      tsString = readColumn(index);
      
      return toTimestamp(tsString);
    } catch (Exception ex) { throw new SQLException("Cannot parse " + tsString);
    }
  }

  @Override
  public Timestamp getTimestamp(String columnName)
    throws SQLException
  {
    int colIndex = findColumn(columnName);
    if (colIndex < 0) {
      throw new SQLException("The column '" + columnName + "' not found.");
    }
    return getTimestamp(colIndex);
  }

  @Override
  public Timestamp getTimestamp(int index, Calendar calendar)
    throws SQLException
  {
    if (rowIndex == -1) {
      throw new SQLException("You must iterate through the result set and check for the next row before reading from it.");
    }
    String tsString = null;
    try {
      tsString = readColumn(index);
      
      return toTimestamp(tsString, calendar);
    } catch (Exception ex) { throw new SQLException("Cannot parse " + tsString);
    }
  }

  @Override
  public Timestamp getTimestamp(String columnName, Calendar calendar)
    throws SQLException
  {
    int colIndex = findColumn(columnName);
    if (colIndex < 0) {
      throw new SQLException("The column '" + columnName + "' not found.");
    }
    return getTimestamp(colIndex, calendar);
  }

  /**
   * Shared by every getter. It clears lastValueNull, may substitute the trial placeholder, and
   * then reads the current row item's attribute named by the zero-based column number.
   */
  private String readColumn(int col) throws RSBException
  {
    lastValueNull = false;
    try
    {
      // Metadata is consulted only for positive indexes, and any exception in that lookup is
      // swallowed so a metadata problem does not block the plain read below.
      if (col > 0) {
        int type = getMetaData().getColumnType(col);
        int size = getMetaData().getColumnDisplaySize(col);
        boolean isSystem = ((ResultSetMetaDataImpl)getMetaData()).isSystemColumn(col);
        
        // Trial mode masks wide VARCHAR values of rows past the row limit.
        if ((connection != null) && (connection.trialMode) && (absoluteRow > connection.trialRowLimit) && (!isSystem) && (type == 12) && (size >= "N/A-Trial Version".length()))
        {

          // The placeholder is returned only when the column's display size can hold it in full,
          // and system columns are never masked.
          return "N/A-Trial Version";
        }
        
      }
    }
    catch (Exception localException) {}
    
    RSBItem item = (RSBItem)items.get(rowIndex);
    // Attributes are keyed by the zero-based position as text: column 1 reads attribute "0" and
    // column 3 reads "2". A null row item reads as an empty string rather than null.
    String data = item == null ? "" : item.getAttr(col - 1 + "");
    
    // Only a missing attribute sets lastValueNull; an empty string counts as a value.
    if (data == null) {
      lastValueNull = true;
    }
    return data;
  }

  @Override
  public boolean next() throws SQLException
  {
    try
    {
      // Any failure in nextRow reaches the JDBC caller as an SQLException with the same message.
      return nextRow();
    } catch (Exception ex) { throw new SQLException(ex.getMessage());
    }
  }

  @Override
  public boolean nextRow() throws Exception
  {
    // A null row list behaves as an empty result.
    if (items == null) {
      return false;
    }
    
    // Advances only while a further row exists. With three rows and the cursor at -1, rowIndex
    // goes to 0, 1 and 2, and the fourth call returns false leaving the cursor on the last row; an
    // empty list returns false at once because -1 is not below -1.
    if (rowIndex < items.size() - 1) {
      rowIndex += 1;
      // absoluteRow moves in step with rowIndex and is the value readColumn compares with the
      // trial row limit.
      absoluteRow += 1;
      return true;
    }
    return false;
  }
}
