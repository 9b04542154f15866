/*
 * Callback interface whose four notifications, for read, write, update and close, each pass a byte
 * array and two ints.
 */
package CalvoTix;

public abstract interface StreamObserver
{
  public abstract void onRead(byte[] paramArrayOfByte, int paramInt1, int paramInt2);
  
  public abstract void onWrite(byte[] paramArrayOfByte, int paramInt1, int paramInt2);
  
  public abstract void onUpdate(byte[] paramArrayOfByte, int paramInt1, int paramInt2);
  
  public abstract void onClose(byte[] paramArrayOfByte, int paramInt1, int paramInt2);
}
