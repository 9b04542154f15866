/*
 * Checks the script expression formatter in three ways: against a table of expressions and their
 * printed results, for the caret position of its syntax error, and through the SQL-style variant
 * that fills ? placeholders from its arguments.
 */
package belvomex.facebook.formatters;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import belvomex.facebook.RSBException;

class ExprFormatterTest
{
	private static String expr(String expression) throws RSBException
	{
		// The value is empty, and the expression travels as the only parameter.
		return new expr().format(new String[] {""}, new String[] {expression});
	}

	@Test
	void theTableOfExprMain() throws RSBException
	{
		// Worked row: in 1+((2-3)*4/5%(6+7)-8)*9, -4/5 is -0.8, -0.8%13 stays -0.8, minus 8 is
		// -8.8, times 9 is -79.2 and plus 1 is -78.2. Whole results print without a fraction, and
		// 3**3*2 = 27*2 shows that ** binds tighter than *.
		String[][] table = {
			{"12+34+56+78+90", "270"}, {"-15*2+3*(1+2)", "-21"}, {"1+((2-3)*4/5%(6+7)-8)*9", "-78.2"},
			{"-1--1", "0"}, {"1.1+2.2-3.3*4.4/5.5%6.6", "0.6600000000000001"}, {"~1|2&3^4", "-2"},
			{"true || true && false", "true"}, {"1>=2 || 3!=4 && 5<=5", "true"}, {"1+2-3* 4/5 >=6<=7", "true"},
			{"1+2-3* 4/5 >=6<=7>8 <9&&10||11& 12|13**14%15^(16+17)", "true"}, {"!!!!true+~~~~~2", "-2"},
			{"3**3*2", "54"}};
		for (String[] row : table)
			assertEquals(row[1], expr(row[0]), row[0]);
	}

	@Test
	void aSyntaxErrorPointsAtItsPosition()
	{
		RSBException e = assertThrows(RSBException.class, () -> expr("1+(2*3"));
		assertEquals("expr", e.getCode());
		assertTrue(e.getMessage().startsWith("Invalid expression syntax."));
		// The caret sits under column 6, one past the end of the six-character input, where the
		// closing parenthesis is missing.
		assertTrue(e.getMessage().endsWith("1+(2*3" + System.lineSeparator() + "      ^"), e.getMessage());
	}

	@Test
	void sqlExprTakesItsArguments() throws RSBException
	{
		// Placeholders take the arguments in order: 3*2+1 = 7.
		assertEquals("7", new expr2().format(new String[] {}, new String[] {"?*2+?", "3", "1"}));
		RSBException e = assertThrows(RSBException.class,
			() -> new expr2().format(new String[] {}, new String[] {"?+1", "x"}));
		// The code here is the upper-case function name, unlike the lower-case name that expr
		// reports.
		assertEquals("EXPR", e.getCode());
	}
}
