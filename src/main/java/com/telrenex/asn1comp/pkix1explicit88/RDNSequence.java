package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

/**
 * ASN.1 Type:
 * 
 * <pre>
 *    RDNSequence ::= SEQUENCE OF RelativeDistinguishedName
 * </pre>
 **/

public class RDNSequence extends com.obvivia.asn1.SequenceOf {

    // DOC:BeginIgnore

    /** Default constructor **/
    public RDNSequence() {
    }

    /**
     * Constructor which creates the SequenceOfs with an initial list of AbstractData objects.
     *
     * @param list
     *            the AbstractData array with which the object should be constructed.
     */
    public RDNSequence(RelativeDistinguishedName list[]) {

        super(list);
    }

    // DOC:EndIgnore

    public synchronized void add(RelativeDistinguishedName obj) {
        // Appends at the end; in a SEQUENCE OF the element order is part of the value. There is no
        // size limit, so an empty RDNSequence is allowed.
        super.addElement(obj);
    }

    public synchronized void set(RelativeDistinguishedName obj, int idx) {
        super.setElement(obj, idx);
    }

    /**
     * The index goes to the base class without any check here.
     */
    public synchronized RelativeDistinguishedName get(int idx) {
        return (RelativeDistinguishedName) super.getElement(idx);
    }

    public synchronized void insert(RelativeDistinguishedName obj, int idx) {
        // Each method locks the instance, so one call is not interleaved with another thread's
        // call on the same object. A get followed by a set is still two separate locked calls.
        super.insertElement(obj, idx);
    }

    public synchronized void remove(RelativeDistinguishedName obj) {
        super.removeElement(obj);
    }

    /**
     * @return an object of type RelativeDistinguishedName.
     */
    public AbstractData createInstance() {
        // Factory for one element, used whenever a new member is needed.
        return new RelativeDistinguishedName();
    }

    // DOC:BeginIgnore

    private static final ContainerInfo c_typeinfo = new ContainerInfo(
                         /* tags */
                         new Tags(new short[] {(short) 0x10},
                                 new XTags(0, null, "RDNSequence", null)),

                         /* aliasName */
                         new QName("com.telrenex.asn1comp.pkix1explicit88", "RDNSequence"),

                         /* typeName */
                         new QName("PKIX1Explicit88", "RDNSequence"),

                         /* typeNum */
                         18,

                         /* sizeConstraint */
                         null,

                         /* bounds */
                         null,

                         /* collectionTypeRef */
                         new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "RelativeDistinguishedName"))
                         );

    // DOC:EndIgnore

    /**
     * Return the meta-information block for this type.
     * 
     * @return TypeInfo of this type
     */
    public TypeInfo getTypeInfo() {
        // Unlike RelativeDistinguishedName, c_typeinfo here gives no size constraint and no
        // bounds.
        return c_typeinfo;
    }

    /**
     * Return TypeInfo object for this class. This is equivalent to getTypeInfo().
     * 
     * @return TypeInfo of this type
     */
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

}
