/*
 * Models a choice between two country-code forms: a NumericString of exactly three characters or a
 * PrintableString of exactly two. The static c_typeinfo holds the tags, size limits and alphabets
 * for the asn1 runtime, while the methods only read and write the inherited chosen flag and chosen
 * value. The create methods build an instance and call the matching setter, the has methods
 * compare the flag, and createInstance returns an empty value of the right type for a given flag.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.NumericString;
import com.obvivia.asn1.PrintableString;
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
import com.obvivia.metadata.SingleValueConstraint;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class CountryName extends Choice
{
    /**
     * Chosen-flag values, each one more than its alternative's position in the Fields array of
     * c_typeinfo (x121-dcc-code at 0, iso-3166-alpha2-code at 1); createInstance switches on these
     * same values.
     */
    public static final int x121_dcc_code_chosen = 1;
    public static final int iso_3166_alpha2_code_chosen = 2;
    /**
     * Shared metadata for every instance. Each alternative's SizeConstraint is a single value, and
     * its Bounds repeat that value: 3 to 3 for the numeric code and 2 to 2 for the printable code,
     * each further limited to its type's permitted alphabet. The TagDecoder maps universal tag 18
     * (NumericString) to field 0 and tag 19 (PrintableString) to field 1.
     */
    private static final ChoiceInfo c_typeinfo = new ChoiceInfo(
        new Tags(
            new short[] {16385},
            new XTags(0, null, "CountryName", null)),
        new QName("com.telrenex.asn1comp.pkix1explicit88", "CountryName"),
        new QName("PKIX1Explicit88",  "CountryName"),
        18,
        null,
        new Fields(
            new FieldInfo[] {
                new FieldInfo(
                    new TypeInfoRef(
                        new KMCStringInfo(
                            new Tags(
                                new short[] {18},
                                new XTags(0, null, "NumericString", null)),
                            new QName("com.obvivia.asn1", "NumericString"),
                            new QName("builtin", "NumericString"),
                            18,
                            new Intersection(
                                new SizeConstraint(
                                    new SingleValueConstraint(new INTEGER(3))),
                                new PermittedAlphabetConstraint(NumericStringPAInfo.pa)),
                            new Bounds(new Long(3),new Long(3)),
                            NumericStringPAInfo.paInfo
                        )
                    ),
                    "x121-dcc-code",
                    0,
                    2
                ),
                new FieldInfo(
                    new TypeInfoRef(
                        new KMCStringInfo(
                            new Tags(
                                new short[] {19},
                                new XTags(0, null, "PrintableString", null)),
                            new QName("com.obvivia.asn1", "PrintableString"),
                            new QName("builtin", "PrintableString"),
                            18,
                            new Intersection(
                                new SizeConstraint(
                                    new SingleValueConstraint(new INTEGER(2))),
                                new PermittedAlphabetConstraint(PrintableStringPAInfo.pa)),
                            new Bounds(new Long(2),new Long(2)),
                            PrintableStringPAInfo.paInfo
                        )
                    ),
                    "iso-3166-alpha2-code",
                    1,
                    2
                )
            }
        ),
        0,
        new TagDecoder(
            new TagDecoderElement[] {
                new TagDecoderElement((short)18, 0),
                new TagDecoderElement((short)19, 1)
            })
        , null
        );

    public CountryName() {
    }

    /**
     * Equivalent to calling the no-argument constructor and then setX121_dcc_code; the string is
     * stored as given, and its three-character length is not checked here.
     */
    public static CountryName createCountryNameWithX121_dcc_code(NumericString x121_dcc_code)
    {
        CountryName choiceObject = new CountryName();
        choiceObject.setX121_dcc_code(x121_dcc_code);
        return choiceObject;
    }

    /**
     * True only while the numeric code is the current choice; a later setIso_3166_alpha2_code call
     * makes it false.
     */
    public boolean hasX121_dcc_code()
    {
        return getChosenFlag() == x121_dcc_code_chosen;
    }

    /**
     * Overwrites both the chosen value and the flag, so whatever alternative was held before is
     * replaced.
     */
    public void setX121_dcc_code(NumericString x121_dcc_code)
    {
        setChosenValue(x121_dcc_code);
        setChosenFlag(x121_dcc_code_chosen);
    }

    public static CountryName createCountryNameWithIso_3166_alpha2_code(PrintableString iso_3166_alpha2_code)
    {
        CountryName choiceObject = new CountryName();
        choiceObject.setIso_3166_alpha2_code(iso_3166_alpha2_code);
        return choiceObject;
    }

    public boolean hasIso_3166_alpha2_code()
    {
        return getChosenFlag() == iso_3166_alpha2_code_chosen;
    }

    public void setIso_3166_alpha2_code(PrintableString iso_3166_alpha2_code)
    {
        setChosenValue(iso_3166_alpha2_code);
        setChosenFlag(iso_3166_alpha2_code_chosen);
    }

    /**
     * Returns a new empty value for a chosen flag, e.g. 2 gives a PrintableString. Any other flag,
     * including 0, throws InternalError instead of returning null.
     */
    public AbstractData createInstance(int chosen)
    {
        AbstractData value = null;
        switch(chosen) {
            case x121_dcc_code_chosen: value = new NumericString(); break;
            case iso_3166_alpha2_code_chosen: value = new PrintableString(); break;
            default:
                throw new InternalError("Choice.createInstance()");
        }
        return value;
    }

    /**
     * Both methods return the same static c_typeinfo, so instance and class lookups see identical
     * metadata.
     */
    public TypeInfo getTypeInfo() { return c_typeinfo; }
    public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }
}
