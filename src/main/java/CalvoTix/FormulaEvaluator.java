package CalvoTix;

import belvomex.facebook.RSBException;

/**
 * Evaluates a select-list formula for one row: column arguments take the row's values by name,
 * literals their text, nested formulas their own value.
 */
public class FormulaEvaluator {
  private final FormulaColumn column;
  private final FunctionProvider provider;
  private final String table;

  private FormulaEvaluator(FormulaColumn column, FunctionProvider provider, String table) {
    this.column = column;
    this.provider = provider;
    this.table = table;
  }

  /** table is the name column arguments may be prefixed with ("" for none). */
  public static FormulaEvaluator create(FormulaColumn column, FunctionProvider provider, String table) {
    return new FormulaEvaluator(column, provider, table);
  }

  /** The formula's value for the row (null: no row, so column arguments are null). */
  public String evaluate(TypedValue[] row) throws Exception {
    SqlFunction f = provider.findFunction(column);
    if (f == null)
      throw new RSBException("sql:function", "Unknown function " + column.functionName + ".");
    int n = (f instanceof CastFunction) ? 1 : column.arguments.size();
    String[] args = new String[n];
    for (int i = 0; i < n; i++)
      args[i] = argument(column.arguments.get(i), row);
    return f.call(args);
  }

  private String argument(Object arg, TypedValue[] row) throws Exception {
    if (arg instanceof ValueLiteral)
      return ((ValueLiteral)arg).value;
    if (arg instanceof FormulaColumn)
      return create((FormulaColumn)arg, provider, table).evaluate(row);
    String name = ((Parameter)arg).name;
    if (table.length() > 0 && name.regionMatches(true, 0, table + ".", 0, table.length() + 1))
      name = name.substring(table.length() + 1);
    if (row != null) {
      for (TypedValue v : row) {
        if (v.name.equalsIgnoreCase(name))
          return v.value;
      }
    }
    return null;
  }
}
