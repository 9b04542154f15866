/*
 * Tests whether the attribute value consists only of digit characters and returns "true"/"false",
 * or the two optional replacement strings passed as parameters. Null or empty values count as not
 * numeric.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

@SuppressWarnings("nls")
public class isnumeric extends SingleValueNotNullFormatter implements RSBFormatter
{
	public String info()
	{
		return "<rsb:info title='[rss:attr | " + ColumnUtils.formatterName(this) + "([ifnum][, ifnotnum])]' desc='Returns true (or ifnum) if all characters in the attribute value are digits and there is at least one character, false" +
			"(or ifnotnum) otherwise.'>" +
			"<ns prefix=String         name=http://www.vendor.example/formatters/string />" +
			"<input name='ifnum' desc='The value returned if the attribute value is numeric.' default= 'true' />" +
			"<input name='ifnotnum' desc='The value returned if the attribute value is not numeric.' default= 'false' />" +
			"<output desc='The string true/false or ifnum/ifnotnum as described.'/>" + 
			"</rsb:info>";
	}
	
	@Override
	public String format(String value, String[] params) throws RSBException
	{
		String trueString = (params != null && params.length > 0 ? params[0] : "true");
		String falseString = (params != null && params.length > 1 ? params[1] : "false");
		if (ColumnUtils.isNullOrEmpty(value)) 
			return falseString;
		
		for (int i = 0; i < value.length(); i++)
		{
			// Character.isDigit also accepts Unicode decimal digits from other scripts. Signs,
			// decimal points and spaces fail, so "42" passes while "-42" and "4.2" do not.
			if (!Character.isDigit(value.charAt(i)))
				return falseString;
		}
		// Reached only when every character was a digit.
		return trueString;
	}
}
