/*
 * Holds an ordered list of SMIMECapability entries on top of the generic SequenceOf container,
 * adding typed add, set, get, insert and remove wrappers that each delegate to the matching base
 * method. createInstance supplies an empty element whenever one is needed. The static
 * ContainerInfo names SMIMECapability as the element type and sets no size constraint or bounds.
 */
package com.telrenex.asn1comp.pkixdvcs;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class SMIMECapabilities extends SequenceOf {

    public SMIMECapabilities() {
    }

    public SMIMECapabilities(
        // Use
        		SMIMECapability param_smimeCapabilitiesElements[]
    ) {
        // The array is passed directly to the SequenceOf constructor.
        super (param_smimeCapabilitiesElements);
    }

    /**
     * Every wrapper is synchronized on this instance, so calls made through these methods do not
     * interleave with one another.
     */
    public synchronized void add(SMIMECapability paramValue) {
        super.addElement (paramValue);
    }

    public synchronized void set(SMIMECapability paramValue, int index) {
        super.setElement (paramValue, index);
    }

    public synchronized SMIMECapability get(int index) {
        // The cast assumes every stored element is an SMIMECapability, which holds when elements
        // arrive only through these typed methods or createInstance.
        return (SMIMECapability)super.getElement (index);
    }

    public synchronized void insert(SMIMECapability paramValue, int index) {
        super.insertElement (paramValue, index);
    }

    public synchronized void remove(SMIMECapability paramValue) {
        super.removeElement (paramValue);
    }

    public AbstractData createInstance() {
        return new SMIMECapability();
    }

    /**
     *  this method is for internal use.
     */
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    private static final ContainerInfo c_typeinfo = new ContainerInfo (
        // Tags
        new Tags (
            new short[] {
                16
            },

            // XTags
            new XTags (
                0,
                null,
                "SMIMECapabilities",
                null
            )
        ),

        // Name
        new QName ("com.telrenex.asn1comp.pkixdvcs", "SMIMECapabilities"),

        // Absolute Name
        new QName ("PKIXDVCS", "SMIMECapabilities"),

        // Flags
        18,

        // Constraints
        null,

        // Bounds
        null,

        // Value Type Reference
        new TypeInfoRef (
            new QName ("com.telrenex.asn1comp.pkixdvcs", "SMIMECapability")
        )
    );

    /**
     *  this method is for internal use.
     */
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

}
