/*
 * Keeps three rolling int values that every input byte advances in a fixed order, and derives an
 * output byte from the third of them.
 */
package CalvoTix;

class ChecksumGenerator
{
  private int state = 0x12345678;
  private int accumulator = 0x23456789;
  
  private int checksum = 0x34567890;
  
  public ChecksumGenerator() {}
  
  public byte nextByte()
  {
    // Uses only the low 16 bits of checksum with bit 1 forced on, then returns bits 8 to 15 of
    // temp times (temp xor 1).
    int temp = checksum & 0xFFFF | 0x2;
    return (byte)(temp * (temp ^ 0x1) >> 8);
  }
  
  public void update(byte input) {
    state = CrcHelper.update(state, input);
    accumulator += (state & 0xFF);
    accumulator = accumulator * 134775813 + 1;
    checksum = CrcHelper.update(checksum, (byte)(accumulator >> 24));
  }
}
