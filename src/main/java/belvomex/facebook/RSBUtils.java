/*
 * Static helpers that convert attribute strings to int, long, boolean or a reformatted date. The
 * numeric and boolean converters map null to 0 or false, and throw RSBException with code
 * rsb:StrFormat on text they cannot read.
 */
package belvomex.facebook;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RSBUtils {
	public static int getAsInt(String s) throws RSBException {
		// Whitespace is trimmed before parsing, so " 42 " gives 42, while "4x" or an out-of-range
		// number throws.
		if (s == null) return 0;
				
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception ex) {
			throw new RSBException("rsb:StrFormat", "Error parsing integer value ["+s+"]");
		}
	}
	
	public static long getAsLong(String s) throws RSBException {
		if (s == null) return 0;
		
		try {
			return Long.parseLong(s.trim());
		} catch (Exception ex) {
			throw new RSBException("rsb:StrFormat", "Error parsing long value ["+s+"]");
		}
	}
	
	public static boolean getAsBool(String s) throws RSBException {
		if (s == null) return false;
		s = s.trim();
		// The comparisons ignore case, so " YES " and "True" both give true; text such as "maybe"
		// matches neither list and throws.
		if (s.equals("1") || s.toLowerCase().equals("yes") || s.toLowerCase().equals("true")) {
			return true;
		}
		
		if (s.equals("0") || s.toLowerCase().equals("no") || s.toLowerCase().equals("false")) {
			return false;
		}
		
		throw new RSBException("rsb:StrFormat", "Error parsing boolean value ["+s+"]");
	}
	
	public static String getAsDate(String s) throws RSBException {
		// Date text that does not match the pattern is not an error: the input comes back
		// unchanged, and null comes back as an empty string.
		if (s == null) s = "";
		
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
			Date date = dateFormat.parse(s);
			return date.toString();
		} catch (IllegalArgumentException ex) {
			
		} catch (ParseException ex) {
			
		}
		return s;
	}
}
