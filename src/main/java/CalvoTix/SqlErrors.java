/*
 * Builds SQLExceptions with SQL state HY000 and the given vendor code. Only code 403 has its own
 * message; every other code gets a generic one.
 */
package CalvoTix;

import java.sql.SQLException;

/** The engine's numbered SQL errors. */
public class SqlErrors {
  public static SQLException create(int code) {
    switch (code) {
      case 403:
        return new SQLException("Paging with LIMIT and OFFSET requires an ORDER BY clause.", "HY000", code);
      default:
        return new SQLException("SQL error " + code + ".", "HY000", code);
    }
  }
}
