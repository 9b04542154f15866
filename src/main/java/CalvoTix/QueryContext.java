package CalvoTix;

import java.util.List;

import belvomex.facebook.RSBItem;

/** What the _query item answers from: the statement, its parameter values and the table's column items. */
public class QueryContext {
  public ParsedStatement query;
  public List<RowValue> rowValues;
  public List<RSBItem> columnItems;
  /** The statement as the dialect writes it, paging included. */
  public String sql;

  public QueryContext(ParsedStatement query, List<RowValue> rowValues, List<RSBItem> columnItems) {
    this.query = query;
    this.rowValues = rowValues;
    this.columnItems = columnItems;
  }
}
