/*
 * Models a clearance as a three-slot sequence: a required policy OBJECT IDENTIFIER, a ClassList
 * bit string with a default, and an optional set of SecurityCategory entries held by the nested
 * SecurityCategories class. Reading classList falls back to a clone of the shared default whenever
 * the base class reports that slot as absent. The optional categories getter reads its slot as it
 * is. Slot indices 0 to 2 are shared by mComponents, initComponents, createInstance and the static
 * description, which also names classList__default as the default for field 1. The description
 * gives the fields tags -32768, -32767 and -32766 in order, and its decoder for position 1 accepts
 * either of the last two, so classList can be missing before the categories.
 */
package com.telrenex.asn1comp.pkixattributecertificate;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.SetOf;
import com.obvivia.metadata.BitStringInfo;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

/** <pre>
 * ASN.1 definition:
 *
   Clearance ::= SEQUENCE {
     policyId OBJECT IDENTIFIER,
     classList ClassList DEFAULT {unclassified},
     securityCategories SET OF SecurityCategory OPTIONAL
     }
 * </pre>
 */
@SuppressWarnings("serial")
public class Clearance extends Sequence {

    /**
     * Default constructor.
     */
    public Clearance() {
        // Three null slots until a setter, initComponents or the base class fills them.
        mComponents = new AbstractData[3];
    }

    /**
     * One byte 0x40 with a length of 2 bits gives bit 0 = 0 and bit 1 = 1, so only bit 1
     * (unclassified) is set, matching the DEFAULT in the ASN.1 definition; getClassList hands out
     * clones of this object, but setClassListToDefault stores it directly.
     */
    public static final ClassList classList__default = new ClassList(new byte[]{(byte)0x40}, 2);

    /**
     * Constructs a Clearance from a list of values.
     */
    public Clearance(ObjectIdentifier _policyId, 
                     ClassList _classList, 
                     SecurityCategories _securityCategories) {
        // The array must be allocated before the setters run; a null classList or
        // securityCategories is stored as given.
        mComponents = new AbstractData[3]; 
        setPolicyId(_policyId);
        setClassList(_classList);
        setSecurityCategories(_securityCategories);
    }

    /**
     * Constructs a Clearance from a list of required values.
     */
    public Clearance(ObjectIdentifier _policyId) {
        // Only slot 0 is set and slots 1 and 2 stay null, so reading classList afterwards depends
        // on the base class reporting slot 1 absent and returning the default clone.
        mComponents = new AbstractData[3]; 
        setPolicyId(_policyId);
    }

    /**
     * Initializes the components of this object.
     */
    public void initComponents() {
        // Fills every slot with a fresh empty object, including the defaulted and the optional
        // field, and replaces any earlier values.
        mComponents[0] = new ObjectIdentifier();
        mComponents[1] = new ClassList();
        mComponents[2] = new SecurityCategories();
    }

    /**
     * Returns a new instance of the specified sequence component.
     */
    public AbstractData createInstance(int index) {
        // Index 2 yields the nested SecurityCategories rather than a bare SetOf, so
        // getSecurityCategories can cast it.
        switch (index) {
        case 0:
            return new ObjectIdentifier();
        case 1:
            return new ClassList();
        case 2:
            return new SecurityCategories();
        default:
            // Indices outside 0 to 2 name no field and end in an InternalError.
            throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    //======================================================================================================
    public ObjectIdentifier getPolicyId() {
        // Returns null until slot 0 has been set.
        return (ObjectIdentifier)mComponents[0];
    }

    public void setPolicyId(ObjectIdentifier _policyId) {
        // Stores the reference itself; the policy identifier is the one field that has neither a
        // default nor a delete method.
        mComponents[0] = _policyId;
    }

    //======================================================================================================
    public ClassList getClassList() {
        // When slot 1 is present, returns the stored object itself; otherwise it returns a new
        // clone of classList__default on each call, so editing that result changes neither this
        // sequence nor the shared default. Example: after Clearance(policyId) alone, the result is
        // a copy with only the unclassified bit set.
        return hasClassList() ? (ClassList)mComponents[1] : (ClassList)classList__default.clone();
    }

    public void setClassList(ClassList _classList) {
        // Stores the reference as given, with no comparison against the default value.
        mComponents[1] = _classList;
    }

    public void setClassListToDefault() {
        // Stores the shared static object itself, not a clone, so afterwards the slot and
        // classList__default are the same object.
        setClassList(classList__default);
    }

    public boolean hasDefaultClassList() {
        // Returns true regardless of the slot's contents; it reports that the field has a default,
        // not whether the current value equals it.
        return true;
    }

    public boolean hasClassList() {
        // Presence of index 1 is answered by the base class; when it is false, getClassList
        // switches to the default clone.
        return componentIsPresent(1);
    }

    public void deleteClassList() {
        // After this, getClassList yields a copy of the default rather than the value that was
        // stored.
        setComponentAbsent(1);
    }

    //======================================================================================================
    public SecurityCategories getSecurityCategories() {
        // Reads slot 2 directly, with no default and no presence check, so it can return null.
        return (SecurityCategories)mComponents[2];
    }

    public void setSecurityCategories(SecurityCategories _securityCategories) {
        // Stores the reference to the set, not a copy of its entries.
        mComponents[2] = _securityCategories;
    }

    public boolean hasSecurityCategories() {
        // Presence of index 2 is answered by the base class.
        return componentIsPresent(2);
    }

    public void deleteSecurityCategories() {
        // Marks index 2 absent through the base class rather than writing null here.
        setComponentAbsent(2);
    }

    /**
     * SET OF container for SecurityCategory entries; its typed methods cast and forward to SetOf,
     * and each holds this set's monitor while it runs.
     */
    public static class SecurityCategories extends SetOf {

        /**
         * Default constructor.
         */
        public SecurityCategories() {
        }

        /**
         * Constructs a SecurityCategories from a given array.
         */
        public SecurityCategories(SecurityCategory[] values) {
            // The array goes straight to SetOf; this class adds no checks of its own on it.
            super(values);
        }

        /**
         * Narrows addElement to SecurityCategory values.
         */
        public synchronized void add(SecurityCategory value) {
             super.addElement(value);
        }

        /**
         * Forwards to setElement at pos; any range check is made by the base class.
         */
        public synchronized void set(SecurityCategory value, int pos) {
             super.setElement(value, pos);
        }

        /**
         * The cast throws a ClassCastException if something other than a SecurityCategory was
         * stored at pos through the untyped base methods.
         */
        public synchronized SecurityCategory get(int pos) {
             return (SecurityCategory)super.getElement(pos);
        }

        /**
         * Forwards to insertElement at pos under this set's monitor.
         */
        public synchronized void insert(SecurityCategory value, int pos) {
             super.insertElement(value, pos);
        }

        /**
         * Forwards to removeElement; how a match is found is decided by the base class.
         */
        public synchronized void remove(SecurityCategory value) {
             super.removeElement(value);
        }

        /**
         * Returns a new instance of the specified element.
         */
        public AbstractData createInstance() {
           // Supplies an empty SecurityCategory whenever the base class needs a new element,
           // matching the element reference in c_typeinfo.
           return new SecurityCategory();
        }

        /**
         * Tag -32766 here is the same value that the outer decoders pair with component 2, so this
         * tag and those decoder entries must change together.
         */
        private static final ContainerInfo c_typeinfo = new ContainerInfo(
            new Tags(
                new short[]{-32766},
                new XTags(
                    0, // tag
                    null, // name
                    "SET_OF", // type
                    null // subtypes
                )
            ), // Tags
            new QName("com.telrenex.asn1comp.pkixattributecertificate", "Clearance$SecurityCategories"),
            new QName("builtin", "SET OF"), // module and type
            18, // flags
            null,
            null,
            new TypeInfoRef(
                new QName("com.telrenex.asn1comp.pkixattributecertificate","SecurityCategory"))
        );

        /**
         * Returns the type information object associated with this object.
         * <p>
         * @return TypeInfo object which describes this type.
         */
        public TypeInfo getTypeInfo() {
             // All SecurityCategories instances share this one static description.
             return c_typeinfo;
        }

        /**
         * Returns the type information object associated with this class.
         * <p>
         * @return TypeInfo object which describes this type.
         */
        public static TypeInfo getStaticTypeInfo() {
             // Same object as getTypeInfo, reachable without an instance.
             return c_typeinfo;
        }

    }

    /**
     * Determines if this type is a PDU.
     * 
     */
    public boolean isPDU() {
        // Returning true marks Clearance as usable as a top-level unit on its own, not only as a
        // field inside another type.
        return true;
    }

    //------------------------------------------------------------------------------------------------------
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
        new Tags(
            new short[]{16},
            new XTags(
                0, // tag
                null, // name
                "Clearance", // type
                null // subtypes
            )
        ), // Tags
        new QName("com.telrenex.asn1comp.pkixattributecertificate", "Clearance"),
        new QName("PKIXAttributeCertificate", "Clearance"), // module and type
        18, // flags
        null,
        new Fields(
            new SequenceFieldInfo[]{
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new VectorInfo(
                            new Tags(
                                new short[]{-32768},
                                new XTags(
                                    0, // tag
                                    null, // name
                                    "OBJECT_IDENTIFIER", // type
                                    null // subtypes
                                )
                            ), // Tags
                            new QName("com.obvivia.asn1", "ObjectIdentifier"),
                            new QName("builtin", "OBJECT IDENTIFIER"), // module and type
                            18, // flags
                            null,
                            null
                        )
                    ), // TypeInfoRef
                    "policyId",
                    0,
                    2, // flags
                    null),
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new BitStringInfo(
                            new Tags(
                                new short[]{-32767},
                                new XTags(
                                    0, // tag
                                    null, // name
                                    "ClassList", // type
                                    null // subtypes
                                )
                            ), // Tags
                            new QName("com.telrenex.asn1comp.pkixattributecertificate", "ClassList"),
                            new QName("PKIXAttributeCertificate", "ClassList"), // module and type
                            18, // flags
                            null,
                            null,
                            new MemberList(
                                new MemberListElement[] { // elements
                                    new MemberListElement("unmarked", 0L),
                                    new MemberListElement("unclassified", 1L),
                                    new MemberListElement("restricted", 2L),
                                    new MemberListElement("confidential", 3L),
                                    new MemberListElement("secret", 4L),
                                    new MemberListElement("topSecret", 5L),
                                }
                            )
                        )
                    ), // TypeInfoRef
                    "classList",
                    1,
                    3, // flags
                    Clearance.classList__default),
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new QName("com.telrenex.asn1comp.pkixattributecertificate","Clearance$SecurityCategories")),
                    "securityCategories",
                    2,
                    3, // flags
                    null)
            } // SequenceFieldInfo[]
        ), // fields
        0, // flags
        new TagDecoders(
            new TagDecoder[] {
                new TagDecoder(
                    new TagDecoderElement[] {
                        new TagDecoderElement(
                            (short) -32768, // tag
                            0 // componentIndex
                        ) // TagDecoderElement
                     } // TagDecoderElement[]
                ), // TagDecoder
                new TagDecoder(
                    new TagDecoderElement[] {
                        new TagDecoderElement(
                            (short) -32767, // tag
                            1 // componentIndex
                        ), // TagDecoderElement
                        new TagDecoderElement(
                            (short) -32766, // tag
                            2 // componentIndex
                        ) // TagDecoderElement
                     } // TagDecoderElement[]
                ), // TagDecoder
                new TagDecoder(
                    new TagDecoderElement[] {
                        new TagDecoderElement(
                            (short) -32766, // tag
                            2 // componentIndex
                        ) // TagDecoderElement
                     } // TagDecoderElement[]
                ) // TagDecoder
            } // TagDecoder[]
        ), // TagDecoders
        0,
        null,
        null
        );

    /**
     * Returns the type information object associated with this object.
     * <p>
     * @return TypeInfo object which describes this type.
     */
    public TypeInfo getTypeInfo() {
         // Every instance shares the one static description, including its reference to
         // classList__default.
         return c_typeinfo;
    }

    /**
     * Returns the type information object associated with this class.
     * <p>
     * @return TypeInfo object which describes this type.
     */
    public static TypeInfo getStaticTypeInfo() {
         // Same object as getTypeInfo, reachable without an instance.
         return c_typeinfo;
    }

}
