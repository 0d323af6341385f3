/*
 * Holds a salt and an iteration count for password-based encryption. The salt is copied both in
 * and out, so callers cannot change the stored copy.
 */
package zenvetia.core.javax.crypto.spec;

import java.security.spec.AlgorithmParameterSpec;

/**
 * Salt and iteration count of password-based encryption.
 */
public class PBEParameterSpec implements AlgorithmParameterSpec {
	private final byte[] salt;
	private final int iterationCount;

	public PBEParameterSpec(byte[] salt, int iterationCount) {
		this.salt = salt.clone();
		this.iterationCount = iterationCount;
	}

	public byte[] getSalt() {
		return salt.clone();
	}

	public int getIterationCount() {
		return iterationCount;
	}
}
