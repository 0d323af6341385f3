/*
 * Converts between SEED key specs and SEED secret keys. engineGenerateSecret builds a
 * SEEDSecretKey from a SEEDKeySpec, or from a SecretKeySpec whose algorithm is "SEED".
 * engineGetKeySpec and engineTranslateKey accept only keys whose algorithm is "SEED" and whose
 * format is "RAW", then rebuild from getEncoded(). Any other input raises InvalidKeySpecException
 * or InvalidKeyException.
 */
package zenvetia.core.provider.cipher;

import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import zenvetia.core.javax.crypto.SecretKey;
import zenvetia.core.javax.crypto.SecretKeyFactorySpi;
import zenvetia.core.javax.crypto.spec.SEEDKeySpec;
import zenvetia.core.javax.crypto.spec.SecretKeySpec;

public final class SEEDSecretKeyFactory extends SecretKeyFactorySpi {
   @Override
   protected final SecretKey engineGenerateSecret(KeySpec spec) throws InvalidKeySpecException {
      SEEDSecretKey key;
      if(spec instanceof SEEDKeySpec) {
         key = new SEEDSecretKey(((SEEDKeySpec)spec).getKey());
      } else {
         if(!(spec instanceof SecretKeySpec)) {
            throw new InvalidKeySpecException("Not a SEED key spec");
         }

         // The algorithm match is case-sensitive, so a spec named "seed" is rejected.
         if(!((SecretKeySpec)spec).getAlgorithm().equals("SEED")) {
            throw new InvalidKeySpecException("Not a SEED key spec");
         }

         key = new SEEDSecretKey(((SecretKeySpec)spec).getEncoded());
      }

      return key;
   }

   @Override
   protected final KeySpec engineGetKeySpec(SecretKey key, Class c) throws InvalidKeySpecException {
      if(!key.getAlgorithm().equals("SEED")) {
         throw new InvalidKeySpecException("Not a SEED key");
      } else if(!key.getFormat().equals("RAW")) {
         throw new InvalidKeySpecException("Key in unrecognized format");
      } else if(!c.getName().equals("zenvetia.core.javax.crypto.spec.SEEDKeySpec")) {
         throw new InvalidKeySpecException("Not a SEED key spec");
      } else {
         try {
            return new SEEDKeySpec(key.getEncoded());
         } catch (InvalidKeyException e) {
            // The SEEDKeySpec constructor declares InvalidKeyException; it is rethrown as
            // InvalidKeySpecException with "Bad key " put before the original message.
            throw new InvalidKeySpecException(new StringBuffer("Bad key ").append(e.getMessage()).toString());
         }
      }
   }

   @Override
   protected final SecretKey engineTranslateKey(SecretKey key) throws InvalidKeyException {
      if(!key.getAlgorithm().equals("SEED")) {
         throw new InvalidKeyException("Not a SEED key");
      } else if(!key.getFormat().equals("RAW")) {
         throw new InvalidKeyException("Key in unrecognized format");
      } else {
         return new SEEDSecretKey(key.getEncoded());
      }
   }
}
