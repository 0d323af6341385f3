/*
 * Holds the four-part body of a certification request in slots 0 to 3 of the inherited component
 * array: a version number, the subject name, the subject public key info and a set of attributes.
 * The version slot uses the nested Version class, whose type info permits only the value 0, rather
 * than a plain integer. As in CertificationRequest, the slot index ties together initComponents,
 * createInstance, the typed accessors, the Fields list and the TagDecoders. The attributes field
 * carries its own inline container description, with a different tag from the one in the static
 * type info of Attributes.
 */
package com.telrenex.asn1comp.pkcs_10;

import com.telrenex.asn1comp.pkix1explicit88.Name;
import com.telrenex.asn1comp.pkix1explicit88.SubjectPublicKeyInfo;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.ExtensibleConstraint;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.SingleValueConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class CertificationRequestInfo extends Sequence
{
    public CertificationRequestInfo()
    {
        // All four slots stay null, and the getters return null, until initComponents, the setters
        // or the four-argument constructor fill them.
        mComponents = new AbstractData[4];
    }

    /**
     * Fills each slot with a fresh default object; Version here resolves to the nested constrained
     * class, not the Version type of the PKCS-1 package.
     */
    public void initComponents()
    {
        mComponents[0] = new Version();
        mComponents[1] = new Name();
        mComponents[2] = new SubjectPublicKeyInfo();
        mComponents[3] = new Attributes();
    }

    /**
     * Returns an empty object for the given slot; for example, 3 gives a new Attributes set.
     * Indexes outside 0 to 3 end in an InternalError.
     */
    public AbstractData createInstance(int i)
    {
        AbstractData result;
        switch(i)
        {
            case 0:
                result = new Version();
                break;
            case 1:
                result = new Name();
                break;
            case 2:
                result = new SubjectPublicKeyInfo();
                break;
            case 3:
                result = new Attributes();
                break;
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
        return result;
    }

    /**
     * The return type is the nested CertificationRequestInfo.Version, whose only named value is
     * v1.
     */
    public Version getVersion()
    {
        return (Version)mComponents[0];
    }

    public void setVersion(Version o)
    {
        mComponents[0] = o;
    }

    public Name getSubject()
    {
        return (Name)mComponents[1];
    }

    public void setSubject(Name o)
    {
        mComponents[1] = o;
    }

    public SubjectPublicKeyInfo getSubjectPKInfo()
    {
        return (SubjectPublicKeyInfo)mComponents[2];
    }

    public void setSubjectPKInfo(SubjectPublicKeyInfo o)
    {
        mComponents[2] = o;
    }

    /**
     * The cast matches the Attributes object that initComponents, createInstance and setAttributes
     * place in slot 3.
     */
    public Attributes getAttributes()
    {
        return (Attributes)mComponents[3];
    }

    public void setAttributes(Attributes o)
    {
        mComponents[3] = o;
    }

    /**
     * Arguments go into slots 0 to 3 in parameter order through the setters, exactly as passed, so
     * a null argument leaves its slot null.
     */
    public CertificationRequestInfo(Version version, Name name, SubjectPublicKeyInfo subjectpublickeyinfo, Attributes attributes)
    {
        mComponents = new AbstractData[4];
        this.setVersion(version);
        this.setSubject(name);
        this.setSubjectPKInfo(subjectpublickeyinfo);
        this.setAttributes(attributes);
    }

    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }

    /**
     * Returning true marks this sequence as a PDU for the library, as CertificationRequest does.
     */
    public boolean isPDU()
    {
        return true;
    }

    /**
     * The version field points to the nested class by its binary name
     * CertificationRequestInfo$Version, so this string must change if that class is renamed or
     * moved. The attributes field uses an inline ContainerInfo whose tag 32768 replaces the 17 in
     * the type info of Attributes. The decoders map tag 2 to slot 0, 16 to slots 1 and 2, and that
     * same 32768 to slot 3. Because slots 1 and 2 share a tag, they are told apart only by
     * position.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
        new Tags(
            new short[] {16}
            ,new XTags(0,null,"CertificationRequestInfo",null)
        ),
        new QName(
            "com.telrenex.asn1comp.pkcs_10",
            "CertificationRequestInfo"
        ),
        new QName(
            "PKCS-10",
            "CertificationRequestInfo"
        ),
        18,
        null,
        new Fields(new SequenceFieldInfo[] {
            new SequenceFieldInfo(
                new TypeInfoRef(
                    new QName(
                        "com.telrenex.asn1comp.pkcs_10",
                        "CertificationRequestInfo$Version"
                    )
                ),
                "version",
                0,
                2,
                null
            ),
            new SequenceFieldInfo(
                new TypeInfoRef(
                    new QName(
                        "com.telrenex.asn1comp.pkix1explicit88",
                        "Name"
                    )
                ),
                "subject",
                1,
                2,
                null
            ),
            new SequenceFieldInfo(
                new TypeInfoRef(
                    new QName(
                        "com.telrenex.asn1comp.pkix1explicit88",
                        "SubjectPublicKeyInfo"
                    )
                ),
                "subjectPKInfo",
                2,
                2,
                null
            ),
            new SequenceFieldInfo(
                new TypeInfoRef(
                    new ContainerInfo(
                        new Tags(
                            new short[] {(short)32768}
                            ,new XTags(0,null,"Attributes",null)
                        ),
                        new QName(
                            "com.telrenex.asn1comp.pkcs_10",
                            "Attributes"
                        ),
                        new QName(
                            "PKCS-10",
                            "Attributes"
                        ),
                        18,
                        null,
                        null,
                        new TypeInfoRef(
                            new QName(
                                "com.telrenex.asn1comp.pkix1explicit88",
                                "Attribute_1"
                            )
                        )
                    )
                ),
                "attributes",
                3,
                2,
                null
            )
        }),
        0,
        new TagDecoders(
            new TagDecoder[] {
                new TagDecoder(
                    new TagDecoderElement[] {
                        new TagDecoderElement(
                            (short)2,
                            0
                        )
                    }
                ),
                new TagDecoder(
                    new TagDecoderElement[] {
                        new TagDecoderElement(
                            (short)16,
                            1
                        )
                    }
                ),
                new TagDecoder(
                    new TagDecoderElement[] {
                        new TagDecoderElement(
                            (short)16,
                            2
                        )
                    }
                ),
                new TagDecoder(
                    new TagDecoderElement[] {
                        new TagDecoderElement(
                            (short)32768,
                            3
                        )
                    }
                )
            }
        ),
        0,
        null,
        null
    );

    /**
     * Restricts the version integer to the single value 0, exposed as v1. The constructors here do
     * no range check of their own, so the restriction comes only from the type info below.
     */
    public static class Version extends INTEGER
    {
        // This is the number of the first named number value defined in the ASN.1 definition.
        protected static final long cFirstNumber = 0L;
        // This tells the compiler if every number in the range between the first and last named number value is defined.
        protected static final boolean cLinearNumbers = false;

        public Version()
        {
        }

        public Version(short i)
        {
            super(i);
        }

        public Version(int i)
        {
            super(i);
        }

        public Version(long l)
        {
            super(l);
        }

        // This is a public value.
        public static final Version v1 = new Version(0);

        // This is an array of all the named numbers defined in the ASN.1 definition.
        private static final Version[] cNamedNumbers = {
            v1,
        };

        // This tells the parent class if every number in the range between the first and last named number value is defined.
        public boolean hasLinearNumbers()
        {
            return cLinearNumbers;
        }

        // This tells the parent class what the first number is.
        public long getFirstNumber()
        {
            return cFirstNumber;
        }

        // This tells the parent class what the named unique values defined in the ASN.1 definition.
        public INTEGER[] getNamedNumbers()
        {
            // The array holds only v1, so the named-number table has a single entry with value 0.
            return cNamedNumbers;
        }

        public TypeInfo getTypeInfo()
        {
            return c_typeinfo;
        }

        public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }

        /**
         * The single-value constraint on Version(0) and the bounds of 0 to 0 both pin the value to
         * 0. The type is named under builtin INTEGER, with the same binary name that the Fields
         * entry of the enclosing sequence uses to refer to it.
         */
        private static final IntegerInfo c_typeinfo = new IntegerInfo(
            new Tags(
                new short[] {2}
                ,new XTags(0,null,"INTEGER",null)
            ),
            new QName(
                "com.telrenex.asn1comp.pkcs_10",
                "CertificationRequestInfo$Version"
            ),
            new QName(
                "builtin",
                "INTEGER"
            ),
            22,
            new ExtensibleConstraint(new SingleValueConstraint(new Version(0)), null),
            new Bounds(new Long(0L), new Long(0L)),
            new MemberList(
                new MemberListElement[] {
                    new MemberListElement("v1", 0L)
                }
            )
        );
    }
}

// End of file.
