package CalvoTix;

import java.io.File;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.text.StringEscapeUtils;

/** Static helpers of the formatters and operations: names, parsing, strings, paths, codecs, dates. */
public class ColumnUtils {

	public static final String lineSeparator = System.lineSeparator();

	/** The simple class name of a formatter or operation, used as its error code. */
	public static String formatterName(Object o) {
		return o.getClass().getSimpleName();
	}

	public static String errorMessage(Throwable e) {
		return e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName();
	}

	public static boolean isNullOrEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static String valueOrDefault(String s, String def) {
		return isNullOrEmpty(s) ? def : s;
	}

	/** Parsers: a null or blank value gives the default, any other text must be valid. */
	public static double parseDouble(String s, double def) {
		return isBlank(s) ? def : Double.parseDouble(s.trim());
	}

	public static int parseInt(String s, int def) {
		return isBlank(s) ? def : Integer.parseInt(s.trim());
	}

	public static byte parseByte(String s, byte def) {
		return isBlank(s) ? def : Byte.parseByte(s.trim());
	}

	public static boolean parseBoolean(String s, boolean def) {
		if (isBlank(s))
			return def;
		String v = s.trim().toLowerCase();
		if (v.equals("true") || v.equals("yes") || v.equals("on") || v.equals("1"))
			return true;
		if (v.equals("false") || v.equals("no") || v.equals("off") || v.equals("0"))
			return false;
		throw new IllegalArgumentException("The value '" + s + "' is not a valid boolean.");
	}

	/** A number as text, without a trailing .0 on whole numbers. */
	public static String formatNumber(double d) {
		if (Double.isNaN(d) || Double.isInfinite(d))
			return Double.toString(d);
		return new BigDecimal(Double.toString(d)).stripTrailingZeros().toPlainString();
	}

	public static String intToString(int i) {
		return Integer.toString(i);
	}

	public static String join(String separator, String[] parts) {
		return String.join(separator, parts);
	}

	/** Joins the rows line by line, the cells of each row with the separator, quoted if asked. */
	public static String join(List<? extends List<String>> rows, String separator, boolean quote) {
		StringBuilder sb = new StringBuilder();
		for (List<String> row : rows) {
			if (sb.length() > 0)
				sb.append(lineSeparator);
			for (int i = 0; i < row.size(); i++) {
				if (i > 0)
					sb.append(separator);
				sb.append(quote ? "\"" + row.get(i).replace("\"", "\"\"") + "\"" : row.get(i));
			}
		}
		return sb.toString();
	}

	/** Splits at each occurrence of the delimiter, taken literally unless regex is set. */
	public static String[] split(String s, boolean regex, String delimiter) {
		return s.split(regex ? delimiter : Pattern.quote(delimiter), -1);
	}

	public static String trimStart(String s) {
		return s.replaceAll("^\\s+", "");
	}

	public static String trimEnd(String s) {
		return s.replaceAll("\\s+$", "");
	}

	public static String replaceText(String s, String find, String replacement) {
		if (isNullOrEmpty(s) || isNullOrEmpty(find))
			return s;
		return s.replace(find, replacement == null ? "" : replacement);
	}

	public static String escapeRegex(String s) {
		return Pattern.quote(s);
	}

	public static String base64Encode(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}

	public static String base64Encode(String s) {
		return base64Encode(s.getBytes(StandardCharsets.UTF_8));
	}

	public static String base64Decode(String s) {
		return new String(Base64.getMimeDecoder().decode(s), StandardCharsets.UTF_8);
	}

	public static String urlEncode(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8);
	}

	public static String urlDecode(String s) {
		return URLDecoder.decode(s, StandardCharsets.UTF_8);
	}

	public static String htmlEncode(String s, boolean escapeSpaces) {
		String r = StringEscapeUtils.escapeHtml4(s);
		return escapeSpaces ? r.replace(" ", "&nbsp;") : r;
	}

	public static String htmlDecode(String s) {
		return StringEscapeUtils.unescapeHtml4(s);
	}

	public static boolean isValidPath(String s) {
		try {
			Paths.get(s);
			return true;
		} catch (InvalidPathException e) {
			return false;
		}
	}

	public static boolean isDirectory(String s) {
		return new File(s).isDirectory();
	}

	public static boolean fileExists(String s) {
		return new File(s).isFile();
	}

	/** True for a path that is only a root: "/", "\", "C:", "C:\". */
	public static boolean isRootOnly(String s) {
		return s.matches("[/\\\\]+|[A-Za-z]:[/\\\\]?");
	}

	public static String rootPath(String s) {
		Path root = Paths.get(s).getRoot();
		return root == null ? "" : root.toString();
	}

	public static String absolutePath(String s) {
		return new File(s).getAbsolutePath();
	}

	public static String getDirectoryName(String s) {
		String parent = new File(s).getParent();
		return parent == null ? "" : parent;
	}

	public static String combinePath(String base, String relative) {
		return Paths.get(base).resolve(relative).normalize().toString();
	}

	/** Parses a date, autodetected when no format is given; an empty value gives the default. */
	public static DateValue parseDate(String s, DateValue def, String format) {
		if (isBlank(s))
			return def;
		return DateValue.parse(s, format);
	}

	/** A Windows file time (100 ns ticks since 1601); an empty value gives the default. */
	public static DateValue fromFileTime(String s, DateValue def) {
		if (isBlank(s))
			return def;
		return DateValue.parse(s, "file");
	}
}
