package com.telrenex.asn1comp.pkixcmp;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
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

/**
 * Represents the ASN.1 RevRepContent type defined in the PKIXCMP ASN.1 module.
 */
public class RevRepContent extends Sequence
{
    /**
     * Zero-argument constructor.
     */
    public RevRepContent()
    {
        // Three slots at fixed indexes: status 0, revCerts 1, crls 2. They start null. status is
        // the only field without has/delete methods.
        super(  );
        super.mComponents = new AbstractData [3];
    }


    /**
     * Fills every component with a new empty instance.
     */
    public void initComponents()
    {
        // Fills all three slots with fresh empty lists, the optional ones included, and drops
        // whatever was set before. Empty lists do not meet the at-least-one size constraint in the
        // list descriptors, so elements must be added afterwards.
        mComponents[0] = new Status();  /* status */
        mComponents[1] = new RevCerts();  /* revCerts */
        mComponents[2] = new Crls();  /* crls */
    }


    /**
     * Simple accessor to create and return component instances at run-time.
     *
     * @param   index   index value used to identify the Field to be created.
     *
     * @return  newly instantiated structure as an <tt>AbstractData</tt>.
     */
    public AbstractData createInstance(int index)
    {
        // The index must be 0 to 2 and must yield the type the matching getter casts to.
        AbstractData instance;

        switch (index)
        {
            case 0:  /* status */
                instance = new Status();
                break;
            case 1:  /* revCerts */
                instance = new RevCerts();
                break;
            case 2:  /* crls */
                instance = new Crls();
                break;
            // Any other index throws java.lang.InternalError, an Error that catch (Exception) does
            // not catch.
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }  /* switch */

        return instance;
    }  /* createInstance() */


    /**
     * Constructor to set all fields.
     */
    public RevRepContent(
        Status status,
        RevCerts revcerts,
        Crls crls
    )
    {
        // Null arguments are stored as null, and no copies are made.
        super.mComponents = new AbstractData [3];
        setStatus(status);
        setRevCerts(revcerts);
        setCrls(crls);
    }


    /**
     * Constructor to set all mandatory fields.
     */
    public RevRepContent(
        Status status
    )
    {
        // revCerts and crls are left null.
        super.mComponents = new AbstractData [3];
        setStatus(status);
    }


    /**
     * Accessor to access this component's value.
     */
    public Status getStatus()
    {
        return (Status)mComponents[0];
    }

    /**
     * Accessor to modify this component's value.
     */
    public void setStatus(
        Status status
    )
    {
        // The list object itself is stored, so elements added to it later appear in this value.
        mComponents[0] = (AbstractData)status;
    }


    /**
     * Accessor to access this component's value.
     */
    public RevCerts getRevCerts()
    {
        return (RevCerts)mComponents[1];
    }

    /**
     * Accessor to modify this component's value.
     */
    public void setRevCerts(
        RevCerts revcerts
    )
    {
        mComponents[1] = (AbstractData)revcerts;
    }

    public boolean hasRevCerts()
    {
        return componentIsPresent(1);
    }

    public void deleteRevCerts()
    {
        setComponentAbsent(1);
    }


    /**
     * Accessor to access this component's value.
     */
    public Crls getCrls()
    {
        return (Crls)mComponents[2];
    }

    /**
     * Accessor to modify this component's value.
     */
    public void setCrls(
        Crls crls
    )
    {
        mComponents[2] = (AbstractData)crls;
    }

    public boolean hasCrls()
    {
        return componentIsPresent(2);
    }

    public void deleteCrls()
    {
        setComponentAbsent(2);
    }


    /**
     * Simple accessor to return target type descriptor.
     *
     * @return  class descriptor for the RevRepContent sequence
     */
    @Override
    public TypeInfo getTypeInfo()
    {
        // The descriptor fixes the field order. The opening decoder row accepts only 0x10, the
        // untagged status list. After status it accepts 0x8000 for revCerts or 0x8001 for crls,
        // and after revCerts only 0x8001. Either optional list can therefore be skipped, but crls
        // never comes before revCerts. These two values are also the first entries in the Tags of
        // the RevCerts and Crls descriptors, so a tag changed there must be changed in these
        // decoder rows too.
        return c_typeinfo;
    }


    /**
     * Simple accessor to return target type descriptor.
     *
     * @return  class descriptor for the RevRepContent sequence
     */
    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }


    /**
     * Field indexes used by the descriptor; they must equal the slot numbers used in the
     * accessors, initComponents and createInstance.
     */
    private static final int STATUS = 0;
    private static final int REV_CERTS = 1;
    private static final int CRLS = 2;


    /**
     * Class descriptor for RevRepContent.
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
                            "RevRepContent",
                            null
                    )
            ),
            /* ModuleRef */
            new QName(
                    "com.telrenex.asn1comp.pkixcmp",
                    "RevRepContent"
            ),
            /* AsnName */
            new QName(
                    "PKIXCMP",
                    "RevRepContent"
            ),
            18,
            null,
            /* Fields */
            new Fields(
                    new SequenceFieldInfo [ ]
                            {
                                    /* status */
                                    new SequenceFieldInfo(
                                            new TypeInfoRef(
                                                    new QName(
                                                            "com.telrenex.asn1comp.pkixcmp",
                                                            "RevRepContent$Status"
                                                    )
                                            ),  /* TypeInfoRef */
                                            "status",
                                            STATUS,
                                            2,
                                            null
                                    ),
                                    /* revCerts */
                                    new SequenceFieldInfo(
                                            new TypeInfoRef(
                                                    new QName(
                                                            "com.telrenex.asn1comp.pkixcmp",
                                                            "RevRepContent$RevCerts"
                                                    )
                                            ),  /* TypeInfoRef */
                                            "revCerts",
                                            REV_CERTS,
                                            3,
                                            null
                                    ),
                                    /* crls */
                                    new SequenceFieldInfo(
                                            new TypeInfoRef(
                                                    new QName(
                                                            "com.telrenex.asn1comp.pkixcmp",
                                                            "RevRepContent$Crls"
                                                    )
                                            ),  /* TypeInfoRef */
                                            "crls",
                                            CRLS,
                                            3,
                                            null
                                    )
                            }
            ),
            0,
            /* TagDecoders */
            new TagDecoders(
                    new TagDecoder [ ]
                            {
                                    /* Fields at the start: status */
                                    new TagDecoder(
                                            new TagDecoderElement [ ]
                                                    {
                                                            /* status */
                                                            new TagDecoderElement(
                                                                    (short)0x10,  /* tag */
                                                                    STATUS  /* action */
                                                            )
                                                    }
                                    ),
                                    /* Fields after status: revCerts crls */
                                    new TagDecoder(
                                            new TagDecoderElement [ ]
                                                    {
                                                            /* revCerts */
                                                            new TagDecoderElement(
                                                                    (short)0x8000,  /* tag */
                                                                    REV_CERTS  /* action */
                                                            ),
                                                            /* crls */
                                                            new TagDecoderElement(
                                                                    (short)0x8001,  /* tag */
                                                                    CRLS  /* action */
                                                            )
                                                    }
                                    ),
                                    /* Fields after revCerts: crls */
                                    new TagDecoder(
                                            new TagDecoderElement [ ]
                                                    {
                                                            /* crls */
                                                            new TagDecoderElement(
                                                                    (short)0x8001,  /* tag */
                                                                    CRLS  /* action */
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
     * Class descriptor for RevCerts.
     */
    private static final ContainerInfo c_typeinfo0 = new ContainerInfo(
            /* Tags */
            new Tags(
                    new short []
                    {
                            (short)0x8000,
                            0x10
                    },
                    /* XTags */
                    new XTags(
                            0,
                            null,
                            "SEQUENCE_OF",
                            null
                    )
            ),
            /* ModuleRef */
            new QName(
                    "com.telrenex.asn1comp.pkixcmp",
                    "RevRepContent$RevCerts"
            ),
            /* AsnName */
            new QName(
                    "builtin",
                    "SEQUENCE OF"
            ),
            18,
            /* SizeConstraint */
            new SizeConstraint(
                    new ValueRangeConstraint(
                            new AbstractBounds(
                                    new INTEGER(1),
                                    null,
                                    0
                            )
                    )
            ),
            /* Bounds */
            new Bounds(
                    new Long(1),
                    null
            ),
            /* TypeInfoRef */
            new TypeInfoRef(
                    new QName(
                            "com.telrenex.asn1comp.pkixcrmf_2005",
                            "CertId"
                    )
            )
    );


    /**
     * Nested <code>SEQUENCE OF</code> class type.
     */
    public static class RevCerts extends SequenceOf
    {
        /**
         * Zero-argument constructor.
         */
        public RevCerts()
        {
        }


        /**
         * Constructor that takes an array of CertId elements.
         *
         * @param   elements    array of CertId elements.
         */
        public RevCerts(
                com.telrenex.asn1comp.pkixcrmf_2005.CertId [ ] elements
        )
        {
            // The array's elements become the list contents. The descriptor requires at least one
            // CertId, so an empty array yields a value that breaks the size constraint.
            super(
                    elements
            );
        }


        /**
         * Get the indexed RevCerts value.
         *
         * @param   index   the zero-origin index into the array.
         *
         * @return  The indexed ASN.1 data element.
         */
        public synchronized
        com.telrenex.asn1comp.pkixcrmf_2005.CertId get(
                int index
        )
        {
            // This method is synchronized on the list, as are set, add, insert and remove, so
            // these calls from different threads do not interleave. Elements added through these
            // typed methods or made by createInstance are all CertId, so the cast holds for them.
            return (com.telrenex.asn1comp.pkixcrmf_2005.CertId)super.getElement(index);
        }


        /**
         * Set the value of the indexed RevCerts.
         *
         * @param   value   new value for the indexed RevCerts.
         * @param   index   the zero-origin index into the array.
         *
         * @see #add(com.telrenex.asn1comp.pkixcrmf_2005.CertId)
         */
        public synchronized void set(
                com.telrenex.asn1comp.pkixcrmf_2005.CertId value,
                int index
        )
        {
            super.setElement(value, index);
        }


        /**
         * Append a new RevCerts to the end of the array.
         *
         * @param   value   new value to be appended to the array.
         *
         * @see #set(com.telrenex.asn1comp.pkixcrmf_2005.CertId, int)
         */
        public synchronized void add(
                com.telrenex.asn1comp.pkixcrmf_2005.CertId value
        )
        {
            super.addElement(value);
        }


        /**
         * Insert a new RevCerts into the array at the requested location.
         *
         * @param   value   new value to be inserted into the array.
         * @param   index   zero-based insertion point into the array.
         */
        public synchronized void insert(
                com.telrenex.asn1comp.pkixcrmf_2005.CertId value,
                int index
        )
        {
            super.insertElement(value, index);
        }


        /**
         * Remove a RevCerts from the array.
         *
         * @param   value   value to be removed from the array.
         */
        public synchronized void remove(
                com.telrenex.asn1comp.pkixcrmf_2005.CertId value
        )
        {
            super.removeElement(value);
        }


        /**
         * Create an instance of the complement type to this container.
         *
         * @return  complement component instance.
         */
        public AbstractData createInstance()
        {
            // Must return the element type named in this list's descriptor, CertId; the cast in
            // get relies on it.
            return new com.telrenex.asn1comp.pkixcrmf_2005.CertId();
        }


        /**
        * Simple accessor to return target type descriptor.
        *
        * @return  class descriptor for the RevCerts sequence
        */
        public TypeInfo getTypeInfo()
        {
            // c_typeinfo0 carries two tags: 0x8000, which RevRepContent's decoder matches for
            // revCerts, then 0x10 for the SEQUENCE OF itself. Its size constraint has a lower
            // bound of 1 and no upper bound, so the list needs at least one CertId.
            return c_typeinfo0;
        }


        /**
        * Class descriptor for the RevCerts sequence
        *
        * @return  class descriptor for the RevCerts sequence
        */
        public static TypeInfo getStaticTypeInfo()
        {
            return c_typeinfo0;
        }
    }  /* RevCerts */


    /**
     * Class descriptor for Crls.
     */
    private static final ContainerInfo c_typeinfo1 = new ContainerInfo(
            /* Tags */
            new Tags(
                    new short []
                    {
                            (short)0x8001,
                            0x10
                    },
                    /* XTags */
                    new XTags(
                            0,
                            null,
                            "SEQUENCE_OF",
                            null
                    )
            ),
            /* ModuleRef */
            new QName(
                    "com.telrenex.asn1comp.pkixcmp",
                    "RevRepContent$Crls"
            ),
            /* AsnName */
            new QName(
                    "builtin",
                    "SEQUENCE OF"
            ),
            18,
            /* SizeConstraint */
            new SizeConstraint(
                    new ValueRangeConstraint(
                            new AbstractBounds(
                                    new INTEGER(1),
                                    null,
                                    0
                            )
                    )
            ),
            /* Bounds */
            new Bounds(
                    new Long(1),
                    null
            ),
            /* TypeInfoRef */
            new TypeInfoRef(
                    new QName(
                            "com.telrenex.asn1comp.pkix1explicit88",
                            "CertificateList"
                    )
            )
    );


    /**
     * Nested <code>SEQUENCE OF</code> class type.
     */
    public static class Crls extends SequenceOf
    {
        /**
         * Zero-argument constructor.
         */
        public Crls()
        {
        }


        /**
         * Constructor that takes an array of CertificateList elements.
         *
         * @param   elements    array of CertificateList elements.
         */
        public Crls(
                com.telrenex.asn1comp.pkix1explicit88.CertificateList [ ] elements
        )
        {
            // The descriptor requires at least one CertificateList, so an empty array yields a
            // value that breaks the size constraint.
            super(
                    elements
            );
        }


        /**
         * Get the indexed Crls value.
         *
         * @param   index   the zero-origin index into the array.
         *
         * @return  The indexed ASN.1 data element.
         */
        public synchronized
        com.telrenex.asn1comp.pkix1explicit88.CertificateList get(
                int index
        )
        {
            // Elements added through the typed methods here or made by createInstance are all
            // CertificateList, so the cast holds for them.
            return (com.telrenex.asn1comp.pkix1explicit88.CertificateList)super.getElement(index);
        }


        /**
         * Set the value of the indexed Crls.
         *
         * @param   value   new value for the indexed Crls.
         * @param   index   the zero-origin index into the array.
         *
         * @see #add(com.telrenex.asn1comp.pkix1explicit88.CertificateList)
         */
        public synchronized void set(
                com.telrenex.asn1comp.pkix1explicit88.CertificateList value,
                int index
        )
        {
            super.setElement(value, index);
        }


        /**
         * Append a new Crls to the end of the array.
         *
         * @param   value   new value to be appended to the array.
         *
         * @see #set(com.telrenex.asn1comp.pkix1explicit88.CertificateList, int)
         */
        public synchronized void add(
                com.telrenex.asn1comp.pkix1explicit88.CertificateList value
        )
        {
            super.addElement(value);
        }


        /**
         * Insert a new Crls into the array at the requested location.
         *
         * @param   value   new value to be inserted into the array.
         * @param   index   zero-based insertion point into the array.
         */
        public synchronized void insert(
                com.telrenex.asn1comp.pkix1explicit88.CertificateList value,
                int index
        )
        {
            super.insertElement(value, index);
        }


        /**
         * Remove a Crls from the array.
         *
         * @param   value   value to be removed from the array.
         */
        public synchronized void remove(
                com.telrenex.asn1comp.pkix1explicit88.CertificateList value
        )
        {
            super.removeElement(value);
        }


        /**
         * Create an instance of the complement type to this container.
         *
         * @return  complement component instance.
         */
        public AbstractData createInstance()
        {
            // Must return CertificateList, the element type named in the descriptor; the cast in
            // get relies on it.
            return new com.telrenex.asn1comp.pkix1explicit88.CertificateList();
        }


        /**
        * Simple accessor to return target type descriptor.
        *
        * @return  class descriptor for the Crls sequence
        */
        public TypeInfo getTypeInfo()
        {
            // c_typeinfo1 carries 0x8001 then 0x10. 0x8001 must stay distinct from revCerts'
            // 0x8000, because both optional lists may follow status and are told apart only by
            // this tag. The lower bound of 1 applies here as well.
            return c_typeinfo1;
        }


        /**
        * Class descriptor for the Crls sequence
        *
        * @return  class descriptor for the Crls sequence
        */
        public static TypeInfo getStaticTypeInfo()
        {
            return c_typeinfo1;
        }
    }  /* Crls */


    /**
     * Class descriptor for Status.
     */
    private static final ContainerInfo c_typeinfo2 = new ContainerInfo(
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
                            "SEQUENCE_OF",
                            null
                    )
            ),
            /* ModuleRef */
            new QName(
                    "com.telrenex.asn1comp.pkixcmp",
                    "RevRepContent$Status"
            ),
            /* AsnName */
            new QName(
                    "builtin",
                    "SEQUENCE OF"
            ),
            18,
            /* SizeConstraint */
            new SizeConstraint(
                    new ValueRangeConstraint(
                            new AbstractBounds(
                                    new INTEGER(1),
                                    null,
                                    0
                            )
                    )
            ),
            /* Bounds */
            new Bounds(
                    new Long(1),
                    null
            ),
            /* TypeInfoRef */
            new TypeInfoRef(
                    new QName(
                            "com.telrenex.asn1comp.pkixcmp",
                            "PKIStatusInfo"
                    )
            )
    );


    /**
     * Nested <code>SEQUENCE OF</code> class type.
     */
    public static class Status extends SequenceOf
    {
        /**
         * Zero-argument constructor.
         */
        public Status()
        {
        }


        /**
         * Constructor that takes an array of PKIStatusInfo elements.
         *
         * @param   elements    array of PKIStatusInfo elements.
         */
        public Status(
                PKIStatusInfo [ ] elements
        )
        {
            // status is mandatory and its descriptor requires at least one PKIStatusInfo, so every
            // RevRepContent must carry at least one entry.
            super(
                    elements
            );
        }


        /**
         * Get the indexed Status value.
         *
         * @param   index   the zero-origin index into the array.
         *
         * @return  The indexed ASN.1 data element.
         */
        public synchronized
        PKIStatusInfo get(
                int index
        )
        {
            return (PKIStatusInfo)super.getElement(index);
        }


        /**
         * Set the value of the indexed Status.
         *
         * @param   value   new value for the indexed Status.
         * @param   index   the zero-origin index into the array.
         *
         * @see #add(PKIStatusInfo)
         */
        public synchronized void set(
                PKIStatusInfo value,
                int index
        )
        {
            super.setElement(value, index);
        }


        /**
         * Append a new Status to the end of the array.
         *
         * @param   value   new value to be appended to the array.
         *
         * @see #set(PKIStatusInfo, int)
         */
        public synchronized void add(
                PKIStatusInfo value
        )
        {
            super.addElement(value);
        }


        /**
         * Insert a new Status into the array at the requested location.
         *
         * @param   value   new value to be inserted into the array.
         * @param   index   zero-based insertion point into the array.
         */
        public synchronized void insert(
                PKIStatusInfo value,
                int index
        )
        {
            super.insertElement(value, index);
        }


        /**
         * Remove a Status from the array.
         *
         * @param   value   value to be removed from the array.
         */
        public synchronized void remove(
                PKIStatusInfo value
        )
        {
            super.removeElement(value);
        }


        /**
         * Create an instance of the complement type to this container.
         *
         * @return  complement component instance.
         */
        public AbstractData createInstance()
        {
            // Must return PKIStatusInfo, the element type named in the descriptor; the cast in get
            // relies on it.
            return new PKIStatusInfo();
        }


        /**
        * Simple accessor to return target type descriptor.
        *
        * @return  class descriptor for the Status sequence
        */
        public TypeInfo getTypeInfo()
        {
            // c_typeinfo2 has only the 0x10 tag, unlike the other two lists. status is the
            // untagged first field, matched by the parent's opening decoder row.
            return c_typeinfo2;
        }


        /**
        * Class descriptor for the Status sequence
        *
        * @return  class descriptor for the Status sequence
        */
        public static TypeInfo getStaticTypeInfo()
        {
            return c_typeinfo2;
        }
    }  /* Status */
}
