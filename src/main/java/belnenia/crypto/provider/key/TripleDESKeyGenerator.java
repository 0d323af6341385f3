/*
 * Generates DESede secret keys by joining 8-byte keys, each taken from its own DES key generator,
 * with all generators sharing one random source. The key length set by init(keysize) holds for
 * every later generateKey call, and any init may replace the random source.
 */
package belnenia.crypto.provider.key;

import java.security.InvalidAlgorithmParameterException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * DESede 키 생성기. 세 개(keysize 112 이면 두 개)의 홀수 패리티 DES 키를 잇는다.
 */
public class TripleDESKeyGenerator extends KeyGeneratorSpi {
	private SecureRandom drbg = new SecureRandom();
	private int keyLen = 24;

	@Override
	protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
		throw new InvalidAlgorithmParameterException("매개변수는 필요하지 않습니다.");
	}

	@Override
	protected void engineInit(int keysize, SecureRandom random) {
		if (keysize != 112 && keysize != 168)
			throw new RuntimeException("이 알고리즘은 " + keysize + " 비트 키 크기를 지원하지 않습니다.");
		// 112 bits gives 16 bytes (two DES keys) and 168 bits gives 24 bytes (three). Any other
		// size is rejected above.
		keyLen = keysize == 112 ? 16 : 24;
		drbg = random;
	}

	@Override
	protected void engineInit(SecureRandom random) {
		drbg = random;
	}

	@Override
	protected SecretKey engineGenerateKey() {
		// init(random) may store null, so a default source is created here on first use.
		if (drbg == null) drbg = new SecureRandom();
		byte[] keyData = new byte[keyLen];
		for (int i = 0; i < keyLen; i += 8) {
			DESKeyGenerator g = new DESKeyGenerator();
			g.engineInit(drbg);
			System.arraycopy(g.engineGenerateKey().getEncoded(), 0, keyData, i, 8);
		}
		return new RawSecretKey(keyData, "DESede");
	}
}
