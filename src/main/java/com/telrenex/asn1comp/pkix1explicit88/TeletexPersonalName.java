/*
 * Models a personal name as an ASN.1 SET of four TeletexString components, stored by position in
 * the inherited mComponents array: surname at 0, given name at 1, initials at 2 and generation
 * qualifier at 3. Every constructor allocates the four-slot array first, and the typed getters and
 * setters read and write those fixed slots directly. The has and delete methods for slots 1 to 3
 * pass the index to the inherited presence helpers. createInstance and initComponents build fresh
 * TeletexString objects for the same four indices, and the static c_typeinfo records the tag,
 * field names, size limits and tag-to-index decoding that this slot layout must match.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Set;
import com.obvivia.asn1.TeletexString;

/**
 * Surname has only a getter and setter, with no has or delete method, while slots 1 to 3 each have
 * all four; callers can test for or drop a component only in those three slots.
 */
public class TeletexPersonalName extends Set {

    /**
     * Leaves all four slots null; a caller then fills them with the setters or with
     * initComponents.
     */
    public TeletexPersonalName() {
        // The length of 4 fixes the index range 0 to 3 that every accessor, createInstance and the
        // tag decoder in c_typeinfo rely on; adding a component means enlarging this array in all
        // three constructors together with those places.
        mComponents = new AbstractData[4];
    }

    /**
     * @param surname the non-optional member of the Set
     */
    public TeletexPersonalName(TeletexString surname,
                               TeletexString given_name,
                               TeletexString initials,
                               TeletexString generation_qualifier) {
        // The array has to exist before the setters below run, since each of them stores straight
        // into mComponents.
        mComponents = new AbstractData[4];

        // Each argument is stored as given with no null check, so passing null for an optional
        // part leaves that slot null, the same state the surname-only constructor produces for
        // slots 1 to 3.
        setSurname(surname);
        setGiven_name(given_name);
        setInitials(initials);
        setGeneration_qualifier(generation_qualifier);
    }

    /**
     * @param surname the object to initialize the TeletexPersonalName to.
     *                Since this is the only non-optional componment, The initialization
     *                only has one parameter.
     */
    public TeletexPersonalName(TeletexString surname) {
        // Only slot 0 is filled here; slots 1 to 3 stay null until their setters are called.
        mComponents = new AbstractData[4];

        setSurname(surname);
    }

    /**
     * Puts a new TeletexString in every slot, replacing whatever was stored there, including a
     * surname passed to a constructor, so calling it after the setters discards their values.
     */
    public void initComponents() {

        mComponents[0] = new TeletexString();
        mComponents[1] = new TeletexString();
        mComponents[2] = new TeletexString();
        mComponents[3] = new TeletexString();

    }

    /**
     * Returns a fresh TeletexString for component indices 0 to 3, the same indices the tag decoder
     * in c_typeinfo assigns to each tag; all four slots share one type, so every case builds the
     * same kind of object. Any other index, such as 4, throws InternalError instead of returning
     * null.
     */
    public AbstractData createInstance(int index) {
        AbstractData retval = null;

        switch (index) {

            case 0:
                retval = new TeletexString();
                break;

            case 1:
                retval = new TeletexString();
                break;

            case 2:
                retval = new TeletexString();
                break;

            case 3:
                retval = new TeletexString();
                break;

            default:
                // An index outside 0 to 3 does not fit the four-slot layout, so an Error is thrown
                // and no caller receives null.
                throw new InternalError("AbstractCollection.createInstance()");

        }

        return retval;

    }

    /**
     * Returns null when no surname was stored, as after the no-argument constructor.
     */
    public TeletexString getSurname() {
        return (TeletexString) mComponents[0];
    }

    /**
     * No length check happens here; the 1 to 40 size limit for surname is recorded only in
     * c_typeinfo.
     */
    public void setSurname(TeletexString value) {
        mComponents[0] = value;
    }

    /**
     * Returns the stored object or null when slot 1 was never set.
     */
    public TeletexString getGiven_name() {
        return (TeletexString) mComponents[1];
    }

    /**
     * The 1 to 16 size limit for given-name lives only in c_typeinfo and is not checked here.
     */
    public void setGiven_name(TeletexString value) {
        mComponents[1] = value;
    }

    /**
     * The answer comes from the inherited componentIsPresent for index 1, not from a null test
     * written in this class.
     */
    public boolean hasGiven_name() {
        return componentIsPresent(1);
    }

    /**
     * Uses the same index 1 that setGiven_name writes and hasGiven_name reads; the three must stay
     * on one slot.
     */
    public void deleteGiven_name() {
        setComponentAbsent(1);
    }

    public TeletexString getInitials() {
        return (TeletexString) mComponents[2];
    }

    /**
     * The 1 to 5 size limit for initials is recorded only in c_typeinfo.
     */
    public void setInitials(TeletexString value) {
        mComponents[2] = value;
    }

    /**
     * Delegates the presence test for index 2 to the inherited componentIsPresent.
     */
    public boolean hasInitials() {
        return componentIsPresent(2);
    }

    /**
     * Passes index 2 to the inherited setComponentAbsent, the slot setInitials writes.
     */
    public void deleteInitials() {
        setComponentAbsent(2);
    }

    public TeletexString getGeneration_qualifier() {
        return (TeletexString) mComponents[3];
    }

    /**
     * The 1 to 3 size limit for generation-qualifier is recorded only in c_typeinfo.
     */
    public void setGeneration_qualifier(TeletexString value) {
        mComponents[3] = value;
    }

    /**
     * Delegates the presence test for index 3 to the inherited componentIsPresent.
     */
    public boolean hasGeneration_qualifier() {
        return componentIsPresent(3);
    }

    /**
     * Passes index 3 to the inherited setComponentAbsent, the slot setGeneration_qualifier writes.
     */
    public void deleteGeneration_qualifier() {
        setComponentAbsent(3);
    }

    /**
     * Static metadata shared by every instance: tag 17, the ASN.1 universal tag for SET, the
     * qualified names, and one field entry per slot in the same 0 to 3 order as mComponents, each
     * a TeletexString with its own size range, surname 1 to 40, given-name 1 to 16, initials 1 to
     * 5 and generation-qualifier 1 to 3. The TagDecoder pairs each field's tag value with its
     * component index, so reordering fields means changing comp ids, decoder entries and
     * mComponents indices together. A 17-character given name falls outside its recorded range.
     */
    private static final com.obvivia.metadata.SetInfo c_typeinfo =
            new com.obvivia.metadata.SetInfo(
                    // Tags
                    new com.obvivia.metadata.Tags(
                            new short[]{
                                    (short) 17
                            },
                            new com.obvivia.metadata.XTags((short) (0), null,
                                    "TeletexPersonalName", null)
                    ),
                    // Canonical Type Name
                    new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "TeletexPersonalName"),
                    // Defined Type Name
                    new com.obvivia.metadata.QName("PKIX1Explicit88", "TeletexPersonalName"),
                    // atts
                    131090,
                    // set constraint
                    null,
                    // set fields
                    new com.obvivia.metadata.Fields(
                            new com.obvivia.metadata.SequenceFieldInfo[]{

                                    new com.obvivia.metadata.SequenceFieldInfo(
                                            // field type ref
                                            new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.VectorInfo(
                                                    // tags
                                                    new com.obvivia.metadata.Tags(
                                                            new short[]{
                                                                    (short) -32768
                                                            },
                                                            new com.obvivia.metadata.XTags((short) (0), null,
                                                                    "TeletexString", null)
                                                    ),
                                                    // canonical Type
                                                    new com.obvivia.metadata.QName("com.obvivia.asn1", "TeletexString"),
                                                    // defined type - TypeRef
                                                    new com.obvivia.metadata.QName("builtin", "TeletexString"),
                                                    // atts
                                                    18,
                                                    // string constraint
                                                    new com.obvivia.metadata.SizeConstraint(
                                                            new com.obvivia.metadata.ValueRangeConstraint(
                                                                    new com.obvivia.metadata.AbstractBounds(
                                                                            new com.obvivia.asn1.INTEGER(1),
                                                                            new com.obvivia.asn1.INTEGER(40),
                                                                            0))),
                                                    // string size range
                                                    new com.obvivia.metadata.Bounds(new Long(1), new Long(40)))),
                                            // field name
                                            "surname",
                                            // field comp id
                                            0,
                                            2,
                                            // attrs
                                            null),
                                    new com.obvivia.metadata.SequenceFieldInfo(
                                            // field type ref
                                            new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.VectorInfo(
                                                    // tags
                                                    new com.obvivia.metadata.Tags(
                                                            new short[]{
                                                                    (short) -32767
                                                            },
                                                            new com.obvivia.metadata.XTags((short) (0), null,
                                                                    "TeletexString", null)
                                                    ),
                                                    // canonical Type
                                                    new com.obvivia.metadata.QName("com.obvivia.asn1", "TeletexString"),
                                                    // defined type - TypeRef
                                                    new com.obvivia.metadata.QName("builtin", "TeletexString"),
                                                    // atts
                                                    18,
                                                    // string constraint
                                                    new com.obvivia.metadata.SizeConstraint(
                                                            new com.obvivia.metadata.ValueRangeConstraint(
                                                                    new com.obvivia.metadata.AbstractBounds(
                                                                            new com.obvivia.asn1.INTEGER(1),
                                                                            new com.obvivia.asn1.INTEGER(16),
                                                                            0))),
                                                    // string size range
                                                    new com.obvivia.metadata.Bounds(new Long(1), new Long(16)))),
                                            // field name
                                            "given-name",
                                            // field comp id
                                            1,
                                            3,
                                            // attrs
                                            null),
                                    new com.obvivia.metadata.SequenceFieldInfo(
                                            // field type ref
                                            new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.VectorInfo(
                                                    // tags
                                                    new com.obvivia.metadata.Tags(
                                                            new short[]{
                                                                    (short) -32766
                                                            },
                                                            new com.obvivia.metadata.XTags((short) (0), null,
                                                                    "TeletexString", null)
                                                    ),
                                                    // canonical Type
                                                    new com.obvivia.metadata.QName("com.obvivia.asn1", "TeletexString"),
                                                    // defined type - TypeRef
                                                    new com.obvivia.metadata.QName("builtin", "TeletexString"),
                                                    // atts
                                                    18,
                                                    // string constraint
                                                    new com.obvivia.metadata.SizeConstraint(
                                                            new com.obvivia.metadata.ValueRangeConstraint(
                                                                    new com.obvivia.metadata.AbstractBounds(
                                                                            new com.obvivia.asn1.INTEGER(1),
                                                                            new com.obvivia.asn1.INTEGER(5),
                                                                            0))),
                                                    // string size range
                                                    new com.obvivia.metadata.Bounds(new Long(1), new Long(5)))),
                                            // field name
                                            "initials",
                                            // field comp id
                                            2,
                                            3,
                                            // attrs
                                            null),
                                    new com.obvivia.metadata.SequenceFieldInfo(
                                            // field type ref
                                            new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.VectorInfo(
                                                    // tags
                                                    new com.obvivia.metadata.Tags(
                                                            new short[]{
                                                                    (short) -32765
                                                            },
                                                            new com.obvivia.metadata.XTags((short) (0), null,
                                                                    "TeletexString", null)
                                                    ),
                                                    // canonical Type
                                                    new com.obvivia.metadata.QName("com.obvivia.asn1", "TeletexString"),
                                                    // defined type - TypeRef
                                                    new com.obvivia.metadata.QName("builtin", "TeletexString"),
                                                    // atts
                                                    18,
                                                    // string constraint
                                                    new com.obvivia.metadata.SizeConstraint(
                                                            new com.obvivia.metadata.ValueRangeConstraint(
                                                                    new com.obvivia.metadata.AbstractBounds(
                                                                            new com.obvivia.asn1.INTEGER(1),
                                                                            new com.obvivia.asn1.INTEGER(3),
                                                                            0))),
                                                    // string size range
                                                    new com.obvivia.metadata.Bounds(new Long(1), new Long(3)))),
                                            // field name
                                            "generation-qualifier",
                                            // field comp id
                                            3,
                                            3,
                                            // attrs
                                            null)
                            }),
                    // tag decoder
                    0,
                    new com.obvivia.metadata.TagDecoder(
                            new com.obvivia.metadata.TagDecoderElement[]{
                                    // tag elt
                                    new com.obvivia.metadata.TagDecoderElement((short) (-32768), 0),
                                    // tag elt
                                    new com.obvivia.metadata.TagDecoderElement((short) (-32767), 1),
                                    // tag elt
                                    new com.obvivia.metadata.TagDecoderElement((short) (-32766), 2),
                                    // tag elt
                                    new com.obvivia.metadata.TagDecoderElement((short) (-32765), 3)
                            }),
                    null,
                    null
            );

    /**
     * Instance and static lookups return the same shared c_typeinfo object, so the metadata never
     * varies between instances.
     */
    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Lets callers reach the metadata without creating an instance.
     */
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Returns true for every TeletexPersonalName.
     */
    public boolean isPDU() {
        return true;
    }

}
