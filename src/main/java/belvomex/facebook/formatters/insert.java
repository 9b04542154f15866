/*
 * Inserts the second argument into the attribute value at the position given by the first
 * argument. The position is clamped into the string's range, so an out-of-range index never
 * throws.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class insert extends SingleValueNotNullFormatter implements RSBFormatter {
  
  public insert() {}
  
  public String info() {
    return "<rsb:info title='[rss:attr | insert(index, string)]' desc='Inserts the specified string at the specified index.'><ns prefix=String         name=http://www.belvomex.com/formatters/string /><input name='index' desc='The index of the position in the original value where the new string should be inserted.' required='true' /><input name='string' desc='The string to insert into the original value.' required='true' /><output desc='The updated string.'/></rsb:info>";
  }
  
  @Override
  public String format(String value, String[] args) throws RSBException {
    // Both the index and the text are required.
    if (args.length < 2) {
      throw new RSBException(ColumnUtils.formatterName(this), "Not enough arguments.");
    }
    // An index that cannot be parsed is given 0 as its fallback, so the text is then inserted at
    // the start.
    int index = ColumnUtils.parseInt(args[0], 0);
    // The index is clamped to between 0 and the length. For "hello", "10" becomes 5 and gives
    // "hello!", and "-3" becomes 0 and gives "xhello".
    index = Math.min(Math.max(index, 0), value.length());
    
    String insertion = args[1];
    
    // For "hello" at index 2 with "XX", the parts "he" and "llo" surround the insertion to give
    // "heXXllo".
    return value.substring(0, index) + insertion + value.substring(index);
  }
}
