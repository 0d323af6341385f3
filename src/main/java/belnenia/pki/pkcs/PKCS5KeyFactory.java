/*
 * Implements the JCE secret-key factory for password-based keys: a PBEKeySpec becomes a PBEKey,
 * and a PBEKey can be turned back into a PBEKeySpec. Turning a key back into a spec checks the
 * requested class against a PBEKeySpec class that is loaded on first use and then cached.
 */
package belnenia.pki.pkcs;

import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactorySpi;
import javax.crypto.spec.PBEKeySpec;

import belnenia.crypto.provider.key.PBEKey;

/**
 * PBE (Password Based Encryption) Key를 위한 Key Factory 구현
 * 
 * <br><br>지원 알고리즘: PBE
 */
public final class PKCS5KeyFactory extends SecretKeyFactorySpi {
	/**
	 * Static and shared by every factory instance; it stays null until the first engineGetKeySpec
	 * call fills it.
	 */
	static Class pbeKeySpecClass;

	@Override
	protected SecretKey engineGenerateSecret(KeySpec keySpec)
			throws InvalidKeySpecException {
		if (!(keySpec instanceof javax.crypto.spec.PBEKeySpec)) {
			throw new InvalidKeySpecException("PBEKeySpec만 허용됩니다.");
		}
		return new PBEKey((javax.crypto.spec.PBEKeySpec) keySpec);
	}

	@Override
	protected KeySpec engineGetKeySpec(SecretKey key, Class keySpec)
			throws InvalidKeySpecException {

		if (!(key instanceof PBEKey)) {
			throw new InvalidKeySpecException("PBEKey만 변환할 수 있습니다.");
		}

		Class pbeKeySpecCls;
		// PBEKeySpec 클래스가 파라미터 keySpec에 대해 호환된다면 생성하여 반환한다.
		if (pbeKeySpecClass != null) {
			pbeKeySpecCls = pbeKeySpecClass;
		} else {
			pbeKeySpecCls = getCls("javax.crypto.spec.PBEKeySpec");
			pbeKeySpecClass = pbeKeySpecCls;
		}

		// True when the requested class is PBEKeySpec itself or one of its supertypes, such as
		// KeySpec.class; a subclass of PBEKeySpec is refused.
		if (pbeKeySpecCls.isAssignableFrom(keySpec)) {
			// A key with no salt becomes a password-only spec; otherwise the salt and iteration
			// count are copied too.
			return ((PBEKey) key).getSalt() != null
				? new javax.crypto.spec.PBEKeySpec(((PBEKey) key).getPassword(),
					((PBEKey) key).getSalt(), ((PBEKey) key).getIterationCount()) 
				: new javax.crypto.spec.PBEKeySpec(((PBEKey) key).getPassword());
		} else {
			throw new InvalidKeySpecException("키를 KeySpec으로 변환할 수 없습니다.");
		}
	}

	@Override
	protected SecretKey engineTranslateKey(SecretKey key)
			throws InvalidKeyException {

		// The encoded bytes are read as a String in the platform default charset, so any salt or
		// iteration count is lost.
		return new PBEKey(new String(key.getEncoded()).toCharArray());
	}
	
	/**
	 * A missing class is turned into NoClassDefFoundError, so callers need not handle a checked
	 * exception.
	 */
	private static Class getCls(String clName){

        Class cls = null;

        try {

        	cls = Class.forName(clName);

        } catch (ClassNotFoundException ex) {

                throw new NoClassDefFoundError(ex.getMessage());

        }

        return cls;

	  }
}
