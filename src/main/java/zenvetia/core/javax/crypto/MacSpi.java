/*
 * Abstract contract that each provider MAC implements; Mac calls these methods one to one and only
 * checks that engineInit has run before update and final calls. params is null when Mac.init(Key)
 * is used.
 */
package zenvetia.core.javax.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

/**
 * Service provider interface of Mac.
 */
public abstract class MacSpi {
	protected abstract int engineGetMacLength();

	protected abstract void engineInit(Key key, AlgorithmParameterSpec params)
		throws InvalidKeyException, InvalidAlgorithmParameterException;

	protected abstract void engineUpdate(byte input);

	protected abstract void engineUpdate(byte[] input, int offset, int len);

	protected abstract byte[] engineDoFinal();

	protected abstract void engineReset();
}
