/*
 * Models a signed attribute certificate as a three-slot sequence held in order in the inherited
 * mComponents array: the certificate body, the identifier of the signature algorithm, and the
 * signature bits. Callers either build it from the three values or start empty and let the
 * Sequence base fill the slots through initComponents or createInstance. The indices these use
 * must match the field indices 0 to 2 in the static type description. That description is returned
 * by both type-info methods, gives the outer SEQUENCE tag 16, marks each field with flags 2, and
 * pairs tag 16 with components 0 and 1 and tag 3 with component 2.
 */
package com.telrenex.asn1comp.pkixattributecertificate;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BitString;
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

/** <pre>
 * ASN.1 definition:
 *
   AttributeCertificate ::= SEQUENCE {
     acinfo AttributeCertificateInfo,
     signatureAlgorithm AlgorithmIdentifier,
     signatureValue BIT STRING
     }
 * </pre>
 */
@SuppressWarnings("serial")
public class AttributeCertificate extends Sequence {

    /**
     * Default constructor.
     */
    public AttributeCertificate() {
        // The array is sized to the three fields but holds only nulls until a setter,
        // initComponents or the base class fills a slot.
        mComponents = new AbstractData[3];
    }

    /**
     * Constructs a AttributeCertificate from a list of values.
     */
    public AttributeCertificate(AttributeCertificateInfo _acinfo, 
                                AlgorithmIdentifier _signatureAlgorithm, 
                                BitString _signatureValue) {
        // The array must exist before the setters run, since each setter writes straight into it;
        // null arguments are stored as given.
        mComponents = new AbstractData[3]; 
        setAcinfo(_acinfo);
        setSignatureAlgorithm(_signatureAlgorithm);
        setSignatureValue(_signatureValue);
    }

    /**
     * Initializes the components of this object.
     */
    public void initComponents() {
        // Puts a fresh, empty object of the expected type into every slot and replaces whatever
        // was there, so the getters return non-null values afterwards.
        mComponents[0] = new AttributeCertificateInfo();
        mComponents[1] = new AlgorithmIdentifier();
        mComponents[2] = new BitString();
    }

    /**
     * Returns a new instance of the specified sequence component.
     */
    public AbstractData createInstance(int index) {
        // The index is the field position shared by mComponents and the type description, so the
        // case order must stay aligned with both; for example, index 2 yields a new BitString, the
        // same type that getSignatureValue casts slot 2 to.
        switch (index) {
        case 0:
            return new AttributeCertificateInfo();
        case 1:
            return new AlgorithmIdentifier();
        case 2:
            return new BitString();
        default:
            // Any index outside 0 to 2 names no field here and ends in an InternalError instead of
            // returning null.
            throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    //======================================================================================================
    public AttributeCertificateInfo getAcinfo() {
        // The cast relies on slot 0 holding an AttributeCertificateInfo and returns null if the
        // slot was never set.
        return (AttributeCertificateInfo)mComponents[0];
    }

    public void setAcinfo(AttributeCertificateInfo _acinfo) {
        // Stores the reference itself, so later changes to the passed object show through this
        // certificate.
        mComponents[0] = _acinfo;
    }

    //======================================================================================================
    public AlgorithmIdentifier getSignatureAlgorithm() {
        // Returns null until slot 1 has been set or initialized.
        return (AlgorithmIdentifier)mComponents[1];
    }

    public void setSignatureAlgorithm(AlgorithmIdentifier _signatureAlgorithm) {
        // Like the other setters, this writes the slot directly without any type or null check
        // beyond the parameter type.
        mComponents[1] = _signatureAlgorithm;
    }

    //======================================================================================================
    public BitString getSignatureValue() {
        // Returns null while slot 2 is empty; nothing here checks the bits against the algorithm
        // in slot 1.
        return (BitString)mComponents[2];
    }

    public void setSignatureValue(BitString _signatureValue) {
        mComponents[2] = _signatureValue;
    }

    /**
     * Determines if this type is a PDU.
     * 
     */
    public boolean isPDU() {
        // Returning true marks this type as one that stands on its own as a top-level unit, not
        // only as a field inside another type.
        return true;
    }

    //------------------------------------------------------------------------------------------------------
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
        new Tags(
            new short[]{16},
            new XTags(
                0, // tag
                null, // name
                "AttributeCertificate", // type
                null // subtypes
            )
        ), // Tags
        new QName("com.telrenex.asn1comp.pkixattributecertificate", "AttributeCertificate"),
        new QName("PKIXAttributeCertificate", "AttributeCertificate"), // module and type
        18, // flags
        null,
        new Fields(
            new SequenceFieldInfo[]{
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new QName("com.telrenex.asn1comp.pkixattributecertificate","AttributeCertificateInfo")),
                    "acinfo",
                    0,
                    2, // flags
                    null),
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new QName("com.telrenex.asn1comp.pkix1explicit88","AlgorithmIdentifier")),
                    "signatureAlgorithm",
                    1,
                    2, // flags
                    null),
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new QName("com.obvivia.asn1","BitString")),
                    "signatureValue",
                    2,
                    2, // flags
                    null)
            } // SequenceFieldInfo[]
        ), // fields
        0, // flags
        new TagDecoders(
            new TagDecoder[] {
                new TagDecoder(
                    new TagDecoderElement[] {
                        new TagDecoderElement(
                            (short) 16, // tag
                            0 // componentIndex
                        ) // TagDecoderElement
                     } // TagDecoderElement[]
                ), // TagDecoder
                new TagDecoder(
                    new TagDecoderElement[] {
                        new TagDecoderElement(
                            (short) 16, // tag
                            1 // componentIndex
                        ) // TagDecoderElement
                     } // TagDecoderElement[]
                ), // TagDecoder
                new TagDecoder(
                    new TagDecoderElement[] {
                        new TagDecoderElement(
                            (short) 3, // tag
                            2 // componentIndex
                        ) // TagDecoderElement
                     } // TagDecoderElement[]
                ) // TagDecoder
            } // TagDecoder[]
        ), // TagDecoders
        0,
        null,
        null
        );

    /**
     * Returns the type information object associated with this object.
     * <p>
     * @return TypeInfo object which describes this type.
     */
    public TypeInfo getTypeInfo() {
         // Every instance shares the one static description, so the encoding rules cannot differ
         // from object to object.
         return c_typeinfo;
    }

    /**
     * Returns the type information object associated with this class.
     * <p>
     * @return TypeInfo object which describes this type.
     */
    public static TypeInfo getStaticTypeInfo() {
         // Gives the same static object as getTypeInfo without needing an instance.
         return c_typeinfo;
    }

}
