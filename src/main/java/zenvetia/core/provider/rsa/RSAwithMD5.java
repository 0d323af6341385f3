/*
 * Signs with MD5, wrapping the digest in a DigestInfo under the MD5 OID. Setup failures are
 * printed.
 */
package zenvetia.core.provider.rsa;

import zenvetia.core.javax.crypto.MessageDigest;
import zenvetia.core.provider.ZenveTia;

public class RSAwithMD5 extends RSAwithAnyMD {
	public RSAwithMD5() {
		mdOid = "1.2.840.113549.2.5";
		
		try {
			md = MessageDigest.getInstance("MD5", ZenveTia.getProviderName());
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
}
