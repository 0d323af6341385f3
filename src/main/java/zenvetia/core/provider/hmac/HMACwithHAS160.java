/*
 * Sets up the inherited HMAC with this provider's HAS160 digest and a 20-byte MAC length. If the
 * lookup fails, the error is printed.
 */
package zenvetia.core.provider.hmac;

import zenvetia.core.javax.crypto.MessageDigest;
import zenvetia.core.provider.ZenveTia;

public final class HMACwithHAS160 extends HMACwithAnyMD {
   public HMACwithHAS160() {
      try {
         this.md = MessageDigest.getInstance("HAS160", ZenveTia.getProviderName());
         this.L = 20;
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
