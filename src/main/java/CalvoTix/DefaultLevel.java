/*
 * Record subclass with no fields of its own, constructed through initEmpty(10).
 */
package CalvoTix;

class DefaultLevel extends Record {
  public DefaultLevel() {
    initEmpty(10);
  }
}
