/*
 * Holds a certificate-response message in two slots of the inherited mComponents array: slot 0 for
 * the optional caPubs list and slot 1 for the required response list. The nested CaPubs and
 * Response classes are typed SEQUENCE OF wrappers over CMPCertificate and CertResponse elements.
 * Constructors and setters fill the slots directly, and createInstance and initComponents build
 * empty components by the same indexes. The static c_typeinfo tables describe tags, field order,
 * optionality and per-position tag decoding. Slot indexes must agree across the array, the switch,
 * the accessors and the metadata, or components land in the wrong field.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.SequenceOf;

/**
 * A sequence of certificate responses and an optional list of CA certificates.
 * 
 * CertRepMessage ::= SEQUENCE {
 *     caPubs   [1] SEQUENCE SIZE (1..MAX) OF CMPCertificate OPTIONAL,
 *     response     SEQUENCE OF CertResponse
 * }
 */

public class CertRepMessage extends Sequence {

    public CertRepMessage() {
        // Two slots, one per field, both starting null, so a message built here has neither
        // component until one is set or initComponents runs.
        mComponents = new AbstractData[2];
    }
    
    public CertRepMessage(CaPubs caPubs, Response certResponse) {
        mComponents = new AbstractData[2];
        setCaPubs(caPubs);
        setResponse(certResponse);
    }


    /**
     * Leaves slot 0 null, so caPubs is absent; for example, new CertRepMessage(r) holds [null, r].
     */
    public CertRepMessage(Response certResponse)  {
        mComponents = new AbstractData[2];
        setResponse(certResponse);
    }

    /**
     * INTERNAL USE ONLY!!!
     */
    public AbstractData createInstance(int index) {
        AbstractData component;
        // Index 0 yields CaPubs and index 1 yields Response, matching the field indexes in
        // c_typeinfo; any other index throws InternalError.
        switch (index) {
        case 0: component = new CaPubs(); break;
        case 1: component = new Response(); break;
        default: throw new InternalError("AbstractCollection.createInstance()");
        }
        return component;
    }


    
    /**
     * INTERNAL USE ONLY!!!
     */
    public void initComponents()
    {
        // Puts a non-null, empty CaPubs in slot 0, although its declared bounds require at least
        // one certificate, so callers must add one or delete the component.
        mComponents[0] = new CaPubs();
        mComponents[1] = new Response();
    }


    /**
     * @return the optional caPubs component
     */
    public CaPubs getCaPubs()
    {
        // Returns null when slot 0 was never set or was set to null.
        return (CaPubs)mComponents[0];
    }

    /**
     * NOTE: If null value is passed, optional component is set to absent!
     * @param value null or a new value to assign to the optional caPubs component
     */
    public void setCaPubs(CaPubs value)
    {
        mComponents[0] = value;
    }

    public boolean hasCaPubs()
    {
        return componentIsPresent(0);
    }

    public void deleteCaPubs()
    {
        setComponentAbsent(0);
    }

    
    /**
     * @return the sequence of response certificates
     */
    public Response getResponse()
    {
        // Returns null until a Response is set, since the no-argument constructor leaves slot 1
        // empty.
        return (Response)mComponents[1];
    }

    /**
     * @param value the new value to assign to the response component
     */
    public void setResponse(Response value)
    {
        // There is no null check, so passing null leaves the required response slot empty.
        mComponents[1] = value;
    }

    
    // =========  S u b   T y p e   C l a s s e s  =========== //        
    public static class Response extends SequenceOf {
        
        public Response() {} 

        public Response(CertResponse[] certs) {
            super(certs);
        }

        /**
         * Each wrapper is synchronized on the list object, so these typed calls are serialized
         * against one another; they only narrow the element type of the inherited element
         * operations.
         */
        public synchronized void add(CertResponse value) {
            addElement(value);
        }

        public synchronized void set(CertResponse value, int idx) {
            setElement(value, idx);
        }

        /**
         * The cast assumes every stored element is a CertResponse, which holds when elements
         * arrive only through these typed methods or createInstance().
         */
        public synchronized CertResponse get(int idx) {
            return (CertResponse) getElement(idx);
        }
 
        public synchronized void insert(CertResponse value, int idx) {
            insertElement(value, idx);
        }

        public synchronized void remove(CertResponse value) {
            super.removeElement(value);
        }
        
        /**
         * Element factory that supplies an empty CertResponse for each list entry.
         */
        public AbstractData createInstance() {
            return new CertResponse();
        }
        
        /**
         * Metadata for the response list: a single SEQUENCE tag, null bounds, and elements
         * resolved by name to CertResponse, so an empty list fits these bounds.
         */
        private static final com.obvivia.metadata.ContainerInfo c_typeinfo =
    
            new com.obvivia.metadata.ContainerInfo(
    new com.obvivia.metadata.Tags(
        new short[] { (short)0x10 },
        new com.obvivia.metadata.XTags(0, null, "SEQUENCE_OF", null)),
        new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "CertRepMessage$Response"),
        new com.obvivia.metadata.QName("builtin", "SEQUENCE OF"), 18, null,
        /* bounds */ null, new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "CertResponse")));
    
        public com.obvivia.metadata.TypeInfo getTypeInfo() {
            return c_typeinfo;
        }
        
        public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
            return c_typeinfo;
        }
    }
    
    
    public static class CaPubs extends SequenceOf {

        public CaPubs() {} 

        public CaPubs(CMPCertificate[] certs) {
            super(certs);
        }
                
        public synchronized void add(CMPCertificate value) {
            addElement(value);
        }

        
        public synchronized void set(CMPCertificate value, int idx) {
            setElement(value, idx);
        }

        
        public synchronized CMPCertificate get(int idx) {
            return (CMPCertificate) getElement(idx);
        }
 
        
        public synchronized void insert(CMPCertificate value, int idx) {
            insertElement(value, idx);
        }

        
        public synchronized void remove(CMPCertificate value) {
            super.removeElement(value);
        }
        
    
        /**
         * Supplies an empty CMPCertificate for each caPubs entry.
         */
        public AbstractData createInstance() {
            return new CMPCertificate();
        }
        
    
    
        /**
         * The two tags, 0x8001 then 0x10, give the explicit [1] wrapper around the inner SEQUENCE.
         * The size constraint and Bounds both set a minimum of 1 with no maximum, matching SIZE
         * (1..MAX).
         */
        private static final com.obvivia.metadata.ContainerInfo c_typeinfo =
            
            new com.obvivia.metadata.ContainerInfo(
    new com.obvivia.metadata.Tags(
        new short[] { (short)0x8001, 
                      (short)0x10 },
        new com.obvivia.metadata.XTags(0, null, "SEQUENCE_OF", null)),
        new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "CertRepMessage$CaPubs"),
        new com.obvivia.metadata.QName("builtin", "SEQUENCE OF"), 18,
        new com.obvivia.metadata.SizeConstraint(new com.obvivia.metadata.ValueRangeConstraint(new com.obvivia.metadata.AbstractBounds(new INTEGER(1), null, 0))),  
        /* bounds */ new com.obvivia.metadata.Bounds(new Long(1), null),  
         new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "CMPCertificate")));
    
        public com.obvivia.metadata.TypeInfo getTypeInfo() {
            return c_typeinfo;
        }
        
        public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
            return c_typeinfo;
        }
        
        
    }
        
    // ========= T Y P E _ I N F O   O F   T H I S  T Y P E   C L A S S ============== //    
    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
    
    
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }    
    
    /**
     * Field 0 (caPubs) carries 3, the optional marker, and field 1 (response) carries 2, the
     * required marker. The first tag decoder accepts 0x8001 for caPubs or 0x10 for response,
     * because caPubs may be missing; the second accepts only response. The QName strings spell the
     * nested classes' binary names, so they must follow any rename.
     */
    private static final com.obvivia.metadata.SequenceInfo c_typeinfo =
       
        new com.obvivia.metadata.SequenceInfo(
    new com.obvivia.metadata.Tags(new short[] { (short)0x10 },
        new com.obvivia.metadata.XTags(0, null, "CertRepMessage", null) /*SEQUENCE*/),
        new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "CertRepMessage"),
        new com.obvivia.metadata.QName("PKIXCMP","CertRepMessage"), 18, 
        null,
        new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] {
                    
                    new com.obvivia.metadata.SequenceFieldInfo(
                        new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "CertRepMessage" + "$" + "CaPubs")),
                        "caPubs", 0, 3,
                        null),
                    
                    new com.obvivia.metadata.SequenceFieldInfo(
                        new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "CertRepMessage" + "$" + "Response")),
                        "response", 1, 2,
                        null)}),
        0,
        new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] {
                new com.obvivia.metadata.TagDecoder(
                    new com.obvivia.metadata.TagDecoderElement[] {
                          new com.obvivia.metadata.TagDecoderElement((short)0x8001, 0) /* caPubs - EXPLICIT */,
                          new com.obvivia.metadata.TagDecoderElement((short)0x0010, 1) /* response */
                    }),
                new com.obvivia.metadata.TagDecoder(
                    new com.obvivia.metadata.TagDecoderElement[] {
                          new com.obvivia.metadata.TagDecoderElement((short)0x0010, 1) /* response */
                    })
            }),  
       0 /* no tmarker present */, null /* noTagDecoders not present */, null);
    
};
