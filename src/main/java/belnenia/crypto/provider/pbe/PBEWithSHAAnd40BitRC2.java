/*
 * Implements a password-based RC2 cipher with a 40-bit key, fixed to CBC mode and PKCS5 padding,
 * on top of the RC2 engine. The three engineInit overloads put PBES1 parameters into algParams,
 * either generated, supplied, or built from a spec, and then call initByKeyType. Only PBEKeyBMP
 * keys continue to pkcs12. There the provider's PKCS#12 key generator turns password, salt and
 * iteration count into a 5-byte RC2 key and an 8-byte IV, which reach the parent cipher with 40
 * effective key bits. engineGetParameters exposes the stored parameters, or null before the first
 * init.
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

import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEParameterSpec;
import javax.crypto.spec.RC2ParameterSpec;

import belnenia.crypto.provider.cipher.RC2;
import belnenia.crypto.provider.key.PBEKey;
import belnenia.crypto.provider.key.PBEKeyBMP;
import belnenia.crypto.provider.key.RawSecretKey;
import belnenia.crypto.spec.PKCS12ParameterSpec;
import belnenia.pki.util.JetsErrorException;

/**
 * PKCS12 SHA 40bit RC2 클래스
 */
public class PBEWithSHAAnd40BitRC2 extends RC2 {
    /**
     * Cached Class used to pull the parameter spec out of algParams. It is filled through getCls
     * on the first call and, being static, shared by all instances afterwards.
     */
    private static Class paramSpecClass;
	private AlgorithmParameters algParams;  //매개변수
	/**
	 * Passed to RC2ParameterSpec in pkcs12; 40 matches the 5-byte key derived there (5 × 8 = 40
	 * bits).
	 */
	private int effectiveKeyBits = 40;		//유효키값

	/**
	 * Padding을 PKCS5Padding, 운영모드를 CBC로 설정
	 */
	public PBEWithSHAAnd40BitRC2() throws NoSuchAlgorithmException, NoSuchPaddingException {
		// Calls go to super since the overrides below ignore padding and mode changes, which makes
		// these two settings permanent.
		super.engineSetPadding("PKCS5Padding");

		super.engineSetMode("CBC");
	}

	/**
	 * 생성된 매개변수 반환
	 */
	public AlgorithmParameters engineGetParameters() {
		return algParams;
	}

	/**
	 * 알고리즘 매개변수 없이 초기화
	 */
	public void engineInit(int opmode, Key key, SecureRandom random)
		throws InvalidKeyException {
		try {
			algParams = AlgorithmParameters.getInstance("PBES1", "JeTS");
			AlgorithmParameterGenerator paramGen = AlgorithmParameterGenerator.getInstance("PBES1", "JeTS");
			// Size 8 and the caller's random source drive generation; the result overwrites the
			// empty object obtained on the line above.
			paramGen.init(8, random);
			algParams = paramGen.generateParameters();
			initByKeyType(opmode, key, random);
		} catch (Exception e) {
			// Any failure, even a parameter problem from initByKeyType, is reported as
			// InvalidKeyException carrying only the original message.
			throw new InvalidKeyException(e.getMessage());
		}
	}

	/**
	 *PBEParameters 클래스의 매개변수로 초기화
	 */
	public void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
		throws InvalidKeyException, InvalidAlgorithmParameterException {
		/**
		* 매개변수가 null이거나 알고리즘 이름이 PBES1이 아니면 Exception 발생
		*/
		if ((params == null) || !"PBES1".equals(params.getAlgorithm())) {
			// Rejection happens before the assignment below, so algParams keeps its earlier value
			// when this throws.
			throw new InvalidAlgorithmParameterException("매개변수는 PBEParameters 타입이 되어야 합니다.");
		}
		algParams = params;
		initByKeyType(opmode, key, random);
	}

	/**
	 * 매개변수로 초기화(PBEParameterSpec, PKCS12ParameterSpec, PBEGenParameterSpec)
	 */
	public void engineInit(int opmode, Key key, AlgorithmParameterSpec paramSpec, SecureRandom random)
		throws InvalidKeyException, InvalidAlgorithmParameterException {
		try {
			// algParams is overwritten with a fresh, uninitialized object before the spec type is
			// checked, and it stays that way if the spec is refused.
			algParams = AlgorithmParameters.getInstance("PBES1", "JeTS");
		} catch (Exception ne) {
			throw new InvalidAlgorithmParameterException("알고리즘 매개변수 설정 오류 : " + ne.getMessage());
		}

		if (paramSpec == null) {
			// With no spec, parameters are generated as in the no-parameter overload; errors from
			// it surface as InvalidKeyException.
			engineInit(opmode, key, random);
		} else if ( paramSpec instanceof PBEParameterSpec) {
			try {
				algParams.init((PBEParameterSpec) paramSpec);
			} catch (InvalidParameterSpecException ne) {
				throw new InvalidAlgorithmParameterException("알고리즘 매개변수 설정 오류.");
			}
		} else if (paramSpec instanceof PKCS12ParameterSpec) {
			try {
				// A PKCS12ParameterSpec is handed straight to the PBES1 parameters object.
				algParams.init((PKCS12ParameterSpec) paramSpec);
			} catch (InvalidParameterSpecException ne) {
				throw new InvalidAlgorithmParameterException("알고리즘 매개변수 설정 오류.");
			}
		} else if (paramSpec instanceof PBEGenParameterSpec) {
			try {
				AlgorithmParameterGenerator algParamGen =
					AlgorithmParameterGenerator.getInstance("PBES1", "JeTS");
				// A generation spec drives a new PBES1 generator, whose result replaces the empty
				// algParams made above.
				algParamGen.init(paramSpec);
				algParams = algParamGen.generateParameters();
			} catch (Exception ne) {
				throw new InvalidAlgorithmParameterException("알고리즘 매개변수 설정 오류.");
			}
		} else {
			throw new InvalidAlgorithmParameterException("매개변수는 PBEParameterSpec " +
				"또는 PBEGenParameterSpec의 인스턴스가 되어야 합니다.");
		}
		// Runs only once algParams is set, because pkcs12 reads the salt and iteration count from
		// it.
		initByKeyType(opmode, key, random);
	}

	/**
	 * padding 방식은 PKCS5Padding으로 고정되므로 변경하지 않음
	 */
	public void engineSetPadding(String padding) throws NoSuchPaddingException {
	}

	/**
	 * 암호화 운영모드는 CBC로 고정되므로 변경하지 않음
	 */
	public void engineSetMode(String mode) throws NoSuchAlgorithmException {
	}

	/**
	 * PKCS5, PKCS12 선택
	 * @param 암호화 또는 복호화 모드
	 * @param 암호화 또는 복호화에 사용되는 Key
	 */
	private void initByKeyType(int opmode, Key key, SecureRandom random)
		throws InvalidKeyException, InvalidAlgorithmParameterException {
		// PBEKeyBMP is checked before PBEKey, so a key matching both is handled by pkcs12; null
		// fails in the final branch.
		if (key instanceof PBEKeyBMP) {
			pkcs12(opmode, key, random);
		} else if (key instanceof PBEKey) {
			throw new InvalidKeyException("해당 알고리즘의 PKCS5는 구현되어 있지 않습니다.");
		} else {
			throw new InvalidKeyException("RAW_BMP 포맷의 PBEKeyBMP 타입이 되어야 합니다.");
		}
	}

	/**
	 * PBEKey 이용하여 암호화 및 복호화 엔진으로 초기화
	 * @param 암호화 또는 복호화 모드
	 * @param 암호화 또는 복호화에 사용되는 Key
	 */
	private void pkcs5(int opmode, Key key, SecureRandom random)
		throws InvalidKeyException, InvalidAlgorithmParameterException {
		PBEParameterSpec spec = null;  //PKCS5에 의해 정의된 비밀 키를 생성하기 위한 매개변수 정의
		byte[] salt = null;
		int iterCount = 0;
		byte[] pass = null;

		if ((key == null) || !key.getAlgorithm().equals("PBE") || !(key instanceof PBEKey)) {
			throw new InvalidKeyException("RAW_BMP 포맷의 PBEKey 타입이 되어야 합니다.");
		}

		if ((key == null) || !key.getAlgorithm().equals("PBE") || !key.getFormat().equals("RAW")) {
			throw new InvalidKeyException("RAW 포맷의 PBEKey 타입이 되어야 합니다.");
		}
		pass = key.getEncoded();
		try {
			spec = (PBEParameterSpec)algParams.getParameterSpec((paramSpecClass != null) ? paramSpecClass : (paramSpecClass = getCls("javax.crypto.spec.PBEParameterSpec")));
			salt = spec.getSalt();
			iterCount = spec.getIterationCount();
		} catch (InvalidParameterSpecException e) {
			throw new InvalidAlgorithmParameterException(e.getMessage());
		}
		// The salt needs at least 8 bytes, while the password length is not checked.
		if (salt.length < 8) {
			throw new InvalidAlgorithmParameterException("첨가문은 8 바이트 이상의 길이가 되어야 합니다.");
		}
		// Hash input is password then salt; an 8-byte password with an 8-byte salt gives 16 bytes.
		byte[] hashData = new byte[pass.length + salt.length];

		System.arraycopy(pass, 0, hashData, 0, pass.length);
		System.arraycopy(salt, 0, hashData, pass.length, salt.length);
		MessageDigest md = null;			//java.security.MessageDigest클래스(메시지 다이제스트 ->해쉬)
		try {
			//getInstance(String algorithm, String provider)->실제 알고리즘 클래스 호출
			//provider -> 사용할 프로바이더를 지정
			md = MessageDigest.getInstance("SHA-1", "JeTS");
		} catch (NoSuchAlgorithmException nsaEx) {
			throw new InvalidKeyException(nsaEx.toString());
		} catch (NoSuchProviderException npEx) {
			throw new InvalidKeyException(npEx.toString());
		}
		//반복 횟수만큼 해시 반복
		for (int i = 0; i < iterCount; i++) {
			// After at least one round, hashData is a 20-byte SHA-1 digest. With an iteration
			// count of zero or less it stays the raw input and needs at least 20 bytes for the
			// copy at offset 16.
			hashData = md.digest(hashData);
		}
		byte[] iv = new byte[4];
		System.arraycopy(hashData, 16, iv, 0, iv.length);
		// Digest bytes 16 to 19 are hashed again. The RC2 key takes the first 5 bytes of the final
		// digest and the IV the first 5 bytes of this new digest, with no random source passed on.
		byte[] tmpIV = md.digest(iv);

		/** 초기화 벡터 생성 완료 */
		super.engineInit(opmode, new RawSecretKey(hashData, 0, 5, "RC2"), new IvParameterSpec(tmpIV, 0, 5), null);
	}

	/**
	 * PKCS12 SHA 알고리즘을 이용한 암호화 및 복호화 엔진으로 초기화
	 * @param 암호화 또는 복호화 모드
	 * @param 암호화 또는 복호화에 사용되는 Key
	 */
	private void pkcs12(int opmode, Key key, SecureRandom random)
		throws InvalidKeyException, InvalidAlgorithmParameterException {

		SecretKey    encKey = null;	// 계산 데이터(대칭키)
		char[]       pass = null;	// 비밀번호
		PKCS12ParameterSpec pbepSpec = null;	// PKCS12 알고리즘의 매개변수 정보
		PBEParameterSpec spec = null;

		// Null is tested first so the method calls that follow never see it; the key must be PBE,
		// RAW_BMP and a PBEKeyBMP.
		if ( (key == null) || !key.getAlgorithm().equals("PBE") || !key.getFormat().equals("RAW_BMP") || !(key instanceof PBEKeyBMP)) {
			throw new InvalidKeyException("RAW_BMP 포맷의 PBEKeyBMP 타입이 되어야 합니다.");
		}

		pass = ((PBEKeyBMP) key).getPassword();
		try {
			// The returned spec must be castable to PBEParameterSpec, since its salt and count
			// feed both derivations below.
			spec = (PBEParameterSpec) algParams.getParameterSpec((paramSpecClass != null) ? paramSpecClass : (paramSpecClass = getCls("belnenia.crypto.provider.pbe.PBEKeyParameterSpec")));
			// Requests 5 bytes of KEY_MATERIAL with SHA1, giving the 40-bit RC2 key.
			pbepSpec = new PKCS12ParameterSpec(PKCS12ParameterSpec.KEY_MATERIAL, pass, spec.getSalt(), spec.getIterationCount(), 5, "SHA1","RC2");
		} catch (InvalidParameterSpecException e) {
			throw new InvalidAlgorithmParameterException(e.getMessage());
		}
		try {
			KeyGenerator keyGen = null;

			//PKCS#12를 이용한 대칭키 생성
			keyGen = KeyGenerator.getInstance("PKCS#12", "JeTS");
			keyGen.init(pbepSpec);
			encKey = keyGen.generateKey();

			//PKCS#12를 이용한 초기화 벡터 생성
			KeyGenerator kp = null;
			kp = KeyGenerator.getInstance("PKCS#12", "JeTS");
			// Same password, salt and count with IV_MATERIAL and length 8 give an IV the size of
			// one RC2 block.
			pbepSpec = new PKCS12ParameterSpec(PKCS12ParameterSpec.IV_MATERIAL, pass, spec.getSalt(), spec.getIterationCount(), 8, "SHA1","RC2");
			kp.init(pbepSpec);
			// The IV bytes are wrapped in an RC2ParameterSpec with effectiveKeyBits, so the parent
			// gets both the 8-byte IV and the 40-bit effective key size.
			SecretKey iv = kp.generateKey();

			/** 초기화 벡터 생성 완료 */
			super.engineInit(opmode, encKey, new RC2ParameterSpec(effectiveKeyBits, iv.getEncoded()), random);

		} catch (Exception e) {
			// A failure in key or IV generation or in the parent init is printed and rethrown
			// wrapped in JetsErrorException, not as the declared exceptions.
			e.printStackTrace();
			throw new JetsErrorException(e);
		}
	}

	private static Class getCls(String clsName) {
		try {
			// Resolves the class by name; a missing class becomes NoClassDefFoundError, an Error
			// instead of a checked exception.
			return Class.forName(clsName);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
