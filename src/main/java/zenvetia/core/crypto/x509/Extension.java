/*
 * Parses one X.509 extension into its OID string, critical flag and raw extnValue octets. The
 * input is either bytes or an already decoded Asn1Sequence, which is re-encoded so both
 * constructors share one decode path through read().
 */
package zenvetia.core.crypto.x509;

import java.util.Vector;

import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.Asn1Object;
import zenvetia.core.crypto.asn1.Asn1OctetString;
import zenvetia.core.crypto.asn1.Asn1Sequence;
import zenvetia.core.crypto.asn1.BooleanType;
import zenvetia.core.crypto.asn1.ObjectIdentifier2;

/**
 * Extension: SEQUENCE { extnID OID, critical BOOLEAN DEFAULT FALSE, extnValue OCTET STRING }.
 */
public class Extension extends Asn1Sequence {
	protected String extnID;
	protected boolean critical;
	protected byte[] extnValue;

	public Extension(byte[] encoded) throws Asn1Exception {
		doDecode(encoded);
		read();
	}

	/**
	 * Only an Asn1Sequence is accepted.
	 */
	public Extension(Object encodeable) throws Asn1Exception {
		if (!(encodeable instanceof Asn1Sequence))
			throw new Asn1Exception("Bad Extension info...");
		doDecode(((Asn1Sequence)encodeable).encode());
		read();
	}

	private void read() throws Asn1Exception {
		Vector c = components;
		try {
			extnID = ((ObjectIdentifier2)c.elementAt(0)).getDottedString();
			// extnValue is taken as the last component, so a two-element sequence omits critical
			// and the flag stays false.
			Asn1Object value = (Asn1Object)c.elementAt(c.size() - 1);
			// With three or more components the second must be a BOOLEAN; otherwise the cast fails
			// and Asn1Exception follows.
			critical = c.size() > 2 && ((BooleanType)c.elementAt(1)).getValue();
			extnValue = ((Asn1OctetString)value).getOctets();
		} catch (RuntimeException e) {
			throw new Asn1Exception("Bad Extension info...");
		}
	}

	public String getExtnID() {
		return extnID;
	}

	public boolean isCritical() {
		return critical;
	}

	/**
	 * The DER encoding held by extnValue.
	 */
	public byte[] getExtnValue() {
		return extnValue;
	}
}
