package CalvoTix;

/** Legal sizes in bits: from min to max in steps of skip (skip 0: min only). */
public class KeySizeRange {
	int min, max, skip;

	public KeySizeRange(int min, int max, int skip) {
		this.min = min;
		this.max = max;
		this.skip = skip;
	}

	boolean allows(int bits) {
		if (bits < min || bits > max)
			return false;
		return skip == 0 ? bits == min : (bits - min) % skip == 0;
	}
}
