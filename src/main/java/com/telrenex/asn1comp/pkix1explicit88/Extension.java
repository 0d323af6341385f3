/*
 * Models a three-field sequence held in the inherited mComponents array: an object identifier in
 * slot 0, an optional critical flag defaulting to false in slot 1, and an octet-string value in
 * slot 2. Each constructor allocates the array and then fills it through the setters. getCritical
 * resolves an absent critical to the shared default, so callers always get a plain boolean.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BOOLEAN;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OctetString;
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

public class Extension extends Sequence
{
    /**
     * Shared default for critical. It is referenced from the field entry in c_typeinfo and stored
     * directly by setCriticalToDefault, so every instance reset to the default holds this same
     * object.
     */
    public static final BOOLEAN critical__default = new BOOLEAN(false);
    /**
     * TagDecoders holds one decoder per position. The first accepts tag 6 (OBJECT IDENTIFIER). The
     * second accepts tag 1 (BOOLEAN) for critical or tag 4 (OCTET STRING) for extnValue. The third
     * accepts tag 4 only. As a result, an encoding that omits critical still maps its OCTET STRING
     * to field 2.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
        new Tags(
            new short[] {16},
            new XTags(0, null, "Extension", null)),
        new QName("com.telrenex.asn1comp.pkix1explicit88", "Extension"),
        new QName("PKIX1Explicit88",  "Extension"),
        18,
        null,
        new Fields(
            new SequenceFieldInfo[] {
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new QName("com.obvivia.asn1", "ObjectIdentifier")),
                    "extnID",
                    0,
                    2,
                    null),
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new QName("com.obvivia.asn1", "BOOLEAN")),
                    "critical",
                    1,
                    3,
                    critical__default
                    ),
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new QName("com.obvivia.asn1", "OctetString")),
                    "extnValue",
                    2,
                    2,
                    null)
            }
        ),
        0,
        new TagDecoders(
            new TagDecoder[] {
                new TagDecoder(
                    new TagDecoderElement[] {
                        new TagDecoderElement((short)6, 0)
                    }),
                new TagDecoder(
                    new TagDecoderElement[] {
                        new TagDecoderElement((short)1, 1),
                        new TagDecoderElement((short)4, 2)
                    }),
                new TagDecoder(
                    new TagDecoderElement[] {
                        new TagDecoderElement((short)4, 2)
                    })
            })
        , 0, null, null
        );

    public Extension() {
        mComponents = new AbstractData[3];
    }

    public Extension(ObjectIdentifier extnID, BOOLEAN critical, OctetString extnValue)
    {
        mComponents = new AbstractData[3];
        setExtnID(extnID);
        setCritical(critical);
        setExtnValue(extnValue);
    }

    /**
     * Boxes the primitive into a new BOOLEAN, so even false is stored as an explicit value rather
     * than left to the default.
     */
    public Extension(ObjectIdentifier extnID, boolean critical, OctetString extnValue)
    {
        this(extnID, new BOOLEAN(critical), extnValue);
    }

    /**
     * Omits critical: slot 1 is never written, and getCritical falls back to the default false
     * whenever hasCritical reports it absent.
     */
    public Extension(ObjectIdentifier extnID, OctetString extnValue)
    {
        mComponents = new AbstractData[3];
        setExtnID(extnID);
        setExtnValue(extnValue);
    }

    public void initComponents()
    {
        mComponents[0] = new ObjectIdentifier();
        mComponents[1] = new BOOLEAN();
        mComponents[2] = new OctetString();
    }

    /**
     * Positions 0, 1 and 2 map to ObjectIdentifier, BOOLEAN and OctetString; any other position
     * throws InternalError.
     */
    public AbstractData createInstance(int componentNum)
    {
        AbstractData value = null;
        switch (componentNum) {
            case 0:
                value = new ObjectIdentifier();
                break;
            case 1:
                value = new BOOLEAN();
                break;
            case 2:
                value = new OctetString();
                break;
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
        return value;
    }

    public ObjectIdentifier getExtnID()
    {
        return (ObjectIdentifier)mComponents[0];
    }

    public void setExtnID(ObjectIdentifier extnID)
    {
        mComponents[0] = extnID;
    }

    /**
     * Reads slot 1 only when hasCritical is true and otherwise returns critical__default. For
     * example, an Extension built from just extnID and extnValue yields false.
     */
    public boolean getCritical()
    {
        return hasCritical() ? ((BOOLEAN)mComponents[1]).booleanValue() : critical__default.booleanValue();
    }

    public void setCritical(boolean critical)
    {
        setCritical(new BOOLEAN(critical));
    }

    public void setCritical(BOOLEAN critical)
    {
        mComponents[1] = critical;
    }

    /**
     * Stores the default object as a real value, so slot 1 holds a value again rather than being
     * marked absent; deleteCritical is what marks it absent.
     */
    public void setCriticalToDefault()
    {
        setCritical(critical__default);
    }

    /**
     * Constant true, because critical is the field declared with a default.
     */
    public boolean hasDefaultCritical()
    {
        return true;
    }

    public boolean hasCritical()
    {
        return componentIsPresent(1);
    }

    public void deleteCritical()
    {
        setComponentAbsent(1);
    }

    public OctetString getExtnValue()
    {
        return (OctetString)mComponents[2];
    }

    public void setExtnValue(OctetString extnValue)
    {
        mComponents[2] = extnValue;
    }

    public TypeInfo getTypeInfo() { return c_typeinfo; }
    public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }
}
