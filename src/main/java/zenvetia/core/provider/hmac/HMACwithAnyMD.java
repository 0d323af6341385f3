package zenvetia.core.provider.hmac;

/**
 * HMAC over a digest with a 64-byte block (MD5, SHA-1, SHA-224, SHA-256, HAS160). Subclasses set
 * md and L.
 */
public abstract class HMACwithAnyMD extends HMACwithAnyCore {
   protected HMACwithAnyMD() {
      this.blockLen = 64;
   }
}
