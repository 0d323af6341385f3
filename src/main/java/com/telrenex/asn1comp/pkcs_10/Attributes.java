/*
 * Models an unordered collection of Attribute_1 values on the library's SetOf container. Typed
 * add, set, get, insert and remove wrappers delegate to the parent's untyped element methods.
 * createInstance supplies an empty Attribute_1 whenever a new element is needed, and the static
 * type info describes the set with universal tag 17 under the PKCS-10 module name.
 */
package com.telrenex.asn1comp.pkcs_10;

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
    public Attributes()
    {
    }

    /**
     * The cast relies on Java array covariance, so the Attribute_1 array is passed to the parent
     * as an AbstractData array.
     */
    public Attributes(Attribute_1[] array)
    {
        super((AbstractData[])array);
    }

    public synchronized void add(Attribute_1 o)
    {
        super.addElement(o);
    }

    public synchronized void set(Attribute_1 o, int i)
    {
        super.setElement(o, i);
    }

    /**
     * The cast assumes that the element at i is an Attribute_1, which is the type the typed
     * mutators here store.
     */
    public synchronized Attribute_1 get(int i)
    {
        return (Attribute_1)super.getElement(i);
    }

    public synchronized void insert(Attribute_1 o, int i)
    {
        super.insertElement(o, i);
    }

    public synchronized void remove(Attribute_1 o)
    {
        super.removeElement(o);
    }

    public AbstractData createInstance()
    {
        return new Attribute_1();
    }

    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }

    private static final ContainerInfo c_typeinfo = new ContainerInfo(
        new Tags(
            new short[] {17}
            ,new XTags(0,null,"Attributes",null)
        ),
        new QName(
            "com.telrenex.asn1comp.pkcs_10",
            "Attributes"
        ),
        new QName(
            "PKCS-10",
            "Attributes"
        ),
        18,
        null,
        null,
        new TypeInfoRef(
            new QName(
                "com.telrenex.asn1comp.pkix1explicit88",
                "Attribute_1"
            )
        )
    );
}

// End of file.
