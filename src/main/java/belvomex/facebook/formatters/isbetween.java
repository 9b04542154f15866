/*
 * Checks whether the numeric attribute value lies between a lower and an upper bound, both ends
 * included. It returns the third argument (default "true") or the fourth (default "false"). Both
 * bounds are required, and the value and bounds are parsed as doubles.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class isbetween extends SingleValueNotNullFormatter implements RSBFormatter
{
  public isbetween() {}
  
  public String info()
  {
    return "<rsb:info title='[rss:attr | isbetween(lowvalue, highvalue[, ifbetween][, ifnotbetween])]' desc='Returns true (or ifbetween) if the attribute value is greater than or equal to the first parameter value and less than or equal to the second parameter value, false (or ifnotbetween) otherwise.'><ns prefix=Math             name=http://www.belvomex.com/formatters/math /><input name='lowvalue' desc='The lower bound of the range to check.' required='true' /><input name='highvalue' desc='The higher bound of the range to check.' required='true' /><input name='ifbetween'    desc='The value returned if the attribute value is greater than or equal to the first parameter value and less than or equal to the second parameter value.' default='true'  /><input name='ifnotbetween' desc='The value returned if the attribute value is less than the first parameter value or greater than the second parameter value.' default='false' /><output desc='The string true/false or ifbetween/ifnotbetween as described.'/></rsb:info>";
  }
  
  @Override
  public String format(String value, String[] args)
    throws RSBException
  {
    // Both bounds must be present. A missing args array is not allowed, since its length is read
    // here.
    if (args.length < 2) {
      throw new RSBException(ColumnUtils.formatterName(this), "You must set two parameters.");
    }
    // Each parse is given 0.0 as its fallback. A non-numeric value such as "abc" is compared as 0,
    // so with bounds "-1" and "1" it counts as between.
    double number = ColumnUtils.parseDouble(value, 0.0D);
    double low = ColumnUtils.parseDouble(args[0], 0.0D);
    double high = ColumnUtils.parseDouble(args[1], 0.0D);
    
    String ifBetween = (args != null) && (args.length > 2) ? args[2] : "true";
    String ifNotBetween = (args != null) && (args.length > 3) ? args[3] : "false";
    
    // Both comparisons include equality, so the value "5" with bounds "1" and "5" gives the
    // between result. If the low bound exceeds the high bound, no number passes and the
    // not-between result is always returned.
    return (number >= low) && (number <= high) ? ifBetween : ifNotBetween;
  }
}
