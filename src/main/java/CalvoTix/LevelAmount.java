package CalvoTix;

/**
 * Record holding two ints, level and amount, each written and read with width argument 1. The
 * getters call ensureFieldsRead first, so values read through readFields are seen before they are
 * returned. toString calls super.toString() and then appends to the inherited text buffer.
 */
class LevelAmount extends Record {
  
  private int level;
  private int amount;
  
  
  public LevelAmount() {
    init(5, false);
    
    
    level = 0;
    amount = 0;
  }
  
  public int getLevel() {
    ensureFieldsRead();
    return level;
  }
  
  public int getAmount() {
    ensureFieldsRead();
    return amount;
  }

  
  @Override
  protected void writeFields(DataOutput outStream) throws SerializationException {
    writeInt(outStream, level, 1);
    writeInt(outStream, amount, 1);
  }

  
  @Override
  protected void readFields() throws SerializationException {
    level = readInt(1);
    amount = readInt(1);
  }

  
  @Override
  public String toString() {
    super.toString();
    text.append("\r\n\t\t\tLevel: ");
    text.append(getLevel());
    text.append("\r\n\t\t\tAmount: ");
    text.append(getAmount());
    return text.toString();
  }
}
