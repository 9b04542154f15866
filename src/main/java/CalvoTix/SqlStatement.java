/*
 * Base of the parsed statement tree. Subclasses supply toSql, and the shared helpers render the
 * WHERE chain and select-list expressions through a SqlDialect, which decides how names are quoted
 * and how literals are written.
 */
package CalvoTix;

import java.util.ArrayList;
import java.util.List;

/** A parsed statement. '?' markers are numbered from parameterIndex on (@1, @2, ...). */
public abstract class SqlStatement {
  public Token proc_tok;
  public String proc_name;
  public List<Parameter> parameters = new ArrayList<>();
  public int parameterIndex = 1;

  public String table;
  public List<Parameter> columns = new ArrayList<>();
  /**
   * Either a Comparison or an AndCondition tree of them, since conditionSql casts every non-AND
   * node to Comparison; null means the statement has no WHERE clause.
   */
  public Condition where;

  public abstract String toSql(SqlDialect dialect);

  /** Writes " WHERE ..." for the condition, if any. */
  protected void whereSql(StringBuilder sb, SqlDialect dialect) {
    if (where != null) {
      sb.append(" WHERE ");
      conditionSql(sb, where, dialect);
    }
  }

  /** A select-list expression as SQL text: a column, a function call or a literal. */
  protected static String exprSql(Object e, SqlDialect dialect) {
    // Literals go through the dialect, so string quotes are doubled, parameters become ? and nulls
    // become NULL.
    if (e instanceof ValueLiteral)
      return dialect.literal((ValueLiteral)e);
    if (!(e instanceof FormulaColumn))
      return ((Parameter)e).name.equals("*") ? "*" : dialect.quote(((Parameter)e).name);
    FormulaColumn f = (FormulaColumn)e;
    StringBuilder sb = new StringBuilder(f.functionName).append('(');
    // CAST is written as CAST(expr AS type): the second argument's text is the type name and is
    // emitted unquoted.
    if (f.functionName.equalsIgnoreCase("CAST"))
      return sb.append(exprSql(f.arguments.get(0), dialect)).append(" AS ").append(((ValueLiteral)f.arguments.get(1)).value).append(')').toString();
    for (int i = 0; i < f.arguments.size(); i++)
      sb.append(i > 0 ? ", " : "").append(exprSql(f.arguments.get(i), dialect));
    return sb.append(')').toString();
  }

  private static void conditionSql(StringBuilder sb, Condition c, SqlDialect dialect) {
    // AND trees are written left before right without parentheses, for example a = 1 AND b > 2.
    if (c instanceof AndCondition) {
      conditionSql(sb, ((AndCondition)c).left, dialect);
      sb.append(" AND ");
      conditionSql(sb, ((AndCondition)c).right, dialect);
    } else {
      Comparison cmp = (Comparison)c;
      sb.append(dialect.quote(cmp.column.name)).append(' ').append(cmp.operator).append(' ').append(dialect.literal(cmp.value));
    }
  }
}
