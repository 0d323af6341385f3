/*
 * Converts between HMAC key specs and HMAC secret keys. A key is built from an HMACKeySpec, or
 * from a SecretKeySpec whose algorithm is exactly "HMAC". Getting a spec or translating a key
 * requires algorithm "HMAC" and format "RAW", and the result is rebuilt from getEncoded().
 * Anything else raises InvalidKeySpecException or InvalidKeyException.
 */
package zenvetia.core.provider.hmac;

import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import zenvetia.core.javax.crypto.SecretKey;
import zenvetia.core.javax.crypto.SecretKeyFactorySpi;
import zenvetia.core.javax.crypto.spec.HMACKeySpec;
import zenvetia.core.javax.crypto.spec.SecretKeySpec;

public final class HMACSecretKeyFactory extends SecretKeyFactorySpi {
   @Override
   protected final SecretKey engineGenerateSecret(KeySpec spec) throws InvalidKeySpecException {
      HMACSecretKey key;
      if(spec instanceof HMACKeySpec) {
         key = new HMACSecretKey(((HMACKeySpec)spec).getKey());
      } else {
         if(!(spec instanceof SecretKeySpec)) {
            throw new InvalidKeySpecException("Not a HMAC key spec");
         }

         // Case-sensitive: a SecretKeySpec named "HmacSHA256" or "hmac" is rejected.
         if(!((SecretKeySpec)spec).getAlgorithm().equals("HMAC")) {
            throw new InvalidKeySpecException("Not a HMAC key spec");
         }

         key = new HMACSecretKey(((SecretKeySpec)spec).getEncoded());
      }

      return key;
   }

   @Override
   protected final KeySpec engineGetKeySpec(SecretKey key, Class c) throws InvalidKeySpecException {
      if(!key.getAlgorithm().equals("HMAC")) {
         throw new InvalidKeySpecException("Not a HMAC key");
      } else if(!key.getFormat().equals("RAW")) {
         throw new InvalidKeySpecException("Key in unrecognized format");
      } else if(!c.getName().equals("zenvetia.core.javax.crypto.spec.HMACKeySpec")) {
         throw new InvalidKeySpecException("Not a HMAC key spec");
      } else {
         return new HMACKeySpec(key.getEncoded());
      }
   }

   @Override
   protected final SecretKey engineTranslateKey(SecretKey key) throws InvalidKeyException {
      if(!key.getAlgorithm().equals("HMAC")) {
         throw new InvalidKeyException("Not a HMAC key");
      } else if(!key.getFormat().equals("RAW")) {
         throw new InvalidKeyException("Key in unrecognized format");
      } else {
         return new HMACSecretKey(key.getEncoded());
      }
   }
}
