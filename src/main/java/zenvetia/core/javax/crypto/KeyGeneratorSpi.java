/*
 * Abstract contract for a secret key generator. One of three engineInit forms seeds it with
 * randomness, parameters or a key size, and engineGenerateKey then returns a new key.
 */
package zenvetia.core.javax.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

/**
 * Service provider interface of secret key generation.
 */
public abstract class KeyGeneratorSpi {
	protected abstract void engineInit(SecureRandom random);

	protected abstract void engineInit(AlgorithmParameterSpec params, SecureRandom random)
		throws InvalidAlgorithmParameterException;

	protected abstract void engineInit(int keysize, SecureRandom random);

	protected abstract SecretKey engineGenerateKey();
}
