/*
 * Configures RSASignature with the has160 algorithm identifier and a HAS160 digest object.
 */
package belnenia.crypto.provider.rsa;

import belnenia.crypto.provider.md.HAS160;
import belnenia.pki.asn1.AlgorithmID;

public class HAS160withRSA extends RSASignature{
	public HAS160withRSA() {
		super( AlgorithmID.has160 );
		
		hash = new HAS160();
	}
}
