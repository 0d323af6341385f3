/*
 * Runs RSA self-tests with the JeTS provider, each in three rounds on random data. One kind
 * encrypts with a public key, one signs with a private key, and for a given key pair one encrypts
 * then decrypts and one signs then verifies. The public methods wrap any Exception, including a
 * failed comparison, in a RuntimeException with a fixed message. RSAEncTest and RSASignTest use
 * static in-progress flags, so a call made while the same test runs returns without testing; the
 * pairwise tests have no such flag.
 */
package belnenia.selftest;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import belnenia.crypto.provider.rsa.RSAPublicKey;

/**
 * RSA 알고리즘을 수행중에 동일한 암호화 및 서명 연산을 수행을 막기 위한 클래스.<br>
 */
public class ConditionalTest {
	private static boolean RSASignTestInProcess	= false;
	private static boolean RSAVerifyTestInProcess	= false;
	private static boolean RSAEncTestInProcess	= false;
	private static boolean RSADecTestInProcess	= false;
	
	/**
	 * RSA 암호화 알고리즘의 Encryption 테스트 루틴.
	 *
	 * @param k 암호화에 사용될 공개키
	 *
	 * @see PublicKey PublicKey
	 */
	public static void RSAEncTest( PublicKey k) {
		// Set before the test, so any call made while it runs returns at once without testing. It
		// is cleared when the test ends.
		if (!RSAEncTestInProcess) {
			RSAEncTestInProcess = true;
			try {
				RSACoreEncTest(k);
				RSAEncTestInProcess = false;
			} catch (Exception e)  {
				RSAEncTestInProcess = false;
				throw new RuntimeException("암호화에 쓰이는 공개키가 유효하지 않습니다.");
			}
		}
	}

	public static void RSAESPairWise( KeyPair kp) {
		try {
			RSAESCorePairWise(kp);
		} catch (Exception e)  {
			throw new RuntimeException("암호화에 쓰이는 생성된 키쌍은 유효하지 않습니다.");
		}
	}
	
	/**
	 * RSA 알고리즘의 Signature 테스트 루틴.
	 *
	 * @param m 수행될 서명 메시지 다이제스트의 종류(sha1, sha256, md5)
	 * @param k 서명에 사용될 개인키
	 *
	 * @see PrivateKey PrivateKey
	 */
	public static void RSASignTest(String m, PrivateKey k) {
		if (!RSASignTestInProcess) {
			RSASignTestInProcess = true;
		    // The digest name is put in front of WithRSA, so SHA256 becomes SHA256WithRSA.
		    String sigAlgr = m + "WithRSA"; 
			try {
				RSACoreSignTest(sigAlgr,k);
				// The flag is cleared both on success and on an exception, so a failed test
				// doesn't stop later calls from testing.
				RSASignTestInProcess = false;
			} catch (Exception e)  {
				RSASignTestInProcess = false;
				throw new RuntimeException("서명에 쓰이는 개인키가 유효하지 않습니다.");
			}
		}
	}
	
	/**
	 * RSA 서명 알고리즘의 Signature/Verify 테스트 루틴.
	 *
	 * @param kp 서명에 사용될 키쌍(공개키/개인키)
	 *
	 * @see KeyPair KeyPair
	 */
	public static void RSASSAPairWise(KeyPair kp) {
		try {
			RSASSACorePairWise(kp);
		} catch (Exception e)  {
			throw new RuntimeException("서명에 쓰이는 생성된 키쌍은 유효하지 않습니다.");
		}
	}
	
	private static void RSACoreEncTest(PublicKey k) throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, SignatureException, IOException, NoSuchPaddingException {
		for(int i=0; i<3; i++) {
			SecureRandom sr;
			sr = new SecureRandom();
		
			// The payload limit is the modulus byte length minus the 11 bytes PKCS#1 v1.5 padding
			// needs. A 2048-bit modulus gives (2048+7)/8 = 256, minus 11 = 245, and because 0 is
			// retried the lengths run from 1 to 244. A key that isn't the provider's RSAPublicKey
			// fails this cast, and the caller reports it as an invalid key.
			int maxDataLen = ((((RSAPublicKey)k).getModulus().bitLength() + 7)/ 8) - 11; 
			int dataLen = 0;
			while (dataLen <= 0) dataLen = sr.nextInt(maxDataLen);
			byte[] RandBuf = new byte[dataLen];
			sr.nextBytes(RandBuf);
		
			Cipher ec = Cipher.getInstance("RSA/2/PKCS1Padding", "JeTS");
			ec.init(Cipher.ENCRYPT_MODE, k);
			byte[] ebuf = ec.doFinal(RandBuf);
		
			// This only checks that the ciphertext differs from the plaintext; nothing is
			// decrypted here.
			if (Arrays.equals(RandBuf,ebuf)) throw new RuntimeException("RSA Encryption 테스트 실패");
		}
	}

	private static void RSAESCorePairWise(KeyPair kp) throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, SignatureException, IOException, NoSuchPaddingException {
		PublicKey k = kp.getPublic();
		PrivateKey dk = kp.getPrivate();

		for(int i=0; i<3; i++) {
			SecureRandom sr = new SecureRandom();
		
			int maxDataLen = ((((RSAPublicKey)k).getModulus().bitLength() + 7)/ 8) - 11; 
			int dataLen = 0;
			while (dataLen <= 0) dataLen = sr.nextInt(maxDataLen);
			byte[] RandBuf = new byte[dataLen];
			sr.nextBytes(RandBuf);
		
			Cipher ec = Cipher.getInstance("RSA/2/PKCS1Padding", "JeTS");
		
			ec.init(Cipher.ENCRYPT_MODE, k);
			byte[] ebuf = ec.doFinal(RandBuf);
		
			if (Arrays.equals(RandBuf,ebuf)) throw new RuntimeException("RSA 키쌍 테스트 실패");
		
			// The same Cipher is initialised again for decryption, and the round trip must return
			// the original bytes.
			ec.init (Cipher.DECRYPT_MODE, dk);
			byte[] dbuf = ec.doFinal(ebuf);
	
			if (!Arrays.equals(RandBuf,dbuf)) throw new RuntimeException("RSA 키쌍 테스트 실패");
	    }
	}

	private static void RSACoreSignTest(String sigAlgr, PrivateKey k) throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, SignatureException, IOException {
		for(int i=0; i<3; i++) {
			SecureRandom sr = new SecureRandom();
		
			// Signed messages are 1 to 2999 bytes long, since nextInt(3000) gives 0 to 2999 and 0
			// is retried.
			int maxDataLen = 3000; 
			int dataLen = 0;
			while (dataLen <= 0) dataLen = sr.nextInt(maxDataLen);
			byte[] RandBuf = new byte[dataLen];
			sr.nextBytes(RandBuf);
		
			Signature sg = Signature.getInstance(sigAlgr, "JeTS");
		
			sg.initSign( k );
			sg.update(RandBuf);
			byte[] sbuf = sg.sign();
		
			if (Arrays.equals(RandBuf,sbuf)) throw new RuntimeException("RSA Sign 테스트 실패");
		}
	}

	private static void RSASSACorePairWise(KeyPair kp) throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, SignatureException, IOException {
		for(int i=0; i<3; i++) {
			SecureRandom sr = new SecureRandom();
		
			int maxDataLen = 3000; 
			int dataLen = 0;
			while (dataLen <= 0) dataLen = sr.nextInt(maxDataLen);
			byte[] RandBuf = new byte[dataLen];
			sr.nextBytes(RandBuf);
		
			// This pairwise test always uses SHA1WithRSA.
			Signature sg = Signature.getInstance("SHA1WithRSA", "JeTS");
		
			PublicKey k = kp.getPublic();		
			sg.initSign(kp.getPrivate());
			sg.update(RandBuf);
			byte[] sbuf = sg.sign();
		
			if (Arrays.equals(sbuf,RandBuf)) throw new RuntimeException("RSA SSA 키쌍 테스트 실패");
				
			// initVerify resets the Signature, so the same data is fed again before the signature
			// is checked with the public key.
			sg.initVerify(k);
			sg.update(RandBuf);
			if (!sg.verify(sbuf)) throw new RuntimeException("RSA SSA 키쌍 테스트 실패");
		}
	}

}
