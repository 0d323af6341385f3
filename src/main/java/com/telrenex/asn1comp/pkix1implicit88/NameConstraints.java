/*
 * Holds two optional GeneralSubtrees components: permitted subtrees in slot 0 and excluded
 * subtrees in slot 1. It also builds the static metadata that getTypeInfo returns. The slot
 * numbers link the accessors, initComponents, createInstance and the field entries in c_typeinfo,
 * so they must stay aligned. Neither component has a default, so both getters return the raw slot
 * content, which is null on a new instance until a setter or initComponents fills it.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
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

public class NameConstraints extends Sequence {

//--------------------------------------------------------------------------------

    public NameConstraints() {
        // Two slots, both null until they are set.
        mComponents = new AbstractData[2];
    }

//--------------------------------------------------------------------------------

    public NameConstraints(
        GeneralSubtrees		permittedSubtrees,
        GeneralSubtrees		excludedSubtrees
    )
    {
        // The setters store the given objects directly, so null arguments leave the slots null.
        mComponents = new AbstractData[2];
        setPermittedSubtrees(permittedSubtrees);
        setExcludedSubtrees(excludedSubtrees);
    }

//--------------------------------------------------------------------------------

    public void initComponents()  {
        // Overwrites both slots with new empty GeneralSubtrees objects, in index order, and
        // discards earlier contents.
        int i = 0;
        mComponents[i++] = new GeneralSubtrees();
        mComponents[i++] = new GeneralSubtrees();
    }

//--------------------------------------------------------------------------------

    public AbstractData createInstance(int id)  {
        // Both valid ids produce the same type; only the index decides which field the new object
        // belongs to.
        AbstractData 		component = null;
        switch (id) {
            case 0 :
                component = new GeneralSubtrees();
                break;
            case 1 :
                component = new GeneralSubtrees();
                break;
            default:
                // Any id other than 0 and 1 throws InternalError instead of returning null.
                throw new InternalError("AbstractCollection.createInstance()");
        }

        return component;
    }

//--------------------------------------------------------------------------------

    /** permittedSubtrees - optional      */
    public GeneralSubtrees getPermittedSubtrees() {
        // Plain cast of slot 0 with no presence check; it may return null.
        return (GeneralSubtrees)mComponents[0];
    }

//--------------------------------------------------------------------------------

    /** permittedSubtrees - optional      */
    public void setPermittedSubtrees(GeneralSubtrees value) {
        // Stores the caller's object itself, not a copy.
        mComponents[0] = value;
    }

//--------------------------------------------------------------------------------

    /** permittedSubtrees - optional      */
    public boolean hasPermittedSubtrees() {
        // Presence comes from the inherited componentIsPresent, not from a null test in this
        // class.
        return componentIsPresent(0);
    }

//--------------------------------------------------------------------------------

    /** permittedSubtrees - optional      */
    public void deletePermittedSubtrees() {
         // Marks slot 0 absent; getPermittedSubtrees does not consult this state.
         setComponentAbsent(0);
    }

//--------------------------------------------------------------------------------

    /** excludedSubtrees - optional      */
    public GeneralSubtrees getExcludedSubtrees() {
        // Plain cast of slot 1 with no presence check; it may return null.
        return (GeneralSubtrees)mComponents[1];
    }

//--------------------------------------------------------------------------------

    /** excludedSubtrees - optional      */
    public void setExcludedSubtrees(GeneralSubtrees value) {
        // Stores the caller's object itself, not a copy.
        mComponents[1] = value;
    }

//--------------------------------------------------------------------------------

    /** excludedSubtrees - optional      */
    public boolean hasExcludedSubtrees() {
        // Presence of slot 1 is decided by the inherited helper.
        return componentIsPresent(1);
    }

//--------------------------------------------------------------------------------

    /** excludedSubtrees - optional      */
    public void deleteExcludedSubtrees() {
         // Marks slot 1 absent through the inherited helper.
         setComponentAbsent(1);
    }

//--------------------------------------------------------------------------------

	private static final SequenceInfo c_typeinfo =
        // NameConstraints
		new SequenceInfo(
			new Tags(new short[]{16}, new XTags(0, null, "NameConstraints", null)),
			new QName("com.telrenex.asn1comp.pkix1implicit88", "NameConstraints"),
			new QName("PKIX1Implicit88", "NameConstraints"),
			18, null, new Fields(new SequenceFieldInfo[] {
                // permittedSubtrees
				new SequenceFieldInfo(
					new TypeInfoRef(
						new ContainerInfo(
							new Tags(new short[]{-32768}, new XTags(0, null, "GeneralSubtrees", null)),
							new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralSubtrees"),
							new QName("PKIX1Implicit88", "GeneralSubtrees"),
							18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))), new Bounds(new Long(1), null), new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralSubtree"))
						)), "permittedSubtrees", 0, 3, null),
                // excludedSubtrees
				new SequenceFieldInfo(
					new TypeInfoRef(
						new ContainerInfo(
							new Tags(new short[]{-32767}, new XTags(0, null, "GeneralSubtrees", null)),
							new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralSubtrees"),
							new QName("PKIX1Implicit88", "GeneralSubtrees"),
							18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))), new Bounds(new Long(1), null), new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralSubtree"))
						)), "excludedSubtrees", 1, 3, null)}
		), 0, new TagDecoders(new TagDecoder[] {
			new TagDecoder(new TagDecoderElement[] {
				new TagDecoderElement((short)32768, 0),
				new TagDecoderElement((short)32769, 1)
			}),
			new TagDecoder(new TagDecoderElement[] {
				new TagDecoderElement((short)32769, 1)
			})
		}), 0, null, null);

//--------------------------------------------------------------------------------

	public TypeInfo getTypeInfo() {
		// In c_typeinfo, both fields use GeneralSubtrees metadata with a size constraint whose
		// lower bound is 1 and whose upper bound is null. Each names its element type,
		// GeneralSubtree, by QName rather than embedding it. The first tag decoder pairs the tags
		// of both fields with indices 0 and 1, and the second lists only index 1, so table k
		// covers the fields from index k on. No name decoder is given; that argument is null.
		return c_typeinfo;
	}

//--------------------------------------------------------------------------------

	public static TypeInfo getStaticTypeInfo() {
		// Returns the same object as getTypeInfo, without needing an instance.
		return c_typeinfo;
	}

//--------------------------------------------------------------------------------

	public boolean isPDU() {
		// Returns true for every instance.
		return true;
	}

}
