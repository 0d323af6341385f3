/*
 * Exercises the JeTS provider's ciphers, digests, MACs, RSA engines, key classes and self-test
 * through the standard JCA factory methods. Results are compared against fixed known-answer tables
 * and against the JDK's SUN, SunJCE and SunRsaSign providers. install registers JeTS before any
 * test runs, so every getInstance(..., "JeTS") call resolves, and h turns the hex strings of the
 * tables into bytes. Where random input is used, both providers see the same bytes, so the
 * assertions do not depend on what those bytes are.
 */
package belnenia.crypto.provider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.RC2ParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.BeforeClass;
import org.junit.Test;

import belnenia.crypto.provider.key.RawSecretKey;
import belnenia.crypto.provider.rsa.RSAPrivateKey;
import belnenia.pki.util.JetsUtil;
import belnenia.pki.util.SecretObject;
import belnenia.selftest.PowerUpTest;

/**
 * The JeTS engines through the JCA against published test vectors and against the JDK's own
 * providers.
 */
public class JeTSVectorsTest {
	/**
	 * Shared plaintext of the ARIA and AES rows in BLOCK.
	 */
	private static final String RFC_PT = "00112233445566778899aabbccddeeff";

	@BeforeClass
	public static void install() {
		// The guard keeps a provider already added by another test class in the same JVM from
		// being added twice; addProvider would return -1 in that case rather than fail.
		if (Security.getProvider("JeTS") == null) Security.addProvider(new JeTS());
	}

	/**
	 * Every key, plaintext and expected output in the tables is converted to bytes here.
	 */
	private static byte[] h(String s) {
		return JetsUtil.toByteArray(s);
	}

	/** {algorithm, key, plaintext, ciphertext[, RC2 effective bits]} single-block ECB vectors. */
	private static final String[][] BLOCK = {
		{"SEED", "00000000000000000000000000000000", "000102030405060708090a0b0c0d0e0f", "5ebac6e0054e166819aff1cc6d346cdb"}, // RFC 4269
		{"SEED", "000102030405060708090a0b0c0d0e0f", "00000000000000000000000000000000", "c11f22f20140505084483597e4370f43"},
		{"SEED", "4706480851e61be85d74bfb3fd956185", "83a2f8a288641fb9a4e9a5cc2f131c7d", "ee54d13ebcae706d226bc3142cd40d4a"},
		{"ARIA", "000102030405060708090a0b0c0d0e0f", RFC_PT, "d718fbd6ab644c739da95f3be6451778"}, // RFC 5794
		{"ARIA", "000102030405060708090a0b0c0d0e0f1011121314151617", RFC_PT, "26449c1805dbe7aa25a468ce263a9e79"},
		{"ARIA", "000102030405060708090a0b0c0d0e0f101112131415161718191a1b1c1d1e1f", RFC_PT, "f92bd7c79fb72e2f2b8f80c1972d24fc"},
		{"AES", "000102030405060708090a0b0c0d0e0f", RFC_PT, "69c4e0d86a7b0430d8cdb78070b4c55a"}, // FIPS 197
		{"AES", "000102030405060708090a0b0c0d0e0f101112131415161718191a1b1c1d1e1f", RFC_PT, "8ea2b7ca516745bfeafc49904b496089"},
		{"DES", "133457799bbcdff1", "0123456789abcdef", "85e813540f0ab405"},
		{"DESede", "0123456789abcdef23456789abcdef01456789abcdef0123", "5468652071756663", "a826fd8ce53b855f"}, // SP 800-67
		{"RC2", "0000000000000000", "0000000000000000", "ebb773f993278eff", "63"}, // RFC 2268
		{"RC2", "3000000000000000", "1000000000000001", "30649edf9be7d2c2", "64"},
		{"RC2", "88bca90e90875a", "0000000000000000", "6ccf4308974c267f", "64"},
		{"RC2", "88bca90e90875a7f0f79c384627bafb2", "0000000000000000", "2269552ab0f85ca6", "128"},
		{"RC4", "0102030405", "00000000000000000000000000000000", "b2396305f03dc027ccc3524a0a1118a8"}, // RFC 6229
	};

	/** {algorithm, input (ASCII), digest} */
	private static final String[][] DIGEST = {
		{"MD5", "message digest", "f96b697d7cb7938d525a2f31aaf161d0"}, // RFC 1321
		{"SHA-1", "abc", "a9993e364706816aba3e25717850c26c9cd0d89d"}, // FIPS 180
		{"SHA-256", "abcdbcdecdefdefgefghfghighijhijkijkljklmklmnlmnomnopnopq", "248d6a61d20638b8e5c026930c3e6039a33ce45964ff2167f6ecedd419db06c1"},
		{"SHA-384", "abc", "cb00753f45a35e8bb5a03d699ac65007272c32ab0eded1631a8b605a43ff5bed8086072ba1e7cc2358baeca134c825a7"},
		{"SHA-512", "abc", "ddaf35a193617abacc417349ae20413112e6fa4e89a97ea20a9eeee64b55d39a2192992a274fc1a836ba3c23a3feebbd454d4423643ce80e2a9ac94fa54ca49f"},
		{"HAS160", "", "307964ef34151d37c8047adec7ab50f4ff89762d"}, // TTA
		{"HAS160", "abc", "975e810488cf2a3d49838478124afce4b1c78804"},
		{"HAS160", "abcdefghijklmnopqrstuvwxyz", "596185c9ab6703d0d0dbb98702bc0f5729cd1d3c"},
	};

	/** {algorithm, key, data (ASCII), mac}: RFC 2202 (MD5, SHA-1) and RFC 4231 test case 2. */
	private static final String[][] HMAC = {
		{"HmacMD5", "4a656665", "what do ya want for nothing?", "750c783e6ab0b503eaa86e310a5db738"},
		{"HmacSHA1", "4a656665", "what do ya want for nothing?", "effcdf6ae5eb2fa2d27416d5f184df9c259a7c79"},
		{"HmacSHA256", "4a656665", "what do ya want for nothing?", "5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843"},
		{"HmacSHA384", "4a656665", "what do ya want for nothing?",
			"af45d2e376484031617f78d2b58a6b1b9c7ef464f5a01b47e42ec3736322445e8e2240ca5e69e2c78b3239ecfab21649"},
		{"HmacSHA512", "4a656665", "what do ya want for nothing?",
			"164b7a7bfcf819e2e395fbe73b56e0a387bd64222e831fd610270cd7ea2505549758bf75c05a994a6d034f65f8f0e6fdcaeab1a34d4a6b4b636e070a38bce737"},
		{"HmacSHA1", "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa",
			"Test Using Larger Than Block-Size Key - Hash Key First", "aa4ae5e15272d00e95705637ce8a3b55ed402112"},
	};

	/**
	 * Runs each BLOCK row in both directions, then each DIGEST row with split and one-shot input,
	 * then each HMAC row. Assertion messages carry the transformation and key, so a failing row
	 * can be found.
	 */
	@Test
	public void vectorsThroughTheJca() throws Exception {
		for (String[] v : BLOCK) {
			// RC4 is a stream cipher and is requested by name alone. Every other row is a single
			// block, so ECB without padding maps one block to one block; for example, 16 bytes in
			// and 16 out for SEED.
			String tr = v[0].equals("RC4") ? "RC4" : v[0] + "/ECB/NoPadding";
			// Only RC2 rows have a fifth column, the effective key bits, for example 63 in the
			// first RC2 row. Other rows pass null, so init gets no parameters.
			AlgorithmParameterSpec ps = v.length > 4 ? new RC2ParameterSpec(Integer.parseInt(v[4])) : null;
			Cipher c = Cipher.getInstance(tr, "JeTS");
			c.init(Cipher.ENCRYPT_MODE, new RawSecretKey(h(v[1]), v[0]), ps);
			assertArrayEquals(tr + " " + v[1], h(v[3]), c.doFinal(h(v[2])));
			// Decrypting the expected ciphertext must give the plaintext back, so each row checks
			// both directions.
			c.init(Cipher.DECRYPT_MODE, new RawSecretKey(h(v[1]), v[0]), ps);
			assertArrayEquals(tr + " " + v[1], h(v[2]), c.doFinal(h(v[3])));
		}
		for (String[] v : DIGEST) {
			MessageDigest md = MessageDigest.getInstance(v[0], "JeTS");
			// Math.min keeps the split valid for the empty HAS160 input: with length 0 both
			// updates are empty, and with "abc" they are "a" and then "bc".
			md.update(v[1].getBytes(), 0, Math.min(1, v[1].length())); // split updates, then one-shot
			md.update(v[1].substring(Math.min(1, v[1].length())).getBytes());
			assertArrayEquals(v[0] + " " + v[1], h(v[2]), md.digest());
			// digest() above reset the engine, so this one-shot call starts fresh and must give
			// the same value.
			assertArrayEquals(v[0] + " " + v[1], h(v[2]), md.digest(v[1].getBytes()));
		}
		for (String[] v : HMAC) {
			Mac m = Mac.getInstance(v[0], "JeTS");
			// The key is labelled with the MAC name. In the last row the key is 80 bytes, longer
			// than the 64-byte SHA-1 block, so HMAC must hash the key first.
			m.init(new RawSecretKey(h(v[1]), v[0]));
			m.update(v[2].getBytes());
			assertArrayEquals(v[0], h(v[3]), m.doFinal());
		}
	}

	/** Long messages over many blocks agree with the JDK's digests and MACs. */
	@Test
	public void longInputsAgreeWithJdk() throws Exception {
		byte[] data = new byte[1000];
		new SecureRandom(new byte[] {7}).nextBytes(data);
		for (String a : new String[] {"MD5", "SHA-1", "SHA-256", "SHA-384", "SHA-512"}) {
			MessageDigest md = MessageDigest.getInstance(a, "JeTS");
			// Feeding 37-byte pieces puts chunk edges at offsets that do not line up with the 64-
			// or 128-byte hash blocks; the last piece is 1000 - 27*37 = 1 byte.
			for (int i = 0; i < data.length; i += 37) md.update(data, i, Math.min(37, data.length - i));
			assertArrayEquals(a, MessageDigest.getInstance(a, "SUN").digest(data), md.digest());
			// The MAC name drops the hyphen: for example, SHA-256 becomes HmacSHA256, a name both
			// providers must register.
			Mac m = Mac.getInstance("Hmac" + a.replace("-", ""), "JeTS"), j = Mac.getInstance("Hmac" + a.replace("-", ""), "SunJCE");
			// A 200-byte key is longer than every block size here (64 or 128 bytes), so both
			// implementations hash the key first.
			m.init(new RawSecretKey(Arrays.copyOf(data, 200), "RAW"));
			j.init(new SecretKeySpec(Arrays.copyOf(data, 200), "RAW"));
			assertArrayEquals(a, j.doFinal(data), m.doFinal(data));
		}
	}

	/**
	 * Round-trips a 45-byte message through every cipher, mode and padding pair. For AES, DES and
	 * DESede it also compares the ciphertext with SunJCE.
	 */
	@Test
	public void modesAndPaddingsRoundTrip() throws Exception {
		byte[] pt = new byte[45];
		new SecureRandom(new byte[] {1}).nextBytes(pt);
		String[][] ciphers = {{"SEED", "16"}, {"ARIA", "16"}, {"AES", "16"}, {"DES", "8"}, {"DESede", "24"}, {"RC2", "16"}};
		for (String[] ci : ciphers) {
			// The key is taken from the first bytes of the plaintext, with its length set per
			// cipher in the table: 16, 24 or 8 bytes.
			byte[] key = Arrays.copyOf(pt, Integer.parseInt(ci[1]));
			for (String mode : new String[] {"ECB", "CBC", "CFB", "CFB8", "OFB", "OFB8", "PCBC"}) {
				for (String pad : new String[] {"NoPadding", "PKCS5Padding"}) {
					String tr = ci[0] + "/" + mode + "/" + pad;
					Cipher c = Cipher.getInstance(tr, "JeTS");
					// NoPadding needs whole blocks, so the input is cut to the largest multiple of
					// the block size not above 40: 32 bytes (40 - 8) for 16-byte blocks and 40 for
					// 8-byte blocks. With padding, all 45 bytes are used.
					byte[] in = pad.equals("NoPadding") ? Arrays.copyOf(pt, 40 - 40 % c.getBlockSize()) : pt;
					// ECB takes no IV. The other modes reuse the leading key bytes as the IV,
					// which is enough for a round trip.
					IvParameterSpec iv = mode.equals("ECB") ? null : new IvParameterSpec(Arrays.copyOf(key, c.getBlockSize()));
					c.init(Cipher.ENCRYPT_MODE, new RawSecretKey(key, ci[0]), iv);
					byte[] ct = c.doFinal(in);
					if (ci[0].matches("AES|DES|DESede")) { // the JDK's provider has the same modes
						Cipher j = Cipher.getInstance(tr, "SunJCE");
						j.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, ci[0]), iv);
						assertArrayEquals(tr, j.doFinal(in), ct);
					}
					c.init(Cipher.DECRYPT_MODE, new RawSecretKey(key, ci[0]), iv);
					byte[] out = new byte[ct.length];
					// 11 is not a multiple of any block size here, so update must buffer a partial
					// block and doFinal must join it with the rest; n counts the bytes written so
					// far.
					int n = c.update(ct, 0, 11, out, 0); // partial update then final
					n += c.doFinal(ct, 11, ct.length - 11, out, n);
					// The out buffer is ct.length long, which the decrypted output never exceeds;
					// only the first n bytes are compared.
					assertArrayEquals(tr, in, Arrays.copyOf(out, n));
				}
			}
		}
	}

	/** Whole blocks with padding fill a buffer of getOutputSize, and a new init drops bytes left by update. */
	@Test
	public void paddedWholeBlocksFitGetOutputSizeAfterReinit() throws Exception {
		byte[] key = new byte[16], pt = new byte[32];
		IvParameterSpec iv = new IvParameterSpec(new byte[16]);
		Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding", "JeTS"), j = Cipher.getInstance("AES/CBC/PKCS5Padding", "SunJCE");
		c.init(Cipher.ENCRYPT_MODE, new RawSecretKey(key, "AES"), iv);
		// This update leaves 5 bytes buffered. The next init must discard them, or doFinal would
		// encrypt 37 bytes and overrun the buffer sized for 32.
		c.update(new byte[5]);
		c.init(Cipher.ENCRYPT_MODE, new RawSecretKey(key, "AES"), iv);
		// For 32 block-aligned bytes, PKCS5 adds a full 16-byte padding block, so getOutputSize
		// must be at least 48.
		byte[] out = new byte[c.getOutputSize(pt.length)];
		int n = c.doFinal(pt, 0, pt.length, out, 0);
		j.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), iv);
		// SunJCE gives the reference ciphertext for the same key, IV and plaintext.
		assertArrayEquals(j.doFinal(pt), Arrays.copyOf(out, n));
	}

	@Test
	public void wrongPaddingIsBadPadding() throws Exception {
		Cipher c = Cipher.getInstance("SEED/CBC/PKCS5Padding", "JeTS");
		RawSecretKey k = new RawSecretKey(new byte[16], "SEED");
		IvParameterSpec iv = new IvParameterSpec(new byte[16]);
		c.init(Cipher.ENCRYPT_MODE, k, iv);
		// 16 bytes of input under PKCS5 encrypt to 32 bytes: one data block and one block made up
		// only of padding.
		byte[] ct = c.doFinal(new byte[16]);
		ct[ct.length - 1] ^= 1; // garbles the last (padding) block
		// In CBC, a changed bit in the last ciphertext block garbles the whole last decrypted
		// block, including the pad length byte, so unpadding must reject it.
		c.init(Cipher.DECRYPT_MODE, k, iv);
		try {
			c.doFinal(ct);
			fail("no BadPaddingException");
		} catch (BadPaddingException expected) {
		}
	}

	/**
	 * Imports a SunRsaSign key into JeTS through its PKCS#8 encoding, then checks that signatures
	 * and both encryption paddings interoperate in each direction.
	 */
	@Test
	public void rsaAgreesWithJdk() throws Exception {
		KeyPairGenerator g = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
		g.initialize(1024, new SecureRandom(new byte[] {3}));
		KeyPair kp = g.generateKeyPair();
		RSAPrivateCrtKey jdk = (RSAPrivateCrtKey) kp.getPrivate();
		// KeyFactory parses the PKCS#8 DER. The two asserts below check that the CRT coefficient
		// survives and that re-encoding gives the same bytes.
		RSAPrivateKey priv = (RSAPrivateKey) KeyFactory.getInstance("RSA", "JeTS")
				.generatePrivate(new PKCS8EncodedKeySpec(jdk.getEncoded()));
		assertEquals(jdk.getCrtCoefficient(), priv.getCrtCoefficient());
		assertArrayEquals(jdk.getEncoded(), priv.getEncoded());
		byte[] msg = "abc".getBytes();

		// The two algorithm names differ only in case (WithRSA, withRSA); the JCA looks up
		// algorithm names without regard to case.
		Signature s = Signature.getInstance("SHA256WithRSA", "JeTS"), j = Signature.getInstance("SHA256withRSA", "SunRsaSign");
		s.initSign(priv);
		s.update(msg);
		j.initSign(jdk);
		j.update(msg);
		byte[] sig = s.sign();
		assertArrayEquals(j.sign(), sig); // PKCS#1 v1.5 signatures are deterministic
		// Verification uses the JDK public key directly, so JeTS must accept an RSAPublicKey it
		// did not create.
		s.initVerify(kp.getPublic());
		s.update(msg);
		assertTrue(s.verify(sig));

		// Each pair gives the JeTS transformation and the SunJCE transformation for the same
		// padding; OAEP uses SHA-1 with MGF1.
		String[][] enc = {{"RSA", "RSA/ECB/PKCS1Padding"}, {"RSA-OAEP", "RSA/ECB/OAEPWithSHA-1AndMGF1Padding"}};
		for (String[] e : enc) {
			Cipher c = Cipher.getInstance(e[0], "JeTS"), jc = Cipher.getInstance(e[1], "SunJCE");
			c.init(Cipher.ENCRYPT_MODE, kp.getPublic());
			jc.init(Cipher.DECRYPT_MODE, jdk);
			// JeTS encrypts and SunJCE decrypts, then the roles swap below. PKCS#1 v1.5 and OAEP
			// encryption are randomized, so only round trips can be compared.
			assertArrayEquals(e[0], msg, jc.doFinal(c.doFinal(msg)));
			jc.init(Cipher.ENCRYPT_MODE, kp.getPublic());
			c.init(Cipher.DECRYPT_MODE, priv);
			assertArrayEquals(e[0], msg, c.doFinal(jc.doFinal(msg)));
		}
	}

	/** A block with a wrong type, a short padding string or no separator fails alike. */
	@Test
	public void rsaBadPaddingFailsWithOneMessage() throws Exception {
		KeyPairGenerator g = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
		g.initialize(1024, new SecureRandom(new byte[] {5}));
		KeyPair kp = g.generateKeyPair();
		// SunJCE's raw RSA encrypts hand-built blocks, one per padding fault. JeTS must reject
		// each one, and the test collects the messages to check that all three are identical.
		Cipher raw = Cipher.getInstance("RSA/ECB/NoPadding", "SunJCE"), c = Cipher.getInstance("RSA", "JeTS");
		raw.init(Cipher.ENCRYPT_MODE, kp.getPublic());
		c.init(Cipher.DECRYPT_MODE, kp.getPrivate());
		// 128 bytes matches the 1024-bit modulus. Filling with 0x55 gives a nonzero padding string
		// with no zero separator unless one is set.
		byte[][] blocks = new byte[3][128];
		for (byte[] b : blocks) Arrays.fill(b, (byte) 0x55);
		blocks[0][1] = 3; // block type 3
		blocks[1][1] = 2; // padding string of 4 octets
		// A zero at index 6 ends the padding after bytes 2 to 5, four octets, which is shorter
		// than the eight octets PKCS#1 requires.
		blocks[1][6] = 0;
		blocks[2][1] = 2; // no separator
		java.util.Set<String> messages = new java.util.HashSet<String>();
		for (byte[] b : blocks) {
			// A leading zero keeps each block numerically below the modulus, which raw RSA needs;
			// it is set for all three blocks.
			b[0] = 0;
			try {
				c.doFinal(raw.doFinal(b));
				fail("no BadPaddingException");
			} catch (BadPaddingException expected) {
				messages.add(expected.getMessage());
			}
		}
		// The set's string is the assertion message, so a failure shows the differing messages.
		assertEquals(messages.toString(), 1, messages.size());
	}

	/** An NPKI key keeps its random value as the id-randomNum attribute ([0] IMPLICIT SET) of PKCS#8. */
	@Test
	@SuppressWarnings("deprecation")
	public void pkcs8KeyKeepsItsRandom() throws Exception {
		KeyPairGenerator g = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
		g.initialize(1024, new SecureRandom(new byte[] {4}));
		RSAPrivateCrtKey k = (RSAPrivateCrtKey) g.generateKeyPair().getPrivate();
		// A 19-byte value, placed in a BIT STRING inside a SET as the attribute value.
		byte[] random = h("0102030405060708090a0b0c0d0e0f10111213");
		org.bouncycastle.asn1.x509.Attribute attr = new org.bouncycastle.asn1.x509.Attribute(
				new org.bouncycastle.asn1.DERObjectIdentifier("1.2.410.200004.10.1.1.3"),
				new org.bouncycastle.asn1.DERSet(new org.bouncycastle.asn1.DERBitString(random)));
		// Builds the PKCS#8 PrivateKeyInfo with Bouncy Castle from the JDK key's CRT fields plus
		// the attribute set, so RSAPrivateKey must parse attributes it did not write.
		byte[] der = new org.bouncycastle.asn1.pkcs.PrivateKeyInfo(
				new org.bouncycastle.asn1.x509.AlgorithmIdentifier(org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers.rsaEncryption,
						org.bouncycastle.asn1.DERNull.INSTANCE),
				new org.bouncycastle.asn1.pkcs.RSAPrivateKeyStructure(k.getModulus(), k.getPublicExponent(), k.getPrivateExponent(),
						k.getPrimeP(), k.getPrimeQ(), k.getPrimeExponentP(), k.getPrimeExponentQ(), k.getCrtCoefficient()).getDERObject(),
				new org.bouncycastle.asn1.DERSet(attr)).getEncoded();
		RSAPrivateKey key = new RSAPrivateKey(der);
		assertArrayEquals(random, key.getRandom());
		assertEquals(k.getPrimeQ(), key.getPrimeQ());
		// getEncoded must return the exact input DER, attributes included, and the copy
		// constructor must carry the random value over.
		assertArrayEquals(der, key.getEncoded());
		assertArrayEquals(random, new RSAPrivateKey(key).getRandom());
	}

	/** Every engine the table names can be built, the PBES1/PBES2 parameters and PBES2 cipher aside. */
	/** An ordinary serializable object with no clearSecretData is sealed and recovered. */
	@Test
	public void secretObjectSealsPlainObject() throws Exception {
		// The string is sealed at construction, and recoverObject must return an equal object.
		assertEquals("1,000 KRW", new SecretObject("1,000 KRW").recoverObject());
	}

	/** The object keeps its own key: it can be recovered more than once. */
	@Test
	public void secretObjectRecoversTwice() throws Exception {
		SecretObject sealed = new SecretObject("1,000 KRW");
		sealed.recoverObject();
		assertEquals("1,000 KRW", sealed.recoverObject());
	}

	/**
	 * Every service JeTS registers, except those whose algorithm starts with PBES, must be
	 * instantiable with a null constructor parameter.
	 */
	@Test
	public void everyRegisteredEngineLoads() throws Exception {
		Provider p = Security.getProvider("JeTS");
		for (Provider.Service s : p.getServices()) {
			if (s.getAlgorithm().startsWith("PBES")) continue;
			assertNotNull(s.getType() + "." + s.getAlgorithm(), s.newInstance(null));
		}
		// SEED keys must be 16 bytes, and DESede keys 24 bytes: three 8-byte DES keys.
		assertEquals(16, KeyGenerator.getInstance("SEED", "JeTS").generateKey().getEncoded().length);
		assertEquals(24, KeyGenerator.getInstance("DESede", "JeTS").generateKey().getEncoded().length);
	}

	@Test
	public void powerUpSelfTestPasses() {
		// init is called before doTest, and the status read afterwards must equal
		// PowerUpTest.Passed.
		PowerUpTest.init();
		PowerUpTest.doTest();
		assertEquals(PowerUpTest.Passed, PowerUpTest.getStauts());
	}
}
