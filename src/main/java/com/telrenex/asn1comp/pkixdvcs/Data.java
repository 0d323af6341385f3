package com.telrenex.asn1comp.pkixdvcs;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.OctetString;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class Data extends Choice {
    // 1: chosen message
    // 2: chosen messageImprint

    /**
     * Value of <i>chosen</i> element when <i>message</i> is chosen.
     */
    public static final int message_chosen = 1;

    /**
     * Value of <i>chosen</i> element when <i>messageImprint</i> is chosen.
     */
    public static final int messageImprint_chosen = 2;

    /**
     * Default constructor for Data.
     */
    public Data() {
    }


    /**
     * Factory method to create a new Data with message chosen.
     *
     * @param paramValue value to assign to chosen field
     */
    public static Data createDataWithMessage(final OctetString paramValue) {
        Data result = new Data();
        result.setMessage(paramValue);
        return result;
    }

    /**
     * <p> Checks whether message is chosen.</p>
     *
     * @return
     *         true - chosen, false - not chosen
     */
    public boolean hasMessage() {
        return (this.getChosenFlag() == message_chosen);
    }

    /**
     * <p> Chooses and sets message to value paramValue.</p>
     * <P>Note: the original value, if any, will be discarded.
     *
     * @param paramValue value to assign to "message" (chosen)
     *                   field
     */
    public void setMessage(final OctetString paramValue) {
        setChosenValue(paramValue);
        setChosenFlag(message_chosen);
    }

    /**
     * Factory method to create a new Data with messageImprint chosen.
     *
     * @param paramValue value to assign to chosen field
     */
    public static Data createDataWithMessageImprint(final DigestInfo paramValue) {
        Data result = new Data();
        result.setMessageImprint(paramValue);
        return result;
    }

    /**
     * <p> Checks whether messageImprint is chosen.</p>
     *
     * @return
     *         true - chosen, false - not chosen
     */
    public boolean hasMessageImprint() {
        return (this.getChosenFlag() == messageImprint_chosen);
    }

    /**
     * <p> Chooses and sets messageImprint to value paramValue.</p>
     * <P>Note: the original value, if any, will be discarded.
     *
     * @param paramValue value to assign to "messageImprint"
     *                   (chosen) field
     */
    public void setMessageImprint(final DigestInfo paramValue) {
        setChosenValue(paramValue);
        setChosenFlag(messageImprint_chosen);
    }


    // Returns an empty instance of the data class associated with the
    // given chosen tag.

    /**
     *  this method is for internal use.
     */
    public AbstractData createInstance(int chosenTag) {
        AbstractData result = null;

        switch (chosenTag) {
            case message_chosen:
                 result = new OctetString();
                 break;

            case messageImprint_chosen:
                 result = new DigestInfo();
                 break;

            default:
                throw new InternalError("Choice.createInstance()");
        }

        return result;
    }

    /**
     *  this method is for internal use.
     */
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    private static final ChoiceInfo c_typeinfo = new ChoiceInfo (
        // Tags
        new Tags (
            null,

            // XTags
            new XTags (
                0,
                null,
                "Data",
                null
            )
        ),

        // Name
        new QName ("com.telrenex.asn1comp.pkixdvcs", "Data"),

        // Absolute Name
        new QName ("PKIXDVCS", "Data"),

        // Flags
        18,

        // Constraints
        null,

        // FieldInfo
        new Fields (
            new FieldInfo[] {
                // Field FieldInfo
                new FieldInfo (
                    // Type Info Reference
                    new TypeInfoRef (
                        new QName ("com.obvivia.asn1", "OctetString")
                    ),

                    "message",

                    0,

                    // Flags
                    2
                ),

                // Field FieldInfo
                new FieldInfo (
                    // Type Info Reference
                    new TypeInfoRef (
                        new QName ("com.telrenex.asn1comp.pkixdvcs", "DigestInfo")
                    ),

                    "messageImprint",

                    1,

                    // Flags
                    2
                )
            }
        ),

        // Length
        0,

        new TagDecoder (
            // Elements:
            new TagDecoderElement[] {
                new TagDecoderElement ((short)4, 0),
                new TagDecoderElement ((short)16, 1)
            }
        ),

        null
    );

    /**
     *  this method is for internal use.
     */
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

}
