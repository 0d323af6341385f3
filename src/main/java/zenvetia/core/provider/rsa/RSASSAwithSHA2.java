/*
 * Configures the PSS signature base for SHA-256, with a digest from this provider and a matching
 * encoder. The salt length equals the 32-byte digest size, and setup exceptions are printed.
 */
package zenvetia.core.provider.rsa;

import zenvetia.core.javax.crypto.MessageDigest;
import zenvetia.core.provider.ZenveTia;
import zenvetia.core.provider.rsa.sig.EMSA_PSS;
import zenvetia.core.provider.rsa.sig.RSAPSSSignature;

public class RSASSAwithSHA2 extends RSAPSSSignature {
	public RSASSAwithSHA2() {
		mdOid = "2.16.840.1.101.3.4.2.1";
		
		try {
			schemeName = "rsa-pss";
			md = MessageDigest.getInstance("SHA-256", ZenveTia.getProviderName());
			pss = EMSA_PSS.getInstance("SHA-256");
			sLen = 32;	// SHA-256 사용시 sLen은 32으로...
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
}
