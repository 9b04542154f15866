/*
 * Tests the library's DER codecs, public-key parsers and OpenPGP packet decryption against Bouncy
 * Castle and the JDK. Structures built by Bouncy Castle are decoded, their parts checked and
 * re-encoded byte for byte. Truncated input must either throw or leave the decode incomplete. Keys
 * and a tag-9 packet made with the JDK must parse and decrypt.
 */
package CalvoTix;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.security.KeyPairGenerator;
import java.security.interfaces.DSAPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.bouncycastle.asn1.*;
import org.junit.jupiter.api.Test;

class DerTest {
	/**
	 * Builds a SEQUENCE of a one-integer SEQUENCE, an algorithm SEQUENCE holding an object
	 * identifier and NULL, and a BIT STRING.
	 */
	static byte[] certLike() throws Exception {
		ASN1EncodableVector alg = new ASN1EncodableVector();
		alg.add(new ASN1ObjectIdentifier("1.2.840.113549.1.1.11"));
		alg.add(DERNull.INSTANCE);
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(new DERSequence(new ASN1Integer(5)));
		v.add(new DERSequence(alg));
		v.add(new DERBitString(new byte[] { 1, 2, 3 }));
		return new DERSequence(v).getEncoded();
	}

	/**
	 * Wraps a value in a tag and a length, so decoded content can be compared with a full
	 * encoding.
	 */
	static byte[] tlv(int tag, byte[] v) {
		DerReader w = new DerReader();
		w.writeValue(v, tag);
		return w.toByteArray();
	}

	@Test
	void derStructuresRoundTrip() throws Exception {
		byte[] der = certLike();
		ChainedCodec codec = new ChainedCodec();
		// decode returns the number of bytes consumed, which must be the whole input.
		assertEquals(der.length, codec.decode(der, 0));
		assertTrue(codec.complete);
		// The identifier's content, wrapped again with tag 6 (OBJECT IDENTIFIER), must equal
		// Bouncy Castle's encoding of it.
		assertArrayEquals(new ASN1ObjectIdentifier("1.2.840.113549.1.1.11").getEncoded(), tlv(6, codec.bodyCodec.encoder.value));
		assertEquals(5, codec.bodyCodec.trailer.tag);
		// A BIT STRING's content begins with the count of unused bits, here 0, followed by the
		// bytes 1, 2, 3.
		assertArrayEquals(new byte[] { 0, 1, 2, 3 }, codec.trailerCodec.value);
		CodecBuffer out = new CodecBuffer();
		codec.writeTo(out);
		assertArrayEquals(der, out.toByteArray());

		// a record read through DerReader, with its optional [0] extension
		byte[] rec = new DERSequence(new ASN1Encodable[] { new ASN1Integer(7), new DEROctetString(new byte[300]), DERNull.INSTANCE,
				new DERTaggedObject(true, 0, new ASN1Integer(1)) }).getEncoded();
		CompositeStreamRecord record = new CompositeStreamRecord();
		record.readFrom(new DerReader(rec));
		assertTrue(record.extensionSection.isPresent());
		assertEquals(300, record.bodySection.value.length);
		DerReader w = new DerReader();
		record.writeTo(w);
		// Re-encoding must reproduce Bouncy Castle's bytes exactly.
		assertArrayEquals(rec, w.toByteArray());
		// and written without [0], read back
		record.extensionSection.setPresent(false);
		w = new DerReader();
		record.writeTo(w);
		CompositeStreamRecord without = new CompositeStreamRecord();
		without.readFrom(new DerReader(w.toByteArray()));
		assertFalse(without.extensionSection.isPresent());
		assertEquals(300, without.bodySection.value.length);

		// nested codecs of the other element vocabularies, read and written back
		byte[] pkt = new DERSequence(new ASN1Encodable[] { new ASN1Integer(2), new DERSequence(new ASN1Encodable[] {
				new ASN1ObjectIdentifier("1.2.3"), DERNull.INSTANCE }), new DEROctetString(new byte[] { 9 }) }).getEncoded();
		PacketCodec packet = new PacketCodec();
		packet.decodeFrom(new DerReader(pkt));
		assertTrue(packet.reader.inner.isPresent());
		w = new DerReader();
		packet.encodeTo(w);
		assertArrayEquals(pkt, w.toByteArray());
		byte[] two = new DERSequence(new ASN1Encodable[] { new ASN1Integer(3), new ASN1Integer(4) }).getEncoded();
		DualStageCodec dual = new DualStageCodec();
		// The SEQUENCE of INTEGERs 3 and 4 is 8 bytes; decode must consume all of them, and
		// DerWriter must write them back unchanged.
		assertEquals(two.length, dual.decode(two, 0));
		DerWriter dw = new DerWriter();
		dual.encodeTo(dw);
		assertArrayEquals(two, dw.toByteArray());
	}

	@Test
	void pkcs12AttributeSetKeepsInsertionOrder() throws Exception {
		Pkcs12AttrSet set = new Pkcs12AttrSet();
		// Values are added as 9 and then 1. Each element has tag 0x30 and an INTEGER as content,
		// so it encodes as a SEQUENCE holding that INTEGER.
		for (int n : new int[] { 9, 1 }) {
			Pkcs12Attribute a = new Pkcs12Attribute();
			a.tag = 0x30;
			a.value = new ASN1Integer(n).getEncoded();
			set.elements.add(a);
		}
		CodecBuffer out = new CodecBuffer();
		set.encode(out);
		// DER normally sorts SET OF elements by their encoding, which would put 1 first. These
		// checks require 9 first, the insertion order.
		ASN1Set parsed = (ASN1Set) new ASN1InputStream(out.toByteArray()).readObject();
		assertEquals(new DERSequence(new ASN1Integer(9)), parsed.getObjectAt(0));
		assertEquals(new DERSequence(new ASN1Integer(1)), parsed.getObjectAt(1));
	}

	@Test
	void truncatedDerIsIncomplete() throws Exception {
		byte[] der = certLike();
		ChainedCodec codec = new ChainedCodec();
		// With two bytes missing, decode must leave complete false rather than throw.
		codec.decode(Arrays.copyOf(der, der.length - 2), 0);
		assertFalse(codec.complete);
		// A record cut to 10 bytes must make readFrom throw KeyStoreException.
		assertThrows(KeyStoreException.class, () -> new CompositeStreamRecord().readFrom(new DerReader(Arrays.copyOf(der, 10))));
	}

	@Test
	void publicKeysFromSubjectPublicKeyInfo() throws Exception {
		KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA");
		rsa.initialize(1024);
		RSAPublicKey rk = (RSAPublicKey) rsa.generateKeyPair().getPublic();
		// getEncoded gives the X.509 SubjectPublicKeyInfo of the key, from which the modulus and
		// exponent must be read.
		RsaKeyParser parsed = new RsaKeyParser(rk.getEncoded(), null);
		assertEquals(rk.getModulus(), parsed.getModulus());
		assertEquals(rk.getPublicExponent(), parsed.getExponent());

		KeyPairGenerator dsa = KeyPairGenerator.getInstance("DSA");
		dsa.initialize(1024);
		DSAPublicKey dk = (DSAPublicKey) dsa.generateKeyPair().getPublic();
		// DsaPrivateKey is given a DSA public key's encoding here and must expose p, q, g and y
		// from it.
		DsaPrivateKey key = new DsaPrivateKey(dk.getEncoded(), null);
		assertEquals(dk.getParams().getP(), key.p);
		assertEquals(dk.getParams().getQ(), key.q);
		assertEquals(dk.getParams().getG(), key.g);
		assertEquals(dk.getY(), key.y);
		// An encoding cut to 30 bytes must make parsing throw SerializationException.
		assertThrows(SerializationException.class, () -> new RsaKeyParser(Arrays.copyOf(rk.getEncoded(), 30), null));
	}

	/** A tag-9 packet as RFC 4880 5.7 makes it: CFB prefix with zero IV, then resync on C[2..18]. */
	static byte[] pgpPacket(byte[] key, byte[] data) throws Exception {
		byte[] prefix = new byte[18];
		new java.util.Random(3).nextBytes(prefix);
		// The last two prefix bytes repeat the two before them; this is the quick check the
		// standard defines.
		prefix[16] = prefix[14];
		prefix[17] = prefix[15];
		Cipher c = Cipher.getInstance("AES/CFB/NoPadding");
		c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
		byte[] head = c.doFinal(prefix);
		// Resynchronisation restarts encryption with ciphertext bytes 2 to 17 of the prefix as the
		// IV.
		c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(Arrays.copyOfRange(head, 2, 18)));
		byte[] body = c.doFinal(data);
		ByteArrayOutputStream p = new ByteArrayOutputStream();
		// 0xC9 is a new-format header with tag 9; a single length byte is enough while the total
		// stays under 192.
		p.write(0xC9);
		p.write(head.length + body.length);
		p.write(head);
		p.write(body);
		return p.toByteArray();
	}

	@Test
	void openPgpSymmetricallyEncryptedPacket() throws Exception {
		byte[] key = new byte[16], data = "literal data of the OpenPGP packet, 45 bytes".getBytes();
		EncryptedDataPacket packet = new EncryptedDataPacket();
		packet.load(pgpPacket(key, data));
		DataOutput out = new DataOutput();
		packet.decryptPacketTo(key, 0, 7, out);
		assertArrayEquals(data, out.getBytes());

		// Changing one key byte makes the quick check fail, and the exception's cause chain must
		// carry the message "The key is invalid."
		key[0] = 1;
		SerializationException e = assertThrows(SerializationException.class, () -> packet.decryptPacketTo(key, 0, 7, new DataOutput()));
		assertEquals("The key is invalid.", e.getCause().getCause().getMessage());
	}
}
