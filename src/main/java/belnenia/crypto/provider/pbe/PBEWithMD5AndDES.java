/*
 * Provides password-based encryption with DES in CBC mode and PKCS#5 padding. Each of the three
 * engineInit overloads first places PBES1 parameters (salt and iteration count) in algParams.
 * initCipher then repeatedly hashes the raw password bytes followed by the salt with MD5, applies
 * DESKeyGenerator.setParity to the digest, and splits it into an 8-byte DES key and an 8-byte IV
 * for the DES parent. algParams ties the init paths, initCipher and engineGetParameters together,
 * and must be set before initCipher reads it.
 */
package belnenia.crypto.provider.pbe;

import java.security.AlgorithmParameterGenerator;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import belnenia.crypto.provider.cipher.DES;
import belnenia.crypto.provider.key.DESKeyGenerator;
import belnenia.crypto.provider.key.RawSecretKey;

/**
 * '패스워드 기반 암호'(Password-based Encryption, PBE) 알고리즘의<BR>
 * 데이터 암화를 제공하는 클래스<BR>
 * <BR>
 * 패스워드와 첨가물(Salt)을 반복 횟수만큼 요약하여<BR>
 * 암호 알고리즘에 필요한 키 및 IV를 생성한다.<BR>
 * <BR>
 * DES - 64비트 블럭암호 알고리즘<BR>
 * MD5 - 128비트 메시지 다이제스트 알고리즘<BR>
 * <BR>
 */

public class PBEWithMD5AndDES extends DES {

	/**
	 * Lazily cached PBEParameterSpec class object, static and so shared by every instance, used to
	 * pull the salt and count out of algParams.
	 */
	private static Class paramSpecClass;

	/**
	 * PBES1 parameters set by the most recent engineInit; null until one of them assigns it.
	 */
	private AlgorithmParameters algParams;

	public PBEWithMD5AndDES()
			throws NoSuchAlgorithmException, NoSuchPaddingException {
		super();

		// Uses the parent setters because the overrides below do nothing; these two lines alone
		// fix the padding and the mode.
		super.engineSetPadding("PKCS5Padding");
		super.engineSetMode("CBC");
	}

	/**
	 * Returns null before any engineInit; after a key-only init it holds the generated salt, which
	 * decryption needs in order to derive the same key and IV.
	 */
	@Override
	public AlgorithmParameters engineGetParameters() {
		return algParams;
	}

	/**
	 * 알고리즘 매개변수 정보가 주어지지 않은 경우 키의 매개변수 정보를 알고리즘 매개변수 정보로 사용함.
	 */
	@Override
	public void engineInit(int opmode, Key key, SecureRandom random)
	    throws InvalidKeyException {

	    // PBE 키로부터 PBES1용 알고리즘 매개변수 생성
	    try {
	    	// Every failure here, from provider lookup through initCipher, becomes
	    	// InvalidKeyException carrying only the original message.
	    	algParams = AlgorithmParameters.getInstance("PBES1", "JeTS");

	    	// PBES1용 매개변수 생성기 생성
	    	AlgorithmParameterGenerator paramGen =
	    			AlgorithmParameterGenerator.getInstance("PBES1", "JeTS");

	    	// PBES1용 매개변수 생성기 초기화
	    	PBEKeySpec pbeKeySpec = (PBEKeySpec)
		    	SecretKeyFactory.getInstance("PBE", "JeTS")
		    		.getKeySpec((SecretKey)key, PBEKeySpec.class);
	    	// Both a non-null salt and a non-zero count are needed to reuse the key's values;
	    	// otherwise the generator gets a 16-byte salt size and the caller's random, and any
	    	// salt on the key is dropped.
	    	if ((pbeKeySpec.getSalt() != null) && (pbeKeySpec.getIterationCount() != 0)) {
	    		paramGen.init(new PBEParameterSpec(pbeKeySpec.getSalt(),
	    				pbeKeySpec.getIterationCount()));

	    		// 매개변수 생성
	    		algParams = paramGen.generateParameters();
	    	} else {
	    		// salt용 난수 생성
	    		paramGen.init(16, // 16 bytes (= 128 bits)
	    				random);

	    		// 매개변수 생성
	    		algParams = paramGen.generateParameters();
	    	}

	    	// Comes after parameter generation because initCipher reads the salt and count from
	    	// algParams.
	    	initCipher(opmode, key);

	    } catch (Exception e) {
	    	throw new InvalidKeyException(e.getMessage());
	    }
	}

	/**
	 * Rejects null and any parameters whose algorithm name is not exactly "PBES1" before
	 * assigning, so the earlier algParams is kept on failure.
	 */
	@Override
	public void engineInit(int opmode, Key key,
			AlgorithmParameters params, SecureRandom random)
		throws InvalidKeyException, InvalidAlgorithmParameterException {

		if (params == null || !"PBES1".equals(params.getAlgorithm())) {
			throw new InvalidAlgorithmParameterException(
			"\ub9e4\uac1c\ubcc0\uc218\ub294 PBEParameters \ud0c0\uc785\uc774 \ub418\uc5b4\uc57c \ud569\ub2c8\ub2e4.");
		}
		// Stored without copying and later handed out by engineGetParameters.
		algParams = params;

		initCipher(opmode, key);
	}

	@Override
	public void engineInit(int opmode, Key key,
			AlgorithmParameterSpec params, SecureRandom random)
		throws InvalidKeyException, InvalidAlgorithmParameterException {

		try {
			// A new empty PBES1 object replaces algParams up front, so even a spec rejected below
			// clears the old parameters.
			algParams = AlgorithmParameters.getInstance("PBES1", "JeTS");
		} catch (Exception ex) {
			throw new InvalidAlgorithmParameterException(
				"\uc54c\uace0\ub9ac\uc998 \ub9e4\uac1c\ubcc0\uc218 \uc124\uc815 \uc624\ub958 : " + ex.getMessage());
		}

		// With no spec, the key-only overload sets algParams and runs initCipher itself.
		if (params == null) {
			engineInit(opmode, key, random);
		} else if (params instanceof PBEParameterSpec) {
			try {
				// The spec's salt is accepted here regardless of length; the 8-byte minimum is
				// enforced in initCipher.
				algParams.init(params);
			} catch (InvalidParameterSpecException ex) {
				throw new InvalidAlgorithmParameterException(
						"\uc54c\uace0\ub9ac\uc998 \ub9e4\uac1c\ubcc0\uc218 \uc124\uc815 \uc624\ub958.");
			}
		} else if (params instanceof PBEGenParameterSpec) {
			try {
				AlgorithmParameterGenerator paramGen =
		    		AlgorithmParameterGenerator.getInstance("PBES1", "JeTS");
				
				// Unlike the key-only path, this generator receives both the spec and the caller's
				// SecureRandom.
				paramGen.init(params, random);

				// 매개변수 생성
		    	algParams = paramGen.generateParameters();
			} catch (Exception ex) {
				// Any generator failure is reported as InvalidKeyException.
				throw new InvalidKeyException("\uc54c\uace0\ub9ac\uc998 \ub9e4\uac1c\ubcc0\uc218 \uc124\uc815 \uc624\ub958.");
			}
		} else {
			throw new InvalidAlgorithmParameterException(
					"\ub9e4\uac1c\ubcc0\uc218\ub294 PBEParameterSpec \ub610\ub294 PBEGenParameterSpec\uc758 \uc778\uc2a4\ud134\uc2a4\uac00 \ub418\uc5b4\uc57c \ud569\ub2c8\ub2e4.");
		}

		// Reached from every accepted branch; after the null branch this derives the key a second
		// time from the same algParams.
		initCipher(opmode, key);
	}

	/**
	 * Discards the request so padding remains PKCS5Padding from the constructor.
	 */
	@Override
	public void engineSetPadding(String paddingScheme) {
		// PKCS#5 padding만 사용한다.
	}

	/**
	 * Discards the request so the mode remains CBC from the constructor.
	 */
	@Override
	public void engineSetMode(String mode) {
		// Cipher Block Chaining 모드만 사용한다.
	}

	/**
	 * The key must be non-null with algorithm "PBE" and format "RAW"; its encoded bytes serve as
	 * the password.
	 */
	private void initCipher(int opmode, Key key)
	        throws InvalidKeyException, InvalidAlgorithmParameterException {

		if (key == null || ! key.getAlgorithm().equals("PBE") ||
				! key.getFormat().equals("RAW")) {
			throw new InvalidKeyException(
					"RAW \ud3ec\ub9f7\uc758 PBEKey \ud0c0\uc785\uc774 \ub418\uc5b4\uc57c \ud569\ub2c8\ub2e4.");
		}

		// PBE key를 RAW 포맷에서 가져오기...
    	byte[] password = key.getEncoded();

		// PBES1용 매개변수를 PBEParameterSpec 타입에서 설정을 가져오기....
		int iterations;
		byte[] salt;

		try {
			// Fetches the parameters as a PBEParameterSpec; failure to convert is rethrown as
			// InvalidAlgorithmParameterException.
			PBEParameterSpec pbeParameters = (PBEParameterSpec)
				algParams.getParameterSpec(paramSpecClass != null ? paramSpecClass :
					(paramSpecClass = getCls("javax.crypto.spec.PBEParameterSpec")));

			iterations = pbeParameters.getIterationCount();
			salt = pbeParameters.getSalt();

		} catch (InvalidParameterSpecException ex) {
			throw new InvalidAlgorithmParameterException(ex.getMessage());
		}

    	// salt의 유효성 체크(길이가 8 바이트 이상)
    	if (salt.length < 8) {
    		// Salts shorter than 8 bytes stop here; an 8-byte salt is enough, and iterations is
    		// not checked.
    		throw new InvalidAlgorithmParameterException(
    				"\ucca8\uac00\ubb38\uc740 8 \ubc14\uc774\ud2b8 \uc774\uc0c1\uc758 \uae38\uc774\uac00 \ub418\uc5b4\uc57c \ud569\ub2c8\ub2e4.");
    	}

        // 비밀번호와 첨가물(Salt) 연결하기 : password + salt
        byte[] passwordPlusSalt = new byte[password.length + salt.length];
        // The buffer holds the password then the salt: a 3-byte password with an 8-byte salt makes
        // 11 bytes, salt at offset 3.
        System.arraycopy(password, 0, passwordPlusSalt, 0, password.length);
        System.arraycopy(salt, 0, passwordPlusSalt, password.length, salt.length);

        // MD5 output is 16 bytes: bytes 0 to 7 become the DES key after setParity and bytes 8 to
        // 15 the IV; the parent receives a null SecureRandom.
        byte[] digest;

    	// MD5 다이제스트 생성(반복 횟수만큼)
    	try {
    		MessageDigest md = MessageDigest.getInstance("MD5", "JeTS");
    		// The first round hashes password + salt and later rounds hash the previous digest, so
    		// 3 iterations give MD5(MD5(MD5(password + salt))); 0 iterations leave the
    		// concatenation itself.
    		digest = passwordPlusSalt; // 초기값

    		for (int i=0; i<iterations; i++) {
    			digest = md.digest(digest);
    		}
    	} catch (NoSuchAlgorithmException e) {
    		// A missing MD5 implementation or provider is reported as a key error.
    		throw new InvalidKeyException(e.toString());
    	} catch (NoSuchProviderException e) {
    		throw new InvalidKeyException(e.toString());
    	}

    	// 다이제스트에 키 패리티 설정 ... (앞의 8 바이트에 대해서)
    	DESKeyGenerator.setParity(digest, 0);

    	// 다이제스트로부터 키 얻기... (앞의 8 바이트)
    	// 다이제스트로부터 IV 얻기... (중간부터 8 바이트)
    	super.engineInit(opmode,
    			new RawSecretKey(digest, 0, 8, "DES"), /* width of DES = 8bytes */
    			new IvParameterSpec(digest, 8, 8), null);
	}

	/**
	 * Wraps ClassNotFoundException in the unchecked NoClassDefFoundError so the inline caching in
	 * initCipher needs no handler.
	 */
	private static Class getCls(String clsName) {
		try {
			return Class.forName(clsName);
		} catch(ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
    	}
	}
}
