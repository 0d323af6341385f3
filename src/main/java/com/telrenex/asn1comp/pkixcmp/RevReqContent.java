package com.telrenex.asn1comp.pkixcmp;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

/**
 * Represents the ASN.1 RevReqContent type defined in the PKIXCMP ASN.1 module.
 */
public class RevReqContent extends SequenceOf
{
    /**
     * Zero-argument constructor.
     */
    public RevReqContent()
    {
    }


    /**
     * Constructor that takes an array of RevDetails.
     *
     * @param   elements    array of RevDetails.
     */
    public RevReqContent(
            RevDetails [ ] elements
    )
    {
        // The array's elements become the list contents. This descriptor sets no size constraint,
        // so an empty array is allowed, unlike the lists in RevRepContent.
        super(
                elements
        );
    }


    /**
     * Get the indexed RevReqContent value.
     *
     * @param   index   the zero-origin index into the array.
     *
     * @return  The indexed ASN.1 data element.
     */
    public synchronized
    RevDetails get(
            int index
    )
    {
        // This method is synchronized on the list, as are the other element methods. Elements
        // added through them or made by createInstance are all RevDetails, so the cast holds.
        return (RevDetails)super.getElement(index);
    }


    /**
     * Set the value of the indexed RevReqContent.
     *
     * @param   value   new value for the indexed RevReqContent.
     * @param   index   the zero-origin index into the array.
     *
     * @see #add(RevDetails)
     */
    public synchronized void set(
            RevDetails value,
            int index
    )
    {
        super.setElement(value, index);
    }


    /**
     * Append a new RevReqContent to the end of the array.
     *
     * @param   value   new value to be appended to the array.
     *
     * @see #set(RevDetails, int)
     */
    public synchronized void add(
            RevDetails value
    )
    {
        super.addElement(value);
    }


    /**
     * Insert a new RevReqContent into the array at the requested location.
     *
     * @param   value   new value to be inserted into the array.
     * @param   index   zero-based insertion point into the array.
     */
    public synchronized void insert(
            RevDetails value,
            int index
    )
    {
        super.insertElement(value, index);
    }


    /**
     * Remove a RevReqContent from the array.
     *
     * @param   value   value to be removed from the array.
     */
    public synchronized void remove(
            RevDetails value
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
        // Must return RevDetails, the element type named in the descriptor; the cast in get relies
        // on it.
        return new RevDetails();
    }


    /**
     * Simple accessor to return target type descriptor.
     *
     * @return  class descriptor for the RevReqContent sequence
     */
    @Override
    public TypeInfo getTypeInfo()
    {
        // The descriptor has only the SEQUENCE tag 0x10 and no size bounds, and names RevDetails
        // as the type of every element.
        return c_typeinfo;
    }


    /**
     * Simple accessor to return target type descriptor.
     *
     * @return  class descriptor for the RevReqContent sequence
     */
    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }


    /**
     * Class descriptor for RevReqContent.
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
                            "RevReqContent",
                            null
                    )
            ),
            /* ModuleRef */
            new QName(
                    "com.telrenex.asn1comp.pkixcmp",
                    "RevReqContent"
            ),
            /* AsnName */
            new QName(
                    "PKIXCMP",
                    "RevReqContent"
            ),
            18,
            null,
            null,
            /* TypeInfoRef */
            new TypeInfoRef(
                    new QName(
                            "com.telrenex.asn1comp.pkixcmp",
                            "RevDetails"
                    )
            )
    );

}  /* class RevReqContent */
