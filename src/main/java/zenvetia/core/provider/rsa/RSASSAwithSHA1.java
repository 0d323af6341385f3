/*
 * Configures the PSS signature base for SHA-1, with a digest from this provider and a matching
 * encoder. The salt length equals the 20-byte digest size, and setup exceptions are printed.
 */
package zenvetia.core.provider.rsa;

import zenvetia.core.javax.crypto.MessageDigest;
import zenvetia.core.provider.ZenveTia;
import zenvetia.core.provider.rsa.sig.EMSA_PSS;
import zenvetia.core.provider.rsa.sig.RSAPSSSignature;

public class RSASSAwithSHA1 extends RSAPSSSignature {
	public RSASSAwithSHA1() {
		mdOid = "1.3.14.3.2.26";
		
		try {
			schemeName = "rsa-pss";
			md = MessageDigest.getInstance("SHA1", ZenveTia.getProviderName());
			pss = EMSA_PSS.getInstance("SHA1");
			sLen = 20;	// SHA-1 사용시 sLen은 20으로...
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
}
