/*
 * Pairs a hash algorithm identifier with an octet string of hashed message bytes, stored by
 * position in the inherited mComponents array at indexes 0 and 1. Both constructors allocate the
 * two-slot array first, because the setters write into it. The two-argument constructor fills both
 * slots, while the no-argument one leaves them null until initComponents or the setters run.
 * Neither part has has or delete methods, and the descriptor lists both fields in the same order
 * as the array.
 */
package com.telrenex.asn1comp.pkixtsp;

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

public class MessageImprint extends Sequence
{

    public MessageImprint()
    {
        mComponents = new AbstractData[2];
    }

    public MessageImprint(AlgorithmIdentifier hashAlgorithm, OctetString hashedMessage)
    {
        mComponents = new AbstractData[2];
        setHashAlgorithm(hashAlgorithm);
        setHashedMessage(hashedMessage);
    }

    public void initComponents()
    {
        mComponents[0] = new AlgorithmIdentifier();
        mComponents[1] = new OctetString();
    }

    /**
     * Indexes match mComponents: 0 yields an AlgorithmIdentifier, 1 yields an OctetString, and any
     * other index throws InternalError.
     */
    public AbstractData createInstance(int index)
    {
        Object obj;
        switch(index)
        {
        case 0:
            obj = new AlgorithmIdentifier();
            break;

        case 1:
            obj = new OctetString();
            break;

        default:
            throw new InternalError("AbstractCollection.createInstance()");
        }
        return ((AbstractData) (obj));
    }

    public AlgorithmIdentifier getHashAlgorithm()
    {
        return (AlgorithmIdentifier)mComponents[0];
    }

    /**
     * Stores the reference as given, with no copy made here, so later changes to the passed object
     * show through.
     */
    public void setHashAlgorithm(AlgorithmIdentifier value)
    {
        mComponents[0] = value;
    }

    public OctetString getHashedMessage()
    {
        return (OctetString)mComponents[1];
    }

    public void setHashedMessage(OctetString value)
    {
        mComponents[1] = value;
    }

    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    public boolean isPDU()
    {
        return true;
    }
    /**
     * Each of the two decoder lists holds exactly one tag, so each position accepts only one: 16
     * at index 0 for the algorithm and 4 at index 1 for the message bytes.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags(new short[] {
        16
    }, new XTags(0, null, "MessageImprint", null)), new QName("com.telrenex.asn1comp.pkixtsp", "MessageImprint"), new QName("PKIXTSP", "MessageImprint"), 18, null, new Fields(new SequenceFieldInfo[] {
        new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")), "hashAlgorithm", 0, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "OctetString")), "hashedMessage", 1, 2, null)
    }), 0, new TagDecoders(new TagDecoder[] {
        new TagDecoder(new TagDecoderElement[] {
            new TagDecoderElement((short)16, 0)
        }), new TagDecoder(new TagDecoderElement[] {
            new TagDecoderElement((short)4, 1)
        })
    }), 0, null, null);

}
