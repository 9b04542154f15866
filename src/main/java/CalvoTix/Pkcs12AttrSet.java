/*
 * Encodes a set of Pkcs12Attribute elements. Each element is encoded into a scratch buffer, which
 * is then wrapped with tag 49 and written to the caller's buffer; any element of another type
 * aborts with StreamException 222.
 */
package CalvoTix;

class Pkcs12AttrSet extends CodecSet
{
  public Pkcs12AttrSet()
  {
    tag = 49;
  }

  
  @Override
  public void encode(CodecBuffer buf) throws StreamException
  {
    CodecBuffer buffer = new CodecBuffer();
    
    for (int i = 0; i < elements.size(); i++) {
      if (!(elements.get(i) instanceof Pkcs12Attribute)) {
        throw new StreamException(222, "Type validation error in PKCS12AttrSet.");
      }
      ((Pkcs12Attribute)elements.get(i)).encode(buffer);
    }
    buffer.wrap(tag);
    buf.write(buffer.toByteArray());
  }

  @Override
  protected BaseCodec createAttribute()
  {
    return new Pkcs12Attribute();
  }
}
