/*
 * Wraps each whole-word, case-insensitive occurrence of a keyword in the attribute value in a
 * yellow-background span. The keyword is the first argument and is required. An empty keyword
 * leaves the value unchanged.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import java.util.regex.Matcher;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class highlightword extends SingleValueNotNullFormatter implements RSBFormatter {
  
  public highlightword() {}
  
  public String info() {
    return "<rsb:info title='[rss:attr | " + ColumnUtils.formatterName(this) + "(keyword)]' desc='Highlights occurences of the specified keyword for easier viewing.'>" + 
      "<ns prefix=HTML             name=http://www.belvomex.com/formatters/html />" + 
      "<input name='keyword' desc='The keyword to highlight.' required='true'/>" + 
      "<output desc='The highlighted HTML string.' />" +
      "</rsb:info>";
  }
  
  @Override
  public String format(String value, String[] args) throws RSBException {
    // A missing keyword is an error, but an empty one is allowed and handled next.
    if (args.length < 1) {
      throw new RSBException(ColumnUtils.formatterName(this), "You must set one parameter.");
    }
    if (ColumnUtils.isNullOrEmpty(args[0])) {
      return value;
    }
    // quoteReplacement keeps any $ or backslash in the tag text literal. "$0" puts the matched
    // text back with its original casing.
    String highlighted = Matcher.quoteReplacement("<span style='background-color:FFFF00'>") + "$0" + Matcher.quoteReplacement("</span>");
    // The word boundaries stop partial matches. With keyword "cat", "Cat catalog" becomes "<span
    // …>Cat</span> catalog", because the "cat" inside "catalog" has no boundary after it.
    return value.replaceAll("\\b(?i)" + ColumnUtils.escapeRegex(args[0]) + "\\b", highlighted);
  }
}
