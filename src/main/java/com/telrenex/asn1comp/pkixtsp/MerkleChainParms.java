/*
 * Holds an ordered list of HashFunction values in the inherited SequenceOf storage, with typed,
 * synchronized accessors that only cast and delegate. createInstance supplies a new HashFunction
 * when the base class needs an element object. Unlike the Imprints, Links and MessageImprints
 * lists, this one overrides isPDU to return true.
 */
package com.telrenex.asn1comp.pkixtsp;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

public class MerkleChainParms extends SequenceOf
{

    public MerkleChainParms()
    {
    }

    public MerkleChainParms(HashFunction arrayofitems[])
    {
        super(arrayofitems);
    }

    public synchronized void add(HashFunction item)
    {
        super.addElement(item);
    }

    public synchronized void set(HashFunction item, int index)
    {
        super.setElement(item, index);
    }

    public synchronized HashFunction get(int index)
    {
        return (HashFunction)super.getElement(index);
    }

    public synchronized void insert(HashFunction item, int index)
    {
        super.insertElement(item, index);
    }

    public synchronized void remove(HashFunction item)
    {
        super.removeElement(item);
    }

    public AbstractData createInstance()
    {
        // The element type here has to agree with the HashFunction cast in get and with the
        // HashFunction name in the descriptor below.
        return new HashFunction();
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
     * Shared by all instances. The size range starts at 1 with a null upper end, and the element
     * type is referenced by qualified name, not by class.
     */
    private static final ContainerInfo c_typeinfo = new ContainerInfo(new Tags(new short[] {
        16
    }, new XTags(0, null, "MerkleChainParms", null)), new QName("com.telrenex.asn1comp.pkixtsp", "MerkleChainParms"), new QName("PKIXTSP", "MerkleChainParms"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))), new Bounds(new Long(1L), null), new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixtsp", "HashFunction")));

}
