package CalvoTix;

class LevelAmount extends Record {
  
  private int level;
  private int amount;
  
  
  public LevelAmount() {
    a(5, false);
    
    
    level = 0;
    amount = 0;
  }
  
  public int getLevel() {
    q();
    return level;
  }
  
  public int getAmount() {
    q();
    return amount;
  }

  
  @Override
  protected void writeFields(DataOutput outStream) throws SerializationException {
    a(outStream, level, 1);
    a(outStream, amount, 1);
  }

  
  @Override
  protected void readFields() throws SerializationException {
    level = e(1);
    amount = e(1);
  }

  
  @Override
  public String toString() {
    super.toString();
    b.a("\r\n\t\t\tLevel: ");
    b.a(getLevel());
    b.a("\r\n\t\t\tAmount: ");
    b.a(getAmount());
    return b.a();
  }
}
