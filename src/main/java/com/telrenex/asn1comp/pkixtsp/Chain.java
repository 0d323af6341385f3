/*
 * Models an ASN.1 SEQUENCE named Chain with two components, an algorithm identifier in slot 0 and
 * a Links value in slot 1, kept in the inherited mComponents array. The static metadata names both
 * fields in slot order and maps incoming tags to the slot each fills. When decoding, the library
 * can ask createInstance for an empty object of the right type for a given slot number.
 * Constructors size the array to two, and the getters and setters read and write fixed indexes.
 */
package com.telrenex.asn1comp.pkixtsp;

import com.obvivia.asn1.AbstractData;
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

public class Chain extends Sequence {

    /**
     * Shared by every Chain: outer tag 16, the two fields in slot order, and one tag decoder per
     * field, where the first maps tag 16 to slot 0 and the second maps tag 16 to slot 1.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
            new Tags(new short[] { 16 }, new XTags(0, null, "Chain", null)),
            new QName("com.telrenex.asn1comp.pkixtsp",
            "Chain"), new QName("PKIXTSP", "Chain"), 18, null, new Fields(
            new SequenceFieldInfo[] {
                    new SequenceFieldInfo(new TypeInfoRef(new QName(
                            "com.telrenex.asn1comp.pkixtsp",
                            "ChainAlgorithmIdentifier")), "algorithm",
                            0, 2, null),
                            new SequenceFieldInfo(
                                    new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixtsp",
                                    "Links")), "links", 1, 2, null), }), 0, new TagDecoders(
            new TagDecoder[] {
                    new TagDecoder(
                            new TagDecoderElement[] { new TagDecoderElement((short) 16, 0) }),
                            new TagDecoder(
                                    new TagDecoderElement[] { new TagDecoderElement((short) 16, 1) }), }),
                                    0, null, null);

    /**
     * Leaves both slots null, so the getters return null until initComponents or the setters fill
     * them.
     */
    public Chain() {
        mComponents = new AbstractData[2];
    }

    /**
     * Stores the given objects as they are, nulls included, in slots 0 and 1.
     */
    public Chain(ChainAlgorithmIdentifier algorithm, Links links) {
        mComponents = new AbstractData[2];
        setAlgorithm(algorithm);
        setLinks(links);
    }

    /**
     * Puts fresh empty instances in both slots, discarding any values set earlier.
     */
    public void initComponents() {
         mComponents[ 0 ] = new ChainAlgorithmIdentifier();
         mComponents[ 1 ] = new Links();
    }

    /**
     * Slot numbers follow the field order in c_typeinfo: 0 builds the algorithm and 1 the links,
     * and any other number throws InternalError.
     */
    public AbstractData createInstance(int aComponentFieldNum) {
         switch(aComponentFieldNum) {
         case 0:
             return new ChainAlgorithmIdentifier();

         case 1:
             return new Links();

         default:
             throw new InternalError("AbstractCollection.createInstance()");
         }
    }

    public ChainAlgorithmIdentifier getAlgorithm() {
        return (ChainAlgorithmIdentifier) mComponents[0];
    }

    public void setAlgorithm(ChainAlgorithmIdentifier algorithm) {
        mComponents[0] = algorithm;
    }

    public Links getLinks() {
        return (Links) mComponents[1];
    }

    public void setLinks(Links links) {
        mComponents[1] = links;
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

}
