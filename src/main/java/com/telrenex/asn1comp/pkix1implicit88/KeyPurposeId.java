/*
 * Specializes ObjectIdentifier with its own type name and tag metadata. It adds only constructors
 * that pass their input unchanged to the superclass.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.BadObjectIdentifierException;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class KeyPurposeId extends ObjectIdentifier {

//--------------------------------------------------------------------------------

    public KeyPurposeId() {
    }

//--------------------------------------------------------------------------------

    public KeyPurposeId(String oid) throws BadObjectIdentifierException {
        // Declares BadObjectIdentifierException, which comes from the ObjectIdentifier
        // constructor, so callers building a KeyPurposeId from a string must handle it.
        super(oid);
    }

//--------------------------------------------------------------------------------

    public KeyPurposeId(byte[] asn1_bytes)  {
        // The byte form declares no exception and performs no checks of its own.
        super(asn1_bytes);
    }

//--------------------------------------------------------------------------------

	private static final VectorInfo c_typeinfo =
		new VectorInfo(
			new Tags(new short[]{6}, new XTags(0, null, "KeyPurposeId", null)),
			new QName("com.telrenex.asn1comp.pkix1implicit88", "KeyPurposeId"),
			new QName("PKIX1Implicit88", "KeyPurposeId"),
			18, null, null
		);

//--------------------------------------------------------------------------------

	public TypeInfo getTypeInfo() {
		// getTypeInfo and getStaticTypeInfo return the same static object, built once when the
		// class is loaded.
		return c_typeinfo;
	}

//--------------------------------------------------------------------------------

	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

}
