/*
 * Produces a fresh random identifier of 32 hex digits, ignoring the attribute value. With a true
 * first argument the dashes are kept, giving the 8-4-4-4-12 layout. The digits come from one
 * SecureRandom shared by every instance.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import java.security.SecureRandom;
import java.util.Random;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class guid extends SingleValueFormatter implements RSBFormatter {
  /**
   * The SecureRandom is created lazily on first use in generate and then reused for all later
   * identifiers.
   */
  private static Random random;
  
  public guid() {}
  
  public String info() {
    return "<rsb:info title='[rss:attr | guid([printslashes])]' desc='Returns a new GUID.  If true is specified as a parameter, the slashes will be included.'><ns prefix=Miscellaneous    name=http://www.belvomex.com/formatters/misc /><input name='printslashes' desc='Whether to include slashes in the new GUID.' default='False'/><output desc='The new GUID.'/></rsb:info>";
  }
  
  @Override
  public String format(String value, String[] args) throws RSBException {
    boolean printSlashes = false;
    // The flag is parsed with false as the fallback, so a missing argument or one that cannot be
    // parsed drops the dashes.
    if ((args != null) && (args.length > 0)) {
      printSlashes = ColumnUtils.parseBoolean(args[0], printSlashes);
    }
    String guid = generate();
    if (!printSlashes)
      guid = guid.replaceAll("-", "");
    return guid;
  }
  
  // Eight groups of four hex digits, with dashes after groups two to five.
  private static String generate()
  {
    if (random == null) {
      random = new SecureRandom();
    }
    
    String result = "";
    
    // The dashes come after i = 1, 2, 3 and 4. For example "1a2b" + "3c4d" + "-" + … gives groups
    // of 8, 4, 4, 4 and 12 digits.
    for (int i = 0; i < 8; i++) {
      String hex;
      // nextInt(65536) yields 0 to ffff. Short results are zero-padded, so 0x1f becomes "001f" and
      // every group has exactly four digits.
      for (hex = Integer.toHexString(random.nextInt(65536)); hex.length() < 4; hex = "0" + hex) {}
      
      result = result + hex;
      if ((i == 1) || (i == 2) || (i == 3) || (i == 4)) {
        result = result + "-";
      }
    }
    return result;
  }
}
