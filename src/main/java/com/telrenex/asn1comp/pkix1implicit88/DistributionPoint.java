/*
 * Models a record of three parts (a distribution point name, a set of reason flags and a list of
 * general names), each held by position in the inherited mComponents array at indexes 0, 1 and 2.
 * The constructors, initComponents, createInstance and the get, set, has and delete accessors all
 * address those same three slots. The index used for a field must therefore match across all of
 * them and the static SequenceInfo metadata, which lists the fields in the same order with their
 * tags. Both getTypeInfo and getStaticTypeInfo return that one shared metadata object.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.BitStringInfo;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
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
import com.obvivia.metadata.XTags;

/** TypeInfo is available for this class.
 */
public class DistributionPoint extends Sequence 
{
    // ==========================================================
    // Public Constructors
    // ==========================================================

    /** Default constructor.
     */
    public DistributionPoint() 
    {
        // The array is sized for exactly three components and its slots start out null;
        // initComponents or the setters fill them.
        mComponents = new AbstractData[3];
    }

    /** Constructor.
     * @param distributionPoint optional component.
     * @param reasons optional component.
     * @param cRLIssuer optional component.
     */
    public DistributionPoint(
        DistributionPointName distributionPoint, ReasonFlags reasons, GeneralNames cRLIssuer) 
    {
        // The array must exist before the setters run, since each setter writes straight into one
        // of its slots.
        mComponents = new AbstractData[3];
        // Each argument is stored as given, so the caller's object becomes the component itself
        // and a null argument leaves that slot null.
        setDistributionPoint(distributionPoint);
        setReasons(reasons);
        setCRLIssuer(cRLIssuer);
    }

    // ==========================================================
    // abstract protected implementation
    // ==========================================================    

    /** Initialize the members of this class to default values.
     */
    public void initComponents() 
    {
        // Replaces every slot with a fresh default instance and discards any component set
        // earlier; the class put in each slot matches what createInstance builds for the same
        // index.
        mComponents[0] = new com.telrenex.asn1comp.pkix1implicit88.DistributionPointName();
        mComponents[1] = new com.telrenex.asn1comp.pkix1implicit88.ReasonFlags();
        mComponents[2] = new com.telrenex.asn1comp.pkix1implicit88.GeneralNames();
    }

    /** Create an instance of a type based on the type id 
     *  of a particular component.
     * @param identifier id of the field
     * @return a data instance of the indicated type
     * @see AbstractData
     * @see ChoiceInfo
     */
    public AbstractData createInstance(int identifier) 
    {
        AbstractData result;
        // The identifier is the component's slot index: 0 gives a DistributionPointName, 1 a
        // ReasonFlags and 2 a GeneralNames, the same order the accessors and the field list in
        // c_typeinfo use.
        switch (identifier) 
        {
            case 0:
                result = new DistributionPointName();
                break;
            case 1:
                result = new ReasonFlags();
                break;
            case 2:
                result = new GeneralNames();
                break;
            default:
                // Any other index, such as 3 or -1, lies outside the three fields and raises
                // InternalError instead of returning null.
                throw new InternalError("AbstractCollection.createInstance()");
        }
        return result;
    }

    // ==========================================================
    // Public Accessors
    // ==========================================================

    public DistributionPointName getDistributionPoint() 
    {
        // The cast assumes slot 0 holds a DistributionPointName; if nothing has been stored there,
        // the getter returns null.
        return (DistributionPointName) mComponents[0];
    }

    public void setDistributionPoint(DistributionPointName distributionPoint)  
    {
        // Overwrites slot 0 directly, with no check for null.
        mComponents[0] = distributionPoint;
        return;
}

    public boolean hasDistributionPoint()  
    {
        // Presence is decided by the inherited componentIsPresent for index 0, so this index must
        // stay aligned with the slot the getter and setter use.
        return componentIsPresent(0);
    }

    public void deleteDistributionPoint()  
    {
        // Marks the field absent through the inherited helper for index 0, rather than by nulling
        // the slot here.
        setComponentAbsent(0);
    }

    public ReasonFlags getReasons() 
    {
        // Reads slot 1, the same index the setter, presence check and delete use for reasons.
        return (ReasonFlags) mComponents[1];
    }

    public void setReasons(ReasonFlags reasons)  
    {
        // Overwrites slot 1 directly, replacing any earlier ReasonFlags.
        mComponents[1] = reasons;
        return;
}

    public boolean hasReasons()  
    {
        return componentIsPresent(1);
    }

    public void deleteReasons()  
    {
        setComponentAbsent(1);
    }

    public GeneralNames getCRLIssuer() 
    {
        // Reads slot 2, the index shared by every cRLIssuer accessor and by createInstance case 2.
        return (GeneralNames) mComponents[2];
    }

    public void setCRLIssuer(GeneralNames cRLIssuer)  
    {
        // Overwrites slot 2 directly, with no check for null.
        mComponents[2] = cRLIssuer;
        return;
}

    public boolean hasCRLIssuer()  
    {
        return componentIsPresent(2);
    }

    public void deleteCRLIssuer()  
    {
        setComponentAbsent(2);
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
        // Returns the shared static SequenceInfo. It names the three fields in slot order and
        // gives ReasonFlags its named bits, from unused at 0 through aACompromise at 8. It
        // requires GeneralNames to hold at least one entry, with no upper bound. It also builds
        // one tag decoder per position, and each decoder lists only the tags of the fields at that
        // index or later.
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

    private static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags(new short[] {  
        (short) 0x0010
    }, new XTags(
        0, null, "DistributionPoint", null)), 
        new QName("com.telrenex.asn1comp.pkix1implicit88", "DistributionPoint"), 
        new QName("PKIX1Implicit88", "DistributionPoint"), 
        18, null, new Fields(new SequenceFieldInfo[] {  
        new SequenceFieldInfo(new TypeInfoRef(new ChoiceInfo(
            new Tags(new short[] {  
        (short) 0x8000
    }, new XTags(
        0, null, "DistributionPointName", null)), 
            new QName("com.telrenex.asn1comp.pkix1implicit88", "DistributionPointName"), 
            new QName("PKIX1Implicit88", "DistributionPointName"), 
            18, null, new FieldsRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "DistributionPointName")),
                0, new TagDecoder(new TagDecoderElement[] {
                        new TagDecoderElement((short) 0x8000 , 0),
                        new TagDecoderElement((short) 0x8001 , 1)
                        }), null)), 
            "distributionPoint", 0, 
            3, null),
        new SequenceFieldInfo(new TypeInfoRef(new BitStringInfo(
            new Tags(new short[] {  
        (short) 0x8001
    }, new XTags(
        0, null, "ReasonFlags", null)), 
            new QName("com.telrenex.asn1comp.pkix1implicit88", "ReasonFlags"), 
            new QName("PKIX1Implicit88", "ReasonFlags"), 
            18, null, null,
                new MemberList(new MemberListElement[] {
                        new MemberListElement("unused", 0L),
                        new MemberListElement("keyCompromise", 1L),
                        new MemberListElement("cACompromise", 2L),
                        new MemberListElement("affiliationChanged", 3L),
                        new MemberListElement("superseded", 4L),
                        new MemberListElement("cessationOfOperation", 5L),
                        new MemberListElement("certificateHold", 6L),
                        new MemberListElement("privilegeWithdrawn", 7L),
                        new MemberListElement("aACompromise", 8L)
                        }))), 
            "reasons", 1, 
            3, null),
        new SequenceFieldInfo(new TypeInfoRef(new ContainerInfo(
            new Tags(new short[] {  
        (short) 0x8002
    }, new XTags(
        0, null, "GeneralNames", null)), 
            new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralNames"), 
            new QName("PKIX1Implicit88", "GeneralNames"), 
            18, new SizeConstraint(
                new ValueRangeConstraint(
                    new AbstractBounds(new INTEGER(1), null, 0))), 
            new Bounds(new Long(1L), null), 
            new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName")))), 
            "cRLIssuer", 2, 
            3, null)
        }), 0, 
                new TagDecoders(new TagDecoder[] {
                        new TagDecoder(new TagDecoderElement[] {
                                new TagDecoderElement((short) 0x8000 , 0),
                                new TagDecoderElement((short) 0x8001 , 1),
                                new TagDecoderElement((short) 0x8002 , 2)
                                }),
                        new TagDecoder(new TagDecoderElement[] {
                                new TagDecoderElement((short) 0x8001 , 1),
                                new TagDecoderElement((short) 0x8002 , 2)
                                }),
                        new TagDecoder(new TagDecoderElement[] {
                                new TagDecoderElement((short) 0x8002 , 2)
                                })
                        }), 0, null, null);

}// END DistributionPoint
