/*
 * Computes HMAC over a digest that each subclass supplies. init derives the inner and outer pads
 * from the key and leaves the digest already fed with the inner pad. Updates then stream the
 * message into that same digest. doFinal closes the inner hash, hashes the outer pad followed by
 * that result, and reloads the inner pad so the next message can start at once.
 */
package belnenia.crypto.provider.mac;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.MacSpi;

/**
 * HMAC (RFC 2104) over one of the provider's digests.
 */
abstract class Hmac extends MacSpi {
	private final MessageDigest md;
	private final int blockLen;
	private byte[] ipad, opad;

	Hmac(MessageDigest md, int blockLen) {
		this.md = md;
		this.blockLen = blockLen;
	}

	protected int engineGetMacLength() {
		return md.getDigestLength();
	}

	protected void engineInit(Key key, AlgorithmParameterSpec params)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		if (params != null) throw new InvalidAlgorithmParameterException("HMAC 은 매개변수를 받지 않습니다.");
		byte[] k = key == null ? null : key.getEncoded();
		if (k == null) throw new InvalidKeyException("키 값이 없습니다.");
		md.reset();
		// A key longer than one block is hashed first, and a shorter one is padded with zeros. For
		// example, a 20-byte key with a 64-byte block leaves pad bytes 20 to 63 at 0x36 and 0x5c.
		if (k.length > blockLen) k = md.digest(k);
		ipad = new byte[blockLen];
		opad = new byte[blockLen];
		for (int i = 0; i < blockLen; i++) {
			byte b = i < k.length ? k[i] : 0;
			ipad[i] = (byte) (b ^ 0x36);
			opad[i] = (byte) (b ^ 0x5c);
		}
		engineReset();
	}

	protected void engineUpdate(byte input) {
		md.update(input);
	}

	protected void engineUpdate(byte[] input, int offset, int len) {
		md.update(input, offset, len);
	}

	protected byte[] engineDoFinal() {
		byte[] inner = md.digest();
		md.update(opad);
		byte[] out = md.digest(inner);
		engineReset();
		return out;
	}

	protected void engineReset() {
		md.reset();
		if (ipad != null) md.update(ipad);
	}
}
