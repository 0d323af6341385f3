package belnenia.crypto.provider.key;

import java.security.InvalidAlgorithmParameterException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * This class generates a DES key.
 */
public class DESKeyGenerator extends KeyGeneratorSpi {

	private static byte[] parityMasks = { 0x02, 0x04, 0x08, 0x10, 0x20, 0x40, (byte)0x80 };
	private SecureRandom drbg = new SecureRandom();

	// This algorithm has no choices of modes.

	/**
	 * Initializes this key generator.
	 *
	 * @param 	params		the generator parameters. Not needed.
	 * @param 	random		the random bit generator
	 *
	 * @exception 	InvalidAlgorithmParameterException	always thrown
	 */
	@Override
	protected void engineInit(AlgorithmParameterSpec params, SecureRandom random)
									throws InvalidAlgorithmParameterException {
		throw new InvalidAlgorithmParameterException("매개변수는 필요하지 않습니다.");
	}

	/**
	 * Initializes this key generator.
	 *
	 * @param	keysize		the key size. Ignored
	 * @param 	random		the random bit generator
	 */
	@Override
	protected void engineInit(int keysize, SecureRandom random) {
		this.drbg = random;
	}

	/**
	 * Initializes this key generator.
	 *
	 * @param 	random		the random bit generator
	 */
	@Override
	protected void engineInit(SecureRandom random) {
		this.drbg = random;
	}

	/**
	 * Generates a secret key with odd parity that is not a weak key.
	 *
	 * @return	the secret key
	 */
	@Override
	protected SecretKey engineGenerateKey() {

		if (drbg==null) drbg = new SecureRandom();

		byte[] keyData = new byte[8];
		do {
			drbg.nextBytes(keyData);
			setParity(keyData, 0);
		} while (isWeak(keyData));
		return new RawSecretKey(keyData, "DES");
	}

	public static void setParity(byte[] buf, int off) {
		for (int i=0;i<8;i++) {
			int countBits = 0;
			for (int j=0;j<parityMasks.length;j++)
				if ((buf[i+off]&parityMasks[j])==parityMasks[j]) countBits++;
			if ((countBits&1)>0)
				buf[i+off] &= 0xfe;
			else
				buf[i+off] |= 0x01;
		}
	}

	private boolean isWeak(byte[] keyData) {
		int lft0 = (0xfe&keyData[0])<<8, rht0 = keyData[1]&0xfe, k0;
		int lft1 = (0xfe&keyData[2])<<8, rht1 = keyData[3]&0xfe, k1;
		int lft2 = (0xfe&keyData[4])<<8, rht2 = keyData[5]&0xfe, k2;
		int lft3 = (0xfe&keyData[6])<<8, rht3 = keyData[7]&0xfe, k3;

		if (
			(   (k0=(lft0|rht0)) == 0 || k0==0xfefe )
			&&
			(   (k1=(lft1|rht1)) == 0 || k1==0xfefe )
			&&
			(   (k2=(lft2|rht2)) == 0 || k2==0xfefe )
			&&
			(   (k3=(lft3|rht3)) == 0 || k3==0xfefe )
			) return true;

		return false;
	}
}
