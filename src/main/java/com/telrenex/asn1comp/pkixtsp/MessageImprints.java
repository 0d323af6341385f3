/*
 * Holds an ordered list of MessageImprint pairs in the inherited SequenceOf storage. add, set,
 * get, insert and remove are synchronized on the list instance and only cast and delegate to the
 * base class. createInstance hands the base class a new MessageImprint whose component slots start
 * out null until filled.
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

public class MessageImprints extends SequenceOf
{

    public MessageImprints()
    {
    }

    public MessageImprints(MessageImprint arrayofitems[])
    {
        super(arrayofitems);
    }

    public synchronized void add(MessageImprint item)
    {
        super.addElement(item);
    }

    public synchronized void set(MessageImprint item, int index)
    {
        super.setElement(item, index);
    }

    public synchronized MessageImprint get(int index)
    {
        // Relies on every stored element being a MessageImprint; any other type causes
        // ClassCastException on this cast.
        return (MessageImprint)super.getElement(index);
    }

    public synchronized void insert(MessageImprint item, int index)
    {
        super.insertElement(item, index);
    }

    public synchronized void remove(MessageImprint item)
    {
        super.removeElement(item);
    }

    public AbstractData createInstance()
    {
        return new MessageImprint();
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
     * One static descriptor is shared by the instance and static accessors. It records a size
     * range from 1 with a null upper end and references the element type by the name
     * MessageImprint.
     */
    private static final ContainerInfo c_typeinfo = new ContainerInfo(new Tags(new short[] {
        16
    }, new XTags(0, null, "MessageImprints", null)), new QName("com.telrenex.asn1comp.pkixtsp", "MessageImprints"), new QName("PKIXTSP", "MessageImprints"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))), new Bounds(new Long(1L), null), new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixtsp", "MessageImprint")));

}
