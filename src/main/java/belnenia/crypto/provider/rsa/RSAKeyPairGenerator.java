/*
 * Generates RSA key pairs from two random probable primes, retrying until the primes differ
 * enough, the exponent is coprime to (p-1)(q-1) and the modulus has exactly the requested bit
 * length. An initialize call stores the random source, exponent and size in fields, and
 * generateKeyPair reads them.
 */
package belnenia.crypto.provider.rsa;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.RSAKeyGenParameterSpec;

public class RSAKeyPairGenerator extends KeyPairGenerator {
	private final static BigInteger F4 = BigInteger.valueOf(65537);
	private final static BigInteger ONE = BigInteger.valueOf(1);
	private final static BigInteger TWO = BigInteger.valueOf(2);
	private final static int DEFAULT_STRENGTH = 1024;
	private boolean initialized = false;
	private SecureRandom r;
	private int strength;
	private BigInteger E = null;

	public RSAKeyPairGenerator() { super("RSA"); }

	public void initialize(int strength) { this.initialize(strength, null); }

	public void initialize(int strength, SecureRandom r) {
		this.initialize(strength, null, r);
	}

	/**
	 * A null random source becomes a new SecureRandom and a null exponent becomes 65537.
	 */
	public void initialize(int strength, BigInteger E, SecureRandom r) {
		this.initialized = true;
		if(r == null) {
			try { r = new SecureRandom(); }
			catch(Exception ex) {
				throw new RuntimeException(ex.toString());
			}
		}
		this.r = r;
		this.E = (E == null) ? F4 : E;
		this.strength = strength;
	}

	public void initialize(AlgorithmParameterSpec params, SecureRandom r) throws InvalidAlgorithmParameterException{
		// Any other spec type, including null, is rejected.
		if(!(params instanceof RSAKeyGenParameterSpec)) {
			throw new InvalidAlgorithmParameterException("매개변수는 필요하지 않습니다.");
		}
		this.r = (r == null) ? new SecureRandom() : r;
		this.E = ((RSAKeyGenParameterSpec)params).getPublicExponent() == null ? F4: ((RSAKeyGenParameterSpec)params).getPublicExponent();
		this.strength = ((RSAKeyGenParameterSpec)params).getKeysize();
		this.initialized = true;
	}
	public KeyPair generateKeyPair() {
		RSAPublicKey p1 = null; RSAPrivateKey p2 = null;
		boolean generated = false;
		BigInteger p, q, n, phi, dP, dQ, D, qInv, DP1, DQ1;
		int DS, bits, bl;
		// With no prior initialize call, generation uses 1024 bits, a new SecureRandom and
		// exponent 65537.
		if(!this.initialized) this.initialize(DEFAULT_STRENGTH);
		// Sizes below 512 are raised to 512, and the raised value is stored back in the field.
		bits = strength = (strength < 512) ? 512 : strength;

		// Sets the prime length DS to half the key size, rounded up. For example, 1024 bits gives
		// 512-bit primes, 2048 gives 1024-bit primes, and 512 gives 256-bit primes.
		DS = (bits + 1) / 2;

		// Each continue jumps to the while test, which still sees generated false, so a fresh
		// prime pair is drawn.
		do {
			p = new BigInteger(DS, 40, r); // 밀러 라빈 테스트 반복횟수
			q = new BigInteger(DS, 40, r);
			bl = p.subtract(q).abs().bitLength();
			if(bl < (DS - 100)) continue; // 두 소수의 차이가 충분하지 않으면 다시 생성

			// Keeping p the larger prime matches the order used for qInv = q^-1 mod p.
			if(p.compareTo(q) < 0) { n = p; p = q; q = n; }
			phi = p.subtract(ONE).multiply(q.subtract(ONE));
			if (E == null) { E = ONE; do { E=E.add(TWO); } while(E.gcd(phi).compareTo(ONE) != 0); }
			else if(E.gcd(phi).compareTo(ONE) != 0) continue; // 서로소 검사

			n = p.multiply(q);
			// Two DS-bit primes give 2*DS-1 or 2*DS bits, so for size 1025 (DS 513) any 1026-bit
			// product is rejected.
			if(n.bitLength() != bits) continue; // 명세한 비트 길이만큼 나오는지...

			// The inverse exists because the gcd check above passed.
			D = E.modInverse(phi);
			DP1 = p.subtract(ONE);  DQ1 = q.subtract(ONE);
			dP = D.mod(DP1); dQ = D.mod(DQ1); qInv = q.modInverse(p);
			p1 = new RSAPublicKey(n, E);
			p2 = new RSAPrivateKey(n, E, D, p, q, dP, dQ, qInv);
			generated = true;
		}while(generated != true);
		return new KeyPair(p1, p2);
	}
}
