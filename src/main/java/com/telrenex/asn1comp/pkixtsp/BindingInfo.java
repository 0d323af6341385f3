package com.telrenex.asn1comp.pkixtsp;

import com.telrenex.asn1comp.pkix1explicit88.Extensions;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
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

/**
 * Represents the ASN.1 type <code><i>BindingInfo</i></code> defined in the ASN.1 module 
 * <code>PKIXTSP</code>.
 * Fields:
 * <table border=1 cellspacing=0 cellpadding=3>
 * <tr><td><ul><li><b><code>version</code></b> (Version)</li></ul></td>
 * <td> </td></tr>
 * <tr><td><ul><li><b><code>msgImprints</code></b> (MessageImprints)</li></ul></td>
 * <td> </td></tr>
 * <tr><td><ul><li><b><code>aggregate</code></b> (Chains)</li></ul></td>
 * <td> </td></tr>
 * <tr><td><ul><li><b><code>links</code></b> (Links)</li></ul></td>
 * <td> </td></tr>
 * <tr><td><ul><li><b><code>publish</code></b> (Chains)</li></ul></td>
 * <td> </td></tr>
 * <tr><td><ul><li><b><code>extensions</code></b> (Extensions)</li></ul></td>
 * <td> </td></tr></table>
 */
public class BindingInfo
	extends Sequence
{
	/**
	 * Constructs an empty <code>BindingInfo</code>.
	 */
	public BindingInfo ()
	{
		// Six slots in field order: 0 version, 1 msgImprints, 2 aggregate, 3 links, 4 publish, 5
		// extensions.
		mComponents = new AbstractData[6];
	}

	/**
	 * Constructs a <code>BindingInfo</code> with the specified values for all fields.
	 * @param version <code>BindingInfo.Version</code>
	 * @param msgImprints <code>MessageImprints</code>
	 * @param aggregate <code>Chains</code>
	 * @param links <code>Links</code>
	 * @param publish <code>Chains</code>
	 * @param extensions <code>Extensions</code>
	 */
	public BindingInfo (Version version, MessageImprints msgImprints, Chains aggregate, Links links, Chains publish, Extensions extensions)
	{
		mComponents = new AbstractData[6];
		setVersion (version);
		setMsgImprints (msgImprints);
		setAggregate (aggregate);
		setLinks (links);
		setPublish (publish);
		setExtensions (extensions);
	}

	/**
	 * Constructs a <code>BindingInfo</code> with the specified values for all mandatory fields.
	 * @param version <code>BindingInfo.Version</code>
	 * @param msgImprints <code>MessageImprints</code>
	 * @param links <code>Links</code>
	 */
	public BindingInfo (Version version, MessageImprints msgImprints, Links links)
	{
		// Sets the three mandatory fields. aggregate, publish and extensions stay null until set.
		mComponents = new AbstractData[6];
		setVersion (version);
		setMsgImprints (msgImprints);
		setLinks (links);
	}

	public void initComponents ()
	{
		// Version here resolves to the nested BindingInfo.Version, not a top-level type of that
		// name.
		mComponents[0] = new Version ();
		mComponents[1] = new MessageImprints ();
		mComponents[2] = new Chains ();
		mComponents[3] = new Links ();
		mComponents[4] = new Chains ();
		mComponents[5] = new Extensions ();
	}

	/**
	 * Cases 2 and 4 both build Chains. aggregate and publish differ only by the context tags 0 and
	 * 1 given in the field table.
	 */
	public AbstractData createInstance (int i)
	{
		AbstractData component;
		switch (i) {
		case 0:
			component = new Version ();
			break;
		case 1:
			component = new MessageImprints ();
			break;
		case 2:
			component = new Chains ();
			break;
		case 3:
			component = new Links ();
			break;
		case 4:
			component = new Chains ();
			break;
		case 5:
			component = new Extensions ();
			break;
		default:
			throw new InternalError ("AbstractCollection.createInstance()");
		}
		return component;
	}

	/**
	 * Returns the <code>version</code> component.
	 * @return <code>BindingInfo.Version</code>
	 */
	public Version getVersion ()
	{
		// Returns null when version was never set, as after the no-argument constructor.
		return (Version)mComponents[0];
	}

	/**
	 * Sets the <code>version</code> component.
	 * @param component <code>Version</code>
	 */
	public void setVersion (Version component)
	{
		mComponents[0] = component;
	}

	/**
	 * Returns the <code>msgImprints</code> component.
	 * @return <code>MessageImprints</code>
	 */
	public MessageImprints getMsgImprints ()
	{
		return (MessageImprints)mComponents[1];
	}

	/**
	 * Sets the <code>msgImprints</code> component.
	 * @param component <code>MessageImprints</code>
	 */
	public void setMsgImprints (MessageImprints component)
	{
		mComponents[1] = component;
	}

	/**
	 * Returns the <code>aggregate</code> component.
	 * @return <code>Chains</code>
	 */
	public Chains getAggregate ()
	{
		return (Chains)mComponents[2];
	}

	/**
	 * Sets the <code>aggregate</code> component.
	 * @param component <code>Chains</code>
	 */
	public void setAggregate (Chains component)
	{
		mComponents[2] = component;
	}

	/**
	 * Tests if the <code>aggregate</code> component exists.
	 * @return <code>boolean</code>
	 */
	public boolean hasAggregate ()
	{
		return componentIsPresent (2);
	}

	/**
	 * Deletes the <code>aggregate</code> component.
	 */
	public void deleteAggregate ()
	{
		setComponentAbsent (2);
	}

	/**
	 * Returns the <code>links</code> component.
	 * @return <code>Links</code>
	 */
	public Links getLinks ()
	{
		return (Links)mComponents[3];
	}

	/**
	 * Sets the <code>links</code> component.
	 * @param component <code>Links</code>
	 */
	public void setLinks (Links component)
	{
		mComponents[3] = component;
	}

	/**
	 * Returns the <code>publish</code> component.
	 * @return <code>Chains</code>
	 */
	public Chains getPublish ()
	{
		return (Chains)mComponents[4];
	}

	/**
	 * Sets the <code>publish</code> component.
	 * @param component <code>Chains</code>
	 */
	public void setPublish (Chains component)
	{
		mComponents[4] = component;
	}

	/**
	 * Tests if the <code>publish</code> component exists.
	 * @return <code>boolean</code>
	 */
	public boolean hasPublish ()
	{
		return componentIsPresent (4);
	}

	/**
	 * Deletes the <code>publish</code> component.
	 */
	public void deletePublish ()
	{
		setComponentAbsent (4);
	}

	/**
	 * Returns the <code>extensions</code> component.
	 * @return <code>Extensions</code>
	 */
	public Extensions getExtensions ()
	{
		return (Extensions)mComponents[5];
	}

	/**
	 * Sets the <code>extensions</code> component.
	 * @param component <code>Extensions</code>
	 */
	public void setExtensions (Extensions component)
	{
		mComponents[5] = component;
	}

	/**
	 * Tests if the <code>extensions</code> component exists.
	 * @return <code>boolean</code>
	 */
	public boolean hasExtensions ()
	{
		return componentIsPresent (5);
	}

	/**
	 * Deletes the <code>extensions</code> component.
	 */
	public void deleteExtensions ()
	{
		setComponentAbsent (5);
	}

	public TypeInfo getTypeInfo ()
	{
		return c_typeinfo;
	}

	public static TypeInfo getStaticTypeInfo ()
	{
		return c_typeinfo;
	}

	public boolean isPDU ()
	{
		return true;
	}

	/**
	 * Represents the ASN.1 type <code>Version</code> defined in the 
	 * definition of <code>BindingInfo</code>.
	 */
	public static class Version
		extends INTEGER
	{
		/**
		 * Constructs a <code>Version</code>.
		 */
		public Version ()
		{
		}

		/**
		 * Constructs a <code>Version</code> and initializes it with the specified value.
		 * @param value value of type <code>short</code>
		 */
		public Version (short value)
		{
			super (value);
		}

		/**
		 * Constructs a <code>Version</code> and initializes it with the specified value.
		 * @param value value of type <code>int</code>
		 */
		public Version (int value)
		{
			super (value);
		}

		/**
		 * Constructs a <code>Version</code> and initializes it with the specified value.
		 * @param value value of type <code>long</code>
		 */
		public Version (long value)
		{
			super (value);
		}

		/**
		 * Returns the shared static array itself, so callers must not change its contents.
		 */
		public INTEGER[] getNamedNumbers ()
		{
			return cNamedNumbers;
		}

		public boolean hasLinearNumbers ()
		{
			return cLinearNumbers;
		}

		/**
		 * Returns the first number.
		 * @return <code>long</code>
		 */
		public long getFirstNumber ()
		{
			return cFirstNumber;
		}

		/**
		 * v1 must be declared before cNamedNumbers. Static fields initialize in textual order, and
		 * the array would otherwise capture null.
		 */
		public static final Version v1 = new Version (1);
		protected static final boolean cLinearNumbers = false;
		/**
		 * Equals the value of v1, the only named number.
		 */
		protected static final long cFirstNumber = 1L;
		private static final Version[] cNamedNumbers = {v1};

		public TypeInfo getTypeInfo ()
		{
			return c_typeinfo;
		}

		public static TypeInfo getStaticTypeInfo ()
		{
			return c_typeinfo;
		}

		/**
		 * The member list must agree with the v1 constant: name v1, value 1. No value range is
		 * declared, so values other than 1 still fit the type.
		 */
		private static final IntegerInfo c_typeinfo = new IntegerInfo (
			new Tags (new short[] {0x2}, new XTags (0, null, "INTEGER", null)) /* universal 2 */ , new QName ("com.telrenex.asn1comp.pkixtsp", "BindingInfo$Version") , new QName ("builtin", "INTEGER") , 18 , null, null,
			new MemberList (
				new MemberListElement[] {
					new MemberListElement ("v1", 1L)
				}));
	}

	/**
	 * Flag 0x2 marks the mandatory version, msgImprints and links, which have no has/delete
	 * methods; 0x3 marks the optional rest. aggregate and publish share the type Chains and are
	 * told apart only by context tags 0 and 1. extensions uses context tag 2, and all three of
	 * these declare a size lower bound of 1. Decoder entry n gives, at field n, each accepted tag
	 * and the field it selects. Entry 2 maps context 0 to aggregate and universal 16 to links, so
	 * aggregate may be skipped. Entry 3 lists only universal 16 because links is mandatory.
	 * msgImprints and links both start with universal 16 yet never clash, since each is looked up
	 * from a different entry.
	 */
	private static final SequenceInfo c_typeinfo = new SequenceInfo (
		new Tags (new short[] {0x10}, new XTags (0, null, "BindingInfo", null)) /* universal 16 */ , new QName ("com.telrenex.asn1comp.pkixtsp", "BindingInfo") , new QName ("PKIXTSP", "BindingInfo") , 18 , null, new Fields (
			new SequenceFieldInfo[] {
				new SequenceFieldInfo (new TypeInfoRef (new QName ("com.telrenex.asn1comp.pkixtsp", "BindingInfo$Version")) , "version", 0 , 0x2, null) ,
				new SequenceFieldInfo (new TypeInfoRef (new QName ("com.telrenex.asn1comp.pkixtsp", "MessageImprints")) , "msgImprints", 1 , 0x2, null) ,
				new SequenceFieldInfo (new TypeInfoRef (new ContainerInfo (
					new Tags (new short[] {(short)0x8000}, new XTags (0, null, "Chains", null)) /* context 0 */ , new QName ("com.telrenex.asn1comp.pkixtsp", "Chains") , new QName ("PKIXTSP", "Chains") , 18 , new SizeConstraint (new ValueRangeConstraint (new AbstractBounds (new INTEGER (1), null, 0))) , new Bounds (new Long (1L), null),
					new TypeInfoRef (new QName ("com.telrenex.asn1comp.pkixtsp", "Chain")))) , "aggregate", 2 , 0x3, null) ,
				new SequenceFieldInfo (new TypeInfoRef (new QName ("com.telrenex.asn1comp.pkixtsp", "Links")) , "links", 3 , 0x2, null) ,
				new SequenceFieldInfo (new TypeInfoRef (new ContainerInfo (
					new Tags (new short[] {(short)0x8001}, new XTags (0, null, "Chains", null)) /* context 1 */ , new QName ("com.telrenex.asn1comp.pkixtsp", "Chains") , new QName ("PKIXTSP", "Chains") , 18 , new SizeConstraint (new ValueRangeConstraint (new AbstractBounds (new INTEGER (1), null, 0))) , new Bounds (new Long (1L), null),
					new TypeInfoRef (new QName ("com.telrenex.asn1comp.pkixtsp", "Chain")))) , "publish", 4 , 0x3, null) ,
				new SequenceFieldInfo (new TypeInfoRef (new ContainerInfo (
					new Tags (new short[] {(short)0x8002}, new XTags (0, null, "Extensions", null)) /* context 2 */ , new QName ("com.telrenex.asn1comp.pkix1explicit88", "Extensions") , new QName ("PKIX1Explicit88", "Extensions") , 18 , new SizeConstraint (new ValueRangeConstraint (new AbstractBounds (new INTEGER (1), null, 0))) , new Bounds (new Long (1L), null),
					new TypeInfoRef (new QName ("com.telrenex.asn1comp.pkix1explicit88", "Extension")))) , "extensions", 5 , 0x3, null)
			}) ,
			0x0,
			new TagDecoders (
				new TagDecoder[] {

					// 0

					new TagDecoder (
						new TagDecoderElement[] {
							new TagDecoderElement ((short)0x2 , 0), 
					}),

					// 1

					new TagDecoder (
						new TagDecoderElement[] {
							new TagDecoderElement ((short)0x10, 1), 
					}),

					// 2

					new TagDecoder (
						new TagDecoderElement[] {
							new TagDecoderElement ((short)0x8000 , 2), 
							new TagDecoderElement ((short)0x10, 3), 
					}),

					// 3

					new TagDecoder (
						new TagDecoderElement[] {
							new TagDecoderElement ((short)0x10, 3), 
					}),

					// 4

					new TagDecoder (
						new TagDecoderElement[] {
							new TagDecoderElement ((short)0x8001 , 4), 
							new TagDecoderElement ((short)0x8002 , 5), 
					}),

					// 5

					new TagDecoder (
						new TagDecoderElement[] {
							new TagDecoderElement ((short)0x8002 , 5), 
					})
				}),
			0x0, null, null);
}
