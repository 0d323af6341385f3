/*
 * Parses a PKCS#7 ContentInfo, keeping the content type as a dotted OID string and the inner
 * object of the [0] wrapper.
 */
package zenvetia.core.crypto.pkcs7;

import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.Asn1Explicit;
import zenvetia.core.crypto.asn1.Asn1Object;
import zenvetia.core.crypto.asn1.Asn1Sequence;
import zenvetia.core.crypto.asn1.ObjectIdentifier2;

/**
 * PKCS#7 ContentInfo: SEQUENCE { contentType OID, content [0] EXPLICIT ANY OPTIONAL }.
 */
public class ContentInfo extends Asn1Sequence {
	private String contentType;
	private Asn1Object content;

	public ContentInfo(byte[] encoded) throws Asn1Exception {
		doDecode(encoded);
		try {
			// A first component that is not an OID fails the cast and surfaces as Asn1Exception.
			contentType = ((ObjectIdentifier2)components.elementAt(0)).getDottedString();
			// With only the OID present, content stays null, and an empty [0] wrapper also gives
			// null.
			if (components.size() > 1)
				content = ((Asn1Explicit)components.elementAt(1)).getObject();
		} catch (RuntimeException e) {
			throw new Asn1Exception("Bad ContentInfo info...");
		}
	}

	public String getContentType() {
		return contentType;
	}

	public Asn1Object getContent() {
		return content;
	}
}
