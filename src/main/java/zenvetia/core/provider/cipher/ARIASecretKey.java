package zenvetia.core.provider.cipher;

/**
 * A ARIA key ("ARIA", RAW).
 */
public class ARIASecretKey extends RawSecretKey {
   public ARIASecretKey(byte[] key) {
      super("ARIA", key);
   }
}
