/*
 * Formatter that compiles and evaluates the expression given as its first parameter, ignoring the
 * attribute value. Syntax errors are turned into a FormatterException whose message can point at
 * the error column. The main method is a console self-test that runs sample expressions and prints
 * whether each result matches the expected text.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;
import CalvoTix.CompiledExpression;
import CalvoTix.ExpressionException;
import CalvoTix.FormatterException;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class expr extends SingleValueFormatter implements RSBFormatter
{
	
	@Override
	public String info()
	{
		return "<rsb:info title='[rss:attr | expr(expression)]' "
				+ "desc='Evaluates the mathematical expression.'>"
				+ "<ns prefix=String         name=http://www.formatters.example/formatters/string />"
				+ "<input name='expression' desc='The expression'/>"
				+ "<output desc='The value of the expression.'/>"
				+ "</rsb:info>";
	}
	
	@Override
	public String format(String obj, String[] params) throws RSBException
	{
		// The expression comes from the parameters, not from the attribute value, so at least one
		// parameter is required.
		if (params.length < 1)
		{
			throw new RSBException(ColumnUtils.formatterName(this), "You must set one parameter.");
		}
		
		String expression = params[0];
		
		// An empty or null expression is returned unchanged instead of being compiled.
		if (ColumnUtils.isNullOrEmpty(expression))
		{
			return expression;
		}
		
		try 
		{
			CompiledExpression e = CompiledExpression.compile(expression);
			// The expression is evaluated with no arguments, passed as null.
			return e.evaluate(null);
		}
		catch (ExpressionException ex)
		{
			String message = "Invalid expression syntax.";
			// A caret is added only when the exception reports a position above zero. Otherwise
			// the message is just the generic syntax error.
			if (ex.getPosition() > 0)
			{
				// point a caret at the position of the syntax error
				message += ColumnUtils.lineSeparator+expression+ColumnUtils.lineSeparator;
				// Writing position minus one spaces puts the caret under the reported column. A
				// position of 3 gives two spaces, then the caret under the third character.
				for(int i = 0; i < ex.getPosition()-1; ++i)
					message += " ";
				message += "^";
			}
			throw new FormatterException(message);
		}
	}
	
	/**
	 * Each check compares exact result strings, so a change in number formatting makes cases fail
	 * even when the value is right. One example is the expected 0.6600000000000001.
	 */
	public static void main(String[] args) {
		assertExpression("12+34+56+78+90", "270");
		assertExpression("-15*2+3*(1+2)", "-21");
		assertExpression("1+((2-3)*4/5%(6+7)-8)*9", "-78.2");
		assertExpression("-1--1", "0");
		assertExpression("1.1+2.2-3.3*4.4/5.5%6.6", "0.6600000000000001");
		assertExpression("~1|2&3^4", "-2");
		assertExpression("true || true && false", "true");
		assertExpression("1>=2 || 3!=4 && 5<=5", "true");
		assertExpression("1+2-3* 4/5 >=6<=7", "true");
		assertExpression("1+2-3* 4/5 >=6<=7>8 <9&&10||11& 12|13**14%15^(16+17)", "true");
		assertExpression("!!!!true+~~~~~2", "-2");
		assertExpression("3**3*2", "54");
	}

	/**
	 * Compile or evaluation errors are printed as failures instead of stopping the run, so the
	 * remaining cases still run.
	 */
	private static void assertExpression(String input, String expected) {
		try {
			CompiledExpression exp = CompiledExpression.compile(input);
			String result = exp.evaluate(null);
			if (result.equals(expected))
				System.out.println("Passed...");
			else
				System.out.println("Failed:[calc:" + input + ", expected:" + expected
						+ ", result:" + result +"]...");
		} catch (ExpressionException e) {
			System.out.println("Failed:" + ColumnUtils.errorMessage(e));
		}
	}

}
