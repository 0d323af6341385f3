/*
 * Holds an ASN.1 BOOLEAN as a Java boolean, encoded as a single content byte.
 */
package belnenia.pki.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * BOOLEAN of ASN.1 Types.
 *
 */
public class BOOLEAN extends ASN1 {
	// class members
	private boolean data = false;
	
	/**
	 * constructs empty object
	 */
	protected BOOLEAN() {
		TYPE = ASN1Type.Boolean;
	}
	
	public BOOLEAN(boolean data) {
		this();
		this.data = data;
	}
	
	public Object getValue() {
		// Returns a new Boolean wrapper on each call.
		return new Boolean(data);
	}

	public void setValue(Object value) {
		data = ((Boolean)value).booleanValue();
	}
	
	protected void encode(OutputStream out) throws IOException {
		// True is written as 0xff and false as 0.
		out.write(data ? 0xff : 0);
	}

	protected void decode(InputStream in, int length) throws IOException, ASN1Exception {
		if (length != 1)
		    throw new ASN1Exception("Boolean의 길이가 1이 아님. 현재 길이 = " + length);
		// Any nonzero byte reads as true, not just 0xff.
		data = in.read() == 0 ? false : true;
	}
	
	public String toString() {
		return super.toString() + data;
	}
}
