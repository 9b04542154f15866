/*
 * Implements ISNULL(check_expression, replacement_value): format requires exactly two arguments
 * and returns the first unless it is null.
 */
package belvomex.facebook.formatters;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * ISNULL formatter for SqlString namespace
 */
public class isnull extends function implements RSBFormatter
{
	public String info()
	{
		return "<rsb:info title='ISNULL(check_expression, replacement_value)' desc='Returns the replacement value if the check expression is NULL, otherwise the check expression.'>" +
		          stringNamespace +
		          "<input name='check_expression' desc='The expression to check for NULL.' req='true'/>" +
		          "<input name='replacement_value' desc='The value returned if check_expression is NULL.' req='true'/>" +
		          "<output desc='The check expression or the replacement value.'/>" +
		       "</rsb:info>";
	}

	@Override
	public String format( String[] args ) throws RSBException
	{
		if( args.length != 2 )
			throw new RSBException( "ISNULL", "You must set two parameters." );
		// Only a Java null triggers replacement; an empty string is returned as is. The
		// replacement may itself be null.
		return args[ 0 ] == null ? args[ 1 ] : args[ 0 ];
	}
}
