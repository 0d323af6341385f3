/*
 * Checks the ZenveTia_advance provider against the platform and Bouncy Castle. setUp registers the
 * provider, makes one JDK RSA key pair and rebuilds it as the provider's own key classes. The
 * tests check those keys' encodings, HMACs against the RFC 4231 vectors, RSA signatures in both
 * directions with the platform, the HAS160 digest inside a signature, and the PBE ciphers. The
 * last test recomputes the SEED-CBC key derivation with Bouncy Castle and compares ciphertexts.
 * The private helpers wrap the provider or platform calls so that every case runs the same steps.
 */
package zenvetia.core.provider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.PSSParameterSpec;
import java.util.Arrays;

import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.junit.BeforeClass;
import org.junit.Test;

import com.obvivia.util.HexTool;

import zenvetia.core.crypto.util.Hex;
import zenvetia.core.javax.crypto.BadPaddingException;
import zenvetia.core.javax.crypto.Cipher;
import zenvetia.core.javax.crypto.Mac;
import zenvetia.core.javax.crypto.Signature;
import zenvetia.core.javax.crypto.spec.PBEParameterSpec;
import zenvetia.core.javax.crypto.spec.SecretKeySpec;
import zenvetia.core.provider.rsa.RSAPrivateCrtKey;
import zenvetia.core.provider.rsa.RSAPublicKey;

public class ZenveTiaTest {
	private static final String P = "ZenveTia_advance";
	private static final byte[] MSG = "electronic tax invoice 2026-12".getBytes();
	/**
	 * Kept so the platform can sign and verify with the same key the provider uses.
	 */
	private static KeyPair jdk;
	private static RSAPrivateCrtKey priv;
	private static RSAPublicKey pub;

	@BeforeClass
	public static void setUp() throws Exception {
		ZenveTia.addProvider();
		KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
		// 1024 bits keeps key generation fast.
		g.initialize(1024);
		jdk = g.generateKeyPair();
		// the provider's own key classes, read from the PKCS#8 and X.509 encodings
		priv = new RSAPrivateCrtKey(jdk.getPrivate().getEncoded());
		pub = new RSAPublicKey(jdk.getPublic().getEncoded());
	}

	@Test
	public void rsaKeysReadBackFromTheirEncodings() throws Exception {
		java.security.interfaces.RSAPrivateCrtKey k = (java.security.interfaces.RSAPrivateCrtKey)jdk.getPrivate();
		// The private exponent and the CRT coefficient both have to survive the PKCS#8 parse.
		assertEquals(k.getPrivateExponent(), priv.getPrivateExponent());
		assertEquals(k.getCrtCoefficient(), priv.getCrtCoefficient());
		assertEquals(((java.security.interfaces.RSAPublicKey)jdk.getPublic()).getModulus(), pub.getModulus());
		// the bare RSAPrivateKey structure inside PKCS#8 reads back too
		assertEquals(k.getPrimeQ(), new RSAPrivateCrtKey(new zenvetia.core.crypto.pkcs.PrivateKeyInfo(
			priv.getEncoded()).getPrivateKey()).getPrimeQ());
		// what the provider writes is the platform's PKCS#8 form
		assertArrayEquals(k.getEncoded(), KeyFactory.getInstance("RSA").generatePrivate(
			new PKCS8EncodedKeySpec(priv.getEncoded())).getEncoded());
		// The public key re-encodes byte for byte as the platform's X.509 encoding.
		assertArrayEquals(jdk.getPublic().getEncoded(), pub.getEncoded());
	}

	@Test
	public void hmacsMatchRfc4231() throws Exception {
		// 131 bytes is longer than the SHA-256 (64 bytes) and SHA-512 (128 bytes) block sizes, so
		// the key is hashed first.
		String longKey = Hex.toHexString(fill(131, 0xaa));
		String longKeyData = "Test Using Larger Than Block-Size Key - Hash Key First";
		String[][] cases = {
			{"HMACwithSHA256", Hex.toHexString(fill(20, 0x0b)), "Hi There",
				"b0344c61d8db38535ca8afceaf0bf12b881dc200c9833da726e9376c2e32cff7"},
			{"HMACwithSHA384", Hex.toHexString(fill(20, 0x0b)), "Hi There",
				"afd03944d84895626b0825f4ab46907f15f9dadbe4101ec682aa034c7cebc59cfaea9ea9076ede7f4af152e8b2fa9cb6"},
			{"HMACwithSHA512", "4a656665", "what do ya want for nothing?",
				"164b7a7bfcf819e2e395fbe73b56e0a387bd64222e831fd610270cd7ea2505549758bf75c05a994a6d034f65f8f0e6fdcaeab1a34d4a6b4b636e070a38bce737"},
			{"HMACwithSHA256", longKey, longKeyData, "60e431591ee0b67f0d8a26aacbf5b77f8e0bc6213728c5140546040f0ee37f54"},
			{"HMACwithSHA512", longKey, longKeyData,
				"80b24263c7c1a3ebb71493c1dd7be8b49b46d1f41b4aeec1121b013783f8f3526b56d037e05f2598bd0fd2215d6a1e5295e64f73f63f0aec8b915a985d786598"},
		};
		for (String[] c : cases) {
			Mac mac = Mac.getInstance(c[0], P);
			mac.init(new SecretKeySpec(HexTool.parseHex(c[1], false), "HMAC"));
			for (int round = 0; round < 2; round++) { // doFinal leaves the MAC ready for the next message
				// String length is used as the byte count, which holds because every case's data
				// is ASCII.
				mac.update(c[2].getBytes(), 0, c[2].length());
				assertEquals(c[0] + " round " + round, c[3], Hex.toHexString(mac.doFinal()));
			}
		}
	}

	@Test
	public void hmacInitAgainDropsAnUnfinishedMessage() throws Exception {
		Mac mac = Mac.getInstance("HMACwithSHA256", P);
		mac.init(new SecretKeySpec(fill(20, 0x0b), "HMAC"));
		mac.update(MSG, 0, MSG.length); // abandoned before doFinal
		// Calling init again must drop the bytes of MSG, or the digest would not match the
		// expected vector.
		mac.init(new SecretKeySpec(fill(20, 0x0b), "HMAC"));
		mac.update("Hi There".getBytes(), 0, 8);
		assertEquals("b0344c61d8db38535ca8afceaf0bf12b881dc200c9833da726e9376c2e32cff7", Hex.toHexString(mac.doFinal()));
	}

	@Test
	public void rsaSignaturesVerifyAgainstThePlatform() throws Exception {
		// Each pair is the provider's algorithm name and the platform name expected to produce
		// compatible signatures.
		String[][] cases = {
			{"SHA256withRSA", "SHA256withRSA"},
			{"SHA1withRSA", "SHA1withRSA"},
			{"SHA2withRSASSAv1_5", "SHA256withRSA"},
			{"SHA2withRSASSAv2_1-PSS", "RSASSA-PSS"},
		};
		for (String[] c : cases) {
			Signature zen = Signature.getInstance(c[0], P);
			zen.initSign(priv);
			zen.update(MSG);
			byte[] sig = zen.sign();
			assertTrue(c[0] + " verified by the platform", platformVerify(c[1], sig));
			// The reverse direction: the provider verifies a signature made by the platform.
			assertTrue(c[0] + " verifies the platform's", zenVerify(c[0], MSG, platformSign(c[1])));
			byte[] other = MSG.clone();
			// Flipping one bit of the first byte must make the signature fail.
			other[0] ^= 1;
			assertFalse(c[0] + " rejects other data", zenVerify(c[0], other, sig));
		}
	}

	@Test
	public void has160SignatureCarriesTheJeTSHas160Digest() throws Exception {
		Signature zen = Signature.getInstance("HAS160withRSA", P);
		zen.initSign(priv);
		zen.update(MSG);
		byte[] sig = zen.sign();
		// Raw PKCS#1 decryption with the public key recovers what was signed.
		javax.crypto.Cipher open = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
		open.init(javax.crypto.Cipher.DECRYPT_MODE, jdk.getPublic());
		// The recovered bytes equal the bare HAS160 digest from JeTS, with no DigestInfo around
		// it.
		assertArrayEquals(new belnenia.crypto.provider.md.HAS160().digest(MSG), open.doFinal(sig));
		assertTrue(zenVerify("HAS160withRSA", MSG, sig));
	}

	@Test
	public void pbeCiphersRoundTripAndRefuseAWrongPassword() throws Exception {
		byte[] salt = HexTool.parseHex("0102030405060708", false);
		// Each cipher must round-trip, and its output must differ from MSG over the same length.
		for (String name : new String[] {"PBEWithSHA1AndSEED", "PBEWithSHA1AndSEED-CBC", "PBEWithSHA1AndDES"}) {
			byte[] enc = pbe(name, Cipher.ENCRYPT_MODE, "secret", salt, MSG);
			assertFalse(name, Arrays.equals(MSG, Arrays.copyOf(enc, MSG.length)));
			assertArrayEquals(name, MSG, pbe(name, Cipher.DECRYPT_MODE, "secret", salt, enc));
			try {
				// A wrong password either fails the padding check or decrypts to other bytes; both
				// count as refusal.
				assertFalse(name + " wrong password", Arrays.equals(MSG, pbe(name, Cipher.DECRYPT_MODE, "secreT", salt, enc)));
			} catch (BadPaddingException expected) {
			}
		}
	}

	@Test
	public void npkiPbeMatchesSeedCbcWithTheDerivedKeyAndIv() throws Exception {
		byte[] salt = HexTool.parseHex("a1b2c3d4e5f60718", false);
		// PBKDF1 with SHA-1, 1024 rounds: key = DK[0..16], IV = SHA1(DK[16..20])[0..16]
		byte[] dk = concat("secret".getBytes(), salt);
		// The 1024 rounds match the iteration count pbe passes in its PBEParameterSpec.
		for (int i = 0; i < 1024; i++)
			dk = sha1(dk);
		// The 20-byte result splits as 16 key bytes and 4 remaining bytes, and the IV is the first
		// 16 bytes of SHA-1 of those 4.
		byte[] iv = Arrays.copyOf(sha1(Arrays.copyOfRange(dk, 16, 20)), 16);
		PaddedBufferedBlockCipher bc = new PaddedBufferedBlockCipher(new CBCBlockCipher(new SEEDEngine()));
		bc.init(true, new ParametersWithIV(new KeyParameter(dk, 0, 16), iv));
		// MSG is 30 bytes, so with Bouncy Castle's default padding the output fills two 16-byte
		// SEED blocks, 32 bytes.
		byte[] expected = new byte[bc.getOutputSize(MSG.length)];
		int n = bc.processBytes(MSG, 0, MSG.length, expected, 0);
		bc.doFinal(expected, n);
		assertArrayEquals(expected, pbe("PBEWithSHA1AndSEED-CBC", Cipher.ENCRYPT_MODE, "secret", salt, MSG));
	}

	private static byte[] pbe(String name, int mode, String password, byte[] salt, byte[] data) throws Exception {
		Cipher c = Cipher.getInstance(name, P);
		// The password bytes serve as the PBE key; salt and the 1024 iterations come from the
		// parameter spec.
		c.init(mode, new SecretKeySpec(password.getBytes(), "PBE"), new PBEParameterSpec(salt, 1024));
		return c.doFinal(data);
	}

	private static boolean zenVerify(String alg, byte[] data, byte[] sig) throws Exception {
		Signature zen = Signature.getInstance(alg, P);
		zen.initVerify(pub);
		zen.update(data);
		return zen.verify(sig);
	}

	private static java.security.Signature platformSignature(String alg) throws Exception {
		java.security.Signature s = java.security.Signature.getInstance(alg);
		if (alg.equals("RSASSA-PSS"))
			s.setParameter(new PSSParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, 32, 1));
		return s;
	}

	private static byte[] platformSign(String alg) throws Exception {
		java.security.Signature s = platformSignature(alg);
		s.initSign(jdk.getPrivate());
		s.update(MSG);
		return s.sign();
	}

	private static boolean platformVerify(String alg, byte[] sig) throws Exception {
		java.security.Signature s = platformSignature(alg);
		s.initVerify(jdk.getPublic());
		s.update(MSG);
		return s.verify(sig);
	}

	private static byte[] sha1(byte[] in) {
		// Bouncy Castle's SHA-1, which gives a 20-byte result, keeps the reference derivation
		// independent of the provider under test.
		SHA1Digest d = new SHA1Digest();
		d.update(in, 0, in.length);
		byte[] out = new byte[20];
		d.doFinal(out, 0);
		return out;
	}

	private static byte[] concat(byte[] a, byte[] b) {
		byte[] r = Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, r, a.length, b.length);
		return r;
	}

	private static byte[] fill(int n, int v) {
		byte[] b = new byte[n];
		Arrays.fill(b, (byte)v);
		return b;
	}
}
