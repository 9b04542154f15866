package belvomex.facebook.formatters;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class googlemeter implements RSBFormatter {
  
  public googlemeter() {}

  private static String enc(String s) {
    try {
      return URLEncoder.encode(String.valueOf(s), "UTF-8");
    } catch (UnsupportedEncodingException e) {
      throw new IllegalStateException(e);
    }
  }

  public String info() {
    return "<rsb:info title='[rss:attr | googlemeter([label][, width][, height])]' desc='Returns a Google-o-meter chart pointing to the specified attr value.'><ns prefix='Graphic'    name='http://www.belvomex.com/formatters/graphics' /><input name='label'  desc='Chart Label' default='' /><input name='width'  desc='The width of the chart.' default='400' /><input name='height' desc='The height of the chart.' default='600' /><output desc='Google-o-meter chart pointing to the specified attr value.'/></rsb:info>";
  }
  
  public String format(String[] values, String[] args) throws RSBException {
    String result = "";
    String width = "225";
    String height = "125";
    
    if (args.length > 1) {
      width = args[1];
    }
    if (args.length > 2) {
      height = args[2];
    }
    
    for (int i = 0; i < values.length; i++) {
      String label = values[i] + "%";
      if (args.length > 0) {
        label = args[0];
      }
      result = result + "<img src='" + "http://chart.apis.google.com/chart?chs=" + enc(width) + "x" + 
        enc(height) + "&cht=gom&chd=t:" + enc(values[i]) + "&chl=" + enc(label);
      result = result + "'>";
    }
    
    return result;
  }
}
