package CalvoTix;

import java.util.ArrayList;
import java.util.List;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBItem;

/**
 * A table or procedure script and what its rsb:info declares (ScriptInfo): the columns (attr),
 * the procedure inputs and outputs. Each column item also carries its name as ColumnName.
 */
public class TableMetadata {
  private final String tableName;
  public final String script;
  public final ScriptInfo info;

  public TableMetadata(String tableName, String script) throws RSBException {
    this.tableName = tableName;
    this.script = script;
    this.info = ScriptInfo.read(script);
    for (RSBItem c : info.columns)
      c.setAttr("ColumnName", c.getAttr("name"));
  }

  public String getTableName() {
    return tableName;
  }

  /** The names of the key columns (key="true"); this metadata describes the one table it was read for. */
  public List<String> getPrimaryKeys(String table) {
    List<String> keys = new ArrayList<>();
    for (RSBItem c : info.columns) {
      if ("true".equalsIgnoreCase(((ParameterItem)c).getAttr("key")))
        keys.add(((ParameterItem)c).getAttr("name"));
    }
    return keys;
  }

  /** The column item with this name (ignoring case), or null. */
  public RSBItem column(String name) {
    for (RSBItem c : info.columns) {
      if (name.equalsIgnoreCase(((ParameterItem)c).getAttr("name")))
        return c;
    }
    return null;
  }
}
