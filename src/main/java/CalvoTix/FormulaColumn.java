package CalvoTix;

import java.util.Vector;

/** A function call in the select list; its arguments are Parameters (columns, formulas) or ValueLiterals. */
public class FormulaColumn extends Parameter {
  public String functionName;
  public Vector<Object> arguments;

  public FormulaColumn(String functionName, Vector<Object> arguments, String alias, Token token) {
    super(functionName, alias, token);
    this.functionName = functionName;
    this.arguments = arguments;
    this.kind = ColumnKind.Formula;
  }
}
