package com.telrenex.asn1comp.pkix1implicit88;

import com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.HugeIntegerInfo;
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
 * ASN.1 type AuthorityKeyIdentifier
 */
public class AuthorityKeyIdentifier extends Sequence {
    /**
     * All three fields are optional, so there is one decoder per position listing every tag that
     * may come next. Position 0 accepts any of the three field tags, position 1 only the last two,
     * and position 2 only the last. For example, an encoding holding only
     * authorityCertSerialNumber matches its tag in the first decoder and goes to index 2. Each
     * field carries its tags inline, and they must stay in step with these decoders.
     */
    private static final SequenceInfo c_typeinfo = 
        new SequenceInfo(
            new Tags(new short[] {16}, new XTags(0, null, "AuthorityKeyIdentifier", null)),
            new QName("com.telrenex.asn1comp.pkix1implicit88", "AuthorityKeyIdentifier"),
            new QName("PKIX1Implicit88", "AuthorityKeyIdentifier"),
            18,
            null,
            new Fields(new SequenceFieldInfo[] {
                new SequenceFieldInfo(new TypeInfoRef(new VectorInfo(new Tags(new short[] {-32768}, new XTags(0, null, "KeyIdentifier", null)), new QName("com.telrenex.asn1comp.pkix1implicit88", "KeyIdentifier"), new QName("PKIX1Implicit88", "KeyIdentifier"), 18, null, null)), "keyIdentifier", 0, 3, null),
                new SequenceFieldInfo(new TypeInfoRef(new ContainerInfo(new Tags(new short[] {-32767}, new XTags(0, null, "GeneralNames", null)), new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralNames"), new QName("PKIX1Implicit88", "GeneralNames"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))), new Bounds(new Long(1L), null), new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName")))), "authorityCertIssuer", 1, 3, null),
                new SequenceFieldInfo(new TypeInfoRef(new HugeIntegerInfo(new Tags(new short[] {-32766}, new XTags(0, null, "CertificateSerialNumber", null)), new QName("com.telrenex.asn1comp.pkix1explicit88", "CertificateSerialNumber"), new QName("PKIX1Explicit88", "CertificateSerialNumber"), 18, null, null, null, null)), "authorityCertSerialNumber", 2, 3, null),
            }),
            0,
            new TagDecoders(new TagDecoder[] {
                new TagDecoder(new TagDecoderElement[] {
                    new TagDecoderElement((short)-32768, 0),
                    new TagDecoderElement((short)-32767, 1),
                    new TagDecoderElement((short)-32766, 2),
                }),
                new TagDecoder(new TagDecoderElement[] {
                    new TagDecoderElement((short)-32767, 1),
                    new TagDecoderElement((short)-32766, 2),
                }),
                new TagDecoder(new TagDecoderElement[] {
                    new TagDecoderElement((short)-32766, 2),
                }),
            }), 
            0,
            null,
            null);
    
    /**
     * Default constructor
     */
    public AuthorityKeyIdentifier() {
        // The length of 3 matches the three fields. All slots start null.
        mComponents = new AbstractData[3];
    }
    
    /**
     * Constructor setting all fields
     * @param theKeyIdentifierValue value to be assigned
     * @param theAuthorityCertIssuerValue value to be assigned
     * @param theAuthorityCertSerialNumberValue value to be assigned
     */
    public AuthorityKeyIdentifier(KeyIdentifier theKeyIdentifierValue, GeneralNames theAuthorityCertIssuerValue, CertificateSerialNumber theAuthorityCertSerialNumberValue) {
        // The array is allocated before the setters, which store into it.
        mComponents = new AbstractData[3];
        // This constructor assigns all three fields. To leave one out, call its delete method
        // afterwards.
        setKeyIdentifier(theKeyIdentifierValue);
        setAuthorityCertIssuer(theAuthorityCertIssuerValue);
        setAuthorityCertSerialNumber(theAuthorityCertSerialNumberValue);
    }
        
    /**
     * Internal method to populate the mComponents array with instances
     * of the base class types
     */
    @Override
    public void initComponents() {
        // CertificateSerialNumber comes from the pkix1explicit88 package, not this one.
        mComponents[0] = new KeyIdentifier();
        mComponents[1] = new GeneralNames();
        mComponents[2] = new CertificateSerialNumber();
    }
    
    /**
     * Internal method to create an instance of the corresponding component
     * @param whichTy index of the component for which an instance should be created
     */
    @Override
    public AbstractData createInstance(int whichTy) {
        AbstractData theInstance;
        // Indexes 0, 1 and 2 follow field order. Any other index throws InternalError.
        switch (whichTy) {
            case 0:
                theInstance = new KeyIdentifier();
                break;
            case 1:
                theInstance = new GeneralNames();
                break;
            case 2:
                theInstance = new CertificateSerialNumber();
                break;
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
        return theInstance;
    }
        
    /**
     * Method to fetch the value of the component 'keyIdentifier'
     */
    public KeyIdentifier getKeyIdentifier() {
        // Check hasKeyIdentifier first, since the cast returns whatever the slot holds.
        return (KeyIdentifier)mComponents[0];
    }
    /**
     * Method to assign a value to the component 'keyIdentifier'
     * @param theValue value to be assigned
     */
    public void setKeyIdentifier(KeyIdentifier theValue) {
        mComponents[0] = theValue;
    }
    /**
     * This method returns whether the component 'keyIdentifier' has been set or not
     */
    public boolean hasKeyIdentifier() {
        return componentIsPresent(0);
    }
    /**
     * This method deletes the value from the component 'keyIdentifier'
     */
    public void deleteKeyIdentifier() {
        // Marks index 0 absent, after which hasKeyIdentifier reports false.
        setComponentAbsent(0);
    }

    /**
     * Method to fetch the value of the component 'authorityCertIssuer'
     */
    public GeneralNames getAuthorityCertIssuer() {
        // Check hasAuthorityCertIssuer first, since the slot may hold nothing.
        return (GeneralNames)mComponents[1];
    }
    /**
     * Method to assign a value to the component 'authorityCertIssuer'
     * @param theValue value to be assigned
     */
    public void setAuthorityCertIssuer(GeneralNames theValue) {
        mComponents[1] = theValue;
    }
    /**
     * This method returns whether the component 'authorityCertIssuer' has been set or not
     */
    public boolean hasAuthorityCertIssuer() {
        return componentIsPresent(1);
    }
    /**
     * This method deletes the value from the component 'authorityCertIssuer'
     */
    public void deleteAuthorityCertIssuer() {
        setComponentAbsent(1);
    }

    /**
     * Method to fetch the value of the component 'authorityCertSerialNumber'
     */
    public CertificateSerialNumber getAuthorityCertSerialNumber() {
        // Check hasAuthorityCertSerialNumber first, since the slot may hold nothing.
        return (CertificateSerialNumber)mComponents[2];
    }
    /**
     * Method to assign a value to the component 'authorityCertSerialNumber'
     * @param theValue value to be assigned
     */
    public void setAuthorityCertSerialNumber(CertificateSerialNumber theValue) {
        mComponents[2] = theValue;
    }
    /**
     * This method returns whether the component 'authorityCertSerialNumber' has been set or not
     */
    public boolean hasAuthorityCertSerialNumber() {
        return componentIsPresent(2);
    }
    /**
     * This method deletes the value from the component 'authorityCertSerialNumber'
     */
    public void deleteAuthorityCertSerialNumber() {
        setComponentAbsent(2);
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

    /**
     * Reports this type as a PDU, so it can be encoded and decoded on its own.
     */
    @Override
    public boolean isPDU() {
        return true;
    }
}
