/*
 * Converts between RSA key specs and this package's RSA key classes. Public keys come from
 * modulus-and-exponent specs or X.509 encodings. Private keys come from RSAPrivateKeySpec,
 * including the CRT form, or from PKCS#8 encodings. getKeySpec goes the other way. Errors raised
 * while building keys are reported as InvalidKeySpecException.
 */
package belnenia.crypto.provider.rsa;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactorySpi;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * RSA 키 팩토리: RSAPublicKeySpec/X509EncodedKeySpec 과 RSAPrivate(Crt)KeySpec/PKCS8EncodedKeySpec 을 다룬다.
 */
public class RSAKeyFactory extends KeyFactorySpi {
	protected PublicKey engineGeneratePublic(KeySpec spec) throws InvalidKeySpecException {
		try {
			// A null or unsupported spec fails both instanceof checks and reaches the final throw.
			if (spec instanceof RSAPublicKeySpec) return new RSAPublicKey((RSAPublicKeySpec) spec);
			if (spec instanceof X509EncodedKeySpec) return new RSAPublicKey(((X509EncodedKeySpec) spec).getEncoded());
		} catch (InvalidKeyException e) {
			throw new InvalidKeySpecException(e.getMessage());
		}
		throw new InvalidKeySpecException("지원하지 않는 키 명세입니다: " + spec);
	}

	protected PrivateKey engineGeneratePrivate(KeySpec spec) throws InvalidKeySpecException {
		try {
			// RSAPrivateCrtKeySpec extends RSAPrivateKeySpec, so CRT specs also take this branch.
			if (spec instanceof RSAPrivateKeySpec) return new RSAPrivateKey((RSAPrivateKeySpec) spec);
			if (spec instanceof PKCS8EncodedKeySpec) return new RSAPrivateKey(((PKCS8EncodedKeySpec) spec).getEncoded());
		} catch (InvalidKeyException e) {
			throw new InvalidKeySpecException(e.getMessage());
		}
		throw new InvalidKeySpecException("지원하지 않는 키 명세입니다: " + spec);
	}

	protected KeySpec engineGetKeySpec(Key key, Class keySpec) throws InvalidKeySpecException {
		try {
			if (key instanceof java.security.interfaces.RSAPublicKey) {
				java.security.interfaces.RSAPublicKey k = (java.security.interfaces.RSAPublicKey) key;
				// The checks use isAssignableFrom, so a request for a supertype such as KeySpec is
				// answered by the first branch that fits, here RSAPublicKeySpec.
				if (keySpec.isAssignableFrom(RSAPublicKeySpec.class)) return new RSAPublicKeySpec(k.getModulus(), k.getPublicExponent());
				if (keySpec.isAssignableFrom(X509EncodedKeySpec.class)) return new X509EncodedKeySpec(k.getEncoded());
			} else if (key instanceof java.security.interfaces.RSAPrivateKey) {
				// Any RSA private key is first rewrapped in this package's class, so the CRT
				// fields can be read from it.
				RSAPrivateKey k = new RSAPrivateKey((java.security.interfaces.RSAPrivateKey) key);
				// RSAPrivateCrtKeySpec and every supertype of it, KeySpec included, get the full
				// CRT spec here.
				if (keySpec.isAssignableFrom(RSAPrivateCrtKeySpec.class))
					return new RSAPrivateCrtKeySpec(k.getModulus(), k.getPublicExponent(), k.getPrivateExponent(), k.getPrimeP(),
							k.getPrimeQ(), k.getPrimeExponentP(), k.getPrimeExponentQ(), k.getCrtCoefficient());
				if (keySpec.isAssignableFrom(RSAPrivateKeySpec.class)) return new RSAPrivateKeySpec(k.getModulus(), k.getPrivateExponent());
				if (keySpec.isAssignableFrom(PKCS8EncodedKeySpec.class)) return new PKCS8EncodedKeySpec(k.getEncoded());
			}
		} catch (RuntimeException e) {
			throw new InvalidKeySpecException(e.toString());
		}
		throw new InvalidKeySpecException("지원하지 않는 키 명세입니다: " + keySpec);
	}

	protected Key engineTranslateKey(Key key) throws InvalidKeyException {
		// Any key that implements the standard RSA interfaces is rebuilt as this provider's own
		// class, and other keys are rejected.
		if (key instanceof java.security.interfaces.RSAPublicKey) return new RSAPublicKey((java.security.interfaces.RSAPublicKey) key);
		if (key instanceof java.security.interfaces.RSAPrivateKey) return new RSAPrivateKey((java.security.interfaces.RSAPrivateKey) key);
		throw new InvalidKeyException("RSA 키가 아닙니다.");
	}
}
