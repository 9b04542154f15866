/*
 * Encodes and decodes a tag-48 ASN.1 element made of a prefix entry followed by an optional inner
 * element. Encoding writes both into a child buffer before emitting it under the tag, and decoding
 * reads them back in the same order.
 */
package CalvoTix;

class MessageCodec extends Asn1Element
{
	UsageEntry prefixCoder = new UsageEntry();
	public Asn1Element inner = new Asn1Element();
	
	public MessageCodec()
	{
		tag = 48;
		// Inner is optional but starts out present, so encode writes it unless a decode found
		// nothing after the prefix.
		inner.setRequired(false);
		inner.setPresent(true);
	}
	
	@Override
	public void encode(DerReader value) throws KeyStoreException
	{
		DerReader buf = new DerReader();
		prefixCoder.encode(buf);
		if(inner.isPresent())
			inner.encode(buf);
		buf.setTag(tag);
		value.writeElement(buf.getTagType(), buf.getBuffer(), buf.getOffset(), buf.getLength());
	}
	
	@Override
	public void decode(DerReader value) throws KeyStoreException
	{
		DerReader buf = value.openChild();
		readHeader(buf);
		prefixCoder.decode(buf);
		// the inner element is present only if data remains
		inner.setPresent(!buf.isAtEnd());
		if(!inner.isPresent())
		{
			buf.closeChild();
			return;
		}
		inner.decode(buf);
		inner.endDecode(buf);
		buf.closeChild();
	}
	
}
