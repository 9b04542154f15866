package belvomex.facebook.formatters;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * <p>Returns the starting position of the first occurrence of the <tt>pattern</tt> in the specified <tt>expression</tt>. Returns 0 if the <tt>pattern</tt> is not found. Example:</p>
 * 
 * <blockquote><b><tt>PATINDEX ( '%pattern%', expression )</tt></b></blockquote>
 * 
 * <p>This formatter takes two parameters:</p>
 * 
 * <table width=100% border=1>
 * <tr><td><tt>pattern</tt></td><td>The character expression that contains the sequence to be found. The wildcard character % can be used only at the start or end of the expression.</td></tr>
 * <tr><td><tt>expression</tt></td><td>The expression, typically a column, to search for the pattern.</td></tr>
 * </table>
 */
public class patindex extends function implements RSBFormatter {
  public patindex() { }
  
  public String format(String[] params) throws RSBException {
    if (params[0] != null && params[0].length() > 0) {
      String str = params[0];

      boolean first = false;
      boolean last = false;
      if (str.startsWith("%"))
        first = true;

      if (str.endsWith("%"))
        last = true;

      String regexStr = null;
      if (first && last)
        regexStr = str.substring(1, str.length()-1); //Skips the '%'
      else if (first && !last)
        regexStr = str.substring(1);
      else if (!first && last)
        regexStr = str.substring(0, str.length()-1);
      else
        return "0"; //No wildcards found.

      StringBuffer regexStrFormatted = new StringBuffer();
      for (int i = 0; i < regexStr.length(); i++) {
        char chr = regexStr.charAt(i);
        if (chr == '_')
          regexStrFormatted.append("."); //Replace the SQL LIKE wildcard '_' with a regex wildcard.
        else
          regexStrFormatted.append(Pattern.quote(String.valueOf(chr)));
      }

      Pattern patern = Pattern.compile((first ? "" : "^") + regexStrFormatted + (last ? "" : "$"));
      Matcher match = patern.matcher(params[1]);
      if (match.find())
        return "" + (match.start() + 1);
      else
        return "0";
    }

    return null;
  }

  public String info() {
    return 
      "<rsb:info title='PATINDEX(pattern, expression)' desc='Returns the starting position of the" +
         " first occurrence of the pattern in the expression. Returns 0 if the pattern is not found.'>" +
      "<ns prefix=SqlString         name=http://www.belvomex.com/formatters/string />" +
      "<input name='pattern' desc='The character expression that contains the sequence to be found."+
      " The wild card character % can be used only at the start or end of the expression.' req='true'/>" +
      "<input name='expression' desc='The expression, typically a column, to search for the pattern.' req='true'/>" +
      "<output desc='The starting position of the first occurrence of the pattern in the expression.' " +
      "xs:type='int'/>"+
      "</rsb:info>";
  }
}
