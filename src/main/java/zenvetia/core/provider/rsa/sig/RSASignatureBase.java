package zenvetia.core.provider.rsa.sig;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

import zenvetia.core.javax.crypto.MessageDigest;
import zenvetia.core.javax.crypto.SignatureSpi;

/**
 * RSA signature scheme (PKCS#1 RSASSA): hashes the data with md, then encodes the hash with the
 * scheme's EMSA and applies the RSA primitive. Subclasses set md, mdOid and schemeName.
 */
public abstract class RSASignatureBase extends SignatureSpi {
	protected MessageDigest md;
	protected String mdOid;
	protected String schemeName;
	protected RSAPublicKey pubKey;
	protected RSAPrivateKey privKey;

	/** EM for the hash; modBits is the modulus length in bits. */
	protected abstract byte[] encode(byte[] mHash, int modBits) throws SignatureException;

	/** Whether em (the signature opened with the public key) fits the hash. */
	protected abstract boolean check(byte[] mHash, BigInteger em, int modBits);

	protected void engineInitSign(PrivateKey key) throws InvalidKeyException {
		if (!(key instanceof RSAPrivateKey))
			throw new InvalidKeyException("Not an RSA private key");
		privKey = (RSAPrivateKey)key;
		pubKey = null;
		md.reset();
	}

	protected void engineInitVerify(PublicKey key) throws InvalidKeyException {
		if (!(key instanceof RSAPublicKey))
			throw new InvalidKeyException("Not an RSA public key");
		pubKey = (RSAPublicKey)key;
		privKey = null;
		md.reset();
	}

	protected void engineUpdate(byte b) throws SignatureException {
		md.update(b);
	}

	protected void engineUpdate(byte[] b, int off, int len) throws SignatureException {
		md.update(b, off, len);
	}

	protected byte[] engineSign() throws SignatureException {
		BigInteger n = privKey.getModulus();
		BigInteger m = new BigInteger(1, encode(md.digest(), n.bitLength()));
		if (m.compareTo(n) >= 0)
			throw new SignatureException("message representative out of range");
		BigInteger s;
		if (privKey instanceof RSAPrivateCrtKey && ((RSAPrivateCrtKey)privKey).getPrimeP() != null) {
			RSAPrivateCrtKey k = (RSAPrivateCrtKey)privKey;
			BigInteger s1 = m.modPow(k.getPrimeExponentP(), k.getPrimeP());
			BigInteger s2 = m.modPow(k.getPrimeExponentQ(), k.getPrimeQ());
			BigInteger h = s1.subtract(s2).multiply(k.getCrtCoefficient()).mod(k.getPrimeP());
			s = s2.add(k.getPrimeQ().multiply(h));
		} else {
			s = m.modPow(privKey.getPrivateExponent(), n);
		}
		return toBytes(s, (n.bitLength() + 7) / 8);
	}

	protected boolean engineVerify(byte[] sigBytes) throws SignatureException {
		BigInteger n = pubKey.getModulus();
		byte[] mHash = md.digest();
		BigInteger s = new BigInteger(1, sigBytes);
		if (sigBytes.length != (n.bitLength() + 7) / 8 || s.compareTo(n) >= 0)
			return false;
		return check(mHash, s.modPow(pubKey.getPublicExponent(), n), n.bitLength());
	}

	protected void engineSetParameter(String param, Object value) throws InvalidParameterException {}

	protected Object engineGetParameter(String param) throws InvalidParameterException {
		return null;
	}

	/** I2OSP: x as an unsigned big-endian octet string of len bytes, or null when it does not fit. */
	static byte[] toBytes(BigInteger x, int len) {
		byte[] b = x.toByteArray();
		if (b.length == len)
			return b;
		int skip = b.length > len ? b.length - len : 0;
		for (int i = 0; i < skip; i++)
			if (b[i] != 0)
				return null;
		byte[] r = new byte[len];
		System.arraycopy(b, skip, r, len - (b.length - skip), b.length - skip);
		return r;
	}
}
