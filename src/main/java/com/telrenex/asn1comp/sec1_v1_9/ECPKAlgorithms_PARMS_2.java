/*
 * Carries a three-way ASN.1 CHOICE of a NULL marker, an OBJECT IDENTIFIER or a SpecifiedECDomain,
 * with the same alternatives, order and metadata layout as ECPKAlgorithms_PARMS_1; only the class
 * and its registered name differ. A factory or setter records the value and then a one-based
 * chosen flag. The has* tests read that flag back. createInstance turns a flag into an empty value
 * of the matching type, and c_typeinfo lists the alternatives at zero-based indexes.
 */
package com.telrenex.asn1comp.sec1_v1_9;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.Null;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.metadata.TypeInfo;

public class ECPKAlgorithms_PARMS_2 extends Choice {
    public static final int implicitCA_chosen = 1;
    public static final int named_chosen = 2;
    public static final int specified_chosen = 3;
    
    /**
     * Convenience factory: constructs the choice and immediately selects NULL through
     * setImplicitCA.
     */
    public static ECPKAlgorithms_PARMS_2 createECPKAlgorithms_PARMS_2WithImplicitCA(Null value) {
        ECPKAlgorithms_PARMS_2 top = new ECPKAlgorithms_PARMS_2();
        top.setImplicitCA(value);
        return top;
    }
    
    /**
     * True only while the most recent selection was NULL. A later setNamed or setSpecified
     * replaces the flag, so this then returns false.
     */
    public boolean hasImplicitCA() {
        return (getChosenFlag() == implicitCA_chosen);
    }
    
    /**
     * Value first, then flag; the flag is what every has* check inspects.
     */
    public void setImplicitCA(Null choiceValue) {
        setChosenValue(choiceValue);
        setChosenFlag(implicitCA_chosen);
    }
    
    public static ECPKAlgorithms_PARMS_2 createECPKAlgorithms_PARMS_2WithNamed(ObjectIdentifier value) {
        ECPKAlgorithms_PARMS_2 top = new ECPKAlgorithms_PARMS_2();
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
    
    public static ECPKAlgorithms_PARMS_2 createECPKAlgorithms_PARMS_2WithSpecified(SpecifiedECDomain value) {
        ECPKAlgorithms_PARMS_2 top = new ECPKAlgorithms_PARMS_2();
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
     * Flags run 1 to 3 to match the *_chosen constants. For example, flag 2 yields an empty
     * ObjectIdentifier for the named alternative.
     */
    public AbstractData createInstance(int flag) {
        switch(flag) {
            case 1: return new Null();
            case 2: return new ObjectIdentifier();
            case 3: return new SpecifiedECDomain();
        }
        // Reached for every flag other than 1, 2 or 3, so no null is ever returned.
        throw new InternalError("Choice.createInstance()");
    }

    /**
     * Registers the choice under its own qualified name. It maps tag 5 to implicitCA (index 0),
     * tag 6 to named (index 1) and tag 16 to specified (index 2). The named field's OBJECT
     * IDENTIFIER type also refers to SEC1_v1_9.sECGCurveNames through a table constraint.
     */
    private static final com.obvivia.metadata.ChoiceInfo c_typeinfo = new com.obvivia.metadata.ChoiceInfo(
        new com.obvivia.metadata.Tags(null, new com.obvivia.metadata.XTags(0, null, "CHOICE", null)),
        new com.obvivia.metadata.QName("com.telrenex.asn1comp.sec1_v1_9","ECPKAlgorithms_PARMS_2"),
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
     * Returns the shared static metadata; getStaticTypeInfo gives the same object without an
     * instance.
     */
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }
}
