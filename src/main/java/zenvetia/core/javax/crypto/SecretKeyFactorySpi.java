/*
 * Abstract contract a provider key factory implements: turning a KeySpec into a SecretKey, turning
 * a SecretKey back into a spec of the requested class, and translating a key.
 */
package zenvetia.core.javax.crypto;

import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

/**
 * Service provider interface of SecretKeyFactory.
 */
public abstract class SecretKeyFactorySpi {
	protected abstract SecretKey engineGenerateSecret(KeySpec keySpec) throws InvalidKeySpecException;

	protected abstract KeySpec engineGetKeySpec(SecretKey key, Class keySpec) throws InvalidKeySpecException;

	protected abstract SecretKey engineTranslateKey(SecretKey key) throws InvalidKeyException;
}
