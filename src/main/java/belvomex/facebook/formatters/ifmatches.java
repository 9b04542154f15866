/*
 * Chooses between two strings depending on whether the attribute value matches a pattern in
 * WildcardMatcher. The pattern is the required first argument. The second and third arguments, if
 * present, replace the default "true" and "false" results.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;
import CalvoTix.WildcardMatcher;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class ifmatches extends SingleValueNotNullFormatter implements RSBFormatter
{
  public ifmatches() {}
  
  public String info()
  {
    return "<rsb:info title='[rss:attr | ifmatches(value[, ifmatch][, ifnotmatch])]' desc='Returns the second parameter if the attribute value matches the first parameter, otherwise the third.'><ns prefix=String         name=http://www.belvomex.com/formatters/string /><input name='value'      desc='The value that will be compared with the attribute value.' required='true' /><input name='ifmatch'    desc='The value returned if the attribute value matches with the parameter value.' default='true'  /><input name='ifnotmatch' desc='The value returned if the attribute value does not match the parameter value.' default='false' /><output desc='The result of the match.'/></rsb:info>";
  }
  

  @Override
  public String format(String value, String[] args)
    throws RSBException
  {
    String matchResult = "true";
    String noMatchResult = "false";
    
    // At least the pattern is required. A missing args array is not allowed, since its length is
    // read here.
    if (args.length < 1) {
      throw new RSBException(ColumnUtils.formatterName(this), "You must set at least one parameter.");
    }
    if (args.length > 1) {
      matchResult = args[1];
    }
    if (args.length > 2) {
      noMatchResult = args[2];
    }
    // For args {"p", "A", "B"} the result is "A" on a match and "B" otherwise. With only {"p"} it
    // is "true" or "false".
    return WildcardMatcher.matches(value, args[0]) ? matchResult : noMatchResult;
  }
}
