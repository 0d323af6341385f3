package zenvetia.core.crypto.asn1;

/**
 * Thrown when an ASN.1 value cannot be decoded or built.
 */
public class Asn1Exception extends Exception {
	public Asn1Exception() {
		super();
	}

	public Asn1Exception(String msg) {
		super(msg);
	}
}
