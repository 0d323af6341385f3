/*
 * Reuses the Time choice under its own type name: a value holds either a UTCTime (flag 1) or a
 * GeneralizedTime (flag 2), set through factory methods or setters that store the value and then
 * the flag. c_typeinfo borrows Time's field list by reference and names itself SigningTime.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.asn1.UTCTime;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.TypeInfo;

public class SigningTime extends Time {

    public SigningTime() {
        super();
    }

    public static SigningTime createSigningTimeWithUtcTime(UTCTime value) {
        SigningTime holder = new SigningTime();
        holder.setUtcTime(value);
        return holder;
    }

    public boolean hasUtcTime() {
        return (getChosenFlag() == 1);
    }

    public void setUtcTime(UTCTime value) {
        // Writing the value first and flag 1 second keeps hasUtcTime in step with the stored
        // value.
        setChosenValue(value);
        setChosenFlag(1);
    }

    public static SigningTime createSigningTimeWithGeneralTime(GeneralizedTime value) {
        SigningTime holder = new SigningTime();
        holder.setGeneralTime(value);
        return holder;
    }

    public boolean hasGeneralTime() {
        return (getChosenFlag() == 2);
    }

    public void setGeneralTime(GeneralizedTime value) {
        setChosenValue(value);
        setChosenFlag(2);
    }

    /**
     * Indexes are the one-based chosen flags, not field positions: 1 gives an empty UTCTime, 2
     * gives an empty GeneralizedTime, and anything else throws InternalError.
     */
    public AbstractData createInstance(int index) {
        switch (index) {
            case 1:
                return new UTCTime();
            case 2:
                return new GeneralizedTime();
            default:
                throw new InternalError("Choice.createInstance()");
        }
    }



    /**
     * Tags is null, so no outer tag is recorded for the choice itself. The decoder maps universal
     * tag 23 to field 0 and tag 24 to field 1, so a field's position plus one gives its chosen
     * flag.
     */
    private static final ChoiceInfo c_typeinfo = new ChoiceInfo(new com.obvivia.metadata.Tags(null, new com.obvivia.metadata.XTags(0, null, "SigningTime", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","SigningTime"), new com.obvivia.metadata.QName("PKIX1Explicit88","SigningTime"), 18, null, new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","Time")), 0, new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {
    new com.obvivia.metadata.TagDecoderElement((short)23, 0),
    new com.obvivia.metadata.TagDecoderElement((short)24, 1)}), null);

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

}
