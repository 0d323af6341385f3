package belnenia.crypto.provider.key;

import java.security.InvalidAlgorithmParameterException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

public class AriaKeyGenerator extends KeyGeneratorSpi {

	private SecureRandom drbg = new SecureRandom();
	private int keysize = 16; // Default size in bytes

	// This algorithm has no choice of mode. Don't needs AlgorithmParameterSpec.
	@Override
	protected void engineInit(SecureRandom random) {
		drbg = random;
		keysize = 16;
	}
	
	@Override
	protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
		throw new InvalidAlgorithmParameterException("매개변수는 필요하지 않습니다.");
	}
	
	@Override
	protected void engineInit(int keysize, SecureRandom random) {
		if (keysize==128) {
			engineInit(random);
		} else if (keysize==192) {
			engineInit(random);
		} else if (keysize==256) {
			engineInit(random);
		} else {
			throw new RuntimeException("이 알고리즘은 " + keysize + " 비트 키 크기를 지원하지 않습니다.");
		}
		// keysize is given in bits, the stored size is in bytes
		this.keysize = keysize / 8;
	}
	
	@Override
	protected SecretKey engineGenerateKey() {
		byte[] keydata = new byte[keysize];
		drbg.nextBytes(keydata);
		return new RawSecretKey(keydata, "ARIA");
	}
}
