/*
 * Buffers input into whole blocks in pending and ciphers each through cipherBlock, or, in
 * streaming modes, XORs each byte with a keystream block kept in block. Both paths end in the
 * processBlock hook. transform may keep bytes back between calls, so a message ends with one
 * doFinal, which pads or strips the last block and sets finished. The counters track bytes in and
 * out across all calls.
 */
package CalvoTix;

import java.io.ByteArrayOutputStream;

/**
 * Mode engine for a block transform that works in place on {@code block} (also named
 * {@code buffer}). A subclass overrides one of the hooks processBlock, transform or process.
 * Modes: 1 CBC, 2 ECB, 3 OFB, 4 CFB; padding: 1 none, 2 PKCS#7. CFB and OFB, and stateful
 * (stream) transforms, only run the transform forward, byte by byte; OFB and stateful transforms
 * encrypt and decrypt alike, but CFB feeds back the cipher text, so a CFB decryptor clears
 * encrypting. CBC and ECB go block by block, and a decryptor's hook runs the inverse cipher.
 * BlockCipherStreamBase and CipherStreamBase are other names for this class.
 */
public class BlockCipherBase implements Compressor, SymmetricCipher, StreamCodec {
	protected byte[] block;
	protected byte[] buffer;
	protected int blockBytes;
	protected int feedback;
	protected int mode;
	protected int paddingMode;
	protected boolean encrypting = true;
	protected boolean stateful;
	protected boolean canEncrypt, canDecrypt, ready, enabled, initialized, padding;

	/**
	 * Chaining register, seeded from the IV: the previous cipher block in CBC, the last keystream
	 * block in OFB, and cipher text fed back byte by byte in CFB.
	 */
	private byte[] register;
	/**
	 * Bytes of an incomplete block; pendingLength counts them, from 0 to blockBytes.
	 */
	private byte[] pending;
	private int pendingLength;
	/**
	 * Next keystream byte in block; starting at blockBytes forces a fresh keystream block on the
	 * first streamed byte.
	 */
	private int keyPos;
	private int bytesRead, bytesWritten;
	private boolean finished;

	protected BlockCipherBase() {
	}

	protected BlockCipherBase(byte[] iv, int blockBytes, int feedback, int mode, int padding) {
		this.blockBytes = blockBytes;
		this.feedback = feedback;
		this.mode = mode;
		this.paddingMode = padding;
		// One array under both names, so a subclass writing through either sees the same bytes.
		block = buffer = new byte[blockBytes];
		pending = new byte[blockBytes];
		register = new byte[blockBytes];
		// A short IV leaves the rest of the register zero, a long one is cut to blockBytes, and a
		// null IV gives an all-zero register.
		if (iv != null)
			System.arraycopy(iv, 0, register, 0, Math.min(iv.length, blockBytes));
		keyPos = blockBytes;
	}

	protected void processBlock() throws Exception {
		transform();
	}

	protected void transform() throws Exception {
		process();
	}

	protected void process() throws Exception {
	}

	private boolean streaming() {
		return stateful || mode == 3 || mode == 4;
	}

	private byte streamByte(byte in) throws Exception {
		if (keyPos == blockBytes) {
			// Stateful transforms start from a zeroed block, so their keystream depends only on
			// their own state.
			if (stateful)
				java.util.Arrays.fill(block, (byte) 0);
			else
				System.arraycopy(register, 0, block, 0, blockBytes);
			processBlock();
			// OFB feeds the keystream back as the next register value.
			if (mode == 3 && !stateful)
				System.arraycopy(block, 0, register, 0, blockBytes);
			keyPos = 0;
		}
		byte out = (byte) (in ^ block[keyPos]);
		if (mode == 4 && !stateful)
			register[keyPos] = encrypting ? out : in;
		keyPos++;
		return out;
	}

	private void cipherBlock(byte[] in, int inOfs, byte[] out, int outOfs) throws Exception {
		if (mode == 2) {
			System.arraycopy(in, inOfs, block, 0, blockBytes);
			processBlock();
			System.arraycopy(block, 0, out, outOfs, blockBytes);
		} else if (mode == 1) {
			if (encrypting) {
				for (int i = 0; i < blockBytes; i++)
					block[i] = (byte) (in[inOfs + i] ^ register[i]);
				processBlock();
				System.arraycopy(block, 0, register, 0, blockBytes);
				System.arraycopy(block, 0, out, outOfs, blockBytes);
			} else {
				System.arraycopy(in, inOfs, block, 0, blockBytes);
				processBlock();
				for (int i = 0; i < blockBytes; i++) {
					// The cipher byte is read before out is written, so chaining keeps it even
					// when in and out share storage.
					byte c = in[inOfs + i];
					out[outOfs + i] = (byte) (block[i] ^ register[i]);
					register[i] = c;
				}
			}
		} else {
			throw new CryptoException(2, "Unsupported cipher mode " + mode + ".");
		}
	}

	@Override
	public int transform(byte[] in, int inOfs, int inLen, byte[] out, int outOfs) throws Exception {
		bytesRead += inLen;
		int written = 0;
		if (streaming()) {
			for (int i = 0; i < inLen; i++)
				out[outOfs + i] = streamByte(in[inOfs + i]);
			written = inLen;
		} else {
			// a decryptor with padding keeps the last whole block back for doFinal
			boolean holdLast = !encrypting && paddingMode == 2;
			for (int i = 0; i < inLen; i++) {
				// A full block is ciphered only when another byte arrives. Example: block 8,
				// padded decryption, 16 bytes in: the ninth byte flushes the first block and the
				// last 8 stay held, so 8 are returned.
				if (pendingLength == blockBytes) {
					cipherBlock(pending, 0, out, outOfs + written);
					written += blockBytes;
					pendingLength = 0;
				}
				pending[pendingLength++] = in[inOfs + i];
			}
			if (pendingLength == blockBytes && !holdLast) {
				cipherBlock(pending, 0, out, outOfs + written);
				written += blockBytes;
				pendingLength = 0;
			}
		}
		bytesWritten += written;
		return written;
	}

	@Override
	public byte[] doFinal(byte[] in, int inOfs, int inLen) throws Exception {
		// Room for blocks flushed by transform plus the final block.
		byte[] out = new byte[inLen + 2 * blockBytes];
		int n = transform(in, inOfs, inLen, out, 0);
		ByteArrayOutputStream result = new ByteArrayOutputStream();
		result.write(out, 0, n);
		if (!streaming()) {
			byte[] last = new byte[blockBytes];
			if (encrypting && paddingMode == 2) {
				// Encrypting never leaves a full pending block, so pad is 1 to blockBytes.
				// Example: block 8, 5 pending gives three bytes of 3; 0 pending gives a whole
				// block of 8s.
				int pad = blockBytes - pendingLength;
				for (int i = pendingLength; i < blockBytes; i++)
					pending[i] = (byte) pad;
				cipherBlock(pending, 0, last, 0);
				result.write(last, 0, blockBytes);
			} else if (pendingLength > 0) {
				// Only a held full block, from padded decryption, may be ciphered here.
				if (pendingLength < blockBytes)
					throw new CryptoException(3, "Data length is not a multiple of the block size.");
				for (int i = pendingLength; i < blockBytes; i++)
					pending[i] = 0;
				cipherBlock(pending, 0, last, 0);
				int keep = pendingLength;
				if (!encrypting && paddingMode == 2) {
					// Only the last byte is checked. Example: 3 keeps the first 5 of 8 bytes.
					int pad = last[blockBytes - 1] & 0xff;
					if (pad < 1 || pad > blockBytes)
						throw new CryptoException(3, "Invalid padding.");
					keep = blockBytes - pad;
				}
				result.write(last, 0, keep);
			}
			pendingLength = 0;
		}
		finished = true;
		// transform already counted n, so only the final bytes are added.
		bytesWritten += result.size() - n;
		return result.toByteArray();
	}

	/**
	 * compressInto, compress, process and processArray route to transform and doFinal under the
	 * interfaces' names.
	 */
	@Override
	public int compressInto(byte[] in, int inPos, int inLen, byte[] out, int outPos) throws Exception {
		return transform(in, inPos, inLen, out, outPos);
	}

	@Override
	public byte[] compress(byte[] in, int inPos, int inLen) throws Exception {
		return doFinal(in, inPos, inLen);
	}

	@Override
	public int process(byte[] in, int inOff, int len, byte[] out, int outOff) throws Exception {
		return transform(in, inOff, len, out, outOff);
	}

	@Override
	public byte[] processArray(byte[] in, int inOff, int len) throws Exception {
		return doFinal(in, inOff, len);
	}

	@Override
	public boolean isFinished() {
		return finished;
	}

	@Override
	public boolean needsInput() {
		return !finished;
	}

	@Override
	public int getBytesRead() {
		return bytesRead;
	}

	@Override
	public int getBytesWritten() {
		return bytesWritten;
	}
}
