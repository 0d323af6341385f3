/*
 * Known-answer self-test of the JeTS HMAC implementations for SHA1, SHA256, SHA384 and SHA512,
 * using the vectors in Hmac_Vectors. For each algorithm the same key and input are fed in four
 * ways. After every result, the MAC length, the provider and the algorithm name are checked as
 * well.
 */
package belnenia.selftest;

import java.io.IOException;
import java.security.DigestException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;

import belnenia.crypto.provider.JeTS;
import belnenia.crypto.provider.key.RawSecretKey;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.util.JetsUtil;
import belnenia.pki.x509.X509ExtensionException;
import belnenia.util.TestUtil;

public class HmacTest {

    public static void testMain()
			throws X509ExtensionException, CertificateException,
					IOException, ASN1Exception, NoSuchPaddingException, NoSuchProviderException, NoSuchAlgorithmException {
		perform();
    }   

    public static void perform() {
		
		try {
	        KAT("HMAC/SHA1",Hmac_Vectors.hmac_sha_test_key,Hmac_Vectors.hmac_sha_test_input,Hmac_Vectors.hmac_sha1_test_output);
	        KAT("HMAC/SHA256",Hmac_Vectors.hmac_sha_test_key,Hmac_Vectors.hmac_sha_test_input,Hmac_Vectors.hmac_sha256_test_output);
	        KAT("HMAC/SHA384",Hmac_Vectors.hmac_sha_test_key,Hmac_Vectors.hmac_sha_test_input,Hmac_Vectors.hmac_sha384_test_output);
	        KAT("HMAC/SHA512",Hmac_Vectors.hmac_sha_test_key,Hmac_Vectors.hmac_sha_test_input,Hmac_Vectors.hmac_sha512_test_output);
		
		} catch (Exception e)	{
			throw new RuntimeException("전원인가 시험 테스트 실패 : HMac 알고리즘 시험 ");
		}
    }

    private static void KAT(String algr, String key, String input, byte[] output) throws DigestException, CloneNotSupportedException, NoSuchAlgorithmException, NoSuchProviderException, IOException, InvalidKeyException {

		Mac m=Mac.getInstance(algr, "JeTS");
		// Each pass starts by initialising with the key, so each one begins from the same state.
		// The passes are a one-shot doFinal, byte-by-byte updates, a whole-array update, and an
		// update with offset and length.
		m.init(new RawSecretKey(JetsUtil.toByteArray(key),"RAW"));

		byte[] in = JetsUtil.toByteArray(input);		
		byte[] mout = m.doFinal(in);
		if (!Arrays.equals(mout, output)) throw new RuntimeException("KAT 테스트 실패");
		otherMethods(algr, m);
		
		m.init(new RawSecretKey(JetsUtil.toByteArray(key),"RAW"));
		for (int i=0; i<in.length; i++) {
			m.update(in[i]);
		}
		mout = m.doFinal();

		if (!Arrays.equals(mout, output)) throw new RuntimeException("KAT 테스트 실패");
		otherMethods(algr, m);
		
		m.init(new RawSecretKey(JetsUtil.toByteArray(key),"RAW"));
		m.update(in);
		mout = m.doFinal();

		if (!Arrays.equals(mout, output)) throw new RuntimeException("KAT 테스트 실패");
		otherMethods(algr, m);

		m.init(new RawSecretKey(JetsUtil.toByteArray(key),"RAW"));
		m.update(in, 0, in.length);
		mout = m.doFinal();

		if (!Arrays.equals(mout, output)) throw new RuntimeException("KAT 테스트 실패");
		otherMethods(algr, m);

    }
    
    private static void otherMethods(String algr, Mac m) throws CloneNotSupportedException {
	    String[] tmp;
	    
	    // The digest name is the part after the slash, so HMAC/SHA256 must report a 32-byte MAC. A
	    // name without a slash throws an index exception here.
	    tmp = algr.split("/");

	    if (tmp[1].equals("SHA1")) TestUtil.assertEquals(m.getMacLength() , 20);
	    if (tmp[1].equals("SHA256")) TestUtil.assertEquals(m.getMacLength(), 32);
	    if (tmp[1].equals("SHA384")) TestUtil.assertEquals(m.getMacLength(), 48);
	    if (tmp[1].equals("SHA512")) TestUtil.assertEquals(m.getMacLength(), 64);
	    // The provider must equal a new JeTS instance, and the algorithm name must equal the
	    // requested string exactly.
	    TestUtil.assertEquals(m.getProvider(),new JeTS());
	    TestUtil.assertEquals(m.getAlgorithm(), algr);
	    
	}
}
