package CalvoTix;

import java.util.ArrayList;
import java.util.List;

/** INSERT INTO t (cols) VALUES (vals), UPDATE t SET col = val, ... [WHERE], DELETE FROM t [WHERE]. */
public class ModifyStatement extends SqlStatement {
  /** INSERT, UPDATE or DELETE. */
  public final String verb;
  /** The values of columns, in the same order. */
  public List<ValueLiteral> values = new ArrayList<>();

  public ModifyStatement(String verb) {
    this.verb = verb;
  }

  @Override
  public String toSql(SqlDialect dialect) {
    StringBuilder sb = new StringBuilder();
    if (verb.equals("INSERT")) {
      StringBuilder vals = new StringBuilder();
      sb.append("INSERT INTO ").append(dialect.quoteName(table)).append(" (");
      for (int i = 0; i < columns.size(); i++) {
        sb.append(i > 0 ? ", " : "").append(dialect.quote(columns.get(i).name));
        vals.append(i > 0 ? ", " : "").append(dialect.literal(values.get(i)));
      }
      return sb.append(") VALUES (").append(vals).append(")").toString();
    }
    if (verb.equals("UPDATE")) {
      sb.append("UPDATE ").append(dialect.quoteName(table)).append(" SET ");
      for (int i = 0; i < columns.size(); i++)
        sb.append(i > 0 ? ", " : "").append(dialect.quote(columns.get(i).name)).append(" = ").append(dialect.literal(values.get(i)));
    } else {
      sb.append("DELETE FROM ").append(dialect.quoteName(table));
    }
    whereSql(sb, dialect);
    return sb.toString();
  }
}
