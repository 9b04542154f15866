package CalvoTix;

class ChainedCodec extends BaseCodec
{
  HeaderCodec headerCodec = new HeaderCodec();
  ArmorFilter bodyCodec = new ArmorFilter();
  CounterSection trailerCodec = new CounterSection();

  public ChainedCodec()
  {
    tag = 48;
  }

  @Override
  public void writeTo(CodecBuffer out) throws KeyDecodeException
  {
    CodecBuffer tmp = new CodecBuffer();
    headerCodec.writeTo(tmp);
    bodyCodec.writeTo(tmp);
    trailerCodec.writeTo(tmp);
    tmp.wrap(tag);
    out.write(tmp.toByteArray());
  }

  // each part must be complete before the next one is parsed
  @Override
  protected int filter(byte[] b, int next)
  {
    next = headerCodec.parse(b, next);
    if(!headerCodec.complete) return next;

    next = bodyCodec.parse(b, next);
    if(!bodyCodec.complete) return next;

    next = trailerCodec.parse(b, next);
    if(!trailerCodec.complete) return next;

    return finishDecode(b, next);
  }

}
