/*
 * Returns the tangent of its first argument, which Math.tan reads as radians, after parsing it
 * with NumericParser; extra arguments are ignored.
 */
package belvomex.facebook.formatters;

import CalvoTix.NumericParser;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * TAN formatter for SqlMath namespace
 */
public class tan extends function implements RSBFormatter
{
	public String info()
	{
		return "<rsb:info title='TAN ( float_expression )' desc='Returns the tangent of the input expression.'>" +
		          "<ns prefix=SqlMath        name=http://www.belvomex.com/formatters/string />" +
                  "<input name='float_expression' desc='The expression of type float.' required='true' />" +
		          "<output desc='The tangent of the input expression.' xs:type='double'/>" +
		       "</rsb:info>";
	}

	@Override
	public String format( String[] args ) throws RSBException 
	{
		if( args.length < 1 )
			throw new RSBException( "TAN", "You must set one parameter.");

        // This one-element array is passed to tryParseDouble to receive the parsed value.
        double[] dRet = new double[ 1 ];
        if( !NumericParser.tryParseDouble( args[ 0 ], dRet ) )
            NumericParser.reportInvalidNumber( "TAN", args[ 0 ] );

		// Concatenation uses Double's text form, so an input of 0 gives "0.0".
		return "" + Math.tan( dRet[ 0 ] );
	}
}
