/*
 * Holds one name/value pair, plus an optional path and type that only the setters fill.
 * MailFolderSettings creates these for its custom-header list and reads or edits them by index.
 */
package CalvoTix;

/** A name/value entry of a component's list properties (headers, name-values, attachments). */
public class ListEntry {
  private String name;
  private String value;
  private String path;
  private String type;

  /**
   * Leaves every field null until the setters are called.
   */
  public ListEntry() {
  }

  public ListEntry(String name, String value) {
    this.name = name;
    this.value = value;
  }

  public String getName() {
    return this.name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getValue() {
    return this.value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public String getPath() {
    return this.path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public String getType() {
    return this.type;
  }

  public void setType(String type) {
    this.type = type;
  }
}
