/*
 * A SET OF (universal tag 0x11) whose elements are Attribute_1 values. The typed add, set, get,
 * insert and remove methods forward to the untyped element methods of SetOf while holding this
 * object's monitor. createInstance supplies empty Attribute_1 elements, matching the element type
 * named in c_typeinfo.
 */
package com.telrenex.asn1comp.pkcs_8;

import com.telrenex.asn1comp.pkix1explicit88.Attribute_1;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.SetOf;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class Attributes extends SetOf
{
    private static final ContainerInfo c_typeinfo = new ContainerInfo
        (new Tags(new short[]{0x11}, new XTags((short)0, null, "Attributes", null)), new QName("com.telrenex.asn1comp.pkcs_8", "Attributes"), new QName("PKCS-8", "Attributes"), 18, null, null, new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "Attribute_1")));

    public Attributes()
    {
    }

    public Attributes(Attribute_1 v[])
    {
        super(v);
    }

    /**
     * Each typed wrapper is synchronized on this instance, so calls made through these wrappers
     * run one at a time.
     */
    public synchronized void add(Attribute_1 value)
    {
        super.addElement(value);
    }

    public synchronized void set(Attribute_1 value, int index)
    {
        super.setElement(value, index);
    }

    public synchronized Attribute_1 get(int index)
    {
        // The cast holds for elements stored through the typed methods, which accept only
        // Attribute_1.
        return (Attribute_1)super.getElement(index);
    }

    public synchronized void insert(Attribute_1 value, int index)
    {
        super.insertElement(value, index);
    }

    public synchronized void remove(Attribute_1 value)
    {
        super.removeElement(value);
    }

    /**
     * Element factory; it must agree with the TypeInfoRef naming Attribute_1.
     */
    public AbstractData createInstance()
    {
        return new Attribute_1();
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
