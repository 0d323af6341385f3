/*
 * Signs by encoding the hash to the modulus length in bytes, and verifies by rebuilding that
 * encoding and comparing it with the opened signature.
 */
package zenvetia.core.provider.rsa.sig;

import java.math.BigInteger;
import java.security.SignatureException;

/**
 * RSASSA-PKCS1-v1_5. Subclasses set md, mdOid, schemeName and pkcs1.
 */
public abstract class RSAPKCS1V1_5Signature extends RSASignatureBase {
	protected EMSA_PKCS1_V1_5 pkcs1;

	protected byte[] encode(byte[] mHash, int modBits) throws SignatureException {
		return pkcs1.encode(mHash, (modBits + 7) / 8);
	}

	protected boolean check(byte[] mHash, BigInteger em, int modBits) {
		try {
			byte[] expected = encode(mHash, modBits);
			// A value too long for expected.length bytes makes toBytes return null, which never
			// equals the expected array.
			return java.util.Arrays.equals(expected, toBytes(em, expected.length));
		} catch (SignatureException e) {
			return false;
		}
	}
}
