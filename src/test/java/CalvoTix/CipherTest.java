/*
 * Checks the library's ciphers, digests and key derivations against the JDK and Bouncy Castle.
 * Each test runs both on the same seeded random input and compares the bytes. Apart from the
 * shared Random behind bytes, each test builds its own objects.
 */
package CalvoTix;

import static org.junit.jupiter.api.Assertions.*;

import java.security.MessageDigest;
import java.util.Random;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import net.lingala.zip4j.crypto.engine.ZipCryptoEngine;
import org.bouncycastle.crypto.digests.RIPEMD160Digest;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.engines.CAST5Engine;
import org.bouncycastle.crypto.engines.IDEAEngine;
import org.bouncycastle.crypto.engines.TEAEngine;
import org.bouncycastle.crypto.engines.TwofishEngine;
import org.bouncycastle.crypto.generators.OpenSSLPBEParametersGenerator;
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.params.KeyParameter;
import org.junit.jupiter.api.Test;

class CipherTest {
	/**
	 * The fixed seed makes failures repeatable; every call of bytes advances this shared
	 * generator.
	 */
	private static final Random RND = new Random(42);

	static byte[] bytes(int n) {
		byte[] b = new byte[n];
		RND.nextBytes(b);
		return b;
	}

	/**
	 * This is the reference encryption through javax.crypto. A null iv selects the init without
	 * parameters, which ECB and ARCFOUR need.
	 */
	static byte[] jdk(String transformation, String alg, byte[] key, byte[] iv, byte[] data) throws Exception {
		Cipher c = Cipher.getInstance(transformation);
		if (iv == null)
			c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, alg));
		else
			c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, alg), new IvParameterSpec(iv));
		return c.doFinal(data);
	}

	@Test
	void aesThroughFactoryMatchesJdkCbc() throws Exception {
		byte[] key = bytes(32), iv = bytes(16), data = bytes(48);
		AesKeyCipherFactory factory = new AesKeyCipherFactory();
		// 48 bytes are three whole AES blocks, so CBC without padding gives exactly 48 bytes of
		// ciphertext.
		byte[] ct = factory.createEncryptor(key, iv).doFinal(data, 0, data.length);
		assertArrayEquals(jdk("AES/CBC/NoPadding", "AES", key, iv, data), ct);
		assertArrayEquals(data, factory.createDecryptor(key, iv).doFinal(ct, 0, ct.length));
		// without padding, data that does not fill the last block is refused, as by the JDK's NoPadding
		assertThrows(CryptoException.class, () -> factory.createEncryptor(key, iv).doFinal(data, 0, 30));
		assertThrows(CryptoException.class, () -> factory.createDecryptor(key, iv).doFinal(ct, 0, 30));
	}

	@Test
	void tripleDesProviderMatchesJdk() throws Exception {
		// Runs both 3DES key sizes, 24 and 16 bytes.
		for (int size : new int[] { 24, 16 }) {
			AesCryptoProvider provider = new AesCryptoProvider();
			provider.setKey(bytes(size));
			// The key is read back with getKey after setKey, so the test encrypts with the key the
			// provider stored.
			byte[] key = provider.getKey(), iv = bytes(8), data = bytes(30);
			// a 16-byte key is two-key 3DES: K1, K2, K1
			byte[] jdkKey = java.nio.ByteBuffer.allocate(24).put(key).put(key, 0, 24 - size).array();
			byte[] ct = provider.createEncryptor(key, iv).processArray(data, 0, data.length);
			// With PKCS5 padding, 30 bytes of data become four 8-byte blocks, 32 bytes of
			// ciphertext.
			assertArrayEquals(jdk("DESede/CBC/PKCS5Padding", "DESede", jdkKey, iv, data), ct);
			assertArrayEquals(data, provider.createDecryptor(key, iv).processArray(ct, 0, ct.length));
		}
	}

	@Test
	void wrongKeySizeIsRejected() {
		// A 20-byte key is neither 16 nor 24 bytes; the exception must carry code 101.
		KeyDerivationException e = assertThrows(KeyDerivationException.class, () -> new AesCryptoProvider().setKey(new byte[20]));
		assertEquals(101, e.getCode());
	}

	@Test
	void rc4SuiteMatchesJdkArcfour() throws Exception {
		byte[] key = bytes(16), data = bytes(37);
		CipherSuite suite = new CipherSuite();
		// RC4 is a stream cipher, so it takes no IV and the ciphertext is 37 bytes, the same
		// length as the data. The same key stream decrypts it.
		byte[] ct = suite.createEncryptor(key, null).compress(data, 0, data.length);
		assertArrayEquals(jdk("ARCFOUR", "ARCFOUR", key, null, data), ct);
		assertArrayEquals(data, suite.createDecryptor(key, null).compress(ct, 0, ct.length));
		// rc4Decrypt is a static one-call form that must give the same result.
		assertArrayEquals(data, Rc4Cipher.rc4Decrypt(ct, key));
	}

	/**
	 * Encrypts two blocks with the reference engine, one block at a time, which is ECB. The result
	 * is compared with a single doFinal of the transform under test, and the engine name labels
	 * any failure.
	 */
	static void ecbMatches(BlockCipherBase t, org.bouncycastle.crypto.BlockCipher ref, byte[] key, int blockBytes) throws Exception {
		byte[] data = bytes(blockBytes * 2), expected = new byte[data.length];
		ref.init(true, new KeyParameter(key));
		for (int i = 0; i < data.length; i += blockBytes)
			ref.processBlock(data, i, expected, i);
		assertArrayEquals(expected, t.doFinal(data, 0, data.length), ref.getAlgorithmName());
	}

	@Test
	void blockTransformsMatchReferenceEngines() throws Exception {
		byte[] k16 = bytes(16), k32 = bytes(32), k8 = bytes(8), iv = new byte[16];
		// With the arguments 2, 1, true, each transform must produce ECB ciphertext. Here the IV
		// is zero.
		ecbMatches(new BlockCipherStream(k32, iv, 2, 1, true), new TwofishEngine(), k32, 16);
		ecbMatches(new CipherBlockMode(k16, iv, 2, 1, true), new CAST5Engine(), k16, 8);
		ecbMatches(new IdeaBlockCipherStream(k16, iv, 2, 1, true), new IDEAEngine(), k16, 8);
		byte[] data = bytes(16);
		byte[] ecb = jdk("DES/ECB/NoPadding", "DES", k8, null, data);
		assertArrayEquals(ecb, new DesEncryptor(k8, iv, 2, 1, true).doFinal(data, 0, 16));
		assertArrayEquals(data, new DesEncryptor(k8, iv, 2, 1, false).doFinal(ecb, 0, 16));
		// CFB decryption feeds back the cipher text
		byte[] iv8 = bytes(8), ct = jdk("DES/CFB/NoPadding", "DES", k8, iv8, data);
		// Mode 4 with false must decrypt DES in CFB mode; the 16 bytes are two full blocks.
		assertArrayEquals(data, new DesEncryptor(k8, iv8, 4, 1, false).doFinal(ct, 0, 16));

		// TEA on its own: one block each way
		int[] key = new int[4];
		// loadKey packs the 16 key bytes into the four int words that TEA uses.
		BlockCipher.loadKey(k16, key);
		byte[] block = bytes(8), plain = block.clone(), expected = new byte[8];
		TEAEngine tea = new TEAEngine();
		tea.init(true, new KeyParameter(k16));
		tea.processBlock(block, 0, expected, 0);
		// 32 is TEA's standard cycle count, the count TEAEngine uses.
		BlockCipher.encryptBlock(block, key, 32);
		assertArrayEquals(expected, block);
		// Decrypting in place must restore the copy taken before encryption.
		BlockCipher.decryptBlock(block, key, 32);
		assertArrayEquals(plain, block);
	}

	@Test
	void sha1AndHmacRipemd160() throws Exception {
		byte[] data = bytes(1000), key = bytes(20);
		Sha1Digest sha = new Sha1Digest();
		// The data is fed in two unequal parts, 300 and 700 bytes, so the digest must carry
		// partial 64-byte blocks across update calls.
		sha.update(data, 0, 300);
		sha.update(data, 300, 700);
		assertArrayEquals(MessageDigest.getInstance("SHA-1").digest(data), sha.digestBytes());

		HMac ref = new HMac(new RIPEMD160Digest());
		ref.init(new KeyParameter(key));
		ref.update(data, 0, data.length);
		byte[] expected = new byte[20];
		ref.doFinal(expected, 0);
		// HMAC-RIPEMD160 produces a 20-byte output.
		assertArrayEquals(expected, new Ripemd160Hmac(key).hash(data));
	}

	@Test
	void keyDerivations() throws Exception {
		byte[] secret = bytes(11);
		OpenSSLPBEParametersGenerator openssl = new OpenSSLPBEParametersGenerator();
		// The OpenSSL generator with one round of MD5 and no salt must match deriveKey called with
		// the same parameters, for 48 bytes.
		openssl.init(secret, new byte[0]);
		assertArrayEquals(((KeyParameter) openssl.generateDerivedParameters(48 * 8)).getKey(),
				PasswordKeyDeriver.deriveKey(1, "MD5", "", secret, 48));

		byte[] salt = bytes(16);
		CipherKeyHolder holder = new CipherKeyHolder();
		// PBKDF2-HMAC-SHA1 with 1000 iterations produces 66 bytes. The holder must take bytes 0 to
		// 31 as its key, 32 to 63 as its IV and 64 to 65 as its checksum.
		holder.derive(secret, salt, new KeyParams(32, 16));
		PKCS5S2ParametersGenerator pbkdf2 = new PKCS5S2ParametersGenerator(new SHA1Digest());
		pbkdf2.init(secret, salt, 1000);
		byte[] all = ((KeyParameter) pbkdf2.generateDerivedParameters(66 * 8)).getKey();
		assertArrayEquals(ByteArrayUtil.copyRange(all, 0, 32), holder.getKey());
		assertArrayEquals(ByteArrayUtil.copyRange(all, 32, 32), holder.getIv());
		assertArrayEquals(ByteArrayUtil.copyRange(all, 64, 2), holder.getChecksum());

		// ChecksumGenerator must follow the traditional ZIP key schedule. After it takes the
		// password bytes, each keystream byte must match ZipCryptoEngine before the same data byte
		// is fed into both.
		ChecksumGenerator zip = new ChecksumGenerator();
		ZipCryptoEngine engine = new ZipCryptoEngine();
		engine.initKeys("secret".toCharArray(), false);
		for (byte b : "secret".getBytes())
			zip.update(b);
		for (byte b : bytes(12)) {
			assertEquals(engine.decryptByte(), zip.nextByte());
			engine.updateKeys(b);
			zip.update(b);
		}
	}
}
