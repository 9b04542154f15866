package CalvoTix;

/** Another name for KeySizeRange. */
public class KeySpec extends KeySizeRange {
	public KeySpec(int min, int max, int skip) {
		super(min, max, skip);
	}
}
