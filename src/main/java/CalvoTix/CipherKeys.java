package CalvoTix;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import org.bouncycastle.crypto.engines.CAST5Engine;
import org.bouncycastle.crypto.params.KeyParameter;

/** CAST5 core: bcprov's CAST5Engine, set up by expandKey and kept for the caller's key-word array. */
class CipherKeys {
	private static final Map<int[], CAST5Engine> ENGINES = Collections.synchronizedMap(new WeakHashMap<>());

	/** Returns the round count: 12 for keys up to 80 bits, else 16. */
	static int expandKey(byte[] key, int[] keyWords, byte[] keyBytes) {
		CAST5Engine engine = new CAST5Engine();
		engine.init(true, new KeyParameter(key));
		ENGINES.put(keyWords, engine);
		return key.length <= 10 ? 12 : 16;
	}

	static void processBlock(byte[] block, int[] keyWords, byte[] keyBytes, int rounds) {
		ENGINES.get(keyWords).processBlock(block, 0, block, 0);
	}
}
