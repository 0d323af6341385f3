/*
 * Reuses PDSParameter's two-field structure, a PrintableString and a TeletexString, under its own
 * type name. The constructors pass straight to PDSParameter, and c_typeinfo borrows PDSParameter's
 * field list by reference.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.PrintableString;
import com.obvivia.asn1.TeletexString;
import com.obvivia.metadata.SetInfo;
import com.obvivia.metadata.TypeInfo;

public class StreetAddress extends PDSParameter {

    public StreetAddress() {
        super();
    }

    public StreetAddress(PrintableString printableString, TeletexString teletexString) {
        super(printableString, teletexString);
    }


    /**
     * Outer tag 17 is the universal SET tag. The decoder sends tag 19 (PrintableString) to field 0
     * and tag 20 (TeletexString) to field 1.
     */
    private static final SetInfo c_typeinfo = new SetInfo(new com.obvivia.metadata.Tags(new short[] {17}, new com.obvivia.metadata.XTags(0, null, "StreetAddress", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","StreetAddress"), new com.obvivia.metadata.QName("PKIX1Explicit88","StreetAddress"), 131090, null, new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","PDSParameter")), 0, new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {
    new com.obvivia.metadata.TagDecoderElement((short)19, 0),
    new com.obvivia.metadata.TagDecoderElement((short)20, 1)}), null, null);

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public boolean isPDU() {
        return true;
    }

}
