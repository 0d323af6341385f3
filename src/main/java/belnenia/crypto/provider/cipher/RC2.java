/*
 * Exposes RC2 as a BlockCipher over a RawRC2 core.
 */
package belnenia.crypto.provider.cipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.SecureRandom;

import javax.crypto.SecretKey;
import javax.crypto.spec.RC2ParameterSpec;

public class RC2 extends BlockCipher {
	public RC2() {
		super(new RawRC2());
	}

	/** 유효 키 비트 수와 IV 를 RC2ParameterSpec 으로 주어 초기화한다. */
	public void engineInit(int opmode, SecretKey key, RC2ParameterSpec params, SecureRandom random)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		// Forwards unchanged; RawRC2 takes the effective key bits, and RawCipher.getIV the IV,
		// from an RC2ParameterSpec.
		super.engineInit(opmode, key, params, random);
	}
}
