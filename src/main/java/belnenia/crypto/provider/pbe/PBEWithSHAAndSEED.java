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

import belnenia.crypto.provider.cipher.SEED;
import belnenia.crypto.provider.key.RawSecretKey;

/**
 * SHA-1 다이제스트 함수를 반복하여 128비트 키를 생성하고
 * 생성된 키로 SEED/CBC/PKCS#5 패딩 암호화를 수행하며, 첨가문과 반복횟수는 AlgorithmParameters 의
 * PBEParameterSpec에 저장되는 PBES(Password-Based Encryption Scheme) 구현
 *
 */
public class PBEWithSHAAndSEED extends SEED {

	private AlgorithmParameters algorithmParams;


	/**
	 * SEED/CBC/PKCS5Padding 으로 동작
	 *
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchPaddingException
	 */
	public PBEWithSHAAndSEED() throws NoSuchAlgorithmException, NoSuchPaddingException {
		super.engineSetPadding("PKCS5Padding");
		super.engineSetMode("CBC");
	}

	/**
	 * 매개변수를 반환한다. SEED/CBC/PKCS#5 알고리즘에 대한 매개변수는 첨가문과 반복횟수를
	 * 저장하는 PBEParameterSpec 형식이다.
	 *
	 * @return 매개변수
	 */
	@Override
	public AlgorithmParameters engineGetParameters() {
		return this.algorithmParams;
	}

	/**
	 * 지정된 모드 및 키로 암호를 초기화 한다.
	 * 
	 * @param opmode ENCRYPT_MODE 또는 DECRYPT_MODE 암호화모드
	 * @param key 암호화에 사용될 키로서 패스워드인 RAW 포맷의 PBEKey 이다.
	 * @param random 암호화에 사용될 난수 소스
	 * @exception InvalidKeyException 잘못된 키가 사용되는 경우
	 */
	@Override
	public void engineInit(int opmode, Key key, SecureRandom random)
		throws InvalidKeyException {
		try {
			this.algorithmParams = AlgorithmParameters.getInstance("PBES1", "JeTS");
			AlgorithmParameterGenerator ag = AlgorithmParameterGenerator.getInstance("PBES1", "JeTS");
			SecretKeyFactory sk = SecretKeyFactory.getInstance("PBE", "JeTS");
			PBEKeySpec spec = (PBEKeySpec)sk.getKeySpec((SecretKey)key, PBEKeySpec.class);
			if(spec.getSalt() != null && spec.getIterationCount() != 0) {
				ag.init(new PBEParameterSpec(spec.getSalt(), spec.getIterationCount()));
				this.algorithmParams = ag.generateParameters();
			} else {
				ag.init(16, random);
				this.algorithmParams = ag.generateParameters();
			}
			this.initCipher(opmode, key);
		} catch(Exception e) {
			throw new InvalidKeyException(e.getMessage());
		}
	}

	/**
	 * 지정된 모드, 키 및 매개변수를 사용하여 암호를 초기화 한다.
	 * 
	 * @param opmode ENCRYPT_MODE 또는 DECRYPT_MODE 암호화모드
	 * @param key 암호화에 사용될 키로서 패스워드인 RAW 포맷의 PBEKey 이다.
	 * @param params PBES1 매개변수를 지원하는 AlgorithmParameters 객체
	 * 				이때 매개변수는 첨가문과 반복횟수를 지정하는 PBEParameterSpec이여야 한다.
	 * @param random 암호화에 사용될 난수 소스
	 * @exception InvalidKeyException 잘못된 키가 사용되는 경우
	 * @exception InvalidAlgorithmParameterException
	 * 				매개변수가 PBES1 매개변수가 아닌 경우
	 */
	@Override
	public void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
						throws InvalidKeyException, InvalidAlgorithmParameterException {
		if(params == null || !"PBES1".equals(params.getAlgorithm())) {
            throw new InvalidAlgorithmParameterException("\ub9e4\uac1c\ubcc0\uc218\ub294 PBEParameters \ud0c0\uc785\uc774 \ub418\uc5b4\uc57c \ud569\ub2c8\ub2e4.");
        }
		this.algorithmParams = params;
		this.initCipher(opmode, key);
	}

	/**
	 * 지정된 모드, 키 및 매개변수로 암호를 초기화 한다.
	 * 
	 * @param opmode ENCRYPT_MODE 또는 DECRYPT_MODE 암호화모드
	 * @param key 암호화에 사용될 키로서 패스워드인 RAW 포맷의 PBEKey 이다.
	 * @param spec 알고리즘 매개변수를 초기화하는데 사용되는 매개변수 명세로서
	 * 			PBEParameterSpec, PBEGenParameterSpec 이어야 한다.
	 * @param random 암호화에 사용될 난수 소스
	 * @exception InvalidKeyException 잘못된 키가 사용되는 경우
	 * @exception InvalidAlgorithmParameterException
	 * 		이때 매개변수는 반복횟수를 지정하는 PBEParameterSpec, PBEGenParameterSpec이 아닌 경우
	 */
	@Override
	public void engineInit(int opmode, Key key, AlgorithmParameterSpec spec, SecureRandom random)
				throws InvalidKeyException, InvalidAlgorithmParameterException {
		try {
			this.algorithmParams = AlgorithmParameters.getInstance("PBES1", "JeTS");
		} catch(Exception e) {
			throw new InvalidAlgorithmParameterException("\uc54c\uace0\ub9ac\uc998 \ub9e4\uac1c\ubcc0\uc218 \uc124\uc815 \uc624\ub958 : " + e.getMessage());
		}
		if(spec == null) {
			this.engineInit(opmode, key, random);
		} else if(spec instanceof PBEParameterSpec) {
			try {
				this.algorithmParams.init(spec);
			} catch(InvalidParameterSpecException e) {
				throw new InvalidAlgorithmParameterException("\uc54c\uace0\ub9ac\uc998 \ub9e4\uac1c\ubcc0\uc218 \uc124\uc815 \uc624\ub958.");
			}
		} else if(spec instanceof PBEGenParameterSpec) {
			try {
				AlgorithmParameterGenerator ag = AlgorithmParameterGenerator.getInstance("PBES1", "JeTS");
				ag.init(spec);
				this.algorithmParams = ag.generateParameters();
			} catch(Exception e) {
				throw new InvalidKeyException("\uc54c\uace0\ub9ac\uc998 \ub9e4\uac1c\ubcc0\uc218 \uc124\uc815 \uc624\ub958.");
			}
		} else {
			throw new InvalidAlgorithmParameterException("\ub9e4\uac1c\ubcc0\uc218\ub294 PBEParameterSpec \ub610\ub294 PBEGenParameterSpec\uc758 \uc778\uc2a4\ud134\uc2a4\uac00 \ub418\uc5b4\uc57c \ud569\ub2c8\ub2e4.");
		}
		this.initCipher(opmode, key);
	}

	/**
	 * <pre>
	 * 여기서는 아무일도 하지 않음. 항상 PKCS5 패딩 기법을 사용한다.
	 * @param padding 패딩 기법
	 */
	@Override
	public void engineSetPadding(String padding) {
		return;
	}

	/**
	 * <pre>
	 * 여기서는 아무일도 하지 않음. 항상 CBC 모드로 동작한다.
	 * @param mode 블록 암호화 모드. 유효한 모드는 CBC 이다.
	 */
	@Override
	public void engineSetMode(String mode) {
		return;
	}

	/**
	 * 키 및 매개변수를 이용하여 부모 클래스의 SEED 알고리즘을 초기화 한다.
	 * @param opmode ENCRYPT_MODE 또는 DECRYPT_MODE 암호화모드
	 * @param key 암호화에 사용될 키
	 * @exception InvalidKeyException 잘못된 키가 사용되는 경우
	 * @exception InvalidAlgorithmParameterException
	 * 		매개변수에서 PBEParameterSpec을 얻을 수 없거나 첨가문이 8 바이트 미만인 경우
	 */
	private void initCipher(int opmode, Key key)
							throws InvalidKeyException, InvalidAlgorithmParameterException {
		if(key == null || !key.getAlgorithm().equals("PBE") || !key.getFormat().equals("RAW")) {
            throw new InvalidKeyException("RAW \ud3ec\ub9f7\uc758 PBEKey \ud0c0\uc785\uc774 \ub418\uc5b4\uc57c \ud569\ub2c8\ub2e4.");
        }
		byte[] key_byte = key.getEncoded();
		// 패스워드와 첨가문을 연결한다.
		byte[] pa, salt;
		int	iter;
		try {
			PBEParameterSpec paramSpec = (PBEParameterSpec)this.algorithmParams.getParameterSpec(PBEWithSHAAndSEED.paramSpecClass != null ? PBEWithSHAAndSEED.paramSpecClass : (PBEWithSHAAndSEED.paramSpecClass = PBEWithSHAAndSEED.getCls("javax.crypto.spec.PBEParameterSpec")));
			pa = paramSpec.getSalt();
			iter = paramSpec.getIterationCount();
		} catch(InvalidParameterSpecException e) {
            throw new InvalidAlgorithmParameterException(e.getMessage());
        }
		if(pa.length < 8) {
            throw new InvalidAlgorithmParameterException("\ucca8\uac00\ubb38\uc740 8 \ubc14\uc774\ud2b8 \uc774\uc0c1\uc758 \uae38\uc774\uac00 \ub418\uc5b4\uc57c \ud569\ub2c8\ub2e4.");
        }
		salt = new byte[pa.length];
		System.arraycopy(pa, 0, salt, 0, pa.length);
		byte[] k = new byte[key_byte.length + salt.length];
		System.arraycopy(key_byte, 0, k, 0, key_byte.length);
		System.arraycopy(salt, 0, k, key_byte.length, salt.length);
		// 반복 횟수만큼 SHA-1 을 적용
		MessageDigest sha1;
		try {
			sha1 = MessageDigest.getInstance("SHA-1", "JeTS");
			for(int i=0; i<iter; i++) {
                k = sha1.digest(k);
            }
		} catch(NoSuchAlgorithmException e) {
            throw new InvalidKeyException(e.toString());
        } catch(NoSuchProviderException e) {
            throw new InvalidKeyException(e.toString());
        }
		// 다이제스트의 나머지 4 바이트를 다시 SHA-1 으로 해시하여 IV 로 사용한다.
		byte[] tail = new byte[4];
		System.arraycopy(k, 16, tail, 0, tail.length);
		byte[] iv = sha1.digest(tail);
		// 128 비트에 해당하는 키 비트를 취하여 블록 암호 키를 생성한다.
		SecretKey seed_key = new RawSecretKey(k, 0, 16, "SEED");
		AlgorithmParameterSpec ivSpec = new IvParameterSpec(iv, 0, 16);
		super.engineInit(opmode, seed_key, ivSpec, null);
	}


    private static Class paramSpecClass;

	private static Class getCls(String name) {
		try {
			return Class.forName(name);
		} catch(ClassNotFoundException cne) {
			throw new NoClassDefFoundError(cne.getMessage());
		}
	}

}
