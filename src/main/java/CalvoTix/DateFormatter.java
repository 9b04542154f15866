package CalvoTix;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

class DateFormatter {
	/** Formats the date in UTC with the given SimpleDateFormat pattern. */
	static String formatUtc(Date date, String pattern) {
		SimpleDateFormat f = new SimpleDateFormat(pattern);
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return f.format(date);
	}
}
