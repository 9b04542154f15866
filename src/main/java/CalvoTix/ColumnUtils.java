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
		return new String(Base64.getDecoder().decode(s.replaceAll("\\s", "")), StandardCharsets.UTF_8);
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

	// Helpers of the Graph ops (belvomex.facebookops) and the table layer (belvomex.facebookadoops).

	public static String toText(byte[] data) {
		return data == null ? "" : new String(data, StandardCharsets.UTF_8);
	}

	public static String decode(byte[] data, String charset) throws java.io.UnsupportedEncodingException {
		return new String(data, charset);
	}

	/** Splits on a literal delimiter, keeping empty parts. */
	public static String[] split(String s, String delimiter) {
		return split(s, false, delimiter);
	}

	public static int toInt(String s) {
		return Integer.parseInt(s.trim());
	}

	public static boolean toBool(String s, boolean def) {
		return isBlank(s) ? def : s.trim().equalsIgnoreCase("true") || s.trim().equals("1") || s.trim().equalsIgnoreCase("t");
	}

	public static BigDecimal parseNumber(String s) {
		return new BigDecimal(s.trim());
	}

	/** An integer input of an operation; the component name goes into the error. */
	public static int getIntInput(belvomex.facebook.RSBContext ctx, String name, String component) throws belvomex.facebook.RSBException {
		String v = ctx.getInput(name);
		try {
			return Integer.parseInt(v.trim());
		} catch (Exception e) {
			throw new belvomex.facebook.RSBException(component, "The input " + name + " must be an integer: " + v + ".");
		}
	}

	/** Undoes the escapes of a JSON string (quotes, backslashes, newlines, unicode). */
	public static String unescape(String s) {
		return StringEscapeUtils.unescapeJson(s);
	}

	public static String xmlEncode(String s) {
		return StringEscapeUtils.escapeXml10(s);
	}

	/** A text made fit for an attribute of a generated script: one line, no closing period, XML-escaped. */
	public static String normalize(String s) {
		String t = s == null ? "" : s.replaceAll("\\s+", " ").trim();
		while (t.endsWith("."))
			t = t.substring(0, t.length() - 1);
		return xmlEncode(t);
	}

	/** A column name made of a label: letters, digits and underscores, not starting with a digit. */
	public static String toColumnName(String s) {
		String t = s == null ? "" : s.trim().replaceAll("[^A-Za-z0-9_]+", "_");
		return t.length() == 0 || Character.isDigit(t.charAt(0)) ? "_" + t : t;
	}

	/** Copies the attributes (all values of each) of one item into another; overwrite=false keeps those the target already has. */
	public static void copyAttributes(belvomex.facebook.RSBItem from, belvomex.facebook.RSBItem to, boolean overwrite) throws belvomex.facebook.RSBException {
		for (String name : from.listAttrs()) {
			if (!overwrite && to.getAttrCount(name) > 0)
				continue;
			to.clearAttrs(name);
			int n = from.getAttrCount(name);
			if (n <= 1)
				to.setAttr(name, from.getAttr(name));
			else
				for (int i = 1; i <= n; i++)
					to.setAttr(name + "#" + i, from.getAttr(name + "#" + i));
		}
	}

	public static java.util.Date now() {
		return new java.util.Date();
	}

	public static java.util.Date parseIsoDate(String s) {
		return new java.util.Date(java.time.OffsetDateTime.parse(s.trim(), java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm[:ss][.SSS][XXX][XX][X]")).toInstant().toEpochMilli());
	}

	/** Formats a date with a java.text.SimpleDateFormat pattern. */
	public static String formatDateTime(java.util.Date d, String pattern) {
		return new java.text.SimpleDateFormat(pattern, java.util.Locale.US).format(d);
	}

	public static String formatDate(DateValue d, String pattern) throws java.text.ParseException {
		return formatDateTime(new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").parse(d.format("o")), pattern);
	}

	/** Reformats a date text read in the given format (detected when empty). */
	public static String formatDate(String s, String inFormat, String pattern) throws belvomex.facebook.RSBException {
		try {
			return formatDate(DateValue.parse(s, inFormat), pattern);
		} catch (Exception e) {
			throw new belvomex.facebook.RSBException("date", errorMessage(e));
		}
	}

	public static DateValue parseDateTime(String s, DateValue def) {
		return parseDate(s, def, "");
	}

	/** Appends a text to a log file. */
	public static void writeLog(belvomex.facebook.RSBContext ctx, String text, String file) throws belvomex.facebook.RSBException {
		writeFile(ctx, text, file, true);
	}

	public static void writeFile(belvomex.facebook.RSBContext ctx, String text, String file, boolean append) throws belvomex.facebook.RSBException {
		try (java.io.Writer w = new java.io.OutputStreamWriter(new java.io.FileOutputStream(file, append), StandardCharsets.UTF_8)) {
			w.write(text);
		} catch (java.io.IOException e) {
			throw new belvomex.facebook.RSBException("file", errorMessage(e));
		}
	}
}
