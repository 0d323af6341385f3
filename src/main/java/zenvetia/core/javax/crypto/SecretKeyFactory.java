/*
 * Wraps one SecretKeyFactorySpi chosen by provider and algorithm name. generateSecret, getKeySpec
 * and translateKey each go straight to it, with no checks or state of their own. getInstance needs
 * a provider name, and a registered class of the wrong type is reported as
 * NoSuchAlgorithmException.
 */
package zenvetia.core.javax.crypto;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

/**
 * Converts key specs to secret keys through the SecretKeyFactorySpi a provider registers as
 * "SecretKeyFactory.algorithm".
 */
public class SecretKeyFactory {
	private final SecretKeyFactorySpi spi;
	private final String algorithm;

	protected SecretKeyFactory(SecretKeyFactorySpi spi, String algorithm) {
		this.spi = spi;
		this.algorithm = algorithm;
	}

	public static final SecretKeyFactory getInstance(String algorithm, String provider)
		throws NoSuchAlgorithmException, NoSuchProviderException
	{
		try {
			return new SecretKeyFactory((SecretKeyFactorySpi)Engines.newSpi("SecretKeyFactory", algorithm, provider), algorithm);
		} catch (ClassCastException e) {
			throw new NoSuchAlgorithmException(algorithm + " is not a secret key factory");
		}
	}

	public final String getAlgorithm() {
		// Returns the requested name as given, whether or not it is an alias.
		return algorithm;
	}

	public final SecretKey generateSecret(KeySpec keySpec) throws InvalidKeySpecException {
		return spi.engineGenerateSecret(keySpec);
	}

	public final KeySpec getKeySpec(SecretKey key, Class keySpec) throws InvalidKeySpecException {
		return spi.engineGetKeySpec(key, keySpec);
	}

	public final SecretKey translateKey(SecretKey key) throws InvalidKeyException {
		return spi.engineTranslateKey(key);
	}
}
