/*
 * Decrypts a symmetrically encrypted packet. decryptPacket must run first: it builds a cipher from
 * the key bytes, decrypts the first blockSize + 2 bytes to test the key, then creates the working
 * cipher and keeps the rest of the header. decryptPacketTo decrypts a fully held packet in one
 * call, while fillOutput decrypts streamed data piece by piece through pendingBuffer.
 */
package CalvoTix;

public class EncryptedDataPacket extends PacketBase {
	private int blockSize;
	private SymmetricCipher cipher;
	private DataOutput prefixBuffer = new DataOutput();
	private DataOutput pendingBuffer = new DataOutput();

	public EncryptedDataPacket() {
		setTag(9);
	}

	@Override
	public int getLeadingBytes() {
		return 0;
	}

	public void decryptPacket(byte[] packed, int encryptionKeyIndex, int bitLength) throws SerializationException {
		try {
			CipherFactory factory = CryptoUtils.createCipherFactory(bitLength);
			CryptoUtils.setMode(factory, 4);
			CryptoUtils.setPadding(factory, 1);
			// A 128-bit block gives blockSize 16, so minLength is 18 and up to 32 header bytes are
			// taken.
			blockSize = CryptoUtils.getBlockBits(factory) / 8;

			// create cipher
			cipher = factory.createCipher(packed, new byte[blockSize]);

			// decrypt
			int minLength = blockSize + 2;
			byte[] headerData = new byte[blockSize * 2];
			int headerLength = 0;
			int dataLength;
			int decryptLength = headerData.length;
			if (isStreamed()) {
				headerLength = read(headerData, headerData.length);
				dataLength = headerLength;
				dataLength = CryptoUtils.min(decryptLength, dataLength);
			} else {
				dataLength = getDataLength();
				dataLength = CryptoUtils.min(decryptLength, dataLength);
				CryptoUtils.copy(getData(), 0, headerData, 0, dataLength);
			}
			if (dataLength < minLength) {
				throw new SerializationException(130, "No enought data.");
			}
			DataOutput headerStream = new DataOutput();
			byte[] headerBuffer = new byte[dataLength];
			cipher.decrypt(headerData, 0, dataLength, headerBuffer, 0);
			headerStream.set(headerBuffer);
			// The two bytes after the first block must repeat the two before them: with blockSize
			// 16, bytes 14 and 15 must equal bytes 16 and 17, otherwise the key is rejected.
			if (headerStream.getByte(minLength - 3) != headerStream.getByte(minLength - 1)
					|| headerStream.getByte(minLength - 4) != headerStream.getByte(minLength - 2)) {
				throw new SerializationException(130, "The key is invalid.");
			}

			// create new cipher
			cipher = factory.createCipher(packed, ByteArrayUtil.copyRange(headerData, 2, blockSize));
			// Header bytes past the first minLength are kept; a streamed packet moves them into
			// pendingBuffer so fillOutput decrypts them ahead of newly read data.
			prefixBuffer.set(headerData, dataLength);
			prefixBuffer.skip(minLength);
			if (isStreamed()) {
				pendingBuffer.append(prefixBuffer);
				prefixBuffer.clear();
			}
		} catch (Exception e) {
			// Any failure, including the two checks above, leaves as code 130 with the generic
			// text and the caught exception as its cause.
			throw new SerializationException(e, 130, CryptoUtils.getErrorText(130));
		}
	}

	/**
	 * The data will be decrypted to the output stream.
	 */
	public void decryptPacketTo(byte[] packed, int encryptionKeyIndex, int bitLength, DataOutput output)
			throws SerializationException {
		try {
			decryptPacket(packed, encryptionKeyIndex, bitLength);
			output.set(cipher.decryptFinal(getData(), blockSize + 2, getDataLength() - blockSize - 2));
		} catch (Exception e) {
			throw new SerializationException(e, 130, CryptoUtils.getErrorText(130));
		}
	}

	@Override
	protected void fillOutput() throws SerializationException {
		readPosition = 0;
		outputLength = 0;
		byte[] buffer = new byte[131072];
		boolean asChunk = !isPartial();
		int bufferLength = 0;
		bufferLength = read(buffer, buffer.length);
		if (!asChunk && getLength() == 0) {
			asChunk = true;
		}
		if (bufferLength > 0) {
			pendingBuffer.append(buffer, bufferLength);
		}
		if (pendingBuffer.length() > 0) {
			try {
				// The partial path decrypts whole blocks only: 40 pending bytes with 16-byte
				// blocks decrypt 32 and leave 8 for the next call.
				int decryptLength = pendingBuffer.length() / blockSize * blockSize;
				int writeLength = decryptLength;
				DataOutput anotherBuffer = new DataOutput();
				// The final decryption takes every pending byte, a trailing partial block
				// included, and is used only when asChunk holds and the block-rounded length stays
				// under the 131072-byte limit.
				if (asChunk && decryptLength + outputLength < 131072) {
					anotherBuffer.set(cipher.decryptFinal(pendingBuffer.getBytes(), 0, pendingBuffer.length()));
					pendingBuffer.clear();
					writeLength = anotherBuffer.length();
					CryptoUtils.copy(anotherBuffer.getBytes(), 0, outputBuffer, outputLength, writeLength);
					outputLength += writeLength;
				} else {
					cipher.decrypt(pendingBuffer.getBytes(), 0, decryptLength, outputBuffer, outputLength);
					pendingBuffer.skip(decryptLength);
					outputLength += writeLength;
				}
			} catch (Exception e) {
				throw new SerializationException(e, 130, CryptoUtils.getErrorText(130));
			}
		}
	}

	@Override
	protected void encryptUnsupported() throws SerializationException {
		throw new SerializationException(112, "Unsupported encrypt SymEncryptDataPacket.");
	}

	@Override
	public String toString() {
		super.toString();
		text.append("\r\n\tEncrypted Data: ");
		if (isStreamed() || isIndefinite()) {
			text.append("[Dynamic Data]");
			if (isStreamed()) {
				text.append(", len = ");
				text.append(getLength());
			}
		} else {
			CryptoUtils.appendHex(getData(), getDataLength(), text);
		}
		return text.getText();
	}
}
