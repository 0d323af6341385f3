/*
 * Models a choice between two address forms: the nested E163_4_address sequence of numeric
 * strings, or a PresentationAddress. As in the other choice types, the setters write the inherited
 * chosen value and flag together, the has methods compare the flag, and createInstance builds an
 * empty value for a flag. E163_4_address keeps its parts in the inherited mComponents array,
 * number in slot 0 and sub-address in slot 1, and each of its constructors allocates that array
 * before any setter writes to it. The choice and the nested sequence each describe their layout to
 * the runtime through a static c_typeinfo.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.NumericString;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.Intersection;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.NumericStringPAInfo;
import com.obvivia.metadata.PermittedAlphabetConstraint;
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

public class ExtendedNetworkAddress extends Choice
{
    /**
     * Flag values, each one above its alternative's position in the Fields array: e163-4-address
     * at 0, psap-address at 1.
     */
    public static final int e163_4_address_chosen = 1;
    public static final int psap_address_chosen = 2;
    /**
     * Unlike CountryName, this choice's Tags has a null tag array, so the alternative is picked
     * through the TagDecoder. Tag 16 (universal SEQUENCE, the tag of E163_4_address) selects field
     * 0, and -32768, the tag listed in the PresentationAddress entry, selects field 1. The first
     * alternative is only a name reference to the nested class. The second inlines a SequenceInfo
     * whose fields and tag decoders are themselves name references to PresentationAddress.
     */
    private static final ChoiceInfo c_typeinfo = new ChoiceInfo(
        new Tags(
            null,
            new XTags(0, null, "ExtendedNetworkAddress", null)),
        new QName("com.telrenex.asn1comp.pkix1explicit88", "ExtendedNetworkAddress"),
        new QName("PKIX1Explicit88",  "ExtendedNetworkAddress"),
        18,
        null,
        new Fields(
            new FieldInfo[] {
                new FieldInfo(
                    new TypeInfoRef(
                        new QName("com.telrenex.asn1comp.pkix1explicit88", "ExtendedNetworkAddress$E163_4_address")),
                    "e163-4-address",
                    0,
                    2
                ),
                new FieldInfo(
                    new TypeInfoRef(
                        new SequenceInfo(
                            new Tags(
                                new short[] {-32768},
                                new XTags(0, null, "PresentationAddress", null)),
                            new QName("com.telrenex.asn1comp.pkix1explicit88", "PresentationAddress"),
                            new QName("PKIX1Explicit88",  "PresentationAddress"),
                            18,
                            null,
                            new FieldsRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "PresentationAddress")),
                            0,
                            new TagDecodersRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "PresentationAddress")),
                            0,
                            null,
                            null
                        )
                    ),
                    "psap-address",
                    1,
                    2
                )
            }
        ),
        0,
        new TagDecoder(
            new TagDecoderElement[] {
                new TagDecoderElement((short)-32768, 1),
                new TagDecoderElement((short)16, 0)
            })
        , null
        );

    /**
     * Nested SEQUENCE for the first alternative: a number of 1 to 15 numeric characters and a
     * sub-address of 1 to 40. Each part has its own tag, -32768 and -32767, and a single-entry
     * TagDecoder at its position.
     */
    public static class E163_4_address extends Sequence
    {
        private static final SequenceInfo c_typeinfo = new SequenceInfo(
            new Tags(
                new short[] {16},
                new XTags(0, null, "SEQUENCE", null)),
            new QName("com.telrenex.asn1comp.pkix1explicit88", "ExtendedNetworkAddress$E163_4_address"),
            new QName("builtin",  "SEQUENCE"),
            18,
            null,
            new Fields(
                new SequenceFieldInfo[] {
                    new SequenceFieldInfo(
                        new TypeInfoRef(
                            new KMCStringInfo(
                                new Tags(
                                    new short[] {-32768},
                                    new XTags(0, null, "NumericString", null)),
                                new QName("com.obvivia.asn1", "NumericString"),
                                new QName("builtin", "NumericString"),
                                18,
                                new Intersection(
                                    new SizeConstraint(
                                        new ValueRangeConstraint(new AbstractBounds(new INTEGER(1),new INTEGER(15), 0))),
                                    new PermittedAlphabetConstraint(NumericStringPAInfo.pa)),
                                new Bounds(new Long(1),new Long(15)),
                                NumericStringPAInfo.paInfo
                            )
                        ),
                        "number",
                        0,
                        2,
                        null),
                    new SequenceFieldInfo(
                        new TypeInfoRef(
                            new KMCStringInfo(
                                new Tags(
                                    new short[] {-32767},
                                    new XTags(0, null, "NumericString", null)),
                                new QName("com.obvivia.asn1", "NumericString"),
                                new QName("builtin", "NumericString"),
                                18,
                                new Intersection(
                                    new SizeConstraint(
                                        new ValueRangeConstraint(new AbstractBounds(new INTEGER(1),new INTEGER(40), 0))),
                                    new PermittedAlphabetConstraint(NumericStringPAInfo.pa)),
                                new Bounds(new Long(1),new Long(40)),
                                NumericStringPAInfo.paInfo
                            )
                        ),
                        "sub-address",
                        1,
                        3,
                        null)
                }
            ),
            0,
            new TagDecoders(
                new TagDecoder[] {
                    new TagDecoder(
                        new TagDecoderElement[] {
                            new TagDecoderElement((short)-32768, 0)
                        }),
                    new TagDecoder(
                        new TagDecoderElement[] {
                            new TagDecoderElement((short)-32767, 1)
                        })
                })
            , 0, null, null
            );

        /**
         * Allocates both slots empty. Until initComponents or a setter fills them, the getters
         * return null.
         */
        public E163_4_address() {
            mComponents = new AbstractData[2];
        }

        /**
         * Fills both slots; passing null for sub_address stores null in slot 1.
         */
        public E163_4_address(NumericString number, NumericString sub_address)
        {
            mComponents = new AbstractData[2];
            setNumber(number);
            setSub_address(sub_address);
        }

        /**
         * For an address without a sub-address: only slot 0 is written, and slot 1 stays as
         * allocated.
         */
        public E163_4_address(NumericString number)
        {
            mComponents = new AbstractData[2];
            setNumber(number);
        }

        /**
         * Replaces both slots with new empty NumericStrings, discarding any values already set.
         */
        public void initComponents()
        {
            mComponents[0] = new NumericString();
            mComponents[1] = new NumericString();
        }

        /**
         * Both positions are NumericString, so cases 0 and 1 build the same type; the size limits
         * that tell them apart live only in c_typeinfo. Any position outside 0..1 throws
         * InternalError.
         */
        public AbstractData createInstance(int componentNum)
        {
            AbstractData value = null;
            switch (componentNum) {
                case 0:
                    value = new NumericString();
                    break;
                case 1:
                    value = new NumericString();
                    break;
                default:
                    throw new InternalError("AbstractCollection.createInstance()");
            }
            return value;
        }

        /**
         * Plain cast of slot 0, so it returns null when nothing was set.
         */
        public NumericString getNumber()
        {
            return (NumericString)mComponents[0];
        }

        public void setNumber(NumericString number)
        {
            mComponents[0] = number;
        }

        public NumericString getSub_address()
        {
            return (NumericString)mComponents[1];
        }

        public void setSub_address(NumericString sub_address)
        {
            mComponents[1] = sub_address;
        }

        /**
         * Delegates to the inherited presence check for position 1. Only sub-address has has and
         * delete methods; number has neither.
         */
        public boolean hasSub_address()
        {
            return componentIsPresent(1);
        }

        /**
         * Marks position 1 absent through the inherited method rather than writing null into the
         * slot directly.
         */
        public void deleteSub_address()
        {
            setComponentAbsent(1);
        }

        public TypeInfo getTypeInfo() { return c_typeinfo; }
        public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }
    }

    /**
     * Wraps an already built E163_4_address as the chosen alternative, stored as given.
     */
    public static ExtendedNetworkAddress createExtendedNetworkAddressWithE163_4_address(E163_4_address e163_4_address)
    {
        ExtendedNetworkAddress choiceObject = new ExtendedNetworkAddress();
        choiceObject.setE163_4_address(e163_4_address);
        return choiceObject;
    }

    public boolean hasE163_4_address()
    {
        return getChosenFlag() == e163_4_address_chosen;
    }

    /**
     * Overwrites value and flag together, replacing any psap-address held before.
     */
    public void setE163_4_address(E163_4_address e163_4_address)
    {
        setChosenValue(e163_4_address);
        setChosenFlag(e163_4_address_chosen);
    }

    public static ExtendedNetworkAddress createExtendedNetworkAddressWithPsap_address(PresentationAddress psap_address)
    {
        ExtendedNetworkAddress choiceObject = new ExtendedNetworkAddress();
        choiceObject.setPsap_address(psap_address);
        return choiceObject;
    }

    public boolean hasPsap_address()
    {
        return getChosenFlag() == psap_address_chosen;
    }

    /**
     * Overwrites value and flag together, replacing any e163-4-address held before.
     */
    public void setPsap_address(PresentationAddress psap_address)
    {
        setChosenValue(psap_address);
        setChosenFlag(psap_address_chosen);
    }

    /**
     * Flag 1 yields an empty E163_4_address with its two-slot array already allocated, and flag 2
     * a new PresentationAddress; any other flag throws InternalError.
     */
    public AbstractData createInstance(int chosen)
    {
        AbstractData value = null;
        switch(chosen) {
            case e163_4_address_chosen: value = new E163_4_address(); break;
            case psap_address_chosen: value = new PresentationAddress(); break;
            default:
                throw new InternalError("Choice.createInstance()");
        }
        return value;
    }

    public TypeInfo getTypeInfo() { return c_typeinfo; }
    public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }

    /**
     * Returns true, as DistinguishedName does.
     */
    public boolean isPDU() {
        return true;
    }
}
