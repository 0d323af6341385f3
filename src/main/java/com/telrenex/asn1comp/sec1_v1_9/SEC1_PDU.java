/*
 * Wraps exactly one of three alternatives, an ECPrivateKey, a SubjectPublicKeyInfo or an
 * ASN1SharedInfo, as a single ASN.1 CHOICE value that can stand as a top-level message. Each
 * setter stores the value together with a chosen flag of 1, 2 or 3 in the inherited Choice state,
 * the has methods compare that flag, and createInstance builds an empty value for a given flag.
 * The static c_typeinfo describes the alternatives by reference to each type's own field and tag
 * tables, and its tag decoder picks the alternative from the incoming tag.
 */
package com.telrenex.asn1comp.sec1_v1_9;

import com.telrenex.asn1comp.pkix1explicit88.SubjectPublicKeyInfo;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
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

public class SEC1_PDU extends Choice {
    /**
     * Chosen flags are one-based while the field list and tag decoder in c_typeinfo count the same
     * alternatives from zero: privateKey is flag 1 and field 0, spki flag 2 and field 1,
     * sharedinfo flag 3 and field 2.
     */
    public static final int privateKey_chosen = 1;
    public static final int spki_chosen = 2;
    public static final int sharedinfo_chosen = 3;
    /**
     * The CHOICE itself has a null tag array, so the alternative is identified only through the
     * tag decoder below, which maps each of the three leading tag values in the alternatives' tag
     * arrays to field index 0, 1 or 2. Each nested SequenceInfo holds just tags and names and
     * points to the full field and decoder tables of its type by qualified name, so those types
     * must stay registered under exactly these names.
     */
    private static final ChoiceInfo c_typeinfo =
        new ChoiceInfo(
            new Tags((short[])null, new XTags(0, null, "SEC1-PDU", null)),
            new QName("com.telrenex.asn1comp.sec1_v1_9", "SEC1_PDU"),
            new QName("SEC1-v1-9", "SEC1-PDU"),
            22,
            null,
            new Fields(
                new FieldInfo[] {
                    new FieldInfo(
                        new TypeInfoRef(
                            new SequenceInfo(
                                new Tags(
                                    new short[] {-32768, 16}, new XTags(0, null, "ECPrivateKey", null)
                                ),
                                new QName("com.telrenex.asn1comp.sec1_v1_9", "ECPrivateKey"),
                                new QName("SEC1-v1-9", "ECPrivateKey"),
                                18,
                                null,
                                new FieldsRef(new QName("com.telrenex.asn1comp.sec1_v1_9", "ECPrivateKey")),
                                0,
                                new TagDecodersRef(new QName("com.telrenex.asn1comp.sec1_v1_9", "ECPrivateKey")),
                                0,
                                null,
                                null
                            )
                        ),
                        "privateKey",
                        0,
                        2
                    ),
                    new FieldInfo(
                        new TypeInfoRef(
                            new SequenceInfo(
                                new Tags(
                                    new short[] {-32767, 16},
                                    new XTags(0, null, "SubjectPublicKeyInfo", null)
                                ),
                                new QName("com.telrenex.asn1comp.pkix1explicit88", "SubjectPublicKeyInfo"),
                                new QName("PKIX1Explicit88", "SubjectPublicKeyInfo"),
                                18,
                                null,
                                new FieldsRef(
                                    new QName("com.telrenex.asn1comp.pkix1explicit88", "SubjectPublicKeyInfo")
                                ),
                                0,
                                new TagDecodersRef(
                                    new QName("com.telrenex.asn1comp.pkix1explicit88", "SubjectPublicKeyInfo")
                                ),
                                0,
                                null,
                                null
                            )
                        ),
                        "spki",
                        1,
                        2
                    ),
                    new FieldInfo(
                        new TypeInfoRef(
                            new SequenceInfo(
                                new Tags(
                                    new short[] {-32764, 16}, new XTags(0, null, "ASN1SharedInfo", null)
                                ),
                                new QName("com.telrenex.asn1comp.sec1_v1_9", "ASN1SharedInfo"),
                                new QName("SEC1-v1-9", "ASN1SharedInfo"),
                                18,
                                null,
                                new FieldsRef(new QName("com.telrenex.asn1comp.sec1_v1_9", "ASN1SharedInfo")),
                                0,
                                new TagDecodersRef(new QName("com.telrenex.asn1comp.sec1_v1_9", "ASN1SharedInfo")),
                                0,
                                null,
                                null
                            )
                        ),
                        "sharedinfo",
                        2,
                        2
                    ),
                }
            ),
            0,
            new TagDecoder(
                new TagDecoderElement[] {
                    new TagDecoderElement((short)-32768, 0),
                    new TagDecoderElement((short)-32767, 1),
                    new TagDecoderElement((short)-32764, 2),
                }
            ),
            null
        );

    public static SEC1_PDU createSEC1_PDUWithPrivateKey(ECPrivateKey privateKey) {
        SEC1_PDU instance = new SEC1_PDU();
        // Same as constructing an empty instance and calling setPrivateKey; the result reports
        // flag 1.
        instance.setPrivateKey(privateKey);
        return instance;
    }

    public boolean hasPrivateKey() {
        return getChosenFlag() == 1;
    }

    public void setPrivateKey(ECPrivateKey privateKey) {
        // Value and flag are set together so that hasPrivateKey and getChosenFlag agree with the
        // stored object; calling another alternative's setter afterward changes the flag to that
        // alternative's number.
        setChosenValue(privateKey);
        setChosenFlag(1);
    }

    public static SEC1_PDU createSEC1_PDUWithSpki(SubjectPublicKeyInfo spki) {
        SEC1_PDU instance = new SEC1_PDU();
        instance.setSpki(spki);
        return instance;
    }

    public boolean hasSpki() {
        return getChosenFlag() == 2;
    }

    public void setSpki(SubjectPublicKeyInfo spki) {
        setChosenValue(spki);
        setChosenFlag(2);
    }

    public static SEC1_PDU createSEC1_PDUWithSharedinfo(ASN1SharedInfo sharedinfo) {
        SEC1_PDU instance = new SEC1_PDU();
        instance.setSharedinfo(sharedinfo);
        return instance;
    }

    public boolean hasSharedinfo() {
        return getChosenFlag() == 3;
    }

    public void setSharedinfo(ASN1SharedInfo sharedinfo) {
        setChosenValue(sharedinfo);
        setChosenFlag(3);
    }

    /**
     * Takes the one-based chosen flag, not the zero-based field index: 1 gives an empty
     * ECPrivateKey, 2 a SubjectPublicKeyInfo, 3 an ASN1SharedInfo, and anything else throws
     * InternalError.
     */
    public AbstractData createInstance(int index) {
        switch (index) {
            case 1:
                return new ECPrivateKey();
            case 2:
                return new SubjectPublicKeyInfo();
            case 3:
                return new ASN1SharedInfo();
            default:
                throw new InternalError("Choice.createInstance()");
        }
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public final boolean hasUnknownExtension() {
        // Flags 1 to 3 return false; any flag above 3 means an alternative outside the three known
        // here.
        return getChosenFlag() > 3;
    }

    public boolean isPDU() {
        // Marks this CHOICE as usable as a top-level value on its own.
        return true;
    }
}
