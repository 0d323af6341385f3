/*
 * Sets up the inherited HMAC with this provider's MD5 digest and a 16-byte MAC length. If the
 * lookup fails, the error is printed.
 */
package zenvetia.core.provider.hmac;

import zenvetia.core.javax.crypto.MessageDigest;
import zenvetia.core.provider.ZenveTia;

public final class HMACwithMD5 extends HMACwithAnyMD {
   public HMACwithMD5() {
      try {
         this.md = MessageDigest.getInstance("MD5", ZenveTia.getProviderName());
         this.L = 16;
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
