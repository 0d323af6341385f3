/*
 * Gives the encrypted-value structure of its superclass a distinct type identity; every
 * constructor forwards to EncryptedValue, so field storage and accessors are inherited unchanged.
 * Its descriptor carries its own name and outer SEQUENCE tag. It points its field list and binary
 * tag decoders at EncryptedValue by qualified name, so both types lay out and decode their fields
 * the same way. It adds its own XER element-name table and reports itself as a top-level PDU.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.telrenex.asn1comp.pkixcrmf_2005.EncryptedValue;
import com.obvivia.asn1.BitString;
import com.obvivia.asn1.OctetString;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XSegmentedTagDecoder;
import com.obvivia.metadata.XTagDecoder;
import com.obvivia.metadata.XTagDecoderElement;
import com.obvivia.metadata.XTagDecoderSegment;
import com.obvivia.metadata.XTagDecoders;
import com.obvivia.metadata.XTags;

/**
 * Represents the ASN.1 RevPassphraseValue type defined in the PKIXCMP ASN.1 module.
 */
public class RevPassphraseValue extends EncryptedValue
{
    /**
     * Zero-argument constructor.
     */
    public RevPassphraseValue()
    {
        // Adds nothing to the superclass no-argument constructor, which sets up the inherited
        // component storage.
        super(  );
    }


    /**
     * Constructor to set all fields.
     */
    public RevPassphraseValue(
        AlgorithmIdentifier intendedalg,
        AlgorithmIdentifier symmalg,
        BitString encsymmkey,
        AlgorithmIdentifier keyalg,
        OctetString valuehint,
        BitString encvalue
    )
    {
        // Arguments pass through in the order the superclass takes them. That order matches the
        // field indices 0 to 5 used by the XER name table in the descriptor, from intendedAlg at 0
        // through symmAlg, encSymmKey, keyAlg and valueHint to encValue at 5.
        super(
            intendedalg,
            symmalg,
            encsymmkey,
            keyalg,
            valuehint,
            encvalue
        );
    }


    /**
     * Constructor to set all mandatory fields.
     */
    public RevPassphraseValue(
        BitString encvalue
    )
    {
        // Only encValue is supplied here; the other five fields are left as the one-argument
        // superclass constructor leaves them.
        super(
            encvalue
        );
    }


    /**
     * Simple accessor to return target type descriptor.
     *
     * @return  class descriptor for the RevPassphraseValue sequence
     */
    @Override
    public TypeInfo getTypeInfo()
    {
        // Returning this descriptor instead of the inherited one lets the type report its own name
        // while still reusing EncryptedValue's field and tag-decoder tables. Its XER table lists
        // element names alphabetically, each with a field index: encSymmKey 2, encValue 5,
        // intendedAlg 0, keyAlg 3, symmAlg 1, valueHint 4. So an element named encValue maps to
        // index 5 even though it is listed second.
        return c_typeinfo;
    }


    /**
     * Simple accessor to return target type descriptor.
     *
     * @return  class descriptor for the RevPassphraseValue sequence
     */
    public static TypeInfo getStaticTypeInfo()
    {
        // Static counterpart of getTypeInfo that returns the same object, so lookups by class and
        // by instance agree; as a static method it hides, rather than overrides, any same-named
        // static method of the superclass.
        return c_typeinfo;
    }


    /**
     * Class descriptor for RevPassphraseValue.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
            /* Tags */
            new Tags(
                    new short []
                    {
                            0x10
                    },
                    /* XTags */
                    new XTags(
                            0,
                            null,
                            "RevPassphraseValue",
                            null
                    )
            ),
            /* ModuleRef */
            new QName(
                    "com.telrenex.asn1comp.pkixcmp",
                    "RevPassphraseValue"
            ),
            /* AsnName */
            new QName(
                    "PKIXCMP",
                    "RevPassphraseValue"
            ),
            18,
            null,
            /* FieldsRef */
            new FieldsRef(
                    new QName(
                            "com.telrenex.asn1comp.pkixcrmf_2005",
                            "EncryptedValue"
                    )
            ),
            0,
            /* TagDecodersRef */
            new TagDecodersRef(
                    new QName(
                            "com.telrenex.asn1comp.pkixcrmf_2005",
                            "EncryptedValue"
                    )
            ),
            0,
            null,
            new XTagDecoders(  /* XER TagDecoders */
                    new XTagDecoder [ ]
                            {
                                    new XSegmentedTagDecoder(
                                            new XTagDecoder [ ]
                                                    {
                                                            new XTagDecoderSegment(
                                                                    null,
                                                                    new XTagDecoderElement [ ]
                                                                            {
                                                                                    new XTagDecoderElement(
                                                                                            "encSymmKey",
                                                                                            2
                                                                                    ),
                                                                                    new XTagDecoderElement(
                                                                                            "encValue",
                                                                                            5
                                                                                    ),
                                                                                    new XTagDecoderElement(
                                                                                            "intendedAlg",
                                                                                            0
                                                                                    ),
                                                                                    new XTagDecoderElement(
                                                                                            "keyAlg",
                                                                                            3
                                                                                    ),
                                                                                    new XTagDecoderElement(
                                                                                            "symmAlg",
                                                                                            1
                                                                                    ),
                                                                                    new XTagDecoderElement(
                                                                                            "valueHint",
                                                                                            4
                                                                                    )
                                                                            }
                                                            )
                                                    }
                                    ),
                                    null,
                                    null,
                                    null,
                                    null,
                                    null
                            }
            )
    );


    /**
     * Retrieves the PDU designation.
     * In other words, returns whether this type can be encoded and decoded
     * as a top-level PDU, e.g., using the <tt>byte [ ] encode()</tt> method
     * and the <tt>decode(byte [ ])</tt> method, respectively.
     *
     * @return this member function always returns <tt>true</tt>.
     */
    public boolean isPDU()
    {
        // A constant answer, independent of which fields are set or present.
        return true;
    }

}  /* class RevPassphraseValue */
