/*
 * Holds one of three ASN.1 CHOICE alternatives on top of the library's Choice base: a NULL marker,
 * an OBJECT IDENTIFIER, or a SpecifiedECDomain. Callers select an alternative with a static
 * factory or a setter. Each stores the value and then the matching flag, and the has* methods
 * compare against that flag. createInstance and c_typeinfo list the same three alternatives in the
 * same order. Each flag constant (1 to 3) is one more than that alternative's field index in the
 * metadata (0 to 2).
 */
package com.telrenex.asn1comp.sec1_v1_9;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.Null;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.metadata.TypeInfo;

public class ECPKAlgorithms_PARMS_1 extends Choice {
    public static final int implicitCA_chosen = 1;
    public static final int named_chosen = 2;
    public static final int specified_chosen = 3;
    
    /**
     * Same as new plus setImplicitCA: the result starts with the NULL alternative already
     * selected.
     */
    public static ECPKAlgorithms_PARMS_1 createECPKAlgorithms_PARMS_1WithImplicitCA(Null value) {
        ECPKAlgorithms_PARMS_1 top = new ECPKAlgorithms_PARMS_1();
        top.setImplicitCA(value);
        return top;
    }
    
    /**
     * Only the stored flag is compared, and the three constants differ, so at most one has* method
     * returns true at a time.
     */
    public boolean hasImplicitCA() {
        return (getChosenFlag() == implicitCA_chosen);
    }
    
    /**
     * Selecting an alternative overwrites the flag set by any earlier setter; the argument is
     * passed on without a null check here.
     */
    public void setImplicitCA(Null choiceValue) {
        setChosenValue(choiceValue);
        setChosenFlag(implicitCA_chosen);
    }
    
    public static ECPKAlgorithms_PARMS_1 createECPKAlgorithms_PARMS_1WithNamed(ObjectIdentifier value) {
        ECPKAlgorithms_PARMS_1 top = new ECPKAlgorithms_PARMS_1();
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
    
    public static ECPKAlgorithms_PARMS_1 createECPKAlgorithms_PARMS_1WithSpecified(SpecifiedECDomain value) {
        ECPKAlgorithms_PARMS_1 top = new ECPKAlgorithms_PARMS_1();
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
     * Returns a fresh, empty value for a one-based flag. For example, flag 3 gives an unfilled
     * SpecifiedECDomain and flag 1 a new Null, following the field order in c_typeinfo.
     */
    public AbstractData createInstance(int flag) {
        switch(flag) {
            case 1: return new Null();
            case 2: return new ObjectIdentifier();
            case 3: return new SpecifiedECDomain();
        }
        // Any flag outside 1 to 3, including 0, reaches this InternalError rather than returning
        // null.
        throw new InternalError("Choice.createInstance()");
    }

    /**
     * Static description of the CHOICE: fields implicitCA, named and specified at indexes 0 to 2.
     * Its tag decoder sends universal tag 5 (NULL) to field 0, tag 6 (OBJECT IDENTIFIER) to field
     * 1 and tag 16 (SEQUENCE) to field 2. The named field's object identifier type carries a table
     * constraint built from SEC1_v1_9.sECGCurveNames.
     */
    private static final com.obvivia.metadata.ChoiceInfo c_typeinfo = new com.obvivia.metadata.ChoiceInfo(
        new com.obvivia.metadata.Tags(null, new com.obvivia.metadata.XTags(0, null, "CHOICE", null)),
        new com.obvivia.metadata.QName("com.telrenex.asn1comp.sec1_v1_9","ECPKAlgorithms_PARMS_1"),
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
     * Both this and getStaticTypeInfo hand back the one shared c_typeinfo instance.
     */
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }
}
