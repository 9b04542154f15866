/*
 * A plain ArrayList of strings under its own type name, adding no behaviour.
 */
package CalvoTix;

public class StringList extends java.util.ArrayList<String> {
}
