package CalvoTix;

/** A preset of two sizes and a flag, plus a mode. */
class BaseOptions {
	protected int size, count, mode;
	protected boolean flag;

	protected void setOptions(int size, int count, boolean flag) {
		this.size = size;
		this.count = count;
		this.flag = flag;
	}
}
