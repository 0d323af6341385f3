/*
 * Models a capability entry as a two-slot sequence, with an object identifier in slot 0 and an
 * optional OpenType parameters value in slot 1, both stored in the inherited mComponents array.
 * Values reach the slots through the constructors, the setters or initComponents, and
 * createInstance builds empty parts. hasParameters and deleteParameters check and clear the
 * presence of slot 1. The static SequenceInfo links slot numbers to field names and to the tags
 * used during decoding.
 */
package com.telrenex.asn1comp.pkixdvcs;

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

public class SMIMECapability extends Sequence {

    public SMIMECapability() {
        // Both slots start null until they are filled.
        mComponents = new AbstractData[2];
    }

    public SMIMECapability(
        // Use
        		ObjectIdentifier param_capabilityID,
        
        // Use
                OpenType param_parameters
    ) {
        mComponents = new AbstractData[2];

        setCapabilityID (param_capabilityID);
        setParameters (param_parameters);
    }

    /**
     * Only slot 0 is set, and slot 1 stays null.
     */
    public SMIMECapability(
        // Use
        		ObjectIdentifier param_capabilityID
    ) {
        mComponents = new AbstractData[2];

        setCapabilityID (param_capabilityID);
    }

    public void initComponents() {
        // Overwrites both slots, so parameters becomes an empty OpenType rather than null.
        mComponents[0] = new ObjectIdentifier();
        mComponents[1] = new OpenType();
    }

    public AbstractData createInstance (int index) {
        AbstractData result = null;
        // The index follows the field indexes in the metadata, and anything other than 0 or 1
        // throws InternalError.
        switch (index) {
            case 0:
                result = new ObjectIdentifier();
                break;
            case 1:
                result = new OpenType();
                break;
            default:
                throw new InternalError ("AbstractCollection.createInstance()");
        }
        return result;
    }
    
    public ObjectIdentifier getCapabilityID() {
        return (ObjectIdentifier)mComponents[0];
    }

    public void setCapabilityID (final ObjectIdentifier param_capabilityID) {
        mComponents[0] = param_capabilityID;
    }
    
    public OpenType getParameters() {
        // Returns null if parameters was never set, as after the one-argument constructor.
        return (OpenType)mComponents[1];
    }

    public void setParameters (final OpenType param_parameters) {
        mComponents[1] = param_parameters;
    }
    
    /**
     * The base class decides presence through componentIsPresent for slot 1; capabilityID has no
     * such check.
     */
    public boolean hasParameters() {
        return componentIsPresent (1);
    }

    /**
     * Marks slot 1 absent through the base class, and setParameters can assign it again later.
     */
    public void deleteParameters() {
        setComponentAbsent (1);
    }

    /**
     *  this method is for internal use.
     */
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     * The parameters field carries flags 3 where capabilityID carries 2, and its tag decoder entry
     * is null while capabilityID's entry maps tag 6 to slot 0; keep these entries in step with the
     * slot order if the fields change.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo (
        // Tags
        new Tags (
            new short[] {
                16
            },
                // XTags
            new XTags (
                0,
                null,
                "SMIMECapability",
                null
            )
        ),

        // Name
        new QName ("com.telrenex.asn1comp.pkixdvcs", "SMIMECapability"),

        // Absolute Name
        new QName ("PKIXDVCS", "SMIMECapability"),

        // Flags
        18,

        // Constraints
        null,

        // FieldInfo
        new Fields (
            new SequenceFieldInfo[] {
                // Field FieldInfo
                new SequenceFieldInfo (
                    // Type Info Reference
                    new TypeInfoRef (
                        new QName ("com.obvivia.asn1", "ObjectIdentifier")
                    ),

                    "capabilityID",

                    0,

                    // Flags
                    2,

                    null
                ),

                // Field FieldInfo
                new SequenceFieldInfo (
                    // Type Info Reference
                    new TypeInfoRef (
                        new QName ("com.obvivia.asn1", "OpenType")
                    ),

                    "parameters",

                    1,

                    // Flags
                    3,

                    null
                )
            }
        ),

        // Length
        0,

        new TagDecoders (
            // Elements:
            new TagDecoder[] {
            new TagDecoder (
        new TagDecoderElement[] {
        	new TagDecoderElement((short)6, 0)
        }
    ),
            null
            }
        ),

        // More
        0,

        null,

        null
    );

    /**
     *  this method is for internal use.
     */
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

}
