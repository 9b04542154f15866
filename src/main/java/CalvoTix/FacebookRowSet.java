package CalvoTix;

import java.util.List;

/** The column metadata of a FacebookResultSet, from the ColumnInfo list ServerConnection.buildColumns gives. */
public class FacebookRowSet extends ResultSetMetaDataImpl {
  public FacebookRowSet(List<ColumnInfo> columns, ServerConnection conn) {
    this.columns = columns;
  }
}
