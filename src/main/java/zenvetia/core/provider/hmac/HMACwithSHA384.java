/*
 * Uses HMACwithAnyCore with this provider's SHA-384 digest and a 48-byte MAC. It keeps the
 * inherited 128-byte block length, which is SHA-384's block size.
 */
package zenvetia.core.provider.hmac;

import zenvetia.core.javax.crypto.MessageDigest;
import zenvetia.core.provider.ZenveTia;

public class HMACwithSHA384 extends HMACwithAnyCore {
   public HMACwithSHA384() {
      try {
         this.md = MessageDigest.getInstance("SHA-384", ZenveTia.getProviderName());
         this.L = 48;
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
