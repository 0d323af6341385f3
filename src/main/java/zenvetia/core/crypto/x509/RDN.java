/*
 * Builds a relative distinguished name from text such as "CN=a+O=b" or from DER, and stores
 * AttributeTypeAndValue components in order. getName joins their names with plus signs in that
 * stored order.
 */
package zenvetia.core.crypto.x509;

import java.util.StringTokenizer;

import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.Asn1Object;
import zenvetia.core.crypto.asn1.Asn1SetOf;

/**
 * RelativeDistinguishedName: SET OF AttributeTypeAndValue, written "TYPE=value" joined by "+".
 */
public class RDN extends Asn1SetOf {
	public RDN(String name) {
		// StringTokenizer skips empty tokens, so "CN=a++O=b" gives two attributes, and every plus
		// sign is taken as a separator, even inside a value.
		StringTokenizer st = new StringTokenizer(name, "+");
		while (st.hasMoreTokens()) {
			String atv = st.nextToken();
			int eq = atv.indexOf('=');
			// Only the first equals sign splits the token, so "CN=a=b" gives type CN and value
			// a=b. A token without one throws.
			if (eq < 0)
				throw new IllegalArgumentException("Bad RDN " + name);
			addComponent(new AttributeTypeAndValue(atv.substring(0, eq).trim(), atv.substring(eq + 1).trim()));
		}
	}

	public RDN(byte[] encoded) throws Asn1Exception {
		doDecode(encoded);
		readComponents();
	}

	/**
	 * Only an Asn1SetOf is accepted.
	 */
	public RDN(Object encodeable) throws Asn1Exception {
		if (!(encodeable instanceof Asn1SetOf))
			throw new Asn1Exception("Bad RDN info...");
		doDecode(((Asn1SetOf)encodeable).encode());
		readComponents();
	}

	private void readComponents() throws Asn1Exception {
		// Replaces each generic decoded component with an AttributeTypeAndValue so that getName
		// can cast them.
		for (int i = 0; i < components.size(); i++)
			components.setElementAt(new AttributeTypeAndValue(((Asn1Object)components.elementAt(i)).encode()), i);
	}

	public String getName() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < components.size(); i++) {
			if (i > 0)
				sb.append("+");
			sb.append(((AttributeTypeAndValue)components.elementAt(i)).getName());
		}
		return sb.toString();
	}
}
