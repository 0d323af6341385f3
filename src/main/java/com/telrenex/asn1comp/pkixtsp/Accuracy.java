package com.telrenex.asn1comp.pkixtsp;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

/**
 * Represents the ASN.1 type <code><i>Accuracy</i></code> defined in the ASN.1 module 
 * <code>PKIXTSP</code>.
 * Fields:
 * <table border=1 cellspacing=0 cellpadding=3>
 * <tr><td><ul><li><b><code>seconds</code></b> (INTEGER)</li></ul></td>
 * <td> </td></tr>
 * <tr><td><ul><li><b><code>millis</code></b> (INTEGER)</li></ul></td>
 * <td> </td></tr>
 * <tr><td><ul><li><b><code>micros</code></b> (INTEGER)</li></ul></td>
 * <td> </td></tr></table>
 */
public class Accuracy
	extends Sequence
{
	/**
	 * Constructs an empty <code>Accuracy</code>.
	 */
	public Accuracy ()
	{
		// Three slots: 0 seconds, 1 millis, 2 micros. All three fields are optional, and each slot
		// stays null until set.
		mComponents = new AbstractData[3];
	}

	/**
	 * Constructs an <code>Accuracy</code> with the specified values for all fields.
	 * @param seconds <code>INTEGER</code>
	 * @param millis <code>INTEGER</code>
	 * @param micros <code>INTEGER</code>
	 */
	public Accuracy (INTEGER seconds, INTEGER millis, INTEGER micros)
	{
		mComponents = new AbstractData[3];
		setSeconds (seconds);
		setMillis (millis);
		setMicros (micros);
	}

	/**
	 * Constructs an <code>Accuracy</code> with the specified <code>long</code>s
	 * for all fields.
	 * @param seconds <code>long</code>
	 * @param millis <code>long</code>
	 * @param micros <code>long</code>
	 */
	public Accuracy (long seconds, long millis, long micros)
	{
		// Always sets all three fields, so this form cannot leave a field absent. A 0 passed for
		// millis or micros lies outside their declared range of 1 to 999.
		this (new INTEGER (seconds), new INTEGER (millis), new INTEGER (micros));
	}

	public void initComponents ()
	{
		mComponents[0] = new INTEGER ();
		mComponents[1] = new INTEGER ();
		mComponents[2] = new INTEGER ();
	}

	/**
	 * Every field is a plain INTEGER. The context tags of millis and micros come from the field
	 * table, not from these instances.
	 */
	public AbstractData createInstance (int i)
	{
		AbstractData component;
		switch (i) {
		case 0:
			component = new INTEGER ();
			break;
		case 1:
			component = new INTEGER ();
			break;
		case 2:
			component = new INTEGER ();
			break;
		default:
			throw new InternalError ("AbstractCollection.createInstance()");
		}
		return component;
	}

	/**
	 * Returns the value of the <code>seconds</code> field as a <code>long</code>.
	 * @return <code>long</code>
	 */
	public long getSeconds ()
	{
		// Throws NullPointerException when the slot is null, as after the no-argument constructor;
		// hasSeconds tells whether the field is present.
		return ((INTEGER)mComponents[0]).longValue ();
	}

	/**
	 * Sets the <code>seconds</code> field with a <code>long</code> value.
	 * @param seconds <code>long</code>
	 */
	public void setSeconds (long seconds)
	{
		setSeconds (new INTEGER (seconds));
	}

	/**
	 * Sets the <code>seconds</code> field with an <code>INTEGER</code>.
	 * @param value <code>INTEGER</code>
	 */
	public void setSeconds (INTEGER value)
	{
		mComponents[0] = value;
	}

	/**
	 * Tests if the <code>seconds</code> field exists.
	 * @return <code>boolean</code>
	 */
	public boolean hasSeconds ()
	{
		return componentIsPresent (0);
	}

	/**
	 * Deletes the <code>seconds</code> field.
	 */
	public void deleteSeconds ()
	{
		setComponentAbsent (0);
	}

	/**
	 * Returns the value of the <code>millis</code> field as a <code>long</code>.
	 * @return <code>long</code>
	 */
	public long getMillis ()
	{
		// Same null rule as getSeconds.
		return ((INTEGER)mComponents[1]).longValue ();
	}

	/**
	 * Sets the <code>millis</code> field with a <code>long</code> value.
	 * @param millis <code>long</code>
	 */
	public void setMillis (long millis)
	{
		// Wraps the value without checking it against the declared range of 1 to 999.
		setMillis (new INTEGER (millis));
	}

	/**
	 * Sets the <code>millis</code> field with an <code>INTEGER</code>.
	 * @param value <code>INTEGER</code>
	 */
	public void setMillis (INTEGER value)
	{
		mComponents[1] = value;
	}

	/**
	 * Tests if the <code>millis</code> field exists.
	 * @return <code>boolean</code>
	 */
	public boolean hasMillis ()
	{
		return componentIsPresent (1);
	}

	/**
	 * Deletes the <code>millis</code> field.
	 */
	public void deleteMillis ()
	{
		setComponentAbsent (1);
	}

	/**
	 * Returns the value of the <code>micros</code> field as a <code>long</code>.
	 * @return <code>long</code>
	 */
	public long getMicros ()
	{
		// Same null rule as getSeconds.
		return ((INTEGER)mComponents[2]).longValue ();
	}

	/**
	 * Sets the <code>micros</code> field with a <code>long</code> value.
	 * @param micros <code>long</code>
	 */
	public void setMicros (long micros)
	{
		// Wraps the value without checking it against the declared range of 1 to 999.
		setMicros (new INTEGER (micros));
	}

	/**
	 * Sets the <code>micros</code> field with an <code>INTEGER</code>.
	 * @param value <code>INTEGER</code>
	 */
	public void setMicros (INTEGER value)
	{
		mComponents[2] = value;
	}

	/**
	 * Tests if the <code>micros</code> field exists.
	 * @return <code>boolean</code>
	 */
	public boolean hasMicros ()
	{
		return componentIsPresent (2);
	}

	/**
	 * Deletes the <code>micros</code> field.
	 */
	public void deleteMicros ()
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
	 * seconds is an untagged INTEGER with no range. millis uses context tag 0 and micros uses
	 * context tag 1, and each is limited to 1 to 999. Because every field is optional, decoder
	 * entry 0 accepts all three tags. Example: an encoding that holds only micros starts with
	 * context tag 1, which entry 0 maps to field 2.
	 */
	private static final SequenceInfo c_typeinfo = new SequenceInfo (
		new Tags (new short[] {0x10}, new XTags (0, null, "Accuracy", null)) /* universal 16 */ , new QName ("com.telrenex.asn1comp.pkixtsp", "Accuracy") , new QName ("PKIXTSP", "Accuracy") , 18 , null, new Fields (
			new SequenceFieldInfo[] {
				new SequenceFieldInfo (new TypeInfoRef (new QName ("com.obvivia.asn1", "INTEGER")) , "seconds", 0 , 0x3, null) ,
				new SequenceFieldInfo (new TypeInfoRef (new IntegerInfo (
					new Tags (new short[] {(short)0x8000}, new XTags (0, null, "INTEGER", null)) /* context 0 */ , new QName ("com.obvivia.asn1", "INTEGER") , new QName ("builtin", "INTEGER") , 18 , new ValueRangeConstraint (new AbstractBounds (new INTEGER (1), new INTEGER (999), 0)), new Bounds (new Long (1L), new Long (999L)),
					null)) , "millis", 1 , 0x3, null) ,
				new SequenceFieldInfo (new TypeInfoRef (new IntegerInfo (
					new Tags (new short[] {(short)0x8001}, new XTags (0, null, "INTEGER", null)) /* context 1 */ , new QName ("com.obvivia.asn1", "INTEGER") , new QName ("builtin", "INTEGER") , 18 , new ValueRangeConstraint (new AbstractBounds (new INTEGER (1), new INTEGER (999), 0)), new Bounds (new Long (1L), new Long (999L)),
					null)) , "micros", 2 , 0x3, null)
			}) ,
			0x0,
			new TagDecoders (
				new TagDecoder[] {

					// 0

					new TagDecoder (
						new TagDecoderElement[] {
							new TagDecoderElement ((short)0x8000 , 1), 
							new TagDecoderElement ((short)0x8001 , 2), 
							new TagDecoderElement ((short)0x2, 0), 
					}),

					// 1

					new TagDecoder (
						new TagDecoderElement[] {
							new TagDecoderElement ((short)0x8000 , 1), 
							new TagDecoderElement ((short)0x8001 , 2), 
					}),

					// 2

					new TagDecoder (
						new TagDecoderElement[] {
							new TagDecoderElement ((short)0x8001 , 2), 
					})
				}),
			0x0, null, null);
}
