/*
 * Static shortcuts over a JDBC ResultSet and its metadata, plus a primary-key test for a result
 * column. Column indexes are JDBC's 1-based ones, and SQLException passes through.
 */
package CalvoTix;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

class ResultSetHelper
{
	public static Object getColumnValue(ResultSet rs, int index) throws SQLException
	{
		return rs.getObject(index);
	}

	public static String getColumnName2(ResultSet rs, int index) throws SQLException
	{
		return rs.getMetaData().getColumnName(index);
	}

	public static int getColumnCount2(ResultSet rs) throws SQLException
	{
		return rs.getMetaData().getColumnCount();
	}

	/**
	 * Tests the column's name against the table's key names with RowLookup.contains; a null key
	 * list means the keys were never loaded and is reported as SQLException.
	 */
	public static boolean isPrimaryKeyColumn(TableMetadata table, ResultSet resultSet, int currentColumn) throws SQLException
	{
		List primaryKeys = table.getPrimaryKeys(table.getTableName());

		if (primaryKeys == null)
		{
			throw new SQLException("Internal Error: Primary keys were not available. We should already have discoverd primary keys.");
		}

		return RowLookup.contains(resultSet.getMetaData().getColumnName(currentColumn), primaryKeys);
	}

	public static int getColumnType2(ResultSet resultSet, int columnIndex) throws SQLException
	{
		return resultSet.getMetaData().getColumnType(columnIndex);
	}
}
