/*
 * Converts DES key specifications to RawSecretKey objects and back, and rebuilds any secret key as
 * a RawSecretKey. The spec classes that engineGetKeySpec checks are looked up once and cached in
 * instance fields.
 */
package belnenia.crypto.provider.key;

import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactorySpi;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class DESKeyFactory extends SecretKeyFactorySpi {

	private Class desKeySpecClass;
	private Class desedeKeySpecClass;
	private Class secretKeySpecClass;

	@Override
	protected SecretKey engineGenerateSecret(KeySpec kspec)
								throws InvalidKeySpecException {

		// A SecretKeySpec is checked first and passed through as is. A DESKeySpec yields its key
		// bytes, labelled "DES".
		if (kspec instanceof SecretKeySpec) {
			return new RawSecretKey((SecretKeySpec) kspec);

		} else if (kspec instanceof DESKeySpec) {
			DESKeySpec dspec = (DESKeySpec) kspec;
			return new RawSecretKey(dspec.getKey(), "DES");

		} else {
System.out.println("KeySpec:"+kspec.getClass().getName());
			throw new InvalidKeySpecException("DESKeySpec 또는 SecretKeySpec만 허용됩니다.");
		}
	}

	@Override
	protected KeySpec engineGetKeySpec(SecretKey key, Class cls)
								throws InvalidKeySpecException {
		try {
			KeySpec kspec;
			Class cl;

			// Each class lookup runs once per instance, and later calls reuse the cached Class.
			if (desKeySpecClass != null) {
				cl = this.desKeySpecClass;
			} else {
				cl = getCls("javax.crypto.spec.DESKeySpec");
				this.desKeySpecClass = cl;
			}

			// Requested types are tried in the order DESKeySpec, DESedeKeySpec, SecretKeySpec. A
			// subclass of one of them also matches, but a wider type such as KeySpec matches none
			// and ends in the exception below.
			if (cl.isAssignableFrom(cls)) {
				kspec = new DESKeySpec(key.getEncoded());
				return kspec;
			}

			if (desedeKeySpecClass != null) {
				cl = this.desedeKeySpecClass;
			} else {
				cl = getCls("javax.crypto.spec.DESedeKeySpec");
				this.desedeKeySpecClass = cl;
			}

			if (cl.isAssignableFrom(cls)) {
				kspec = new DESedeKeySpec(key.getEncoded());
				return kspec;
			}

			if (secretKeySpecClass != null) {
				cl = this.secretKeySpecClass;
			} else {
				cl = getCls("javax.crypto.spec.SecretKeySpec");
				this.secretKeySpecClass = cl;
			}

			if (cl.isAssignableFrom(cls)) {
				kspec = new SecretKeySpec(key.getEncoded(), key.getAlgorithm());
				return kspec;
			}

			throw new InvalidKeySpecException("키를 키 명세로 변환할 수 없습니다.");

		} catch (InvalidKeyException e) {
			// Raised when the encoded key is too short for the chosen spec, for example fewer than
			// 24 bytes for DESedeKeySpec.
			throw new InvalidKeySpecException("키 명세가 유효하지 않습니다.");
		}
	}

	@Override
	protected SecretKey engineTranslateKey(SecretKey key)
										throws InvalidKeyException {
		return new RawSecretKey(key.getEncoded(), key.getAlgorithm());
	}

	private static Class getCls(String clsName) {
		try {
			return Class.forName(clsName);
		} catch (ClassNotFoundException e) {
			// A missing standard spec class becomes an error rather than a checked exception.
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}
}
