/*
 * Abstract contract that each provider signature implements. Signature calls the init, update,
 * sign and verify methods, and its setParameter reaches the spec overload. Every SPI must
 * implement the string-keyed parameter methods.
 */
package zenvetia.core.javax.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.spec.AlgorithmParameterSpec;

/**
 * Service provider interface of Signature.
 */
public abstract class SignatureSpi {
	protected abstract void engineInitVerify(PublicKey publicKey) throws InvalidKeyException;

	protected abstract void engineInitSign(PrivateKey privateKey) throws InvalidKeyException;

	protected abstract void engineUpdate(byte b) throws SignatureException;

	protected abstract void engineUpdate(byte[] b, int off, int len) throws SignatureException;

	protected abstract byte[] engineSign() throws SignatureException;

	protected abstract boolean engineVerify(byte[] sigBytes) throws SignatureException;

	protected abstract void engineSetParameter(String param, Object value) throws InvalidParameterException;

	protected abstract Object engineGetParameter(String param) throws InvalidParameterException;

	/**
	 * By default every spec is rejected with an unchecked exception rather than
	 * InvalidAlgorithmParameterException. An SPI that accepts parameters overrides this.
	 */
	protected void engineSetParameter(AlgorithmParameterSpec params) throws InvalidAlgorithmParameterException {
		throw new UnsupportedOperationException();
	}
}
