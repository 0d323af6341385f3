package zenvetia.core.provider.cipher;

/**
 * A SEED key ("SEED", RAW).
 */
public class SEEDSecretKey extends RawSecretKey {
   public SEEDSecretKey(byte[] key) {
      super("SEED", key);
   }
}
