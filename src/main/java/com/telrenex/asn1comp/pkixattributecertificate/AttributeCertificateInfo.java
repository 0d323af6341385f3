/*
 * Models the signed body of an attribute certificate as a nine-slot sequence, plus a nested list
 * type that holds its attribute entries. Slots 0 to 6 hold required fields and slots 7 and 8 hold
 * optional ones. The optional slots have presence tests and delete methods that go through the
 * base class. Field indices are shared by mComponents, initComponents, createInstance and the
 * static type description, so reordering any one of them puts it out of step with the others. In
 * that description, the tag decoder for position 7 accepts tag 3 for issuerUniqueID or tag 16 for
 * extensions, so the identifier can be absent.
 */
package com.telrenex.asn1comp.pkixattributecertificate;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.telrenex.asn1comp.pkix1explicit88.Attribute_1;
import com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber;
import com.telrenex.asn1comp.pkix1explicit88.Extensions;
import com.telrenex.asn1comp.pkix1explicit88.UniqueIdentifier;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.ContainerInfo;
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
   AttributeCertificateInfo ::= SEQUENCE {
     version AttCertVersion,
     holder Holder,
     issuer AttCertIssuer,
     signature AlgorithmIdentifier,
     serialNumber CertificateSerialNumber,
     attrCertValidityPeriod AttCertValidityPeriod,
     attributes SEQUENCE OF Attribute,
     issuerUniqueID UniqueIdentifier OPTIONAL,
     extensions Extensions OPTIONAL
     }
 * </pre>
 */
@SuppressWarnings("serial")
public class AttributeCertificateInfo extends Sequence {

    /**
     * Ordered list of Attribute_1 entries that backs the attributes field; its typed methods only
     * cast and forward to SequenceOf, and each one holds this list's monitor while it runs.
     */
    public static class Attributes extends SequenceOf {

        /**
         * Default constructor.
         */
        public Attributes() {
        }

        /**
         * Constructs a Attributes from a given array.
         */
        public Attributes(Attribute_1[] values) {
            // The array goes straight to SequenceOf; this class adds no checks of its own on it.
            super(values);
        }

        /**
         * Narrows addElement to Attribute_1 values while holding the list's monitor.
         */
        public synchronized void add(Attribute_1 value) {
             super.addElement(value);
        }

        /**
         * Forwards to setElement at pos; any range check on pos is made by the base class, not
         * here.
         */
        public synchronized void set(Attribute_1 value, int pos) {
             super.setElement(value, pos);
        }

        /**
         * The cast assumes the element at pos is an Attribute_1; anything else stored there
         * through the untyped base methods makes this throw a ClassCastException.
         */
        public synchronized Attribute_1 get(int pos) {
             return (Attribute_1)super.getElement(pos);
        }

        /**
         * Forwards to insertElement at pos under the same monitor as the other typed methods.
         */
        public synchronized void insert(Attribute_1 value, int pos) {
             super.insertElement(value, pos);
        }

        /**
         * Forwards to removeElement; how a match is found is decided by the base class.
         */
        public synchronized void remove(Attribute_1 value) {
             super.removeElement(value);
        }

        /**
         * Returns a new instance of the specified element.
         */
        public AbstractData createInstance() {
           // Supplies an empty Attribute_1 whenever the base class needs a new element; it must
           // stay the same type as the element reference in c_typeinfo.
           return new Attribute_1();
        }

        /**
         * Describes the list as a SEQUENCE OF with tag 16 and Attribute_1 elements; the
         * "AttributeCertificateInfo$Attributes" QName is the same string that field 6 of the outer
         * description uses to refer to this class, so renaming the class means changing both.
         */
        private static final ContainerInfo c_typeinfo = new ContainerInfo(
            new Tags(
                new short[]{16},
                new XTags(
                    0, // tag
                    null, // name
                    "SEQUENCE_OF", // type
                    null // subtypes
                )
            ), // Tags
            new QName("com.telrenex.asn1comp.pkixattributecertificate", "AttributeCertificateInfo$Attributes"),
            new QName("builtin", "SEQUENCE OF"), // module and type
            18, // flags
            null,
            null,
            new TypeInfoRef(
                new QName("com.telrenex.asn1comp.pkix1explicit88","Attribute_1"))
        );

        /**
         * Returns the type information object associated with this object.
         * <p>
         * @return TypeInfo object which describes this type.
         */
        public TypeInfo getTypeInfo() {
             // All Attributes instances share this one static description.
             return c_typeinfo;
        }

        /**
         * Returns the type information object associated with this class.
         * <p>
         * @return TypeInfo object which describes this type.
         */
        public static TypeInfo getStaticTypeInfo() {
             // Same object as getTypeInfo, reachable without an instance.
             return c_typeinfo;
        }

    }

    /**
     * Default constructor.
     */
    public AttributeCertificateInfo() {
        // Nine slots, one per field, all null until set, initialized or filled by the base class.
        mComponents = new AbstractData[9];
    }

    /**
     * Constructs a AttributeCertificateInfo from a list of values.
     */
    public AttributeCertificateInfo(AttCertVersion _version, 
                                    Holder _holder, 
                                    AttCertIssuer _issuer, 
                                    AlgorithmIdentifier _signature, 
                                    CertificateSerialNumber _serialNumber, 
                                    AttCertValidityPeriod _attrCertValidityPeriod, 
                                    Attributes _attributes, 
                                    UniqueIdentifier _issuerUniqueID, 
                                    Extensions _extensions) {
        // The array must be allocated before the setters run; passing null for either optional
        // field leaves a null in slot 7 or 8.
        mComponents = new AbstractData[9]; 
        setVersion(_version);
        setHolder(_holder);
        setIssuer(_issuer);
        setSignature(_signature);
        setSerialNumber(_serialNumber);
        setAttrCertValidityPeriod(_attrCertValidityPeriod);
        setAttributes(_attributes);
        setIssuerUniqueID(_issuerUniqueID);
        setExtensions(_extensions);
    }

    /**
     * Constructs a AttributeCertificateInfo from a list of values.
     */
    public AttributeCertificateInfo(AttCertVersion _version, 
                                    Holder _holder, 
                                    AttCertIssuer _issuer, 
                                    AlgorithmIdentifier _signature, 
                                    CertificateSerialNumber _serialNumber, 
                                    AttCertValidityPeriod _attrCertValidityPeriod, 
                                    Attributes _attributes) {
        // The seven-argument form sets only slots 0 to 6 and leaves slots 7 and 8 null, so
        // issuerUniqueID and extensions start out unset.
        mComponents = new AbstractData[9]; 
        setVersion(_version);
        setHolder(_holder);
        setIssuer(_issuer);
        setSignature(_signature);
        setSerialNumber(_serialNumber);
        setAttrCertValidityPeriod(_attrCertValidityPeriod);
        setAttributes(_attributes);
    }

    /**
     * Initializes the components of this object.
     */
    public void initComponents() {
        // Fills all nine slots, the two optional ones included, with fresh empty objects and
        // replaces any earlier values; call deleteIssuerUniqueID or deleteExtensions afterwards if
        // those fields are to be left out.
        mComponents[0] = new AttCertVersion();
        mComponents[1] = new Holder();
        mComponents[2] = new AttCertIssuer();
        mComponents[3] = new AlgorithmIdentifier();
        mComponents[4] = new CertificateSerialNumber();
        mComponents[5] = new AttCertValidityPeriod();
        mComponents[6] = new Attributes();
        mComponents[7] = new UniqueIdentifier();
        mComponents[8] = new Extensions();
    }

    /**
     * Returns a new instance of the specified sequence component.
     */
    public AbstractData createInstance(int index) {
        // Case numbers are the field indices also used by the getters; for example, index 6 yields
        // the nested Attributes list rather than a bare SequenceOf, so getAttributes can cast it
        // and get its typed element access.
        switch (index) {
        case 0:
            return new AttCertVersion();
        case 1:
            return new Holder();
        case 2:
            return new AttCertIssuer();
        case 3:
            return new AlgorithmIdentifier();
        case 4:
            return new CertificateSerialNumber();
        case 5:
            return new AttCertValidityPeriod();
        case 6:
            return new Attributes();
        case 7:
            return new UniqueIdentifier();
        case 8:
            return new Extensions();
        default:
            // Indices outside 0 to 8 name no field and end in an InternalError.
            throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    //======================================================================================================
    public AttCertVersion getVersion() {
        // Returns null until slot 0 has been filled.
        return (AttCertVersion)mComponents[0];
    }

    public void setVersion(AttCertVersion _version) {
        // Stores the reference as given; a null here leaves the required version slot empty.
        mComponents[0] = _version;
    }

    //======================================================================================================
    public Holder getHolder() {
        // The cast expects slot 1 to hold a Holder.
        return (Holder)mComponents[1];
    }

    public void setHolder(Holder _holder) {
        mComponents[1] = _holder;
    }

    //======================================================================================================
    public AttCertIssuer getIssuer() {
        // The cast expects slot 2 to hold an AttCertIssuer.
        return (AttCertIssuer)mComponents[2];
    }

    public void setIssuer(AttCertIssuer _issuer) {
        mComponents[2] = _issuer;
    }

    //======================================================================================================
    public AlgorithmIdentifier getSignature() {
        // The cast expects slot 3 to hold an AlgorithmIdentifier.
        return (AlgorithmIdentifier)mComponents[3];
    }

    public void setSignature(AlgorithmIdentifier _signature) {
        mComponents[3] = _signature;
    }

    //======================================================================================================
    public CertificateSerialNumber getSerialNumber() {
        // The cast expects slot 4 to hold a CertificateSerialNumber.
        return (CertificateSerialNumber)mComponents[4];
    }

    public void setSerialNumber(CertificateSerialNumber _serialNumber) {
        mComponents[4] = _serialNumber;
    }

    //======================================================================================================
    public AttCertValidityPeriod getAttrCertValidityPeriod() {
        // The cast expects slot 5 to hold an AttCertValidityPeriod.
        return (AttCertValidityPeriod)mComponents[5];
    }

    public void setAttrCertValidityPeriod(AttCertValidityPeriod _attrCertValidityPeriod) {
        mComponents[5] = _attrCertValidityPeriod;
    }

    //======================================================================================================
    public Attributes getAttributes() {
        // Returns the stored list itself, so elements added to the result change this sequence
        // directly.
        return (Attributes)mComponents[6];
    }

    public void setAttributes(Attributes _attributes) {
        // Stores the reference to the list, not a copy of its elements.
        mComponents[6] = _attributes;
    }

    //======================================================================================================
    public UniqueIdentifier getIssuerUniqueID() {
        // Reads slot 7 directly without consulting hasIssuerUniqueID, so check presence first when
        // the field may be absent.
        return (UniqueIdentifier)mComponents[7];
    }

    public void setIssuerUniqueID(UniqueIdentifier _issuerUniqueID) {
        // Writes slot 7 directly; whether that counts as present afterwards is decided by the base
        // class's componentIsPresent.
        mComponents[7] = _issuerUniqueID;
    }

    public boolean hasIssuerUniqueID() {
        // Presence comes from the base class for index 7, not from a null check in this class.
        return componentIsPresent(7);
    }

    public void deleteIssuerUniqueID() {
        // Marks index 7 absent through the base class instead of writing null into the slot here.
        setComponentAbsent(7);
    }

    //======================================================================================================
    public Extensions getExtensions() {
        // Reads slot 8 directly without consulting hasExtensions.
        return (Extensions)mComponents[8];
    }

    public void setExtensions(Extensions _extensions) {
        // Writes slot 8 directly; presence is then reported by componentIsPresent.
        mComponents[8] = _extensions;
    }

    public boolean hasExtensions() {
        // Presence of index 8 is answered by the base class.
        return componentIsPresent(8);
    }

    public void deleteExtensions() {
        // Marks index 8 absent through the base class, leaving the other eight slots untouched.
        setComponentAbsent(8);
    }

    //------------------------------------------------------------------------------------------------------
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
        new Tags(
            new short[]{16},
            new XTags(
                0, // tag
                null, // name
                "AttributeCertificateInfo", // type
                null // subtypes
            )
        ), // Tags
        new QName("com.telrenex.asn1comp.pkixattributecertificate", "AttributeCertificateInfo"),
        new QName("PKIXAttributeCertificate", "AttributeCertificateInfo"), // module and type
        18, // flags
        null,
        new Fields(
            new SequenceFieldInfo[]{
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new QName("com.telrenex.asn1comp.pkixattributecertificate","AttCertVersion")),
                    "version",
                    0,
                    2, // flags
                    null),
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new QName("com.telrenex.asn1comp.pkixattributecertificate","Holder")),
                    "holder",
                    1,
                    2, // flags
                    null),
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new QName("com.telrenex.asn1comp.pkixattributecertificate","AttCertIssuer")),
                    "issuer",
                    2,
                    2, // flags
                    null),
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new QName("com.telrenex.asn1comp.pkix1explicit88","AlgorithmIdentifier")),
                    "signature",
                    3,
                    2, // flags
                    null),
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new QName("com.telrenex.asn1comp.pkix1explicit88","CertificateSerialNumber")),
                    "serialNumber",
                    4,
                    2, // flags
                    null),
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new QName("com.telrenex.asn1comp.pkixattributecertificate","AttCertValidityPeriod")),
                    "attrCertValidityPeriod",
                    5,
                    2, // flags
                    null),
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new QName("com.telrenex.asn1comp.pkixattributecertificate","AttributeCertificateInfo$Attributes")),
                    "attributes",
                    6,
                    2, // flags
                    null),
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new QName("com.telrenex.asn1comp.pkix1explicit88","UniqueIdentifier")),
                    "issuerUniqueID",
                    7,
                    3, // flags
                    null),
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new QName("com.telrenex.asn1comp.pkix1explicit88","Extensions")),
                    "extensions",
                    8,
                    3, // flags
                    null)
            } // SequenceFieldInfo[]
        ), // fields
        0, // flags
        new TagDecoders(
            new TagDecoder[] {
                new TagDecoder(
                    new TagDecoderElement[] {
                        new TagDecoderElement(
                            (short) 2, // tag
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
                            (short) -32768, // tag
                            2 // componentIndex
                        ), // TagDecoderElement
                        new TagDecoderElement(
                            (short) 16, // tag
                            2 // componentIndex
                        ) // TagDecoderElement
                     } // TagDecoderElement[]
                ), // TagDecoder
                new TagDecoder(
                    new TagDecoderElement[] {
                        new TagDecoderElement(
                            (short) 16, // tag
                            3 // componentIndex
                        ) // TagDecoderElement
                     } // TagDecoderElement[]
                ), // TagDecoder
                new TagDecoder(
                    new TagDecoderElement[] {
                        new TagDecoderElement(
                            (short) 2, // tag
                            4 // componentIndex
                        ) // TagDecoderElement
                     } // TagDecoderElement[]
                ), // TagDecoder
                new TagDecoder(
                    new TagDecoderElement[] {
                        new TagDecoderElement(
                            (short) 16, // tag
                            5 // componentIndex
                        ) // TagDecoderElement
                     } // TagDecoderElement[]
                ), // TagDecoder
                new TagDecoder(
                    new TagDecoderElement[] {
                        new TagDecoderElement(
                            (short) 16, // tag
                            6 // componentIndex
                        ) // TagDecoderElement
                     } // TagDecoderElement[]
                ), // TagDecoder
                new TagDecoder(
                    new TagDecoderElement[] {
                        new TagDecoderElement(
                            (short) 3, // tag
                            7 // componentIndex
                        ), // TagDecoderElement
                        new TagDecoderElement(
                            (short) 16, // tag
                            8 // componentIndex
                        ) // TagDecoderElement
                     } // TagDecoderElement[]
                ), // TagDecoder
                new TagDecoder(
                    new TagDecoderElement[] {
                        new TagDecoderElement(
                            (short) 16, // tag
                            8 // componentIndex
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
         // Every instance shares the one static description, with its nine fields and nine tag
         // decoders.
         return c_typeinfo;
    }

    /**
     * Returns the type information object associated with this class.
     * <p>
     * @return TypeInfo object which describes this type.
     */
    public static TypeInfo getStaticTypeInfo() {
         // Same object as getTypeInfo, reachable without an instance.
         return c_typeinfo;
    }

}
