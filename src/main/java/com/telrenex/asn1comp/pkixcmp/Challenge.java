package com.telrenex.asn1comp.pkixcmp;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

/**
 * Class representing the '<b>Challenge</b>' ASN.1 type.<br><br>
 * <p/>
 * The ASN.1 grammar of this type is as follows:<br>
 * <pre>
 * Challenge ::=  SEQUENCE {
 *     owf                AlgorithmIdentifier  OPTIONAL,
 *     witness            OCTET STRING,
 *     challenge          OCTET STRING
 * }
 * </pre>
 */
public class Challenge
        extends Sequence {

    /**
     * Constructor for Challenge
     */
    public Challenge() {
        // Three slots in grammar order: owf, witness, challenge. Each slot index is the field
        // number used in c_typeinfo and in createInstance, so all three must stay in step.
        mComponents = new AbstractData[3];
    }

    /**
     * Constructor
     */
    public Challenge(
        AlgorithmIdentifier owf,
        OctetString witness,
        OctetString challenge
    ) {
        mComponents = new AbstractData[3];

        // The argument is stored as given, with no null check, so passing null leaves the optional
        // owf slot empty.
        setOwf(owf);
        setWitness(witness);
        setChallenge(challenge);
    }

    /**
     * Constructor
     */
    public Challenge(
        OctetString witness,
        OctetString challenge
    ) {
        // This constructor never writes the owf slot, so it stays null and the value is built
        // without the optional owf.
        mComponents = new AbstractData[3];

        setWitness(witness);
        setChallenge(challenge);
    }

    /**
     * Every slot gets a fresh empty value, including the optional owf.
     */
    public void initComponents() {
        mComponents[0] = new AlgorithmIdentifier();
        mComponents[1] = new OctetString();
        mComponents[2] = new OctetString();
    }

    /**
     * The index is the field number. Any index other than 0, 1 or 2 throws InternalError.
     */
    public AbstractData createInstance(int index) {
        AbstractData tmp;

        switch (index) {
            case 0:
                tmp = new AlgorithmIdentifier();
                break;
            case 1:
                tmp = new OctetString();
                break;
            case 2:
                tmp = new OctetString();
                break;
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
        return tmp;
    }

    /**
     * Method for retrieving the value of the 'owf' ASN.1 field
     */
    public AlgorithmIdentifier getOwf() {
        return (AlgorithmIdentifier) mComponents[0];
    }

    /**
     * Method for setting the value of the 'owf' ASN.1 field
     */
    public void setOwf(AlgorithmIdentifier owf) {
        // The reference is kept, not copied, so later changes to the argument show up in this
        // value.
        mComponents[0] = owf;
    }

    /**
     * Method that tells if the value of the 'owf' ASN.1 field is present
     */
    public boolean hasOwf() {
        return componentIsPresent(0);
    }

    /**
     * Method that allows for the deletion of the 'owf' field
     */
    public void deleteOwf() {
        // Only owf has a delete method, because witness and challenge are mandatory.
        setComponentAbsent(0);
    }

    /**
     * Method for retrieving the value of the 'witness' ASN.1 field
     */
    public OctetString getWitness() {
        return (OctetString) mComponents[1];
    }

    /**
     * Method for setting the value of the 'witness' ASN.1 field
     */
    public void setWitness(OctetString witness) {
        mComponents[1] = witness;
    }

    /**
     * Method for retrieving the value of the 'challenge' ASN.1 field
     */
    public OctetString getChallenge() {
        return (OctetString) mComponents[2];
    }

    /**
     * Method for setting the value of the 'challenge' ASN.1 field
     */
    public void setChallenge(OctetString challenge) {
        mComponents[2] = challenge;
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Tag 16 is the universal SEQUENCE tag. Flag 0x0003 appears only on owf, which the grammar
     * marks OPTIONAL; the mandatory fields carry 0x0002. The first decoder maps tag 4 (OCTET
     * STRING) to field 1 and tag 16 to field 0, so when owf is absent the leading OCTET STRING
     * decodes as witness.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
        /* tags        */  new Tags(new short[]{16}, new XTags(0, null, "Challenge", null)),
        /* typename    */  new QName("com.telrenex.asn1comp.pkixcmp", "Challenge"),
        /* pduname     */  new QName("PKIXCMP", "Challenge"),
                           18,
                           null,
        /* fields      */  new Fields(new SequenceFieldInfo[]{
        new SequenceFieldInfo(/* field descriptor */new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")
        ), "owf", /* field number   */  0, /* field flags    */  0x0003, null),
        new SequenceFieldInfo(/* field descriptor */new TypeInfoRef(new QName("com.obvivia.asn1", "OctetString")
        ), "witness", /* field number   */  1, /* field flags    */  0x0002, null),
        new SequenceFieldInfo(/* field descriptor */new TypeInfoRef(new QName("com.obvivia.asn1", "OctetString")
        ), "challenge", /* field number   */  2, /* field flags    */  0x0002, null)}),
                           0x0000,
        /* decoders    */  new TagDecoders(new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{
        /* tagdecoder  */  new TagDecoderElement((short) 4, 1),
        /* tagdecoder  */  new TagDecoderElement((short) 16, 0)}),
        /* tagdecoder  */new TagDecoder(new TagDecoderElement[]{
        /* tagdecoder  */  new TagDecoderElement((short) 4, 1)}),
        /* tagdecoder  */new TagDecoder(new TagDecoderElement[]{
        /* tagdecoder  */  new TagDecoderElement((short) 4, 2)})}
        /* tagdecoders */  ),
        0,
        null,
        null);

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
}
