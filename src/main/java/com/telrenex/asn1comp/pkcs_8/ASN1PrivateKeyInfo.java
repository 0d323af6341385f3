/*
 * Models a four-field SEQUENCE held in mComponents slots 0 to 3: a version, a nested algorithm
 * sequence, the key bytes and an attribute set. The nested PrivateKeyAlgorithm is itself a
 * two-field sequence whose open-type parameters are tied, through a component relation, to its
 * algorithm identifier and the PKCS_8.privateKeyAlgorithms table. Both classes pair typed getters
 * and setters over fixed slots with createInstance and initComponents, which supply empty
 * components by index. Their has and delete methods for the last field delegate to the inherited
 * presence tracking. isPDU returning true marks the outer class as a top-level type.
 */
package com.telrenex.asn1comp.pkcs_8;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.ComponentRelation;
import com.obvivia.metadata.ComponentRelationConstraint;
import com.obvivia.metadata.ComponentRelations;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.FieldInfoRef;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.OpenTypeInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TableConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class ASN1PrivateKeyInfo extends Sequence
{

    /**
     * Nested sequence with an algorithm identifier in slot 0 and parameters in slot 1; the outer
     * class stores it in its own slot 1.
     */
    public static class PrivateKeyAlgorithm extends Sequence
    {
        /**
         * Metadata: tag 0x10 with field "algorithm", which has tag 6 and is bound to column 0 of
         * PKCS_8.privateKeyAlgorithms. Field "parameters" is an open type with no tag of its own,
         * bound to column 1 and related to field 0. The tag decoder list maps tag 6 to index 0 and
         * has null as its second entry.
         */
        private static final SequenceInfo c_typeinfo = new SequenceInfo
            (new Tags(new short[]{0x10}, new XTags((short)0, null, "SEQUENCE", null)), new QName("com.telrenex.asn1comp.pkcs_8", "ASN1PrivateKeyInfo$PrivateKeyAlgorithm"), new QName("builtin", "SEQUENCE"), 530, null, new Fields(new SequenceFieldInfo[]{new SequenceFieldInfo(new TypeInfoRef(new VectorInfo(new Tags(new short[]{6}, new XTags((short)0, null, "OBJECT_IDENTIFIER", null)), new QName("com.obvivia.asn1", "ObjectIdentifier"), new QName("builtin", "OBJECT IDENTIFIER"), 18, new TableConstraint(PKCS_8.privateKeyAlgorithms, 0), null)), "algorithm", 0, 274, null), new SequenceFieldInfo(new TypeInfoRef(new OpenTypeInfo(new Tags(null, new XTags((short)0, null, "OPEN_TYPE", null)), new QName("com.obvivia.asn1", "OpenType"), new QName("builtin", "OpenType"), 18, new ComponentRelationConstraint(new TableConstraint(PKCS_8.privateKeyAlgorithms, 1), new ComponentRelations(new ComponentRelation[]{new ComponentRelation((int)0, new FieldInfoRef(new QName("com.telrenex.asn1comp.pkcs_8", "ASN1PrivateKeyInfo$PrivateKeyAlgorithm"), 0), 0)})), new ComponentRelationConstraint(new TableConstraint(PKCS_8.privateKeyAlgorithms, 1), new ComponentRelations(new ComponentRelation[]{new ComponentRelation((int)0, new FieldInfoRef(new QName("com.telrenex.asn1comp.pkcs_8", "ASN1PrivateKeyInfo$PrivateKeyAlgorithm"), 0), 0)})))), "parameters", 1, 3, null)}), (int)0, new TagDecoders(new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)6, (int)0)}), null}), (int)0, null, null);

        public PrivateKeyAlgorithm()
        {
            mComponents = new AbstractData[2];
        }

        public PrivateKeyAlgorithm(ObjectIdentifier algorithm, OpenType parameters)
        {
            mComponents = new AbstractData[2];
            setAlgorithm(algorithm);
            setParameters(parameters);
        }

        /**
         * Leaves slot 1 null, for an algorithm given without parameters.
         */
        public PrivateKeyAlgorithm(ObjectIdentifier algorithm)
        {
            mComponents = new AbstractData[2];
            setAlgorithm(algorithm);
        }

        public void initComponents()
        {
            mComponents[0] = new ObjectIdentifier();
            mComponents[1] = new OpenType();
        }

        /**
         * Valid indexes are 0 and 1 only; anything else raises InternalError.
         */
        public AbstractData createInstance(int componentIndex)
        {
            switch(componentIndex)
            {
            case 0:
                return new ObjectIdentifier();

            case 1:
                return new OpenType();

            default:
                throw new InternalError("AbstractCollection.createInstance()");
            }
        }

        public ObjectIdentifier getAlgorithm()
        {
            return (ObjectIdentifier)mComponents[0];
        }

        public void setAlgorithm(ObjectIdentifier algorithm)
        {
            mComponents[0] = algorithm;
        }

        public OpenType getParameters()
        {
            return (OpenType)mComponents[1];
        }

        public void setParameters(OpenType parameters)
        {
            mComponents[1] = parameters;
        }

        /**
         * Presence of slot 1 is answered by the inherited componentIsPresent, not by a null check
         * here.
         */
        public boolean hasParameters()
        {
            return componentIsPresent(1);
        }

        /**
         * Marks slot 1 absent through the superclass instead of assigning null directly.
         */
        public void deleteParameters()
        {
            setComponentAbsent(1);
        }

        public TypeInfo getTypeInfo()
        {
            return c_typeinfo;
        }

        public static TypeInfo getStaticTypeInfo()
        {
            return c_typeinfo;
        }

    }


    /**
     * Outer metadata declares four fields by type name: version, privateKeyAlgorithm, privateKey
     * and attributes, the last as an inline container of Attribute_1. The tag decoders map tags 2,
     * 16 and 4 (universal INTEGER, SEQUENCE and OCTET STRING) to indexes 0, 1 and 2, and the
     * remaining listed tag to index 3. The accessors rely on field order equalling slot order.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo
        (new Tags(new short[]{0x10}, new XTags((short)0, null, "ASN1PrivateKeyInfo", null)), new QName("com.telrenex.asn1comp.pkcs_8", "ASN1PrivateKeyInfo"), new QName("PKCS-8", "ASN1PrivateKeyInfo"), 18, null, new Fields(new SequenceFieldInfo[]{new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkcs_8", "Version")), "version", 0, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkcs_8", "ASN1PrivateKeyInfo$PrivateKeyAlgorithm")), "privateKeyAlgorithm", 1, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkcs_8", "ASN1PrivateKey")), "privateKey", 2, 2, null), new SequenceFieldInfo(new TypeInfoRef(new ContainerInfo(new Tags(new short[]{-32768}, new XTags((short)0, null, "Attributes", null)), new QName("com.telrenex.asn1comp.pkcs_8", "Attributes"), new QName("PKCS-8", "Attributes"), 18, null, null, new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "Attribute_1")))), "attributes", 3, 3, null)}), (int)0, new TagDecoders(new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)2, (int)0)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)16, (int)1)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)4, (int)2)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)-32768, (int)3)})}), (int)0, null, null);

    public ASN1PrivateKeyInfo()
    {
        // Four null slots, one per declared field.
        mComponents = new AbstractData[4];
    }

    public ASN1PrivateKeyInfo(Version version, PrivateKeyAlgorithm privateKeyAlgorithm, ASN1PrivateKey privateKey, Attributes attributes)
    {
        mComponents = new AbstractData[4];
        setVersion(version);
        setPrivateKeyAlgorithm(privateKeyAlgorithm);
        setPrivateKey(privateKey);
        setAttributes(attributes);
    }

    /**
     * Omits attributes, so slot 3 stays null.
     */
    public ASN1PrivateKeyInfo(Version version, PrivateKeyAlgorithm privateKeyAlgorithm, ASN1PrivateKey privateKey)
    {
        mComponents = new AbstractData[4];
        setVersion(version);
        setPrivateKeyAlgorithm(privateKeyAlgorithm);
        setPrivateKey(privateKey);
    }

    /**
     * Replaces all four slots with new empty components; the nested algorithm gets an empty
     * PrivateKeyAlgorithm whose own slots are still null.
     */
    public void initComponents()
    {
        mComponents[0] = new Version();
        mComponents[1] = new PrivateKeyAlgorithm();
        mComponents[2] = new ASN1PrivateKey();
        mComponents[3] = new Attributes();
    }

    /**
     * Index 0 to 3 selects the component class in field order; any other index raises
     * InternalError.
     */
    public AbstractData createInstance(int componentIndex)
    {
        switch(componentIndex)
        {
        case 0:
            return new Version();

        case 1:
            return new PrivateKeyAlgorithm();

        case 2:
            return new ASN1PrivateKey();

        case 3:
            return new Attributes();

        default:
            throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    public Version getVersion()
    {
        return (Version)mComponents[0];
    }

    public void setVersion(Version version)
    {
        mComponents[0] = version;
    }

    public PrivateKeyAlgorithm getPrivateKeyAlgorithm()
    {
        return (PrivateKeyAlgorithm)mComponents[1];
    }

    public void setPrivateKeyAlgorithm(PrivateKeyAlgorithm privateKeyAlgorithm)
    {
        mComponents[1] = privateKeyAlgorithm;
    }

    public ASN1PrivateKey getPrivateKey()
    {
        return (ASN1PrivateKey)mComponents[2];
    }

    public void setPrivateKey(ASN1PrivateKey privateKey)
    {
        mComponents[2] = privateKey;
    }

    public Attributes getAttributes()
    {
        return (Attributes)mComponents[3];
    }

    public void setAttributes(Attributes attributes)
    {
        mComponents[3] = attributes;
    }

    /**
     * Presence of slot 3 comes from the inherited componentIsPresent.
     */
    public boolean hasAttributes()
    {
        return componentIsPresent(3);
    }

    /**
     * Marks the attributes absent through the superclass rather than nulling slot 3 here.
     */
    public void deleteAttributes()
    {
        setComponentAbsent(3);
    }

    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Always true, marking this outer sequence as a top-level unit; the nested PrivateKeyAlgorithm
     * does not override it.
     */
    public boolean isPDU()
    {
        return true;
    }

}
