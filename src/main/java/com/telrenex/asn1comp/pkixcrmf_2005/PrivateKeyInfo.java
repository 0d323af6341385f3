package com.telrenex.asn1comp.pkixcrmf_2005;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.Sequence;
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

/**
 * <p>Java class for com.telrenex.asn1comp.pkixcrmf_2005.PrivateKeyInfo
 *
 * <p>ASN.1 Source:
 * <pre>
 *    PrivateKeyInfo ::= SEQUENCE {
 *        version                 INTEGER,
 *        privateKeyAlgorithm     AlgorithmIdentifier,
 *        privateKey              OCTET STRING,
 *        attributes          [0] Attributes OPTIONAL }
 * </pre>
 *
 */
public  class PrivateKeyInfo extends Sequence
{


    /**
     * Allocates one slot per SEQUENCE field, in declaration order. Every slot stays null until a
     * setter or initComponents fills it.
     */
    public PrivateKeyInfo()
    {
        mComponents = new AbstractData[4];
    }

    public PrivateKeyInfo(INTEGER version,
                           AlgorithmIdentifier privateKeyAlgorithm,
                           OctetString privateKey,
                           Attributes attributes)
    {
        // Slot positions 0 to 3 must match the field indexes in c_typeinfo and the cases in
        // createInstance.
        mComponents = new AbstractData[4];
        setVersion(version);
        setPrivateKeyAlgorithm(privateKeyAlgorithm);
        setPrivateKey(privateKey);
        // This form always writes slot 3. Use the three-argument constructor when attributes
        // should stay unset.
        setAttributes(attributes);
    }

    /**
     * Wraps the number in a new INTEGER and delegates to the INTEGER form.
     */
    public PrivateKeyInfo(long version,
                           AlgorithmIdentifier privateKeyAlgorithm,
                           OctetString privateKey,
                           Attributes attributes)
    {
        this(new INTEGER(version), privateKeyAlgorithm, privateKey, attributes);
    }

    /**
     * Leaves slot 3, the OPTIONAL [0] attributes field, unset.
     */
    public PrivateKeyInfo(long version,
                           AlgorithmIdentifier privateKeyAlgorithm,
                           OctetString privateKey)
    {
        mComponents = new AbstractData[4];
        setVersion(version);
        setPrivateKeyAlgorithm(privateKeyAlgorithm);
        setPrivateKey(privateKey);
    }

    /**
     * Puts an empty instance in every slot, including the optional attributes. For each index the
     * types must match those in createInstance.
     */
    public void initComponents()
    {
        mComponents[0] = new INTEGER();
        mComponents[1] = new AlgorithmIdentifier();
        mComponents[2] = new OctetString();
        mComponents[3] = new Attributes();
    }

    /**
     * The index is the field's position, 0 to 3. Any other index is an internal inconsistency, so
     * it throws rather than returning null.
     */
    public AbstractData createInstance(int index)
    {
        switch (index)
        {
            case 0:
                return new INTEGER();
            case 1:
                return new AlgorithmIdentifier();
            case 2:
                return new OctetString();
            case 3:
                return new Attributes();
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }


    /**
     * <p>Getter method for version
     *
     * @return the field value
     */
    public long getVersion()
    {
        // Throws NullPointerException if version was never set, because the slot is cast and
        // dereferenced directly.
        return ((INTEGER) mComponents[0]).longValue();
    }

    /**
     * <p>Setter method for version, for a non-optional primitive component
     *
     * @param version the field value
     */
    public void setVersion(long version)
    {
        setVersion(new INTEGER(version));
    }

    /**
     * <p>Setter method for version, for a non-optional component.
     *
     * @param version the reference to the field value
     */
    public void setVersion(INTEGER version)
    {
        mComponents[0] = version;
    }


    /**
     * <p>Getter method for privateKeyAlgorithm
     *
     * @return the field value
     */
    public AlgorithmIdentifier getPrivateKeyAlgorithm()
    {
        return (AlgorithmIdentifier) mComponents[1];
    }

    /**
     * <p>Setter method for privateKeyAlgorithm, for a non-optional component.
     *
     * @param privateKeyAlgorithm the reference to the field value
     */
    public void setPrivateKeyAlgorithm(AlgorithmIdentifier privateKeyAlgorithm)
    {
        mComponents[1] = privateKeyAlgorithm;
    }


    /**
     * <p>Getter method for privateKey
     *
     * @return the field value
     */
    public OctetString getPrivateKey()
    {
        return (OctetString) mComponents[2];
    }

    /**
     * <p>Setter method for privateKey, for a non-optional component.
     *
     * @param privateKey the reference to the field value
     */
    public void setPrivateKey(OctetString privateKey)
    {
        mComponents[2] = privateKey;
    }


    /**
     * <p>Getter method for attributes
     *
     * @return the field value
     */
    public Attributes getAttributes()
    {
        return (Attributes) mComponents[3];
    }

    /**
     * <p>Setter method for attributes, for an optional component.
     *
     * @param attributes the reference to the field value
     */
    public void setAttributes(Attributes attributes)
    {
        mComponents[3] = attributes;
    }

    /**
     * <p>Returns true if optional field attributes is present
     *
     * @return true if field is present
     */
    public boolean hasAttributes()
    {
        // Index 3 is the attributes field, the only OPTIONAL one in the metadata.
        return componentIsPresent(3);
    }

    /**
     * <p>Sets the absent flag for the optional field attributes.
     */
    public void deleteAttributes()
    {
        setComponentAbsent(3);
    }


    /**
     * Metadata drives encoding and decoding. Outer tag 16 is universal SEQUENCE. Each field's
     * third argument is its slot index. The fourth is 2 for the mandatory fields and 3 for
     * OPTIONAL attributes. The TagDecoders map an incoming tag to a slot: 2 (INTEGER) to 0, 16
     * (SEQUENCE) to 1, 4 (OCTET STRING) to 2, context [0] to 3.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
        new Tags(new short[] {16},
                 new XTags(0, null, "PrivateKeyInfo", null )),
        new QName("com.telrenex.asn1comp.pkixcrmf_2005", "PrivateKeyInfo"),
        new QName("PKIXCRMF-2005", "PrivateKeyInfo"),
        18,
        null,
        new Fields(new SequenceFieldInfo[]{
                new SequenceFieldInfo(
                        new TypeInfoRef(new QName("com.obvivia.asn1", "INTEGER")), // field
                        "version", // name
                        0,
                        2,
                        null
                ),
                new SequenceFieldInfo(
                        new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")), // field
                        "privateKeyAlgorithm", // name
                        1,
                        2,
                        null
                ),
                new SequenceFieldInfo(
                        new TypeInfoRef(new QName("com.obvivia.asn1", "OctetString")), // field
                        "privateKey", // name
                        2,
                        2,
                        null
                ),
                new SequenceFieldInfo(
                        new TypeInfoRef( // field
                                new ContainerInfo(
                                        new Tags(new short[] {-32768}, // contextSpecific, [0]
                                                 new XTags(0, null, "Attributes", null)),
                                        new QName("com.telrenex.asn1comp.pkixcrmf_2005", "Attributes"),
                                        new QName("PKIXCRMF-2005", "Attributes"),
                                        18,
                                        null,
                                        null,
                                        new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "Attribute_1"))
                                )),
                        "attributes", // name
                        3,
                        3,
                        null
                )
        }),
        0,
        new TagDecoders(new TagDecoder[] {
            new TagDecoder(new TagDecoderElement[] { // [0]
                new TagDecoderElement((short)2, 0)
            }),
            new TagDecoder(new TagDecoderElement[] { // [1]
                new TagDecoderElement((short)16, 1)
            }),
            new TagDecoder(new TagDecoderElement[] { // [2]
                new TagDecoderElement((short)4, 2)
            }),
            new TagDecoder(new TagDecoderElement[] { // [3]
                new TagDecoderElement((short)-32768, 3)
            })
        }
        ),
        0,
        null,
        null
    );

    /**
     * Every instance shares the same static metadata object that getStaticTypeInfo returns.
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
