/*
 * Pairs a column name with its sort direction, one entry of an ordering.
 */
package CalvoTix;

public class OrderByItem {
  public String column;
  public SortDirection direction;

  public OrderByItem(String column, SortDirection direction) {
    this.column = column;
    this.direction = direction;
  }
}
