package CalvoTix;

import java.util.Arrays;

/**
 * An OpenPGP packet (RFC 4880 4.2): load reads the header, in old or new format, and keeps the
 * body, joining partial body lengths; read then hands out body bytes not yet taken. A subclass
 * decrypts or describes the body; fillOutput fills outputBuffer with the next output.
 */
public abstract class PacketBase {
	private int tag;
	private byte[] data = new byte[0];
	private int length;
	private int sourcePosition;
	private boolean streamed, partial, indefinite;
	protected byte[] outputBuffer = new byte[131072 + 64];
	protected int readPosition;
	protected int outputLength;
	protected DataOutput text = new DataOutput();

	public void setTag(int tag) {
		this.tag = tag;
	}

	public int getTag() {
		return tag;
	}

	public abstract int getLeadingBytes();

	protected abstract void fillOutput() throws SerializationException;

	protected abstract void encryptUnsupported() throws SerializationException;

	public void load(byte[] packet) {
		int p = 1, b = packet[0] & 0xff;
		DataOutput body = new DataOutput();
		if ((b & 0x40) != 0) {
			tag = b & 0x3f;
			while (true) {
				int o = packet[p++] & 0xff, len;
				boolean more = o >= 224 && o < 255;
				if (o < 192)
					len = o;
				else if (o < 224)
					len = ((o - 192) << 8) + (packet[p++] & 0xff) + 192;
				else if (o == 255) {
					len = (packet[p] & 0xff) << 24 | (packet[p + 1] & 0xff) << 16 | (packet[p + 2] & 0xff) << 8 | packet[p + 3] & 0xff;
					p += 4;
				} else
					len = 1 << (o & 0x1f);
				partial |= more;
				body.append(Arrays.copyOfRange(packet, p, p + len), len);
				p += len;
				if (!more)
					break;
			}
		} else {
			tag = (b >> 2) & 0x0f;
			int type = b & 3, len = packet.length - p;
			indefinite = type == 3;
			if (type < 3) {
				int n = 1 << type;
				len = 0;
				for (int i = 0; i < n; i++)
					len = len << 8 | packet[p++] & 0xff;
			}
			body.append(Arrays.copyOfRange(packet, p, p + len), len);
		}
		data = body.getBytes();
		length = data.length;
		sourcePosition = 0;
	}

	public boolean isStreamed() {
		return streamed;
	}

	public boolean isPartial() {
		return partial;
	}

	public boolean isIndefinite() {
		return indefinite;
	}

	public int getLength() {
		return length;
	}

	public byte[] getData() {
		return data;
	}

	public int getDataLength() {
		return data.length;
	}

	/** Reads up to len body bytes not read yet. */
	protected int read(byte[] buffer, int len) {
		int n = Math.min(len, data.length - sourcePosition);
		System.arraycopy(data, sourcePosition, buffer, 0, n);
		sourcePosition += n;
		return n;
	}

	@Override
	public String toString() {
		text.clear();
		text.append("Packet tag " + tag + ", length " + length);
		return text.getText();
	}
}
