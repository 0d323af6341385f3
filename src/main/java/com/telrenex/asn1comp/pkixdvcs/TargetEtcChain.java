package com.telrenex.asn1comp.pkixdvcs;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

/**
 * Represents the ASN.1 type <code><i>TargetEtcChain</i></code> defined in the ASN.1 module 
 * <code>PKIXDVCS</code>.
 * Fields:
 * <table border=1 cellspacing=0 cellpadding=3>
 * <tr><td><ul><li><b><code>target</code></b> (CertEtcToken)</li></ul></td>
 * <td> </td></tr>
 * <tr><td><ul><li><b><code>chain</code></b> (Chain)</li></ul></td>
 * <td> </td></tr>
 * <tr><td><ul><li><b><code>pathProcInput</code></b> (PathProcInput)</li></ul></td>
 * <td> </td></tr></table>
 */
public class TargetEtcChain
	extends Sequence
{
	/**
	 * Constructs an empty <code>TargetEtcChain</code>.
	 */
	public TargetEtcChain ()
	{
		// Three slots, one per field in declaration order: 0 target, 1 chain, 2 pathProcInput.
		// These indexes must agree with createInstance, the accessors and the field table in
		// c_typeinfo.
		mComponents = new AbstractData[3];
	}

	/**
	 * Constructs a <code>TargetEtcChain</code> with the specified values for all fields.
	 * @param target <code>CertEtcToken</code>
	 * @param chain <code>Chain</code>
	 * @param pathProcInput <code>PathProcInput</code>
	 */
	public TargetEtcChain (CertEtcToken target, Chain chain, PathProcInput pathProcInput)
	{
		mComponents = new AbstractData[3];
		setTarget (target);
		setChain (chain);
		setPathProcInput (pathProcInput);
	}

	/**
	 * Constructs a <code>TargetEtcChain</code> with the specified values for all mandatory fields.
	 * @param target <code>CertEtcToken</code>
	 */
	public TargetEtcChain (CertEtcToken target)
	{
		// Only the mandatory target is set. The chain and pathProcInput slots stay null until they
		// are set.
		mComponents = new AbstractData[3];
		setTarget (target);
	}

	/**
	 * Replaces every slot, the optional ones included, with a fresh empty value, and discards
	 * anything set before.
	 */
	public void initComponents ()
	{
		mComponents[0] = new CertEtcToken ();
		mComponents[1] = new Chain ();
		mComponents[2] = new PathProcInput ();
	}

	/**
	 * Builds the empty value for field index i, so the case order must follow the slot order
	 * above.
	 */
	public AbstractData createInstance (int i)
	{
		AbstractData component;
		switch (i) {
		case 0:
			component = new CertEtcToken ();
			break;
		case 1:
			component = new Chain ();
			break;
		case 2:
			component = new PathProcInput ();
			break;
		default:
			// Any index other than 0, 1 or 2 has no field.
			throw new InternalError ("AbstractCollection.createInstance()");
		}
		return component;
	}

	/**
	 * Returns the <code>target</code> component.
	 * @return <code>CertEtcToken</code>
	 */
	public CertEtcToken getTarget ()
	{
		// Returns null when target was never set, as after the no-argument constructor.
		return (CertEtcToken)mComponents[0];
	}

	/**
	 * Sets the <code>target</code> component.
	 * @param component <code>CertEtcToken</code>
	 */
	public void setTarget (CertEtcToken component)
	{
		mComponents[0] = component;
	}

	/**
	 * Returns the <code>chain</code> component.
	 * @return <code>Chain</code>
	 */
	public Chain getChain ()
	{
		return (Chain)mComponents[1];
	}

	/**
	 * Sets the <code>chain</code> component.
	 * @param component <code>Chain</code>
	 */
	public void setChain (Chain component)
	{
		mComponents[1] = component;
	}

	/**
	 * Tests if the <code>chain</code> component exists.
	 * @return <code>boolean</code>
	 */
	public boolean hasChain ()
	{
		return componentIsPresent (1);
	}

	/**
	 * Deletes the <code>chain</code> component.
	 */
	public void deleteChain ()
	{
		setComponentAbsent (1);
	}

	/**
	 * Returns the <code>pathProcInput</code> component.
	 * @return <code>PathProcInput</code>
	 */
	public PathProcInput getPathProcInput ()
	{
		return (PathProcInput)mComponents[2];
	}

	/**
	 * Sets the <code>pathProcInput</code> component.
	 * @param component <code>PathProcInput</code>
	 */
	public void setPathProcInput (PathProcInput component)
	{
		mComponents[2] = component;
	}

	/**
	 * Tests if the <code>pathProcInput</code> component exists.
	 * @return <code>boolean</code>
	 */
	public boolean hasPathProcInput ()
	{
		return componentIsPresent (2);
	}

	/**
	 * Deletes the <code>pathProcInput</code> component.
	 */
	public void deletePathProcInput ()
	{
		setComponentAbsent (2);
	}

	public TypeInfo getTypeInfo ()
	{
		return c_typeinfo;
	}

	public static TypeInfo getStaticTypeInfo ()
	{
		return c_typeinfo;
	}

	/**
	 * Represents the ASN.1 type <code>Chain</code> defined in the 
	 * definition of <code>TargetEtcChain</code>.
	 */
	public static class Chain
		extends SequenceOf
	{
		/**
		 * Constructs an empty <code>Chain</code>.
		 */
		public Chain ()
		{
		}

		/**
		 * Constructs a <code>Chain</code> with the elements specified in an array.
		 * @param array of <code>CertEtcToken</code>
		 */
		public Chain (CertEtcToken[] array)
		{
			super (array);
		}

		/**
		 * Adds an element to the end of this <code>Chain</code>.
		 * @param element <code>CertEtcToken</code>
		 */
		public synchronized void add (CertEtcToken element)
		{
			// All element methods synchronize on this Chain instance.
			super.addElement (element);
		}

		/**
		 * Sets the element at the specified index.
		 * This method overwrites the element previously at that index.
		 * @param element <code>CertEtcToken</code>
		 * @param index <code>int</code>
		 */
		public synchronized void set (CertEtcToken element, int index)
		{
			super.setElement (element, index);
		}

		/**
		 * Returns the element at the specified index.
		 * @param index <code>int</code>
		 * @return <code>CertEtcToken</code>
		 */
		public synchronized CertEtcToken get (int index)
		{
			return (CertEtcToken)super.getElement (index);
		}

		/**
		 * Inserts an element at the specified index.
		 * @param element <code>CertEtcToken</code>
		 * @param index <code>int</code>
		 */
		public synchronized void insert (CertEtcToken element, int index)
		{
			super.insertElement (element, index);
		}

		/**
		 * Removes the first occurrence of a specified element.
		 * @param element <code>CertEtcToken</code>
		 */
		public synchronized void remove (CertEtcToken element)
		{
			super.removeElement (element);
		}

		/**
		 * Element factory; its type must match the CertEtcToken element type named in c_typeinfo.
		 */
		public AbstractData createInstance ()
		{
			return new CertEtcToken ();
		}

		public TypeInfo getTypeInfo ()
		{
			return c_typeinfo;
		}

		public static TypeInfo getStaticTypeInfo ()
		{
			return c_typeinfo;
		}

		/**
		 * A SEQUENCE OF carries universal tag 16, the same tag as a SEQUENCE. The size constraint
		 * has a lower bound of 1 and no upper bound, so an empty Chain falls outside it.
		 */
		private static final ContainerInfo c_typeinfo = new ContainerInfo (
			new Tags (new short[] {0x10}, new XTags (0, null, "SEQUENCE_OF", null)) ,
			new QName ("com.telrenex.asn1comp.pkixdvcs", "TargetEtcChain$Chain") ,
			new QName ("builtin", "SEQUENCE OF") ,
			18 ,
			new SizeConstraint (new ValueRangeConstraint (new AbstractBounds (new INTEGER (1), null, 0))) ,
			new Bounds (new Long (1L), null),
			new TypeInfoRef (new QName ("com.telrenex.asn1comp.pkixdvcs", "CertEtcToken")));
	}

	/**
	 * Flag 0x2 goes with the mandatory target, and 0x3 with chain and pathProcInput, which have
	 * has/delete methods. pathProcInput is retagged context 0 here. Decoder entry n lists, for a
	 * decoder positioned at field n, each accepted tag and the field it selects. Entry 0 sends
	 * context tags 0 to 8 and universal 16 all to target, so a context 0 tag there is never read
	 * as pathProcInput. Entry 1 sends universal 16 to chain and context 0 to pathProcInput, so
	 * chain may be skipped.
	 */
	private static final SequenceInfo c_typeinfo = new SequenceInfo (
		new Tags (new short[] {0x10}, new XTags (0, null, "TargetEtcChain", null)) /* universal 16 */ , new QName ("com.telrenex.asn1comp.pkixdvcs", "TargetEtcChain") , new QName ("PKIXDVCS", "TargetEtcChain") , 18 , null, new Fields (
			new SequenceFieldInfo[] {
				new SequenceFieldInfo (new TypeInfoRef (new QName ("com.telrenex.asn1comp.pkixdvcs", "CertEtcToken")) , "target", 0 , 0x2, null) ,
				new SequenceFieldInfo (new TypeInfoRef (new QName ("com.telrenex.asn1comp.pkixdvcs", "TargetEtcChain$Chain")) , "chain", 1 , 0x3, null) ,
				new SequenceFieldInfo (new TypeInfoRef (new SequenceInfo (
					new Tags (new short[] {(short)0x8000}, new XTags (0, null, "PathProcInput", null)) /* context 0 */ , new QName ("com.telrenex.asn1comp.pkixdvcs", "PathProcInput") , new QName ("PKIXDVCS", "PathProcInput") , 18 , null, new FieldsRef (new QName ("com.telrenex.asn1comp.pkixdvcs", "PathProcInput")) , 0x0, new TagDecodersRef (new QName ("com.telrenex.asn1comp.pkixdvcs", "PathProcInput")) , 0x0, null, null)) , "pathProcInput", 2 , 0x3, null)
			}) ,
			0x0,
			new TagDecoders (
				new TagDecoder[] {

					// 0

					new TagDecoder (
						new TagDecoderElement[] {
							new TagDecoderElement ((short)0x8000 , 0), 
							new TagDecoderElement ((short)0x8001 , 0), 
							new TagDecoderElement ((short)0x8002 , 0), 
							new TagDecoderElement ((short)0x8003 , 0), 
							new TagDecoderElement ((short)0x8004 , 0), 
							new TagDecoderElement ((short)0x8005 , 0), 
							new TagDecoderElement ((short)0x8006 , 0), 
							new TagDecoderElement ((short)0x8007 , 0), 
							new TagDecoderElement ((short)0x8008 , 0), 
							new TagDecoderElement ((short)0x10, 0), 
					}),

					// 1

					new TagDecoder (
						new TagDecoderElement[] {
							new TagDecoderElement ((short)0x8000 , 2), 
							new TagDecoderElement ((short)0x10, 1), 
					}),

					// 2

					new TagDecoder (
						new TagDecoderElement[] {
							new TagDecoderElement ((short)0x8000 , 2), 
					})
				}),
			0x0, null, null);
}
