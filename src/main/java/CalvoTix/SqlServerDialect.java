package CalvoTix;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.SimpleDateFormat;

class SqlServerDialect extends DialectBase {
    /** Format used to parse the range limits of the datetime type. */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
            "yyyy/MM/dd HH:mm:ss");

    public static Timestamp MAX_TIMESTAMP;
    public static Timestamp MIN_TIMESTAMP;
    static {

        try {
            MAX_TIMESTAMP = new Timestamp(DATE_FORMAT.parse(
                    "9999/12/31 23:59:59").getTime());
            MIN_TIMESTAMP = new Timestamp(DATE_FORMAT
                    .parse("1753/1/1 00:00:00").getTime());
        } catch (Exception ex) {
            // ignored
        }
    }

    public static final String DRIVER_CLASS_NAME = "com.microsoft.sqlserver.jdbc.SQLServerDriver";

    /** Constructor. */
    public SqlServerDialect() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getDateTimeTypeName() {
        return "datetime";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getFloatTypeName() {
        return "float";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getBigIntTypeName() {
        return "bigint";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected int getMaxDecimalPrecision() {
        return 38;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTimeTypeName() {
        return "time";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getIntTypeName() {
        return "int";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTinyIntTypeName() {
        return "tinyint";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getBitTypeName() {
        return "bit";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getVarcharTypeName(final int length) {
        if (length > 4000) {
            return "nvarchar(max)";
        }

        return "nvarchar(" + length + ")";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getDriverClassName() {
        return DRIVER_CLASS_NAME;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean supportsSchemas() {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean supportsNationalCharacters() {
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean supportsTimezoneTypes() {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getIdentifierQuotePattern() {
        return "[%s]";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected DialectBase createDialect() {
        return new SqlServerDialect();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object validateValue(Object value, int type) throws SQLException {

        switch (type) {
        // Out of range date times are either nulled, if allowed, or rejected
        case Types.DATE:
        case Types.TIMESTAMP:
            if (value instanceof Timestamp) {
                Timestamp timestamp = (Timestamp) value;
                if (timestamp.after(MAX_TIMESTAMP)
                        || timestamp.before(MIN_TIMESTAMP)) {
                    if (isNullOutOfRangeEnabled()) {
                        value = null;
                    } else {
                        throw new SQLException(
                                "Value ["
                                        + value.toString()
                                        + "] does not fall within the expected range.");
                    }
                }
            }
            break;
        default:

        }

        return value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getRenameSql(final String oldName, final String newName) {
        StringBuilder sql = new StringBuilder();

        sql.append("sp_rename ");
        sql.append(getSqlDialect().quote(oldName));
        sql.append(",");
        sql.append(getSqlDialect().quote(newName));

        return sql.toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String toPagedSql(final ParsedStatement statement) throws Exception {

        return buildTopPagedSql(statement, t_dialect());
    }

    private SqlDialect t_dialect() {
        return getSqlDialect();
    }

    /**
     * Builds a paged select out of nested TOP queries. The inner select is
     * rendered with its limit widened by the offset, the middle select takes
     * the last rows of that result by reversing the sort order, and the outer
     * select restores the original order.
     *
     * @param statement ParsedStatement instance.
     * @param dialect SqlDialect instance.
     *
     * @return String containing the top based Paged SQL.
     *
     * @throws Exception thrown when error occurs generating SQL.
     */
    static String buildTopPagedSql(final ParsedStatement statement,
            final SqlDialect dialect) throws Exception {

        String result;
        SelectClause select = statement.getSelect();

        // Test if we need anything
        if (select == null || select.limit <= 0 || select.offset <= 0) {
            return statement.toSql(dialect);
        }

        // For pagination we have to have an ORDER by.
        else if (statement.getSelect().orderBy.size() <= 0) {
            throw SqlErrors.create(403);
        }

        // Get the first orderBy clause. This will be used to form the ORDER
        // clause
        OrderByItem orderBy = select.orderBy.get(0);

        // Make sure we are targeting the right column
        String sortcolumn = dialect.quote(orderBy.column);

        // Identify the direction, if ascending
        boolean dir = (orderBy.direction == SortDirection.Asc);

        // Offset pointer
        int ptr = select.offset;
        // Returned records
        int rtr = select.limit;

        // The inner select takes offset + limit rows
        select.limit += ptr;

        String sortDirection = (dir) ? " DESC " : " ASC ";
        String reverseSortDirection = (dir) ? " ASC " : " DESC ";

        result = "SELECT TOP " + rtr + " * FROM "

        + "(SELECT TOP " + rtr + " * FROM ("
                + statement.toSql(dialect) + ") M "

            // Take the last rows by sorting the other way
                + "ORDER BY " + sortcolumn + sortDirection + ") N "

            // Restore the requested order
                + "ORDER BY " + sortcolumn + reverseSortDirection;
        // Reset our select reference
        select.limit = (rtr);
        return result;

    }
}
