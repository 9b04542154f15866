/*
 * Builds HTML img tags that request a gauge chart (cht=gom) from the Google chart service. There
 * is one tag per attribute value, concatenated with no separator. Optional arguments set the
 * label, width and height in that order.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;
import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class googlemeter implements RSBFormatter {
  
  public googlemeter() {}

  public String info() {
    return "<rsb:info title='[rss:attr | googlemeter([label][, width][, height])]' desc='Returns a Google-o-meter chart pointing to the specified attr value.'><ns prefix='Graphic'    name='http://www.belvomex.com/formatters/graphics' /><input name='label'  desc='Chart Label' default='' /><input name='width'  desc='The width of the chart.' default='400' /><input name='height' desc='The height of the chart.' default='600' /><output desc='Google-o-meter chart pointing to the specified attr value.'/></rsb:info>";
  }
  
  /**
   * An empty values array yields an empty string. The args array is read directly without a null
   * check.
   */
  public String format(String[] values, String[] args) throws RSBException {
    String result = "";
    // When arguments are absent the size is 225 by 125. The text in info does not drive these
    // numbers.
    String width = "225";
    String height = "125";
    
    if (args.length > 1) {
      width = args[1];
    }
    if (args.length > 2) {
      height = args[2];
    }
    
    for (int i = 0; i < values.length; i++) {
      // By default each value labels its own chart, so "75" gets the label "75%". A first argument
      // replaces the label on every chart.
      String label = values[i] + "%";
      if (args.length > 0) {
        label = args[0];
      }
      // The value, label, width and height are each URL-encoded before they are put into the
      // query, so spaces or ampersands in them cannot break the parameters.
      result = result + "<img src='" + "http://chart.apis.google.com/chart?chs=" + ColumnUtils.urlEncode(String.valueOf(width)) + "x" + 
        ColumnUtils.urlEncode(String.valueOf(height)) + "&cht=gom&chd=t:" + ColumnUtils.urlEncode(String.valueOf(values[i])) + "&chl=" + ColumnUtils.urlEncode(String.valueOf(label));
      result = result + "'>";
    }
    
    return result;
  }
}
