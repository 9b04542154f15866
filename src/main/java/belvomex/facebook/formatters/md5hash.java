package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import java.security.MessageDigest;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * <p>
 * The formatter requires no parameters and return the base-64 encoded MD5 hash
 * of the attribute value. Example:
 * </p>
 * 
 * <blockquote><b><tt>[rss:attr | md5hash( )]</tt></b></blockquote>
 */
public class md5hash extends SingleValueNotNullFormatter implements RSBFormatter {
  public md5hash() { }

  public String format(String value, String[] params) throws RSBException {
    try {
      MessageDigest md5 = MessageDigest.getInstance("MD5");
      byte[] code = md5.digest(value.getBytes("utf-8"));
      return ColumnUtils.base64Encode(code);
    } catch (Exception e) {
      throw new RSBException(ColumnUtils.formatterName(this), e.getMessage());
    }
  }
  
  public String info() {
    return
      "<rsb:info title='[rss:attr | md5hash()]'" +
      " desc='Computes the MD5 hash of the attribute value.'>" +
      "<ns prefix=Miscellaneous    name=http://www.belvomex.com/formatters/misc />" +
      "<output desc='The base-64-encoded MD5 hash.'/>" +
      "</rsb:info>";
  }
}
