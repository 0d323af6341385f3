/*
 * Runs a known-answer self-test of the SEED and ARIA block ciphers supplied by the JeTS provider.
 * perform feeds fixed vectors from Symm_Vectors, one algorithm, mode and key at a time, into KAT.
 * KAT encrypts the plaintext, checks the ciphertext, then decrypts it back. After each of those
 * steps it calls otherMethods to check what the Cipher reports about its algorithm, IV, block
 * size, output sizes, parameters and provider. Any exception thrown along the way stops the run,
 * and perform rethrows it as one RuntimeException.
 */
package belnenia.selftest;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;

import belnenia.crypto.provider.JeTS;
import belnenia.crypto.provider.key.RawSecretKey;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.util.JetsUtil;
import belnenia.pki.x509.X509ExtensionException;
import belnenia.util.TestUtil;

public class SymmTest {

    /**
     * Block length in bytes that otherMethods expects getBlockSize to return for every SEED and
     * ARIA transform tested here.
     */
    private static final int BlockSize = 16;
    static SecureRandom rand = new SecureRandom();

    public static void perform()
    {			

        try {
            // The vectors run in this order, and the first failure skips all later ones. SEED IVs
            // pass through JetsUtil.toByteArray, while ARIA IVs are handed over as byte arrays
            // unchanged.
            KAT("SEED/CBC/NoPadding",
                Symm_Vectors.seed_kat_KCMV_key,
                    JetsUtil.toByteArray(Symm_Vectors.seed_kat_KCMV_iv),
                Symm_Vectors.seed_kat_KCMV_plain,
                Symm_Vectors.seed_kat_KCMV_cipher);
            // ECB entries still pass an IV, but KAT ignores it on the ECB path.
            KAT("SEED/ECB/NoPadding",
                Symm_Vectors.seed_kat_key,
                JetsUtil.toByteArray(Symm_Vectors.seed_kat_iv),
                Symm_Vectors.seed_kat_plain,
                Symm_Vectors.seed_kat_cipher_ECB);
            KAT("SEED/CBC/NoPadding",
                Symm_Vectors.seed_kat_key,
                JetsUtil.toByteArray(Symm_Vectors.seed_kat_iv),
                Symm_Vectors.seed_kat_plain,
                Symm_Vectors.seed_kat_cipher_CBC);
            KAT("SEED/OFB/NoPadding",
                Symm_Vectors.seed_kat_key,
                JetsUtil.toByteArray(Symm_Vectors.seed_kat_iv),
                Symm_Vectors.seed_kat_plain,
                Symm_Vectors.seed_kat_cipher_OFB);
            KAT("SEED/CFB/NoPadding",
                Symm_Vectors.seed_kat_key,
                JetsUtil.toByteArray(Symm_Vectors.seed_kat_iv),
                Symm_Vectors.seed_kat_plain,
                Symm_Vectors.seed_kat_cipher_CFB);

            KAT("Aria/CBC/NoPadding",
                Symm_Vectors.aria_test_KCMV_key,
                Symm_Vectors.aria_test_KCMV_iv,
                Symm_Vectors.aria_test_KCMV_plain,
                Symm_Vectors.aria_test_KCMV_cipher);
            KAT("Aria/OFB/NoPadding",
                Symm_Vectors.aria_test_key_128,
                Symm_Vectors.aria_test_iv,
                Symm_Vectors.aria_test_plain,
                Symm_Vectors.aria128_test_cipher_OFB);
            KAT("Aria/CFB/NoPadding",
                Symm_Vectors.aria_test_key_128,
                Symm_Vectors.aria_test_iv,
                Symm_Vectors.aria_test_plain,
                Symm_Vectors.aria128_test_cipher_CFB);
            KAT("Aria/CBC/NoPadding",
                Symm_Vectors.aria_test_key_128,
                Symm_Vectors.aria_test_iv,
                Symm_Vectors.aria_test_plain,
                Symm_Vectors.aria128_test_cipher_CBC);
            KAT("Aria/ECB/NoPadding",
                Symm_Vectors.aria_test_key_128,
                Symm_Vectors.aria_test_iv,
                Symm_Vectors.aria_test_plain,
                Symm_Vectors.aria128_test_cipher_ECB);
            KAT("Aria/OFB/NoPadding",
                Symm_Vectors.aria_test_key_192,
                Symm_Vectors.aria_test_iv,
                Symm_Vectors.aria_test_plain,
                Symm_Vectors.aria192_test_cipher_OFB);
            KAT("Aria/CFB/NoPadding",
                Symm_Vectors.aria_test_key_192,
                Symm_Vectors.aria_test_iv,
                Symm_Vectors.aria_test_plain,
                Symm_Vectors.aria192_test_cipher_CFB);
            KAT("Aria/CBC/NoPadding",
                Symm_Vectors.aria_test_key_192,
                Symm_Vectors.aria_test_iv,
                Symm_Vectors.aria_test_plain,
                Symm_Vectors.aria192_test_cipher_CBC);
            KAT("Aria/ECB/NoPadding",
                Symm_Vectors.aria_test_key_192,
                Symm_Vectors.aria_test_iv,
                Symm_Vectors.aria_test_plain,
                Symm_Vectors.aria192_test_cipher_ECB);
            KAT("Aria/OFB/NoPadding",
                Symm_Vectors.aria_test_key_256,
                Symm_Vectors.aria_test_iv,
                Symm_Vectors.aria_test_plain,
                Symm_Vectors.aria256_test_cipher_OFB);
            KAT("Aria/CFB/NoPadding",
                Symm_Vectors.aria_test_key_256,
                Symm_Vectors.aria_test_iv,
                Symm_Vectors.aria_test_plain,
                Symm_Vectors.aria256_test_cipher_CFB);
            KAT("Aria/CBC/NoPadding",
                Symm_Vectors.aria_test_key_256,
                Symm_Vectors.aria_test_iv,
                Symm_Vectors.aria_test_plain,
                Symm_Vectors.aria256_test_cipher_CBC);
            KAT("Aria/ECB/NoPadding",
                Symm_Vectors.aria_test_key_256,
                Symm_Vectors.aria_test_iv,
                Symm_Vectors.aria_test_plain,
                Symm_Vectors.aria256_test_cipher_ECB);
			
        } catch(Exception e) {
            // Every exception from the vectors above ends up here and is replaced by one fixed
            // message. That includes the RuntimeException KAT throws on a mismatch.
            throw new RuntimeException(
                "전원인가 시험 테스트 실패 : 대칭키(SEED, ARIA) 알고리즘 시험 ");
        }			
    }  
	
    /**
     * chiper is the expected ciphertext for plain under key and iv. Since every transform uses
     * NoPadding, ECB and CBC vectors must be whole 16-byte blocks.
     */
    private static void KAT(String algorithm, byte[] key, byte[] iv,
            byte[] plain,byte[] chiper)
            throws 	InvalidKeyException, BadPaddingException, 
            IllegalBlockSizeException, IllegalStateException, ShortBufferException,
            InvalidAlgorithmParameterException, IOException, NoSuchAlgorithmException,
            NoSuchProviderException, InterruptedException, InvalidKeySpecException,
                NoSuchPaddingException, X509ExtensionException, CertificateException,
                ASN1Exception, InvalidParameterSpecException {
		
        // Picks out the mode from a fixed offset, which works only because both cipher names are
        // four letters. For example, "Aria/ECB/NoPadding".substring(5,8) gives "ECB", as does the
        // same slice of "SEED/ECB/NoPadding".
        if(algorithm.substring(5,8).equalsIgnoreCase("ECB")) {
			//ECB Mode
            Cipher cipher = Cipher.getInstance(algorithm,"JeTS");
            RawSecretKey key2= new RawSecretKey(key,"RAW");
            // ECB takes no IV, so the cipher is initialised with the key alone.
            cipher.init(Cipher.ENCRYPT_MODE, key2);
            byte[] ct=cipher.doFinal(plain); //encryption
            if(!Arrays.equals(ct,chiper))
                throw new RuntimeException("KAT 테스트 실패"); 
            // Passes a null IV, since an ECB cipher is expected to report none from getIV.
            otherMethods (cipher,algorithm, null,null );
            // Re-initialising switches the same Cipher object to decryption. The input is the
            // computed ct, which at this point equals the expected ciphertext.
            cipher.init(Cipher.DECRYPT_MODE, key2);
            if(!Arrays.equals(cipher.doFinal(ct),plain))
                throw new RuntimeException("KAT 테스트 실패");
            otherMethods (cipher,algorithm, null,null );
			
        } else {
            Cipher cipher = Cipher.getInstance(algorithm,"JeTS");
            RawSecretKey key2= new RawSecretKey(key,"RAW");
            IvParameterSpec ivspec = new IvParameterSpec(iv);
            // The same IvParameterSpec is reused for the decryption below, so both directions
            // share the vector's IV.
            cipher.init(Cipher.ENCRYPT_MODE, key2, ivspec);
            byte[] ct=cipher.doFinal(plain);
				
            if(!Arrays.equals(ct,chiper))
                throw new RuntimeException("KAT 테스트 실패");
            // The IV given here should come back from getIV even after doFinal has completed.
            otherMethods (cipher,algorithm, null,iv);
            cipher.init(Cipher.DECRYPT_MODE, key2, ivspec);
			
            if(!Arrays.equals(cipher.doFinal(ct),plain))
				throw new RuntimeException("KAT 테스트 실패");
            otherMethods (cipher,algorithm, null,iv);
        }
    }
	
    /**
     * Checks the state the Cipher reports right after a doFinal. params is the IvParameterSpec the
     * caller expects getParameters to yield, and iv is the expected getIV result. Both calls in
     * KAT pass null for params.
     */
    private static void otherMethods(Cipher cipher,
            String algo, AlgorithmParameterSpec params, byte[] iv) 
    throws InvalidParameterSpecException {
        //other methods test 
        TestUtil.assertEquals(cipher.getAlgorithm(),algo);		 
        TestUtil.assertNull(cipher.getExemptionMechanism());
        // Expects null for ECB and the vector's IV bytes for the other modes.
        TestUtil.assertEquals(cipher.getIV(),iv);
        TestUtil.assertEquals(cipher.getBlockSize(),BlockSize);
		 
        // With no input left over from the last doFinal, an empty input needs no output.
        TestUtil.assertEquals(cipher.getOutputSize(0),0);
        // Covers input lengths 1 to 464 (29 blocks of 16).
        for(int i=1;i<30;i++)
        {
            for(int j=1;j<cipher.getBlockSize()+1;j++)
            { 
                // Expects each length to round up to the next whole block. With a block size of
                // 16, lengths 1 to 16 give 16 and length 17 gives 32. The assertion applies to
                // every mode tested, including OFB and CFB.
                TestUtil.assertEquals(cipher.getOutputSize((i-1)*cipher.getBlockSize()+j), cipher.getBlockSize()*i);
            }
        }
		 
        // When the cipher exposes parameters, their IvParameterSpec form is compared with params.
        // Otherwise the null assertion simply restates the branch condition.
        if(cipher.getParameters()!=null)
        {
            AlgorithmParameterSpec ttt=cipher.getParameters().getParameterSpec(IvParameterSpec.class);
            TestUtil.assertEquals(ttt,params); 
        } else {
            TestUtil.assertNull(cipher.getParameters());
        }
        // The reported provider is compared, through TestUtil.assertEquals, with a freshly created
        // JeTS instance.
        TestUtil.assertEquals(cipher.getProvider(),new JeTS());
    }
	 
}
