/*
 * Holds a three-part certification request on the library's Sequence: the request info, the
 * signature algorithm and the signature bits, in slots 0, 1 and 2 of the inherited component
 * array. The slot index is the shared key across initComponents, createInstance, the typed
 * accessors, the Fields list and the TagDecoders, so all five must change together if a component
 * is added or reordered. Callers either use the no-argument constructor followed by initComponents
 * or the setters, or pass all three parts to the full constructor.
 */
package com.telrenex.asn1comp.pkcs_10;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BitString;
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

public class CertificationRequest extends Sequence
{
    public CertificationRequest()
    {
        // Only the array is allocated here, so all three slots stay null until initComponents or a
        // setter fills them, and a getter called first returns null.
        mComponents = new AbstractData[3];
    }

    public void initComponents()
    {
        mComponents[0] = new CertificationRequestInfo();
        mComponents[1] = new AlgorithmIdentifier();
        mComponents[2] = new BitString();
    }

    /**
     * Maps a component index to a fresh, empty object of that slot's type; for example, 2 gives a
     * new BitString. Any index outside 0 to 2 ends in an InternalError.
     */
    public AbstractData createInstance(int i)
    {
        AbstractData result;
        switch(i)
        {
            case 0:
                result = new CertificationRequestInfo();
                break;
            case 1:
                result = new AlgorithmIdentifier();
                break;
            case 2:
                result = new BitString();
                break;
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
        return result;
    }

    public CertificationRequestInfo getCertificationRequestInfo()
    {
        // The cast matches the type that initComponents, createInstance and
        // setCertificationRequestInfo place in slot 0.
        return (CertificationRequestInfo)mComponents[0];
    }

    public void setCertificationRequestInfo(CertificationRequestInfo o)
    {
        mComponents[0] = o;
    }

    public AlgorithmIdentifier getSignatureAlgorithm()
    {
        return (AlgorithmIdentifier)mComponents[1];
    }

    public void setSignatureAlgorithm(AlgorithmIdentifier o)
    {
        mComponents[1] = o;
    }

    public BitString getSignature()
    {
        return (BitString)mComponents[2];
    }

    public void setSignature(BitString o)
    {
        mComponents[2] = o;
    }

    /**
     * Each argument goes into its slot through the matching setter exactly as passed, so a null
     * argument leaves that slot null.
     */
    public CertificationRequest(CertificationRequestInfo certificationrequestinfo, AlgorithmIdentifier algorithmidentifier, BitString bitstring)
    {
        mComponents = new AbstractData[3];
        this.setCertificationRequestInfo(certificationrequestinfo);
        this.setSignatureAlgorithm(algorithmidentifier);
        this.setSignature(bitstring);
    }

    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }

    /**
     * Returning true marks this type as a PDU for the library.
     */
    public boolean isPDU()
    {
        return true;
    }

    /**
     * Describes the sequence with universal tag 16 and lists the three fields in slot order. Each
     * TagDecoder pairs an expected tag with a slot: 16 for slots 0 and 1, and the bit string tag 3
     * for slot 2. The first two components therefore cannot be told apart by tag alone and are
     * matched by position.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
        new Tags(
            new short[] {16}
            ,new XTags(0,null,"CertificationRequest",null)
        ),
        new QName(
            "com.telrenex.asn1comp.pkcs_10",
            "CertificationRequest"
        ),
        new QName(
            "PKCS-10",
            "CertificationRequest"
        ),
        18,
        null,
        new Fields(new SequenceFieldInfo[] {
            new SequenceFieldInfo(
                new TypeInfoRef(
                    new QName(
                        "com.telrenex.asn1comp.pkcs_10",
                        "CertificationRequestInfo"
                    )
                ),
                "certificationRequestInfo",
                0,
                2,
                null
            ),
            new SequenceFieldInfo(
                new TypeInfoRef(
                    new QName(
                        "com.telrenex.asn1comp.pkix1explicit88",
                        "AlgorithmIdentifier"
                    )
                ),
                "signatureAlgorithm",
                1,
                2,
                null
            ),
            new SequenceFieldInfo(
                new TypeInfoRef(
                    new QName(
                        "com.obvivia.asn1",
                        "BitString"
                    )
                ),
                "signature",
                2,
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
                            (short)16,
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
                            (short)3,
                            2
                        )
                    }
                )
            }
        ),
        0,
        null,
        null
    );
}

// End of file.
