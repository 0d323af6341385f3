/*
 * Checks the block and stream engines against published vectors and against the JDK's own AES,
 * passing data through update and then doFinal. run builds an engine from a row of strings (name,
 * mode, padding, hex key and IV) and sets the mode and padding before init. Every test goes
 * through run, so a partial first call is always part of the check. Other checks cover the OpenPGP
 * CFB resync, PKCS5 padding growth, a corrupted padding byte, and a short block without padding.
 */
package com.ellazo.security.crypto.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;

import java.security.Key;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class BlockCipherTest {

	/** engine, mode, padding, key, iv, plaintext, ciphertext (hex; "" = none) */
	private static final String[][] VECTORS = {
		// FIPS-197 C.1
		{ "AES", "//", "//", "000102030405060708090a0b0c0d0e0f", "", "00112233445566778899aabbccddeeff", "69c4e0d86a7b0430d8cdb78070b4c55a" },
		// SP 800-38A F.2.1, F.3.13
		{ "AES", "CBC", "NoPadding", "2b7e151628aed2a6abf7158809cf4f3c", "000102030405060708090a0b0c0d0e0f", "6bc1bee22e409f96e93d7e117393172a", "7649abac8119b246cee98e9b12e9197d" },
		{ "AES", "CFB", "//", "2b7e151628aed2a6abf7158809cf4f3c", "000102030405060708090a0b0c0d0e0f", "6bc1bee22e409f96e93d7e117393172a", "3b3fd92eb72dad20333449f8e83cfb4a" },
		{ "DES", "ECB", "//", "133457799bbcdff1", "", "0123456789abcdef", "85e813540f0ab405" },
		// SP 800-67 example ("The qufck brown fox jump")
		{ "DESede", "ECB", "//", "0123456789abcdef23456789abcdef01456789abcdef0123", "", "54686520717566636b2062726f776e20666f78206a756d70", "a826fd8ce53b855fcce21c8112256fe668d5c05dd9b6b900" },
		// RFC 2268, 128-bit effective key
		{ "RC2", "//", "//", "88bca90e90875a7f0f79c384627bafb2", "", "0000000000000000", "2269552ab0f85ca6" },
		// "Key" / "Plaintext"
		{ "RC4", "//", "//", "4b6579", "", "506c61696e74657874", "bbf316e8d940af0ad3" },
	};

	/**
	 * Any name not matched above, here only "RC4", gets the RC4 engine.
	 */
	private static BlockCipher engine(String name) {
		if ("AES".equals(name)) return new AESEngine();
		if ("DES".equals(name)) return new DESEngine();
		if ("DESede".equals(name)) return new DESedeEngine();
		if ("RC2".equals(name)) return new RC2Engine();
		return new RC4Engine();
	}

	private static byte[] run(String[] v, int opmode, byte[] in) throws Exception {
		BlockCipher cipher = engine(v[0]);
		// Rows with "//" in the mode or padding column pass that string to setMode or setPadding
		// unchanged.
		cipher.setMode(v[1]);
		cipher.setPadding(v[2]);
		Key key = new SecretKeySpec(Hex.decode(v[3]), v[0]);
		// An empty IV column selects init without parameters; otherwise the IV goes in with a null
		// fourth argument.
		if (v[4].length() == 0) {
			cipher.init(opmode, key);
		} else {
			cipher.init(opmode, key, new IvParameterSpec(Hex.decode(v[4])), null);
		}
		// split across update and doFinal
		byte[] first = cipher.update(in, 0, 3);
		byte[] rest = cipher.doFinal(in, 3, in.length - 3);
		// The output is the two pieces joined, so the bytes update returned early are not lost
		// from the comparison.
		byte[] out = new byte[first.length + rest.length];
		System.arraycopy(first, 0, out, 0, first.length);
		System.arraycopy(rest, 0, out, first.length, rest.length);
		return out;
	}

	@Test
	public void knownVectorsEncryptAndDecrypt() throws Exception {
		// Each row is checked both ways, and a failure names the engine and the mode.
		for (int i = 0; i < VECTORS.length; i++) {
			String[] v = VECTORS[i];
			assertArrayEquals(v[0] + "/" + v[1], Hex.decode(v[6]), run(v, Cipher.ENCRYPT_MODE, Hex.decode(v[5])));
			assertArrayEquals(v[0] + "/" + v[1], Hex.decode(v[5]), run(v, Cipher.DECRYPT_MODE, Hex.decode(v[6])));
		}
	}

	/** OpenPGP CFB: CFB over the first block + 2 bytes, then CFB again from ciphertext bytes 2..block+1 (RFC 4880 13.9). */
	@Test
	public void openpgpCfbResynchronisesAfterBlockPlusTwo() throws Exception {
		byte[] key = Hex.decode("2b7e151628aed2a6abf7158809cf4f3c");
		byte[] iv = new byte[16];
		byte[] plain = new byte[45];
		for (int i = 0; i < plain.length; i++) plain[i] = (byte) (i * 7);
		Cipher jce = Cipher.getInstance("AES/CFB/NoPadding");
		jce.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
		byte[] expected = new byte[plain.length];
		// Reference: JDK AES/CFB with an all-zero IV over the first 18 bytes (a 16-byte block plus
		// 2).
		jce.doFinal(plain, 0, 18, expected, 0);
		byte[] iv2 = new byte[16];
		// The new IV is ciphertext bytes 2 to 17; the remaining 27 of the 45 bytes are then
		// encrypted under it.
		System.arraycopy(expected, 2, iv2, 0, 16);
		jce.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv2));
		jce.doFinal(plain, 18, plain.length - 18, expected, 18);

		// A five-entry row is enough, since run reads only indexes 0 to 4.
		String[] v = { "AES", "OpenpgpCFB", "//", new String(Hex.encode(key)), new String(Hex.encode(iv)) };
		assertArrayEquals(expected, run(v, Cipher.ENCRYPT_MODE, plain));
		assertArrayEquals(plain, run(v, Cipher.DECRYPT_MODE, expected));
	}

	@Test
	public void pkcs5PaddingRoundTripAndErrors() throws Exception {
		String[] v = { "AES", "CBC", "PKCS5", "2b7e151628aed2a6abf7158809cf4f3c", "000102030405060708090a0b0c0d0e0f" };
		byte[] plain = "sixteen byte msg".getBytes("US-ASCII");
		// A 16-byte message gains a full 16-byte padding block under PKCS5, giving 32 bytes.
		byte[] enc = run(v, Cipher.ENCRYPT_MODE, plain);
		org.junit.Assert.assertEquals(32, enc.length);
		assertArrayEquals(plain, run(v, Cipher.DECRYPT_MODE, enc));
		// Flipping a bit in the last ciphertext byte scrambles the whole final block under CBC, so
		// its decryption is expected to end in invalid padding.
		enc[enc.length - 1] ^= 1;
		try {
			run(v, Cipher.DECRYPT_MODE, enc);
			fail("corrupted padding accepted");
		} catch (BadPaddingException expected) {
		}
		// Reuses the row with padding off; 20 bytes is not a multiple of the 16-byte block.
		v[2] = "NoPadding";
		try {
			run(v, Cipher.ENCRYPT_MODE, new byte[20]);
			fail("partial block accepted without padding");
		} catch (IllegalBlockSizeException expected) {
		}
	}
}
