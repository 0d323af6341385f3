package com.telrenex.asn1comp.pkixcmp;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.asn1.UTF8String16;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

/**
 * Represents the ASN.1 SuppLangTagsValue type defined in the PKIXCMP ASN.1 module.
 */
public class SuppLangTagsValue extends SequenceOf
{
    /**
     * Zero-argument constructor.
     */
    public SuppLangTagsValue()
    {
    }


    /**
     * Constructor that takes an array of UTF8String16.
     *
     * @param   elements    array of UTF8String16.
     */
    public SuppLangTagsValue(
            UTF8String16 [ ] elements
    )
    {
        // The array's elements become the list contents. The descriptor sets no size constraint,
        // so an empty array is allowed.
        super(
                elements
        );
    }


    /**
     * Get the indexed SuppLangTagsValue value.
     *
     * @param   index   the zero-origin index into the array.
     *
     * @return  The indexed ASN.1 data element.
     */
    public synchronized
    UTF8String16 get(
            int index
    )
    {
        // This method is synchronized on the list, as are set, add, insert and remove. Elements
        // added through them or made by createInstance are all UTF8String16, so the cast holds.
        return (UTF8String16)super.getElement(index);
    }


    /**
     * Set the value of the indexed SuppLangTagsValue.
     *
     * @param   value   new value for the indexed SuppLangTagsValue.
     * @param   index   the zero-origin index into the array.
     *
     * @see #add(UTF8String16)
     */
    public synchronized void set(
            UTF8String16 value,
            int index
    )
    {
        super.setElement(value, index);
    }


    /**
     * Append a new SuppLangTagsValue to the end of the array.
     *
     * @param   value   new value to be appended to the array.
     *
     * @see #set(UTF8String16, int)
     */
    public synchronized void add(
            UTF8String16 value
    )
    {
        super.addElement(value);
    }


    /**
     * Insert a new SuppLangTagsValue into the array at the requested location.
     *
     * @param   value   new value to be inserted into the array.
     * @param   index   zero-based insertion point into the array.
     */
    public synchronized void insert(
            UTF8String16 value,
            int index
    )
    {
        super.insertElement(value, index);
    }


    /**
     * Remove a SuppLangTagsValue from the array.
     *
     * @param   value   value to be removed from the array.
     */
    public synchronized void remove(
            UTF8String16 value
    )
    {
        super.removeElement(value);
    }


    /**
     * Create an instance of the complement type to this container.
     *
     * @return  complement component instance.
     */
    public AbstractData createInstance()
    {
        // Must return UTF8String16, the element type named in the descriptor; the cast in get
        // relies on it.
        return new UTF8String16();
    }


    /**
     * Simple accessor to return target type descriptor.
     *
     * @return  class descriptor for the SuppLangTagsValue sequence
     */
    @Override
    public TypeInfo getTypeInfo()
    {
        // The descriptor has only the SEQUENCE tag 0x10, no size bounds, and UTF8String16 as the
        // type of every element.
        return c_typeinfo;
    }


    /**
     * Simple accessor to return target type descriptor.
     *
     * @return  class descriptor for the SuppLangTagsValue sequence
     */
    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }


    /**
     * Class descriptor for SuppLangTagsValue.
     */
    private static final ContainerInfo c_typeinfo = new ContainerInfo(
            /* Tags */
            new Tags(
                    new short []
                    {
                            0x10
                    },
                    /* XTags */
                    new XTags(
                            0,
                            null,
                            "SuppLangTagsValue",
                            null
                    )
            ),
            /* ModuleRef */
            new QName(
                    "com.telrenex.asn1comp.pkixcmp",
                    "SuppLangTagsValue"
            ),
            /* AsnName */
            new QName(
                    "PKIXCMP",
                    "SuppLangTagsValue"
            ),
            18,
            null,
            null,
            /* TypeInfoRef */
            new TypeInfoRef(
                    new QName(
                            "com.obvivia.asn1",
                            "UTF8String16"
                    )
            )
    );


    /**
     * Retrieves the PDU designation.
     * In other words, returns whether this type can be encoded and decoded
     * as a top-level PDU, e.g., using the <tt>byte [ ] encode()</tt> method
     * and the <tt>decode(byte [ ])</tt> method, respectively.
     *
     * @return this member function always returns <tt>true</tt>.
     */
    public boolean isPDU()
    {
        return true;
    }

}  /* class SuppLangTagsValue */
