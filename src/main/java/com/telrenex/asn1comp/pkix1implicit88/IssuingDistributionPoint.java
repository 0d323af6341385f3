/*
 * Holds the six optional components of an IssuingDistributionPoint sequence in the slot array
 * inherited from Sequence, and builds the static metadata that getTypeInfo returns. Slot indices 0
 * through 5 link the accessors, initComponents, createInstance and the field entries and tag
 * tables in c_typeinfo, so the order must match in all of them. The four boolean flags return
 * their stored value only when the component is reported present, and otherwise fall back to a
 * shared false default. The distribution point and the reason flags have no default, so their
 * getters return whatever the slot holds.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BOOLEAN;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.BitStringInfo;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XSegmentedTagDecoder;
import com.obvivia.metadata.XTagDecoder;
import com.obvivia.metadata.XTagDecoderElement;
import com.obvivia.metadata.XTagDecoderSegment;
import com.obvivia.metadata.XTagDecoders;
import com.obvivia.metadata.XTags;
import com.obvivia.metadata.XTagsProperties;

public class IssuingDistributionPoint extends Sequence {

    /**
     * Shared default for onlyContainsUserCerts, used in three places: getOnlyContainsUserCerts
     * returns its value when the component is absent, setOnlyContainsUserCertsToDefault stores
     * this exact object, and c_typeinfo passes it as the field's default. All four defaults are
     * declared above c_typeinfo because Java initializes static fields in textual order. If they
     * were declared below it, they would still be null when the metadata is built.
     */
    public static final BOOLEAN onlyContainsUserCerts__default = new BOOLEAN(false);

//--------------------------------------------------------------------------------

    public static final BOOLEAN onlyContainsCACerts__default = new BOOLEAN(false);

//--------------------------------------------------------------------------------

    public static final BOOLEAN indirectCRL__default = new BOOLEAN(false);

//--------------------------------------------------------------------------------

    public static final BOOLEAN onlyContainsAttributeCerts__default = new BOOLEAN(false);

//--------------------------------------------------------------------------------

    public IssuingDistributionPoint() {
        // One slot per component, in the order of the fields in c_typeinfo. Java fills a new array
        // with null, so getDistributionPoint and getOnlySomeReasons return null until a setter or
        // initComponents runs.
        mComponents = new AbstractData[6];
    }

//--------------------------------------------------------------------------------

    public IssuingDistributionPoint(
        DistributionPointName		distributionPoint,
        BOOLEAN		onlyContainsUserCerts,
        BOOLEAN		onlyContainsCACerts,
        ReasonFlags		onlySomeReasons,
        BOOLEAN		indirectCRL,
        BOOLEAN		onlyContainsAttributeCerts
    )
    {
        // The array must exist before the setters run, because each setter writes straight into a
        // slot. Every setter stores its argument as given, including null, with no check.
        mComponents = new AbstractData[6];
        setDistributionPoint(distributionPoint);
        setOnlyContainsUserCerts(onlyContainsUserCerts);
        setOnlyContainsCACerts(onlyContainsCACerts);
        setOnlySomeReasons(onlySomeReasons);
        setIndirectCRL(indirectCRL);
        setOnlyContainsAttributeCerts(onlyContainsAttributeCerts);
    }

//--------------------------------------------------------------------------------

    public IssuingDistributionPoint(
        DistributionPointName		distributionPoint,
        boolean		onlyContainsUserCerts,
        boolean		onlyContainsCACerts,
        ReasonFlags		onlySomeReasons,
        boolean		indirectCRL,
        boolean		onlyContainsAttributeCerts
    )
    {
        // Each primitive flag is wrapped in a new BOOLEAN, so all four flag slots hold an object
        // even when the value is false, the same as the default.
        this(
            distributionPoint,
            new BOOLEAN(onlyContainsUserCerts),
            new BOOLEAN(onlyContainsCACerts),
            onlySomeReasons,
            new BOOLEAN(indirectCRL),
            new BOOLEAN(onlyContainsAttributeCerts)
        );
    }

//--------------------------------------------------------------------------------

    public void initComponents()  {
        // Replaces every slot with a new empty component of the type that its index expects, in
        // index order, and discards anything stored earlier. The flag slots get no-argument
        // BOOLEAN objects, not the static defaults.
        int i = 0;
        mComponents[i++] = new DistributionPointName();
        mComponents[i++] = new BOOLEAN();
        mComponents[i++] = new BOOLEAN();
        mComponents[i++] = new ReasonFlags();
        mComponents[i++] = new BOOLEAN();
        mComponents[i++] = new BOOLEAN();
    }

//--------------------------------------------------------------------------------

    public AbstractData createInstance(int id)  {
        // Builds an empty component for a single slot index, using the same types as
        // initComponents. For example, id 3 yields a new ReasonFlags and id 4 a new BOOLEAN.
        AbstractData 		component = null;
        switch (id) {
            case 0 :
                component = new DistributionPointName();
                break;
            case 1 :
                component = new BOOLEAN();
                break;
            case 2 :
                component = new BOOLEAN();
                break;
            case 3 :
                component = new ReasonFlags();
                break;
            case 4 :
                component = new BOOLEAN();
                break;
            case 5 :
                component = new BOOLEAN();
                break;
            default:
                // Any id outside 0 to 5 has no component, so the method throws InternalError
                // instead of returning null.
                throw new InternalError("AbstractCollection.createInstance()");
        }

        return component;
    }

//--------------------------------------------------------------------------------

    /** distributionPoint - optional      */
    public DistributionPointName getDistributionPoint() {
        // Plain cast of slot 0 with no presence check. On a new instance this is null before a
        // setter or initComponents has run, so call hasDistributionPoint first when presence
        // matters.
        return (DistributionPointName)mComponents[0];
    }

//--------------------------------------------------------------------------------

    /** distributionPoint - optional      */
    public void setDistributionPoint(DistributionPointName value) {
        // Stores the caller's object itself, not a copy, so later changes made through that object
        // show up in this sequence.
        mComponents[0] = value;
    }

//--------------------------------------------------------------------------------

    /** distributionPoint - optional      */
    public boolean hasDistributionPoint() {
        // Presence comes from the inherited componentIsPresent for slot 0, not from a null test in
        // this class.
        return componentIsPresent(0);
    }

//--------------------------------------------------------------------------------

    /** distributionPoint - optional      */
    public void deleteDistributionPoint() {
         // Marks slot 0 absent through the inherited helper. getDistributionPoint does not consult
         // this state.
         setComponentAbsent(0);
    }

//--------------------------------------------------------------------------------

    /** onlyContainsUserCerts - optional      */
    public boolean getOnlyContainsUserCerts() {
        // Returns the stored flag only when slot 1 is reported present; otherwise it returns the
        // default's value. For example, if slot 1 holds BOOLEAN(true) and is reported present, the
        // result is true. If it is reported absent, the result is false, whatever the slot holds.
        return hasOnlyContainsUserCerts() ? ( (BOOLEAN)mComponents[1]).booleanValue() : onlyContainsUserCerts__default.booleanValue();
    }

//--------------------------------------------------------------------------------

    /** onlyContainsUserCerts - optional      */
    public void setOnlyContainsUserCerts(boolean value) {
        // Boxes the primitive in a new BOOLEAN and delegates to the object overload, so both
        // overloads end in the same store to slot 1.
        setOnlyContainsUserCerts(new BOOLEAN(value));
    }

//--------------------------------------------------------------------------------

    /** onlyContainsUserCerts - optional      */
    public void setOnlyContainsUserCerts(BOOLEAN value) {
        // Stores the object itself in slot 1, with no null check.
        mComponents[1] = value;
    }

//--------------------------------------------------------------------------------

    /** onlyContainsUserCerts - optional      */
    public void setOnlyContainsUserCertsToDefault() {
        // Stores the shared static default, not a new BOOLEAN, so every instance reset this way
        // refers to the same object as onlyContainsUserCerts__default.
        setOnlyContainsUserCerts(onlyContainsUserCerts__default);
    }

//--------------------------------------------------------------------------------

    /** onlyContainsUserCerts - optional      */
    public boolean hasDefaultOnlyContainsUserCerts() {
        // Always returns true, whatever the current value. It states that the field declares a
        // default; it does not compare the stored value with that default.
        return true;
    }

//--------------------------------------------------------------------------------

    /** onlyContainsUserCerts - optional      */
    public boolean hasOnlyContainsUserCerts() {
        // The getter depends on this check to choose between the slot and the default.
        return componentIsPresent(1);
    }

//--------------------------------------------------------------------------------

    /** onlyContainsUserCerts - optional      */
    public void deleteOnlyContainsUserCerts() {
         // After this, getOnlyContainsUserCerts takes its value from the default, as long as slot
         // 1 is then reported absent.
         setComponentAbsent(1);
    }

//--------------------------------------------------------------------------------

    /** onlyContainsCACerts - optional      */
    public boolean getOnlyContainsCACerts() {
        // Same fallback as getOnlyContainsUserCerts, reading slot 2 and
        // onlyContainsCACerts__default.
        return hasOnlyContainsCACerts() ? ( (BOOLEAN)mComponents[2]).booleanValue() : onlyContainsCACerts__default.booleanValue();
    }

//--------------------------------------------------------------------------------

    /** onlyContainsCACerts - optional      */
    public void setOnlyContainsCACerts(boolean value) {
        // Boxes the primitive and delegates to the object overload for slot 2.
        setOnlyContainsCACerts(new BOOLEAN(value));
    }

//--------------------------------------------------------------------------------

    /** onlyContainsCACerts - optional      */
    public void setOnlyContainsCACerts(BOOLEAN value) {
        // Stores the object itself in slot 2, with no null check.
        mComponents[2] = value;
    }

//--------------------------------------------------------------------------------

    /** onlyContainsCACerts - optional      */
    public void setOnlyContainsCACertsToDefault() {
        // Stores the shared onlyContainsCACerts__default object itself.
        setOnlyContainsCACerts(onlyContainsCACerts__default);
    }

//--------------------------------------------------------------------------------

    /** onlyContainsCACerts - optional      */
    public boolean hasDefaultOnlyContainsCACerts() {
        // Always returns true, independent of what slot 2 holds.
        return true;
    }

//--------------------------------------------------------------------------------

    /** onlyContainsCACerts - optional      */
    public boolean hasOnlyContainsCACerts() {
        // Decides whether getOnlyContainsCACerts reads slot 2 or the default.
        return componentIsPresent(2);
    }

//--------------------------------------------------------------------------------

    /** onlyContainsCACerts - optional      */
    public void deleteOnlyContainsCACerts() {
         // Marks slot 2 absent through the inherited helper.
         setComponentAbsent(2);
    }

//--------------------------------------------------------------------------------

    /** onlySomeReasons - optional      */
    public ReasonFlags getOnlySomeReasons() {
        // onlySomeReasons has no default, so unlike the flag getters this returns the raw content
        // of slot 3, possibly null, without checking presence.
        return (ReasonFlags)mComponents[3];
    }

//--------------------------------------------------------------------------------

    /** onlySomeReasons - optional      */
    public void setOnlySomeReasons(ReasonFlags value) {
        // Stores the ReasonFlags object itself. Its bit positions follow the member list in
        // c_typeinfo, from 0 for unused to 8 for aACompromise.
        mComponents[3] = value;
    }

//--------------------------------------------------------------------------------

    /** onlySomeReasons - optional      */
    public boolean hasOnlySomeReasons() {
        // Checks presence for slot 3 through the inherited helper.
        return componentIsPresent(3);
    }

//--------------------------------------------------------------------------------

    /** onlySomeReasons - optional      */
    public void deleteOnlySomeReasons() {
         // Marks slot 3 absent; getOnlySomeReasons still returns the raw slot content.
         setComponentAbsent(3);
    }

//--------------------------------------------------------------------------------

    /** indirectCRL - optional      */
    public boolean getIndirectCRL() {
        // Reads slot 4 when it is reported present, and otherwise returns the false value of
        // indirectCRL__default.
        return hasIndirectCRL() ? ( (BOOLEAN)mComponents[4]).booleanValue() : indirectCRL__default.booleanValue();
    }

//--------------------------------------------------------------------------------

    /** indirectCRL - optional      */
    public void setIndirectCRL(boolean value) {
        // Boxes the primitive and delegates to the object overload for slot 4.
        setIndirectCRL(new BOOLEAN(value));
    }

//--------------------------------------------------------------------------------

    /** indirectCRL - optional      */
    public void setIndirectCRL(BOOLEAN value) {
        // Stores the object itself in slot 4, with no null check.
        mComponents[4] = value;
    }

//--------------------------------------------------------------------------------

    /** indirectCRL - optional      */
    public void setIndirectCRLToDefault() {
        // Stores the shared indirectCRL__default object, which is the same instance that
        // c_typeinfo carries.
        setIndirectCRL(indirectCRL__default);
    }

//--------------------------------------------------------------------------------

    /** indirectCRL - optional      */
    public boolean hasDefaultIndirectCRL() {
        // Always returns true, independent of what slot 4 holds.
        return true;
    }

//--------------------------------------------------------------------------------

    /** indirectCRL - optional      */
    public boolean hasIndirectCRL() {
        // Decides whether getIndirectCRL reads slot 4 or the default.
        return componentIsPresent(4);
    }

//--------------------------------------------------------------------------------

    /** indirectCRL - optional      */
    public void deleteIndirectCRL() {
         // Marks slot 4 absent through the inherited helper.
         setComponentAbsent(4);
    }

//--------------------------------------------------------------------------------

    /** onlyContainsAttributeCerts - optional      */
    public boolean getOnlyContainsAttributeCerts() {
        // Reads slot 5 when it is reported present, and otherwise returns the false value of
        // onlyContainsAttributeCerts__default.
        return hasOnlyContainsAttributeCerts() ? ( (BOOLEAN)mComponents[5]).booleanValue() : onlyContainsAttributeCerts__default.booleanValue();
    }

//--------------------------------------------------------------------------------

    /** onlyContainsAttributeCerts - optional      */
    public void setOnlyContainsAttributeCerts(boolean value) {
        // Boxes the primitive and delegates to the object overload for slot 5.
        setOnlyContainsAttributeCerts(new BOOLEAN(value));
    }

//--------------------------------------------------------------------------------

    /** onlyContainsAttributeCerts - optional      */
    public void setOnlyContainsAttributeCerts(BOOLEAN value) {
        // Stores the object itself in slot 5, with no null check.
        mComponents[5] = value;
    }

//--------------------------------------------------------------------------------

    /** onlyContainsAttributeCerts - optional      */
    public void setOnlyContainsAttributeCertsToDefault() {
        // Stores the shared onlyContainsAttributeCerts__default object itself.
        setOnlyContainsAttributeCerts(onlyContainsAttributeCerts__default);
    }

//--------------------------------------------------------------------------------

    /** onlyContainsAttributeCerts - optional      */
    public boolean hasDefaultOnlyContainsAttributeCerts() {
        // Always returns true, independent of what slot 5 holds.
        return true;
    }

//--------------------------------------------------------------------------------

    /** onlyContainsAttributeCerts - optional      */
    public boolean hasOnlyContainsAttributeCerts() {
        // Decides whether getOnlyContainsAttributeCerts reads slot 5 or the default.
        return componentIsPresent(5);
    }

//--------------------------------------------------------------------------------

    /** onlyContainsAttributeCerts - optional      */
    public void deleteOnlyContainsAttributeCerts() {
         // Marks slot 5 absent; slot 5 is the last slot.
         setComponentAbsent(5);
    }

//--------------------------------------------------------------------------------

	private static final SequenceInfo c_typeinfo =
        // IssuingDistributionPoint
		new SequenceInfo(
			new Tags(new short[]{16}, new XTags(0, null, "IssuingDistributionPoint", null)),
			new QName("com.telrenex.asn1comp.pkix1implicit88", "IssuingDistributionPoint"),
			new QName("PKIX1Implicit88", "IssuingDistributionPoint"),
			18, null, new Fields(new SequenceFieldInfo[] {
                // distributionPoint
				new SequenceFieldInfo(
					new TypeInfoRef(
						new ChoiceInfo(
							new Tags(new short[]{-32768}, new XTags(0, null, "DistributionPointName", null)),
							new QName("com.telrenex.asn1comp.pkix1implicit88", "DistributionPointName"),
							new QName("PKIX1Implicit88", "DistributionPointName"),
							18, null, new FieldsRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "DistributionPointName")), 0, new TagDecoder(new TagDecoderElement[] {
								new TagDecoderElement((short)32768, 0),
								new TagDecoderElement((short)32769, 1)
							}),
							null
						)
					), "distributionPoint", 0, 3, null),
                // onlyContainsUserCerts
				new SequenceFieldInfo(
					new TypeInfoRef(
						new TypeInfo(
							new Tags(new short[]{-32767}, new XTags(4194304, null, "BOOLEAN", new XTagsProperties(null, null, null, null, null, new MemberList(new MemberListElement[] {
							new MemberListElement("false", 0L),
							new MemberListElement("true", 1L)
						}), null, null))),
							new QName("com.obvivia.asn1", "BOOLEAN"),
							new QName("builtin", "BOOLEAN"),
							18, null)
					), "onlyContainsUserCerts", 1, 3, onlyContainsUserCerts__default),
                // onlyContainsCACerts
				new SequenceFieldInfo(
					new TypeInfoRef(
						new TypeInfo(
							new Tags(new short[]{-32766}, new XTags(4194304, null, "BOOLEAN", new XTagsProperties(null, null, null, null, null, new MemberList(new MemberListElement[] {
							new MemberListElement("false", 0L),
							new MemberListElement("true", 1L)
						}), null, null))),
							new QName("com.obvivia.asn1", "BOOLEAN"),
							new QName("builtin", "BOOLEAN"),
							18, null)
					), "onlyContainsCACerts", 2, 3, onlyContainsCACerts__default),
                // onlySomeReasons
				new SequenceFieldInfo(
					new TypeInfoRef(
						new BitStringInfo(
							new Tags(new short[]{-32765}, new XTags(0, null, "ReasonFlags", null)),
							new QName("com.telrenex.asn1comp.pkix1implicit88", "ReasonFlags"),
							new QName("PKIX1Implicit88", "ReasonFlags"),
							18, null, null, new MemberList(new MemberListElement[] {
							new MemberListElement("unused", 0L),
							new MemberListElement("keyCompromise", 1L),
							new MemberListElement("cACompromise", 2L),
							new MemberListElement("affiliationChanged", 3L),
							new MemberListElement("superseded", 4L),
							new MemberListElement("cessationOfOperation", 5L),
							new MemberListElement("certificateHold", 6L),
							new MemberListElement("privilegeWithdrawn", 7L),
							new MemberListElement("aACompromise", 8L)
						}))
					), "onlySomeReasons", 3, 3, null),
                // indirectCRL
				new SequenceFieldInfo(
					new TypeInfoRef(
						new TypeInfo(
							new Tags(new short[]{-32764}, new XTags(4194304, null, "BOOLEAN", new XTagsProperties(null, null, null, null, null, new MemberList(new MemberListElement[] {
							new MemberListElement("false", 0L),
							new MemberListElement("true", 1L)
						}), null, null))),
							new QName("com.obvivia.asn1", "BOOLEAN"),
							new QName("builtin", "BOOLEAN"),
							18, null)
					), "indirectCRL", 4, 3, indirectCRL__default),
                // onlyContainsAttributeCerts
				new SequenceFieldInfo(
					new TypeInfoRef(
						new TypeInfo(
							new Tags(new short[]{-32763}, new XTags(4194304, null, "BOOLEAN", new XTagsProperties(null, null, null, null, null, new MemberList(new MemberListElement[] {
							new MemberListElement("false", 0L),
							new MemberListElement("true", 1L)
						}), null, null))),
							new QName("com.obvivia.asn1", "BOOLEAN"),
							new QName("builtin", "BOOLEAN"),
							18, null)
					), "onlyContainsAttributeCerts", 5, 3, onlyContainsAttributeCerts__default)}
		), 0, new TagDecoders(new TagDecoder[] {
			new TagDecoder(new TagDecoderElement[] {
				new TagDecoderElement((short)32768, 0),
				new TagDecoderElement((short)32769, 1),
				new TagDecoderElement((short)32770, 2),
				new TagDecoderElement((short)32771, 3),
				new TagDecoderElement((short)32772, 4),
				new TagDecoderElement((short)32773, 5)
			}),
			new TagDecoder(new TagDecoderElement[] {
				new TagDecoderElement((short)32769, 1),
				new TagDecoderElement((short)32770, 2),
				new TagDecoderElement((short)32771, 3),
				new TagDecoderElement((short)32772, 4),
				new TagDecoderElement((short)32773, 5)
			}),
			new TagDecoder(new TagDecoderElement[] {
				new TagDecoderElement((short)32770, 2),
				new TagDecoderElement((short)32771, 3),
				new TagDecoderElement((short)32772, 4),
				new TagDecoderElement((short)32773, 5)
			}),
			new TagDecoder(new TagDecoderElement[] {
				new TagDecoderElement((short)32771, 3),
				new TagDecoderElement((short)32772, 4),
				new TagDecoderElement((short)32773, 5)
			}),
			new TagDecoder(new TagDecoderElement[] {
				new TagDecoderElement((short)32772, 4),
				new TagDecoderElement((short)32773, 5)
			}),
			new TagDecoder(new TagDecoderElement[] {
				new TagDecoderElement((short)32773, 5)
			})
		}), 0, null, new XTagDecoders(new XTagDecoder[] {
			new XSegmentedTagDecoder(new XTagDecoder[] {
				new XTagDecoderSegment(null, new XTagDecoderElement[] {
					new XTagDecoderElement("distributionPoint", 0),
					new XTagDecoderElement("indirectCRL", 4),
					new XTagDecoderElement("onlyContainsAttributeCerts", 5),
					new XTagDecoderElement("onlyContainsCACerts", 2),
					new XTagDecoderElement("onlyContainsUserCerts", 1),
					new XTagDecoderElement("onlySomeReasons", 3)
				}
				)})
			, null, null, null, null, null}
		));

//--------------------------------------------------------------------------------

	public TypeInfo getTypeInfo() {
		// c_typeinfo lists the six fields in slot order. Each entry gives the field's index, its
		// element metadata and, for the four flags, the same static default object that the
		// getters fall back to. Its tag decoders hold six tables: table k pairs the tags of
		// components k through 5 with their indices, so table 0 names all six and table 5 names
		// only onlyContainsAttributeCerts. The name decoder lists the field names alphabetically,
		// each mapped to its slot index, so renumbering slots means updating every one of these
		// tables.
		return c_typeinfo;
	}

//--------------------------------------------------------------------------------

	public static TypeInfo getStaticTypeInfo() {
		// Returns the same static object as getTypeInfo, without needing an instance.
		return c_typeinfo;
	}

//--------------------------------------------------------------------------------

	public boolean isPDU() {
		// Returns true for every instance, whatever its state.
		return true;
	}

}
