package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.PrintableString;
import com.obvivia.asn1.TeletexString;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SetInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

/**
 * Takes its fields and accessors from PDSParameter but carries its own metadata, with a SET tag
 * (0x11) of its own. The field list is referenced by the PDSParameter name, so changing that
 * type's fields changes this one too.
 */
public class PosteRestanteAddress extends PDSParameter {
    /**
     * Default constructor
     */
    public PosteRestanteAddress() {
    }

    /**
     * Construct the type with values for all mandatory fields.
     * 
     * @param printableString
     *            the value for the 'printablestring' field.
     * @param teletexString
     *            the value for the 'teletexstring' field.
     */
    public PosteRestanteAddress(PrintableString printableString, TeletexString teletexString) {
        // Both values are handed to the PDSParameter constructor; nothing is checked here.
        super(printableString, teletexString);
    }

    /**
     * Return the meta-information block for this type.
     * 
     * @return TypeInfo of this type
     */
    public TypeInfo getTypeInfo() {
        // Overrides the parent's method so that instances report this type's name and tag rather
        // than PDSParameter's.
        return c_typeinfo;
    }

    /**
     * Return the meta-information block for this type.
     * 
     * @return TypeInfo of this type
     */
    public static TypeInfo getStaticTypeInfo() {
        // Being static, this hides the parent's method rather than overriding it. Callers get this
        // metadata only when they name this class.
        return c_typeinfo;
    }

    // Marks the class as representing a PDU.
    public boolean isPDU() {
        return true;
    }

    private static final SetInfo c_typeinfo = new SetInfo(
                  /* tags */
                  new Tags(new short[] {(short) 0x11}, new XTags(0, null, "PosteRestanteAddress", null)),

                  /* aliasName */
                  new QName("com.telrenex.asn1comp.pkix1explicit88", "PosteRestanteAddress"),

                  /* typeName */
                  new QName("PKIX1Explicit88", "PosteRestanteAddress"),

                  /* typeNum */
                  131090,

                  /* flags */
                  null,

                  /* FieldsRef */
                  new FieldsRef( new QName("com.telrenex.asn1comp.pkix1explicit88", "PDSParameter")),

                  /* tablesIndex */
                  0,

                  /* tagDecoders */
                  new TagDecoder(
                 new TagDecoderElement[] {
                     new TagDecoderElement((short)0x13, 0),
                     new TagDecoderElement((short)0x14, 1)}),

                  /* objectSetFieldTable */
                  null,

                  /* descriptor */
                  null
                  );
}
