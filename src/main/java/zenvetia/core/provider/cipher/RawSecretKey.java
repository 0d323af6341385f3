/*
 * Holds raw secret key bytes with an algorithm name. The array is cloned on construction and on
 * every getEncoded call, so callers never hold the internal buffer. doFinal zeroes that buffer in
 * place.
 */
package zenvetia.core.provider.cipher;

import zenvetia.core.javax.crypto.SecretKey;

public class RawSecretKey implements SecretKey {
   private final byte[] keyBytes;
   private final String algorithm;

   public RawSecretKey(String algorithm, byte[] bs) {
      this.algorithm = algorithm;
      this.keyBytes = bs.clone();
   }

   @Override
   public String getAlgorithm() {
      return this.algorithm;
   }

   @Override
   public String getFormat() {
      return "RAW";
   }

   @Override
   public byte[] getEncoded() {
      return this.keyBytes.clone();
   }

   // Wipes the key material.
   @Override
   public void doFinal() {
      int length = this.keyBytes.length;

      for(int i = 0; i < length; ++i) {
         this.keyBytes[i] = 0;
      }

   }
}
