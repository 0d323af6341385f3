/*
 * Models a presentation address as four components held by position in the mComponents array.
 * Slots 0 to 2 hold three optional selectors, octet strings tagged [0] to [2], and slot 3 holds a
 * mandatory set of network addresses tagged [3]. Constructors size the array to four, the typed
 * accessors read and write fixed slots, and createInstance and initComponents build empty values
 * per slot in that same order. The nested NAddresses class is the SET OF OCTET STRING stored in
 * slot 3, with a lower size bound of 1 and no upper bound in its metadata. c_typeinfo lists the
 * fields in slot order and carries four tag decoders, where decoder k holds only the tags of
 * fields k through 3; for example, decoder 2 maps 0x8002 to field 2 and 0x8003 to field 3.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

/**
 * ASN.1 Type:
 * 
 * <pre>
 *    PresentationAddress ::= SEQUENCE { pSelector[0] OCTET STRING OPTIONAL,
 *   sSelector[1] OCTET STRING OPTIONAL, tSelector[2] OCTET STRING OPTIONAL,
 *   nAddresses[3] SET SIZE (1.. MAX) OF OCTET STRING }
 * </pre>
 **/

public class PresentationAddress extends Sequence {

    // DOC:BeginIgnore

    /** Default constructor **/
    public PresentationAddress() {
        // Every constructor creates exactly four slots because the accessors and createInstance
        // index 0 to 3 directly. A smaller array would make setNAddresses throw
        // ArrayIndexOutOfBoundsException.
        mComponents = new AbstractData[4];
    }

    /**
     * Fills all four slots in field order. A null selector argument is stored as null in its slot,
     * since the setters assign without checks.
     */
    public PresentationAddress(OctetString init_pSelector, OctetString init_sSelector, OctetString init_tSelector,
                  NAddresses init_nAddresses) {
        mComponents = new AbstractData[4];
        setPSelector(init_pSelector);
        setSSelector(init_sSelector);
        setTSelector(init_tSelector);
        setNAddresses(init_nAddresses);
    }

    /**
     * Sets only the mandatory nAddresses. Slots 0 to 2 keep the array default of null, so
     * getPSelector returns null until a setter or initComponents fills it.
     */
    public PresentationAddress(NAddresses init_nAddresses) {
        mComponents = new AbstractData[4];
        setNAddresses(init_nAddresses);
    }

    // DOC:EndIgnore

    public void initComponents() {
        // Overwrites every slot with a fresh value, discarding any selectors or addresses set by a
        // constructor. Slot 3 gets an NAddresses built by its no-argument constructor.
        mComponents[0] = new OctetString();
        mComponents[1] = new OctetString();
        mComponents[2] = new OctetString();
        mComponents[3] = new NAddresses();
    }

    /**
     * Maps a slot index to a new empty value of that slot's type, in the same order as
     * initComponents. Indexes 0, 1 and 2 give an OctetString and 3 gives an NAddresses. Any other
     * index, such as 4 or -1, throws InternalError.
     */
    public AbstractData createInstance(int index) {
        AbstractData instance;
        switch (index) {
            case 0:
                instance = new OctetString();
                break;
            case 1:
                instance = new OctetString();
                break;
            case 2:
                instance = new OctetString();
                break;
            case 3:
                instance = new NAddresses();
                break;
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
        return instance;
    }

    /*
     * Accessor methods pSelector
     */

    public OctetString getPSelector() {
        // The cast holds for values written by setPSelector, which accepts only an OctetString. An
        // unfilled slot yields null.
        return (OctetString) mComponents[0];
    }

    /**
     * Assigns the reference directly with no copy, so later changes to the passed OctetString are
     * visible through getPSelector.
     */
    public void setPSelector(OctetString value) {
        mComponents[0] = value;
    }

    /**
     * Asks the base class about slot 0 instead of testing for null here.
     */
    public boolean hasPSelector() {
        return componentIsPresent(0);
    }

    /**
     * Clears slot 0 through the base class. Only the three optional selectors have a delete
     * method; nAddresses has neither has nor delete.
     */
    public void deletePSelector() {
        setComponentAbsent(0);
    }

    /*
     * Accessor methods sSelector
     */

    public OctetString getSSelector() {
        // Same slot pattern as pSelector, using slot 1 and tag [1].
        return (OctetString) mComponents[1];
    }

    public void setSSelector(OctetString value) {
        // Plain reference store into slot 1, with no copy and no null check.
        mComponents[1] = value;
    }

    public boolean hasSSelector() {
        // Presence of slot 1 is decided by the base class.
        return componentIsPresent(1);
    }

    public void deleteSSelector() {
        setComponentAbsent(1);
    }

    /*
     * Accessor methods tSelector
     */

    public OctetString getTSelector() {
        // Slot 2, tag [2]; the cast matches the type that setTSelector accepts.
        return (OctetString) mComponents[2];
    }

    public void setTSelector(OctetString value) {
        // Plain reference store into slot 2.
        mComponents[2] = value;
    }

    public boolean hasTSelector() {
        return componentIsPresent(2);
    }

    public void deleteTSelector() {
        // Clears the last optional selector; after this, only slot 3 is required to carry a value.
        setComponentAbsent(2);
    }

    /*
     * Accessor methods nAddresses
     */

    public NAddresses getNAddresses() {
        // Slot 3 is the mandatory address set. After the one-argument or four-argument
        // constructor, it holds whatever was passed in, including null.
        return (NAddresses) mComponents[3];
    }

    /**
     * With no has or delete pair for this slot, replacing the whole set here or editing the
     * returned NAddresses are the ways to change it.
     */
    public void setNAddresses(NAddresses value) {
        mComponents[3] = value;
    }

    /**
     * Return the meta-information block for this type.
     * 
     * @return TypeInfo of this type
     */
    public TypeInfo getTypeInfo() {
        // Returns the shared static SequenceInfo, which lists the fields in the same order as the
        // slots.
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

    // ----------------------------------------------------------------
    // Anonymous type:
    // nAddresses OF OCTET STRING
    // ----------------------------------------------------------------
    public static class NAddresses extends com.obvivia.asn1.SetOf {

        /** Default constructor **/
        public NAddresses() {
        }

        /**
         * Constructor which creates the SetOFs with an initial tList of AbstractData objects.
         *
         * @param tList
         *            the AbstractData array with which the object should be constructed.
         */
        public NAddresses(OctetString tList[]) {
            // Wraps the given array of addresses. This class does not check it against the lower
            // size bound of 1.
            super(tList);
        }

        /**
         * Each element method is synchronized on this NAddresses and delegates to the matching
         * SetOf element method. Arguments are typed as OctetString, so only octet strings go in
         * through this API.
         */
        public synchronized void add(OctetString obj) {
            super.addElement(obj);
        }

        public synchronized void set(OctetString obj, int idx) {
            super.setElement(obj, idx);
        }

        /**
         * The cast back to OctetString matches what add, set and insert accept.
         */
        public synchronized OctetString get(int idx) {
            return (OctetString) super.getElement(idx);
        }

        public synchronized void insert(OctetString obj, int idx) {
            // Inserts at position idx through insertElement in the base class.
            super.insertElement(obj, idx);
        }

        public synchronized void remove(OctetString obj) {
            // Removes the given object through removeElement in the base class.
            super.removeElement(obj);
        }

        /**
         * @return an object of type OctetString.
         */
        public AbstractData createInstance() {
            // Returns a new empty OctetString, the element type of this set.
            return new OctetString();
        }

        /**
         * The tags pair 0x8003, the [3] of the nAddresses field, with 0x11, the universal SET tag.
         * The size constraint and Bounds both give a lower limit of 1 and a null upper limit,
         * matching SIZE (1..MAX). Elements refer to the library OctetString type by name.
         */
        private static final ContainerInfo c_typeinfo = new ContainerInfo(new Tags(
                              new short[] {(short) 0x8003, (short) 0x11},
                              new XTags(0, null, "SET_OF", null)),
                      new QName("com.telrenex.asn1comp.pkix1explicit88", "PresentationAddress$" + "NAddresses"),
                      new QName("builtin", "SET OF"),
                      18,
                      new SizeConstraint(   
new ValueRangeConstraint(      
  new AbstractBounds(      
    new com.obvivia.asn1.INTEGER(1),       
    null,       
    0))),         
                  new com.obvivia.metadata.Bounds(    
  new java.lang.Long(1),    
  null),         
      new TypeInfoRef(new QName("com.obvivia.asn1", "OctetString")));

        /**
         * Return the meta-information block for this type.
         * 
         * @return TypeInfo of this type
         */
        public TypeInfo getTypeInfo() {
            // This nested c_typeinfo shadows the outer class's field of the same name, so it
            // returns the ContainerInfo for the address set, not the SequenceInfo.
            return c_typeinfo;
        }

        /**
         * Return TypeInfo object for this class. This is equivalent to getTypeInfo().
         * 
         * @return TypeInfo of this type
         */
        public static TypeInfo getStaticTypeInfo() {
            // Same object as getTypeInfo, reachable without an instance.
            return c_typeinfo;
        }

    }

    // DOC:BeginIgnore

    private static final SequenceInfo c_typeinfo = new SequenceInfo(
                         /* tags */
                         new Tags(new short[] {(short) 0x10},
                                 new XTags(0, null, "PresentationAddress", null)),

                         /* aliasName */
                         new QName("com.telrenex.asn1comp.pkix1explicit88", "PresentationAddress"),

                         /* typeName */
                         new QName("PKIX1Explicit88", "PresentationAddress"),

                         /* typeNum */
                         18,

                         /* flags */
                         null,

                         /* SequenceFieldInfo */
                         new Fields(
                           new  SequenceFieldInfo[] {
                             new SequenceFieldInfo(
              new TypeInfoRef(
                           new VectorInfo(
                              new Tags(new short[] {(short) 0x8000, 0x4},
                                 new XTags(0, null, "OCTET_STRING", null)),
                               new QName( 
     "com.obvivia.asn1",
                           "OctetString"),
              
             new QName(   
"builtin",
                           "OCTET STRING"),
              
                           18,
               /* value constraints */
             
                           null, null)), 
                           "pSelector", 
                             0, 3,   null
                           ),
                  new SequenceFieldInfo(
          new TypeInfoRef(
                        new VectorInfo(
                              new Tags(new short[] {(short) 0x8001, 0x4},
                                 new XTags(0, null, "OCTET_STRING", null)),
                               new QName( 
     "com.obvivia.asn1",
                           "OctetString"),
              
             new QName(   
"builtin",
                           "OCTET STRING"),
              
                           18,
               /* value constraints */
             
                           null, null)), 
                           "sSelector", 
                             1, 3,   null
                           ),
                  new SequenceFieldInfo(
          new TypeInfoRef(
                        new VectorInfo(
                              new Tags(new short[] {(short) 0x8002, 0x4},
                                 new XTags(0, null, "OCTET_STRING", null)),
                               new QName( 
     "com.obvivia.asn1",
                           "OctetString"),
              
             new QName(   
"builtin",
                           "OCTET STRING"),
              
                           18,
               /* value constraints */
             
                           null, null)), 
                           "tSelector", 
                             2, 3,   null
                           ),
                  new SequenceFieldInfo(
new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "PresentationAddress$NAddresses")), "nAddresses", 3, 2, null
)}),
0,
            new TagDecoders(
            new TagDecoder[] {
             new TagDecoder(     
             new TagDecoderElement[] {
                 new TagDecoderElement((short)0x8000, 0),
                 new TagDecoderElement((short)0x8001, 1),
                 new TagDecoderElement((short)0x8002, 2),
                 new TagDecoderElement((short)0x8003, 3)
             })
, 
              new TagDecoder(     
             new TagDecoderElement[] {
                 new TagDecoderElement((short)0x8001, 1),
                 new TagDecoderElement((short)0x8002, 2),
                 new TagDecoderElement((short)0x8003, 3)
             })
, 
              new TagDecoder(     
             new TagDecoderElement[] {
                 new TagDecoderElement((short)0x8002, 2),
                 new TagDecoderElement((short)0x8003, 3)
             })
, 
              new TagDecoder(     
             new TagDecoderElement[] {
                 new TagDecoderElement((short)0x8003, 3)
             })             }
             ),
            0, null, null
            );

    // DOC:EndIgnore

}
