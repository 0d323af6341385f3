/*
 * Generates random HMAC keys. It fills keyLength/8 bytes from the SecureRandom and wraps them in
 * an HMACSecretKey. keyLength is 128 bits unless engineInit(int, SecureRandom) sets it, and
 * parameter specs are refused.
 */
package zenvetia.core.provider.hmac;

import java.security.InvalidAlgorithmParameterException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import zenvetia.core.javax.crypto.KeyGeneratorSpi;
import zenvetia.core.javax.crypto.SecretKey;

public class HMACKeyGenerator extends KeyGeneratorSpi {
   private int keyLength = 128;
   private SecureRandom random = new SecureRandom();

   @Override
   protected void engineInit(SecureRandom random) {
      this.random = random;
   }

   @Override
   protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) throws InvalidAlgorithmParameterException {
      throw new InvalidAlgorithmParameterException("No AlgorithmParameterSpec supported.");
   }

   @Override
   protected void engineInit(int keyLength, SecureRandom random) {
      this.random = random;
      this.keyLength = keyLength;
   }

   @Override
   protected SecretKey engineGenerateKey() {
      // A null random passed to either engineInit replaces the default generator, and generating a
      // key then throws here.
      if(this.random == null) {
         throw new IllegalStateException("KeyGenerator not initialized.");
      } else {
         // The bit length is truncated to whole bytes: 100 bits gives 12 bytes, and any length
         // under 8 gives an empty key.
         byte[] bs = new byte[this.keyLength / 8];
         this.random.nextBytes(bs);
         return new HMACSecretKey(bs);
      }
   }
}
