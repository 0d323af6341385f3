/*
 * Models an ASN.1 information object of class ATTRIBUTE from the PKCS-12 module as four component
 * slots in the inherited mComponents array: Type, equality-match, single-valued and id, in that
 * order. Each get/set/has/delete group reads or writes one fixed slot, and c_typeinfo gives the
 * library each field's name, slot index and, for single-valued, its default. Slots start null; the
 * constructors fill some of them, while initComponents replaces all four with fresh empty values.
 * single-valued is the only field given a default, and its getter falls back to that default when
 * the slot is absent.
 */
package com.telrenex.asn1comp.pkcs_12;

import com.obvivia.asn1.ASN1Type;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BOOLEAN;
import com.obvivia.asn1.InfoObject;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.InfoObjectFieldInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class ATTRIBUTE
    extends InfoObject
{
    /**
     * Shared default for single-valued (false), referenced both by c_typeinfo and by the getter
     * and reset method below.
     */
    public static final BOOLEAN single_valued__default =
            new BOOLEAN(false);

    /**
     * Field entries list slots 0 to 3 in the same order as mComponents, so a field's index here
     * must match the array slot its accessors use.
     */
    private final static SequenceInfo c_typeinfo = new SequenceInfo(
            new Tags(null, new XTags(0, null, "fake", null)),
            new QName("com.telrenex.asn1comp.pkcs_12", "ATTRIBUTE"),
            new QName("PKCS-12", "ATTRIBUTE"),
            18, null,
            new Fields(new InfoObjectFieldInfo[] {
                new InfoObjectFieldInfo(
                    new TypeInfoRef(new QName("com.obvivia.asn1", "ASN1Type")),
                    "Type", 0, 3, null),
                new InfoObjectFieldInfo(
                    new TypeInfoRef(new QName("com.telrenex.asn1comp.pkcs_12", "MATCHING_RULE")),
                    "equality-match", 1, 3, null),
                new InfoObjectFieldInfo(
                    new TypeInfoRef(new QName("com.obvivia.asn1", "BOOLEAN")),
                    "single-valued", 2, 3, ATTRIBUTE.single_valued__default),
                new InfoObjectFieldInfo(
                    new TypeInfoRef(new QName("com.obvivia.asn1", "ObjectIdentifier")),
                    "id", 3, 66, null) }),
            0, null, 0, null, null);

    public ATTRIBUTE() {
        mComponents = new AbstractData[4];
        // Marks slot 3, the id, as the unique field of the object.
        mUniqueFieldIndex = 3;
    }

    public ATTRIBUTE(ASN1Type type, MATCHING_RULE equality_match,
            BOOLEAN single_valued, ObjectIdentifier id) {
        mComponents = new AbstractData[4];
        mUniqueFieldIndex = 3;
        setType(type);
        setEquality_match(equality_match);
        setSingle_valued(single_valued);
        setId(id);
    }

    public ATTRIBUTE(ASN1Type type, MATCHING_RULE equality_match,
            boolean single_valued, ObjectIdentifier id) {
        // Wraps the primitive in a new BOOLEAN and delegates, so both forms store the flag the
        // same way.
        this(type, equality_match, new BOOLEAN(single_valued), id);
    }

    /**
     * Only the id slot is filled; the other three stay null until set or until initComponents
     * runs.
     */
    public ATTRIBUTE(ObjectIdentifier id) {
        mComponents = new AbstractData[4];
        mUniqueFieldIndex = 3;
        setId(id);
    }

    /**
     * Overwrites every slot, including any id already set by a constructor, with an empty instance
     * of its declared type.
     */
    public void initComponents() {
        mComponents[0] = new ASN1Type();
        mComponents[1] = new MATCHING_RULE();
        mComponents[2] = new BOOLEAN();
        mComponents[3] = new ObjectIdentifier();
    }

    public ASN1Type getType() {
        return (ASN1Type)mComponents[0];
    }

    public void setType(ASN1Type Type) {
        mComponents[0] = Type;
    }

    public boolean hasType() {
        return componentIsPresent(0);
    }

    public void deleteType() {
        setComponentAbsent(0);
    }

    public MATCHING_RULE getEquality_match() {
        return (MATCHING_RULE)mComponents[1];
    }

    public void setEquality_match(MATCHING_RULE equality_match) {
        mComponents[1] = equality_match;
    }

    public boolean hasEquality_match() {
        return componentIsPresent(1);
    }

    public void deleteEquality_match() {
        setComponentAbsent(1);
    }

    /**
     * When the slot is absent this returns the default, so after deleteSingle_valued() the result
     * is false.
     */
    public boolean getSingle_valued() {
        return (hasSingle_valued() == true) ? ((BOOLEAN)mComponents[2])
                .booleanValue() : single_valued__default.booleanValue();
    }

    public void setSingle_valued(boolean single_valued) {
        setSingle_valued(new BOOLEAN(single_valued));
    }

    public void setSingle_valued(BOOLEAN single_valued) {
        mComponents[2] = single_valued;
    }

    /**
     * Stores the shared static instance itself rather than a new BOOLEAN, so every attribute reset
     * this way points at one object.
     */
    public void setSingle_valuedToDefault() {
        setSingle_valued(single_valued__default);
    }

    /**
     * Returns true unconditionally, because the field declares a default, whatever the slot
     * currently holds.
     */
    public boolean hasDefaultSingle_valued() {
        return true;
    }

    public boolean hasSingle_valued() {
        return componentIsPresent(2);
    }

    public void deleteSingle_valued() {
        setComponentAbsent(2);
    }

    public ObjectIdentifier getId() {
        return (ObjectIdentifier)mComponents[3];
    }

    public void setId(ObjectIdentifier id) {
        mComponents[3] = id;
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
}
