/*
 * Models a two-part ASN.1 SEQUENCE (universal tag 16). Its first component is a nested CHOICE,
 * EcDomain, with the same three alternatives as ECPKAlgorithms_PARMS_1; its second is an
 * ECCAlgorithms value. Both components live in the inherited mComponents array at fixed slots 0
 * and 1. The getters, setters, initComponents, createInstance and the c_typeinfo field list all
 * use those same indexes, so reordering in one place means reordering in all. The nested EcDomain
 * class is a self-contained CHOICE with its own flags, factories and metadata.
 */
package com.telrenex.asn1comp.sec1_v1_9;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.Null;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.TypeInfo;

public class ECPKRestrictions extends Sequence {
    
    /**
     * Allocates both slots but leaves them null; until a setter or initComponents runs, the
     * getters return null.
     */
    public ECPKRestrictions() {
        this.mComponents = new AbstractData[2];
    }

    
    /**
     * Fills the slots in field order through the setters. Arguments are stored by reference, and a
     * null argument simply leaves that slot null.
     */
    public ECPKRestrictions(
        EcDomain ecDomain,
        ECCAlgorithms eccAlgorithms
    ) {
        this.mComponents = new AbstractData[2];


        setEcDomain(ecDomain);
        setEccAlgorithms(eccAlgorithms);

    }
    
    /**
     * Replaces both slots with fresh empty values, discarding anything set earlier.
     */
    public void initComponents() {
        mComponents[0] = new EcDomain();
        mComponents[1] = new ECCAlgorithms();
    }
    
    /**
     * Unlike the nested choice's one-based flags, these flags are zero-based slot indexes: 0 gives
     * a new EcDomain and 1 a new ECCAlgorithms.
     */
    public AbstractData createInstance(int flag) {
        switch(flag) {
            case 0: return new EcDomain();
            case 1: return new ECCAlgorithms();
        }
        // Any flag other than 0 or 1 ends here with an InternalError.
        throw new InternalError("AbstractCollection.createInstance()");
    }
    
    /**
     * Metadata lists ecDomain and eccAlgorithms at indexes 0 and 1, matching the array slots. The
     * ecDomain field names the nested class by its binary name ECPKRestrictions$EcDomain, a string
     * that a rename does not update. Per slot, the first tag decoder accepts tags 5, 6 and 16, one
     * for each EcDomain alternative. The second accepts only 16, so tag 16 alone does not tell the
     * two slots apart.
     */
    private static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
        new com.obvivia.metadata.Tags(new short[] {16}, new com.obvivia.metadata.XTags(0, null, "ECPKRestrictions", null)),
        new com.obvivia.metadata.QName("com.telrenex.asn1comp.sec1_v1_9","ECPKRestrictions"),
        new com.obvivia.metadata.QName("SEC1-v1-9","ECPKRestrictions"),
        18, null,
        new com.obvivia.metadata.Fields(
            new com.obvivia.metadata.SequenceFieldInfo[] {
                new com.obvivia.metadata.SequenceFieldInfo(
                    new com.obvivia.metadata.TypeInfoRef(
                        new com.obvivia.metadata.QName("com.telrenex.asn1comp.sec1_v1_9","ECPKRestrictions$EcDomain")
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
                )
            }
        ),
        0,
        null,
        null
    );
    
    /**
     * Instance and static accessors return the same shared c_typeinfo.
     */
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }
    

    /**
     * Returns slot 0 cast to EcDomain, or null before anything is stored there.
     */
    public EcDomain getEcDomain() { 
        return (EcDomain)mComponents[0];
    }
    

    /**
     * Plain assignment into slot 0: no copy is made and nothing is validated.
     */
    public void setEcDomain(EcDomain value) { 
        mComponents[0] = value;
    }
    

    /**
     * Returns slot 1, null until set or initialized.
     */
    public ECCAlgorithms getEccAlgorithms() { 
        return (ECCAlgorithms)mComponents[1];
    }
    

    /**
     * Stores the reference as given into slot 1.
     */
    public void setEccAlgorithms(ECCAlgorithms value) { 
        mComponents[1] = value;
    }

    
    /**
     * CHOICE for the ecDomain component, selecting NULL, a named identifier or a
     * SpecifiedECDomain. Flags 1 to 3 match field indexes 0 to 2 in its own c_typeinfo.
     */
    public static class EcDomain extends Choice {
        public static final int implicitCA_chosen = 1;
        public static final int named_chosen = 2;
        public static final int specified_chosen = 3;
        
        /**
         * Builds an EcDomain with the NULL alternative selected in one step.
         */
        public static EcDomain createEcDomainWithImplicitCA(Null value) {
            EcDomain top = new EcDomain();
            top.setImplicitCA(value);
            return top;
        }
        
        /**
         * Reads only the chosen flag, so exactly the last setter used determines which has* method
         * is true.
         */
        public boolean hasImplicitCA() {
            return (getChosenFlag() == implicitCA_chosen);
        }
        
        /**
         * Records the value, then the flag that hasImplicitCA tests.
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
         * Maps the one-based flags to empty alternative values; for example, 3 produces a new
         * SpecifiedECDomain.
         */
        public AbstractData createInstance(int flag) {
            switch(flag) {
                case 1: return new Null();
                case 2: return new ObjectIdentifier();
                case 3: return new SpecifiedECDomain();
            }
            // Flags outside 1 to 3 raise InternalError instead of yielding null.
            throw new InternalError("Choice.createInstance()");
        }

        /**
         * Registered under ECPKRestrictions$EcDomain. Its decoder maps tag 5 to field 0, tag 6 to
         * field 1 and tag 16 to field 2. The named field's type carries a table constraint on
         * SEC1_v1_9.sECGCurveNames.
         */
        private static final com.obvivia.metadata.ChoiceInfo c_typeinfo = new com.obvivia.metadata.ChoiceInfo(
            new com.obvivia.metadata.Tags(null, new com.obvivia.metadata.XTags(0, null, "CHOICE", null)),
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.sec1_v1_9","ECPKRestrictions$EcDomain"),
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
         * Both accessors return this nested class's own c_typeinfo, not the outer SEQUENCE's.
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
