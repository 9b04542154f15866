package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * <p>
 * Searches the string represented by the attribute value for an occurence of the
 * regular expression supplied in the pattern parameter. If a match is found, the
 * returned value represents the full text of the match. A match is found if the
 * regular expression, commonly represented by 'pattern', matches any portion of
 * the input source. The full text of the match is only contained in the input
 * source and not necessarily the same as the regular expression pattern. For
 * example:
 * </p>
 * 
 * <blockquote><b>An example [rss:attr | match(\d{2})]</b></blockquote>
 * 
 * <p>
 * In this example, the regular expression searches for the first two numbers
 * next to each other in the input source. If the input source contains an
 * occurance of two numbers such as ...91 237..., the returned value is '91'.
 * If the input source does not contain two numbers next to each other, the
 * expression returns an empty string.
 * </p>
 * 
 * <p>
 * The formatter accepts the following parameters:
 * </p>
 * 
 * <table border=1>
 * <tr><td>pattern</td><td>The regular expression pattern to match.</td></tr>
 * <tr><td>index</td><td>nth match</td></tr>
 * <tr><td>option</td><td>Comma-separated list of regular expression options. Some of the commonly used options are: IgnoreCase, Multiline, Singleline, and IgnorePatternWhitespace.</td></tr>
 * </table>
 */
public class match extends SingleValueNotNullFormatter implements RSBFormatter {
  public match() { }

  public String format(String value, String[] params) throws RSBException {
    if (params.length < 1)
      throw new RSBException(ColumnUtils.formatterName(this), "You must set at least one parameter.");

    if (ColumnUtils.isNullOrEmpty(value))
      return value;

    if (ColumnUtils.isNullOrEmpty(params[0]))
      return "";

    int index = -1;

    if (params.length > 1){
      index = ColumnUtils.parseInt(params[1], 0);
    }

    int options = 0;
    if (params.length > 2) {
      String optionS = params[2].toLowerCase();
      if (optionS.indexOf("singleline") >= 0) {
        options |= Pattern.DOTALL;
      }
      if (optionS.indexOf("multiline") >= 0)
        options |= Pattern.MULTILINE;
      if (optionS.indexOf("ignorecase") >= 0)
        options |= Pattern.CASE_INSENSITIVE;
      if (optionS.indexOf("ignorepatternwhitespace") >= 0)
        options |= Pattern.COMMENTS;
    }

    Pattern expression =
      options == 0 ? Pattern.compile(params[0]) : Pattern.compile(params[0], options);

    Matcher result = expression.matcher(value);

    if (index < 0) {
      if (result.find()) {
        return result.group();
      }
    } else {
      int i = 0;
      while (result.find()) {
        if (i == index) {
          return result.group();
        }
        i++;
      }
    }

    return "";
  }
 
  public String info() {
    return
      "<rsb:info title='[rss:attr | " + ColumnUtils.formatterName(this) + "(pattern[, index][, option])]'" +
      " desc='Searches the string represented by the attribute value for an occurence of the regular expression supplied in the pattern parameter.'>"+
      "<ns prefix=String         name=http://www.belvomex.com/formatters/string />" +
      "<input name='pattern' desc='The regular expression pattern to match.' required='true' />" +
      "<input name='index'   desc='The numbered index of the match to return.' default='0'/>" +
      "<input name='option'   desc='Comma-separated list of regular expression options. Some of the commonly used options are IgnoreCase, Multiline, Singleline, and IgnorePatternWhitespace.' default='' />" +
      "<output                     desc='The result of the regular expression match.'/>" +
      "</rsb:info>";
  }
}
