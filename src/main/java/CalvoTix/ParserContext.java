package CalvoTix;

/** What a statement's parse and execution share: the connection it runs on. */
public class ParserContext {
  public ServerConnection connection;

  public void setConnection(ServerConnection connection) {
    this.connection = connection;
  }
}
