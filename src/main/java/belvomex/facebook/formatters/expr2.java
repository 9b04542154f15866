/*
 * SQL-style EXPR function that compiles the expression in its first parameter and evaluates it
 * with the remaining parameters as arguments. Compiled expressions are kept in an instance-level
 * cache keyed by the expression text, so repeated calls with the same text skip compilation.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;
import CalvoTix.CompiledExpression;
import CalvoTix.ExpressionException;

import java.util.Hashtable;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class expr2 extends function implements RSBFormatter
{
	
	/**
	 * Entries are added on each successful compile of new text and are never removed in this
	 * class, so the cache grows with the number of distinct expressions seen by this instance.
	 */
	private Hashtable<String, CompiledExpression> expressionCache = new Hashtable<String, CompiledExpression>();
	
	@Override
	public String info()
	{
		return 	"<rsb:info title='EXPR ( expression )' " 
				+ "desc='Evaluates the expression.'>" 
				+ mathNamespace
				+ "<input name='expression' desc='The expression. Operators allowed are +, -, *, /, ==, !=, >, <, >=, and <=.' required='true' />"
				+ "<output desc='The value of the expression.' xs:type='string'/></rsb:info>";
	}
	
	@Override
	public String format(String[] params) throws RSBException
	{
		if (params.length < 1)
		{
			throw new RSBException("EXPR", "You must set one parameter.");
		}
		
		String expression = params[0];
		CompiledExpression e = null;
		
		// A failed compile is not stored, so an invalid expression is compiled again, and fails
		// again, on every call.
		if (expressionCache.containsKey(expression))
			e = expressionCache.get(expression);
		else
		{
			try {
				e = CompiledExpression.compile(expression);
				expressionCache.put(expression, e);
			}
			catch (Exception ex)
			{
				// Any compile failure, not only ExpressionException, is reported as an
				// RSBException tagged EXPR.
				throw new RSBException("EXPR", ColumnUtils.errorMessage(ex));
			}
			
		}
		
		// the remaining parameters are the expression's arguments
		String[] args = new String[params.length - 1];
		// With only the expression given, this copies zero elements and the arguments array is
		// empty rather than null.
		System.arraycopy(params, 1, args, 0, params.length - 1); 
		
		try 
		{
			// Evaluation errors are wrapped the same way as compile errors, under the EXPR tag.
			return e.evaluate(args);
		}
		catch (ExpressionException ex)
		{
			throw new RSBException("EXPR", ColumnUtils.errorMessage(ex));
		}
	}
}
