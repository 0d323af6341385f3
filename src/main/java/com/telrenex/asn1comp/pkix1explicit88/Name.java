/*
 * Wraps an RDNSequence as the only alternative of an ASN.1 CHOICE, so the only flag this class
 * sets is rdnSequence_chosen. createNameWithRdnSequence and setRdnSequence store the sequence and
 * flag 1, and hasRdnSequence tests that flag. createInstance builds an empty RDNSequence for flag
 * 1.
 */
package com.telrenex.asn1comp.pkix1explicit88;

/**
 *
 * Name ::= CHOICE
 *    {rdnSequence  RDNSequence}
 */
@SuppressWarnings("serial")
public class Name extends com.obvivia.asn1.Choice {

    public static final int rdnSequence_chosen = 1;

    /**
     * The single field refers to RDNSequence by qualified name instead of embedding its metadata.
     * The TagDecoder maps tag 16 to field position 0, one below the flag value 1.
     */
    private static final com.obvivia.metadata.ChoiceInfo c_typeinfo = new com.obvivia.metadata.ChoiceInfo
      (new com.obvivia.metadata.Tags(null, new com.obvivia.metadata.XTags
      (0, null, "Name", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "Name"), new com.obvivia.metadata.QName
      ("PKIX1Explicit88", "Name"), 18, null, new com.obvivia.metadata.Fields(new com.obvivia.metadata.FieldInfo[] 
      {
      new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef
      (new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "RDNSequence")), "rdnSequence", 0, 2)}), 0, new com.obvivia.metadata.TagDecoder
      (new com.obvivia.metadata.TagDecoderElement[] 
      {new com.obvivia.metadata.TagDecoderElement((short) 16, 0)}), null);


    public Name() {
    }


    public static Name createNameWithRdnSequence(RDNSequence rdnSequence) {
        Name msg = new Name();
        msg.setRdnSequence(rdnSequence);
        return msg;
    }


    public boolean hasRdnSequence() {
        return (getChosenFlag() == rdnSequence_chosen);
    }


    /**
     * Stores the value before the flag; no null check is made here.
     */
    public void setRdnSequence(RDNSequence rdnSequence) {
        setChosenValue(rdnSequence);
        setChosenFlag(rdnSequence_chosen);
    }



    public com.obvivia.asn1.AbstractData createInstance(int index) {
        switch (index) {
            case rdnSequence_chosen:
                return new com.telrenex.asn1comp.pkix1explicit88.RDNSequence();

        }
        // Any flag other than 1 ends here with InternalError.
        throw new java.lang.InternalError("Choice.createInstance()");
    }


    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        return c_typeinfo;
    }


    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }


    /**
     * Returns true regardless of state.
     */
    public boolean isPDU() {
        return true;
    }


} // Name
