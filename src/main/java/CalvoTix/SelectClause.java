/*
 * Renders a SELECT statement as SQL text through a dialect: a TOP prefix for a positive limit, the
 * column expressions with their quoted aliases, the quoted table name, the WHERE part built by the
 * base class, and then the ORDER BY list.
 */
package CalvoTix;

import java.util.ArrayList;
import java.util.List;

/** SELECT columns [FROM table] [WHERE ...] [ORDER BY ...] [LIMIT n [OFFSET m]]; -1 means no limit or offset. */
public class SelectClause extends SqlStatement {
  public int limit = -1;
  public int offset = -1;
  public List<OrderByItem> orderBy = new ArrayList<>();

  @Override
  public String toSql(SqlDialect dialect) {
    StringBuilder sb = new StringBuilder("SELECT ");
    // A limit of 0 or -1 adds no TOP; for example, limit 10 gives "SELECT TOP 10 " before the
    // first column.
    if (limit > 0)
      sb.append("TOP ").append(limit).append(' ');
    for (int i = 0; i < columns.size(); i++) {
      Parameter p = columns.get(i);
      if (i > 0)
        sb.append(", ");
      sb.append(exprSql(p, dialect));
      if (p.alias != null && p.alias.length() > 0)
        sb.append(" AS ").append(dialect.quote(p.alias));
    }
    if (table != null)
      sb.append(" FROM ").append(dialect.quoteName(table));
    whereSql(sb, dialect);
    for (int i = 0; i < orderBy.size(); i++) {
      OrderByItem o = orderBy.get(i);
      // The first item brings the ORDER BY keyword, and later items a comma; any direction other
      // than Desc is written as ASC.
      sb.append(i == 0 ? " ORDER BY " : ", ").append(dialect.quote(o.column)).append(o.direction == SortDirection.Desc ? " DESC" : " ASC");
    }
    return sb.toString();
  }
}
