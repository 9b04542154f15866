/*
 * Adapts an attribute provider to the item interface: each read passes the path and this
 * statement's QueryContext to provider.getAttr. Every attribute is single-valued, and every write,
 * namespace set, clear or copy throws an RSBException.
 */
package CalvoTix;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBItem;

/** The read-only _query item a script sees: each attribute is answered by the provider for the statement. */
public class QueryItem implements RSBItem {
  private final AttributeProviderBase provider;
  private final QueryContext ctx;

  public QueryItem(AttributeProviderBase provider, QueryContext ctx) {
    this.provider = provider;
    this.ctx = ctx;
  }

  public String getAttr(String path) throws RSBException {
    String v = provider.getAttr(path, ctx);
    // An empty answer is turned into null, so getAttrCount also counts it as absent.
    return (v == null || v.length() == 0) ? null : v;
  }

  public String getAttr(String path, int index) throws RSBException {
    // Only index 0 has a value, the same one getAttr(path) gives.
    return index == 0 ? getAttr(path) : null;
  }

  public int getAttrCount(String path) throws RSBException {
    return getAttr(path) == null ? 0 : 1;
  }

  public String[] listAttrs() {
    // Lists the provider's names, whatever pattern the overload below receives.
    return provider.listAttrs().toArray(new String[0]);
  }

  public String[] listAttrs(String path) {
    return listAttrs();
  }

  public String getNamespace(String prefix) {
    // There are no namespaces: every prefix gives null.
    return null;
  }

  public void setNamespace(String uri, String prefix) throws RSBException {
    throw new RSBException("sql", "The _query item is read-only.");
  }

  public void setAttr(String path, String value) throws RSBException {
    throw new RSBException("sql", "The _query item is read-only.");
  }

  public void setAttr(String path, String value, int index) throws RSBException {
    throw new RSBException("sql", "The _query item is read-only.");
  }

  public void clearAttrs(String path) throws RSBException {
    throw new RSBException("sql", "The _query item is read-only.");
  }

  public void copyFrom(RSBItem fromItem) throws RSBException {
    throw new RSBException("sql", "The _query item is read-only.");
  }
}
