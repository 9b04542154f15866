package CalvoTix;

/** An entry of an EntryTable. */
public class TableEntry {
}
