package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

/**
 * ASN.1 type AccessDescription
 */
public class AccessDescription extends Sequence {
    /**
     * Field order fixes the component indexes used throughout: accessMethod is 0 and
     * accessLocation is 1. The first decoder accepts only tag 6, the universal OBJECT IDENTIFIER
     * tag, for index 0. The second maps nine tag values, all to index 1, so any of them selects
     * accessLocation.
     */
    private static final SequenceInfo c_typeinfo = 
        new SequenceInfo(
            new Tags(new short[] {16}, new XTags(0, null, "AccessDescription", null)),
            new QName("com.telrenex.asn1comp.pkix1implicit88", "AccessDescription"),
            new QName("PKIX1Implicit88", "AccessDescription"),
            18,
            null,
            new Fields(new SequenceFieldInfo[] {
                new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "ObjectIdentifier")), "accessMethod", 0, 2, null),
                new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName")), "accessLocation", 1, 2, null),
            }),
            0,
            new TagDecoders(new TagDecoder[] {
                new TagDecoder(new TagDecoderElement[] {
                    new TagDecoderElement((short)6, 0),
                }),
                new TagDecoder(new TagDecoderElement[] {
                    new TagDecoderElement((short)-32768, 1),
                    new TagDecoderElement((short)-32767, 1),
                    new TagDecoderElement((short)-32766, 1),
                    new TagDecoderElement((short)-32765, 1),
                    new TagDecoderElement((short)-32764, 1),
                    new TagDecoderElement((short)-32763, 1),
                    new TagDecoderElement((short)-32762, 1),
                    new TagDecoderElement((short)-32761, 1),
                    new TagDecoderElement((short)-32760, 1),
                }),
            }), 
            0,
            null,
            null);
    
    /**
     * Default constructor
     */
    public AccessDescription() {
        // Both slots start null. The array length must equal the two fields declared in
        // c_typeinfo.
        mComponents = new AbstractData[2];
    }
    
    /**
     * Constructor setting all fields
     * @param theAccessMethodValue value to be assigned
     * @param theAccessLocationValue value to be assigned
     */
    public AccessDescription(ObjectIdentifier theAccessMethodValue, GeneralName theAccessLocationValue) {
        // The array is allocated before the setters run, because they write straight into it.
        mComponents = new AbstractData[2];
        setAccessMethod(theAccessMethodValue);
        setAccessLocation(theAccessLocationValue);
    }
        
    /**
     * Internal method to populate the mComponents array with instances
     * of the base class types
     */
    @Override
    public void initComponents() {
        // Fills both slots with empty instances, replacing whatever they held before.
        mComponents[0] = new ObjectIdentifier();
        mComponents[1] = new GeneralName();
    }
    
    /**
     * Internal method to create an instance of the corresponding component
     * @param whichTy index of the component for which an instance should be created
     */
    @Override
    public AbstractData createInstance(int whichTy) {
        AbstractData theInstance;
        // Case numbers must follow the field order in c_typeinfo. Any other index throws
        // InternalError.
        switch (whichTy) {
            case 0:
                theInstance = new ObjectIdentifier();
                break;
            case 1:
                theInstance = new GeneralName();
                break;
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
        return theInstance;
    }
        
    /**
     * Method to fetch the value of the component 'accessMethod'
     */
    public ObjectIdentifier getAccessMethod() {
        // Returns the stored reference itself, which is null until a value is set.
        return (ObjectIdentifier)mComponents[0];
    }
    /**
     * Method to assign a value to the component 'accessMethod'
     * @param theValue value to be assigned
     */
    public void setAccessMethod(ObjectIdentifier theValue) {
        mComponents[0] = theValue;
    }

    /**
     * Method to fetch the value of the component 'accessLocation'
     */
    public GeneralName getAccessLocation() {
        return (GeneralName)mComponents[1];
    }
    /**
     * Method to assign a value to the component 'accessLocation'
     * @param theValue value to be assigned
     */
    public void setAccessLocation(GeneralName theValue) {
        mComponents[1] = theValue;
    }
    
    /**
     * Method returning the runtime type information (metadata) for this class
     */
    @Override
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
    /**
     * Static method returning the runtime type information (metadata) for this class
     */
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
}
