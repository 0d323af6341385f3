/*
 * Runs password-based SEED encryption in CBC mode with PKCS#5 padding. Each init first settles the
 * PBES2 parameters, either taken from the caller or produced by the provider's PBES2 generator.
 * initCipher then derives a 16-byte SEED key from the password bytes with the provider's PBKDF2
 * generator, and initializes the inherited cipher with that key and the stored IV. The parameters
 * used are kept, so getParameters can hand them back.
 */
package belnenia.crypto.provider.pbe;

import java.security.AlgorithmParameterGenerator;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;

import belnenia.crypto.provider.cipher.SEED;
import belnenia.crypto.spec.PBES2ParamSpec;

/**
 * PKCS#5 v2.0 PBES2: PBKDF2(HMAC-SHA1) 로 비밀번호와 첨가문에서 128비트 키를 유도하고 SEED/CBC/PKCS#5 패딩
 * 암호화를 수행한다. 첨가문, 반복횟수, IV 는 AlgorithmParameters("PBES2") 의 PBES2ParamSpec 에 저장된다.
 */
public class PBES2WithSHAAndSEED extends SEED {

	private AlgorithmParameters algorithmParams;

	public PBES2WithSHAAndSEED() throws NoSuchAlgorithmException, NoSuchPaddingException {
		// Mode and padding are set through super because this class's own setters do nothing,
		// which keeps callers from changing them.
		super.engineSetPadding("PKCS5Padding");
		super.engineSetMode("CBC");
	}

	@Override
	public AlgorithmParameters engineGetParameters() {
		// Null until an init has run. After an init that generated a salt and IV, these parameters
		// must be saved to decrypt later.
		return this.algorithmParams;
	}

	@Override
	public void engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException {
		try {
			this.engineInit(opmode, key, (AlgorithmParameterSpec) null, random);
		} catch (InvalidAlgorithmParameterException e) {
			// This signature can only throw InvalidKeyException, so parameter errors are rethrown
			// as that type.
			throw new InvalidKeyException(e.getMessage());
		}
	}

	@Override
	public void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
		throws InvalidKeyException, InvalidAlgorithmParameterException {
		if (params == null || !"PBES2".equals(params.getAlgorithm())) {
			throw new InvalidAlgorithmParameterException("PBES2 parameters expected");
		}
		this.algorithmParams = params;
		this.initCipher(opmode, key);
	}

	/**
	 * spec 은 PBES2ParamSpec(복호화), PBEGenParameterSpec 또는 null(암호화, 첨가문과 IV 를 새로 만든다) 이다.
	 */
	@Override
	public void engineInit(int opmode, Key key, AlgorithmParameterSpec spec, SecureRandom random)
		throws InvalidKeyException, InvalidAlgorithmParameterException {
		try {
			AlgorithmParameterGenerator ag = AlgorithmParameterGenerator.getInstance("PBES2", "JeTS");
			if (spec == null) {
				// With no spec, the generator makes an 8-byte random salt, 2048 iterations and a
				// random 16-byte IV.
				ag.init(8, random);
			} else {
				ag.init(spec, random);
			}
			this.algorithmParams = ag.generateParameters();
		} catch (InvalidAlgorithmParameterException e) {
			throw e;
		} catch (GeneralSecurityException e) {
			throw new InvalidAlgorithmParameterException("PBES2 parameters not made: " + e.getMessage());
		}
		this.initCipher(opmode, key);
	}

	@Override
	public void engineSetPadding(String padding) {
	}

	@Override
	public void engineSetMode(String mode) {
	}

	private void initCipher(int opmode, Key key) throws InvalidKeyException, InvalidAlgorithmParameterException {
		// The key's encoded bytes are used as the password itself.
		if (key == null || !key.getAlgorithm().equals("PBE") || !key.getFormat().equals("RAW")) {
			throw new InvalidKeyException("PBE key in RAW format expected");
		}
		try {
			PBES2ParamSpec spec = this.algorithmParams.getParameterSpec(PBES2ParamSpec.class);
			KeyGenerator kg = KeyGenerator.getInstance("PBKDF2", "JeTS");
			// 16 is the derived key length in bytes, and the key is named SEED for the cipher.
			kg.init(new PBEKeyParameterSpec(key.getEncoded(), spec.getSalt(), spec.getIterationCount(), 16, "SEED"));
			super.engineInit(opmode, kg.generateKey(), new IvParameterSpec(spec.getIV()), null);
		} catch (InvalidKeyException e) {
			throw e;
		} catch (InvalidAlgorithmParameterException e) {
			throw e;
		} catch (GeneralSecurityException e) {
			throw new InvalidAlgorithmParameterException(e.getMessage());
		}
	}
}
