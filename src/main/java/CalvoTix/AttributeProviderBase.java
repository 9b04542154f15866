package CalvoTix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import belvomex.facebook.RSBException;

/**
 * The attributes of a _query item: table, limit (the rows the source must deliver: LIMIT plus
 * OFFSET; none when the driver filters or sorts the rows first), offset and query (the
 * statement's SQL text). Subclasses add their own.
 */
public abstract class AttributeProviderBase {
  public List<String> listAttrs() {
    return new ArrayList<>(Arrays.asList("table", "limit", "offset", "query"));
  }

  public String getAttr(String name, QueryContext ctx) throws RSBException {
    SqlStatement st = (ctx.query == null) ? null : ctx.query.getStatement();
    SelectClause select = (ctx.query == null) ? null : ctx.query.getSelect();
    if (name.equalsIgnoreCase("table"))
      return (st == null) ? "" : (st.table != null) ? st.table : st.proc_name;
    if (name.equalsIgnoreCase("limit"))
      return (select == null || select.limit <= 0 || select.where != null || !select.orderBy.isEmpty()) ? "" : String.valueOf(select.limit + Math.max(select.offset, 0));
    if (name.equalsIgnoreCase("offset"))
      return (select == null || select.offset <= 0) ? "" : String.valueOf(select.offset);
    if (name.equalsIgnoreCase("query"))
      return (ctx.sql == null) ? "" : ctx.sql;
    return "";
  }
}
