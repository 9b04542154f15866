package CalvoTix;

import java.util.List;

import belvomex.facebook.RSBItem;

/** The result of INSERT, UPDATE or DELETE: the update count, and the pushed items (e.g. a new ID) as rows. */
public class UpdateResult extends FacebookResultSet {
  public final int updateCount;

  public UpdateResult(List<RSBItem> items, ParsedStatement cmd, ServerConnection conn, int updateCount) throws Exception {
    super(items, cmd, conn);
    this.updateCount = updateCount;
  }
}
