/*
 * Models the ASN.1 SEQUENCE BuiltInStandardAttributes from the PKIX1Explicit88 module as nine
 * component objects held in the inherited mComponents array. The static c_typeinfo records each
 * field's type, element name, size and alphabet limits. It also holds lookup tables that resolve
 * tags and element names to a field index from 0 to 8. That index numbering ties together the
 * field entries, the slots filled by the constructors and initComponents, the cases in
 * createInstance, and the get, set, has and delete methods for each field. Changing the order or
 * count of fields means changing every one of these in step.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.Intersection;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.NumericStringPAInfo;
import com.obvivia.metadata.PermittedAlphabetConstraint;
import com.obvivia.metadata.PrintableStringPAInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.SetInfo;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XSegmentedTagDecoder;
import com.obvivia.metadata.XTagDecoder;
import com.obvivia.metadata.XTagDecoderElement;
import com.obvivia.metadata.XTagDecoderSegment;
import com.obvivia.metadata.XTagDecoders;
import com.obvivia.metadata.XTags;

/**
 * <p>ASN.1 SEQUENCE Type "BuiltInStandardAttributes".</p> 
 *
 */
public class BuiltInStandardAttributes extends Sequence {
    /**
     * One static descriptor serves every instance. Its Fields array gives each component a type,
     * an element name and an index, and that index must equal the mComponents slot the accessors
     * use. Country-name and administration-domain-name refer to separate classes by qualified
     * name. The other seven fields define their types inline with their own Tags, for example
     * NetworkAddress with -32768 and OrganizationalUnitNames with -32762. The nine TagDecoders
     * form a staircase: decoder i lists only fields i through 8. So decoder 0 holds all nine
     * fields, decoder 3 holds fields 3 to 8, and decoder 8 holds field 8 alone.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
        new Tags(new short[] { 16 },
            new XTags(0, null, "BuiltInStandardAttributes", null)),
        new QName("com.telrenex.asn1comp.pkix1explicit88", "BuiltInStandardAttributes"),
        new QName("PKIX1Explicit88", "BuiltInStandardAttributes"),
        18,
        null,
        new Fields(new SequenceFieldInfo[]
                { 
                    new SequenceFieldInfo((new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "CountryName"))), "country-name",
                            0, 3, null),
                    new SequenceFieldInfo((new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AdministrationDomainName"))), "administration-domain-name",
                            1, 3, null),
                    new SequenceFieldInfo((new TypeInfoRef(new KMCStringInfo(
                        new Tags(new short[] { -32768 },
                            new XTags(0, null, "NetworkAddress", null)),
                        new QName("com.telrenex.asn1comp.pkix1explicit88", "NetworkAddress"),
                        new QName("PKIX1Explicit88", "NetworkAddress"),
                        18,
                        new Intersection(
                                new SizeConstraint(
                                    new ValueRangeConstraint(
                                            new AbstractBounds(
                                                new INTEGER(1),
                                                new INTEGER(16),
                                                0))),
                                new PermittedAlphabetConstraint(NumericStringPAInfo.pa)),
                            new Bounds(
                                new Long(1L),
                                new Long(16L)),
                        NumericStringPAInfo.paInfo))), "network-address",
                            2, 3, null),
                    new SequenceFieldInfo((new TypeInfoRef(new KMCStringInfo(
                        new Tags(new short[] { -32767 },
                            new XTags(0, null, "TerminalIdentifier", null)),
                        new QName("com.telrenex.asn1comp.pkix1explicit88", "TerminalIdentifier"),
                        new QName("PKIX1Explicit88", "TerminalIdentifier"),
                        18,
                        new Intersection(
                                new SizeConstraint(
                                    new ValueRangeConstraint(
                                            new AbstractBounds(
                                                new INTEGER(1),
                                                new INTEGER(24),
                                                0))),
                                new PermittedAlphabetConstraint(PrintableStringPAInfo.pa)),
                            new Bounds(
                                new Long(1L),
                                new Long(24L)),
                        PrintableStringPAInfo.paInfo))), "terminal-identifier",
                            3, 3, null),
                    new SequenceFieldInfo((new TypeInfoRef((new ChoiceInfo(
                        new Tags(new short[] { -32766 },
                            new XTags(0, null, "PrivateDomainName", null)),
                        new QName("com.telrenex.asn1comp.pkix1explicit88", "PrivateDomainName"),
                        new QName("PKIX1Explicit88", "PrivateDomainName"),
                        18,
                        null,
                        new FieldsRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "PrivateDomainName")),
                        0,
                        new TagDecoder(
                            new TagDecoderElement[]
                            { 
                                new TagDecoderElement((short) 18, 0),
                                new TagDecoderElement((short) 19, 1)
                            }),
                        null)))), "private-domain-name",
                            4, 3, null),
                    new SequenceFieldInfo((new TypeInfoRef(new KMCStringInfo(
                        new Tags(new short[] { -32765 },
                            new XTags(0, null, "OrganizationName", null)),
                        new QName("com.telrenex.asn1comp.pkix1explicit88", "OrganizationName"),
                        new QName("PKIX1Explicit88", "OrganizationName"),
                        18,
                        new Intersection(
                                new SizeConstraint(
                                    new ValueRangeConstraint(
                                            new AbstractBounds(
                                                new INTEGER(1),
                                                new INTEGER(64),
                                                0))),
                                new PermittedAlphabetConstraint(PrintableStringPAInfo.pa)),
                            new Bounds(
                                new Long(1L),
                                new Long(64L)),
                        PrintableStringPAInfo.paInfo))), "organization-name",
                            5, 3, null),
                    new SequenceFieldInfo((new TypeInfoRef(new KMCStringInfo(
                        new Tags(new short[] { -32764 },
                            new XTags(0, null, "NumericUserIdentifier", null)),
                        new QName("com.telrenex.asn1comp.pkix1explicit88", "NumericUserIdentifier"),
                        new QName("PKIX1Explicit88", "NumericUserIdentifier"),
                        18,
                        new Intersection(
                                new SizeConstraint(
                                    new ValueRangeConstraint(
                                            new AbstractBounds(
                                                new INTEGER(1),
                                                new INTEGER(32),
                                                0))),
                                new PermittedAlphabetConstraint(NumericStringPAInfo.pa)),
                            new Bounds(
                                new Long(1L),
                                new Long(32L)),
                        NumericStringPAInfo.paInfo))), "numeric-user-identifier",
                            6, 3, null),
                    new SequenceFieldInfo((new TypeInfoRef((new SetInfo(
                        new Tags(new short[] { -32763 },
                            new XTags(0, null, "PersonalName", null)),
                        new QName("com.telrenex.asn1comp.pkix1explicit88", "PersonalName"),
                        new QName("PKIX1Explicit88", "PersonalName"),
                        131090,
                        null,
                        new FieldsRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "PersonalName")),
                        0,
                        new TagDecoder(
                            new TagDecoderElement[]
                            { 
                                new TagDecoderElement((short) -32768, 0),
                                new TagDecoderElement((short) -32767, 1),
                                new TagDecoderElement((short) -32766, 2),
                                new TagDecoderElement((short) -32765, 3)
                            }),
                        null,
                        null)))), "personal-name",
                            7, 3, null),
                    new SequenceFieldInfo((new TypeInfoRef(new ContainerInfo(
                        new Tags(new short[] { -32762 },
                            new XTags(0, null, "OrganizationalUnitNames", null)),
                        new QName("com.telrenex.asn1comp.pkix1explicit88", "OrganizationalUnitNames"),
                        new QName("PKIX1Explicit88", "OrganizationalUnitNames"),
                        18,
                        new SizeConstraint(
                            new ValueRangeConstraint(
                                    new AbstractBounds(
                                        new INTEGER(1),
                                        new INTEGER(4),
                                        0))),
                            new Bounds(
                                new Long(1L),
                                new Long(4L)),
                        new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "OrganizationalUnitName"))))), "organizational-unit-names",
                            8, 3, null)
                }),
            0,
            new TagDecoders(
                new TagDecoder[]
                { 
                    new TagDecoder(
                        new TagDecoderElement[]
                        { 
                            new TagDecoderElement((short) -32768, 2),
                            new TagDecoderElement((short) -32767, 3),
                            new TagDecoderElement((short) -32766, 4),
                            new TagDecoderElement((short) -32765, 5),
                            new TagDecoderElement((short) -32764, 6),
                            new TagDecoderElement((short) -32763, 7),
                            new TagDecoderElement((short) -32762, 8),
                            new TagDecoderElement((short) 16385, 0),
                            new TagDecoderElement((short) 16386, 1)
                        }),
                    new TagDecoder(
                        new TagDecoderElement[]
                        { 
                            new TagDecoderElement((short) -32768, 2),
                            new TagDecoderElement((short) -32767, 3),
                            new TagDecoderElement((short) -32766, 4),
                            new TagDecoderElement((short) -32765, 5),
                            new TagDecoderElement((short) -32764, 6),
                            new TagDecoderElement((short) -32763, 7),
                            new TagDecoderElement((short) -32762, 8),
                            new TagDecoderElement((short) 16386, 1)
                        }),
                    new TagDecoder(
                        new TagDecoderElement[]
                        { 
                            new TagDecoderElement((short) -32768, 2),
                            new TagDecoderElement((short) -32767, 3),
                            new TagDecoderElement((short) -32766, 4),
                            new TagDecoderElement((short) -32765, 5),
                            new TagDecoderElement((short) -32764, 6),
                            new TagDecoderElement((short) -32763, 7),
                            new TagDecoderElement((short) -32762, 8)
                        }),
                    new TagDecoder(
                        new TagDecoderElement[]
                        { 
                            new TagDecoderElement((short) -32767, 3),
                            new TagDecoderElement((short) -32766, 4),
                            new TagDecoderElement((short) -32765, 5),
                            new TagDecoderElement((short) -32764, 6),
                            new TagDecoderElement((short) -32763, 7),
                            new TagDecoderElement((short) -32762, 8)
                        }),
                    new TagDecoder(
                        new TagDecoderElement[]
                        { 
                            new TagDecoderElement((short) -32766, 4),
                            new TagDecoderElement((short) -32765, 5),
                            new TagDecoderElement((short) -32764, 6),
                            new TagDecoderElement((short) -32763, 7),
                            new TagDecoderElement((short) -32762, 8)
                        }),
                    new TagDecoder(
                        new TagDecoderElement[]
                        { 
                            new TagDecoderElement((short) -32765, 5),
                            new TagDecoderElement((short) -32764, 6),
                            new TagDecoderElement((short) -32763, 7),
                            new TagDecoderElement((short) -32762, 8)
                        }),
                    new TagDecoder(
                        new TagDecoderElement[]
                        { 
                            new TagDecoderElement((short) -32764, 6),
                            new TagDecoderElement((short) -32763, 7),
                            new TagDecoderElement((short) -32762, 8)
                        }),
                    new TagDecoder(
                        new TagDecoderElement[]
                        { 
                            new TagDecoderElement((short) -32763, 7),
                            new TagDecoderElement((short) -32762, 8)
                        }),
                    new TagDecoder(
                        new TagDecoderElement[]
                        { 
                            new TagDecoderElement((short) -32762, 8)
                        })
                }),
            0,
            null,
            new XTagDecoders(
                new XTagDecoder[]
                { 
                    new XSegmentedTagDecoder(
                        new XTagDecoder[]
                        { 
                            new XTagDecoderSegment(
                                null,
                                new XTagDecoderElement[]
                                { 
                                    new XTagDecoderElement("administration-domain-name", 1),
                                    new XTagDecoderElement("country-name", 0),
                                    new XTagDecoderElement("network-address", 2),
                                    new XTagDecoderElement("numeric-user-identifier", 6),
                                    new XTagDecoderElement("organization-name", 5),
                                    new XTagDecoderElement("organizational-unit-names", 8),
                                    new XTagDecoderElement("personal-name", 7),
                                    new XTagDecoderElement("private-domain-name", 4),
                                    new XTagDecoderElement("terminal-identifier", 3)
                                })
                        }),
                        new XSegmentedTagDecoder(
                        new XTagDecoder[]
                        { 
                            new XTagDecoderSegment(
                                null,
                                new XTagDecoderElement[]
                                { 
                                    new XTagDecoderElement("administration-domain-name", 1),
                                    new XTagDecoderElement("network-address", 2),
                                    new XTagDecoderElement("numeric-user-identifier", 6),
                                    new XTagDecoderElement("organization-name", 5),
                                    new XTagDecoderElement("organizational-unit-names", 8),
                                    new XTagDecoderElement("personal-name", 7),
                                    new XTagDecoderElement("private-domain-name", 4),
                                    new XTagDecoderElement("terminal-identifier", 3)
                                })
                        }),
                        new XSegmentedTagDecoder(
                        new XTagDecoder[]
                        { 
                            new XTagDecoderSegment(
                                null,
                                new XTagDecoderElement[]
                                { 
                                    new XTagDecoderElement("network-address", 2),
                                    new XTagDecoderElement("numeric-user-identifier", 6),
                                    new XTagDecoderElement("organization-name", 5),
                                    new XTagDecoderElement("organizational-unit-names", 8),
                                    new XTagDecoderElement("personal-name", 7),
                                    new XTagDecoderElement("private-domain-name", 4),
                                    new XTagDecoderElement("terminal-identifier", 3)
                                })
                        }),
                        new XSegmentedTagDecoder(
                        new XTagDecoder[]
                        { 
                            new XTagDecoderSegment(
                                null,
                                new XTagDecoderElement[]
                                { 
                                    new XTagDecoderElement("numeric-user-identifier", 6),
                                    new XTagDecoderElement("organization-name", 5),
                                    new XTagDecoderElement("organizational-unit-names", 8),
                                    new XTagDecoderElement("personal-name", 7),
                                    new XTagDecoderElement("private-domain-name", 4),
                                    new XTagDecoderElement("terminal-identifier", 3)
                                })
                        }),
                        null,
                        null,
                        null,
                        null,
                        null
                })
        );

    /**
     * Allocates one slot per field, nine in all, matching field indices 0 to 8 in c_typeinfo;
     * every slot starts null, so each getter returns null until a setter or initComponents fills
     * it.
     */
    public BuiltInStandardAttributes() { mComponents = new AbstractData[9]; }
    /**
     * Builds the whole value in one step, taking one argument per field in field-index order.
     */
    public BuiltInStandardAttributes(CountryName country_name, AdministrationDomainName administration_domain_name, NetworkAddress network_address, TerminalIdentifier terminal_identifier, PrivateDomainName private_domain_name, OrganizationName organization_name, NumericUserIdentifier numeric_user_identifier, PersonalName personal_name, OrganizationalUnitNames organizational_unit_names)
    {
        // The array has to exist before the setters run, since each setter writes straight into it
        // and would otherwise throw NullPointerException.
        mComponents = new AbstractData[9];
        // Each setter stores its argument in its own slot without any check, so the call order
        // does not change the result, and a null argument leaves that slot null.
        setCountry_name(country_name);
        setAdministration_domain_name(administration_domain_name);
        setNetwork_address(network_address);
        setTerminal_identifier(terminal_identifier);
        setPrivate_domain_name(private_domain_name);
        setOrganization_name(organization_name);
        setNumeric_user_identifier(numeric_user_identifier);
        setPersonal_name(personal_name);
        // This last assignment fills slot 8, so all nine slots have now been written from the
        // arguments.
        setOrganizational_unit_names(organizational_unit_names);
    }

    /**
     * Replaces every slot with a newly constructed default component and discards anything set
     * before; each slot gets the same type that createInstance returns for that index.
     */
    public void initComponents()
    {
        mComponents[0] = new CountryName();
        mComponents[1] = new AdministrationDomainName();
        mComponents[2] = new NetworkAddress();
        mComponents[3] = new TerminalIdentifier();
        mComponents[4] = new PrivateDomainName();
        mComponents[5] = new OrganizationName();
        mComponents[6] = new NumericUserIdentifier();
        mComponents[7] = new PersonalName();
        // Slot 8 gets a new OrganizationalUnitNames here, but the 1-to-4 element bound recorded in
        // c_typeinfo is not checked at this point.
        mComponents[8] = new OrganizationalUnitNames();
    }

    /** 
     *  Creates a BuiltInStandardAttributes component identified by a component number of the SEQUENCE  
     *  
     *  @param ix  component number
     *  @return    AbstractData object corresponding to SEQUENCE component
     */
    public AbstractData createInstance(int ix)
    {
        // Maps a field index to a new default-built object of that field's type, using the same
        // numbering as the tag-decoder entries in c_typeinfo. For example, the entry mapping tag
        // -32768 to 2 lines up with case 2, NetworkAddress, whose inline Tags also carry -32768.
        AbstractData result;
        // Cases 0 through 8 must stay aligned with the field order in c_typeinfo and with the
        // slots the getters read; a mismatch would build an object of the wrong type for a field.
        switch(ix)
        {
            // Index 0 pairs with country-name, whose type is defined in the separate CountryName
            // class rather than inline.
            case 0 : result = new CountryName();
                break;
            case 1 : result = new AdministrationDomainName();
                break;
            case 2 : result = new NetworkAddress();
                break;
            case 3 : result = new TerminalIdentifier();
                break;
            case 4 : result = new PrivateDomainName();
                break;
            case 5 : result = new OrganizationName();
                break;
            case 6 : result = new NumericUserIdentifier();
                break;
            case 7 : result = new PersonalName();
                break;
            case 8 : result = new OrganizationalUnitNames();
                break;
            // Any index outside 0 to 8, including a negative one, has no field and raises
            // InternalError rather than returning null.
            default :
                throw new InternalError("AbstractCollection.createInstance()");
        }
        // Each call returns a new object, so no two callers receive the same instance from this
        // method.
        return result;
    }

    /**
     * Returns slot 0 as stored, or null if it was never set; the cast holds as long as slot 0 is
     * written only through setCountry_name, the constructors or initComponents, which all store a
     * CountryName.
     */
    public CountryName getCountry_name() { return (CountryName) mComponents[0]; }

    /**
     * Stores the given reference in slot 0 as is, replacing any earlier component; null is
     * accepted and stored.
     */
    public void setCountry_name(CountryName aCountry_name) { mComponents[0] = aCountry_name; }

    /**
     * Presence is decided by the inherited componentIsPresent for index 0, the same index the
     * getter and setter use.
     */
    public boolean hasCountry_name() { return componentIsPresent(0); }

    /**
     * Marks index 0 absent through the inherited setComponentAbsent; the index has to match the
     * one hasCountry_name checks, or the two would disagree.
     */
    public void deleteCountry_name() { setComponentAbsent(0); }

    /**
     * Administration-domain-name lives in slot 1, and like country-name its type is named by
     * reference in c_typeinfo rather than defined inline.
     */
    public AdministrationDomainName getAdministration_domain_name() { return (AdministrationDomainName) mComponents[1]; }

    /**
     * The full constructor calls this setter too, so any check added here would also apply to
     * values built through that constructor.
     */
    public void setAdministration_domain_name(AdministrationDomainName aAdministration_domain_name) { mComponents[1] = aAdministration_domain_name; }

    public boolean hasAdministration_domain_name() { return componentIsPresent(1); }

    public void deleteAdministration_domain_name() { setComponentAbsent(1); }

    /**
     * NetworkAddress is declared inline in c_typeinfo as 1 to 16 characters from the numeric
     * permitted alphabet, with the same range repeated in its Bounds; neither getter nor setter
     * checks these limits.
     */
    public NetworkAddress getNetwork_address() { return (NetworkAddress) mComponents[2]; }

    /**
     * Slot 2 is also the index the tag decoders give for tag -32768, so moving this field means
     * editing both places.
     */
    public void setNetwork_address(NetworkAddress aNetwork_address) { mComponents[2] = aNetwork_address; }

    public boolean hasNetwork_address() { return componentIsPresent(2); }

    /**
     * Clears presence for index 2 only; the other eight slots keep their values.
     */
    public void deleteNetwork_address() { setComponentAbsent(2); }

    /**
     * TerminalIdentifier is limited in c_typeinfo to 1 to 24 characters from the printable
     * permitted alphabet.
     */
    public TerminalIdentifier getTerminal_identifier() { return (TerminalIdentifier) mComponents[3]; }

    /**
     * The fourth tag decoder in c_typeinfo begins with this field's tag -32767 and leaves out
     * fields 0 to 2.
     */
    public void setTerminal_identifier(TerminalIdentifier aTerminal_identifier) { mComponents[3] = aTerminal_identifier; }

    public boolean hasTerminal_identifier() { return componentIsPresent(3); }

    public void deleteTerminal_identifier() { setComponentAbsent(3); }

    /**
     * PrivateDomainName is an inline CHOICE in c_typeinfo whose own tag decoder maps tag 18 to
     * alternative 0 and tag 19 to alternative 1; its alternative list is found by qualified name
     * through FieldsRef.
     */
    public PrivateDomainName getPrivate_domain_name() { return (PrivateDomainName) mComponents[4]; }

    /**
     * Slot 4 holds the whole CHOICE object, and the tag -32766 that the decoders map to 4 belongs
     * to the PrivateDomainName type declared inline.
     */
    public void setPrivate_domain_name(PrivateDomainName aPrivate_domain_name) { mComponents[4] = aPrivate_domain_name; }

    /**
     * Presence is tracked for slot 4 as a whole, whichever alternative the stored object carries.
     */
    public boolean hasPrivate_domain_name() { return componentIsPresent(4); }

    public void deletePrivate_domain_name() { setComponentAbsent(4); }

    /**
     * OrganizationName allows 1 to 64 printable-alphabet characters, the widest string range among
     * the fields declared inline.
     */
    public OrganizationName getOrganization_name() { return (OrganizationName) mComponents[5]; }

    /**
     * Slot 5 is reached through tag -32765, which appears in each of the first six tag decoders.
     */
    public void setOrganization_name(OrganizationName aOrganization_name) { mComponents[5] = aOrganization_name; }

    public boolean hasOrganization_name() { return componentIsPresent(5); }

    public void deleteOrganization_name() { setComponentAbsent(5); }

    /**
     * NumericUserIdentifier allows 1 to 32 characters from the numeric alphabet, double the upper
     * bound of NetworkAddress.
     */
    public NumericUserIdentifier getNumeric_user_identifier() { return (NumericUserIdentifier) mComponents[6]; }

    /**
     * Slot 6 uses tag -32764, which appears in the first seven tag decoders.
     */
    public void setNumeric_user_identifier(NumericUserIdentifier aNumeric_user_identifier) { mComponents[6] = aNumeric_user_identifier; }

    public boolean hasNumeric_user_identifier() { return componentIsPresent(6); }

    public void deleteNumeric_user_identifier() { setComponentAbsent(6); }

    /**
     * PersonalName is an inline SET in c_typeinfo whose tag decoder resolves the four tags -32768
     * to -32765 to its members 0 to 3, so those tag values are reused inside it with a different
     * meaning than at this sequence's level.
     */
    public PersonalName getPersonal_name() { return (PersonalName) mComponents[7]; }

    /**
     * Slot 7 holds the SET as one component; its four inner members are decoded by PersonalName's
     * own table, not by this sequence's tables.
     */
    public void setPersonal_name(PersonalName aPersonal_name) { mComponents[7] = aPersonal_name; }

    public boolean hasPersonal_name() { return componentIsPresent(7); }

    public void deletePersonal_name() { setComponentAbsent(7); }

    /**
     * OrganizationalUnitNames is a container of OrganizationalUnitName elements, limited in
     * c_typeinfo to between 1 and 4 elements.
     */
    public OrganizationalUnitNames getOrganizational_unit_names() { return (OrganizationalUnitNames) mComponents[8]; }

    /**
     * Slot 8 is the last field, and its tag -32762 is the only entry in the final tag decoder of
     * c_typeinfo.
     */
    public void setOrganizational_unit_names(OrganizationalUnitNames aOrganizational_unit_names) { mComponents[8] = aOrganizational_unit_names; }

    public boolean hasOrganizational_unit_names() { return componentIsPresent(8); }

    public void deleteOrganizational_unit_names() { setComponentAbsent(8); }

    /**
     * Returns the shared descriptor, which also holds element-name decoders. The first four map
     * names to indices, for example personal-name to 7, and list them alphabetically rather than
     * by index. Decoder i leaves out fields before i, so decoder 2 starts with network-address,
     * and positions 4 to 8 are null.
     */
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Gives the same object as getTypeInfo without needing an instance, so code that works from
     * the class alone sees the same metadata.
     */
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
}
