/*
 * Signs with HAS160. The empty OID makes the base class sign the bare digest with no DigestInfo
 * wrapper.
 */
package zenvetia.core.provider.rsa;

import zenvetia.core.javax.crypto.MessageDigest;
import zenvetia.core.provider.ZenveTia;

public class RSAwithHAS160 extends RSAwithAnyMD {
	public RSAwithHAS160() {
		mdOid = "";
		
		try {
			md = MessageDigest.getInstance("HAS160", ZenveTia.getProviderName());
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
}
