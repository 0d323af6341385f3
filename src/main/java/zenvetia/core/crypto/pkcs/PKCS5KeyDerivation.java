/*
 * Derives key bytes from a password key and PBE parameters with the supplied digest. The digest is
 * reset and reused on every call, so concurrent calls on one instance interfere.
 */
package zenvetia.core.crypto.pkcs;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import zenvetia.core.javax.crypto.MessageDigest;
import zenvetia.core.javax.crypto.spec.PBEParameterSpec;

/**
 * PKCS#5 PBKDF1: T1 = H(password || salt), Ti = H(Ti-1), and the whole last digest is the
 * derived key material.
 */
public class PKCS5KeyDerivation {
	private final MessageDigest md;

	public PKCS5KeyDerivation(MessageDigest md) {
		this.md = md;
	}

	public byte[] generateKey(Key key, AlgorithmParameterSpec params)
		throws InvalidKeyException, InvalidAlgorithmParameterException
	{
		if (!(params instanceof PBEParameterSpec))
			throw new InvalidAlgorithmParameterException("Not a PBE param spec");
		byte[] password = key.getEncoded();
		if (password == null)
			throw new InvalidKeyException("Missing password");
		PBEParameterSpec spec = (PBEParameterSpec)params;
		int count = spec.getIterationCount();
		if (count < 1)
			throw new InvalidAlgorithmParameterException("Iteration count must be positive");

		// Clears any leftover input on the shared digest before hashing.
		md.reset();
		md.update(password);
		md.update(spec.getSalt());
		byte[] t = md.digest();
		// The loop runs count-1 more times: count 1 returns H(password||salt), and count 3 hashes
		// that result twice more. The output length equals the digest size.
		for (int i = 1; i < count; i++)
			t = md.digest(t);
		// Zeroes the encoded password bytes once hashing is done.
		java.util.Arrays.fill(password, (byte)0);
		return t;
	}
}
