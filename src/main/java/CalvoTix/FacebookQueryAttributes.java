/*
 * Supplies query-derived attribute values on top of the base provider. getAttr asks
 * getFacebookAttr first; that method matches the attribute name and either walks the WHERE tree
 * for a time bound or builds a comma-separated field list from the read columns. Each bound helper
 * recurses through AND nodes into a shared StringBuilder and stops once it holds a value, so the
 * first matching comparison wins. Any name it does not produce, or an empty result, falls through
 * to the base class.
 */
package CalvoTix;

import java.util.List;
import java.util.Vector;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBItem;

public class FacebookQueryAttributes extends AttributeProviderBase {
	/**
	 * These names are matched case-insensitively in getFacebookAttr and are added to the names
	 * reported by listAttrs.
	 */
	private static String startCreatedTime = "FBStartCreatedTime";
	private static String endCreatedTime = "FBEndCreatedTime";
	private static String startUpdatedTime = "FBStartUpdatedTime";
	private static String endUpdatedTime = "FBEndUpdatedTime";
    private static String startEventTime = "FBStartEventTime";
    private static String endEventTime = "FBEndEventTime";
	private static String select = "FBSelect";

	@Override
	public List<String> listAttrs() {
		// The extra names are appended after whatever the base provider lists.
		List<String> attrs = super.listAttrs();
		attrs.add(startUpdatedTime);
		attrs.add(endUpdatedTime);
		attrs.add(startCreatedTime);
		attrs.add(endCreatedTime);
        attrs.add(startEventTime);
        attrs.add(endEventTime);
		attrs.add(select);
		return attrs;
	}

	@Override
	public String getAttr(String connectorName, QueryContext starId) throws RSBException {
		// An empty string counts as no value, so a recognised name whose bound is absent from the
		// query still goes to the base provider. For example, FBStartCreatedTime with no
		// createdtime comparison gives "" here and the base answer is returned.
		String value = getFacebookAttr(connectorName, starId);
		if (value == null || value.length() <= 0)
			value = super.getAttr(connectorName, starId);
		return value;
	}

	private String getFacebookAttr(String attrName, QueryContext queryContext) throws RSBException {
		if (attrName.equalsIgnoreCase(startUpdatedTime)) {
			StringBuilder stDateSb = new StringBuilder();
			// Without a query, a statement or a WHERE clause the builder stays empty and "" is
			// returned.
			if (queryContext.query != null && queryContext.query.getStatement() != null && queryContext.query.getStatement().where != null)
				appendUpdatedLowerBound(queryContext.query.getStatement().where, stDateSb, queryContext.rowValues);
			return stDateSb.toString();
		}

		if (attrName.equalsIgnoreCase(endUpdatedTime)) {
			StringBuilder etDateSb = new StringBuilder();
			if (queryContext.query != null && queryContext.query.getStatement() != null && queryContext.query.getStatement().where != null)
				appendUpdatedUpperBound(queryContext.query.getStatement().where, etDateSb, queryContext.rowValues);
			return etDateSb.toString();
		}

		if (attrName.equalsIgnoreCase(startCreatedTime)) {
			StringBuilder stDateSb = new StringBuilder();
			if (queryContext.query != null && queryContext.query.getStatement() != null && queryContext.query.getStatement().where != null)
				appendCreatedLowerBound(queryContext.query.getStatement().where, stDateSb, queryContext.rowValues);
			return stDateSb.toString();
		}

		if (attrName.equalsIgnoreCase(endCreatedTime)) {
			StringBuilder etDateSb = new StringBuilder();
			if (queryContext.query != null && queryContext.query.getStatement() != null && queryContext.query.getStatement().where != null)
				appendCreatedUpperBound(queryContext.query.getStatement().where, etDateSb, queryContext.rowValues);
			return etDateSb.toString();
		}

        // For event times the lower bound may come from either a starttime or an endtime
        // comparison; see appendStartTimeBounds.
        if (attrName.equalsIgnoreCase(startEventTime)) {
            StringBuilder etDateSb = new StringBuilder();
            if (queryContext.query != null && queryContext.query.getStatement() != null && queryContext.query.getStatement().where != null)
                appendStartTimeBounds(queryContext.query.getStatement().where, etDateSb, queryContext.rowValues);
            return etDateSb.toString();
        }

        if (attrName.equalsIgnoreCase(endEventTime)) {
            StringBuilder etDateSb = new StringBuilder();
            if (queryContext.query != null && queryContext.query.getStatement() != null && queryContext.query.getStatement().where != null)
                appendEndTimeBounds(queryContext.query.getStatement().where, etDateSb, queryContext.rowValues);
            return etDateSb.toString();
        }

		if (attrName.equalsIgnoreCase(select)) {
			// The select list is resolved against the column item metadata, which carries each
			// column's ColumnName and other:selectname.
			List<RSBItem> items = queryContext.columnItems;
			StringBuilder selectListSb = new StringBuilder();
			if (queryContext.query != null && queryContext.query.getStatement() != null && queryContext.query.getStatement().columns != null)
				appendSelectNames(selectListSb, queryContext.query.getStatement(), items);
			return selectListSb.toString();
		}

		// Unrecognised names return "" rather than null, so getAttr falls back to the base
		// provider.
		return "";
	}

	/** The fields of every column the statement reads: select list, function arguments, WHERE and ORDER BY. */
	private static void appendSelectNames(StringBuilder selectListSb, SqlStatement statement, List<RSBItem> items)
			throws RSBException {
		List<Parameter> params = statement.columns;
		Vector<String> selectedNames = new Vector<String>();
		boolean bAll = false;
		for (Parameter parameter : params) {
			// A single "*" anywhere in the select list switches to taking every item's select name
			// and ignores the other columns.
			if (parameter.name.equals("*")) {
				bAll = true;
				break;
			}
		}
		if (bAll) {
			for (RSBItem item : items) {
				// Items with no select name are skipped, and duplicates are dropped, keeping the
				// order of the items.
				if (!StringHelper.isNullOrEmpty(item.getAttr("other:selectname")) && !selectedNames.contains(item.getAttr("other:selectname")))
					selectedNames.add(item.getAttr("other:selectname"));
			}
		} else {
			Vector<Parameter> selectedColumns = new Vector<Parameter>();
			// The columns to inspect start as the select list, then the WHERE comparison columns
			// and the ORDER BY columns are appended.
			Vector<Parameter> readColumns = new Vector<Parameter>(params);
			List<Comparison> where = new Vector<Comparison>();
			StatementEngine.comparisons(statement.where, where);
			for (Comparison c : where)
				readColumns.add(c.column);
			for (int io = 0; statement instanceof SelectClause && io < ((SelectClause) statement).orderBy.size(); io++)
				readColumns.add(new Parameter(((SelectClause) statement).orderBy.get(io).column, "", null));
			// The size is read again on each pass, so formula arguments appended inside the loop
			// are visited too; nested formulas therefore expand to their innermost columns.
			for (int ip = 0; ip < readColumns.size(); ip++) {
				Parameter parameter = readColumns.elementAt(ip);
				// Only plain columns are collected; formulas contribute just their Parameter
				// arguments, and other kinds are ignored.
				if (parameter.kind == ColumnKind.Column) {
					selectedColumns.add(parameter);
				}
				if (parameter.kind == ColumnKind.Formula) {
					FormulaColumn fc = (FormulaColumn)parameter;
					int cc = fc.arguments.size();
					for (int i1 = 0; i1 < cc; i1++) {
						if (fc.arguments.elementAt(i1) instanceof Parameter)
							readColumns.add((Parameter)fc.arguments.elementAt(i1));
					}
				}
			}
			int columnCount = selectedColumns.size();
			for (int ic = 0; ic < columnCount; ic++) {
				Parameter column = selectedColumns.elementAt(ic);

				for (RSBItem item : items) {
					// Column names are compared in lower case. If the first matching item's select
					// name is already taken, the search continues to later items; after one name
					// is added it stops, so each column adds at most one name.
					if (item.getAttr("ColumnName").toLowerCase().equals(column.name.toLowerCase())
							&& !StringHelper.isNullOrEmpty(item.getAttr("other:selectname"))
							&& !selectedNames.contains(item.getAttr("other:selectname"))) {
						selectedNames.add(item.getAttr("other:selectname"));
						break;
					}
				}
			}
		}
		int i = 0;
		int cc = selectedNames.size();
		// Names are joined with ", ", for example id and name become "id, name".
		while (i < cc) {
			String name = selectedNames.elementAt(i);
			if (selectListSb.length() > 0)
				selectListSb.append(", ");
			selectListSb.append(name);
			i++;
		}
	}

    private static void appendUpdatedLowerBound(Condition cond, StringBuilder sb,
                                                List<RowValue> rowValues) {
        // Once a value has been written, later comparisons are ignored, so the leftmost match in
        // the AND tree wins. For updatedtime >= @a AND updatedtime > @b only @a's value is used.
        if (sb.length() != 0)
            return;

        // Only AND nodes are descended; any other condition is handled as a single Comparison.
        if (cond instanceof AndCondition) {
            AndCondition cond2 = (AndCondition) cond;
            appendUpdatedLowerBound(cond2.left, sb, rowValues);
            appendUpdatedLowerBound(cond2.right, sb, rowValues);
        } else {
            Comparison cond1 = (Comparison) cond;
            if (ByteUtils.equalsIgnoreCase(cond1.column.name, "updatedtime")) {
                // Only > and >= count as a lower bound; an equality such as updatedtime = x yields
                // nothing.
                if (cond1.operator.equals(">") || cond1.operator.equals(">=")) {
                    ValueLiteral valueLiteral = cond1.value;
                    // A parameter is replaced by the row value of the same name. If no row value
                    // is found, or it is null, the literal's own text is appended instead.
                    if (cond1.value.isParameter() && rowValues != null) {
                        RowValue rowValue = RowLookup.find(rowValues, cond1.value.text);
                        if (rowValue != null && rowValue.value != null)
                            valueLiteral = new ValueLiteral("" + rowValue.value, ValueType.Str);
                    }
                    sb.append(valueLiteral.text);
                }
            }
        }

    }

    /**
     * Mirrors appendUpdatedLowerBound, but takes the first updatedtime comparison using < or <=.
     */
    private static void appendUpdatedUpperBound(Condition cond, StringBuilder sb,
                                                List<RowValue> rowValues) {
        if (sb.length() != 0)
            return;

        if (cond instanceof AndCondition) {
            AndCondition cond2 = (AndCondition) cond;
            appendUpdatedUpperBound(cond2.left, sb, rowValues);
            appendUpdatedUpperBound(cond2.right, sb, rowValues);
        } else {
            Comparison cond1 = (Comparison) cond;
            if (ByteUtils.equalsIgnoreCase(cond1.column.name, "updatedtime")) {
                if (cond1.operator.equals("<") || cond1.operator.equals("<=")) {
                    ValueLiteral valueLiteral = cond1.value;
                    if (cond1.value.isParameter() && rowValues != null) {
                        RowValue rowValue = RowLookup.find(rowValues, cond1.value.text);
                        if (rowValue != null && rowValue.value != null)
                            valueLiteral = new ValueLiteral("" + rowValue.value, ValueType.Str);
                    }
                    sb.append(valueLiteral.text);
                }
            }
        }
    }

    /**
     * Same walk as the updated-time lower bound, applied to createdtime with > or >=.
     */
    private static void appendCreatedLowerBound(Condition cond, StringBuilder sb,
                                                List<RowValue> rowValues) {
        if (sb.length() != 0)
            return;

        if (cond instanceof AndCondition) {
            AndCondition cond2 = (AndCondition) cond;
            appendCreatedLowerBound(cond2.left, sb, rowValues);
            appendCreatedLowerBound(cond2.right, sb, rowValues);
        } else {
            Comparison cond1 = (Comparison) cond;
            if (ByteUtils.equalsIgnoreCase(cond1.column.name, "createdtime")) {
                if (cond1.operator.equals(">") || cond1.operator.equals(">=")) {
                    ValueLiteral valueLiteral = cond1.value;
                    if (cond1.value.isParameter() && rowValues != null) {
                        RowValue rowValue = RowLookup.find(rowValues, cond1.value.text);
                        if (rowValue != null && rowValue.value != null)
                            valueLiteral = new ValueLiteral("" + rowValue.value, ValueType.Str);
                    }
                    sb.append(valueLiteral.text);
                }
            }
        }

    }

    /**
     * Takes the first createdtime comparison using < or <=, resolving parameters the same way.
     */
    private static void appendCreatedUpperBound(Condition cond, StringBuilder sb,
                                                List<RowValue> rowValues) {
        if (sb.length() != 0)
            return;

        if (cond instanceof AndCondition) {
            AndCondition cond2 = (AndCondition) cond;
            appendCreatedUpperBound(cond2.left, sb, rowValues);
            appendCreatedUpperBound(cond2.right, sb, rowValues);
        } else {
            Comparison cond1 = (Comparison) cond;
            if (ByteUtils.equalsIgnoreCase(cond1.column.name, "createdtime")) {
                if (cond1.operator.equals("<") || cond1.operator.equals("<=")) {
                    ValueLiteral valueLiteral = cond1.value;
                    if (cond1.value.isParameter() && rowValues != null) {
                        RowValue rowValue = RowLookup.find(rowValues, cond1.value.text);
                        if (rowValue != null && rowValue.value != null)
                            valueLiteral = new ValueLiteral("" + rowValue.value, ValueType.Str);
                    }
                    sb.append(valueLiteral.text);
                }
            }
        }
    }

    /**
     * Accepts a > or >= comparison on either starttime or endtime; whichever appears first in the
     * tree supplies the bound.
     */
    private static void appendStartTimeBounds(Condition cond, StringBuilder sb,
                                              List<RowValue> rowValues) {
        if (sb.length() != 0)
            return;

        if (cond instanceof AndCondition) {
            AndCondition cond2 = (AndCondition) cond;
            appendStartTimeBounds(cond2.left, sb, rowValues);
            appendStartTimeBounds(cond2.right, sb, rowValues);
        } else {
            Comparison cond1 = (Comparison) cond;
            if (ByteUtils.equalsIgnoreCase(cond1.column.name, "starttime")) {
                if (cond1.operator.equals(">") || cond1.operator.equals(">=")) {
                    ValueLiteral valueLiteral = cond1.value;
                    if (cond1.value.isParameter() && rowValues != null) {
                        RowValue rowValue = RowLookup.find(rowValues, cond1.value.text);
                        if (rowValue != null && rowValue.value != null)
                            valueLiteral = new ValueLiteral("" + rowValue.value, ValueType.Str);
                    }
                    sb.append(valueLiteral.text);
                }
            } else if (ByteUtils.equalsIgnoreCase(cond1.column.name, "endtime")) {
                if (cond1.operator.equals(">") || cond1.operator.equals(">=")) {
                    ValueLiteral valueLiteral = cond1.value;
                    if (cond1.value.isParameter() && rowValues != null) {
                        RowValue rowValue = RowLookup.find(rowValues, cond1.value.text);
                        if (rowValue != null && rowValue.value != null)
                            valueLiteral = new ValueLiteral("" + rowValue.value, ValueType.Str);
                    }
                    sb.append(valueLiteral.text);
                }
            }
        }
    }

    /**
     * Accepts a < or <= comparison on endtime or starttime; the first one found in the tree
     * supplies the bound.
     */
    private static void appendEndTimeBounds(Condition cond, StringBuilder sb,
                                            List<RowValue> rowValues) {
        if (sb.length() != 0)
            return;

        if (cond instanceof AndCondition) {
            AndCondition cond2 = (AndCondition) cond;
            appendEndTimeBounds(cond2.left, sb, rowValues);
            appendEndTimeBounds(cond2.right, sb, rowValues);
        } else {
            Comparison cond1 = (Comparison) cond;
            if (ByteUtils.equalsIgnoreCase(cond1.column.name, "endtime")) {
                if (cond1.operator.equals("<") || cond1.operator.equals("<=")) {
                    ValueLiteral valueLiteral = cond1.value;
                    if (cond1.value.isParameter() && rowValues != null) {
                        RowValue rowValue = RowLookup.find(rowValues, cond1.value.text);
                        if (rowValue != null && rowValue.value != null)
                            valueLiteral = new ValueLiteral("" + rowValue.value, ValueType.Str);
                    }
                    sb.append(valueLiteral.text);
                }
            } else if (ByteUtils.equalsIgnoreCase(cond1.column.name, "starttime")) {
                if (cond1.operator.equals("<") || cond1.operator.equals("<=")) {
                    ValueLiteral valueLiteral = cond1.value;
                    if (cond1.value.isParameter() && rowValues != null) {
                        RowValue rowValue = RowLookup.find(rowValues, cond1.value.text);
                        if (rowValue != null && rowValue.value != null)
                            valueLiteral = new ValueLiteral("" + rowValue.value, ValueType.Str);
                    }
                    sb.append(valueLiteral.text);
                }
            }
        }
    }
}
