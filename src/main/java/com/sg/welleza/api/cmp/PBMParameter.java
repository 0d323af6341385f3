package com.sg.welleza.api.cmp;

/**
 * Salt and iteration count of the password-based MAC (RFC 4210 PBMParameter, SHA-1 one-way
 * function, DES-MAC).
 */
public class PBMParameter {
	private byte[] salt;
	private int iterationCount;

	public PBMParameter(byte[] salt, int iterationCount) {
		this.salt = salt;
		this.iterationCount = iterationCount;
	}

	public byte[] getSalt() {
		return salt;
	}

	public int getIterationCount() {
		return iterationCount;
	}
}
