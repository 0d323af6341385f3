package com.telrenex.asn1comp.pkixcrmf_2005;

import com.telrenex.asn1comp.pkix1implicit88.GeneralName;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.IntegerInfo;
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
import com.obvivia.metadata.XTags;

/**
 * <p>Java class for com.telrenex.asn1comp.pkixcrmf_2005.SinglePubInfo
 *
 * <p>ASN.1 Source:
 * <pre>
 *    SinglePubInfo ::= SEQUENCE {
 *            pubMethod    INTEGER {
 *                dontCare    (0),
 *                x500        (1),
 *                web         (2),
 *                ldap        (3) },
 *            pubLocation  GeneralName OPTIONAL }
 * </pre>
 *
 */
public  class SinglePubInfo extends Sequence
{


    /**
     * Two slots, pubMethod then pubLocation, matching field indexes 0 and 1 in c_typeinfo.
     */
    public SinglePubInfo()
    {
        mComponents = new AbstractData[2];
    }

    public SinglePubInfo(PubMethod pubMethod,
                          GeneralName pubLocation)
    {
        mComponents = new AbstractData[2];
        setPubMethod(pubMethod);
        setPubLocation(pubLocation);
    }

    /**
     * Leaves pubLocation, the OPTIONAL field, unset.
     */
    public SinglePubInfo(PubMethod pubMethod)
    {
        mComponents = new AbstractData[2];
        setPubMethod(pubMethod);
    }

    /**
     * Fills both slots with empty instances, including the optional pubLocation.
     */
    public void initComponents()
    {
        mComponents[0] = new PubMethod();
        mComponents[1] = new GeneralName();
    }

    /**
     * The index is the field position, 0 or 1. Any other value throws instead of returning null.
     */
    public AbstractData createInstance(int index)
    {
        switch (index)
        {
            case 0:
                return new PubMethod();
            case 1:
                return new GeneralName();
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }


    /**
     * <p>Getter method for pubMethod
     *
     * @return the field value
     */
    public PubMethod getPubMethod()
    {
        // The cast means the slot must hold a PubMethod, not a plain INTEGER.
        return (PubMethod) mComponents[0];
    }

    /**
     * <p>Setter method for pubMethod, for a non-optional component.
     *
     * @param pubMethod the reference to the field value
     */
    public void setPubMethod(PubMethod pubMethod)
    {
        mComponents[0] = pubMethod;
    }


    /**
     * <p>Getter method for pubLocation
     *
     * @return the field value
     */
    public GeneralName getPubLocation()
    {
        return (GeneralName) mComponents[1];
    }

    /**
     * <p>Setter method for pubLocation, for an optional component.
     *
     * @param pubLocation the reference to the field value
     */
    public void setPubLocation(GeneralName pubLocation)
    {
        mComponents[1] = pubLocation;
    }

    /**
     * <p>Returns true if optional field pubLocation is present
     *
     * @return true if field is present
     */
    public boolean hasPubLocation()
    {
        // Index 1 is pubLocation, marked optional (3) in the metadata, unlike pubMethod (2).
        return componentIsPresent(1);
    }

    /**
     * <p>Sets the absent flag for the optional field pubLocation.
     */
    public void deletePubLocation()
    {
        setComponentAbsent(1);
    }


    /**
     * <p>Holds a value of type TypeInfo.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
        new Tags(new short[] {16},
                 new XTags(0, null, "SinglePubInfo", null )),
        new QName("com.telrenex.asn1comp.pkixcrmf_2005", "SinglePubInfo"),
        new QName("PKIXCRMF-2005", "SinglePubInfo"),
        18,
        null,
        new Fields(new SequenceFieldInfo[] {
                new SequenceFieldInfo(
                        new TypeInfoRef(
                                new QName("com.telrenex.asn1comp.pkixcrmf_2005", "SinglePubInfo$PubMethod")), // field
                        "pubMethod", // name
                        0,
                        2,
                        null
                ),
                new SequenceFieldInfo(
                        new TypeInfoRef(
                                new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName")), // field
                        "pubLocation", // name
                        1,
                        3,
                        null
                )
        }),
        0,
        new TagDecoders(new TagDecoder[] {
            new TagDecoder(new TagDecoderElement[] { // [0]
                new TagDecoderElement((short)2, 0)
            }),
            new TagDecoder(new TagDecoderElement[] { // [1]
                new TagDecoderElement((short)-32768, 1), // [0]
                new TagDecoderElement((short)-32767, 1), // [1]
                new TagDecoderElement((short)-32766, 1), // [2]
                new TagDecoderElement((short)-32765, 1), // [3]
                new TagDecoderElement((short)-32764, 1), // [4]
                new TagDecoderElement((short)-32763, 1), // [5]
                new TagDecoderElement((short)-32762, 1), // [6]
                new TagDecoderElement((short)-32761, 1), // [7]
                new TagDecoderElement((short)-32760, 1)  // [8]
            })
        }),
        0,
        null,
        null
    );

    /**
     * PubMethod is an INTEGER whose named numbers label 0 to 3. Its constructors accept any value,
     * so an unnamed number such as 7 can still be held.
     */
    public static class PubMethod extends INTEGER
    {

        public PubMethod()
        {
            super();
        }

        public PubMethod(short value)
        {
            super(value);
        }

        public PubMethod(int value)
        {
            super(value);
        }

        public PubMethod(long value)
        {
            super(value);
        }

        /**
         * Returns the shared static array itself, not a copy. Writing into it changes it for every
         * caller.
         */
        public INTEGER[] getNamedNumbers()
        {
            return cNamedNumbers;
        }


        /**
         * Whether the named numbers are consecutive.
         */
        protected static final boolean cLinearNumbers = false;

        public boolean hasLinearNumbers()
        {
            return cLinearNumbers;
        }

        /**
         * The first number to use, if hasLinearNumbers() returns true.
         */
        protected static final long cFirstNumber = 0L;

        public long getFirstNumber()
        {
            return cFirstNumber;
        }

        /**
         * Shared named instances. Their order in cNamedNumbers and their values must match the
         * MemberList entries in c_typeInfo.
         */
        public static final PubMethod dontCare = new PubMethod(0); // 0
        public static final PubMethod x500 = new PubMethod(1); // 1
        public static final PubMethod web = new PubMethod(2); // 2
        public static final PubMethod ldap = new PubMethod(3); // 3

        /**
         * An array of PubMethod named number values, useful for iteration.
         */

        private static final PubMethod[] cNamedNumbers = new PubMethod[]
            { dontCare, x500, web, ldap
            };

        /**
         * Holds a value of type TypeInfo.
         */
        private static final IntegerInfo c_typeInfo = new IntegerInfo(
            new Tags(new short[] {2},
                    new XTags(0,
                            null,
                              "INTEGER",
                              null)),
            new QName("com.telrenex.asn1comp.pkixcrmf_2005", "SinglePubInfo$PubMethod"),
            new QName("builtin", "INTEGER"),
            18,
            null,
            null,
            new MemberList(new MemberListElement[] {
                    new MemberListElement("dontCare", 0L), //         dontCare
                    new MemberListElement("x500", 1L), //         x500
                    new MemberListElement("web", 2L), //         web
                    new MemberListElement("ldap", 3L)  //         ldap
                }
            )
        );

        public TypeInfo getTypeInfo()
        {
            return c_typeInfo;
        }

        public static TypeInfo getStaticTypeInfo()
        {
            return c_typeInfo;
        }


    }



    /**
     * Returns the TypeInfo instance for this type.
     *
     * @return the TypeInfo instance
     */
    public TypeInfo getTypeInfo()
    {
        // In the metadata, pubLocation has no tag of its own. Its decoder maps context tags [0] to
        // [8] all to slot 1, so any of those tags selects the GeneralName field. Universal tag 2
        // selects pubMethod.
        return c_typeinfo;
    }

    /**
     * Returns the TypeInfo instance for this type.
     *
     * @return the TypeInfo instance
     */
    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }
}
