/*
 * Models a four-field sequence: a certificate template, followed by three fields (revocation
 * reason flags, a bad-since time and extensions) that can each be tested for and removed. Each
 * field lives at a fixed index, 0 to 3, of the inherited component array. Constructors size that
 * array and fill it through the setters, while initComponents and createInstance supply empty
 * instances for the same indices. Getters cast a slot back to its type. The static descriptor ties
 * each index to a type and field name, and holds the tag tables that map incoming tags to indices.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.telrenex.asn1comp.pkix1explicit88.Extensions;
import com.telrenex.asn1comp.pkix1implicit88.ReasonFlags;
import com.telrenex.asn1comp.pkixcrmf_2005.CertTemplate;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.Fields;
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
 * Encoding and decoding come from Sequence; this class adds only the slot layout, typed accessors
 * and descriptor.
 */
public class RevDetails
extends Sequence
{
    public RevDetails()
    {
        // One slot per field; every slot starts null, so getters return null until a setter or
        // initComponents fills it.
        super.mComponents = new AbstractData[4];
    }

    /**
     * Sets only the certificate template, for callers that have no reason, date or extensions.
     */
    public RevDetails(
        CertTemplate revd_certdetails
    )
    {
        super.mComponents = new AbstractData[4];
        // Only slot 0 is filled; slots 1 to 3 stay null.
        setCertDetails(revd_certdetails);
    }

    public RevDetails(
        CertTemplate revd_certdetails,
        ReasonFlags revd_revocationreason,
        GeneralizedTime revd_badsincedate,
        Extensions revd_crlentrydetails
    )
    {
        // The array must exist before the setters run, since each setter writes straight into it
        // and would otherwise throw a NullPointerException.
        super.mComponents = new AbstractData[4];
        setCertDetails(revd_certdetails);
        setRevocationReason(revd_revocationreason);
        setBadSinceDate(revd_badsincedate);
        setCrlEntryDetails(revd_crlentrydetails);
    }

    public void initComponents()
    {
        // Overwrites every slot with a fresh empty instance, so any values set earlier are
        // discarded.
        mComponents[0] = new CertTemplate();  /* certDetails */
        mComponents[1] = new ReasonFlags();  /* revocationReason */
        mComponents[2] = new GeneralizedTime();  /* badSinceDate */
        mComponents[3] = new Extensions();  /* crlEntryDetails */
    }

    /**
     * Keyed by the same indices as the descriptor's field constants; for example, index 2 yields
     * an empty GeneralizedTime for badSinceDate.
     */
    public AbstractData createInstance(int _index)
    {
        AbstractData instance;

        // Each case must build the type the matching setter accepts, because the getters cast the
        // slot without checking.
        switch (_index)
        {
            case 0:  /* certDetails */
                instance = new CertTemplate();
                break;
            case 1:  /* revocationReason */
                instance = new ReasonFlags();
                break;
            case 2:  /* badSinceDate */
                instance = new GeneralizedTime();
                break;
            case 3:  /* crlEntryDetails */
                instance = new Extensions();
                break;
            default:
                // An index outside 0 to 3 names no field of this sequence, so it raises an error
                // instead of returning null.
                throw new InternalError("AbstractCollection.createInstance()");
        }  /* switch */

        return instance;
    }  /* createInstance() */

    /* certDetails */
    public CertTemplate getCertDetails()
    {
        // Cannot fail for values stored through setCertDetails; a slot that was never set yields
        // null.
        return (CertTemplate)mComponents[0];
    }

    public void setCertDetails(
        CertTemplate revd_certdetails
    )
    {
        mComponents[0] = (AbstractData)revd_certdetails;
    }

    /* revocationReason */
    public ReasonFlags getRevocationReason()
    {
        return (ReasonFlags)mComponents[1];
    }

    public void setRevocationReason(
        ReasonFlags revd_revocationreason
    )
    {
        mComponents[1] = (AbstractData)revd_revocationreason;
    }

    public boolean hasRevocationReason()
    {
        // Presence is decided by the base class using slot index 1, not by a null check here.
        return componentIsPresent(1);
    }

    public void deleteRevocationReason()
    {
        setComponentAbsent(1);
    }

    /* badSinceDate */
    public GeneralizedTime getBadSinceDate()
    {
        return (GeneralizedTime)mComponents[2];
    }

    public void setBadSinceDate(
        GeneralizedTime revd_badsincedate
    )
    {
        mComponents[2] = (AbstractData)revd_badsincedate;
    }

    public boolean hasBadSinceDate()
    {
        return componentIsPresent(2);
    }

    public void deleteBadSinceDate()
    {
        setComponentAbsent(2);
    }

    /* crlEntryDetails */
    public Extensions getCrlEntryDetails()
    {
        return (Extensions)mComponents[3];
    }

    public void setCrlEntryDetails(
        Extensions revd_crlentrydetails
    )
    {
        mComponents[3] = (AbstractData)revd_crlentrydetails;
    }

    public boolean hasCrlEntryDetails()
    {
        return componentIsPresent(3);
    }

    public void deleteCrlEntryDetails()
    {
        setComponentAbsent(3);
    }

    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * These indices must equal the slot indices used by the accessors, initComponents and
     * createInstance, or a decoded value would be stored where a getter casts it to the wrong
     * type.
     */
    private static final int CERT_DETAILS = 0;
    private static final int REVOCATION_REASON = 1;
    private static final int BAD_SINCE_DATE = 2;
    private static final int CRL_ENTRY_DETAILS = 3;

    /**
     * The outer tag 0x10 is the universal SEQUENCE tag. certDetails is flagged 2, while the three
     * fields with has/delete methods are flagged 3. The four tag decoders are picked by position,
     * and within each decoder the elements run in ascending tag order (0x3, 0x10, 0x18), not in
     * field order. Position matters because certDetails and crlEntryDetails share tag 0x10. For
     * example, right after certDetails, an element tagged 0x18 maps to BAD_SINCE_DATE, which skips
     * revocationReason and leaves its slot unset.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
        /* Tags */
        new Tags(
            new short [ ]
            {
                0x10
            },
            /* XTags */
            new XTags(
                0,
                null,
                "RevDetails",
                null
            )
        ),
        /* ModuleRef */
        new QName(
            "com.telrenex.asn1comp.pkixcmp",
            "RevDetails"
        ),
        /* AsnName */
        new QName(
            "PKIXCMP",
            "RevDetails"
        ),
        18,
        null,
        /* Fields */
        new Fields(
            new SequenceFieldInfo []
            {
                /* certDetails */
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new QName(
                            "com.telrenex.asn1comp.pkixcrmf_2005",
                            "CertTemplate"
                        )
                    ),  /* TypeInfoRef */
                    "certDetails",
                    CERT_DETAILS,
                    2,
                    null
                ),
                /* revocationReason */
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new QName(
                            "com.telrenex.asn1comp.pkix1implicit88",
                            "ReasonFlags"
                        )
                    ),  /* TypeInfoRef */
                    "revocationReason",
                    REVOCATION_REASON,
                    3,
                    null
                ),
                /* badSinceDate */
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new QName(
                            "com.obvivia.asn1",
                            "GeneralizedTime"
                        )
                    ),  /* TypeInfoRef */
                    "badSinceDate",
                    BAD_SINCE_DATE,
                    3,
                    null
                ),
                /* crlEntryDetails */
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new QName(
                            "com.telrenex.asn1comp.pkix1explicit88",
                            "Extensions"
                        )
                    ),  /* TypeInfoRef */
                    "crlEntryDetails",
                    CRL_ENTRY_DETAILS,
                    3,
                    null
                )
            }
        ),
        0,
        /* TagDecoders */
        new TagDecoders(
            new TagDecoder []
            {
                /* Fields at the start: certDetails */
                new TagDecoder(
                    new TagDecoderElement []
                    {
                        /* certDetails */
                        new TagDecoderElement(
                            (short)0x10,  /* tag */
                            CERT_DETAILS  /* action */
                        )
                    }
                ),
                /* Fields after certDetails: revocationReason badSinceDate crlEntryDetails */
                new TagDecoder(
                    new TagDecoderElement []
                    {
                        /* revocationReason */
                        new TagDecoderElement(
                            (short)0x3,  /* tag */
                            REVOCATION_REASON  /* action */
                        ),
                        /* crlEntryDetails */
                        new TagDecoderElement(
                            (short)0x10,  /* tag */
                            CRL_ENTRY_DETAILS  /* action */
                        ),
                        /* badSinceDate */
                        new TagDecoderElement(
                            (short)0x18,  /* tag */
                            BAD_SINCE_DATE  /* action */
                        )
                    }
                ),
                /* Fields after revocationReason: badSinceDate crlEntryDetails */
                new TagDecoder(
                    new TagDecoderElement []
                    {
                        /* crlEntryDetails */
                        new TagDecoderElement(
                            (short)0x10,  /* tag */
                            CRL_ENTRY_DETAILS  /* action */
                        ),
                        /* badSinceDate */
                        new TagDecoderElement(
                            (short)0x18,  /* tag */
                            BAD_SINCE_DATE  /* action */
                        )
                    }
                ),
                /* Fields after badSinceDate: crlEntryDetails */
                new TagDecoder(
                    new TagDecoderElement []
                    {
                        /* crlEntryDetails */
                        new TagDecoderElement(
                            (short)0x10,  /* tag */
                            CRL_ENTRY_DETAILS  /* action */
                        )
                    }
                )
            }
        ),
        0,
        null,
        null
    );

}  /* class RevDetails */
