package belnenia.pki.pkcs;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.Mac;
import javax.crypto.SecretKey;

import belnenia.crypto.provider.key.PBEKey;
import belnenia.crypto.provider.key.RawSecretKey;
import belnenia.crypto.provider.pbe.PBEKeyParameterSpec;
import belnenia.pki.util.JetsErrorException;

/**
 * PBKDF2 key generator that derives a raw key from a password and salt,
 * using the JeTS provider's "HmacSHA" as the pseudo-random function.
 * <p>
 * Password, salt, iteration count and key length are taken from a
 * PBEKeyParameterSpec.
 * <p>
 * The algorithm is:
 * <pre>
 * DK = first keyLength bytes of T(1) || T(2) || ... || T(blockCount)
 * 
 * where
 * c = iterations
 * H = HMAC keyed with the password
 * T(i) = U1 ^ U2 ^ ... ^ Uc
 * U1 = H(salt || INT(i))
 * Uj = H(U(j-1))
 * </pre>
 */
 public class PBKDF2 extends KeyGeneratorSpi {
 	/**
 	 * Must equal the JeTS HmacSHA output length; the copies and the XOR loop read exactly hLen
 	 * bytes of each U.
 	 */
 	private int						hLen		= 20; // PRF output length in bytes
 	/**
 	 * Defaults are replaced by engineInit, which every successful derivation requires.
 	 */
 	private int						keyLength	= 32; // default derived key length in bytes
 	private int						iterations	= 1000; // iteration count
 	private byte[]					password;
 	private byte[]					salt;
 	private	String					theAlgorithm;

	/**
	 * Initializes this key generator for use with the given parameter set 
	 * and a source of randomness.
	 * The specified key generation algorithm parameters must be a
	 * belnenia.crypto.provider.pbe.PBEKeyParameterSpec.
	 * 
	 * @param	param  the PBEKeyParameterSpec holding the derivation parameters
	 * @param	random random generator (not used)
	 * @throws InvalidAlgorithmParameterException
	 */
	public void engineInit(AlgorithmParameterSpec param, SecureRandom random)
		throws InvalidAlgorithmParameterException {
		// instanceof is false for null, so a null spec is rejected here too.
		if( !(param instanceof PBEKeyParameterSpec) )	//runtime type checking.
			throw new InvalidAlgorithmParameterException(
				"AlgorithmParameterSpec은 belnenia.crypto.provider." + 
				"pbe.PBEKeyParameterSpec의 인스턴스만 가능합니다.");
		// May be null; engineGenerateKey then labels the key "RAW".
		theAlgorithm = ((PBEKeyParameterSpec)param).getAlgorithm();
		//get the password
		password = ((PBEKeyParameterSpec)param).getPassword();
		//check for a password
		if(password == null)
			throw new InvalidAlgorithmParameterException(
				"PBEKeyParameterSpec에 패스워드가 없습니다. ");
		//get the salt
		salt = ((PBEKeyParameterSpec)param).getSalt();
		//check for salt
		if(salt == null)
			throw new InvalidAlgorithmParameterException(
				"PBEKeyParameterSpec에 첨가문이 없습니다. ");
		//get the iteration count
		int bits = ((PBEKeyParameterSpec)param).getIterationCount();
		// With a count of 1 the inner loop never runs and T(i) = U1.
		if( bits < 1 )
			throw new InvalidAlgorithmParameterException(
				"PBEKeyParameterSpec이 적절한 반복회수를 갖고 있지 않습니다. ");
		this.iterations = bits;
		//get the derived key length
		bits = ((PBEKeyParameterSpec)param).getKeyLength();
		// Example: keyLength 32 with hLen 20 gives 2 blocks, 40 bytes derived, first 32 kept.
		if( bits < 1 )
			throw new InvalidAlgorithmParameterException(
				"PBEKeyParameterSpec이 적절한 유도 키 길이를 갖고 있지 않습니다. ");
		this.keyLength = bits;
		
	}

	/**
	 * Initializes this key generator with the given key size.
	 * This method is not supported and always throws an exception.
	 * Key size information is contained in the PBEKeyParameterSpec.
	 * 
	 * @param	keysize 도출될 키의 크기
	 * @param	random      the source of randomness for this key generator
	 */
	public void engineInit(int keysize, SecureRandom random) {
		throw new JetsErrorException("사용되지 않는 메소드입니다.");
	}
	
	/**
	 * Initializes this key generator with a source of randomness.
	 * This method is not supported and always throws an exception.
	 * Key size information is contained in the PBEKeyParameterSpec.
	 * 
	 * @param	random 난수 발생기
	 */
	public void engineInit(SecureRandom random) {
		throw new JetsErrorException("사용되지 않는 메소드입니다.");
	}
	
	/**
	 * Generates a key.
	 * 
	 * @return the raw encryption key
	 */
	public SecretKey engineGenerateKey() {
		//if the object is not initialized, throw an exception
		if(password == null || salt == null)
			throw new JetsErrorException("PBKDF2가 아직 초기화되지 않았습니다.");
		//get the raw key data
		byte[] key = deriveKey();
		//return the key
		return (theAlgorithm != null)? new RawSecretKey(key, theAlgorithm):
									    new RawSecretKey(key, "RAW");
	}
	
	/**
	 * Derives a raw encryption key from a password and salt.
	 * @return	raw key data
	 */
	private byte[] deriveKey() {
		//get an instance of the HMac algorithm
		Mac hMac = null;
		try {
			// The JeTS provider must be registered; the lookup runs on every key generation.
			hMac = Mac.getInstance("HmacSHA", "JeTS");
		} catch (NoSuchAlgorithmException e) {
			throw new JetsErrorException("JeTS 제공자의 HMac 구현을 가져올 수 없습니다.");
		} catch (NoSuchProviderException e) {
			throw new JetsErrorException("JeTS 제공자를 가져올 수 없습니다.");
		}
		//wrap the password as the HMac key
		PBEKey pbeKey = new PBEKey(password);
		//initialize the HMac
		try {
			// The password bytes themselves are the HMAC key.
			hMac.init(pbeKey);
		} catch (InvalidKeyException e) {
			throw new JetsErrorException(
				"HmacSHA 초기화가 실패했습니다.");
		}
		//declare the blockCount and the temporary array
		int blockCount = blockCount( keyLength, hLen );
		// Sized to whole blocks; trimmed to keyLength at the end.
		byte[] dk = new byte[hLen * blockCount];
		byte[] rawDK = null;
		// Reused across blocks; each block starts by overwriting it with U1, so no XOR state
		// carries over.
		byte[] t = new byte[hLen];
		//declare the integer-conversion array
		byte[] intBytes;
		//declare the Us array that will hold intermediate values for T
		byte[] u;
		//declare the salt-integer array
		byte[] si;
		//iterate i from 1 to blockCount
		for( int iBlock = 1; iBlock <= blockCount; iBlock++ )
		{
			//the first message block is: H(salt || INT(i))
			//convert i from integer to byte array
			intBytes = intToBytes( iBlock );
			//create an intermediate array to hold the salt and the int
			si = new byte[salt.length+4];
			//copy the bytes from salt to intermediate array
			System.arraycopy(salt, 0, si, 0, salt.length);
			//append the block index to the intermediate array
			System.arraycopy(intBytes, 0, si, salt.length, 4);
			//get the first message block: H(salt || INT(i))
			u = hMac.doFinal( si );
			//copy the bytes from u into t
			System.arraycopy(u, 0, t, 0, hLen);
			//iterate through the rest of H compressions.  That would be from 
			//1 to iterations.
			for( int ii = 1; ii < iterations; ii++ )
			{
				//reinitialize the HMac object with the password key
				try {
					// Every U is keyed by the password alone.
					hMac.init(pbeKey);
				} catch (InvalidKeyException e) {
					throw new JetsErrorException(
						"HmacSHA 초기화가 실패했습니다.");
				}
				//compute the next H compression: H(previous U)
				u = hMac.doFinal( u );
				//perform the xor operation
				for( int iXor = 0; iXor < hLen; iXor++ )
					t[iXor] ^= u[iXor];
			}
			//copy the bytes from t to dk
			System.arraycopy(t, 0, dk, (iBlock-1)*hLen, hLen);
		}
		// return a keyLength bytes of dk
		rawDK = new byte[keyLength];
		// copy the bytes from dk to rawDK
		System.arraycopy(dk, 0, rawDK, 0, keyLength);
		return rawDK;
	}
	
	/**
	 * Ceiling division: dkLen 32, hLen 20 gives (32 + 19) / 20 = 2.
	 */
	private int blockCount( int dkLen, int hLen )
	{
		return (dkLen + hLen - 1) / hLen;
	}
	
	/**
	 * Big-endian four-byte encoding, as INT(i) requires: 1 becomes 00 00 00 01, 258 becomes 00 00
	 * 01 02.
	 */
	private byte[] intToBytes( int i )
	{
		byte[] b = new byte[4];
		// most significant byte
		int signedByte = i >>> 24;
		b[0] = (byte)signedByte;
		// next less significant byte
		signedByte = i >>> 16;
		b[1] = (byte)signedByte;
		// next less significant byte
		signedByte = i >>> 8;
		b[2] = (byte)signedByte;
		// least significant byte
		b[3] = (byte)i;
		return b;
	}
}
