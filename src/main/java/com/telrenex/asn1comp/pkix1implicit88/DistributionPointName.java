/*
 * Models a choice between two alternatives, a GeneralNames list or a RelativeDistinguishedName,
 * with the inherited chosen-value and chosen-flag state recording which one is held. Each static
 * builder creates an empty instance and calls the matching setter. Each setter stores the value
 * and then the flag, and the has methods only compare that flag. createInstance maps a chosen-flag
 * constant to a fresh instance of its alternative, and the static ChoiceInfo metadata describes
 * both alternatives with their tags.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.telrenex.asn1comp.pkix1explicit88.RelativeDistinguishedName;
import com.obvivia.asn1.AbstractContainer;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

/** TypeInfo is available for this class.
 */
public class DistributionPointName extends Choice 
{
    // ==========================================================
    // Public Constructors
    // ==========================================================

    /** Default constructor.
     */
    public DistributionPointName() 
    {
    }

    // ==========================================================
    // abstract protected implementation
    // ==========================================================    

    /** Creates an instance of a type based on the type id of 
     *  a particular component.
     * @param identifier id of the field
     * @return a data instance of the indicated type
     * @see AbstractData
     * @see ChoiceInfo
     */
    public AbstractData createInstance(int identifier) 
    {
        // Both alternatives fit in AbstractContainer, so one variable serves either branch before
        // it is returned as AbstractData.
        AbstractContainer result;
        switch (identifier) 
        {
            // The keys here are the chosen-flag constants 1 and 2, not the zero-based positions 0
            // and 1 used in the field list and tag decoder of c_typeinfo.
            case DistributionPointName.fullName_chosen:
                result = new GeneralNames();
                break;
            case DistributionPointName.nameRelativeToCRLIssuer_chosen:
                result = new RelativeDistinguishedName();
                break;
            default:
                // Any other value, including 0, raises InternalError.
                throw new InternalError("Choice.createInstance()");
        }
        return result;
    }

    // ==========================================================
    // Chosen field identifiers
    // ==========================================================

    public static final int fullName_chosen = 1;
    /**
     * These flag values are what setChosenFlag stores and what both has methods compare against,
     * so changing one affects the builders, setters, checks and createInstance together.
     */
    public static final int nameRelativeToCRLIssuer_chosen = 2;

    // ==========================================================
    // Public Static Builders
    // ==========================================================

    public static DistributionPointName createDistributionPointNameWithFullName(GeneralNames componentValue)  
    {
        // A fresh instance is used because the setter replaces whatever alternative an existing
        // instance already holds.
        DistributionPointName result = new DistributionPointName();
        result.setFullName(componentValue);
        return result;
    }

    public boolean hasFullName()  
    {
        // True only while the stored flag is 1; after setNameRelativeToCRLIssuer the flag becomes
        // 2 and this returns false.
        return getChosenFlag() == DistributionPointName.fullName_chosen;
    }

    public void setFullName(GeneralNames componentValue)  
    {
        // Value and flag are set together so the stored object and the reported alternative agree;
        // this call replaces any previously chosen RelativeDistinguishedName.
        setChosenValue(componentValue);
        setChosenFlag(DistributionPointName.fullName_chosen);
    }

    // ==========================================================
    // Public Static Builders
    // ==========================================================

    public static DistributionPointName createDistributionPointNameWithNameRelativeToCRLIssuer(RelativeDistinguishedName componentValue)  
    {
        // Builds a new instance holding the relative-name alternative, so
        // hasNameRelativeToCRLIssuer is true on the result and hasFullName is false.
        DistributionPointName result = new DistributionPointName();
        result.setNameRelativeToCRLIssuer(componentValue);
        return result;
    }

    public boolean hasNameRelativeToCRLIssuer()  
    {
        // True only while the stored flag is 2.
        return getChosenFlag() == DistributionPointName.nameRelativeToCRLIssuer_chosen;
    }

    public void setNameRelativeToCRLIssuer(RelativeDistinguishedName componentValue)  
    {
        // Follows the same steps as setFullName but stores flag 2, replacing any chosen
        // GeneralNames.
        setChosenValue(componentValue);
        setChosenFlag(DistributionPointName.nameRelativeToCRLIssuer_chosen);
    }

    // ==========================================================
    // Overriding initializing functions
    // ==========================================================

    /** Get the complete metadata for this data type.
     * @return TypeInfo metadata
     * @see TypeInfo
     */
    public TypeInfo getTypeInfo() 
    {
        // Returns the shared ChoiceInfo. Its field list puts fullName at position 0 and
        // nameRelativeToCRLIssuer at position 1, and each requires at least one element with no
        // upper bound. Its tag decoder maps each alternative's tag to that position.
        return c_typeinfo;
    }

    // ==========================================================
    // static methods
    // ==========================================================

    /** Returns detailed metadata describing this specific data type.
     * @return The properties and structure of the data type.
     * @see TypeInfo
     */
    public static TypeInfo getStaticTypeInfo() 
    {
        // Returns the same object as getTypeInfo, but without needing an instance.
        return c_typeinfo;
    }

    // ==========================================================
    // private class metadata
    // ==========================================================

    private static final ChoiceInfo c_typeinfo = new ChoiceInfo(new Tags(null, 
        new XTags(
        0, null, "DistributionPointName", null)), 
        new QName("com.telrenex.asn1comp.pkix1implicit88", "DistributionPointName"), 
        new QName("PKIX1Implicit88", "DistributionPointName"), 
        18, null, new Fields(new FieldInfo[] {  
        new FieldInfo(new TypeInfoRef(new ContainerInfo(
            new Tags(new short[] {  
        (short) 0x8000
    }, new XTags(
        0, null, "GeneralNames", null)), 
            new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralNames"), 
            new QName("PKIX1Implicit88", "GeneralNames"), 
            18, new SizeConstraint(
                new ValueRangeConstraint(
                    new AbstractBounds(new INTEGER(1), null, 0))), 
            new Bounds(new Long(1L), null), 
            new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName")))), 
            "fullName", 0, 2),
        new FieldInfo(new TypeInfoRef(new ContainerInfo(
            new Tags(new short[] {  
        (short) 0x8001
    }, new XTags(
        0, null, "RelativeDistinguishedName", null)), 
            new QName("com.telrenex.asn1comp.pkix1explicit88", "RelativeDistinguishedName"), 
            new QName("PKIX1Explicit88", "RelativeDistinguishedName"), 
            18, new SizeConstraint(
                new ValueRangeConstraint(
                    new AbstractBounds(new INTEGER(1), null, 0))), 
            new Bounds(new Long(1L), null), 
            new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AttributeTypeAndValue")))), 
            "nameRelativeToCRLIssuer", 1, 2)
        }), 0,
                new TagDecoder(new TagDecoderElement[] {
                        new TagDecoderElement((short) 0x8000 , 0),
                        new TagDecoderElement((short) 0x8001 , 1)
                        }), null);

}// END DistributionPointName
