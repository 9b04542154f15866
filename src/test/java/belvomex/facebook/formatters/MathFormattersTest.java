/*
 * Checks two families of math formatters and the error codes each reports for non-numeric input.
 * The script math formatters print whole results without a decimal part. The SQL-style math
 * functions keep the exact text forms pinned below.
 */
package belvomex.facebook.formatters;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import belvomex.facebook.RSBException;

class MathFormattersTest
{
	private static String item(belvomex.facebook.RSBFormatter f, String value, String... params) throws RSBException
	{
		return f.format(new String[] {value}, params);
	}

	@Test
	void scriptMathFormattersPrintWholeNumbersWithoutDecimals() throws RSBException
	{
		assertEquals("5", item(new mathadd(), "2", "3"));
		assertEquals("1.5", item(new mathsub(), "4", "2.5"));
		assertEquals("12", item(new multiply(), "4", "3"));
		assertEquals("3.14", item(new mathround(), "3.14159", "2"));
		assertEquals("8", item(new pow(), "2", "3"));
	}

	@Test
	void sqlMathFunctions() throws RSBException
	{
		String[] none = {};
		// The SQL-style power keeps the .0 that the script pow drops: 2^3 gives "8.0" here and "8"
		// above.
		assertEquals("8.0", new power().format(none, new String[] {"2", "3"}));
		assertEquals("-1", new sign().format(none, new String[] {"-4.5"}));
		// 2.345 to 2 places rounds up to 2.35 and is printed with three decimals as 2.350. A third
		// argument of 1 truncates instead, giving 2.340.
		assertEquals("2.350", new round2().format(none, new String[] {"2.345", "2"}));
		assertEquals("2.340", new round2().format(none, new String[] {"2.345", "2", "1"}));
		assertEquals("3", new ceiling2().format(none, new String[] {"2.1"}));
		// Math.PI is passed as its decimal text, and the expected result is exactly "180.0".
		assertEquals("180.0", new degrees().format(none, new String[] {"" + Math.PI}));
	}

	@Test
	void aNonNumberIsAnErrorOfTheFunction()
	{
		RSBException e = assertThrows(RSBException.class,
			() -> new power().format(new String[] {}, new String[] {"two", "3"}));
		// Function errors carry the upper-case SQL name, while the script formatter multiply below
		// reports its lower-case name.
		assertEquals("POWER", e.getCode());
		e = assertThrows(RSBException.class,
			() -> new round2().format(new String[] {}, new String[] {"2.5", "x"}));
		assertEquals("ROUND", e.getCode());
		e = assertThrows(RSBException.class, () -> item(new multiply(), "four", "3"));
		assertEquals("multiply", e.getCode());
	}

	@Test
	void atn2TakesNegativeCoordinates() throws Exception
	{
		// The expected text comes from Math.atan2 with the same argument order, so the first
		// argument is read as y and the second as x: atan2(-1, 1) is -π/4.
		assertEquals(String.valueOf(Math.atan2(-1, 1)), new atn2().format(new String[] {}, new String[] {"-1", "1"}));
	}

	@Test
	void roundKeepsTheLeadingZeroBelowOne() throws RSBException
	{
		// The result is "0.350", not ".350".
		assertEquals("0.350", new round2().format(new String[] {}, new String[] {"0.345", "2"}));
	}
}
