package CalvoTix;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import org.bouncycastle.crypto.engines.TwofishEngine;
import org.bouncycastle.crypto.params.KeyParameter;

/** Twofish core: bcprov's TwofishEngine, set up by expandKey and kept for the caller's subkey array. */
class CipherCore {
	private static final Map<int[], TwofishEngine> ENGINES = Collections.synchronizedMap(new WeakHashMap<>());

	static void expandKey(byte[] key, int[] subKeys, int[] tables) {
		TwofishEngine engine = new TwofishEngine();
		engine.init(true, new KeyParameter(key));
		ENGINES.put(subKeys, engine);
	}

	static void encryptBlock(byte[] block, int[] subKeys, int[] tables) {
		ENGINES.get(subKeys).processBlock(block, 0, block, 0);
	}
}
