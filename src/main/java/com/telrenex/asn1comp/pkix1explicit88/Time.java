/*
 * Represents a choice between a UTCTime and a GeneralizedTime, with one inherited chosen flag
 * telling which alternative is held. Each factory builds an empty Time and calls the matching
 * setter, each setter stores the value and then sets the flag, and each has method compares that
 * flag with its constant. createInstance builds an empty alternative from a flag value, and
 * c_typeinfo maps tags 23 and 24 to field indices 0 and 1.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.asn1.UTCTime;

public class Time extends Choice {

    /**
     * Flag values run one above the field comp ids in c_typeinfo: utcTime_chosen 1 matches field 0
     * and tag 23, generalTime_chosen 2 matches field 1 and tag 24.
     */
    public static final int utcTime_chosen = 1;

    public static Time createTimeWithUtcTime(UTCTime value) {
        Time retval = new Time();

        retval.setUtcTime(value);

        return retval;

    }

    /**
     * @link com.obvivia.asn1.UTCTime
     * @undocumented
     */
    public boolean hasUtcTime() {
        // The flag holds a single value and the two constants differ, so at most one of hasUtcTime
        // and hasGeneralTime is true.
        return this.getChosenFlag() == utcTime_chosen;
    }

    /**
     * @link com.obvivia.asn1.UTCTime
     * @undocumented
     */
    public void setUtcTime(UTCTime value) {
        this.setChosenValue(value);
        // The literal 1 has to stay equal to utcTime_chosen, or hasUtcTime would report false
        // right after this call.
        this.setChosenFlag(1);
    }

    public static final int generalTime_chosen = 2;

    public static Time createTimeWithGeneralTime(GeneralizedTime value) {
        Time retval = new Time();

        retval.setGeneralTime(value);

        return retval;

    }

    /**
     * @link com.obvivia.asn1.GeneralizedTime
     * @undocumented
     */
    public boolean hasGeneralTime() {
        return this.getChosenFlag() == generalTime_chosen;
    }

    /**
     * @link com.obvivia.asn1.GeneralizedTime
     * @undocumented
     */
    public void setGeneralTime(GeneralizedTime value) {
        this.setChosenValue(value);
        // The literal 2 must stay equal to generalTime_chosen for the same reason.
        this.setChosenFlag(2);
    }

    /**
     * Takes a chosen-flag value, not a field comp id: 1 yields a new UTCTime and 2 a new
     * GeneralizedTime, while 0 or any other value throws InternalError.
     */
    public AbstractData createInstance(int fieldID) {
        AbstractData retval = null;

        switch (fieldID) {

            case utcTime_chosen:
                retval = new UTCTime();
                break;

            case generalTime_chosen:
                retval = new GeneralizedTime();
                break;

            default:
                throw new InternalError("Choice.createInstance()");
        }

        return retval;

    }

    /**
     * The top-level tags are null because an untagged CHOICE has no tag of its own and is
     * recognised by its alternative's tag; the TagDecoder sends tag 23, UTCTime, to field 0 and
     * tag 24, GeneralizedTime, to field 1.
     */
    private static final com.obvivia.metadata.ChoiceInfo c_typeinfo =
            new com.obvivia.metadata.ChoiceInfo(
                    // Tags
                    new com.obvivia.metadata.Tags(null,
                            new com.obvivia.metadata.XTags((short) (0), null,
                                    "Time", null)
                    ),
                    // Canonical Type Name
                    new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "Time"),
                    // Defined Type Name
                    new com.obvivia.metadata.QName("PKIX1Explicit88", "Time"),
                    // atts
                    18,
                    // choice constraint
                    null,
                    // choice fields
                    new com.obvivia.metadata.Fields(
                            new com.obvivia.metadata.FieldInfo[]{

                                    new com.obvivia.metadata.FieldInfo(
                                            // field type ref
                                            new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1", "UTCTime")),
                                            // field name
                                            "utcTime",
                                            // field comp id
                                            0,
                                            2),
                                    new com.obvivia.metadata.FieldInfo(
                                            // field type ref
                                            new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1", "GeneralizedTime")),
                                            // field name
                                            "generalTime",
                                            // field comp id
                                            1,
                                            2)
                            }),
                    // tag decoder
                    0,
                    new com.obvivia.metadata.TagDecoder(
                            new com.obvivia.metadata.TagDecoderElement[]{
                                    // tag elt
                                    new com.obvivia.metadata.TagDecoderElement((short) (23), 0),
                                    // tag elt
                                    new com.obvivia.metadata.TagDecoderElement((short) (24), 1)
                            }),
                    null
            );

    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

}
