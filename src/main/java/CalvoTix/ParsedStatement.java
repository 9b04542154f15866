/*
 * Turns SQL text into a statement tree by recursive descent over a TokenStream. parse strips the
 * JDBC escape braces and one trailing semicolon, picks a branch from the first token, and rejects
 * any tokens left over. Each "?" placeholder is numbered through the statement's own
 * parameterIndex counter as value() meets it, so the numbering follows the order of the text. The
 * helpers accept, expect, name and number each consume one token or raise a positioned error
 * through ts.error.
 */
package CalvoTix;

import java.util.Vector;

/**
 * A statement parsed into the AST: SELECT, INSERT, UPDATE, DELETE, or CALL/EXEC of a procedure
 * (also in the JDBC escape form {CALL proc(?)}).
 */
public class ParsedStatement {
  private final String sql;
  private final SqlStatement statement;

  private ParsedStatement(String sql, SqlStatement statement) {
    this.sql = sql;
    this.statement = statement;
  }

  public static ParsedStatement parse(String sql) throws Exception {
    // Null or blank text fails before tokenizing, with an error raised from an empty stream.
    if (sql == null || sql.trim().length() == 0)
      throw new TokenStream("").error("The statement is empty.");
    String text = sql.trim();
    // Braces are stripped only as a pair, so "{CALL p(?)}" becomes "CALL p(?)".
    if (text.startsWith("{") && text.endsWith("}"))
      text = text.substring(1, text.length() - 1).trim();
    if (text.endsWith(";"))
      text = text.substring(0, text.length() - 1);
    TokenStream ts = new TokenStream(text);
    Token verb = ts.next();
    SqlStatement st;
    if (verb.equals("SELECT")) {
      st = parseSelect(ts);
    } else if (verb.equals("INSERT")) {
      st = parseInsert(ts);
    } else if (verb.equals("UPDATE")) {
      st = parseUpdate(ts);
    } else if (verb.equals("DELETE")) {
      // DELETE is parsed inline: an optional FROM, the table, then an optional WHERE.
      st = new ModifyStatement("DELETE");
      if (ts.peek().equals("FROM"))
        ts.next();
      st.table = name(ts, "table name");
      st.where = parseWhere(ts, st);
    } else if (verb.equals("CALL") || verb.equals("EXEC") || verb.equals("EXECUTE")) {
      // Returns at once, so the leftover-token check below never runs for calls; CallStatement
      // reads the rest of the stream itself.
      return new ParsedStatement(sql, new CallStatement(ts));
    } else {
      throw ts.error("Unsupported statement: '" + verb.text + "'.");
    }
    // Any token left over counts as unsupported syntax; for example, "SELECT a FROM t GROUP BY a"
    // stops at GROUP.
    if (!ts.isFinished())
      throw ts.error("Syntax error near: '" + ts.peek().text + "'.");
    return new ParsedStatement(sql, st);
  }

  /** Parses for statements the engine takes as they are (procedure calls, ParseSql=false); the AST is the same. */
  public static ParsedStatement parseRaw(String sql) throws Exception {
    return parse(sql);
  }

  public String getSql() {
    return sql;
  }

  public SqlStatement getStatement() {
    return statement;
  }

  public SelectClause getSelect() {
    return (statement instanceof SelectClause) ? (SelectClause)statement : null;
  }

  /** The statement when it yields rows: a SELECT or a procedure call. */
  public SqlStatement getQuery() {
    return (statement instanceof CallStatement) ? statement : getSelect();
  }

  public String toSql(SqlDialect dialect) {
    return statement.toSql(dialect);
  }

  private static SelectClause parseSelect(TokenStream ts) throws Exception {
    SelectClause s = new SelectClause();
    // TOP n sets the same limit as LIMIT n; if both appear, the later LIMIT wins.
    if (ts.peek().equals("TOP")) {
      ts.next();
      s.limit = number(ts);
    }
    do {
      // A star column takes no alias, because continue goes straight to the comma test of the
      // do-while.
      if (ts.peek().equals("*")) {
        s.columns.add(new Parameter("*", "", ts.next()));
        continue;
      }
      Object e = expression(ts, s);
      // Literals are refused as columns, so "SELECT 1" fails here.
      if (!(e instanceof Parameter))
        throw ts.error("Expected a column or function but found: '" + ((ValueLiteral)e).text + "'.");
      Parameter p = (Parameter)e;
      if (ts.peek().equals("AS")) {
        ts.next();
        p.alias = name(ts, "alias");
      } else if (ts.peek().isName() && !ts.peek().equals("FROM")) {
        p.alias = ts.next().text;
      }
      s.columns.add(p);
    } while (accept(ts, ","));
    // FROM is optional; without it the table stays unset.
    if (accept(ts, "FROM"))
      s.table = name(ts, "table name");
    s.where = parseWhere(ts, s);
    if (accept(ts, "ORDER")) {
      expect(ts, "BY");
      do {
        // ORDER BY takes plain column names only, sorted ascending unless DESC follows.
        String col = name(ts, "column name");
        SortDirection dir = SortDirection.Asc;
        if (accept(ts, "DESC"))
          dir = SortDirection.Desc;
        else
          accept(ts, "ASC");
        s.orderBy.add(new OrderByItem(col, dir));
      } while (accept(ts, ","));
    }
    // LIMIT must come before OFFSET. In the reverse order, the trailing LIMIT is left over for
    // parse to reject.
    if (accept(ts, "LIMIT"))
      s.limit = number(ts);
    if (accept(ts, "OFFSET"))
      s.offset = number(ts);
    return s;
  }

  private static ModifyStatement parseInsert(TokenStream ts) throws Exception {
    ModifyStatement m = new ModifyStatement("INSERT");
    expect(ts, "INTO");
    m.table = name(ts, "table name");
    expect(ts, "(");
    do {
      // The token is peeked before name consumes it, so the Parameter keeps the column's position.
      Token t = ts.peek();
      m.columns.add(new Parameter(name(ts, "column name"), "", t));
    } while (accept(ts, ","));
    expect(ts, ")");
    expect(ts, "VALUES");
    expect(ts, "(");
    do {
      m.values.add(value(ts, m));
    } while (accept(ts, ","));
    expect(ts, ")");
    // Checked only after both lists parse: "(a, b) VALUES (1)" fails here.
    if (m.values.size() != m.columns.size())
      throw ts.error("The number of values does not match the number of columns.");
    return m;
  }

  private static ModifyStatement parseUpdate(TokenStream ts) throws Exception {
    ModifyStatement m = new ModifyStatement("UPDATE");
    m.table = name(ts, "table name");
    expect(ts, "SET");
    do {
      Token t = ts.peek();
      m.columns.add(new Parameter(name(ts, "column name"), "", t));
      expect(ts, "=");
      m.values.add(value(ts, m));
    } while (accept(ts, ","));
    m.where = parseWhere(ts, m);
    return m;
  }

  private static Condition parseWhere(TokenStream ts, SqlStatement st) throws Exception {
    if (!accept(ts, "WHERE"))
      return null;
    Condition c = comparison(ts, st);
    // Only AND is known, and it nests to the left: a AND b AND c gives And(And(a, b), c).
    while (accept(ts, "AND"))
      c = new AndCondition(c, comparison(ts, st));
    return c;
  }

  private static Comparison comparison(TokenStream ts, SqlStatement st) throws Exception {
    Token t = ts.peek();
    Parameter col = new Parameter(name(ts, "column name"), "", t);
    Token op = ts.next();
    if (!(op.equals("=") || op.equals("<>") || op.equals("!=") || op.equals("<") || op.equals("<=")
        || op.equals(">") || op.equals(">=") || op.equals("LIKE")))
      throw ts.error("Expected a comparison operator but found: '" + op.text + "'.");
    // The left side must be a column and the right side a value, so column-to-column tests fail.
    // The operator is upper-cased, so like is stored as LIKE.
    return new Comparison(col, op.text.toUpperCase(), value(ts, st));
  }

  /** A column, a function call, CAST(x AS type[(p[,s])]) or a literal. */
  private static Object expression(TokenStream ts, SqlStatement st) throws Exception {
    Token t = ts.peek();
    if (!t.isName())
      return value(ts, st);
    ts.next();
    // A quoted identifier is always a column, even when "(" follows it.
    if (t.type == TokenType.QuotedIdentifier || !ts.peek().equals("("))
      return new Parameter(t.text, "", t);
    ts.next();
    String fn = t.text.toUpperCase();
    Vector<Object> args = new Vector<>();
    // CAST yields four arguments: the operand, the type name as text, then precision and scale,
    // both defaulting to 0. For example, CAST(x AS DECIMAL(10,2)) gives x, DECIMAL, 10, 2.
    if (fn.equals("CAST")) {
      args.add(expression(ts, st));
      expect(ts, "AS");
      args.add(new ValueLiteral(name(ts, "data type"), ValueType.Str));
      String precision = "0", scale = "0";
      if (accept(ts, "(")) {
        precision = String.valueOf(number(ts));
        if (accept(ts, ","))
          scale = String.valueOf(number(ts));
        expect(ts, ")");
      }
      args.add(new ValueLiteral(precision, ValueType.Number));
      args.add(new ValueLiteral(scale, ValueType.Number));
    } else if (!ts.peek().equals(")")) {
      // COUNT(DISTINCT x) becomes the function COUNT_DISTINCT with argument x.
      if (fn.equals("COUNT") && accept(ts, "DISTINCT"))
        fn = "COUNT_DISTINCT";
      do {
        if (ts.peek().equals("*"))
          args.add(new Parameter("*", "", ts.next()));
        else
          args.add(expression(ts, st));
      } while (accept(ts, ","));
    }
    expect(ts, ")");
    return new FormulaColumn(fn, args, "", t);
  }

  private static ValueLiteral value(TokenStream ts, SqlStatement st) throws Exception {
    Token t = ts.next();
    if (t.type == TokenType.Str)
      return new ValueLiteral(t.text, ValueType.Str);
    if (t.type == TokenType.Number)
      return new ValueLiteral(t.text, ValueType.Number);
    // A minus joins only a following number token: "- 5" gives -5.
    if (t.equals("-") && ts.peek().type == TokenType.Number)
      return new ValueLiteral("-" + ts.next().text, ValueType.Number);
    // The counter is read and then incremented, so the placeholders of one statement get
    // consecutive numbers in text order.
    if (t.equals(Token.QUESTION_MARK))
      return new ValueLiteral("@" + st.parameterIndex++, ValueType.Parameter);
    if (t.equals("NULL"))
      return new ValueLiteral(null, ValueType.Null);
    // TRUE and FALSE become the lowercase text literals "true" and "false", not booleans.
    if (t.equals("TRUE") || t.equals("FALSE"))
      return new ValueLiteral(t.text.toLowerCase(), ValueType.Str);
    throw ts.error("Expected a value but found: '" + (t.isEnd() ? "end of statement" : t.text) + "'.");
  }

  private static String name(TokenStream ts, String what) throws Exception {
    Token t = ts.next();
    if (!t.isName())
      throw ts.error("Expected " + what + " but found: '" + (t.isEnd() ? "end of statement" : t.text) + "'.");
    return t.text;
  }

  private static int number(TokenStream ts) throws Exception {
    Token t = ts.next();
    if (t.type != TokenType.Number)
      throw ts.error("Expected a number but found: '" + t.text + "'.");
    return Integer.parseInt(t.text);
  }

  private static boolean accept(TokenStream ts, String s) {
    if (ts.peek().equals(s)) {
      ts.next();
      return true;
    }
    return false;
  }

  private static void expect(TokenStream ts, String s) throws Exception {
    // At end of input the message says "end of statement" instead of showing the peeked token's
    // text.
    if (!accept(ts, s))
      throw ts.error("Expected '" + s + "' but found: '" + (ts.isFinished() ? "end of statement" : ts.peek().text) + "'.");
  }
}
