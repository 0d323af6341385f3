/*
 * Wraps one block-cipher engine, created by reflection from the JeTS engine package, and forwards
 * each CipherSpi call to it. It turns the engine's javax.crypto exceptions into this provider's
 * exception types of the same names. The mode must be set before a key-only init, because
 * engineSetMode records whether the mode is ECB, and that flag decides whether the key-only init
 * passes no parameters or the fixed IV. The AlgorithmParameters init and the key-only init both
 * lead into the AlgorithmParameterSpec init, the only path that reaches the engine.
 */
package zenvetia.core.provider.cipher;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import belnenia.crypto.provider.cipher.BlockCipher;
import zenvetia.core.javax.crypto.BadPaddingException;
import zenvetia.core.javax.crypto.CipherSpi;
import zenvetia.core.javax.crypto.IllegalBlockSizeException;
import zenvetia.core.javax.crypto.NoSuchPaddingException;
import zenvetia.core.javax.crypto.ShortBufferException;
import zenvetia.core.javax.crypto.spec.IvParameterSpec;

/**
 * A block cipher of the JeTS engines (SEED, ARIA, DES, DESede, AES) under this provider's
 * CipherSpi. Set up with a key alone in a mode other than ECB, it uses the provider's fixed
 * initialisation vector, so that such a key decrypts what it encrypted.
 */
public abstract class BlockCipherAdapter extends CipherSpi {
	/**
	 * Sixteen bytes, enough for the largest block here; the key-only init takes only the first
	 * engineGetBlockSize() bytes, so an 8-byte DES block uses the first 8.
	 */
	private static final byte[] DEFAULT_IV = "0123456789012345".getBytes();

	private final BlockCipher cipher;
	/**
	 * True until a mode is set, so a cipher whose mode was never set is initialised with no IV.
	 */
	private boolean ecb = true;

	protected BlockCipherAdapter(BlockCipher cipher) {
		this.cipher = cipher;
	}

	protected void engineSetMode(String mode) throws NoSuchAlgorithmException {
		// The engine is asked first, so an unknown mode throws before the ECB flag changes.
		cipher.engineSetMode(mode);
		ecb = mode.equalsIgnoreCase("ECB");
	}

	protected void engineSetPadding(String padding) throws NoSuchPaddingException {
		try {
			// "PKCS5" in any case is passed on as "PKCS5Padding"; every other name goes to the
			// engine unchanged.
			cipher.engineSetPadding(padding.equalsIgnoreCase("PKCS5") ? "PKCS5Padding" : padding);
		} catch (javax.crypto.NoSuchPaddingException e) {
			throw new NoSuchPaddingException(e.getMessage());
		}
	}

	protected int engineGetBlockSize() {
		return cipher.engineGetBlockSize();
	}

	protected int engineGetOutputSize(int inputLen) {
		return cipher.engineGetOutputSize(inputLen);
	}

	protected byte[] engineGetIV() {
		return cipher.engineGetIV();
	}

	protected AlgorithmParameters engineGetParameters() {
		return cipher.engineGetParameters();
	}

	protected void engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException {
		try {
			// Outside ECB each call builds a new IvParameterSpec over the same bytes, so a later
			// decryption with the same key gets the IV the encryption used.
			engineInit(opmode, key, ecb ? null
				: new IvParameterSpec(DEFAULT_IV, 0, cipher.engineGetBlockSize()), random);
		} catch (InvalidAlgorithmParameterException e) {
			// This overload may only throw InvalidKeyException, so an IV the engine rejects is
			// reported as a key error carrying the engine's message.
			throw new InvalidKeyException(e.getMessage());
		}
	}

	protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
		throws InvalidKeyException, InvalidAlgorithmParameterException
	{
		cipher.engineInit(opmode, key, params, random);
	}

	protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
		throws InvalidKeyException, InvalidAlgorithmParameterException
	{
		try {
			// Null parameters pass on as a null spec; otherwise only an IV spec is taken out, and
			// parameters that cannot give one become InvalidAlgorithmParameterException.
			engineInit(opmode, key, params == null ? null
				: params.getParameterSpec(javax.crypto.spec.IvParameterSpec.class), random);
		} catch (java.security.spec.InvalidParameterSpecException e) {
			throw new InvalidAlgorithmParameterException(e.getMessage());
		}
	}

	protected byte[] engineUpdate(byte[] input, int inputOffset, int inputLen) {
		return cipher.engineUpdate(input, inputOffset, inputLen);
	}

	protected int engineUpdate(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
		throws ShortBufferException
	{
		try {
			return cipher.engineUpdate(input, inputOffset, inputLen, output, outputOffset);
		} catch (javax.crypto.ShortBufferException e) {
			throw new ShortBufferException(e.getMessage());
		}
	}

	protected byte[] engineDoFinal(byte[] input, int inputOffset, int inputLen)
		throws IllegalBlockSizeException, BadPaddingException
	{
		try {
			return cipher.engineDoFinal(input, inputOffset, inputLen);
		} catch (javax.crypto.IllegalBlockSizeException e) {
			throw new IllegalBlockSizeException(e.getMessage());
		} catch (javax.crypto.BadPaddingException e) {
			throw new BadPaddingException(e.getMessage());
		}
	}

	public static final class SEED extends BlockCipherAdapter {
		public SEED() { super(engine("SEED")); }
	}

	public static final class ARIA extends BlockCipherAdapter {
		public ARIA() { super(engine("Aria")); }
	}

	public static final class DES extends BlockCipherAdapter {
		public DES() { super(engine("DES")); }
	}

	public static final class DESede extends BlockCipherAdapter {
		public DESede() { super(engine("TripleDES")); }
	}

	public static final class AES extends BlockCipherAdapter {
		public AES() { super(engine("AES")); }
	}

	// the JeTS engine class of this name
	private static BlockCipher engine(String name) {
		try {
			// The class name is the package prefix plus the given name, as with "Aria" and
			// "TripleDES" above; a failure to load, instantiate or cast surfaces at construction
			// as IllegalStateException carrying the cause's text.
			return (BlockCipher)Class.forName("belnenia.crypto.provider.cipher." + name).newInstance();
		} catch (Exception e) {
			throw new IllegalStateException(name + " engine not available: " + e);
		}
	}
}
