/*
 * Derives key bytes from a password, salt and iteration count using the PKCS #12 derivation over
 * MD5 or SHA1. engineInit reads all inputs from a PKCS12ParameterSpec, turns the password into
 * big-endian two-byte characters, and sets the digest and block sizes. engineGenerateKey then runs
 * the derivation and wraps the result as a RawSecretKey named after the spec's encryption
 * algorithm. The other engineInit overloads only replace the random source and leave the
 * derivation inputs unset.
 */
package belnenia.crypto.provider.key;

import java.security.InvalidAlgorithmParameterException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

import belnenia.crypto.spec.PKCS12ParameterSpec;

/**
 * This class derives secret keys according to the PKCS12 key derivation algorithm.
 */
public class PKCS12KeyGenerator extends KeyGeneratorSpi {

	private MessageDigest digest;
	private String messageDigest;
	private String encAlgorithm;
	private int digestLength;
	private int blockLength;
	private int iterationCount;
	private int keyLength; // in bytes
	private byte[] salt;
	private byte[] password; // in bytes
	private SecureRandom drbg = new SecureRandom();
	private int idByte;

	@Override
	protected void engineInit(AlgorithmParameterSpec params, SecureRandom random)
		throws InvalidAlgorithmParameterException {

		if (!(params instanceof PKCS12ParameterSpec)) {
			throw new InvalidAlgorithmParameterException("AlgorithmParameterSpec은 PKCS12ParameterSpec 이어야 합니다.");

		} else {
			salt           = ((PKCS12ParameterSpec) params).getSalt();
			iterationCount = ((PKCS12ParameterSpec) params).getIterationCount();
			password       = PKCS12PasswordToBytes(((PKCS12ParameterSpec) params).getPassword());
			keyLength      = ((PKCS12ParameterSpec) params).getKeyLength();
			messageDigest  = ((PKCS12ParameterSpec) params).getMessageDigest();
			encAlgorithm   = ((PKCS12ParameterSpec) params).getEncAlgorithm();
		}

		try {
			digest = MessageDigest.getInstance(messageDigest, "JeTS");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchProviderException e) {
			e.printStackTrace();
		}
		// The id byte fills the diversifier block D, so the same password and salt give different
		// output for different ids.
		idByte = ((PKCS12ParameterSpec)params).getId();

		// This runs last because it reads messageDigest. Any digest name other than "MD5" or
		// "SHA1" throws here.
		setUV();
	}

	private void setUV() {
		if (messageDigest.equals("MD5")) {
			digestLength			= 16;
			blockLength 			= 64;
		} else if (messageDigest.equals("SHA1")) {
			digestLength			= 20;
			blockLength 			= 64;
		} else {
			throw new IllegalArgumentException("Digest " + messageDigest + " unsupported");
		}
	}

	@Override
	protected void engineInit(int keysize, SecureRandom random) {
		this.drbg = random;
	}

	@Override
	protected void engineInit(SecureRandom random) {
		this.drbg = random;
	}

	@Override
	protected SecretKey engineGenerateKey() {
		byte[] keyData = null;
		try {
			keyData = generateDerivedKey(keyLength, salt, iterationCount, password);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchProviderException e) {
			e.printStackTrace();
		}
		return new RawSecretKey(keyData, encAlgorithm);
	}

	private byte[] generateDerivedKey(int n, byte[] salt, int iterations, byte[] password)
					throws NoSuchAlgorithmException, NoSuchProviderException {

		byte[] D = new byte[blockLength];
		byte[] DK = new byte[n];
		for ( int i = 0; i != D.length; i++ ) D[i] = (byte)idByte;

		byte[] sSalt = null;
		if (salt != null && salt.length != 0) {
			// The salt is repeated to fill whole v-byte blocks: an 8-byte salt with v = 64 becomes
			// 64 bytes, holding the salt eight times.
			sSalt = new byte[blockLength * ((salt.length + blockLength - 1) / blockLength)];
			for ( int i = 0; i != sSalt.length; i++ ) sSalt[i] = salt[i % salt.length];
		} else {
			sSalt = new byte[0];
		}

		byte[] sPassword = null;
		if (password != null && password.length != 0) {
			sPassword = new byte[blockLength * ((password.length + blockLength - 1) / blockLength)];
			for ( int i = 0; i != sPassword.length; i++ ) sPassword[i] = password[i % password.length];
		} else {
			sPassword = new byte[0];
		}

		byte[] I = new byte[sSalt.length + sPassword.length];
		System.arraycopy(sSalt, 0, I, 0, sSalt.length);
		System.arraycopy(sPassword, 0, I, sSalt.length, sPassword.length);

		byte[] B = new byte[blockLength];
		// The number of digest outputs needed, rounded up: 24 key bytes with SHA1 (u = 20) need 2.
		int c = (n + digestLength - 1) / digestLength;

		for (int i = 1; i <= c; i++) {
			byte[] A = new byte[digestLength];
			digest.update(D, 0, D.length);
			digest.update(I, 0, I.length);
			A = digest.digest();
			// Together with the first digest, this loop hashes iterations times in all.
			for (int j = 1; j != iterations; j++) {
				digest.update(A, 0, A.length);
				A = digest.digest();
			}

			for (int j = 0; j != B.length; j++) { B[j] = A[j % A.length]; }

			for (int j = 0; j != I.length / blockLength; j++) {
				adjust(I, j * blockLength, B);
			}

			if (i == c) {
				// The last round copies only what remains: for n = 24 and u = 20, that is 4 bytes.
				System.arraycopy(A, 0, DK, (i - 1) * digestLength, DK.length - ((i - 1) * digestLength));
			} else {
				System.arraycopy(A, 0, DK, (i - 1) * digestLength, A.length);
			}
		}

		return DK;
	}

	private void adjust(byte[] a, int aOff, byte[] b) {
		// Adds b into a at aOff as big-endian numbers, starting from the last byte with an extra
		// 1. The carry is held in the bits of x above its low byte.
		int x = (b[b.length - 1] & 0xff) + (a[b.length + aOff - 1] & 0xff) + 1;
		a[b.length + aOff - 1] = (byte) x;
		x = x >>> 8;

		for (int i = b.length - 2; i >= 0; i--) {
			x = x + (b[i] & 0xff) + (a[aOff+i] & 0xff);
			a[aOff + i] = (byte) x;
			x = x >>> 8;
		}
	}

	public static byte[] PKCS12PasswordToBytes(char[] passwd) {
		byte[] bytes = null;

		if (passwd.length > 0) {
			// Each char becomes two big-endian bytes, and two zero bytes end the array: "ab" gives
			// 00 61 00 62 00 00. An empty password gives an empty array with no terminator.
			bytes = new byte[(passwd.length + 1) * 2];
			for (int i = 0; i != passwd.length; i++) {
				bytes[i * 2]     = (byte) (passwd[i] >>> 8);
				bytes[i * 2 + 1] = (byte) passwd[i];
			}
		} else {
			bytes = new byte[0];
		}
		return bytes;
	}

	public static byte[] PKCS12PasswordToBytes(byte[] passwd) {
		byte[] bytes = null;
	
		if (passwd.length > 0) {
			bytes = new byte[(passwd.length + 1) * 2];
			for (int i = 0; i != passwd.length; i++) {
				// The high byte is always 0, so each input byte becomes one two-byte character.
				bytes[i * 2]     = (byte) ((passwd[i] & 0xff) >>> 8);
				bytes[i * 2 + 1] = passwd[i];
			}
		} else {
			bytes = new byte[0];
		}
		return bytes;
	}
}
