/*
 * Performs RSA encryption and decryption through the Cipher class of the "ZenveTia_advance"
 * provider, using plain RSA or OAEP. One of the engineInit overloads must run first: it creates a
 * new cipher for the configured algorithm and binds the key to it. Public keys, whether given
 * directly or taken from a certificate, always set up encryption; private keys set up decryption
 * unless encryption mode is asked for. Data then flows through engineUpdate and engineDoFinal on
 * that one cipher, and every provider failure is rethrown as SGCryptoException with a message key.
 */
package com.sg.welleza.api.crypto.impl;

import com.sg.welleza.api.crypto.RsaCipherSPI;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGPrivateKey;
import com.sg.welleza.api.key.impl.NPKIPrivateKey;
import com.sg.welleza.api.key.impl.RAWCertificate;
import com.sg.welleza.api.key.impl.RAWPrivateKey;
import com.sg.welleza.api.util.SGUtil;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;

import zenvetia.core.javax.crypto.BadPaddingException;
import zenvetia.core.javax.crypto.Cipher;
import zenvetia.core.javax.crypto.IllegalBlockSizeException;
import zenvetia.core.javax.crypto.NoSuchPaddingException;

/**
 * RsaChipher interface 의 구현 class
 *
 */
public class NPKIRsaCipher extends RsaCipherSPI {

	/** 사용 가능한 RSA 알고리듬 */
	private static final String[] asCipherAlgo = {
		"RSA",                  // rsaEncryption algorithm ( 1.2.840.113549.1.1.1 )
		"RSA-OAEPv2_1"          // id-RSAES-OAEP algorithm ( 1.2.840.113549.1.1.7 )
	};

	/** cipher object */
	protected Cipher cipher;

	/**
	 * cipher algorithm
	 * <pre>
	 *  value : any one of asCipherAlgo
	 * default value : RSA ( 1.2.840.113549.1.1.1 )
	 * <pre>
	 */
	protected String algorithm = "RSA";

	/**
	 * default constructor
	 *
	 */
	public NPKIRsaCipher() {
	}

	/**
	 * constructor
	 *
	 * @param algorithm
	 */
	public NPKIRsaCipher(String algorithm) {
	    // The name is not checked here; an unsupported name surfaces only at engineInit, as
	    // "sg.cipher.invalidAlgorithm".
	    this.algorithm = algorithm;
	}

	@Override
	public void engineInit(SGCertificate cert) throws SGCryptoException {
		try {
			PublicKey key = null;
			// A RAWCertificate already carries its key; any other certificate has its encoding
			// decoded again to obtain the public key.
			if (cert instanceof RAWCertificate) {
				key = ((RAWCertificate)cert).getPublicKey();
			} else {
				key = SGUtil.getAsn1Decode(cert.getEncoded()).getPublicKey();
			}
			this.engineInit(key);
		} catch (SGException e) {
			SGCryptoException ce = new SGCryptoException("sg.cipher.encryptInitFail", e);
			ce.initCause(e);
			throw ce;
		}
	}

	/**
	 * 암호화 엔진을 초기화 한다.
	 *
     * @param publicKey public key
     *
	 * @throws SGCryptoException
	 */
	@Override
	public void engineInit(PublicKey publicKey) throws SGCryptoException {
		try {
			// Each init builds a new cipher, so any data buffered from an earlier operation is
			// discarded.
			cipher = Cipher.getInstance(algorithm, "ZenveTia_advance");
            // OAEP padding is set only for the exact name "RSA-OAEPv2_1"; for "RSA" the provider's
            // default padding applies.
            if (algorithm.equals("RSA-OAEPv2_1"))
                    cipher.engineSetPadding("OAEP");

			cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		} catch (NoSuchAlgorithmException e) {
			Object[] args = { algorithm };
			throw new SGCryptoException("sg.cipher.invalidAlgorithm", args, e);
		} catch (NoSuchProviderException e) {
			throw new SGCryptoException("sg.common.noSuchProvider", e);
		} catch (NoSuchPaddingException e) {
			throw new SGCryptoException("sg.common.noSuchPadding", e);
		} catch (InvalidKeyException e) {
			throw new SGCryptoException("sg.common.invalidPublicKey", e);
		} catch (Exception e) {
			throw new SGCryptoException("sg.cipher.encryptInitFail", e);
		}
	}

	@Override
	public void engineInit(SGPrivateKey key) throws SGCryptoException {
		// The single-argument private-key form always means decryption.
		engineInit(Cipher.DECRYPT_MODE, key);
	}

	@Override
	public void engineInit(int cipherMode, SGPrivateKey ownerkey)
	throws SGCryptoException {
		try {
			PrivateKey key = null;
			if (ownerkey instanceof NPKIPrivateKey) {
				key = ((NPKIPrivateKey)ownerkey).getPrivateKey();
			} else if (ownerkey instanceof RAWPrivateKey) {
				key = ((RAWPrivateKey)ownerkey).getPrivateKey();
			} else {
				// This exception is thrown inside the try block, so the catch-all below catches it
				// and rethrows it with "sg.cipher.decryptInitFail", keeping it as the cause.
				throw new SGCryptoException("invalid PrivateKey Object keyType: "+ownerkey.getKeyType());
			}
			cipher = Cipher.getInstance(algorithm, "ZenveTia_advance");
            if (algorithm.equals("RSA-OAEPv2_1"))
                    cipher.engineSetPadding("OAEP");

			// Any mode other than ENCRYPT_MODE, for example a wrap mode, is turned into
			// DECRYPT_MODE.
			cipher.init(cipherMode == Cipher.ENCRYPT_MODE ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, key);
		} catch (NoSuchAlgorithmException e) {
			Object[] args = { algorithm };
			throw new SGCryptoException("sg.cipher.invalidAlgorithm", args, e);
		} catch (NoSuchProviderException e) {
			throw new SGCryptoException("sg.common.noSuchProvider", e);
		} catch (NoSuchPaddingException e) {
			throw new SGCryptoException("sg.common.noSuchPadding", e);
		} catch (InvalidKeyException e) {
			throw new SGCryptoException("sg.cipher.invalidPrivateKey", e);
		} catch (Exception e) {
			throw new SGCryptoException("sg.cipher.decryptInitFail", e);
		}
	}

	/**
	 * 입력 데이터의 일정 블록을 처리한다.
	 *
	 * @param input 입력 데이터의 일정블록
	 * @param offset 입력 데이터의 시작점
 	 * @param length 입력 데이터의 길이
	 *
	 * @return Update된 결과를 return
	 *
	 * @throws SGCryptoException
	 */
	@Override
	public byte[] engineUpdate(byte[] input, int offset, int length)
	throws SGCryptoException {
		// Guards against an update made before any engineInit has created the cipher.
		if(cipher == null)
			throw new SGCryptoException("sg.cipher.moduleInitFail");

		try {
			return cipher.update(input, offset, length);
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new SGCryptoException("sg.common.arrayIndexOutOfBounds", e);
		} catch (Exception e) {
			throw new SGCryptoException("sg.cipher.updateFail", e);
		}
	}

	/**
	 * 남은 블록을 처리하여 최종 결과를 반환한다.
	 *
	 * @param oi_data
	 * @param offset
	 * @param length
	 *
	 * @throws SGCryptoException
	 */
	@Override
	public byte[] engineDoFinal(byte[] oi_data, int offset, int length)
	throws SGCryptoException {
		try {
			// Depends on a prior engineInit, because there is no null check on cipher here, unlike
			// in engineUpdate.
			return cipher.doFinal(oi_data, offset, length);
		} catch (IllegalBlockSizeException e) {
			throw new SGCryptoException("sg.cipher.wrongBlockSize", e);
		} catch (BadPaddingException e) {
			// A padding failure, such as decrypting with a key that does not match, is reported
			// under the "sg.common.noSuchPadding" key.
			throw new SGCryptoException("sg.common.noSuchPadding", e);
		}
	}

	/**
	 * 설정된 알고리듬이 유효한 RSA 알고리듬인지를 검사
	 *
     * @param algo algorithm name
     * @return true : 유효, false: 무효
	 */
    private boolean isValidAlgorithm(String algo) {

        boolean flagValid = false;

        for ( int i=0; i<this.asCipherAlgo.length; i++) {
            if (this.algorithm.equals( this.asCipherAlgo[i])) {
                flagValid = true;
            }
        }

        return flagValid;
    }

}
