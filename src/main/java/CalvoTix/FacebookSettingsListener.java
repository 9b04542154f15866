/*
 * The listener of FacebookSettings, one method a notify* call of it. Implementers receive a
 * certificate's bytes, error, message and warning lines, name/value pairs, a string with a boolean
 * array, connection details, and numbered headers, properties, field values and rules.
 */
package CalvoTix;

public abstract interface FacebookSettingsListener
{
  public abstract void onCertificate(byte[] paramArrayOfByte);
  
  public abstract void onHeader(int paramInt, String paramString);
  
  public abstract void onRule(String paramString1, int paramInt, String paramString2);
  
  public abstract void onProperty(int paramInt, String paramString);
  
  public abstract void onError(String paramString);
  
  public abstract void onFieldValue(int paramInt, String paramString);
  
  public abstract void onPair(String paramString1, String paramString2);
  
  public abstract void onMessage(String paramString);
  
  public abstract void onFlags(String paramString, boolean[] paramArrayOfBoolean);
  
  public abstract void onConnection(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, boolean paramBoolean);
  
  public abstract void onWarning(String paramString);
  
  public abstract void onRuleDetail(String paramString1, int paramInt, String paramString2);
}
