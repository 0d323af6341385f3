/*
 * Holds a list of Method values as an ASN.1 SEQUENCE OF and marks it as a PDU. Synchronized
 * wrappers restrict the inherited element methods to Method. createInstance gives the decoder a
 * new empty Method for each element.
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

public class ExtMethod extends SequenceOf {

    /**
     * Constrains the list to at least one element with no upper bound, and names Method as the
     * element type by reference.
     */
    private static final ContainerInfo c_typeinfo = new ContainerInfo(
            new Tags(new short[] { 16 },
                    new XTags(0, null, "ExtMethod", null)),
            new QName("com.telrenex.asn1comp.pkixtsp", "ExtMethod"), new QName(
                    "PKIXTSP", "ExtMethod"), 18, new SizeConstraint(
                    new ValueRangeConstraint(new AbstractBounds(
                            new INTEGER(1), null,
                            0))),
            new Bounds(new Long(1), null),
            new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixtsp", "Method")));

    public ExtMethod() {
        super();
    }

    public ExtMethod(Method[] values) {
        super(values);
    }

    /**
     * Every mutator and get holds this instance's lock and delegates directly to the parent's
     * element method.
     */
    public synchronized void add(Method aMethod) {
        super.addElement(aMethod);
    }

    public synchronized void set(Method aMethod, int aPosition) {
        super.setElement(aMethod, aPosition);
    }

    /**
     * Casts the stored element to Method, with bounds handling left to getElement.
     */
    public synchronized Method get(int aPosition) {
        return (Method) super.getElement(aPosition);
    }

    public synchronized void insert(Method aMethod, int aPosition) {
        super.insertElement(aMethod, aPosition);
    }

    public synchronized void remove(Method aMethod) {
        super.removeElement(aMethod);
    }

    public AbstractData createInstance() {
        return new Method();
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Returns true to declare ExtMethod a PDU type, one the library can handle as a standalone
     * message.
     */
    public boolean isPDU() {
        return true;
    }

}
