/*
 * Tests the date formatters in two calling styles: item passes the value being formatted and then
 * parameters, while sql passes no value and gives all inputs as arguments, as SQL-style functions
 * take them. Worked cases cover parsing, formatting, arithmetic, leap years, week numbering,
 * millisecond arithmetic, fractional-second precision, null handling and the error codes thrown
 * for bad input.
 */
package belvomex.facebook.formatters;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;
import belvomex.facebook.RSBUtils;

class DateFormattersTest
{
	private static String item(RSBFormatter f, String value, String... params) throws RSBException
	{
		// The single value sits in a one-element array, and the parameters follow as separate
		// strings.
		return f.format(new String[] {value}, params);
	}

	private static String sql(RSBFormatter f, String... args) throws RSBException
	{
		return f.format(new String[] {}, args);
	}

	@Test
	void scriptDateFormattersReadAndWriteOneDateType() throws RSBException
	{
		// The first parameter is the output format; the second in the next case gives the format
		// the input is read with.
		assertEquals("02/03/24", item(new todate(), "2024-02-03T10:20:30", "MM/dd/yy"));
		assertEquals("2024-02-03 10:20", item(new todate(), "03.02.2024 10:20", "yyyy-MM-dd HH:mm", "dd.MM.yyyy HH:mm"));
		// Subtracting 30 days from 3 February gives 4 January, and the "s" format writes a
		// sortable date and time.
		assertEquals("2024-01-04T10:20:30", item(new dateadd(), "2024-02-03T10:20:30", "Day", "-30", "s"));
		// 2024 is a leap year, so 29 February parses, and fff writes milliseconds, here .250.
		assertEquals("2024-02-29 00:00:00.250", item(new dateadd(), "2024-02-29", "millisecond", "250", "yyyy-MM-dd HH:mm:ss.fff"));
		assertEquals("Saturday", item(new dayofweek(), "2024-02-03"));
		// This weekday numbering puts Saturday at 5, unlike datepart's weekday, which gives 7 for
		// the same date.
		assertEquals("5", item(new weekday(), "2024-02-03"));
		// 31 days of January plus 3 gives day 34.
		assertEquals("34", item(new dayofyear(), "2024-02-03"));
		assertEquals("-1", item(new compare(), "2024-02-03", "2024-02-04"));
		// One month after January 2024 ends on 29 February.
		assertEquals("2024-02-29", sql(new eomonth(), "2024-01-15", "1"));
		assertEquals("1", sql(new isdate(), "Sat, 03 Feb 2024 10:20:30 GMT"));
		// An impossible date gives "0" instead of an error.
		assertEquals("0", sql(new isdate(), "2024-02-30"));
	}

	@Test
	void aBadDateIsAnErrorOfTheFormatter()
	{
		RSBException e = assertThrows(RSBException.class, () -> item(new todate(), "not a date", "s"));
		// The script-style formatters report their lowercase name as the error code; the SQL-style
		// ones below use uppercase function names.
		assertEquals("todate", e.getCode());
		e = assertThrows(RSBException.class, () -> item(new dateadd(), "2024-02-03", "fortnight", "1"));
		assertEquals("dateadd", e.getCode());
		e = assertThrows(RSBException.class, () -> sql(new eomonth(), "31/31/2024"));
		assertEquals("eomonth", e.getCode());
	}

	@Test
	void anEmptyValueGivesTheCurrentDate() throws RSBException
	{
		assertEquals(sql(new current_date()), item(new todate(), "", "yyyy-MM-dd"));
	}

	@Test
	void sqlDateFunctionsOfFunctionRegistry() throws RSBException
	{
		// "mm" means month here: 29 January plus one month is 29 February, and a quarter adds
		// three months to reach 29 April.
		assertEquals("2024-02-29 10:00:00", sql(new dateadd2(), "mm", "1", "2024-01-29 10:00:00"));
		assertEquals("2024-04-29 10:00:00", sql(new dateadd2(), "quarter", "1", "2024-01-29 10:00:00"));
		// Differences count boundaries crossed, so one second over New Year is a year, and 10:59
		// to 11:00 the next day crosses 25 hour boundaries.
		assertEquals("1", sql(new datediff2(), "year", "2023-12-31 23:59:59", "2024-01-01 00:00:00"));
		assertEquals("25", sql(new datediff2(), "hh", "2024-02-03 10:59:00", "2024-02-04 11:00:00"));
		// Saturday to Sunday crosses one week boundary, so weeks start on Sunday, which also makes
		// Saturday weekday 7 below.
		assertEquals("1", sql(new datediff2(), "week", "2024-02-03", "2024-02-04"));
		assertEquals("2024-02-29", sql(new datefromparts(), "2024", "2", "29"));
		assertEquals("February", sql(new datename(), "month", "2024-02-03"));
		assertEquals("Saturday", sql(new datename(), "dw", "2024-02-03"));
		assertEquals("7", sql(new datepart(), "weekday", "2024-02-03"));
		assertEquals("1", sql(new datepart(), "qq", "2024-02-03"));
		assertEquals("20", sql(new datepart(), "mi", "2024-02-03 10:20:30"));
		assertEquals("2024-02-03 10:20:00", sql(new smalldatetimefromparts(), "2024", "2", "3", "10", "20"));
		assertEquals("x", sql(new isnull(), null, "x"));
		assertEquals("v", sql(new isnull(), "v", "x"));
	}

	@Test
	void sqlDateFunctionsKeepYearEndWeeksMillisecondsAndGraphFractions() throws RSBException
	{
		// 28 December 2024 is a Saturday in week 52; Sunday the 29th opens week 53, which still
		// holds the 31st.
		assertEquals("52", sql(new datepart(), "week", "2024-12-28"));
		assertEquals("53", sql(new datepart(), "wk", "2024-12-29"));
		assertEquals("53", sql(new datename(), "week", "2024-12-31"));
		assertEquals("2024-07-04 08:05:09.500", sql(new dateadd2(), "ms", "250", "2024-07-04 08:05:09.250"));
		// Subtracting 300 ms from .250 borrows a second, giving 08:05:08.950.
		assertEquals("2024-07-04 08:05:08.950", sql(new dateadd2(), "ms", "-300", "2024-07-04 08:05:09.250"));
		assertEquals("123", sql(new datepart(), "ms", "2024-03-05T14:07:00.123+0000"));
	}

	@Test
	void datetime2frompartsScalesTheFractionByThePrecision() throws RSBException
	{
		// The fraction 5 at precision 3 is .005, not .5.
		assertEquals("2024-02-03 10:20:30.005", sql(new datetime2fromparts(), "2024", "2", "3", "10", "20", "30", "5", "3"));
	}

	@Test
	void sqlDateFunctionsRefuseBadParts()
	{
		// 2023 is not a leap year, so 29 February is refused.
		RSBException e = assertThrows(RSBException.class, () -> sql(new datefromparts(), "2023", "2", "29"));
		assertEquals("DATEFROMPARTS", e.getCode());
		e = assertThrows(RSBException.class, () -> sql(new datepart(), "decade", "2024-02-03"));
		assertEquals("DATEPART", e.getCode());
		e = assertThrows(RSBException.class, () -> sql(new datediff2(), "day", "2024-02-03", "tomorrow"));
		assertEquals("DATEDIFF", e.getCode());
	}

	@Test
	void rsbUtilsReadsAnHttpDate() throws RSBException
	{
		String http = "Sat, 03 Feb 2024 10:20:30 GMT";
		// An HTTP date comes back in another form, while text that is not a date is returned
		// unchanged.
		assertNotEquals(http, RSBUtils.getAsDate(http));
		assertEquals("garbage", RSBUtils.getAsDate("garbage"));
	}

	@Test
	void timefrompartsPadsTheFractionOnTheLeft() throws RSBException
	{
		// The fraction 5 at precision 2 is padded on the left to .05.
		assertEquals("23:59:59.05", sql(new timefromparts(), "23", "59", "59", "5", "2"));
	}
}
