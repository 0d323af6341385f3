package com.telrenex.asn1comp.pkcs_12;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.ComponentRelation;
import com.obvivia.metadata.ComponentRelationConstraint;
import com.obvivia.metadata.ComponentRelations;
import com.obvivia.metadata.FieldInfoRef;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.OpenTypeInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TableConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

/**
 * Class generated from the SEQUENCE type <code>CertBag</code> in
 * the <code>PKCS-12</code> module.
 *
 */

public class CertBag extends Sequence {
    //**************************************************************************
    //
    // CertBag()
    //
    //**************************************************************************

    /**
     * Constructs an empty <code>CertBag</code> value.
     */
    public CertBag() {
        // Slot 0 holds certId and slot 1 holds certValue. Both stay null until initComponents() or
        // the setters fill them, and this order must match field flags 0 and 1 in c_typeinfo.
        mComponents = new AbstractData[2];
    }

    //**************************************************************************
    //
    // CertBag(ObjectIdentifier certId, OpenType certValue)
    //
    //**************************************************************************

    /**
     * Constructs a <code>CertBag</code> with all the required fields.
     */
    public CertBag(ObjectIdentifier certId, OpenType certValue) {
        // Neither argument is checked for null.
        mComponents = new AbstractData[2];
        setCertId(certId);
        setCertValue(certValue);
    }

    //**************************************************************************
    //
    // Abstract Methods
    //
    //**************************************************************************

    /**
     * Initializes the components with empty values.
     */
    public void initComponents() {
        // Fills both slots with empty values. The OpenType content only has a meaning once certId
        // selects an entry of PKCS_12.certTypes_1.
        mComponents[0] = new ObjectIdentifier();
        mComponents[1] = new OpenType();
    }

    /**
     * Creates the <code>AbstractData</code> for a component at
     * the specified index.
     */
    public AbstractData createInstance(int index) {
        // The index is the 0-based component position: 0 gives certId's type, 1 gives certValue's
        // type.
        switch (index) {
            case 0: return new ObjectIdentifier();
            case 1: return new OpenType();
        }
        // Any index other than 0 or 1 ends here with an InternalError.
        throw new InternalError("AbstractCollection.createInstance()");
    }

    //**************************************************************************
    //
    // getCertId
    //
    //**************************************************************************

    /**
     * Gets the field "certId" of this <code>CertBag</code>.
     * 
     * @return the "certId" field of this <code>CertBag</code>
     */
    public ObjectIdentifier getCertId() {
        // The cast holds because this class puts only an ObjectIdentifier in slot 0. Returns null
        // on a CertBag built with the empty constructor and never filled.
        return (ObjectIdentifier)mComponents[0];
    }
    //**************************************************************************
    //
    // setCertId
    //
    //**************************************************************************

    /**
     * Sets the field "certId" of this <code>CertBag</code>
     * to the specified value.
     * 
     * @param certId the value to set the "certId" field
     */
    public void setCertId(ObjectIdentifier certId) {
        // certId selects the row of PKCS_12.certTypes_1 (column 0) that the certValue constraint
        // refers to. Changing it without changing certValue leaves the pair out of step with the
        // table.
        mComponents[0] = certId;
    }
    //**************************************************************************
    //
    // getCertValue
    //
    //**************************************************************************

    /**
     * Gets the field "certValue" of this <code>CertBag</code>.
     * 
     * @return the "certValue" field of this <code>CertBag</code>
     */
    public OpenType getCertValue() {
        // Returns the open type as stored. The type it must hold is given by column 1 of the
        // certTypes_1 row matching certId.
        return (OpenType)mComponents[1];
    }
    //**************************************************************************
    //
    // setCertValue
    //
    //**************************************************************************

    /**
     * Sets the field "certValue" of this <code>CertBag</code>
     * to the specified value.
     * 
     * @param certValue the value to set the "certValue" field
     */
    public void setCertValue(OpenType certValue) {
        // Not checked here against the certTypes_1 row chosen by certId.
        mComponents[1] = certValue;
    }

    //**************************************************************************
    //
    // Metadata Representation
    //
    //**************************************************************************

    /**
     * The <code>TypeInfo</code> metadata for this class.
     */
    private static final com.obvivia.metadata.SequenceInfo c_typeinfo =
        new SequenceInfo(
            // tags
            new Tags(new short[] { 0x0010}, new XTags(0, null, "CertBag", null)),
            // module
            new QName("com.telrenex.asn1comp.pkcs_12", "CertBag"),
            // type
            new QName("PKCS-12", "CertBag"),
            // prop
            530,
            // constraint
            null,
            // fields
            new Fields( new SequenceFieldInfo[] {
                new SequenceFieldInfo(
                    // ref
                    new TypeInfoRef(
                        new VectorInfo(
                            // tags
                            new Tags(new short[] { 0x0006}, new XTags(0, null, "OBJECT_IDENTIFIER", null)),
                            // module
                            new QName("com.obvivia.asn1", "ObjectIdentifier"),
                            // type
                            new QName("builtin", "OBJECT IDENTIFIER"),
                            // prop
                            18,
                            // constraint
                            new TableConstraint(PKCS_12.certTypes_1, 0),
                            // uicsdSize
                            null
                        )
                    ),
                    // name
                    "certId",
                    // flag
                    0,
                    // prop
                    274,
                    // defaultValue
                    null
                ),
                new SequenceFieldInfo(
                    // ref
                    new TypeInfoRef(
                        new OpenTypeInfo(
                            // tags
                            new Tags(new short[] { (short)0x8000}, new XTags(0, null, "OPEN_TYPE", null)),
                            // module
                            new QName("com.obvivia.asn1", "OpenType"),
                            // type
                            new QName("builtin", "OpenType"),
                            // prop
                            18,
                            // constraint
                            new ComponentRelationConstraint(new TableConstraint(PKCS_12.certTypes_1, 1), new ComponentRelations( new ComponentRelation[] {
                                new ComponentRelation(
                                    0,
                                    new FieldInfoRef(new QName("com.telrenex.asn1comp.pkcs_12", "CertBag"), 0),
                                    1
                                )
                            })),
                            // restrictionConstraint
                            new ComponentRelationConstraint(new TableConstraint(PKCS_12.certTypes_1, 1), new ComponentRelations( new ComponentRelation[] {
                                new ComponentRelation(
                                    0,
                                    new FieldInfoRef(new QName("com.telrenex.asn1comp.pkcs_12", "CertBag"), 0),
                                    1
                                )
                            }))
                        )
                    ),
                    // name
                    "certValue",
                    // flag
                    1,
                    // prop
                    2,
                    // defaultValue
                    null
                )
            }),
            // index
            0,
            // tagDecoders
            new TagDecoders(new TagDecoder[] {
                new TagDecoder(new TagDecoderElement[] {
                    new TagDecoderElement((short)0x0006, 0)
                }),
                new TagDecoder(new TagDecoderElement[] {
                    new TagDecoderElement((short)0x8000, 1)
                }),
            }),
            // errors
            0,
            // extFields
            null,
            // subtypes
            null
        );

    /**
     * Gets the static <code>TypeInfo</code> metadata for this class.
     * @return The static <code>TypeInfo</code>.
     */
    public static TypeInfo getStaticTypeInfo() {
        // certId (tag 0x06, OBJECT IDENTIFIER) is constrained to column 0 of PKCS_12.certTypes_1.
        // certValue's constraint points back to CertBag field 0, so reordering the fields would
        // break that link.
        return c_typeinfo;
    }

    /**
     * Gets the runtime <code>TypeInfo</code> metadata for this class.
     * @return The runtime <code>TypeInfo</code>.
     */
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

}
