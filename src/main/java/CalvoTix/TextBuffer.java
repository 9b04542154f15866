package CalvoTix;

/** Another name for the text side of DataOutput. */
public class TextBuffer extends DataOutput {
}
