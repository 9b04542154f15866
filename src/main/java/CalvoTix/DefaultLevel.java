package CalvoTix;

class DefaultLevel extends Record {
  public DefaultLevel() {
    d(10);
  }
}
