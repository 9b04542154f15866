/*
 * Static helpers shared by the SQL math functions: try-parse methods that report failure by their
 * return value instead of throwing, report methods that throw, and rounding, truncation and random
 * helpers.
 */
package CalvoTix;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Random;

import belvomex.facebook.RSBException;

/** Number parsing, errors and math helpers of the SQL math functions. */
public class NumericParser {

	private static final Random random = new Random();

	/** Parses s into out[0]; false if s is not a number. */
	public static boolean tryParseDouble(String s, double[] out) {
		// Any exception is caught, so a null s (NullPointerException from trim) and text such as
		// "abc" both return false, and out[0] is left as it was.
		try {
			out[0] = Double.parseDouble(s.trim());
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean tryParseFloat(String s, float[] out) {
		try {
			out[0] = Float.parseFloat(s.trim());
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Only a trimmed decimal integer within int range parses: " 42 " gives 42, while "3.5" or
	 * "3000000000" return false.
	 */
	public static boolean tryParseInt(String s, int[] out) {
		try {
			out[0] = Integer.parseInt(s.trim());
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Each report method always throws, so a caller can end an error branch with it.
	 */
	public static void reportInvalidNumber(String function, String value) throws RSBException {
		throw new RSBException(function, "The value '" + value + "' is not a valid number.");
	}

	public static void reportInvalidInt(String function, String value) throws RSBException {
		throw new RSBException(function, "The value '" + value + "' is not a valid integer.");
	}

	public static void reportNegativeNumber(String function, String value) throws RSBException {
		throw new RSBException(function, "The value '" + value + "' must not be negative.");
	}

	public static double roundToPlaces(int places, double value) {
		return scale(places, value, RoundingMode.HALF_UP);
	}

	public static double truncateToPlaces(int places, double value) {
		return scale(places, value, RoundingMode.DOWN);
	}

	/**
	 * The value goes through Double.toString, so the rounding works on the decimal that is shown:
	 * 2.675 rounds to 2.68 with HALF_UP, whereas new BigDecimal(2.675) would hold 2.67499… and
	 * give 2.67. NaN and infinities return unchanged because BigDecimal cannot hold them.
	 */
	private static double scale(int places, double value, RoundingMode mode) {
		if (Double.isNaN(value) || Double.isInfinite(value))
			return value;
		return new BigDecimal(Double.toString(value)).setScale(places, mode).doubleValue();
	}

	public static long toWholeNumber(double value) {
		// The cast truncates toward zero: -2.7 gives -2, 2.7 gives 2, and NaN gives 0.
		return (long)value;
	}

	public static long ceiling(double value) {
		// Rounds up before the cast: 2.1 gives 3 and -2.7 gives -2.
		return (long)Math.ceil(value);
	}

	public static double toRadians(double degrees) {
		return Math.toRadians(degrees);
	}

	public static double toDegrees(double radians) {
		return Math.toDegrees(radians);
	}

	public static double nextRandom() {
		return random.nextDouble();
	}

	public static double seededRandom(int seed) {
		// A new Random is seeded on each call, so the same seed always returns the same value.
		return new Random(seed).nextDouble();
	}
}
