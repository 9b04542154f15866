package CalvoTix;

/** A column of a statement: its name, the alias it is selected under, and its token. */
public class Parameter {
  public String name;
  public String alias;
  public Token token;
  public ColumnKind kind = ColumnKind.Column;

  public Parameter(String name, String alias, Token token) {
    this.name = name;
    this.alias = alias;
    this.token = token;
  }

  /** The name the result column carries. */
  public String label() {
    return (alias != null && alias.length() > 0) ? alias : name;
  }
}
