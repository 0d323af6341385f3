/*
 * Models a twelve-part ASN.1 SEQUENCE header whose parts live in the inherited mComponents array
 * at fixed indices 0 to 11: protocol version, sender and recipient names, then nine optional parts
 * from message time to general info. Typed getters and setters each read or write one slot, and
 * the has and delete methods for the nine optional slots pass their index to the Sequence base
 * class. createInstance and initComponents build empty values per slot. A static SequenceInfo,
 * returned by getTypeInfo, describes each slot's type, field name and tag, and carries tag and
 * element-name lookup tables keyed by the same indices. The nested Pvno class is an INTEGER with
 * named values 1 and 2, and every slot index must stay identical across all of these places.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.telrenex.asn1comp.pkix1implicit88.GeneralName;
import com.telrenex.asn1comp.pkix1implicit88.KeyIdentifier;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XSegmentedTagDecoder;
import com.obvivia.metadata.XTagDecoder;
import com.obvivia.metadata.XTagDecoderElement;
import com.obvivia.metadata.XTagDecoderSegment;
import com.obvivia.metadata.XTagDecoders;
import com.obvivia.metadata.XTags;

//------------------------------------------------
// PKIHeader
//------------------------------------------------

public class PKIHeader extends Sequence {

    //  ----- Constructors -----

    public PKIHeader() {
        // Allocates all twelve slots as null; no slot holds a value until a setter or
        // initComponents fills it.
        mComponents = new AbstractData[12];
    }

    /**
     * Fills every slot in index order through the setters; each argument is stored by reference as
     * given, so a null argument leaves that slot null.
     */
    public PKIHeader(

        PKIHeader.Pvno pvnoArgValue,
        GeneralName senderArgValue,
        GeneralName recipientArgValue,
        GeneralizedTime messageTimeArgValue,
        AlgorithmIdentifier protectionAlgArgValue,
        KeyIdentifier senderKIDArgValue,
        KeyIdentifier recipKIDArgValue,
        OctetString transactionIDArgValue,
        OctetString senderNonceArgValue,
        OctetString recipNonceArgValue,
        PKIFreeText freeTextArgValue,
        InfoTypeAndValues generalInfoArgValue) {
        // The array must exist before the setters run, since each setter writes straight into it.
        mComponents = new AbstractData[12];
    setPvno(pvnoArgValue);

    setSender(senderArgValue);

    setRecipient(recipientArgValue);

    setMessageTime(messageTimeArgValue);

    setProtectionAlg(protectionAlgArgValue);

    setSenderKID(senderKIDArgValue);

    setRecipKID(recipKIDArgValue);

    setTransactionID(transactionIDArgValue);

    setSenderNonce(senderNonceArgValue);

    setRecipNonce(recipNonceArgValue);

    setFreeText(freeTextArgValue);

    setGeneralInfo(generalInfoArgValue);
    }

    /**
     * Sets only the three required slots, 0 to 2; slots 3 to 11 stay null from the fresh array.
     */
    public PKIHeader(

        Pvno pvnoArgValue,
        GeneralName senderArgValue,
        GeneralName recipientArgValue) {
        mComponents = new AbstractData[12];
    setPvno(pvnoArgValue);

    setSender(senderArgValue);

    setRecipient(recipientArgValue);
    }

    /**
     * Replaces all twelve slots with freshly built values, the nine optional ones included, and
     * discards whatever was stored before; the type chosen for each index matches createInstance
     * case for case.
     */
    public void initComponents() {
    mComponents[0] = new Pvno();
    mComponents[1] = new GeneralName();
    mComponents[2] = new GeneralName();
    mComponents[3] = new GeneralizedTime();
    mComponents[4] = new AlgorithmIdentifier();
    mComponents[5] = new KeyIdentifier();
    mComponents[6] = new KeyIdentifier();
    mComponents[7] = new OctetString();
    mComponents[8] = new OctetString();
    mComponents[9] = new OctetString();
    mComponents[10] = new PKIFreeText();
    mComponents[11] = new InfoTypeAndValues();
    }

    /**
     * Builds an empty value of the declared type for one slot index, for example index 7 gives a
     * new OctetString for transactionID and index 10 a new PKIFreeText; the result is returned,
     * not stored in mComponents.
     */
    public AbstractData createInstance(int componentIndex) {
        AbstractData obj = null;

        switch (componentIndex) {
            case 0: obj = new Pvno(); break;
            case 1: obj = new GeneralName(); break;
            case 2: obj = new GeneralName(); break;
            case 3: obj = new GeneralizedTime(); break;
            case 4: obj = new AlgorithmIdentifier(); break;
            case 5: obj = new KeyIdentifier(); break;
            case 6: obj = new KeyIdentifier(); break;
            case 7: obj = new OctetString(); break;
            case 8: obj = new OctetString(); break;
            case 9: obj = new OctetString(); break;
            case 10: obj = new PKIFreeText(); break;
            case 11: obj = new InfoTypeAndValues(); break;
            // Any index outside 0 to 11 raises InternalError rather than returning null.
            default: throw new InternalError("AbstractCollection.createInstance()");
        }

        return obj;
    }

//  ----- Component Accessors -----

//  REQUIRED element
    public PKIHeader.Pvno getPvno() {
        // Returns null while slot 0 is unset; the cast holds because setPvno stores only Pvno
        // values.
        return (PKIHeader.Pvno) mComponents[0];
    }

    /**
     * Stores the reference as given, null included; the value is not checked against the cmp1999
     * and cmp2000 named numbers.
     */
    public void setPvno(PKIHeader.Pvno value) {
        mComponents[0] = value;
    }

//  REQUIRED element
    public GeneralName getSender() {
        // Slots 1 and 2 both hold GeneralName, so only the index tells sender from recipient;
        // changing either index here without the metadata field list and tag tables would make the
        // two disagree.
        return (GeneralName) mComponents[1];
    }

    public void setSender(GeneralName value) {
        mComponents[1] = value;
    }

//  REQUIRED element
    public GeneralName getRecipient() {
        return (GeneralName) mComponents[2];
    }

    public void setRecipient(GeneralName value) {
        mComponents[2] = value;
    }

//  OPTIONAL element
    public GeneralizedTime getMessageTime() {
        return (GeneralizedTime) mComponents[3];
    }

    public void setMessageTime(GeneralizedTime value) {
        mComponents[3] = value;
    }

    /**
     * Presence for index 3 is decided by the base class's componentIsPresent; the has methods for
     * slots 4 to 11 follow the same pattern with their own index.
     */
    public boolean hasMessageTime() {
        return componentIsPresent(3);
    }

    /**
     * Marks slot 3 absent through the base class; the required slots 0 to 2 have no delete method.
     */
    public void deleteMessageTime() {
        setComponentAbsent(3);
    }

//  OPTIONAL element
    public AlgorithmIdentifier getProtectionAlg() {
        return (AlgorithmIdentifier) mComponents[4];
    }

    public void setProtectionAlg(AlgorithmIdentifier value) {
        mComponents[4] = value;
    }

    public boolean hasProtectionAlg() {
        return componentIsPresent(4);
    }

    public void deleteProtectionAlg() {
        setComponentAbsent(4);
    }

//  OPTIONAL element
    public KeyIdentifier getSenderKID() {
        // Slots 5 and 6 share KeyIdentifier, and slots 7, 8 and 9 share OctetString, so for those
        // getters and setters the index is the only thing that tells the fields apart.
        return (KeyIdentifier) mComponents[5];
    }

    public void setSenderKID(KeyIdentifier value) {
        mComponents[5] = value;
    }

    public boolean hasSenderKID() {
        return componentIsPresent(5);
    }

    public void deleteSenderKID() {
        setComponentAbsent(5);
    }

//  OPTIONAL element
    public KeyIdentifier getRecipKID() {
        return (KeyIdentifier) mComponents[6];
    }

    public void setRecipKID(KeyIdentifier value) {
        mComponents[6] = value;
    }

    public boolean hasRecipKID() {
        return componentIsPresent(6);
    }

    public void deleteRecipKID() {
        setComponentAbsent(6);
    }

//  OPTIONAL element
    public OctetString getTransactionID() {
        return (OctetString) mComponents[7];
    }

    public void setTransactionID(OctetString value) {
        mComponents[7] = value;
    }

    public boolean hasTransactionID() {
        return componentIsPresent(7);
    }

    public void deleteTransactionID() {
        setComponentAbsent(7);
    }

//  OPTIONAL element
    public OctetString getSenderNonce() {
        return (OctetString) mComponents[8];
    }

    public void setSenderNonce(OctetString value) {
        mComponents[8] = value;
    }

    public boolean hasSenderNonce() {
        return componentIsPresent(8);
    }

    public void deleteSenderNonce() {
        setComponentAbsent(8);
    }

//  OPTIONAL element
    public OctetString getRecipNonce() {
        return (OctetString) mComponents[9];
    }

    public void setRecipNonce(OctetString value) {
        mComponents[9] = value;
    }

    public boolean hasRecipNonce() {
        return componentIsPresent(9);
    }

    public void deleteRecipNonce() {
        setComponentAbsent(9);
    }

//  OPTIONAL element
    public PKIFreeText getFreeText() {
        // The metadata for slot 10 gives PKIFreeText a minimum size of 1 with no upper bound and
        // UTF8String16 elements; setFreeText does not check that size.
        return (PKIFreeText) mComponents[10];
    }

    public void setFreeText(PKIFreeText value) {
        mComponents[10] = value;
    }

    public boolean hasFreeText() {
        return componentIsPresent(10);
    }

    public void deleteFreeText() {
        setComponentAbsent(10);
    }

//  OPTIONAL element
    public InfoTypeAndValues getGeneralInfo() {
        // Slot 11 carries the same minimum size of 1 with no upper bound, with InfoTypeAndValue
        // elements.
        return (InfoTypeAndValues) mComponents[11];
    }

    public void setGeneralInfo(InfoTypeAndValues value) {
        mComponents[11] = value;
    }

    public boolean hasGeneralInfo() {
        return componentIsPresent(11);
    }

    public void deleteGeneralInfo() {
        setComponentAbsent(11);
    }


    /**
     * Returns the single static SequenceInfo shared by every instance, the same object
     * getStaticTypeInfo gives without needing an instance.
     */
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    static public TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
    public boolean isPDU() {return true;}

    /**
     * Twelve SequenceFieldInfo entries give each slot's type, name and index; the following number
     * is 2 for the three REQUIRED slots and 3 for the nine OPTIONAL ones. Optional slots 3 to 11
     * carry shorts -32768 to -32760 in order. The TagDecoder at position k maps a tag only to slot
     * k or a later one: the fourth table sends -32764 straight to 7, skipping slots 3 to 6. The
     * XTagDecoders table at position k, present for 3 to 6, lists names for slots k to 11
     * alphabetically.
     */
    private static final SequenceInfo c_typeinfo =
new SequenceInfo(
new Tags
(
new short[] {16},
new XTags(0, null, "PKIHeader", null)
),
new QName("com.telrenex.asn1comp.pkixcmp", "PKIHeader"),
new QName("PKIXCMP", "PKIHeader"),
18,
null
, new Fields(new SequenceFieldInfo[] {
new SequenceFieldInfo
(
new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcmp", "PKIHeader$Pvno")),
"pvno",
0,
2,
null
),
new SequenceFieldInfo
(
new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName")),
"sender",
1,
2,
null
),
new SequenceFieldInfo
(
new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName")),
"recipient",
2,
2,
null
),
new SequenceFieldInfo
(
new TypeInfoRef(
new TypeInfo(
new Tags
(
new short[] {-32768, 24},
new XTags(0, null, "GeneralizedTime", null)
),
new QName("com.obvivia.asn1", "GeneralizedTime"),
new QName("builtin", "GeneralizedTime"),
18,
null
)),
"messageTime",
3,
3,
null
),
new SequenceFieldInfo
(
new TypeInfoRef(
new SequenceInfo(
new Tags
(
new short[] {-32767, 16},
new XTags(0, null, "AlgorithmIdentifier", null)
),
new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier"),
new QName("PKIX1Explicit88", "AlgorithmIdentifier"),
18,
null,
new FieldsRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")),
0,
new TagDecodersRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")),
0,
null,
null
)),
"protectionAlg",
4,
3,
null
),
new SequenceFieldInfo
(
new TypeInfoRef(
new VectorInfo(
new Tags
(
new short[] {-32766, 4},
new XTags(0, null, "KeyIdentifier", null)
),
new QName("com.telrenex.asn1comp.pkix1implicit88", "KeyIdentifier"),
new QName("PKIX1Implicit88", "KeyIdentifier"),
18,
null,
null
)),
"senderKID",
5,
3,
null
),
new SequenceFieldInfo
(
new TypeInfoRef(
new VectorInfo(
new Tags
(
new short[] {-32765, 4},
new XTags(0, null, "KeyIdentifier", null)
),
new QName("com.telrenex.asn1comp.pkix1implicit88", "KeyIdentifier"),
new QName("PKIX1Implicit88", "KeyIdentifier"),
18,
null,
null
)),
"recipKID",
6,
3,
null
),
new SequenceFieldInfo
(
new TypeInfoRef(
new VectorInfo(
new Tags
(
new short[] {-32764, 4},
new XTags(0, null, "OCTET_STRING", null)
),
new QName("com.obvivia.asn1", "OctetString"),
new QName("builtin", "OCTET STRING"),
18,
null,
null
)),
"transactionID",
7,
3,
null
),
new SequenceFieldInfo
(
new TypeInfoRef(
new VectorInfo(
new Tags
(
new short[] {-32763, 4},
new XTags(0, null, "OCTET_STRING", null)
),
new QName("com.obvivia.asn1", "OctetString"),
new QName("builtin", "OCTET STRING"),
18,
null,
null
)),
"senderNonce",
8,
3,
null
),
new SequenceFieldInfo
(
new TypeInfoRef(
new VectorInfo(
new Tags
(
new short[] {-32762, 4},
new XTags(0, null, "OCTET_STRING", null)
),
new QName("com.obvivia.asn1", "OctetString"),
new QName("builtin", "OCTET STRING"),
18,
null,
null
)),
"recipNonce",
9,
3,
null
),
new SequenceFieldInfo
(
new TypeInfoRef(
new ContainerInfo(
new Tags
(
new short[] {-32761, 16},
new XTags(0, null, "PKIFreeText", null)
),
new QName("com.telrenex.asn1comp.pkixcmp", "PKIFreeText"),
new QName("PKIXCMP", "PKIFreeText"),
18,
new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))),
new Bounds(new Long(1L), null),
new TypeInfoRef(new QName("com.obvivia.asn1", "UTF8String16"))
)),
"freeText",
10,
3,
null
),
new SequenceFieldInfo
(
new TypeInfoRef(
new ContainerInfo(
new Tags
(
new short[] {-32760, 16},
new XTags(0, null, "InfoTypeAndValues", null)
),
new QName("com.telrenex.asn1comp.pkixcmp", "InfoTypeAndValues"),
new QName("PKIXCMP", "InfoTypeAndValues"),
18,
new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))),
new Bounds(new Long(1L), null),
new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcmp", "InfoTypeAndValue"))
)),
"generalInfo",
11,
3,
null
)}
), 0,
new TagDecoders(new TagDecoder[] {
new TagDecoder(
new TagDecoderElement[] {
new TagDecoderElement((short)2, 0)
}),
new TagDecoder(
new TagDecoderElement[] {
new TagDecoderElement((short)-32768, 1),
new TagDecoderElement((short)-32767, 1),
new TagDecoderElement((short)-32766, 1),
new TagDecoderElement((short)-32765, 1),
new TagDecoderElement((short)-32764, 1),
new TagDecoderElement((short)-32763, 1),
new TagDecoderElement((short)-32762, 1),
new TagDecoderElement((short)-32761, 1),
new TagDecoderElement((short)-32760, 1)
}),
new TagDecoder(
new TagDecoderElement[] {
new TagDecoderElement((short)-32768, 2),
new TagDecoderElement((short)-32767, 2),
new TagDecoderElement((short)-32766, 2),
new TagDecoderElement((short)-32765, 2),
new TagDecoderElement((short)-32764, 2),
new TagDecoderElement((short)-32763, 2),
new TagDecoderElement((short)-32762, 2),
new TagDecoderElement((short)-32761, 2),
new TagDecoderElement((short)-32760, 2)
}),
new TagDecoder(
new TagDecoderElement[] {
new TagDecoderElement((short)-32768, 3),
new TagDecoderElement((short)-32767, 4),
new TagDecoderElement((short)-32766, 5),
new TagDecoderElement((short)-32765, 6),
new TagDecoderElement((short)-32764, 7),
new TagDecoderElement((short)-32763, 8),
new TagDecoderElement((short)-32762, 9),
new TagDecoderElement((short)-32761, 10),
new TagDecoderElement((short)-32760, 11)
}),
new TagDecoder(
new TagDecoderElement[] {
new TagDecoderElement((short)-32767, 4),
new TagDecoderElement((short)-32766, 5),
new TagDecoderElement((short)-32765, 6),
new TagDecoderElement((short)-32764, 7),
new TagDecoderElement((short)-32763, 8),
new TagDecoderElement((short)-32762, 9),
new TagDecoderElement((short)-32761, 10),
new TagDecoderElement((short)-32760, 11)
}),
new TagDecoder(
new TagDecoderElement[] {
new TagDecoderElement((short)-32766, 5),
new TagDecoderElement((short)-32765, 6),
new TagDecoderElement((short)-32764, 7),
new TagDecoderElement((short)-32763, 8),
new TagDecoderElement((short)-32762, 9),
new TagDecoderElement((short)-32761, 10),
new TagDecoderElement((short)-32760, 11)
}),
new TagDecoder(
new TagDecoderElement[] {
new TagDecoderElement((short)-32765, 6),
new TagDecoderElement((short)-32764, 7),
new TagDecoderElement((short)-32763, 8),
new TagDecoderElement((short)-32762, 9),
new TagDecoderElement((short)-32761, 10),
new TagDecoderElement((short)-32760, 11)
}),
new TagDecoder(
new TagDecoderElement[] {
new TagDecoderElement((short)-32764, 7),
new TagDecoderElement((short)-32763, 8),
new TagDecoderElement((short)-32762, 9),
new TagDecoderElement((short)-32761, 10),
new TagDecoderElement((short)-32760, 11)
}),
new TagDecoder(
new TagDecoderElement[] {
new TagDecoderElement((short)-32763, 8),
new TagDecoderElement((short)-32762, 9),
new TagDecoderElement((short)-32761, 10),
new TagDecoderElement((short)-32760, 11)
}),
new TagDecoder(
new TagDecoderElement[] {
new TagDecoderElement((short)-32762, 9),
new TagDecoderElement((short)-32761, 10),
new TagDecoderElement((short)-32760, 11)
}),
new TagDecoder(
new TagDecoderElement[] {
new TagDecoderElement((short)-32761, 10),
new TagDecoderElement((short)-32760, 11)
}),
new TagDecoder(
new TagDecoderElement[] {
new TagDecoderElement((short)-32760, 11)
})
}),
0, null,
new XTagDecoders(new XTagDecoder[] {
null,
null,
null,
new XSegmentedTagDecoder(new XTagDecoder[] {
new XTagDecoderSegment(null, new XTagDecoderElement[] {
new XTagDecoderElement ("freeText", 10),
new XTagDecoderElement ("generalInfo", 11),
new XTagDecoderElement ("messageTime", 3),
new XTagDecoderElement ("protectionAlg", 4),
new XTagDecoderElement ("recipKID", 6),
new XTagDecoderElement ("recipNonce", 9),
new XTagDecoderElement ("senderKID", 5),
new XTagDecoderElement ("senderNonce", 8),
new XTagDecoderElement ("transactionID", 7)
})
}),
new XSegmentedTagDecoder(new XTagDecoder[] {
new XTagDecoderSegment(null, new XTagDecoderElement[] {
new XTagDecoderElement ("freeText", 10),
new XTagDecoderElement ("generalInfo", 11),
new XTagDecoderElement ("protectionAlg", 4),
new XTagDecoderElement ("recipKID", 6),
new XTagDecoderElement ("recipNonce", 9),
new XTagDecoderElement ("senderKID", 5),
new XTagDecoderElement ("senderNonce", 8),
new XTagDecoderElement ("transactionID", 7)
})
}),
new XSegmentedTagDecoder(new XTagDecoder[] {
new XTagDecoderSegment(null, new XTagDecoderElement[] {
new XTagDecoderElement ("freeText", 10),
new XTagDecoderElement ("generalInfo", 11),
new XTagDecoderElement ("recipKID", 6),
new XTagDecoderElement ("recipNonce", 9),
new XTagDecoderElement ("senderKID", 5),
new XTagDecoderElement ("senderNonce", 8),
new XTagDecoderElement ("transactionID", 7)
})
}),
new XSegmentedTagDecoder(new XTagDecoder[] {
new XTagDecoderSegment(null, new XTagDecoderElement[] {
new XTagDecoderElement ("freeText", 10),
new XTagDecoderElement ("generalInfo", 11),
new XTagDecoderElement ("recipKID", 6),
new XTagDecoderElement ("recipNonce", 9),
new XTagDecoderElement ("senderNonce", 8),
new XTagDecoderElement ("transactionID", 7)
})
}),
null,
null,
null,
null,
null
})
);




/**
 * INTEGER subclass for slot 0 whose two named values, cmp1999 = 1 and cmp2000 = 2, appear three
 * times: as constants, in cNamedNumbers and in the MemberList of c_typeinfo, and all three must
 * agree.
 */
public static class Pvno extends INTEGER {
    public Pvno() {}

    /**
     * The short, int and long overloads all forward to the matching INTEGER constructor with no
     * check against the named values, so new Pvno(5) is accepted.
     */
    public Pvno(short value) {
        super(value);
    }

    public Pvno(int value) {
        super(value);
    }

    public Pvno(long value) {
        super(value);
    }

    /**
     * Returned by getFirstNumber, and cLinearNumbers by hasLinearNumbers; 1 matches cmp1999, the
     * lowest named value.
     */
    protected static final long cFirstNumber = 1L;
    protected static final boolean cLinearNumbers = false;
    /**
     * Built once when the class loads and shared by every caller, including the cNamedNumbers
     * array below.
     */
    public static final PKIHeader.Pvno cmp1999 = new PKIHeader.Pvno(1);
    public static final PKIHeader.Pvno cmp2000 = new PKIHeader.Pvno(2);

    /**
     * Order follows the numeric values, 1 then 2, the same order as the MemberList in c_typeinfo.
     */
    private static final PKIHeader.Pvno cNamedNumbers[] = {
    cmp1999,
    cmp2000
    };

    /**
     * Returns the static array itself, not a copy; Java array covariance lets this Pvno array be
     * returned as INTEGER[].
     */
    public INTEGER[] getNamedNumbers() {
        return cNamedNumbers;
    }

    public boolean hasLinearNumbers() {return cLinearNumbers;}
    public long getFirstNumber() {return cFirstNumber;}

    /**
     * This metadata gives Pvno the tag array {2}, the value that the first TagDecoder in PKIHeader
     * maps to slot 0.
     */
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    static public TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Lists the named members by name and value; adding a version number needs a new constant, a
     * cNamedNumbers entry and an entry here to keep them in step.
     */
    private static final IntegerInfo c_typeinfo =
new IntegerInfo(
new Tags
(
new short[] {2},
new XTags(0, null, "INTEGER", null)
),
new QName("com.telrenex.asn1comp.pkixcmp", "PKIHeader$Pvno"),
new QName("builtin", "INTEGER"),
18
,null, null,
new MemberList(new MemberListElement[] {
new MemberListElement("cmp1999", 1L),
new MemberListElement("cmp2000", 2L)
})
);

}

}
