package CalvoTix;

/** The algorithm OBJECT IDENTIFIER of an ArmorFilter, kept as its raw content. */
class ContentCodec extends BaseCodec {
	ContentCodec() {
		tag = 6;
	}
}
