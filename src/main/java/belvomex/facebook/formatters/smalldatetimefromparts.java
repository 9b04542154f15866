package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;
import CalvoTix.DateValue;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * <rsb:info title="SMALLDATETIMEFROMPARTS(year, month, day, hour, minute)" desc="Returns the datetime value for the specified date and time.">
 * <ns prefix="SqlDate" />
 * <input name="year" desc="The integer expression specifying the year." req="true"/>
 * <input name="month" desc="The integer expression specifying the month." req="true"/>
 * <input name="day" desc="The integer expression specifying the day." req="true"/>
 * <input name="hour" desc="The integer expression specifying the hour." req="true"/>
 * <input name="minute" desc="The integer expression specifying the minute." req="true"/>
 * <output desc="The datetime value for the specified date and time." xs:type="datetime"/>
 * </rsb:info>
 */
public class smalldatetimefromparts extends function implements RSBFormatter {

	@Override
	public String format(String[] paramValues) throws RSBException {
		if(paramValues.length != 5)
			throw new RSBException(ColumnUtils.formatterName(this), "You must set five parameters.");
		
		int year = 0;
		try {
			year = Integer.parseInt(paramValues[0]);
		} catch(Exception e) {
			throw new RSBException(ColumnUtils.formatterName(this), "Year is not a valid value.");
		}
		
		int month = 0;
		try {
			month = Integer.parseInt(paramValues[1]);
		} catch(Exception e) {
			throw new RSBException(ColumnUtils.formatterName(this), "Month is not a valid value.");
		}
		
		int day = 0;
		try {
			day = Integer.parseInt(paramValues[2]);
		} catch(Exception e) {
			throw new RSBException(ColumnUtils.formatterName(this), "Day is not a valid value.");
		}
		
		int hour = 0;
		try {
			hour = Integer.parseInt(paramValues[3]);
		} catch(Exception e) {
			throw new RSBException(ColumnUtils.formatterName(this), "Hour is not a valid value.");
		}
		
		int minute = 0;
		try {
			minute = Integer.parseInt(paramValues[4]);
		} catch(Exception e) {
			throw new RSBException(ColumnUtils.formatterName(this), "Minute is not a valid value.");
		}
		
		DateValue dt = new DateValue(year, month, day, hour, minute, 0);
		return dt.format("yyyy-MM-dd HH:mm:ss");
	}

	@Override
	public String info() {
		return "<rsb:info title='SMALLDATETIMEFROMPARTS(year, month, day, hour, minute)' desc='Returns the datetime value for the specified date and time.'>" +
				"<ns prefix=SqlDate         name=http://www.vendor.example/formatters/string />" +
				"<input name='year' desc='The integer expression specifying the year.' req='true'/>" +
				"<input name='month' desc='The integer expression specifying the month.' req='true'/>" +
				"<input name='day' desc='The integer expression specifying the day.' req='true'/>" +
				"<input name='hour' desc='The integer expression specifying the hour.' req='true'/>" +
				"<input name='minute' desc='The integer expression specifying the minute.' req='true'/>" +
				"<output desc='The datetime value for the specified date and time.' xs:type='datetime'/>" +
				"</rsb:info>";
	}

}
