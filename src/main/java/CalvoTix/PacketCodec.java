/*
 * Encodes and decodes one tagged structure of three child codecs, writer, reader and header, in
 * that order. encodeTo gathers them in a scratch DerReader and writes it as a child; decodeFrom
 * reads the child and its header, then the three parts, then calls finish.
 */
package CalvoTix;

class PacketCodec extends DerCodec {

	FieldCodec writer = new FieldCodec();
	MessageCodec reader = new MessageCodec();
	KeyUsageEncoder header = new KeyUsageEncoder();

	public PacketCodec() {
		tag = 48;
	}

	@Override
	public void encodeTo(DerReader encoder) throws KeyStoreException {

		DerReader buffer = new DerReader();
		writer.encodeTo(buffer);

		reader.encode(buffer);
		header.encodeTo(buffer);
		buffer.setTag(tag);

		encoder.writeChild(buffer.getBytes(), buffer.getOffset(), buffer.getLength(), buffer.getHeaderLength());
	}

	@Override
	public void decodeFrom(DerReader encoder) throws KeyStoreException {
		DerReader buffer = encoder.readChild();

		readHeader(buffer);
		writer.decodeFrom(buffer);

		reader.decode(buffer);
		header.decodeFrom(buffer);

		buffer.finish();
	}
}
