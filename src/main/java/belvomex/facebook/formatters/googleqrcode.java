/*
 * Builds one HTML img tag per attribute value that asks the Google chart service for a QR code
 * (cht=qr) of that value. Optional arguments give the width, the height and the output encoding.
 * The tags are joined with no separator.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;
import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class googleqrcode implements RSBFormatter {
  
  public googleqrcode() {}

  public String info() {
    return "<rsb:info title='[rss:attr | googleqrcode([width][, height][, encoding])]' desc='Returns a QR code that encodes the attribute value.'><ns prefix='Graphic'    name='http://www.belvomex.com/formatters/graphics' /><input name='width'  desc='The width of the chart.' default='400' /><input name='height' desc='The height of the chart.' default='600' /><input name='encoding' desc='Specifies how the output is encoded. Available encodings are Shift_JIS, UTF-8, or ISO-8859-1.' /><output desc='Google-o-meter chart pointing to the specified attr value.'/></rsb:info>";
  }
  
  /**
   * No values give an empty string. The args array must not be null because its length is read
   * right away.
   */
  public String format(String[] values, String[] args) throws RSBException {
    String result = "";
    // Without arguments each code is 150 by 150 and uses UTF-8.
    String width = "150";
    String height = "150";
    String encoding = "UTF-8";
    
    if (args.length > 0) {
      width = args[0];
    }
    if (args.length > 1) {
      height = args[1];
    }
    if (args.length > 2) {
      encoding = args[2];
    }
    
    for (int i = 0; i < values.length; i++) {
      // Only the value is URL-encoded. The width, height and encoding are placed in the query
      // exactly as given, so they must already be safe for a URL.
      result = result + "<img src='" + "http://chart.apis.google.com/chart?chs=" + width + "x" + 
        height + "&cht=qr&chl=" + ColumnUtils.urlEncode(String.valueOf(values[i])) + "&choe=" + encoding;
      result = result + "'>";
    }
    
    return result;
  }
}
