/*
 * Models a three-part sequence: an algorithm identifier, an integer identifier and a Nodes list,
 * stored by position in the inherited mComponents array at indexes 0, 1 and 2. Every constructor
 * allocates that array before any setter runs, because the setters write into it directly.
 * initComponents, createInstance and the static descriptor all list the parts in the same order,
 * so the index layout must stay identical across them. Only the first two parts have has and
 * delete methods.
 */
package com.telrenex.asn1comp.pkixtsp;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class Link extends Sequence
{

    public Link()
    {
        mComponents = new AbstractData[3];
    }

    public Link(Nodes members)
    {
        mComponents = new AbstractData[3];
        // Only members is filled here, so the algorithm and identifier slots stay null until they
        // are set, and getIdentifier would throw NullPointerException before that.
        setMembers(members);
    }

    public Link(LinkAlgorithmIdentifier algorithm, INTEGER identifier, Nodes members)
    {
        mComponents = new AbstractData[3];
        setAlgorithm(algorithm);
        setIdentifier(identifier);
        setMembers(members);
    }

    public Link(LinkAlgorithmIdentifier algorithm, long identifier, Nodes members)
    {
        // Wraps the primitive in a new INTEGER and forwards to the three-argument constructor, so
        // 7 becomes new INTEGER(7).
        this(algorithm, new INTEGER(identifier), members);
    }

    public void initComponents()
    {
        mComponents[0] = new LinkAlgorithmIdentifier();
        mComponents[1] = new INTEGER();
        mComponents[2] = new Nodes();
    }

    public AbstractData createInstance(int index)
    {
        Object obj;
        switch(index)
        {
        case 0:
            obj = new LinkAlgorithmIdentifier();
            break;

        case 1:
            obj = new INTEGER();
            break;

        case 2:
            obj = new Nodes();
            break;

        default:
            // Any index other than 0, 1 or 2 has no component, so it fails with InternalError
            // rather than returning null.
            throw new InternalError("AbstractCollection.createInstance()");
        }
        return ((AbstractData) (obj));
    }

    public LinkAlgorithmIdentifier getAlgorithm()
    {
        return (LinkAlgorithmIdentifier)mComponents[0];
    }

    public void setAlgorithm(LinkAlgorithmIdentifier value)
    {
        mComponents[0] = value;
    }

    public boolean hasAlgorithm()
    {
        return componentIsPresent(0);
    }

    public void deleteAlgorithm()
    {
        setComponentAbsent(0);
    }

    public long getIdentifier()
    {
        // Unwraps through longValue, so the identifier slot must already hold an INTEGER; a null
        // slot raises NullPointerException.
        return ((INTEGER)mComponents[1]).longValue();
    }

    public void setIdentifier(long value)
    {
        setIdentifier(new INTEGER(value));
    }

    public void setIdentifier(INTEGER value)
    {
        mComponents[1] = value;
    }

    public boolean hasIdentifier()
    {
        return componentIsPresent(1);
    }

    public void deleteIdentifier()
    {
        setComponentAbsent(1);
    }

    public Nodes getMembers()
    {
        return (Nodes)mComponents[2];
    }

    public void setMembers(Nodes value)
    {
        mComponents[2] = value;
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
     * Field order matches mComponents. The algorithm and identifier fields carry their own tag
     * values (0x8000 and 0x8001), and the decoder entries map those same values back to indexes 0
     * and 1, with 16 mapping to members. The three decoder lists shrink by one entry each: the
     * first accepts tags for all three fields, the second for identifier and members, and the
     * third for members alone.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags(new short[] {
        16
    }, new XTags(0, null, "Link", null)), new QName("com.telrenex.asn1comp.pkixtsp", "Link"), new QName("PKIXTSP", "Link"), 18, null, new Fields(new SequenceFieldInfo[] {
        new SequenceFieldInfo(new TypeInfoRef(new SequenceInfo(new Tags(new short[] {
            (short)0x8000
        }, new XTags(0, null, "LinkAlgorithmIdentifier", null)), new QName("com.telrenex.asn1comp.pkixtsp", "LinkAlgorithmIdentifier"), new QName("PKIXTSP", "LinkAlgorithmIdentifier"), 18, null, new FieldsRef(new QName("com.telrenex.asn1comp.pkixtsp", "LinkAlgorithmIdentifier")), 0, new TagDecodersRef(new QName("com.telrenex.asn1comp.pkixtsp", "LinkAlgorithmIdentifier")), 0, null, null)), "algorithm", 0, 3, null), new SequenceFieldInfo(new TypeInfoRef(new IntegerInfo(new Tags(new short[] {
            (short)0x8001
        }, new XTags(0, null, "INTEGER", null)), new QName("com.obvivia.asn1", "INTEGER"), new QName("builtin", "INTEGER"), 18, null, null, null)), "identifier", 1, 3, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixtsp", "Nodes")), "members", 2, 2, null)
    }), 0, new TagDecoders(new TagDecoder[] {
        new TagDecoder(new TagDecoderElement[] {
            new TagDecoderElement((short)0x8000, 0), new TagDecoderElement((short)0x8001, 1), new TagDecoderElement((short)16, 2)
        }), new TagDecoder(new TagDecoderElement[] {
            new TagDecoderElement((short)0x8001, 1), new TagDecoderElement((short)16, 2)
        }), new TagDecoder(new TagDecoderElement[] {
            new TagDecoderElement((short)16, 2)
        })
    }), 0, null, null);

}
