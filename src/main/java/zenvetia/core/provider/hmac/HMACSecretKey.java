package zenvetia.core.provider.hmac;

import zenvetia.core.provider.cipher.RawSecretKey;

/**
 * An HMAC key ("HMAC", RAW).
 */
public class HMACSecretKey extends RawSecretKey {
   public HMACSecretKey(byte[] key) {
      super("HMAC", key);
   }
}
