package CalvoTix;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBItem;

/**
 * The driver's side of a connection: its settings, the table and procedure scripts (those of
 * FacebookTables, then the .rsd/.rsb files of the Location folder, where CreateInsightSchema
 * writes), the script engine that runs them, and the results of the last statement.
 */
public class ServerConnection {
  final PropertyMap props;
  /** The _connection item: every setting, also the token as accesstoken, kept for the connection's life. */
  final ParameterItem connectionItem = new ParameterItem();
  private final RsbLocalEngine scriptEngine = new RsbLocalEngine(null, null);
  public boolean trialMode = false;
  public int trialRowLimit = 100;
  private int updateCount = -1;
  private ResultSet lastResult;
  private ResultSet generatedKeys;

  /** The connection settings the driver lists, with the values they have when not given. */
  static final String[][] DEFAULTS = { { "OAuthAccessToken", "" }, { "OAuthClientId", "" }, { "OAuthClientSecret", "" },
      { "OAuthCallbackURL", "" }, { "AuthenticateAsPage", "" }, { "Target", "" }, { "SearchTerms", "" }, { "Location", "" },
      { "Timeout", "60" }, { "Verbosity", "1" }, { "Logfile", "" } };

  ServerConnection(PropertyMap props) {
    this.props = props;
    for (String[] d : DEFAULTS)
      connectionItem.setAttr(d[0], d[1]);
    for (Map.Entry<String, String> e : props.asMap().entrySet())
      connectionItem.setAttr(e.getKey(), e.getValue());
    if (props.get("OAuthAccessToken") != null)
      connectionItem.setAttr("accesstoken", props.get("OAuthAccessToken"));
    connectionItem.setAttr("connectionobject", Integer.toHexString(System.identityHashCode(this)));
  }

  /** Statements always go through the driver's parser; none is handed on as text. */
  public boolean isPassthrough() {
    return false;
  }

  public boolean getBoolean(String name, boolean def) {
    return props.getBoolean(name, def);
  }

  public int getUpdateCount() {
    return updateCount;
  }

  public void setUpdateCount(int count) {
    updateCount = count;
  }

  public void clearResults() {
    lastResult = null;
    generatedKeys = null;
  }

  /** The items an INSERT pushed back (e.g. the new ID), as a result set. */
  public ResultSet getGeneratedKeys() {
    return generatedKeys;
  }

  public ResultSet getLastResult() {
    return lastResult;
  }

  void setResults(ResultSet last, ResultSet keys) {
    lastResult = last;
    generatedKeys = keys;
  }

  /** Script names (without extension) by kind: "RSD" for tables, "RSB" for procedures. */
  public List<String> scriptNames(String ext) {
    TreeMap<String, String> names = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    for (String n : folderScripts(ext).keySet())
      names.put(n, n);
    try {
      for (String n : FacebookTables.getFacebookTables().getScriptNames()) {
        if (n.endsWith("." + ext))
          names.put(n.substring(0, n.length() - 4), n.substring(0, n.length() - 4));
      }
    } catch (RSBException e) {
      // no built-in scripts
    }
    return new ArrayList<>(names.values());
  }

  private Map<String, File> folderScripts(String ext) {
    TreeMap<String, File> files = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    String location = props.get("Location");
    File[] list = (location == null) ? null : new File(location).listFiles();
    if (list != null) {
      for (File f : list) {
        String n = f.getName();
        if (f.isFile() && n.toUpperCase().endsWith("." + ext))
          files.put(n.substring(0, n.length() - 4), f);
      }
    }
    return files;
  }

  /** The script of a table ("RSD") or procedure ("RSB"); an unknown name is an error. */
  public TableMetadata getScript(String name, String ext) throws Exception {
    String script = FacebookTables.getFacebookTables().getScript(name + "." + ext);
    if (script == null) {
      File f = folderScripts(ext).get(name);
      if (f != null)
        script = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }
    if (script == null)
      throw new SQLException((ext.equals("RSB") ? "Procedure" : "Table") + " '" + name + "' does not exist.");
    return new TableMetadata(name, script);
  }

  /** Runs a script for a method with the _input and _query items; gives the items it pushed. */
  public List<RSBItem> runScript(TableMetadata table, String method, RSBItem input, RSBItem query) throws RSBException {
    return scriptEngine.run(table.script, method, input, connectionItem, query);
  }

  /** Column metadata from schema items (ColumnName, ColumnLabel, DataType, ColumnSize, IsKey, ...). */
  public List<ColumnInfo> buildColumns(String table, List<RSBItem> schema) throws RSBException {
    List<ColumnInfo> columns = new ArrayList<>();
    for (RSBItem s : schema) {
      ColumnInfo c = new ColumnInfo(s.getAttr("ColumnName"), s.getAttr("DataType"));
      if (s.getAttr("ColumnLabel") != null)
        c.label = s.getAttr("ColumnLabel");
      String size = s.getAttr("ColumnSize");
      if (size != null && size.matches("\\d+"))
        c.size = c.precision = Integer.parseInt(size);
      c.table = (table != null) ? table : (s.getAttr("BaseTableName") == null) ? "" : s.getAttr("BaseTableName");
      c.key = "true".equalsIgnoreCase(s.getAttr("IsKey"));
      c.readOnly = !"false".equalsIgnoreCase(s.getAttr("IsReadOnly"));
      c.required = "true".equalsIgnoreCase(s.getAttr("IsRequired"));
      c.system = "true".equalsIgnoreCase(s.getAttr("IsSystem"));
      c.description = (s.getAttr("Description") == null) ? "" : s.getAttr("Description");
      columns.add(c);
    }
    return columns;
  }
}
