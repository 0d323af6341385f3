/*
 * Runs known-answer tests for RSA through the JeTS provider, covering SHA1WithRSA signatures and
 * PKCS#1-padded encryption with the vectors in RSA_Vectors. Both tests build public and private
 * keys from hex modulus and private-exponent strings and a raw public exponent, using a JeTS
 * KeyFactory. PKCS#1 v1.5 signatures are deterministic, so they are compared byte for byte.
 * Encryption padding is random, so a FixedSecureRandom seeded from each vector makes the
 * ciphertext reproducible. perform replaces any exception with one generic failure.
 */
package belnenia.selftest;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import belnenia.crypto.provider.JeTS;
import belnenia.pki.util.JetsUtil;
import belnenia.util.TestUtil;

public class RSATest {

	/**
	 * KATCipher declares its own local seeded rand, which hides this field inside that method.
	 */
	static SecureRandom rand = new SecureRandom();
	public static void testMain() throws Exception {
		perform ();
	}

	public static void perform ()
    {
		try
		{

	    	

/* PCKS1 SigningSchemeNoRandom Padding Test*/
			
	    				
			KAT("SHA1WithRSA",RSA_Vectors.pkcs1v15_n,RSA_Vectors.pkcs1v15_e,RSA_Vectors.pkcs1v15_d,RSA_Vectors.pkcs1v15_m,RSA_Vectors.pkcs1v15_sig);

/* PKCS1 Encryption Padding Test*/
			
			
			KATCipher("RSA/2/PKCS1Padding",RSA_Vectors.pkcs1v15_Enc_n,RSA_Vectors.pkcs1v15_Enc_e,RSA_Vectors.pkcs1v15_Enc_d,RSA_Vectors.pkcs1v15_Enc_seed,RSA_Vectors.pkcs1v15_Enc_m,RSA_Vectors.pkcs1v15_Enc_encrypt);


		}
		catch(Exception e)
    	{
			throw new RuntimeException("전원인가 시험 테스트 실패 : RSA 알고리즘 시험 ");    		
    	}
    }
	
	/**
	 * Builds a fresh Signature and key pair for each vector i, pairing modulus[i] and
	 * priv_exponent[i] with message[i] and signature[i]. The public exponent is shared by all
	 * vectors and read by BigInteger(byte[]) as signed big-endian, so for example bytes 01 00 01
	 * give 65537. The modulus and private exponent go through JetsUtil.toString and are then
	 * parsed in base 16.
	 */
	private static void KAT(String aAlgorithm,byte[][] modulus,byte[] pub_exponent,byte[][] priv_exponent,byte[][] message,byte[][] signature) throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, SignatureException, IOException{
		
		int length=message.length;

		for(int i=0;i<length;i++)
		{
			
			Signature signer=Signature.getInstance(aAlgorithm,"JeTS");
			String modulus_string=JetsUtil.toString(modulus[i]);
			String priv_string=JetsUtil.toString(priv_exponent[i]);
			RSAPublicKeySpec public_key_spec=new RSAPublicKeySpec(new BigInteger(modulus_string,16),new BigInteger(pub_exponent));
			RSAPrivateKeySpec private_key_spec=new RSAPrivateKeySpec(new BigInteger(modulus_string,16),new BigInteger(priv_string,16));
			KeyFactory keyFactory=KeyFactory.getInstance("RSA","JeTS");
			RSAPublicKey publickey=(RSAPublicKey)keyFactory.generatePublic(public_key_spec);
			RSAPrivateKey privatekey=(RSAPrivateKey)keyFactory.generatePrivate(private_key_spec);
			
			signer.initSign(privatekey);
			signer.update(message[i]);
			
			byte[] sign=signer.sign();
			// The padding contains no random bytes, so the same key and message must reproduce the
			// stored signature exactly.
			if(!Arrays.equals(sign, signature[i]))
			{
				throw new RuntimeException("KAT 테스트 실패");
			}
			
			// initVerify clears the signing state, which is why the message is fed again before
			// verify.
			signer.initVerify(publickey);
			signer.update(message[i]);
			if(!signer.verify(sign))
			{
				throw new RuntimeException("KAT 테스트 실패");
			}

		}

    }
	
	/**
	 * Encrypts cipherData[i] with a public key and compares the result to encrypt[i], then
	 * decrypts it with the matching private key and compares it to the original. seeds, cipherData
	 * and encrypt must be index-aligned. The arrays modulus and priv_exponent need at least two
	 * entries.
	 */
	private static void KATCipher(String aTransformation, byte[][] modulus, byte[] pub_exponent,
			byte[][] priv_exponent, String[] seeds, byte[][] cipherData, byte[][] encrypt)
					throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException,
					NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException,
					SignatureException, IOException, NoSuchPaddingException {
		int length = cipherData.length;

		for (int i = 0; i < length; i++) {
			// A new seeded source is created for each vector, so the padding bytes match that
			// vector's recorded ciphertext whatever earlier vectors used.
			FixedSecureRandom rand = new FixedSecureRandom(JetsUtil.toByteArray(seeds[i]));
			String modulus_string = null;
			String priv_string = null;

			// Vector index 3 uses the second key pair. Every other index, for example 0, 1, 2 or
			// 4, uses the first.
			if (i == 3) {
				modulus_string = JetsUtil.toString(modulus[1]);
				priv_string = JetsUtil.toString(priv_exponent[1]);
			} else {
				modulus_string = JetsUtil.toString(modulus[0]);
				priv_string = JetsUtil.toString(priv_exponent[0]);
			}
			RSAPublicKeySpec public_key_spec = new RSAPublicKeySpec(new BigInteger(modulus_string, 16),
					new BigInteger(pub_exponent));
			RSAPrivateKeySpec private_key_spec = new RSAPrivateKeySpec(new BigInteger(modulus_string, 16),
					new BigInteger(priv_string, 16));
			KeyFactory keyFactory = KeyFactory.getInstance("RSA", "JeTS");
			RSAPublicKey publickey = (RSAPublicKey) keyFactory.generatePublic(public_key_spec);
			RSAPrivateKey privatekey = (RSAPrivateKey) keyFactory.generatePrivate(private_key_spec);

			Cipher c = Cipher.getInstance(aTransformation, "JeTS");
			c.init(Cipher.ENCRYPT_MODE, publickey, rand);
			byte[] cipher = c.doFinal(cipherData[i]);
			if (!Arrays.equals(cipher, encrypt[i]))
				throw new RuntimeException("KAT 테스트 실패");

			// Decryption is done on a separate instance with no random source, because removing
			// the padding needs no random input.
			Cipher c2 = Cipher.getInstance(aTransformation, "JeTS");
			c2.init(Cipher.DECRYPT_MODE, privatekey);
			cipher = c2.doFinal(cipher);
			if (!Arrays.equals(cipher, cipherData[i]))
				throw new RuntimeException("KAT 테스트 실패");

		}

	}
	
	/**
	 * Checks that a Signature reports the algorithm name it was requested with and that its
	 * provider compares equal to a new JeTS instance.
	 */
	private static void otherMethods(Signature signer,String algorithm){

		TestUtil.assertEquals(signer.getAlgorithm(), algorithm);
		TestUtil.assertEquals(signer.getProvider(), new JeTS());
	}

}
