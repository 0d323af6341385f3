/*
 * Represents a choice between an Imprints list and an integer reference, held in the Choice base
 * class as one chosen value plus a flag: 1 for imprints, 2 for reference. Each setter stores the
 * value first and then the flag, so setting one alternative replaces the other. The static
 * factories create a Node and call the matching setter. The long variants first wrap the number in
 * a new INTEGER.
 */
package com.telrenex.asn1comp.pkixtsp;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

public class Node extends Choice
{

    public Node()
    {
    }

    public static Node createNodeWithImprints(Imprints arg)
    {
        Node node = new Node();
        node.setImprints(arg);
        return node;
    }

    public boolean hasImprints()
    {
        // Compares with the literal 1, the same value as imprints_chosen.
        return getChosenFlag() == 1;
    }

    public void setImprints(Imprints value)
    {
        setChosenValue(value);
        setChosenFlag(1);
    }

    public static Node createNodeWithReference(long arg)
    {
        return createNodeWithReference(new INTEGER(arg));
    }

    public static Node createNodeWithReference(INTEGER arg)
    {
        Node node = new Node();
        node.setReference(arg);
        return node;
    }

    public boolean hasReference()
    {
        return getChosenFlag() == 2;
    }

    public void setReference(long value)
    {
        setReference(new INTEGER(value));
    }

    public void setReference(INTEGER value)
    {
        setChosenValue(value);
        setChosenFlag(2);
    }

    /**
     * Switches on the chosen-flag values 1 and 2, not on the zero-based field indexes 0 and 1 used
     * in the descriptor; any other value throws InternalError.
     */
    public AbstractData createInstance(int index)
    {
        Object obj;
        switch(index)
        {
        case 1:
            obj = new Imprints();
            break;

        case 2:
            obj = new INTEGER();
            break;

        default:
            throw new InternalError("Choice.createInstance()");
        }
        return ((AbstractData) (obj));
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
     * These constants equal the flags written by setImprints and setReference, although those
     * methods use the literals directly.
     */
    public static final int imprints_chosen = 1;
    public static final int reference_chosen = 2;
    /**
     * Node has no tag array of its own. Instead, the decoder maps tag 0x8000 to field 0 (imprints)
     * and 0x8001 to field 1 (reference). The imprints field repeats the Imprints container
     * description with tag 0x8000 in place of 16, so any change to Imprints' size range or element
     * type must also be made here to keep the two consistent.
     */
    private static final ChoiceInfo c_typeinfo = new ChoiceInfo(new Tags(null, new XTags(0, null, "Node", null)), new QName("com.telrenex.asn1comp.pkixtsp", "Node"), new QName("PKIXTSP", "Node"), 18, null, new Fields(new FieldInfo[] {
        new FieldInfo(new TypeInfoRef(new ContainerInfo(new Tags(new short[] {
            (short)0x8000
        }, new XTags(0, null, "Imprints", null)), new QName("com.telrenex.asn1comp.pkixtsp", "Imprints"), new QName("PKIXTSP", "Imprints"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))), new Bounds(new Long(1L), null), new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixtsp", "Imprint")))), "imprints", 0, 2), new FieldInfo(new TypeInfoRef(new IntegerInfo(new Tags(new short[] {
            (short)0x8001
        }, new XTags(0, null, "INTEGER", null)), new QName("com.obvivia.asn1", "INTEGER"), new QName("builtin", "INTEGER"), 18, null, null, null)), "reference", 1, 2)
    }), 0, new TagDecoder(new TagDecoderElement[] {
        new TagDecoderElement((short)0x8000, 0), new TagDecoderElement((short)0x8001, 1)
    }), null);

}
