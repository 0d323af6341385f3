package zenvetia.core.javax.crypto.spec;

/**
 * An initialisation vector; the engines of the underlying ciphers read it as the standard type.
 */
public class IvParameterSpec extends javax.crypto.spec.IvParameterSpec {
	public IvParameterSpec(byte[] iv) {
		super(iv);
	}

	public IvParameterSpec(byte[] iv, int offset, int len) {
		super(iv, offset, len);
	}
}
