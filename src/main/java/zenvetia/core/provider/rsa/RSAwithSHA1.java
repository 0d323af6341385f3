/*
 * Signs with SHA-1, wrapping the digest in a DigestInfo under the SHA-1 OID. Setup failures are
 * printed.
 */
package zenvetia.core.provider.rsa;

import zenvetia.core.javax.crypto.MessageDigest;
import zenvetia.core.provider.ZenveTia;

public class RSAwithSHA1 extends RSAwithAnyMD {
	public RSAwithSHA1() {
		mdOid = "1.3.14.3.2.26";
		
		try {
			md = MessageDigest.getInstance("SHA1", ZenveTia.getProviderName());
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
}
