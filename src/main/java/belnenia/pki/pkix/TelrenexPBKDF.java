package belnenia.pki.pkix;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 문자열 하나로부터 16바이트 키와 16바이트 IV 를 유도한다. PBKDF2(RFC 2898, PRF HMAC-SHA1)에 그 문자열(UTF-8)을
 * 패스워드이자 첨가문(salt)으로 넣어 32바이트를 얻고, 앞 16바이트를 키, 뒤 16바이트를 IV 로 쓴다.
 */
public class TelrenexPBKDF {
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
		Mac mac = Mac.getInstance("HmacSHA1", "JeTS");
		mac.init(new SecretKeySpec(s, "HmacSHA1"));
		dk = new byte[32];
		for (int block = 1, off = 0; off < dk.length; block++, off += 20) {
			mac.update(s);
			byte[] u = mac.doFinal(new byte[] { 0, 0, 0, (byte) block });
			byte[] t = u.clone();
			for (int i = 1; i < iteration; i++) {
				u = mac.doFinal(u);
				for (int j = 0; j < t.length; j++) t[j] ^= u[j];
			}
			System.arraycopy(t, 0, dk, off, Math.min(20, dk.length - off));
		}
	}

	private byte[] part(int off) throws InvalidKeyException {
		if (dk == null) throw new InvalidKeyException("키가 아직 유도되지 않았습니다.");
		byte[] b = new byte[16];
		System.arraycopy(dk, off, b, 0, 16);
		return b;
	}

	public byte[] getKeyBytes() throws InvalidKeyException {
		return part(0);
	}

	public byte[] getIvBytes() throws InvalidKeyException {
		return part(16);
	}
}
