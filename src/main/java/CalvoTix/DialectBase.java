package CalvoTix;

import java.sql.SQLException;

/**
 * A SQL database dialect: its type names, quoting, value ranges and paging. (DatabaseType is
 * the plain enum of database kinds.)
 */
abstract class DialectBase {
  /** Whether out-of-range values become null instead of an error; no dialect here does so. */
  protected boolean nullOutOfRange = false;

  public abstract String getDateTimeTypeName();
  public abstract String getFloatTypeName();
  public abstract String getBigIntTypeName();
  protected abstract int getMaxDecimalPrecision();
  public abstract String getTimeTypeName();
  public abstract String getIntTypeName();
  public abstract String getTinyIntTypeName();
  public abstract String getBitTypeName();
  public abstract String getVarcharTypeName(int length);
  public abstract String getDriverClassName();
  public abstract boolean supportsSchemas();
  public abstract boolean supportsNationalCharacters();
  public abstract boolean supportsTimezoneTypes();
  /** The format pattern that quotes an identifier, e.g. "[%s]". */
  public abstract String getIdentifierQuotePattern();
  protected abstract DialectBase createDialect();
  public abstract Object validateValue(Object value, int type) throws SQLException;
  public abstract String getRenameSql(String oldName, String newName);
  /** The statement as SQL text with its LIMIT/OFFSET paging written in this dialect. */
  protected abstract String toPagedSql(ParsedStatement statement) throws Exception;

  public SqlDialect getSqlDialect() {
    return new SqlDialect(getIdentifierQuotePattern());
  }

  public boolean isNullOutOfRangeEnabled() {
    return nullOutOfRange;
  }
}
