/*
 * Callback interface with no behaviour of its own. Implementers receive raw bytes, single lines,
 * header and footer text, a string with a boolean array, message details, notes, and numbered
 * codes, warnings, info and status reports that pair an int with text.
 */
package CalvoTix;

public abstract interface SettingsListener2
{
  public abstract void writeBytes(byte[] paramArrayOfByte);
  
  public abstract void reportCode(int paramInt, String paramString);
  
  public abstract void reportStatus(String paramString1, int paramInt, String paramString2);
  
  public abstract void reportWarning(int paramInt, String paramString);
  
  public abstract void writeLine(String paramString);
  
  public abstract void reportInfo(int paramInt, String paramString);
  
  public abstract void writeHeader(String paramString1, String paramString2);
  
  public abstract void writeFooter(String paramString);
  
  public abstract void writeFlags(String paramString, boolean[] paramArrayOfBoolean);
  
  public abstract void writeMessageInfo(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, boolean paramBoolean);
  
  public abstract void writeNote(String paramString);
  
  public abstract void writeStatus(String paramString1, int paramInt, String paramString2);
}
