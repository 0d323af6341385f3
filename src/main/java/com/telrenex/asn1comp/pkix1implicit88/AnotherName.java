package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;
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
 * ASN.1 type AnotherName
 */
public class AnotherName extends Sequence {
    /**
     * The field is named "type-id", which is not a legal Java identifier, so the accessors are
     * getType_id and setType_id. The value field's type info is built inline with its own single
     * tag, and the second decoder maps just that tag to index 1.
     */
    private static final SequenceInfo c_typeinfo = 
        new SequenceInfo(
            new Tags(new short[] {16}, new XTags(0, null, "AnotherName", null)),
            new QName("com.telrenex.asn1comp.pkix1implicit88", "AnotherName"),
            new QName("PKIX1Implicit88", "AnotherName"),
            18,
            null,
            new Fields(new SequenceFieldInfo[] {
                new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "ObjectIdentifier")), "type-id", 0, 2, null),
                new SequenceFieldInfo(new TypeInfoRef(new TypeInfo(new Tags(new short[] {-32768}, new XTags(0, null, "OPEN_TYPE", null)), new QName("com.obvivia.asn1", "OpenType"), new QName("builtin", "OpenType"), 18, null)), "value", 1, 2, null),
            }),
            0,
            new TagDecoders(new TagDecoder[] {
                new TagDecoder(new TagDecoderElement[] {
                    new TagDecoderElement((short)6, 0),
                }),
                new TagDecoder(new TagDecoderElement[] {
                    new TagDecoderElement((short)-32768, 1),
                }),
            }), 
            0,
            null,
            null);
    
    /**
     * Default constructor
     */
    public AnotherName() {
        // Both slots start null. The length must equal the two declared fields.
        mComponents = new AbstractData[2];
    }
    
    /**
     * Constructor setting all fields
     * @param theType_idValue value to be assigned
     * @param theValueValue value to be assigned
     */
    public AnotherName(ObjectIdentifier theType_idValue, OpenType theValueValue) {
        // The array is allocated first because the setters store into it.
        mComponents = new AbstractData[2];
        setType_id(theType_idValue);
        setValue(theValueValue);
    }
        
    /**
     * Internal method to populate the mComponents array with instances
     * of the base class types
     */
    @Override
    public void initComponents() {
        mComponents[0] = new ObjectIdentifier();
        mComponents[1] = new OpenType();
    }
    
    /**
     * Internal method to create an instance of the corresponding component
     * @param whichTy index of the component for which an instance should be created
     */
    @Override
    public AbstractData createInstance(int whichTy) {
        AbstractData theInstance;
        // Cases follow field order: 0 is type-id and 1 is value. Any other index throws
        // InternalError.
        switch (whichTy) {
            case 0:
                theInstance = new ObjectIdentifier();
                break;
            case 1:
                theInstance = new OpenType();
                break;
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
        return theInstance;
    }
        
    /**
     * Method to fetch the value of the component 'type-id'
     */
    public ObjectIdentifier getType_id() {
        return (ObjectIdentifier)mComponents[0];
    }
    /**
     * Method to assign a value to the component 'type-id'
     * @param theValue value to be assigned
     */
    public void setType_id(ObjectIdentifier theValue) {
        mComponents[0] = theValue;
    }

    /**
     * Method to fetch the value of the component 'value'
     */
    public OpenType getValue() {
        // Returns the stored reference, which is null until set.
        return (OpenType)mComponents[1];
    }
    /**
     * Method to assign a value to the component 'value'
     * @param theValue value to be assigned
     */
    public void setValue(OpenType theValue) {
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
