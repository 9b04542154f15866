/*
 * Reads one association end from a model reader: role, type and multiplicity come from attributes,
 * and an optional OnDelete child marks cascading deletion. The reader's position is restored
 * afterwards.
 */
package CalvoTix;

class AssociationEnd extends DocumentedElement {

  private String role = "";
  private String type = "";
  // 1 for "1", 2 for "*", 0 otherwise
  private int multiplicity = 0;
  /**
   * Set to 1 when an OnDelete child has Action Cascade and to 0 otherwise; it stays 0 when that
   * child is absent.
   */
  private int onDeleteCascade = 0;

  public String getRole() {
    return role;
  }

  /**
   * Returned through stripPrefix rather than as stored.
   */
  public String getType() {
    return stripPrefix(type);
  }

  public int getMultiplicity() {
    return multiplicity;
  }

  public int getOnDeleteCascade() {
    return onDeleteCascade;
  }

  public AssociationEnd(String name, XmlReader reader) {
    super(name, reader);

    String orig;
    String mult;

    // Saved so that the moveTo below cannot leave the caller's reader pointing at the OnDelete
    // child.
    orig = reader.getCurrentPath();

    role = reader.getAttribute("Role");
    type = reader.getAttribute("Type");

    mult = reader.getAttribute("Multiplicity");
    if (SettingsCore.areEqual(mult, "1"))
      multiplicity = 1;
    else if (SettingsCore.areEqual(mult, "*"))
      multiplicity = 2;
    else
      multiplicity = 0;

    if (reader.moveTo(reader.getCurrentPath() + "/OnDelete")) {
      if (SettingsCore.areEqual(reader.getAttribute("Action"), "Cascade"))
        onDeleteCascade = 1;
      else
        onDeleteCascade = 0;
    }

    reader.restorePosition(orig);
  }
}
