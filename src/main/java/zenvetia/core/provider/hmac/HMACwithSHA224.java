/*
 * Sets up the inherited HMAC with this provider's SHA-224 digest and a 28-byte MAC length. If the
 * lookup fails, the error is printed.
 */
package zenvetia.core.provider.hmac;

import zenvetia.core.javax.crypto.MessageDigest;
import zenvetia.core.provider.ZenveTia;

public class HMACwithSHA224 extends HMACwithAnyMD {
   public HMACwithSHA224() {
      try {
         this.md = MessageDigest.getInstance("SHA-224", ZenveTia.getProviderName());
         this.L = 28;
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
