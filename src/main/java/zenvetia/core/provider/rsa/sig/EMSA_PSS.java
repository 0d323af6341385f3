/*
 * Encodes and verifies a PSS block around a hash, with one provider digest shared by the H
 * computation and MGF1. Each use resets the digest first, so the calls can follow one another.
 * encode draws a new random salt on every call.
 */
package zenvetia.core.provider.rsa.sig;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.SignatureException;

import zenvetia.core.javax.crypto.MessageDigest;
import zenvetia.core.provider.ZenveTia;

/**
 * EMSA-PSS (PKCS#1 v2.1, 9.1) with MGF1 over the same digest.
 */
public class EMSA_PSS {
	private final MessageDigest md;
	private final int hLen;
	private final SecureRandom random = new SecureRandom();

	private EMSA_PSS(MessageDigest md) {
		this.md = md;
		this.hLen = md.getDigestLength();
	}

	/**
	 * For a digest name such as "SHA1" or "SHA-256" of the ZenveTia provider.
	 */
	public static EMSA_PSS getInstance(String mdName) throws NoSuchAlgorithmException, NoSuchProviderException {
		return new EMSA_PSS(MessageDigest.getInstance(mdName, ZenveTia.getProviderName()));
	}

	public byte[] encode(byte[] mHash, int emBits, int sLen) throws SignatureException {
		// With emBits 2047 and hLen = sLen = 32, emLen is 256: 0x01 goes at 190, the salt at 191
		// to 222, H at 223 to 254 and 0xBC at 255.
		int emLen = (emBits + 7) / 8;
		if (emLen < hLen + sLen + 2)
			throw new SignatureException("encoding error");
		byte[] salt = new byte[sLen];
		random.nextBytes(salt);
		byte[] h = hash(mHash, salt);

		byte[] em = new byte[emLen];
		em[emLen - sLen - hLen - 2] = 0x01;
		System.arraycopy(salt, 0, em, emLen - sLen - hLen - 1, sLen);
		// The mask covers only DB, the first emLen - hLen - 1 bytes (223 above), and is XORed over
		// the 0x01 and salt already placed; H is copied in afterwards so it stays unmasked.
		byte[] mask = mgf1(h, emLen - hLen - 1);
		for (int i = 0; i < mask.length; i++)
			em[i] ^= mask[i];
		// Clears the top 8 * emLen - emBits bits, one bit (mask 0x7F) for emBits 2047.
		em[0] &= (byte)(0xFF >>> (8 * emLen - emBits));
		System.arraycopy(h, 0, em, emLen - hLen - 1, hLen);
		em[emLen - 1] = (byte)0xBC;
		return em;
	}

	public boolean verify(byte[] mHash, byte[] em, int emBits, int sLen) {
		int emLen = (emBits + 7) / 8;
		if (em == null || em.length != emLen || emLen < hLen + sLen + 2 || em[emLen - 1] != (byte)0xBC)
			return false;
		// When emBits is a multiple of 8 the shift gives 0xFF00, whose low byte is zero, so no bit
		// is tested.
		int topMask = 0xFF << (8 - (8 * emLen - emBits));
		if ((em[0] & topMask & 0xFF) != 0)
			return false;
		byte[] h = new byte[hLen];
		System.arraycopy(em, emLen - hLen - 1, h, 0, hLen);
		byte[] db = mgf1(h, emLen - hLen - 1);
		for (int i = 0; i < db.length; i++)
			db[i] ^= em[i];
		db[0] &= (byte)(0xFF >>> (8 * emLen - emBits));
		for (int i = 0; i < emLen - hLen - sLen - 2; i++)
			if (db[i] != 0)
				return false;
		if (db[emLen - hLen - sLen - 2] != 0x01)
			return false;
		byte[] salt = new byte[sLen];
		System.arraycopy(db, db.length - sLen, salt, 0, sLen);
		return java.util.Arrays.equals(h, hash(mHash, salt));
	}

	// H = Hash(0x00 * 8 || mHash || salt)
	private byte[] hash(byte[] mHash, byte[] salt) {
		md.reset();
		md.update(new byte[8]);
		md.update(mHash);
		md.update(salt);
		return md.digest();
	}

	private byte[] mgf1(byte[] seed, int len) {
		byte[] mask = new byte[len];
		byte[] c = new byte[4];
		// Each digest adds hLen bytes and the last is cut to fit: len 223 with hLen 32 takes seven
		// blocks, the seventh copying 31 bytes.
		for (int counter = 0, off = 0; off < len; counter++, off += hLen) {
			c[0] = (byte)(counter >>> 24);
			c[1] = (byte)(counter >>> 16);
			c[2] = (byte)(counter >>> 8);
			c[3] = (byte)counter;
			md.reset();
			md.update(seed);
			md.update(c);
			byte[] d = md.digest();
			System.arraycopy(d, 0, mask, off, Math.min(hLen, len - off));
		}
		return mask;
	}
}
