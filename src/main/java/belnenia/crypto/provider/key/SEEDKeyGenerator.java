/*
 * Generates random 16-byte SEED keys through the KeyGeneratorSpi hooks; each engineInit path
 * either sets the random source or throws.
 */
package belnenia.crypto.provider.key;

import java.security.InvalidAlgorithmParameterException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * SEED 128 비트 키 생성기.
 */
public class SEEDKeyGenerator extends KeyGeneratorSpi {
	private SecureRandom drbg = new SecureRandom();

	@Override
	protected void engineInit(SecureRandom random) {
		// random may be null; engineGenerateKey then falls back to a new SecureRandom.
		drbg = random;
	}

	@Override
	protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
		throw new InvalidAlgorithmParameterException("매개변수는 필요하지 않습니다.");
	}

	@Override
	protected void engineInit(int keysize, SecureRandom random) {
		// Only 128 is accepted; other sizes throw an unchecked RuntimeException.
		if (keysize != 128)
			throw new RuntimeException("이 알고리즘은 " + keysize + " 비트 키 크기를 지원하지 않습니다.");
		engineInit(random);
	}

	@Override
	protected SecretKey engineGenerateKey() {
		if (drbg == null) drbg = new SecureRandom();
		byte[] keydata = new byte[16];
		drbg.nextBytes(keydata);
		return new RawSecretKey(keydata, "SEED");
	}
}
