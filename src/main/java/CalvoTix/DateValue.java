/*
 * Wraps a US-locale GregorianCalendar in the JVM's default zone. Callers read it field by field,
 * shift it with the add methods and compare values by instant. Strings come in through parse,
 * which either tries a fixed list of common patterns or converts a .NET-style format with
 * toPattern. They go out through format, which uses the same conversion. The formats r, R and u
 * and the utc flag switch to UTC, and "file" means Windows file-time ticks. Parsing is strict: the
 * pattern must consume the whole trimmed input.
 */
package CalvoTix;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The date type of the formatters: a mutable point in time read in the local zone, parsed from
 * and formatted with .NET-style format strings (d, D, f, F, g, G, r, s, t, T, u, file,
 * 'yyyy-MM-dd HH:mm:ss.fff', ...).
 */
public class DateValue implements Comparable<DateValue> {

	/** Milliseconds between 1601-01-01 (Windows file time) and 1970-01-01. */
	static final long FILETIME_EPOCH = 11644473600000L;

	/**
	 * Tried in order by parse(String); the first pattern that parses the whole trimmed string
	 * wins, and the patterns without a zone read the time in the local zone.
	 */
	private static final String[] AUTO = {
		"yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ssZ",
		"yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mm",
		"yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss Z", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
		"yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd", "M/d/yyyy h:mm:ss a", "M/d/yyyy h:mm a", "M/d/yyyy HH:mm:ss",
		"M/d/yyyy HH:mm", "M/d/yyyy", "EEE, dd MMM yyyy HH:mm:ss z", "EEEE, MMMM d, yyyy h:mm:ss a",
		"EEEE, MMMM d, yyyy h:mm a", "EEEE, MMMM d, yyyy", "MMMM d, yyyy", "dd MMM yyyy HH:mm:ss", "dd MMM yyyy"
	};

	private final Calendar cal = new GregorianCalendar(Locale.US);

	public DateValue(Date date) {
		cal.setTime(date);
	}

	public DateValue(int year, int month, int day) {
		this(year, month, day, 0, 0, 0, 0);
	}

	public DateValue(int year, int month, int day, int hour, int minute, int second) {
		this(year, month, day, hour, minute, second, 0);
	}

	public DateValue(int year, int month, int day, int hour, int minute, int second, int millisecond) {
		cal.clear();
		cal.setLenient(false);
		// Months are taken as 1-12 and shifted to Calendar's 0-11.
		cal.set(year, month - 1, day, hour, minute, second);
		cal.set(Calendar.MILLISECOND, millisecond);
		// In non-lenient mode this forces validation, so an impossible value such as day 30 of
		// month 2 throws IllegalArgumentException here instead of rolling over. Leniency is
		// restored afterwards.
		cal.getTimeInMillis();
		cal.setLenient(true);
	}

	public static DateValue now() {
		return new DateValue(new Date());
	}

	/** Parses a date in one of the common forms (ISO 8601, RFC 1123, US short dates). */
	public static DateValue parse(String s) {
		// Null is treated as an empty string, which no pattern matches, so it ends in the
		// exception below.
		String v = s == null ? "" : s.trim();
		for (String p : AUTO) {
			Date d = tryParse(v, p, false);
			if (d != null)
				return new DateValue(d);
		}
		throw new IllegalArgumentException("The value '" + s + "' is not a valid date.");
	}

	/** Parses a date in the given .NET-style format; an empty format detects the form. */
	public static DateValue parse(String s, String format) {
		if (format == null || format.length() == 0)
			return parse(s);
		String v = s == null ? "" : s.trim();
		// The value counts 100-nanosecond ticks: dividing by 10000 gives milliseconds, and
		// subtracting the offset moves them to the Java epoch, so 116444736000000000 becomes 0.
		// Non-numeric text throws NumberFormatException.
		if (format.equals("file"))
			return new DateValue(new Date(Long.parseLong(v) / 10000 - FILETIME_EPOCH));
		// Only r, R and u parse as UTC; every other format reads in the local zone.
		Date d = tryParse(v, toPattern(format), isUtcFormat(format));
		if (d == null)
			throw new IllegalArgumentException("The value '" + s + "' does not match the date format '" + format + "'.");
		return new DateValue(d);
	}

	private static Date tryParse(String s, String pattern, boolean utc) {
		SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
		f.setLenient(false);
		if (utc)
			f.setTimeZone(TimeZone.getTimeZone("UTC"));
		ParsePosition pos = new ParsePosition(0);
		Date d = f.parse(s, pos);
		// Requiring the parse position to reach the end rejects trailing text, which
		// SimpleDateFormat.parse would otherwise ignore.
		return d != null && pos.getIndex() == s.length() ? d : null;
	}

	public static boolean isLeapYear(int year) {
		// GregorianCalendar applies Julian rules before its default change-over, so leap years
		// there follow the every-fourth-year rule.
		return new GregorianCalendar().isLeapYear(year);
	}

	public int getYear() {
		return cal.get(Calendar.YEAR);
	}

	public int getMonth() {
		return cal.get(Calendar.MONTH) + 1;
	}

	public int getDay() {
		return cal.get(Calendar.DAY_OF_MONTH);
	}

	/** Day of the week, 0 for Sunday to 6 for Saturday. */
	public int getDayOfWeek() {
		// Calendar counts Sunday as 1 through Saturday as 7; subtracting SUNDAY shifts that to
		// 0-6.
		return cal.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
	}

	public int getDayOfYear() {
		return cal.get(Calendar.DAY_OF_YEAR);
	}

	/** A Calendar field (Calendar.HOUR_OF_DAY, Calendar.WEEK_OF_YEAR, ...) in the local zone. */
	public int get(int field) {
		return cal.get(field);
	}

	/** Milliseconds since 1970-01-01 00:00 of the local wall clock. */
	public long getLocalTime() {
		// Adds the zone and daylight offsets to the UTC instant; in a zone one hour ahead with no
		// daylight saving, the result is 3600000 more than getTimeInMillis.
		return cal.getTimeInMillis() + cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
	}

	public void addYears(int n) { cal.add(Calendar.YEAR, n); }
	public void addMonths(int n) { cal.add(Calendar.MONTH, n); }
	public void addDays(int n) { cal.add(Calendar.DAY_OF_MONTH, n); }
	public void addHours(int n) { cal.add(Calendar.HOUR_OF_DAY, n); }
	public void addMinutes(int n) { cal.add(Calendar.MINUTE, n); }
	public void addSeconds(int n) { cal.add(Calendar.SECOND, n); }
	public void addMilliseconds(int n) { cal.add(Calendar.MILLISECOND, n); }

	@Override
	public int compareTo(DateValue other) {
		// Compares instants only, so the zone the calendar reads in does not affect the order.
		return Long.compare(cal.getTimeInMillis(), other.cal.getTimeInMillis());
	}

	/** Formats in the local zone; an empty format gives the sortable form yyyy-MM-ddTHH:mm:ss. */
	public String format(String format) {
		return format(format, false);
	}

	public String format(String format, boolean utc) {
		// A null or blank format falls back to s.
		if (format == null || format.trim().length() == 0)
			format = "s";
		if (format.equals("file"))
			return Long.toString((cal.getTimeInMillis() + FILETIME_EPOCH) * 10000);
		SimpleDateFormat f = new SimpleDateFormat(toPattern(format), Locale.US);
		if (utc || isUtcFormat(format))
			f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return f.format(cal.getTime());
	}

	private static boolean isUtcFormat(String format) {
		return format.equals("r") || format.equals("R") || format.equals("u");
	}

	/** Turns a .NET standard or custom date format into a SimpleDateFormat pattern. */
	static String toPattern(String format) {
		// Only a one-letter format can be a standard format; a single letter not listed here, such
		// as H, goes through the custom conversion below.
		if (format.length() == 1) {
			switch (format.charAt(0)) {
			case 'd': return "M/d/yyyy";
			case 'D': return "EEEE, MMMM d, yyyy";
			case 'f': return "EEEE, MMMM d, yyyy h:mm a";
			case 'F': return "EEEE, MMMM d, yyyy h:mm:ss a";
			case 'g': return "M/d/yyyy h:mm a";
			case 'G': return "M/d/yyyy h:mm:ss a";
			case 'r': case 'R': return "EEE, dd MMM yyyy HH:mm:ss 'GMT'";
			case 's': return "yyyy-MM-dd'T'HH:mm:ss";
			case 't': return "h:mm a";
			case 'T': return "h:mm:ss a";
			case 'u': return "yyyy-MM-dd HH:mm:ss'Z'";
			case 'o': case 'O': return "yyyy-MM-dd'T'HH:mm:ss.SSSXXX";
			case 'm': case 'M': return "MMMM d";
			case 'y': case 'Y': return "MMMM yyyy";
			default: break;
			}
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < format.length();) {
			char c = format.charAt(i);
			int n = 1;
			// n counts the run of equal characters, so yyyy is one token of length 4.
			while (i + n < format.length() && format.charAt(i + n) == c)
				n++;
			// Text between matching single or double quotes is copied as a literal; a quote that
			// is never closed runs to the end of the format.
			if (c == '\'' || c == '"') {
				int end = format.indexOf(c, i + 1);
				if (end < 0)
					end = format.length();
				sb.append(quote(format.substring(i + 1, end)));
				i = end + 1;
				continue;
			}
			// A backslash makes the next character literal; a lone trailing backslash goes to the
			// default case instead.
			if (c == '\\' && i + 1 < format.length()) {
				sb.append(quote(format.substring(i + 1, i + 2)));
				i += 2;
				continue;
			}
			String run = format.substring(i, i + n);
			switch (c) {
			// Any run of y other than one or two becomes yyyy, so yyy also gives the four-digit
			// year.
			case 'y': sb.append(n == 2 ? "yy" : n == 1 ? "y" : "yyyy"); break;
			case 'M': case 'H': case 'h': case 'm': case 's': sb.append(run); break;
			// dd stays the day of the month, while ddd and dddd become the short and full day
			// names: "ddd, dd MMM" becomes "EEE, dd MMM".
			case 'd': sb.append(n == 3 ? "EEE" : n >= 4 ? "EEEE" : run); break;
			// Any run of f or F, whatever its length, gives three millisecond digits.
			case 'f': case 'F': sb.append("SSS"); break;
			case 't': sb.append("a"); break;
			// Both zone specifiers give an ISO offset such as +01:00, whatever the run length.
			case 'z': case 'K': sb.append("XXX"); break;
			default:
				// Letters that SimpleDateFormat might read as fields are quoted, so the T in
				// yyyy-MM-ddTHH becomes 'T'; punctuation and spaces pass through unchanged.
				sb.append(Character.isLetter(c) ? quote(run) : run);
			}
			i += n;
		}
		return sb.toString();
	}

	private static String quote(String literal) {
		// Embedded single quotes are doubled as SimpleDateFormat needs; an empty literal adds
		// nothing.
		return literal.isEmpty() ? "" : "'" + literal.replace("'", "''") + "'";
	}
}
