/*
 * Builds a date-time string from eight integer parts and adds a fractional-seconds suffix whose
 * digit count comes from the precision argument. Arguments are parsed in order, and the first one
 * that is not an integer ends the call with an RSBException naming that field. The whole-second
 * part goes through DateValue and its format pattern, while the fraction is built as text here and
 * appended after a dot.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;
import CalvoTix.DateValue;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class datetime2fromparts extends function implements RSBFormatter {
	/**
	 * Returns descriptive rsb:info markup listing the eight required inputs; format does not read
	 * it.
	 */
	public String info() {
		return "<rsb:info title='DATETIME2FROMPARTS(year, month, day, hour, minute, seconds, fractions, precision)' desc='Returns the datetime value for the specified year, month, and day.'><ns prefix=SqlDate         name=http://www.belvomex.com/formatters/string /><input name='year' desc='The integer expression specifying the year.' req=true/><input name='month' desc='The integer expression specifying the month.' req=true/><input name='day' desc='The integer expression specifying the day.' req=true/><input name='hour' desc='The integer expression specifying the hour.' req=true/><input name='minute' desc='The integer expression specifying the minute.' req=true/><input name='seconds' desc='The integer expression specifying the seconds.' req=true/><input name='fractions' desc='The integer expression specifying the fractions of the second.' req=true/><input name='precision' desc='The integer expression specifying the precision of the fraction.' req=true/><output desc='The datetime value for the specified date and time and with the specified precision.' xs:type='datetime'/></rsb:info>";
	}

    public String format(String[] parameters) throws RSBException {
        // Exactly eight arguments are required, so a shorter or longer list fails before any
        // parsing.
        if (parameters.length != 8)
            throw new RSBException(ColumnUtils.formatterName(this), "You must set eight parameters.");
        int year, month, day, hour, minute, seconds, fractions, precision;
        // Integer.parseInt throws on null, non-numeric text and values outside int range, and each
        // failure is rewrapped with a message naming the field.
        try { year = Integer.parseInt(parameters[0]); } catch(Exception e) { throw new RSBException(ColumnUtils.formatterName(this), "Year is not a valid value."); }
        try { month = Integer.parseInt(parameters[1]); } catch(Exception e) { throw new RSBException(ColumnUtils.formatterName(this), "Month is not a valid value."); }
        try { day = Integer.parseInt(parameters[2]); } catch(Exception e) { throw new RSBException(ColumnUtils.formatterName(this), "Day is not a valid value."); }
        try { hour = Integer.parseInt(parameters[3]); } catch(Exception e) { throw new RSBException(ColumnUtils.formatterName(this), "Hour is not a valid value."); }
        try { minute = Integer.parseInt(parameters[4]); } catch(Exception e) { throw new RSBException(ColumnUtils.formatterName(this), "Minute is not a valid value."); }
        try { seconds = Integer.parseInt(parameters[5]); } catch(Exception e) { throw new RSBException(ColumnUtils.formatterName(this), "Seconds is not a valid value."); }
        try { fractions = Integer.parseInt(parameters[6]); } catch(Exception e) { throw new RSBException(ColumnUtils.formatterName(this), "Fractions is not a valid value."); }
        try { precision = Integer.parseInt(parameters[7]); } catch(Exception e) { throw new RSBException(ColumnUtils.formatterName(this), "Precision is not a valid value."); }

        // Seconds reach DateValue without the fraction, which is handled as text below.
        DateValue dtv = new DateValue(year, month, day, hour, minute, seconds);
        String s = dtv.format("yyyy-MM-dd HH:mm:ss");
        String frac = "" + fractions;
        // Precision is the exact digit count. Fractions 5 with precision 3 is padded to 005, and
        // fractions 12345 with precision 3 keeps the leading digits 123.
        if(precision > frac.length())
        {
            // pad with leading zeros up to the requested precision
            int len = precision - frac.length();
            while (len > 0)
            {
                frac = "0" + frac; len--;
            }
        }
        else if (precision <= 0)
            frac = "";
        else
            frac = frac.substring(0, precision);
        // A precision of zero or less leaves frac empty, so the result ends at the seconds with no
        // dot.
        if (frac.length() > 0)
            s += "." + frac;
        return s;
    }
}
