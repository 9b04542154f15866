/*
 * Ascending or descending order of an ORDER BY item; StatementEngine reverses its comparisons for
 * Desc.
 */
package CalvoTix;

public enum SortDirection {
  Asc,
  Desc
}
