/*
 * Uses HMACwithAnyCore with this provider's SHA-512 digest and a 64-byte MAC. It keeps the
 * inherited 128-byte block length, which is SHA-512's block size.
 */
package zenvetia.core.provider.hmac;

import zenvetia.core.javax.crypto.MessageDigest;
import zenvetia.core.provider.ZenveTia;

public class HMACwithSHA512 extends HMACwithAnyCore {
   public HMACwithSHA512() {
      try {
         this.md = MessageDigest.getInstance("SHA-512", ZenveTia.getProviderName());
         this.L = 64;
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
