/*
 * Derives 32 bytes from one string with the provider's PBKDF2 and splits them into a 16-byte key
 * and a 16-byte IV. generateKey has to run before either getter, and setIteration has an effect
 * only if it is called before generateKey.
 */
package belnenia.pki.pkix;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.KeyGenerator;

import belnenia.crypto.provider.pbe.PBEKeyParameterSpec;

/**
 * 문자열 하나로부터 16바이트 키와 16바이트 IV 를 유도한다. PBKDF2(RFC 2898, PRF HMAC-SHA1)에 그 문자열(UTF-8)을
 * 패스워드이자 첨가문(salt)으로 넣어 32바이트를 얻고, 앞 16바이트를 키, 뒤 16바이트를 IV 로 쓴다.
 */
public class TelrenexPBKDF {
	/**
	 * Default iteration count for PBKDF2.
	 */
	private int iteration = 1024;
	private byte[] dk;

	public void setIteration(int iteration) {
		this.iteration = iteration;
	}

	public void generateKey(String salt)
			throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException {
		byte[] s;
		try {
			s = salt.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new InvalidKeyException(e.getMessage());
		}
		KeyGenerator kg = KeyGenerator.getInstance("PBKDF2", "JeTS");
		try {
			// The same UTF-8 bytes serve as both password and salt, and 32 is the requested output
			// length that the two 16-byte halves depend on.
			kg.init(new PBEKeyParameterSpec(s, s, iteration, 32, null));
		} catch (InvalidAlgorithmParameterException e) {
			throw new InvalidKeyException(e.getMessage());
		}
		dk = kg.generateKey().getEncoded();
	}

	private byte[] part(int off) throws InvalidKeyException {
		// Guards against reading the halves before generateKey has run.
		if (dk == null) throw new InvalidKeyException("키가 아직 유도되지 않았습니다.");
		byte[] b = new byte[16];
		System.arraycopy(dk, off, b, 0, 16);
		return b;
	}

	public byte[] getKeyBytes() throws InvalidKeyException {
		return part(0);
	}

	public byte[] getIvBytes() throws InvalidKeyException {
		// Offset 16 gives bytes 16 through 31, the half that getKeyBytes does not return.
		return part(16);
	}
}
