/*
 * Converts between ARIA key specifications and ARIA secret keys for the provider's secret-key
 * factory. Generation accepts an ARIAKeySpec, or a SecretKeySpec whose algorithm is exactly
 * "ARIA". Extracting a spec and translating a key both require the key to report algorithm "ARIA"
 * and format "RAW", then rebuild from its encoded bytes.
 */
package zenvetia.core.provider.cipher;

import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import zenvetia.core.javax.crypto.SecretKey;
import zenvetia.core.javax.crypto.SecretKeyFactorySpi;
import zenvetia.core.javax.crypto.spec.ARIAKeySpec;
import zenvetia.core.javax.crypto.spec.SecretKeySpec;

public class ARIASecretKeyFactory extends SecretKeyFactorySpi {

	@Override
	protected SecretKey engineGenerateSecret(KeySpec keySpec)
			throws InvalidKeySpecException {
		ARIASecretKey arsk;

		/* Chequeando keySpec */
		if (!(keySpec instanceof ARIAKeySpec)){
			if (!(keySpec instanceof SecretKeySpec)) {
				throw new InvalidKeySpecException("Not a ARIA key spec");
			}else{
				// The comparison is case-sensitive, so a spec naming "aria" is rejected.
				if(!((SecretKeySpec)keySpec).getAlgorithm().equals("ARIA")){
					throw new InvalidKeySpecException("Not a ARIA key spec");
				}else{
					arsk = new ARIASecretKey(((SecretKeySpec)keySpec).getEncoded());
				}
			}
		}else{
			arsk = new ARIASecretKey(((ARIAKeySpec)keySpec).getKey());
		}
		return arsk;
	}

	@Override
	protected KeySpec engineGetKeySpec(SecretKey secretKey,@SuppressWarnings("rawtypes") Class keySpec)
			throws InvalidKeySpecException {

		String alg = secretKey.getAlgorithm();
		if(!alg.equals("ARIA")){
			throw new InvalidKeySpecException("Not a ARIA key");
		}
			
		// The variable alg is reused, first for the format and then for the requested spec's class
		// name.
		alg = secretKey.getFormat();
		if(!alg.equals("RAW")){
			throw new InvalidKeySpecException("Key in unrecognized format");
	    }

		alg = keySpec.getName();
		// Matching by exact class name means a request for any subclass of ARIAKeySpec is
		// rejected.
		if (!alg.equals(ARIAKeySpec.class.getName())) {
			throw new InvalidKeySpecException("Not a ARIA key spec");
		}else{
			try {
				return new ARIAKeySpec(secretKey.getEncoded());
			} catch (InvalidKeyException e) {
				// Only the message of the constructor's failure is kept in the new exception.
				throw new InvalidKeySpecException("Bad key " + e.getMessage());
			}
		}
	}

	@Override
	protected SecretKey engineTranslateKey(SecretKey secretKey)
			throws InvalidKeyException {
		String alg = secretKey.getAlgorithm();
		if(!alg.equals("ARIA")){
			throw new InvalidKeyException("Not a ARIA key");
		}
			
		alg = secretKey.getFormat();
		if(!alg.equals("RAW")){
			throw new InvalidKeyException("Key in unrecognized format");
	    }
		// The result wraps the encoded bytes, whatever ARIASecretKey implementation the input was.
		return new ARIASecretKey(secretKey.getEncoded());
	}

}
