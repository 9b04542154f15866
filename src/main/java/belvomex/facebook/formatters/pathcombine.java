/*
 * Joins the attribute value as a base path with the parameter as a relative path. A relative path
 * starting with "/" is returned unchanged. A base starting with "~" is resolved here segment by
 * segment, with ".." dropping the last segment. Any other base is handed to
 * ColumnUtils.combinePath.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * <p>
 * Combines two path statements. Example:
 * </p>
 * 
 * <blockquote><b>[rss:attr | pathcombine(../my-documents/)]</b></blockquote>
 * 
 * <p>
 * The formatter takes one mandatory parameter.
 * </p>
 * 
 * <table border=1>
 * <tr><td>path</td><td>The path to be combined with the path represented by the attribute value.</td></tr>
 * </table>
 */
public class pathcombine extends SingleValueNotNullFormatter implements RSBFormatter {
  public pathcombine() { }
  
  public String format(String value, String[] params) throws RSBException {
    if (params.length < 1)
      throw new RSBException(ColumnUtils.formatterName(this), "You must set one parameter.");

    String basePath = value;
    String relativePath = params[0];

    if (relativePath.startsWith("/"))
      return relativePath;

    String result;
    if (basePath.startsWith("~")) {
      // Trailing slashes are trimmed first so each appended segment adds exactly one separator;
      // "~/docs/" becomes "~/docs".
      basePath = trimTrailingChar(basePath, '/');
      result = basePath;

      // split drops trailing empty strings, so a trailing slash yields no part and has to be
      // restored after the loop.
      String[] parts = relativePath.split("/");
      for(int i = 0; i < parts.length; i++) {
        if(parts[i].equals("..")) {
          // Example: base "~/docs" with relative "../img" gives "~", then "~/img"; a ".." with no
          // slash left leaves the result unchanged.
          int lastSlash = result.lastIndexOf('/');
          if (lastSlash >= 0) result = result.substring(0, lastSlash);
        } else {
          result += "/" + parts[i];
        }
      }
      // Keep the trailing slash
      if(relativePath.endsWith("/") && !result.endsWith("/"))
          result += "/";
    } else {
      result = ColumnUtils.combinePath(basePath, relativePath);
    }

    return result;
  }

  public String info() {
    return
      "<rsb:info title='[rss:attr | pathcombine(path)]'" +
      "desc='Combines two path strings.'>" +
      "<ns prefix='Path'           name=http://www.belvomex.com/formatters/path />" +
      "<input value='path' desc='The path to be combined with the path represented by the attribute value.' required='true'/>" +
      "<output desc='The combined path.' />" +
      "</rsb:info>";
  }
  
  /**
   * Removes every trailing copy of trim, not just one; "~//" gives "~".
   */
  private String trimTrailingChar(String str, char trim) {
      String newString = str;

      for(int i = str.length()-1; i >= 0; i--) {
          if(str.charAt(i) == trim)
              newString = newString.substring(0, newString.length() - 1);
          else
              break;
      }

      return newString;
  }
}
