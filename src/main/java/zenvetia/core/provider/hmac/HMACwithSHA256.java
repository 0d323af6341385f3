/*
 * Sets up the inherited HMAC with this provider's SHA-256 digest and a 32-byte MAC length. If the
 * lookup fails, the error is printed.
 */
package zenvetia.core.provider.hmac;

import zenvetia.core.javax.crypto.MessageDigest;
import zenvetia.core.provider.ZenveTia;

public class HMACwithSHA256 extends HMACwithAnyMD {
   public HMACwithSHA256() {
      try {
         this.md = MessageDigest.getInstance("SHA-256", ZenveTia.getProviderName());
         this.L = 32;
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
