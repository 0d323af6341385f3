/*
 * Models a CHOICE among four proof alternatives as one stored value plus an integer flag that
 * records which alternative that value belongs to. Each alternative has a static factory that
 * builds an empty instance and calls the matching setter, a setter that stores the value and then
 * the flag, and a has-method that compares the flag. Flags run 1 to 4, while the field indexes and
 * tag decoder targets in c_typeinfo run 0 to 3, so flag equals field index plus one.
 * createInstance uses the flag numbering, and the shared static c_typeinfo gives the tag and field
 * types used for encoding and decoding.
 */
package com.telrenex.asn1comp.pkixcrmf_2005;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.Null;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

/**
 * <p>Java class for ProofOfPossession.
 *
 * <p>ASN.1 Source:
 * <pre>
 *    ProofOfPossession ::= CHOICE {
 *            raVerified        [0] NULL,
 *            signature         [1] POPOSigningKey,
 *            keyEncipherment   [2] POPOPrivKey,
 *            keyAgreement      [3] POPOPrivKey }
 * </pre>
 *
 */
public  class ProofOfPossession extends Choice
{
    /**
     * These public flag values match the literals used in the setters, has-methods and
     * createInstance, so changing one number here means changing it there too. keyEncipherment (3)
     * and keyAgreement (4) both carry a POPOPrivKey, so once a value is stored the flag is the
     * only thing that tells them apart.
     */
    public static final int keyAgreement_chosen = 4;
    public static final int keyEncipherment_chosen = 3;
    public static final int raVerified_chosen = 1;
    public static final int signature_chosen = 2;

    public ProofOfPossession()
    {
    }

    /**
     * Builds a fresh instance and selects raVerified with flag 1, so the result answers true to
     * hasRaVerified() and false to the three other has-methods.
     */
    public static ProofOfPossession createProofOfPossessionWithRaVerified(Null value)
    {
        ProofOfPossession p = new ProofOfPossession();
        p.setRaVerified(value);
        return p;
    }

    public boolean hasRaVerified()
    {
        // Checks only the flag, not the type of the stored value; flag 1 corresponds to field
        // index 0 and context tag [0] in c_typeinfo.
        return getChosenFlag() == 1;
    }

    /**
     * <p>Setter method for raVerified.
     *
     * @param value the chosen value
     */
    public void setRaVerified(Null value)
    {
        // Value and flag are written together so the flag names the alternative the stored value
        // belongs to; writing only one would let the has-methods report an alternative other than
        // the one the value was stored for.
        setChosenValue(value);
        setChosenFlag(1);
    }

    /**
     * Builds a fresh instance and selects signature, so hasSignature() reports true because the
     * flag is 2.
     */
    public static ProofOfPossession createProofOfPossessionWithSignature(POPOSigningKey value)
    {
        ProofOfPossession p = new ProofOfPossession();
        p.setSignature(value);
        return p;
    }

    public boolean hasSignature()
    {
        // Flag 2 corresponds to field index 1, context tag [1] and the POPOSigningKey type in
        // c_typeinfo.
        return getChosenFlag() == 2;
    }

    /**
     * <p>Setter method for signature.
     *
     * @param value the chosen value
     */
    public void setSignature(POPOSigningKey value)
    {
        setChosenValue(value);
        setChosenFlag(2);
    }

    /**
     * Builds a fresh instance and selects keyEncipherment, so the flag is 3 even though the value
     * type is the same as for keyAgreement.
     */
    public static ProofOfPossession createProofOfPossessionWithKeyEncipherment(POPOPrivKey value)
    {
        ProofOfPossession p = new ProofOfPossession();
        p.setKeyEncipherment(value);
        return p;
    }

    public boolean hasKeyEncipherment()
    {
        // Flag 3 corresponds to field index 2 and context tag [2]; it is the only thing that
        // separates this POPOPrivKey alternative from keyAgreement.
        return getChosenFlag() == 3;
    }

    /**
     * <p>Setter method for keyEncipherment.
     *
     * @param value the chosen value
     */
    public void setKeyEncipherment(POPOPrivKey value)
    {
        setChosenValue(value);
        setChosenFlag(3);
    }

    /**
     * Builds a fresh instance and selects keyAgreement with flag 4, so hasKeyEncipherment() stays
     * false for the same POPOPrivKey value.
     */
    public static ProofOfPossession createProofOfPossessionWithKeyAgreement(POPOPrivKey value)
    {
        ProofOfPossession p = new ProofOfPossession();
        p.setKeyAgreement(value);
        return p;
    }

    public boolean hasKeyAgreement()
    {
        // Flag 4 corresponds to field index 3 and context tag [3] in c_typeinfo.
        return getChosenFlag() == 4;
    }

    /**
     * <p>Setter method for keyAgreement.
     *
     * @param value the chosen value
     */
    public void setKeyAgreement(POPOPrivKey value)
    {
        setChosenValue(value);
        setChosenFlag(4);
    }

    /**
     * Returns a new empty value for a flag number from 1 to 4, not for a 0-based field index, so 3
     * and 4 both give a POPOPrivKey and 1 gives a Null.
     */
    public AbstractData createInstance(int index)
    {
        AbstractData t;
        switch (index)
        {
            case 1:
                t = new Null();
                return t;
            case 2:
                t = new POPOSigningKey();
                return t;
            case 3:
                t = new POPOPrivKey();
                return t;
            case 4:
                t = new POPOPrivKey();
                return t;
            default:
                // Any number outside 1 to 4, including 0, raises an InternalError instead of
                // returning null.
                throw new InternalError("Choice.createInstance()");
        }
    }

    /**
     * <p>Holds a value of type TypeInfo.
     */
    private static final ChoiceInfo c_typeinfo = new ChoiceInfo(
        new Tags(null, new XTags(0, null, "ProofOfPossession", null ) ),
        new QName("com.telrenex.asn1comp.pkixcrmf_2005", "ProofOfPossession"),
        new QName("PKIXCRMF-2005", "ProofOfPossession"),
        18,
        null,
        new Fields(new FieldInfo[] {
                new FieldInfo(
                        new TypeInfoRef(
                                new TypeInfo(
                                        new Tags(new short[] { -32768 }, // contextSpecific, [0]
                                                 new XTags(0, null, "NULL", null)),
                                        new QName("com.obvivia.asn1", "Null"),
                                        new QName("builtin", "NULL"),
                                        18,
                                        null
                                )
                        ), // field
                        "raVerified", // name
                        0, // index
                        2
                ),
                new FieldInfo(
                        new TypeInfoRef( // field
                                new SequenceInfo(
                                        new Tags(new short[] { -32767 }, // contextSpecific, [1]
                                                 new XTags(0, null, "POPOSigningKey", null)),
                                        new QName("com.telrenex.asn1comp.pkixcrmf_2005", "POPOSigningKey"),
                                        new QName("PKIXCRMF-2005", "POPOSigningKey"),
                                        18,
                                        null,
                                        new FieldsRef(new QName("com.telrenex.asn1comp.pkixcrmf_2005", "POPOSigningKey")), // typeFields
                                        0,
                                        new TagDecodersRef(new QName("com.telrenex.asn1comp.pkixcrmf_2005", "POPOSigningKey")),  // typeTagDecoders
                                        0,
                                        null,
                                        null
                                )
                        ), // field
                        "signature", // name
                        1, // index
                        2
                ),
                new FieldInfo(
                        new TypeInfoRef( // field
                                new ChoiceInfo(
                                        new Tags(new short[] { -32766 }, // contextSpecific, [2]
                                                 new XTags(0, null, "POPOPrivKey", null)),
                                        new QName("com.telrenex.asn1comp.pkixcrmf_2005", "POPOPrivKey"),
                                        new QName("PKIXCRMF-2005", "POPOPrivKey"),
                                        18,
                                        null,
                                        new FieldsRef(new QName("com.telrenex.asn1comp.pkixcrmf_2005", "POPOPrivKey")), // typeFields
                                        0,
                                        new TagDecoder(new TagDecoderElement[] {
                                            new TagDecoderElement((short) -32768, 0 ), // [0]
                                            new TagDecoderElement((short) -32767, 1 ), // [1]
                                            new TagDecoderElement((short) -32766, 2 ), // [2]
                                            new TagDecoderElement((short) -32765, 3 ), // [3]
                                            new TagDecoderElement((short) -32764, 4 )  // [4]
                                        }),
                                        null
                                )
                        ), // field
                        "keyEncipherment", // name
                        2, // index
                        2
                ),
                new FieldInfo(
                        new TypeInfoRef( // field
                                new ChoiceInfo(
                                        new Tags(new short[] { -32765 }, // contextSpecific, [3]
                                                 new XTags(0, null, "POPOPrivKey", null)),
                                        new QName("com.telrenex.asn1comp.pkixcrmf_2005", "POPOPrivKey"),
                                        new QName("PKIXCRMF-2005", "POPOPrivKey"),
                                        18,
                                        null,
                                        new FieldsRef(new QName("com.telrenex.asn1comp.pkixcrmf_2005", "POPOPrivKey")), // typeFields
                                        0,
                                        new TagDecoder(new TagDecoderElement[] {
                                            new TagDecoderElement((short) -32768, 0 ), // [0]
                                            new TagDecoderElement((short) -32767, 1 ), // [1]
                                            new TagDecoderElement((short) -32766, 2 ), // [2]
                                            new TagDecoderElement((short) -32765, 3 ), // [3]
                                            new TagDecoderElement((short) -32764, 4 )  // [4]
                                        }),
                                        null
                                )
                        ), // field
                        "keyAgreement", // name
                        3, // index
                        2
                )
        }),
        0,
        new TagDecoder(new TagDecoderElement[] {
                new TagDecoderElement((short) -32768, 0 ), // [0]
                new TagDecoderElement((short) -32767, 1 ), // [1]
                new TagDecoderElement((short) -32766, 2 ), // [2]
                new TagDecoderElement((short) -32765, 3 )  // [3]
        }),
        null
    );

    /**
     * Returns the same shared static description as getStaticTypeInfo, so lookups through an
     * instance and through the class see one object.
     */
    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }
}
