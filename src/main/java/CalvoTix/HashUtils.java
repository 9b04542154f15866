package CalvoTix;

class HashUtils {
	/** The hash that the engine's last processArray finished. */
	static byte[] digest(HashEngine engine) {
		return engine.getHash();
	}
}
