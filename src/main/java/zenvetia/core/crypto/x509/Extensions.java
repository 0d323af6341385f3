/*
 * Decodes a SEQUENCE OF Extension, replacing each component with whatever ExtensionFactory returns
 * for its DER. It then answers critical and non-critical OID sets and value lookups by OID.
 */
package zenvetia.core.crypto.x509;

import java.util.HashSet;
import java.util.Set;

import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.Asn1Object;
import zenvetia.core.crypto.asn1.Asn1OctetString;
import zenvetia.core.crypto.asn1.Asn1Sequence;

/**
 * Extensions: SEQUENCE OF Extension.
 */
public class Extensions extends Asn1Sequence {
	public Extensions(byte[] encoded) throws Asn1Exception {
		doDecode(encoded);
		for (int i = 0; i < components.size(); i++)
			components.setElementAt(ExtensionFactory.getExtension(((Asn1Object)components.elementAt(i)).encode()), i);
	}

	public Set getCriticalOIDs() {
		return oids(true);
	}

	public Set getNonCriticalOIDs() {
		return oids(false);
	}

	private Set oids(boolean critical) {
		Set s = new HashSet();
		for (int i = 0; i < components.size(); i++) {
			// The cast relies on ExtensionFactory returning an Extension for every entry.
			Extension e = (Extension)components.elementAt(i);
			// Repeated OIDs collapse into one entry of the set.
			if (e.isCritical() == critical)
				s.add(e.getExtnID());
		}
		return s;
	}

	/**
	 * The extnValue of the extension with this OID as a DER OCTET STRING, or null.
	 */
	public byte[] getValue(String oid) {
		for (int i = 0; i < components.size(); i++) {
			Extension e = (Extension)components.elementAt(i);
			// The first matching extension wins, and its value is rewrapped as an OCTET STRING
			// before encoding. With no match the method returns null.
			if (e.getExtnID().equals(oid))
				return new Asn1OctetString(e.getExtnValue()).encode();
		}
		return null;
	}
}
