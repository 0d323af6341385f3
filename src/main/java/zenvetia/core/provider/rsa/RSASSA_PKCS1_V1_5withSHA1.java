/*
 * Configures the PKCS#1 v1.5 signature base for SHA-1: the SHA-1 OID, the scheme name, a digest
 * from this provider and a matching encoder. Setup exceptions are printed and leave those fields
 * null.
 */
package zenvetia.core.provider.rsa;

import zenvetia.core.javax.crypto.MessageDigest;
import zenvetia.core.provider.ZenveTia;
import zenvetia.core.provider.rsa.sig.EMSA_PKCS1_V1_5;
import zenvetia.core.provider.rsa.sig.RSAPKCS1V1_5Signature;

public class RSASSA_PKCS1_V1_5withSHA1 extends RSAPKCS1V1_5Signature {
	public RSASSA_PKCS1_V1_5withSHA1() {
		mdOid = "1.3.14.3.2.26";
		
		try {
			schemeName = "rsa-pkcs1-v1.5";
			md = MessageDigest.getInstance("SHA1", ZenveTia.getProviderName());
			pkcs1 = EMSA_PKCS1_V1_5.getInstance("SHA1");
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
}
