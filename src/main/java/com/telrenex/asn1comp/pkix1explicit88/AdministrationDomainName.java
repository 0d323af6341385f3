/*
 * Models an ASN.1 CHOICE between a NumericString and a PrintableString, each limited to 0 to 16
 * characters. The active alternative is tracked by a chosen flag kept in the Choice base class,
 * and each setter stores the value and then sets the flag. The static factories wrap a value in a
 * new instance, and createInstance maps a flag to an empty value of the matching string type.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractString16;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.NumericString;
import com.obvivia.asn1.PrintableString;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.Intersection;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.NumericStringPAInfo;
import com.obvivia.metadata.PermittedAlphabetConstraint;
import com.obvivia.metadata.PrintableStringPAInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

public class AdministrationDomainName extends Choice {
	private static final ChoiceInfo c_typeinfo;

	static{
		// Shared static metadata: the outer tag, two alternatives with size and alphabet limits,
		// and a tag decoder for choosing the alternative.
		c_typeinfo = new ChoiceInfo(
			new Tags(
				new short[] {0x4002},
				new XTags(0, null, "AdministrationDomainName", null)),
			new QName("com.telrenex.asn1comp.pkix1explicit88", "AdministrationDomainName"),
			new QName("PKIX1Explicit88", "AdministrationDomainName"),
			18, null,
			new Fields(new FieldInfo[] {
				new FieldInfo(
					new TypeInfoRef(
						new KMCStringInfo(
							new Tags(
								new short[] {0x0012},
								new XTags(0, null, "NumericString", null)),
							new QName("com.obvivia.asn1", "NumericString"),
							new QName("builtin", "NumericString"),
							18,
							new Intersection(
								new SizeConstraint(
									new ValueRangeConstraint(
										new AbstractBounds(
											new INTEGER((long) 0x0),
											new INTEGER((long) 0x10),
											0))),
								new PermittedAlphabetConstraint(
									NumericStringPAInfo.pa)),
							new Bounds(
								new java.lang.Long((long) 0x0),
								new java.lang.Long((long) 0x10)),
							NumericStringPAInfo.paInfo)),
					"numeric",
					0, 2),
				new FieldInfo(
					new TypeInfoRef(
						new KMCStringInfo(
							new Tags(
								new short[] {0x0013},
								new XTags(0, null, "PrintableString", null)),
							new QName("com.obvivia.asn1", "PrintableString"),
							new QName("builtin", "PrintableString"),
							18,
							new Intersection(
								new SizeConstraint(
									new ValueRangeConstraint(
										new AbstractBounds(
											new INTEGER((long) 0x0),
											new INTEGER((long) 0x10),
											0))),
								new PermittedAlphabetConstraint(
									PrintableStringPAInfo.pa)),
							new Bounds(
								new java.lang.Long((long) 0x0),
								new java.lang.Long((long) 0x10)),
							PrintableStringPAInfo.paInfo)),
					"printable",
					1, 2)
				}),
			0,
			new TagDecoder(
				new TagDecoderElement[] {
					new TagDecoderElement((short) 0x0012, 0),
					new TagDecoderElement((short) 0x0013, 1)
					}),
			null);
	}

	/**
	 * Flag values are one greater than the field positions in Fields: numeric is field 0 but flag
	 * 1, printable is field 1 but flag 2.
	 */
	public static final int numeric_chosen = 1;

	public static final int printable_chosen = 2;

	public static AdministrationDomainName createAdministrationDomainNameWithNumeric(NumericString val) {
		AdministrationDomainName value = new AdministrationDomainName();

		value.setNumeric(val);
		return value;
	}

	public boolean hasNumeric() {
		return (getChosenFlag() == numeric_chosen);
	}

	public void setNumeric(NumericString val) {
		// The value is stored before the flag is set, so the flag never names an alternative whose
		// value has not been stored yet.
		setChosenValue(val);
		setChosenFlag(numeric_chosen);
		return;
	}

	public static AdministrationDomainName createAdministrationDomainNameWithPrintable(PrintableString val) {
		AdministrationDomainName value = new AdministrationDomainName();

		value.setPrintable(val);
		return value;
	}

	public boolean hasPrintable() {
		return (getChosenFlag() == printable_chosen);
	}

	public void setPrintable(PrintableString val) {
		setChosenValue(val);
		setChosenFlag(printable_chosen);
		return;
	}

	/**
	 * Takes a chosen flag, not a field position: for example 2 gives a new PrintableString, while
	 * 0 or 3 throws InternalError.
	 */
	public AbstractData createInstance(int willBeChosen) {
		AbstractString16 willBeChosenValue;

		switch (willBeChosen) {
			case numeric_chosen:
				willBeChosenValue = new NumericString();
				break;
			case printable_chosen:
				willBeChosenValue = new PrintableString();
				break;
			default:
				throw new InternalError("Choice.createInstance()");
		}

		return willBeChosenValue;
	}

	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

}
