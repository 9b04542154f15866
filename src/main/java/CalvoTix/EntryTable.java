/*
 * Abstract base that only holds a TableEntry array and a count for subclasses to manage.
 */
package CalvoTix;

public abstract class EntryTable
{
  protected int count;
  protected TableEntry[] entries;
}
