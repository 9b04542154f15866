/*
 * Executes a ParsedStatement against the connection's scripts and turns the items they push into
 * result sets. execute dispatches on the statement type. select, modify and call each build an
 * input item, run the script through runScript, and register the result on the connection. Values
 * for ? markers and procedure arguments come from the parameters list, which must be filled before
 * execute, because a missing marker value raises SQLException. The function registry is built on
 * first use and reused for select-list evaluation and aggregation.
 */
package CalvoTix;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import belvomex.facebook.RSBItem;

/**
 * Runs parsed statements on the table and procedure scripts. A SELECT runs the table script's
 * GET part with _input holding the WHERE equalities and _query the statement; the pushed items
 * are then filtered by the WHERE conditions on the columns they carry, sorted, aggregated, paged
 * and projected onto the select list. INSERT, UPDATE and DELETE run the POST, MERGE and DELETE
 * parts with the values in _input; CALL runs a procedure script with its inputs in order.
 * Results are schema items (@isschema) followed by rows keyed "0", "1", ... (FacebookResultSet).
 */
public class StatementEngine {
  public ParserContext parserContext;
  /** The values of the statement's parameters: @1, @2, ... or procedure input names. */
  public List<RowValue> parameters = new ArrayList<>();
  public ServerConnection connection;
  /**
   * Only read here, through isStoredProcedure; nothing in this class sets it.
   */
  boolean storedProcedure = false;
  /**
   * Built on the first call to functions() and kept for later statements run by this engine.
   */
  private FunctionRegistry functions;

  public StatementEngine(ServerConnection connection) {
    this.connection = connection;
  }

  /** Whether the statement was prepared with prepareCall. */
  public boolean isStoredProcedure() {
    return storedProcedure;
  }

  public ResultSetImpl execute(ParsedStatement parsed) throws Exception {
    // Results of any earlier statement are dropped, and the update count is reset to -1 (JDBC's
    // "no update count"), so a SELECT or CALL never reports a stale count.
    connection.clearResults();
    connection.setUpdateCount(-1);
    SqlStatement st = parsed.getStatement();
    if (st instanceof CallStatement)
      return call(parsed, (CallStatement)st);
    if (st instanceof SelectClause)
      return select(parsed, (SelectClause)st);
    // Any statement that is neither CALL nor SELECT is handled as INSERT, UPDATE or DELETE.
    return modify(parsed, (ModifyStatement)st);
  }

  private FunctionRegistry functions() throws Exception {
    if (functions == null) {
      functions = new FunctionRegistry(connection);
      // Aggregates are registered once, right after the registry is created, so both isAggregate
      // and findFunction see them.
      functions.registerAggregates();
    }
    return functions;
  }

  private String value(ValueLiteral v) throws SQLException {
    // Literal values are returned as written. A ? marker is resolved by its text (@1, @2, ...) in
    // parameters.
    if (!v.isParameter())
      return v.value;
    RowValue r = RowLookup.find(parameters, v.text);
    if (r == null)
      throw new SQLException("No value was given for parameter " + v.text + ".");
    // A parameter bound to SQL NULL yields null, which callers treat as "no value".
    return (r.value == null) ? null : r.value.toString();
  }

  private ResultSetImpl select(ParsedStatement parsed, SelectClause s) throws Exception {
    // A SELECT without a table has no script. In that case a plain column or * throws in the
    // column branch below, so only literals and functions can be selected.
    TableMetadata t = (s.table == null) ? null : connection.getScript(s.table, "RSD");
    List<Parameter> outs = new ArrayList<>();
    List<RSBItem> schema = new ArrayList<>();
    for (Parameter p : s.columns) {
      // * expands to every declared column, in declaration order, under the script's own name.
      if (p.name.equals("*") && t != null) {
        for (RSBItem c : t.info.columns) {
          outs.add(new Parameter(c.getAttr("name"), "", p.token));
          schema.add(schemaItem(c, c.getAttr("name"), t));
        }
      } else if (p instanceof FormulaColumn) {
        // A function column has no script column behind it, so its schema type comes from the
        // function's resultType.
        SqlFunction f = functions().findFunction((FormulaColumn)p);
        if (f == null)
          throw new SQLException("Unknown function " + ((FormulaColumn)p).functionName + ".");
        ParameterItem item = new ParameterItem();
        item.setAttr("ColumnName", p.label());
        item.setAttr("DataType", f.resultType());
        outs.add(p);
        schema.add(schemaItem(item, p.label(), t));
      } else {
        // The column is looked up ignoring case. The output keeps the script's spelling of the
        // name together with the user's alias.
        RSBItem c = (t == null) ? null : t.column(p.name);
        if (c == null)
          throw new SQLException("Column '" + p.name + "' does not exist" + (t == null ? "." : " in table '" + t.getTableName() + "'."));
        outs.add(new Parameter(c.getAttr("name"), p.alias, p.token));
        schema.add(schemaItem(c, p.label(), t));
      }
    }

    List<TypedValue[]> rows = new ArrayList<>();
    if (t == null) {
      // A single null row makes literals and functions evaluate exactly once; for example, SELECT
      // 1 yields one row.
      rows.add(null);
    } else {
      QueryContext qc = new QueryContext(parsed, parameters, t.info.columns);
      // The script also receives the statement as SQL text produced by SqlServerDialect.
      qc.sql = new SqlServerDialect().toPagedSql(parsed);
      // Only WHERE equalities reach the script as inputs. The pushed rows are then filtered again
      // by the full WHERE clause below.
      List<RSBItem> pushed = connection.runScript(t, "GET", inputs(s.where, t), new QueryItem(new FacebookQueryAttributes(), qc));
      for (RSBItem item : pushed) {
        // Rows are built from the declared columns only, so any attributes the script pushes
        // beyond them are dropped.
        TypedValue[] row = new TypedValue[t.info.columns.size()];
        for (int i = 0; i < row.length; i++) {
          String name = t.info.columns.get(i).getAttr("name");
          row[i] = new TypedValue(name, item.getAttr(name));
        }
        if (matches(row, s.where))
          rows.add(row);
      }
      // Sorting comes before paging and aggregation, so OFFSET and LIMIT take rows in ORDER BY
      // order.
      sort(rows, s.orderBy);
    }

    List<RSBItem> items = new ArrayList<>(schema);
    // If any output is an aggregate, the result collapses into one row and OFFSET/LIMIT are not
    // applied.
    if (isAggregate(outs)) {
      items.add(aggregateRow(outs, rows));
    } else {
      // The offset is clamped to 0..rows.size(), and a limit of 0 or less means no limit. For
      // example, with 10 rows, OFFSET 8 LIMIT 5 gives from 8 and to min(10, 13) = 10, so two rows.
      int from = Math.min(Math.max(s.offset, 0), rows.size());
      int to = (s.limit > 0) ? Math.min(rows.size(), from + s.limit) : rows.size();
      for (TypedValue[] row : rows.subList(from, to)) {
        ParameterItem item = new ParameterItem();
        for (int i = 0; i < outs.size(); i++) {
          // Row attributes are keyed by output position ("0", "1", ...) rather than by name. A
          // null value leaves its key absent.
          String v = (outs.get(i) instanceof FormulaColumn)
              ? FormulaEvaluator.create((FormulaColumn)outs.get(i), functions(), "").evaluate(row)
              : find(row, outs.get(i).name);
          if (v != null)
            item.setAttr(String.valueOf(i), v);
        }
        items.add(item);
      }
    }
    FacebookResultSet rs = new FacebookResultSet(items, parsed, connection);
    connection.setResults(rs, null);
    return rs;
  }

  private boolean isAggregate(List<Parameter> outs) throws Exception {
    for (Parameter p : outs) {
      if (p instanceof FormulaColumn && functions().isAggregate((FormulaColumn)p))
        return true;
    }
    return false;
  }

  /** One row: aggregates over all rows' values of their argument, other columns from the first row. */
  private RSBItem aggregateRow(List<Parameter> outs, List<TypedValue[]> rows) throws Exception {
    ParameterItem item = new ParameterItem();
    // With no rows, first is null, so plain columns come out absent and each aggregate gets an
    // empty array.
    TypedValue[] first = rows.isEmpty() ? null : rows.get(0);
    for (int i = 0; i < outs.size(); i++) {
      Parameter p = outs.get(i);
      String v;
      if (p instanceof FormulaColumn && functions().isAggregate((FormulaColumn)p)) {
        FormulaColumn f = (FormulaColumn)p;
        // Only the first argument feeds the aggregate. A missing argument or * passes the text *
        // once per row, so the function still receives one value per row.
        Object arg = f.arguments.isEmpty() ? null : f.arguments.get(0);
        String[] values = new String[rows.size()];
        for (int r = 0; r < values.length; r++) {
          if (arg instanceof FormulaColumn)
            values[r] = FormulaEvaluator.create((FormulaColumn)arg, functions(), "").evaluate(rows.get(r));
          else if (arg instanceof ValueLiteral)
            values[r] = ((ValueLiteral)arg).value;
          else
            values[r] = (arg == null || ((Parameter)arg).name.equals("*")) ? "*" : find(rows.get(r), ((Parameter)arg).name);
        }
        // Unknown functions were already rejected while the select list was built, so findFunction
        // returns this one.
        v = functions().findFunction(f).call(values);
      } else if (p instanceof FormulaColumn) {
        v = FormulaEvaluator.create((FormulaColumn)p, functions(), "").evaluate(first);
      } else {
        v = find(first, p.name);
      }
      if (v != null)
        item.setAttr(String.valueOf(i), v);
    }
    return item;
  }

  /**
   * Maps a column's script attributes onto the result-set schema keys. ColumnName must already be
   * on the item (TableMetadata and itemsOf copy the name into it). DataType falls back to xs:type
   * when the item has none; function columns set DataType directly.
   */
  private static ParameterItem schemaItem(RSBItem column, String label, TableMetadata t) throws Exception {
    ParameterItem s = new ParameterItem();
    s.setAttr("@isschema", "true");
    s.setAttr("ColumnName", column.getAttr("ColumnName"));
    s.setAttr("ColumnLabel", label);
    s.setAttr("DataType", column.getAttr("DataType") != null ? column.getAttr("DataType") : column.getAttr("xs:type"));
    s.setAttr("ColumnSize", column.getAttr("columnsize"));
    s.setAttr("IsKey", column.getAttr("key"));
    s.setAttr("IsReadOnly", column.getAttr("readonly"));
    s.setAttr("IsRequired", column.getAttr("required"));
    s.setAttr("Description", column.getAttr("desc"));
    s.setAttr("BaseTableName", t == null ? "" : t.getTableName());
    return s;
  }

  /**
   * The name match ignores case. A null row (no table, or no rows for an aggregate) gives null.
   */
  private static String find(TypedValue[] row, String name) {
    if (row != null) {
      for (TypedValue v : row) {
        if (v.name.equalsIgnoreCase(name))
          return v.value;
      }
    }
    return null;
  }

  /** The _input item: each column = value of the WHERE clause, under the column's own name. */
  private ParameterItem inputs(Condition where, TableMetadata t) throws Exception {
    // Only = comparisons whose value is not null are kept. A name that is not among the declared
    // columns is passed as written.
    ParameterItem input = new ParameterItem();
    List<Comparison> list = new ArrayList<>();
    comparisons(where, list);
    for (Comparison c : list) {
      if (c.operator.equals("=") && value(c.value) != null)
        input.setAttr(t.column(c.column.name) != null ? t.column(c.column.name).getAttr("name") : c.column.name, value(c.value));
    }
    return input;
  }

  /**
   * Flattens an AND tree into its comparisons, left before right; a null condition adds nothing.
   * StatementBase uses this too.
   */
  static void comparisons(Condition c, List<Comparison> list) {
    if (c instanceof AndCondition) {
      comparisons(((AndCondition)c).left, list);
      comparisons(((AndCondition)c).right, list);
    } else if (c != null) {
      list.add((Comparison)c);
    }
  }

  /**
   * The row meets every comparison. A row without a value for an equality passes: that value was
   * the script's input (e.g. Target) and so the script's to apply.
   */
  private boolean matches(TypedValue[] row, Condition where) throws SQLException {
    List<Comparison> list = new ArrayList<>();
    comparisons(where, list);
    for (Comparison c : list) {
      String v = find(row, c.column.name);
      String w = value(c.value);
      if (v == null && c.operator.equals("="))
        continue;
      // For every other operator, a missing row value or a NULL parameter fails the row.
      if (v == null || w == null)
        return false;
      if (c.operator.equals("LIKE")) {
        // The LIKE text becomes a regex: the text is quoted, and each % or _ breaks out of the
        // quote as .* or . respectively. For example, ab% becomes \Qab\E.*\Q\E, which must match
        // the whole value, ignoring case.
        String regex = Pattern.quote(w).replace("%", "\\E.*\\Q").replace("_", "\\E.\\Q");
        if (!Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(v).matches())
          return false;
        continue;
      }
      int cmp = compare(v, w);
      boolean ok;
      switch (c.operator) {
        case "=": ok = cmp == 0; break;
        case "<": ok = cmp < 0; break;
        case "<=": ok = cmp <= 0; break;
        case ">": ok = cmp > 0; break;
        case ">=": ok = cmp >= 0; break;
        // Every other operator, such as <> or !=, is treated as not-equal.
        default: ok = cmp != 0;
      }
      if (!ok)
        return false;
    }
    return true;
  }

  /** Numbers compare by value, other text ignoring case; null sorts first. */
  private static int compare(String a, String b) {
    if (a == null || b == null)
      return (a == null) ? ((b == null) ? 0 : -1) : 1;
    try {
      // The comparison is numeric only when both sides parse as numbers. For example, 10 vs 9
      // gives 1 here, where text order would give -1. If either side fails to parse, both are
      // compared as text.
      return new BigDecimal(a.trim()).compareTo(new BigDecimal(b.trim()));
    } catch (NumberFormatException e) {
      return a.compareToIgnoreCase(b);
    }
  }

  private static void sort(List<TypedValue[]> rows, List<OrderByItem> orderBy) {
    if (orderBy.isEmpty())
      return;
    // Collections.sort is stable, so rows that are equal on every key keep the order the script
    // pushed them in.
    Collections.sort(rows, (x, y) -> {
      for (OrderByItem o : orderBy) {
        // Keys are looked up by the ORDER BY text. A name that matches no row value sorts as null
        // everywhere and leaves the order unchanged.
        int c = compare(find(x, o.column), find(y, o.column));
        if (c != 0)
          return (o.direction == SortDirection.Desc) ? -c : c;
      }
      return 0;
    });
  }

  private ResultSetImpl modify(ParsedStatement parsed, ModifyStatement m) throws Exception {
    TableMetadata t = connection.getScript(m.table, "RSD");
    // WHERE equalities seed the input (for example the key of an UPDATE or DELETE), and the
    // statement's column values are added after them.
    ParameterItem input = inputs(m.where, t);
    for (int i = 0; i < m.columns.size(); i++) {
      // columns and values are paired by index. Each target column must be declared; its value is
      // stored under the declared spelling, and a NULL value is left out.
      RSBItem c = t.column(m.columns.get(i).name);
      if (c == null)
        throw new SQLException("Column '" + m.columns.get(i).name + "' does not exist in table '" + t.getTableName() + "'.");
      String v = value(m.values.get(i));
      if (v != null)
        input.setAttr(c.getAttr("name"), v);
    }
    String method = m.verb.equals("INSERT") ? "POST" : m.verb.equals("UPDATE") ? "MERGE" : "DELETE";
    QueryContext qc = new QueryContext(parsed, parameters, t.info.columns);
    List<RSBItem> pushed = connection.runScript(t, method, input, new QueryItem(new FacebookQueryAttributes(), qc));
    // The update count is the number of pushed items but at least 1, so a script that pushes
    // nothing still reports one affected row.
    UpdateResult rs = new UpdateResult(itemsOf(pushed, new ArrayList<>(), t.getTableName()), parsed, connection, Math.max(pushed.size(), 1));
    connection.setUpdateCount(rs.updateCount);
    connection.setResults(null, rs);
    return rs;
  }

  private ResultSetImpl call(ParsedStatement parsed, CallStatement c) throws Exception {
    // Procedures are looked up as RSB scripts, while tables use RSD.
    TableMetadata t = connection.getScript(c.proc_name, "RSB");
    ParameterItem input = new ParameterItem();
    // Positional arguments map to the declared inputs in order, and each value is found by the
    // argument's name in parameters. An argument beyond the declared inputs throws, and a NULL
    // argument is left out.
    for (int i = 0; i < c.parameters.size(); i++) {
      RowValue v = RowLookup.find(parameters, c.parameters.get(i).name);
      if (i >= t.info.inputs.size())
        throw new SQLException("Procedure '" + t.getTableName() + "' takes " + t.info.inputs.size() + " parameters.");
      if (v != null && v.value != null)
        input.setAttr(t.info.inputs.get(i).getAttr("name"), v.value.toString());
    }
    // Values whose names lack @ are named inputs rather than markers. They are passed under their
    // own names after the positional ones.
    for (RowValue v : parameters) {
      if (!v.name.startsWith("@") && v.value != null)
        input.setAttr(v.name, v.value.toString());
    }
    QueryContext qc = new QueryContext(parsed, parameters, t.info.columns);
    List<RSBItem> pushed = connection.runScript(t, "GET", input, new QueryItem(new FacebookQueryAttributes(), qc));
    FacebookResultSet rs = new FacebookResultSet(itemsOf(pushed, t.info.outputs, t.getTableName()), parsed, connection);
    connection.setResults(rs, null);
    return rs;
  }

  /** Schema items for the declared columns (or, without any, for the pushed items' attributes), then the rows. */
  private static List<RSBItem> itemsOf(List<RSBItem> pushed, List<RSBItem> declared, String table) throws Exception {
    List<String> names = new ArrayList<>();
    List<RSBItem> items = new ArrayList<>();
    for (RSBItem d : declared) {
      names.add(d.getAttr("name"));
      // ColumnName is written onto the declared item itself, because schemaItem reads it from
      // there.
      d.setAttr("ColumnName", d.getAttr("name"));
      items.add(schemaItem(d, d.getAttr("name"), null));
    }
    // Without declared outputs, the columns are all attribute names of the pushed items in
    // first-seen order, skipping names already listed.
    if (declared.isEmpty()) {
      for (RSBItem p : pushed) {
        for (String n : p.listAttrs()) {
          if (!RowLookup.contains(n, names)) {
            names.add(n);
            ParameterItem c = new ParameterItem();
            c.setAttr("ColumnName", n);
            items.add(schemaItem(c, n, null));
          }
        }
      }
    }
    // Each row is keyed by column position, matching the schema order; an attribute a pushed item
    // lacks is simply absent.
    for (RSBItem p : pushed) {
      ParameterItem row = new ParameterItem();
      for (int i = 0; i < names.size(); i++) {
        if (p.getAttr(names.get(i)) != null)
          row.setAttr(String.valueOf(i), p.getAttr(names.get(i)));
      }
      items.add(row);
    }
    return items;
  }
}
