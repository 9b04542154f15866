package CalvoTix;

import java.util.ArrayList;
import java.util.List;

/** A SET OF elements, written and read in list order (not sorted). */
class CodecSet extends BaseCodec {
	public List<BaseCodec> elements = new ArrayList<>();

	public CodecSet() {
		tag = 49;
	}

	protected BaseCodec createAttribute() {
		return new BaseCodec();
	}

	@Override
	protected int filter(byte[] b, int p) {
		long end = (long) p + contentLength;
		elements.clear();
		while (indefiniteLength ? readByte(b, p) > 0 : p < end) {
			BaseCodec e = createAttribute();
			p = e.decode(b, p);
			if (!e.complete)
				return p;
			elements.add(e);
		}
		return finishDecode(b, p);
	}
}
