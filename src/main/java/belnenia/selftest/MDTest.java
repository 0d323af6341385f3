/*
 * Runs known-answer tests of SHA-1, SHA-256, SHA-384 and SHA-512 through the JeTS provider and
 * checks the results against the expected digests in MD_Vectors. perform calls KAT for each short
 * message and KATLong for one long message built from several chunks. Each of these feeds the same
 * data to a reused MessageDigest in several ways: one-shot, byte by byte, by range, by whole
 * array, into a caller's buffer, and after a reset. Each finalization must give the same bytes.
 * After a finalization, otherMethods checks the digest length, provider and algorithm name, and
 * perform replaces any exception with one generic failure.
 */
package belnenia.selftest;

import java.io.IOException;
import java.security.DigestException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.Arrays;

import belnenia.crypto.provider.JeTS;
import belnenia.pki.util.JetsUtil;
import belnenia.util.TestUtil;

public class MDTest {
	public static void perform ()
    {
		try
		{
/* SHA-1 MessageDigest 스펙 1 */    	
			
	    	
			KAT("SHA-1",MD_Vectors.SHA1_test_plain,MD_Vectors.SHA1_test_md);
	    	// The long-message digest is the last entry of each algorithm's digest table. If the
	    	// table were empty, bound-1 would be -1, the lookup would throw, and the catch below
	    	// would report that as a failure.
	    	int bound=MD_Vectors.SHA1_test_md.length;
	    	KATLong("SHA-1",MD_Vectors.SHA1_test_long_plain,MD_Vectors.SHA1_test_md[bound-1]);
        	

/* SHA-256 MessageDigest 스펙 1 */    	
			
	    	
			KAT("SHA-256",MD_Vectors.SHA256_test_plain,MD_Vectors.SHA256_test_md);
	    	bound=MD_Vectors.SHA256_test_md.length;
	    	KATLong("SHA-256",MD_Vectors.SHA256_test_long_plain,MD_Vectors.SHA256_test_md[bound-1]);

/* SHA-384 MessageDigest 스펙 1 */    	
			
	    	
			KAT("SHA-384",MD_Vectors.SHA384_test_plain,MD_Vectors.SHA384_test_md);
	    	bound=MD_Vectors.SHA384_test_md.length;
	    	KATLong("SHA-384",MD_Vectors.SHA384_test_long_plain,MD_Vectors.SHA384_test_md[bound-1]);
	    	
/* SHA-512 MessageDigest 스펙 1 */    	
			
	    	
			KAT("SHA-512",MD_Vectors.SHA512_test_plain,MD_Vectors.SHA512_test_md);
	    	bound=MD_Vectors.SHA512_test_md.length;
	    	KATLong("SHA-512",MD_Vectors.SHA512_test_long_plain,MD_Vectors.SHA512_test_md[bound-1]);
		}
		catch(Exception e)
    	{
			// The original exception, including the KAT failure text, is not chained, so only this
			// message reaches the caller.
			throw new RuntimeException("전원인가 시험 테스트 실패 : Hash 알고리즘 시험 ");    		
    	}
    }
	
	/**
	 * Checks each message in p_test_plain against md[i], so md must have at least as many entries
	 * as there are messages. A single MessageDigest is reused throughout, so each step relies on
	 * the previous digest() call leaving the engine empty, as the MessageDigest contract requires.
	 */
	private static void KAT(String aAlgorithm,String[] p_test_plain,byte[][] md) throws DigestException, CloneNotSupportedException, NoSuchAlgorithmException, NoSuchProviderException, IOException{
		
   		MessageDigest messageDigest;
   		// Naming the provider makes getInstance throw NoSuchProviderException when JeTS is not
   		// registered, rather than quietly using another implementation.
   		messageDigest = MessageDigest.getInstance(aAlgorithm,"JeTS");
   		int length=p_test_plain.length;
   		byte[] plain=null;
   		for(int i=0;i<length;i++)
   		{
   			plain=JetsUtil.toByteArray(p_test_plain[i]);


/* MessageDigest 스펙 1 */
   			if(!Arrays.equals(messageDigest.digest(plain), md[i]))
   			{
   				throw new RuntimeException("KAT 테스트 실패");
   			}
   			
   			// Runs between finalizations, so that the metadata checks also run on an engine that
   			// has just been reset.
   			otherMethods(aAlgorithm,messageDigest);
   			
/* MessageDigest 스펙 2 */
   			
   			for(int j=0;j<plain.length;j++)
   			{
   				// Feeding one byte at a time checks that the engine buffers across block
   				// boundaries exactly as it does for whole-array input.
   				messageDigest.update(plain[j]);
   			}
   			if(!Arrays.equals(messageDigest.digest(), md[i]))
   			{
   				throw new RuntimeException("KAT 테스트 실패"); 
   			}

   			otherMethods(aAlgorithm,messageDigest);
   			
/* MessageDigest 스펙 3 */
   			
   			messageDigest.update(plain,0,plain.length);
   			if(!Arrays.equals(messageDigest.digest(), md[i]))
   			{
   				throw new RuntimeException("KAT 테스트 실패");
   			}
   			
   			otherMethods(aAlgorithm,messageDigest);
   			
   			
   			// Keeps this result as digestOut, which is already exactly the digest length, for
   			// example 32 bytes for SHA-256, and the buffer form below needs that size.
   			messageDigest.update(plain);
   			byte[] digestOut=messageDigest.digest();
   			if(!Arrays.equals(digestOut, md[i]))
   			{
   				throw new RuntimeException("KAT 테스트 실패");
   			}
   			
   			messageDigest.update(plain);
   			// Overwrites digestOut in place. If len were shorter than getDigestLength(), this
   			// would throw DigestException, so the equality check below only passes if the provider
   			// rewrote every byte.
   			messageDigest.digest(digestOut, 0, digestOut.length);
   			if(!Arrays.equals(digestOut, md[i]))
   			{
   				throw new RuntimeException("KAT 테스트 실패");
   			}
   			
   			otherMethods(aAlgorithm,messageDigest);
   			
   			
   			// digest(plain) is an update followed by digest in one call, and it only matches md[i]
   			// if the earlier finalization emptied the state.
   			if(!Arrays.equals(messageDigest.digest(plain), md[i]))
   			{
   				throw new RuntimeException("KAT 테스트 실패");
   			}
   			
   			otherMethods(aAlgorithm,messageDigest);
   			
   			
   			messageDigest.update(plain);
   			// Discards the first update. Without this reset the digest would cover plain twice in
   			// a row and would not match md[i].
   			messageDigest.reset();
   			messageDigest.update(plain);
   			if(!Arrays.equals(messageDigest.digest(), md[i]))
   			{
   				throw new RuntimeException("KAT 테스트 실패");
   			}
   			
   			otherMethods(aAlgorithm,messageDigest);
   			
   		}
    }

	/**
	 * Treats all chunks in lp_test_plain as one continuous message, so every feeding pattern below
	 * must produce lmd whatever the chunk boundaries are. Each pattern re-converts the chunks and
	 * ends with a finalization, which leaves the engine empty for the next pattern.
	 */
	private static void KATLong(String aAlgorithm,String[] lp_test_plain,byte[] lmd) throws DigestException, CloneNotSupportedException, NoSuchAlgorithmException, NoSuchProviderException, IOException
    {
   		MessageDigest messageDigest;
   		messageDigest = MessageDigest.getInstance(aAlgorithm,"JeTS");
   		int length=0;
   		int testBound=lp_test_plain.length;
   		for(int i=0;i<testBound;i++)
   		{
   			byte[] plain=JetsUtil.toByteArray(lp_test_plain[i]);
			length=plain.length;

/* MessageDigest 스펙 1 */
   			for(int j=0;j<length;j++)
   			{
   				messageDigest.update(plain[j]);
   			}
   			
   		}
		if(!Arrays.equals(messageDigest.digest(), lmd))
		{
			throw new RuntimeException("KAT 테스트 실패");
		}
		
		otherMethods(aAlgorithm,messageDigest);
		
/* MessageDigest 스펙 2 */
		
   		for(int i=0;i<testBound;i++)
   		{

			byte[] plain=JetsUtil.toByteArray(lp_test_plain[i]);
			messageDigest.update(plain,0,plain.length);
   		}
		if(!Arrays.equals(messageDigest.digest(), lmd))
		{
			throw new RuntimeException("KAT 테스트 실패");
		}
		
		otherMethods(aAlgorithm,messageDigest);

/* MessageDigest 스펙 3 */
		
		for(int i=0;i<testBound;i++)
   		{
			byte[] plain=JetsUtil.toByteArray(lp_test_plain[i]);
			messageDigest.update(plain);
   		}
		
		// digestOut gets its size from this result, and the buffer-form finalization in the next
		// pattern reuses it.
		byte[] digestOut=messageDigest.digest();
		if(!Arrays.equals(digestOut, lmd))
		{
			throw new RuntimeException("KAT 테스트 실패");
		}
		
		otherMethods(aAlgorithm,messageDigest);
		
/* MessageDigest 스펙 4 */
		
		for(int i=0;i<testBound;i++)
   		{
			byte[] plain=JetsUtil.toByteArray(lp_test_plain[i]);
			messageDigest.update(plain);
   		}

		messageDigest.digest(digestOut, 0, digestOut.length);
		if(!Arrays.equals(digestOut, lmd))
		{
			throw new RuntimeException("KAT 테스트 실패");
		}
		
		otherMethods(aAlgorithm,messageDigest);

/* MessageDigest 스펙 5 */
		
		for(int i=0;i<testBound;i++)
   		{
			byte[] plain=JetsUtil.toByteArray(lp_test_plain[i]);
			messageDigest.update(plain);
   		}

		// Drops the full first pass, so the digest covers only the second pass over the chunks.
		messageDigest.reset();
		
		for(int i=0;i<testBound;i++)
   		{
			byte[] plain=JetsUtil.toByteArray(lp_test_plain[i]);
			messageDigest.update(plain);
   		}

		if(!Arrays.equals(messageDigest.digest(), lmd))
		{
			throw new RuntimeException("KAT 테스트 실패");
		}
		
		otherMethods(aAlgorithm,messageDigest);
    }

	/**
	 * Expects the standard output sizes in bytes: 20 for SHA-1, 32 for SHA-256, 48 for SHA-384 and
	 * 64 for SHA-512. An algorithm name not listed here skips the length check, but the provider
	 * and name checks still run.
	 */
	private static void otherMethods(String aAlgorithm,MessageDigest messageDigest) throws CloneNotSupportedException{
		if(aAlgorithm.equals("SHA-1"))
			TestUtil.assertEquals(messageDigest.getDigestLength(), 20);
		
		if(aAlgorithm.equals("SHA-256"))
			TestUtil.assertEquals(messageDigest.getDigestLength(), 32);
		
		if(aAlgorithm.equals("SHA-384"))
			TestUtil.assertEquals(messageDigest.getDigestLength(), 48);
		
		if(aAlgorithm.equals("SHA-512"))
			TestUtil.assertEquals(messageDigest.getDigestLength(), 64);
		
		if(aAlgorithm == "HAS160")
			TestUtil.assertEquals(messageDigest.getDigestLength(), 20);
		
		TestUtil.assertEquals(messageDigest.getProvider(), new JeTS());
		// getAlgorithm returns the name given to getInstance, so this needs the exact string that
		// KAT or KATLong was called with.
		TestUtil.assertEquals(messageDigest.getAlgorithm(), aAlgorithm);
	}
}
