package zenvetia.core.provider.rsa.sig;

import java.math.BigInteger;
import java.security.SignatureException;

/**
 * RSASSA-PSS with a salt of sLen bytes. Subclasses set md, mdOid, schemeName, pss and sLen.
 */
public abstract class RSAPSSSignature extends RSASignatureBase {
	protected EMSA_PSS pss;
	protected int sLen;

	protected byte[] encode(byte[] mHash, int modBits) throws SignatureException {
		return pss.encode(mHash, modBits - 1, sLen);
	}

	protected boolean check(byte[] mHash, BigInteger em, int modBits) {
		return pss.verify(mHash, toBytes(em, (modBits + 6) / 8), modBits - 1, sLen);
	}
}
