/*
 * Exposes the behaviour of sysutcdatetime under the name GETUTCDATE. Only the info text is
 * replaced, and formatting is inherited unchanged.
 */
package belvomex.facebook.formatters;

import belvomex.facebook.RSBFormatter;

public class getutcdate extends sysutcdatetime implements RSBFormatter
{
  public getutcdate() {}
  
  /**
   * Only the metadata is overridden, so output always matches sysutcdatetime.
   */
  @Override
  public String info() { return "<rsb:info title='GETUTCDATE()' desc='Returns the current time stamp of the database system formatted as a UTC datetime value. This value is equal to SYSUTCDATETIME.'><ns prefix=SqlDate         name=http://www.belvomex.com/formatters/string /><output desc='The current time stamp of the database system formatted as a UTC datetime value.' xs:type='datetime'/></rsb:info>"; }
}
