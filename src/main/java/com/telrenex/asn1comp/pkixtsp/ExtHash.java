/*
 * Holds a list of MessageImprint values as an ASN.1 SEQUENCE OF and marks it as a PDU through
 * isPDU. Typed, synchronized wrappers delegate to the inherited element methods. createInstance
 * hands the decoder a fresh MessageImprint for each element it reads.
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

public class ExtHash extends SequenceOf {

    /**
     * The size is constrained to one or more elements with no maximum. The element type is named
     * MessageImprint and resolved through TypeInfoRef.
     */
    private static final ContainerInfo c_typeinfo = new ContainerInfo(
            new Tags(new short[] { 16 },
                    new XTags(0, null, "ExtHash", null)),
            new QName("com.telrenex.asn1comp.pkixtsp", "ExtHash"), new QName(
                    "PKIXTSP", "ExtHash"), 18, new SizeConstraint(
                    new ValueRangeConstraint(new AbstractBounds(
                            new INTEGER(1), null,
                            0))),
            new Bounds(new Long(1), null),
            new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixtsp",
                    "MessageImprint")));

    public ExtHash() {
        super();
    }

    public ExtHash(MessageImprint[] values) {
        super(values);
    }

    /**
     * Each wrapper locks this instance and accepts only MessageImprint, so the list cannot be
     * given other element types through these methods.
     */
    public synchronized void add(MessageImprint aMessageImprint) {
        super.addElement(aMessageImprint);
    }

    public synchronized void set(MessageImprint aMessageImprint, int aPosition) {
        super.setElement(aMessageImprint, aPosition);
    }

    /**
     * Casts the stored element to MessageImprint, and the position rules come from the inherited
     * getElement.
     */
    public synchronized MessageImprint get(int aPosition) {
        return (MessageImprint) super.getElement(aPosition);
    }

    public synchronized void insert(MessageImprint aMessageImprint,
            int aPosition) {
        super.insertElement(aMessageImprint, aPosition);
    }

    public synchronized void remove(MessageImprint aMessageImprint) {
        super.removeElement(aMessageImprint);
    }

    public AbstractData createInstance() {
        return new MessageImprint();
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Returns true to declare ExtHash a PDU type, one the library can handle as a standalone
     * message.
     */
    public boolean isPDU() {
        return true;
    }

}
