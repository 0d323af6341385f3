/*
 * Gives an OctetString its own type name and tag metadata, so it is handled as a KeyIdentifier; in
 * every other respect it behaves as the inherited OctetString.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.OctetString;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class KeyIdentifier extends OctetString {

//--------------------------------------------------------------------------------

    public KeyIdentifier() {
    }

//--------------------------------------------------------------------------------

    public KeyIdentifier(byte[] asn1_bytes)  {
        // Passes the bytes to OctetString unchanged; this class checks neither length nor content.
        super(asn1_bytes);
    }

//--------------------------------------------------------------------------------

	private static final VectorInfo c_typeinfo =
		new VectorInfo(
			new Tags(new short[]{4}, new XTags(0, null, "KeyIdentifier", null)),
			new QName("com.telrenex.asn1comp.pkix1implicit88", "KeyIdentifier"),
			new QName("PKIX1Implicit88", "KeyIdentifier"),
			18, null, null
		);

//--------------------------------------------------------------------------------

	public TypeInfo getTypeInfo() {
		// Returns the shared static metadata. getStaticTypeInfo returns the same object without
		// needing an instance.
		return c_typeinfo;
	}

//--------------------------------------------------------------------------------

	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

}
