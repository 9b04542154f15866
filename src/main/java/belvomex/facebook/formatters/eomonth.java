/*
 * Implements EOMONTH: given a date string and an optional whole-month offset, it returns the last
 * day of the resulting month as yyyy-MM-dd. It moves one month past the target, rebuilds the first
 * day of that month and steps back one day, which leaves month lengths and leap years to
 * DateValue.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;
import CalvoTix.DateValue;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class eomonth extends function implements RSBFormatter {
	public String info() {
		return "<rsb:info title='EOMONTH(start_date [, month_to_add ])' desc='Returns the last day of the month that contains the specified date with an optional offset.'><ns prefix=SqlDate         name=http://www.belvomex.com/formatters/string /><input name='start_date' desc='The datetime expression specifying the date for which to return the last day of the month.' req=true /><input name='month_to_add' desc='The optional integer expression specifying the number of months to add to start_date.' /><output desc='The date of the last day of the month.' xs:type='date'/></rsb:info>";
	}
	
    public String format(String[] parameters) throws RSBException {
        // One or two arguments are accepted; any other count fails before parsing.
        if(parameters.length < 1)
            throw new RSBException(ColumnUtils.formatterName(this), "You must set at least one parameter.");
        if(parameters.length > 2)
            throw new RSBException(ColumnUtils.formatterName(this), "You can set at most two parameters.");
        String start_date = parameters[0];
        String month_to_add = "";
        if(parameters.length > 1)
            month_to_add = parameters[1];

        int add = 0;
        DateValue dtv1;
        if(start_date == null || start_date.length() <= 0)
            throw new RSBException(ColumnUtils.formatterName(this), "start_date is not a valid date.");
        try { dtv1 = DateValue.parse(start_date); } 
        catch(Exception e) { throw new RSBException(ColumnUtils.formatterName(this), "start_date is not a valid date."); }
        // An absent or empty offset leaves add at 0, and non-integer text is rejected.
        try { if(month_to_add != null && month_to_add.length() > 0) add = Integer.parseInt(month_to_add); } 
        catch(Exception e) { throw new RSBException(ColumnUtils.formatterName(this), "month_to_add must be an integer value."); }
        // move to the following month, then step back one day from its first day
        dtv1.addMonths(add + 1);
        // Only the year and month of the shifted date are kept, so its day never affects the
        // result. A January start with add 2 shifts three months to April, rebuilds the first of
        // April and steps back to the last day of March.
        DateValue dtv2 = new DateValue(dtv1.getYear(), dtv1.getMonth(), 1);
        dtv2.addDays(-1);
        return dtv2.format("yyyy-MM-dd");
    }
}
