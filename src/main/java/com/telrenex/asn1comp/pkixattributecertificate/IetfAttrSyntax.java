/*
 * Models IetfAttrSyntax as a SEQUENCE of a policyAuthority GeneralNames, held in slot 0, and a
 * values list, held in slot 1 of mComponents. Only policyAuthority has has/delete accessors. The
 * nested Values class is a SEQUENCE OF whose elements are Choice_ objects, and each Choice_ holds
 * at most one of an octet string, an object identifier or a UTF-8 string. Choice_ records its
 * alternative in a chosen flag numbered 1 to 3, while its metadata and tag decoder number the same
 * alternatives 0 to 2. Static type-info objects at each level let the base classes create children
 * through the createInstance methods.
 */
package com.telrenex.asn1comp.pkixattributecertificate;

import com.telrenex.asn1comp.pkix1implicit88.GeneralNames;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.FieldInfo;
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

public class IetfAttrSyntax extends Sequence
{
    public static class Values extends SequenceOf
    {
        public static class Choice_ extends Choice
        {
            /**
             * Each flag is one more than the matching FieldInfo index in c_typeinfo and equals the
             * case number in createInstance. hasX and setX use the literals 1 to 3 rather than
             * these constants, so renumbering a flag means editing both places.
             */
            public static final int octets_chosen = 1;
            public static final int oid_chosen = 2;
            public static final int string_chosen = 3;
            /**
             * No tag of its own is given, so an alternative is recognised by its own tag alone.
             * The decoder pairs universal tags 4 (OCTET STRING), 6 (OBJECT IDENTIFIER) and 12
             * (UTF8String) with field indices 0, 1 and 2. For example, an incoming tag 6 selects
             * index 1, which corresponds to oid_chosen = 2.
             */
            private static final ChoiceInfo c_typeinfo = new ChoiceInfo(new Tags(null, new XTags(0, null, "CHOICE", null)),
                    new QName("com.telrenex.asn1comp.pkixattributecertificate", "IetfAttrSyntax$Values$Choice_"),
                    new QName("builtin", "CHOICE"), 18, null,
                    new Fields(new FieldInfo[]{
                            new FieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "OctetString")), "octets", 0, 2),
                            new FieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "ObjectIdentifier")), "oid", 1, 2), new FieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1",
                            "UTF8String16")), "string", 2, 2) }), 0,
                    new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 4, 0), new TagDecoderElement((short) 6, 1),
                            new TagDecoderElement((short) 12, 2) }), null);

            /**
             * Builds an empty Choice_ and selects the octets alternative in one step; the oid and
             * string factories below work the same way.
             */
            public static Choice_ createChoice_WithOctets(com.obvivia.asn1.OctetString octets)
            {
                Choice_ temp = new Choice_();
                temp.setOctets(octets);
                return temp;
            }

            public boolean hasOctets()
            {
                return getChosenFlag() == 1;
            }

            /**
             * Stores the value before setting the flag. Calling another setter later changes the
             * flag, so the has methods report only the last setter called.
             */
            public void setOctets(com.obvivia.asn1.OctetString octets)
            {
                setChosenValue(octets);
                setChosenFlag(1);
            }

            public static Choice_ createChoice_WithOid(com.obvivia.asn1.ObjectIdentifier oid)
            {
                Choice_ temp = new Choice_();
                temp.setOid(oid);
                return temp;
            }

            public boolean hasOid()
            {
                return getChosenFlag() == 2;
            }

            public void setOid(com.obvivia.asn1.ObjectIdentifier oid)
            {
                setChosenValue(oid);
                setChosenFlag(2);
            }

            public static Choice_ createChoice_WithString(com.obvivia.asn1.UTF8String16 string)
            {
                Choice_ temp = new Choice_();
                temp.setString(string);
                return temp;
            }

            public boolean hasString()
            {
                return getChosenFlag() == 3;
            }

            public void setString(com.obvivia.asn1.UTF8String16 string)
            {
                setChosenValue(string);
                setChosenFlag(3);
            }

            /**
             * Takes the 1-based chosen flag, not the 0-based field index; 0 or anything above 3
             * raises InternalError.
             */
            public AbstractData createInstance(int alt)
            {
                switch (alt) {
                    case 1:
                        return new com.obvivia.asn1.OctetString();

                    case 2:
                        return new com.obvivia.asn1.ObjectIdentifier();

                    case 3:
                        return new com.obvivia.asn1.UTF8String16();
                }
                throw new InternalError("Choice.createInstance()");
            }

            public TypeInfo getTypeInfo()
            {
                return c_typeinfo;
            }

            public static TypeInfo getStaticTypeInfo()
            {
                return c_typeinfo;
            }
        }

        /**
         * Names Choice_ as the element type by qualified name and passes null for both size
         * constraint and bounds, unlike the GeneralNames entries, which require at least one
         * element.
         */
        private static final ContainerInfo c_typeinfo = new ContainerInfo(new Tags(new short[]{16}, new XTags(0, null,
                "SEQUENCE_OF", null)), new QName("com.telrenex.asn1comp.pkixattributecertificate", "IetfAttrSyntax$Values"),
                new QName("builtin", "SEQUENCE OF"), 18, null, null, new TypeInfoRef(new QName(
                "com.telrenex.asn1comp.pkixattributecertificate", "IetfAttrSyntax$Values$Choice_")));

        public Values()
        {
        }

        /**
         * Builds the list from the given array through the SequenceOf constructor.
         */
        public Values(Choice_[] elements)
        {
            super(elements);
        }

        /**
         * Each accessor is synchronized on this Values instance and only delegates to SequenceOf,
         * with the element typed as Choice_.
         */
        synchronized public void add(Choice_ element)
        {
            super.addElement(element);
        }

        synchronized public void set(Choice_ element, int i)
        {
            super.setElement(element, i);
        }

        /**
         * Casts the stored element, so an element of another type placed there through the base
         * class would throw ClassCastException.
         */
        synchronized public Choice_ get(int i)
        {
            return (Choice_)super.getElement(i);
        }

        synchronized public void insert(Choice_ element, int i)
        {
            super.insertElement(element, i);
        }

        synchronized public void remove(Choice_ element)
        {
            super.removeElement(element);
        }

        /**
         * Takes no position because every element of the list is a Choice_.
         */
        public AbstractData createInstance()
        {
            return new Choice_();
        }

        public TypeInfo getTypeInfo()
        {
            return c_typeinfo;
        }

        public static TypeInfo getStaticTypeInfo()
        {
            return c_typeinfo;
        }
    }

    /**
     * Field 0 (policyAuthority) is flagged 3 and field 1 (values) is flagged 2, matching which of
     * them have has/delete accessors. The policyAuthority GeneralNames entry requires at least one
     * element. The first decoder accepts the policyAuthority tag or universal tag 16 (SEQUENCE),
     * mapping 16 straight to position 1. The second decoder accepts only 16.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags(new short[]{16}, new XTags(0, null,
            "IetfAttrSyntax", null)), new QName("com.telrenex.asn1comp.pkixattributecertificate", "IetfAttrSyntax"),
            new QName("PKIXAttributeCertificate", "IetfAttrSyntax"), 18, null, new Fields(new SequenceFieldInfo[]{
            new SequenceFieldInfo(new TypeInfoRef(new ContainerInfo(new Tags(new short[]{-32768}, new XTags(0, null,
                    "GeneralNames", null)), new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralNames"), new QName(
                    "PKIX1Implicit88", "GeneralNames"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(
                    new INTEGER(1), null, 0))), new Bounds(new Long(1), null), new TypeInfoRef(new QName(
                    "com.telrenex.asn1comp.pkix1implicit88", "GeneralName")))), "policyAuthority", 0, 3, null),
            new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixattributecertificate",
                    "IetfAttrSyntax$Values")), "values", 1, 2, null) }), 0, new TagDecoders(new TagDecoder[]{
            new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) -32768, 0),
                    new TagDecoderElement((short) 16, 1) }),
            new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 16, 1) }) }), 0, null, null);

    /**
     * Allocates both slots and leaves them null.
     */
    public IetfAttrSyntax()
    {
        mComponents = new AbstractData[2];
    }

    public IetfAttrSyntax(GeneralNames policyAuthority, Values values)
    {
        mComponents = new AbstractData[2];
        setPolicyAuthority(policyAuthority);
        setValues(values);
    }

    /**
     * Sets only values, so slot 0 (policyAuthority) stays null.
     */
    public IetfAttrSyntax(Values values)
    {
        mComponents = new AbstractData[2];
        setValues(values);
    }

    /**
     * Fills both slots with empty instances, including policyAuthority, and discards any current
     * contents.
     */
    public void initComponents()
    {
        mComponents[0] = new GeneralNames();
        mComponents[1] = new Values();
    }

    /**
     * Uses the same slot order as c_typeinfo; any other position raises InternalError.
     */
    public AbstractData createInstance(int pos)
    {
        switch (pos) {
            case 0:
                return new GeneralNames();

            case 1:
                return new Values();
        }
        throw new InternalError("AbstractCollection.createInstance()");
    }

    public GeneralNames getPolicyAuthority()
    {
        return (GeneralNames)mComponents[0];
    }

    public void setPolicyAuthority(GeneralNames policyAuthority)
    {
        mComponents[0] = policyAuthority;
    }

    public boolean hasPolicyAuthority()
    {
        return componentIsPresent(0);
    }

    public void deletePolicyAuthority()
    {
        setComponentAbsent(0);
    }

    public Values getValues()
    {
        return (Values)mComponents[1];
    }

    public void setValues(Values values)
    {
        mComponents[1] = values;
    }

    /**
     * Returns true unconditionally; neither Holder nor IssuerSerial overrides this method in the
     * code shown.
     */
    public boolean isPDU()
    {
        return true;
    }

    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }
}
