/*
 * Sets up the inherited HMAC with this provider's SHA-1 digest and a 20-byte MAC length. If the
 * lookup fails, the error is printed.
 */
package zenvetia.core.provider.hmac;

import zenvetia.core.javax.crypto.MessageDigest;
import zenvetia.core.provider.ZenveTia;

public final class HMACwithSHA1 extends HMACwithAnyMD {
   public HMACwithSHA1() {
      try {
         this.md = MessageDigest.getInstance("SHA-1", ZenveTia.getProviderName());
         this.L = 20;
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
