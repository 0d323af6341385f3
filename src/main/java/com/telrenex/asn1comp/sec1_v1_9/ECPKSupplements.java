/*
 * Models a three-part ASN.1 SEQUENCE (universal tag 16): a nested EcDomain CHOICE, an
 * ECCAlgorithms value and an ECCSupplements value. The three are kept in the inherited mComponents
 * array at slots 0, 1 and 2. Those slot numbers are shared by the constructors, initComponents,
 * createInstance, the accessors and the c_typeinfo field list, so the order must stay aligned
 * everywhere. The nested EcDomain offers the same three alternatives as ECPKAlgorithms_PARMS_1 and
 * keeps its own one-based flags and metadata.
 */
package com.telrenex.asn1comp.sec1_v1_9;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.Null;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.TypeInfo;

public class ECPKSupplements extends Sequence {
    
    /**
     * Creates three empty slots; each getter returns null until its slot is assigned or
     * initComponents is called.
     */
    public ECPKSupplements() {
        this.mComponents = new AbstractData[3];
    }

    
    /**
     * Assigns all three components in field order via the setters, storing each reference directly
     * with no null check.
     */
    public ECPKSupplements(
        EcDomain ecDomain,
        ECCAlgorithms eccAlgorithms,
        ECCSupplements eccSupplements
    ) {
        this.mComponents = new AbstractData[3];


        setEcDomain(ecDomain);
        setEccAlgorithms(eccAlgorithms);
        setEccSupplements(eccSupplements);

    }
    
    /**
     * Overwrites all three slots with new, empty instances, dropping any values assigned before.
     */
    public void initComponents() {
        mComponents[0] = new EcDomain();
        mComponents[1] = new ECCAlgorithms();
        mComponents[2] = new ECCSupplements();
    }
    
    /**
     * Zero-based slot indexes, not choice flags: 0 gives an EcDomain, 1 an ECCAlgorithms and 2 an
     * ECCSupplements.
     */
    public AbstractData createInstance(int flag) {
        switch(flag) {
            case 0: return new EcDomain();
            case 1: return new ECCAlgorithms();
            case 2: return new ECCSupplements();
        }
        // Flags below 0 or above 2 fall through to this InternalError.
        throw new InternalError("AbstractCollection.createInstance()");
    }
    
    /**
     * Metadata for the SEQUENCE, naming ecDomain, eccAlgorithms and eccSupplements at indexes 0 to
     * 2; ecDomain points at the nested class by the string ECPKSupplements$EcDomain. There is one
     * tag decoder per slot. Slot 0 takes tags 5, 6 and 16, one per EcDomain alternative, and slot
     * 1 takes only 16, so tag 16 fits either. Slot 2 takes two tag codes used by neither of the
     * other slots, so an eccSupplements element is distinguished by tag alone.
     */
    private static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
        new com.obvivia.metadata.Tags(new short[] {16}, new com.obvivia.metadata.XTags(0, null, "ECPKSupplements", null)),
        new com.obvivia.metadata.QName("com.telrenex.asn1comp.sec1_v1_9","ECPKSupplements"),
        new com.obvivia.metadata.QName("SEC1-v1-9","ECPKSupplements"),
        18, null,
        new com.obvivia.metadata.Fields(
            new com.obvivia.metadata.SequenceFieldInfo[] {
                new com.obvivia.metadata.SequenceFieldInfo(
                    new com.obvivia.metadata.TypeInfoRef(
                        new com.obvivia.metadata.QName("com.telrenex.asn1comp.sec1_v1_9","ECPKSupplements$EcDomain")
                    ),
                    "ecDomain",
                    
                    0,
                    
                    2,
                    null
                    
                ),
                new com.obvivia.metadata.SequenceFieldInfo(
                    new com.obvivia.metadata.TypeInfoRef(
                        new com.obvivia.metadata.QName("com.telrenex.asn1comp.sec1_v1_9","ECCAlgorithms")
                    ),
                    "eccAlgorithms",
                    
                    1,
                    
                    2,
                    null
                    
                ),
                new com.obvivia.metadata.SequenceFieldInfo(
                    new com.obvivia.metadata.TypeInfoRef(
                        new com.obvivia.metadata.QName("com.telrenex.asn1comp.sec1_v1_9","ECCSupplements")
                    ),
                    "eccSupplements",
                    
                    2,
                    
                    2,
                    null
                    
                )
            }
        ),
        0,
        new com.obvivia.metadata.TagDecoders(
            new com.obvivia.metadata.TagDecoder[] {
                new com.obvivia.metadata.TagDecoder(
                    new com.obvivia.metadata.TagDecoderElement[] {
                        new com.obvivia.metadata.TagDecoderElement((short)5, 0),
                        new com.obvivia.metadata.TagDecoderElement((short)6, 0),
                        new com.obvivia.metadata.TagDecoderElement((short)16, 0)
                    }
                ),
                new com.obvivia.metadata.TagDecoder(
                    new com.obvivia.metadata.TagDecoderElement[] {
                        new com.obvivia.metadata.TagDecoderElement((short)16, 1)
                    }
                ),
                new com.obvivia.metadata.TagDecoder(
                    new com.obvivia.metadata.TagDecoderElement[] {
                        new com.obvivia.metadata.TagDecoderElement((short)0x8000, 2),
                        new com.obvivia.metadata.TagDecoderElement((short)0x8001, 2)
                    }
                )
            }
        ),
        0,
        null,
        null
    );
    
    /**
     * Instance and static accessors share the single c_typeinfo object.
     */
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }
    

    /**
     * Returns slot 0 cast to EcDomain; null until set.
     */
    public EcDomain getEcDomain() { 
        return (EcDomain)mComponents[0];
    }
    

    /**
     * Stores the given EcDomain in slot 0 by reference.
     */
    public void setEcDomain(EcDomain value) { 
        mComponents[0] = value;
    }
    

    /**
     * Returns slot 1, or null before assignment.
     */
    public ECCAlgorithms getEccAlgorithms() { 
        return (ECCAlgorithms)mComponents[1];
    }
    

    /**
     * Puts the reference straight into slot 1 with no validation.
     */
    public void setEccAlgorithms(ECCAlgorithms value) { 
        mComponents[1] = value;
    }
    

    /**
     * Returns slot 2 cast to ECCSupplements, null if never assigned.
     */
    public ECCSupplements getEccSupplements() { 
        return (ECCSupplements)mComponents[2];
    }
    

    /**
     * Direct assignment into slot 2; a null argument clears the component.
     */
    public void setEccSupplements(ECCSupplements value) { 
        mComponents[2] = value;
    }

    
    /**
     * CHOICE held in slot 0. Flags 1 to 3 select NULL, a named identifier or a SpecifiedECDomain,
     * and each flag is one above that alternative's field index in the nested c_typeinfo.
     */
    public static class EcDomain extends Choice {
        public static final int implicitCA_chosen = 1;
        public static final int named_chosen = 2;
        public static final int specified_chosen = 3;
        
        /**
         * Returns a new EcDomain already switched to the NULL alternative.
         */
        public static EcDomain createEcDomainWithImplicitCA(Null value) {
            EcDomain top = new EcDomain();
            top.setImplicitCA(value);
            return top;
        }
        
        /**
         * Since one flag is stored and the three constants differ, no two has* methods can be true
         * together.
         */
        public boolean hasImplicitCA() {
            return (getChosenFlag() == implicitCA_chosen);
        }
        
        /**
         * Sets the value and then flag 1, replacing any alternative chosen earlier.
         */
        public void setImplicitCA(Null choiceValue) {
            setChosenValue(choiceValue);
            setChosenFlag(implicitCA_chosen);
        }
        
        public static EcDomain createEcDomainWithNamed(ObjectIdentifier value) {
            EcDomain top = new EcDomain();
            top.setNamed(value);
            return top;
        }
        
        public boolean hasNamed() {
            return (getChosenFlag() == named_chosen);
        }
        
        public void setNamed(ObjectIdentifier choiceValue) {
            setChosenValue(choiceValue);
            setChosenFlag(named_chosen);
        }
        
        public static EcDomain createEcDomainWithSpecified(SpecifiedECDomain value) {
            EcDomain top = new EcDomain();
            top.setSpecified(value);
            return top;
        }
        
        public boolean hasSpecified() {
            return (getChosenFlag() == specified_chosen);
        }
        
        public void setSpecified(SpecifiedECDomain choiceValue) {
            setChosenValue(choiceValue);
            setChosenFlag(specified_chosen);
        }
        
        /**
         * Creates the empty value for a one-based flag; for example, 2 yields a new
         * ObjectIdentifier for the named alternative.
         */
        public AbstractData createInstance(int flag) {
            switch(flag) {
                case 1: return new Null();
                case 2: return new ObjectIdentifier();
                case 3: return new SpecifiedECDomain();
            }
            // Every flag other than 1, 2 or 3 leads to this InternalError.
            throw new InternalError("Choice.createInstance()");
        }

        /**
         * Registered as ECPKSupplements$EcDomain, with tag 5 routed to implicitCA, tag 6 to named
         * and tag 16 to specified. The named alternative's OBJECT IDENTIFIER type refers to
         * SEC1_v1_9.sECGCurveNames through a table constraint.
         */
        private static final com.obvivia.metadata.ChoiceInfo c_typeinfo = new com.obvivia.metadata.ChoiceInfo(
            new com.obvivia.metadata.Tags(null, new com.obvivia.metadata.XTags(0, null, "CHOICE", null)),
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.sec1_v1_9","ECPKSupplements$EcDomain"),
            new com.obvivia.metadata.QName("builtin","CHOICE"),
            18, null,
            new com.obvivia.metadata.Fields(
                new com.obvivia.metadata.FieldInfo[] {
                    new com.obvivia.metadata.FieldInfo(
                        new com.obvivia.metadata.TypeInfoRef(
                            new com.obvivia.metadata.QName("com.obvivia.asn1","Null")
                        ),
                        "implicitCA",
                        0,
                        
                        2
                    ),
                    new com.obvivia.metadata.FieldInfo(
                        new com.obvivia.metadata.TypeInfoRef(
                            new com.obvivia.metadata.VectorInfo(
                                new com.obvivia.metadata.Tags(
                                    new short[] {6},
                                    new com.obvivia.metadata.XTags(0, null, "OBJECT_IDENTIFIER", null)
                                ),
                                new com.obvivia.metadata.QName("com.obvivia.asn1","ObjectIdentifier"),
                                new com.obvivia.metadata.QName("builtin","OBJECT IDENTIFIER"), 18,
                                
                                new com.obvivia.metadata.TableConstraint(
                                    SEC1_v1_9.sECGCurveNames,
                                    0
                                ),
                                null
                            )
                        ),
                        "named",
                        1,
                        
                        2
                    ),
                    new com.obvivia.metadata.FieldInfo(
                        new com.obvivia.metadata.TypeInfoRef(
                            new com.obvivia.metadata.QName("com.telrenex.asn1comp.sec1_v1_9","SpecifiedECDomain")
                        ),
                        "specified",
                        2,
                        
                        2
                    )
                }
            ),
            0,
            new com.obvivia.metadata.TagDecoder(
                new com.obvivia.metadata.TagDecoderElement[] {
                    new com.obvivia.metadata.TagDecoderElement((short)5, 0),
                    new com.obvivia.metadata.TagDecoderElement((short)6, 1),
                    new com.obvivia.metadata.TagDecoderElement((short)16, 2)
                }
            ), 
            null
        );
    
        /**
         * Returns the nested choice's metadata rather than that of the enclosing SEQUENCE.
         */
        public TypeInfo getTypeInfo() {
            return c_typeinfo;
        }

        public static TypeInfo getStaticTypeInfo()
        {
            return c_typeinfo;
        }
    }
    
}
