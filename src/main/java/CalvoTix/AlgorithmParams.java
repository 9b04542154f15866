package CalvoTix;

/** BaseOptions under its algorithm-parameter names: configure is setOptions, type is the mode. */
class AlgorithmParams extends BaseOptions {
	protected int type;

	protected void configure(int size, int count, boolean flag) {
		setOptions(size, count, flag);
	}
}
