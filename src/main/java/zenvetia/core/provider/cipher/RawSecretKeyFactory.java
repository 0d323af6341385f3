/*
 * Converts between key specs and RawSecretKey objects for one algorithm, which each nested
 * subclass fixes in its constructor. Generation accepts a spec type only when it fits the factory.
 * getKeySpec and translateKey first require a key in RAW format whose algorithm matches, compared
 * without case.
 */
package zenvetia.core.provider.cipher;

import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import zenvetia.core.javax.crypto.SecretKey;
import zenvetia.core.javax.crypto.SecretKeyFactorySpi;
import zenvetia.core.javax.crypto.spec.DESKeySpec;
import zenvetia.core.javax.crypto.spec.DESedeKeySpec;
import zenvetia.core.javax.crypto.spec.SecretKeySpec;

/**
 * Secret key factory for the ciphers whose keys are plain RAW bytes (DES, DESede, AES): it takes
 * the cipher's own key spec, or a SecretKeySpec of the same algorithm.
 */
public abstract class RawSecretKeyFactory extends SecretKeyFactorySpi {
	private final String algorithm;

	protected RawSecretKeyFactory(String algorithm) {
		this.algorithm = algorithm;
	}

	protected SecretKey engineGenerateSecret(KeySpec spec) throws InvalidKeySpecException {
		// DESKeySpec and DESedeKeySpec are honoured only by the factory of their own algorithm, so
		// a DESKeySpec given to the AES factory falls through to the final exception.
		if (spec instanceof DESKeySpec && algorithm.equals("DES"))
			return new RawSecretKey(algorithm, ((DESKeySpec)spec).getKey());
		if (spec instanceof DESedeKeySpec && algorithm.equals("DESede"))
			return new RawSecretKey(algorithm, ((DESedeKeySpec)spec).getKey());
		// A SecretKeySpec named "aes" matches the AES factory, and the key made from it carries
		// the factory's spelling, "AES".
		if (spec instanceof SecretKeySpec && ((SecretKeySpec)spec).getAlgorithm().equalsIgnoreCase(algorithm))
			return new RawSecretKey(algorithm, ((SecretKeySpec)spec).getEncoded());
		throw new InvalidKeySpecException("Not a " + algorithm + " key spec");
	}

	protected KeySpec engineGetKeySpec(SecretKey key, Class c) throws InvalidKeySpecException {
		if (!key.getAlgorithm().equalsIgnoreCase(algorithm) || !"RAW".equals(key.getFormat()))
			throw new InvalidKeySpecException("Not a " + algorithm + " key");
		try {
			// Classes are compared by identity, so a subclass of a spec class is refused; a key
			// the spec constructor rejects is reported as InvalidKeySpecException.
			if (c == DESKeySpec.class)
				return new DESKeySpec(key.getEncoded());
			if (c == DESedeKeySpec.class)
				return new DESedeKeySpec(key.getEncoded());
		} catch (InvalidKeyException e) {
			throw new InvalidKeySpecException("Bad key " + e.getMessage());
		}
		if (c == SecretKeySpec.class)
			return new SecretKeySpec(key.getEncoded(), algorithm);
		throw new InvalidKeySpecException("Unsupported key spec " + c.getName());
	}

	protected SecretKey engineTranslateKey(SecretKey key) throws InvalidKeyException {
		if (!key.getAlgorithm().equalsIgnoreCase(algorithm) || !"RAW".equals(key.getFormat()))
			throw new InvalidKeyException("Not a " + algorithm + " key");
		// The new key takes the factory's algorithm name, whatever case the given key used.
		return new RawSecretKey(algorithm, key.getEncoded());
	}

	public static final class DES extends RawSecretKeyFactory {
		public DES() { super("DES"); }
	}

	public static final class DESede extends RawSecretKeyFactory {
		public DESede() { super("DESede"); }
	}

	public static final class AES extends RawSecretKeyFactory {
		public AES() { super("AES"); }
	}
}
