package com.telrenex.asn1comp.pkixcmp;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

/**
 * Represents the ASN.1 SignKeyPairTypesValue type defined in the PKIXCMP ASN.1 module.
 */
public class SignKeyPairTypesValue extends SequenceOf
{
    /**
     * Zero-argument constructor.
     */
    public SignKeyPairTypesValue()
    {
    }


    /**
     * Constructor that takes an array of AlgorithmIdentifier.
     *
     * @param   elements    array of AlgorithmIdentifier.
     */
    public SignKeyPairTypesValue(
            AlgorithmIdentifier [ ] elements
    )
    {
        // The array's elements become the list contents. The descriptor sets no size constraint,
        // so an empty array is allowed.
        super(
                elements
        );
    }


    /**
     * Get the indexed SignKeyPairTypesValue value.
     *
     * @param   index   the zero-origin index into the array.
     *
     * @return  The indexed ASN.1 data element.
     */
    public synchronized
    AlgorithmIdentifier get(
            int index
    )
    {
        // This method is synchronized on the list, as are set, add, insert and remove. Elements
        // added through them or made by createInstance are all AlgorithmIdentifier, so the cast
        // holds.
        return (AlgorithmIdentifier)super.getElement(index);
    }


    /**
     * Set the value of the indexed SignKeyPairTypesValue.
     *
     * @param   value   new value for the indexed SignKeyPairTypesValue.
     * @param   index   the zero-origin index into the array.
     *
     * @see #add(AlgorithmIdentifier)
     */
    public synchronized void set(
            AlgorithmIdentifier value,
            int index
    )
    {
        super.setElement(value, index);
    }


    /**
     * Append a new SignKeyPairTypesValue to the end of the array.
     *
     * @param   value   new value to be appended to the array.
     *
     * @see #set(AlgorithmIdentifier, int)
     */
    public synchronized void add(
            AlgorithmIdentifier value
    )
    {
        super.addElement(value);
    }


    /**
     * Insert a new SignKeyPairTypesValue into the array at the requested location.
     *
     * @param   value   new value to be inserted into the array.
     * @param   index   zero-based insertion point into the array.
     */
    public synchronized void insert(
            AlgorithmIdentifier value,
            int index
    )
    {
        super.insertElement(value, index);
    }


    /**
     * Remove a SignKeyPairTypesValue from the array.
     *
     * @param   value   value to be removed from the array.
     */
    public synchronized void remove(
            AlgorithmIdentifier value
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
        // Must return AlgorithmIdentifier, the element type named in the descriptor; the cast in
        // get relies on it.
        return new AlgorithmIdentifier();
    }


    /**
     * Simple accessor to return target type descriptor.
     *
     * @return  class descriptor for the SignKeyPairTypesValue sequence
     */
    @Override
    public TypeInfo getTypeInfo()
    {
        // The descriptor has only the SEQUENCE tag 0x10, no size bounds, and AlgorithmIdentifier
        // as the type of every element.
        return c_typeinfo;
    }


    /**
     * Simple accessor to return target type descriptor.
     *
     * @return  class descriptor for the SignKeyPairTypesValue sequence
     */
    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }


    /**
     * Class descriptor for SignKeyPairTypesValue.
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
                            "SignKeyPairTypesValue",
                            null
                    )
            ),
            /* ModuleRef */
            new QName(
                    "com.telrenex.asn1comp.pkixcmp",
                    "SignKeyPairTypesValue"
            ),
            /* AsnName */
            new QName(
                    "PKIXCMP",
                    "SignKeyPairTypesValue"
            ),
            18,
            null,
            null,
            /* TypeInfoRef */
            new TypeInfoRef(
                    new QName(
                            "com.telrenex.asn1comp.pkix1explicit88",
                            "AlgorithmIdentifier"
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

}  /* class SignKeyPairTypesValue */
