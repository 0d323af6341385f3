/*
 * Configures RSASignature with the md5 algorithm identifier and an MD5 digest object.
 */
package belnenia.crypto.provider.rsa;

import belnenia.crypto.provider.md.MD5;
import belnenia.pki.asn1.AlgorithmID;

public class MD5withRSA extends RSASignature {
	public MD5withRSA() {
		super( AlgorithmID.md5 );
		hash = new MD5();
	}
}
