/*
 * Models a publication request: a required action integer plus an optional, non-empty list of
 * SinglePubInfo entries, kept in a two-slot component array. The nested Action class supplies the
 * two named values and declares them consecutive from zero. The nested PubInfos class is a typed
 * list whose element factory produces SinglePubInfo. The outer class joins these by index, with
 * slot 0 holding an Action and slot 1 a PubInfos. Its typeInfo refers to both nested types by
 * qualified name, with a dollar sign between the outer and inner class names.
 */
package com.telrenex.asn1comp.pkixcrmf_2005;

/**
 * PKIPublicationInfo ::= SEQUENCE { action INTEGER {dontPublish(0), pleasePublish(1)}, pubInfos SEQUENCE SIZE (1..MAX) OF SinglePubInfo OPTIONAL } (RFC 4211).
 */
public class PKIPublicationInfo extends com.obvivia.asn1.Sequence
{
    /**
     * Fields are described by reference to the nested types' qualified names, so renaming either
     * nested class means updating these strings as well. The two tag tables map tag 2 to action
     * and tag 16 to pubInfos, the universal tags for INTEGER and SEQUENCE. The first table holds
     * no entry for pubInfos, because action is never skipped.
     */
    static final private com.obvivia.metadata.SequenceInfo typeInfo = new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{16},new com.obvivia.metadata.XTags(0,null,"PKIPublicationInfo",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005","PKIPublicationInfo"),new com.obvivia.metadata.QName("PKIXCRMF-2005","PKIPublicationInfo"),18,null,new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[]{new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005","PKIPublicationInfo$Action")),"action",0,2,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005","PKIPublicationInfo$PubInfos")),"pubInfos",1,3,null)}),0,new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[]{new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)2,0)}),new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)16,1)})}),0,null,null);

    public PKIPublicationInfo()
    {
        super();
        mComponents = new com.obvivia.asn1.AbstractData[2];
    }

    /**
     * Both values go through the setters as given; a null pubInfos leaves slot 1 null.
     */
    public PKIPublicationInfo(com.telrenex.asn1comp.pkixcrmf_2005.PKIPublicationInfo.Action action, com.telrenex.asn1comp.pkixcrmf_2005.PKIPublicationInfo.PubInfos pubInfos)
    {
        super();
        mComponents = new com.obvivia.asn1.AbstractData[2];
        setAction(action);
        setPubInfos(pubInfos);
    }

    /**
     * Leaves slot 1 null, for a request that carries no publication entries.
     */
    public PKIPublicationInfo(com.telrenex.asn1comp.pkixcrmf_2005.PKIPublicationInfo.Action action)
    {
        super();
        mComponents = new com.obvivia.asn1.AbstractData[2];
        setAction(action);
    }

    /**
     * Resets both slots to empty instances. The new PubInfos list has no elements, below the
     * minimum of one recorded in its metadata, so entries must be added before it describes a
     * value that meets that bound.
     */
    public void initComponents()
    {
        mComponents[0] = new com.telrenex.asn1comp.pkixcrmf_2005.PKIPublicationInfo.Action();
        mComponents[1] = new com.telrenex.asn1comp.pkixcrmf_2005.PKIPublicationInfo.PubInfos();
    }

    /**
     * Slot 0 gives an Action and slot 1 an empty PubInfos; any other index raises InternalError.
     */
    public com.obvivia.asn1.AbstractData createInstance(int componentIndex)
    {
        switch (componentIndex)
        {
            case 0:
                return new com.telrenex.asn1comp.pkixcrmf_2005.PKIPublicationInfo.Action();
            case 1:
                return new com.telrenex.asn1comp.pkixcrmf_2005.PKIPublicationInfo.PubInfos();
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    public com.telrenex.asn1comp.pkixcrmf_2005.PKIPublicationInfo.Action getAction()
    {
        return (com.telrenex.asn1comp.pkixcrmf_2005.PKIPublicationInfo.Action)mComponents[0];
    }

    public void setAction(com.telrenex.asn1comp.pkixcrmf_2005.PKIPublicationInfo.Action value)
    {
        mComponents[0] = value;
    }

    public com.telrenex.asn1comp.pkixcrmf_2005.PKIPublicationInfo.PubInfos getPubInfos()
    {
        return (com.telrenex.asn1comp.pkixcrmf_2005.PKIPublicationInfo.PubInfos)mComponents[1];
    }

    public void setPubInfos(com.telrenex.asn1comp.pkixcrmf_2005.PKIPublicationInfo.PubInfos value)
    {
        mComponents[1] = value;
    }

    /**
     * Only pubInfos has presence and delete methods, because action is required.
     */
    public boolean hasPubInfos()
    {
        return componentIsPresent(1);
    }

    public void deletePubInfos()
    {
        setComponentAbsent(1);
    }

    /** Returns type information for this instance. */
    public com.obvivia.metadata.TypeInfo getTypeInfo()
    {
        return typeInfo;
    }

    /** Returns static type information for this generated class. */
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
    {
        return typeInfo;
    }

    /**
     * action INTEGER { dontPublish(0), pleasePublish(1) }.
     */
    public static class Action extends com.obvivia.asn1.INTEGER
    {
        public Action()
        {
            super();
        }

        public Action(long value)
        {
            super(value);
        }

        /**
         * Returns the shared static array itself rather than a copy, so writing into it would
         * change the named numbers seen by every Action.
         */
        public com.obvivia.asn1.INTEGER[] getNamedNumbers()
        {
            return cNamedNumbers;
        }

        /**
         * Declares the named values an unbroken run. This holds because they are 0 and 1 and start
         * at the value getFirstNumber returns.
         */
        public boolean hasLinearNumbers()
        {
            return true;
        }

        public long getFirstNumber()
        {
            return 0L;
        }

        /**
         * Shared instances for the two named values, built through the long constructor.
         */
        public static final Action dontPublish = new Action(0);
        public static final Action pleasePublish = new Action(1);

        /**
         * Static fields initialise in source order, so this array must stay below the two
         * constants it lists; moved above them, it would capture nulls. Keep the entries in value
         * order, so that entry i has value getFirstNumber() + i; for example, pleasePublish sits
         * at index 1 = 0 + 1.
         */
        private static final Action[] cNamedNumbers = new Action[] { dontPublish, pleasePublish };

        /**
         * Lists the same names and values as the two constants, so both lists must change together
         * when a named value is added.
         */
        static final private com.obvivia.metadata.IntegerInfo typeInfo = new com.obvivia.metadata.IntegerInfo(new com.obvivia.metadata.Tags(new short[]{2},new com.obvivia.metadata.XTags(0,null,"INTEGER",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005","PKIPublicationInfo$Action"),new com.obvivia.metadata.QName("builtin","INTEGER"),18,null,null,new com.obvivia.metadata.MemberList(new com.obvivia.metadata.MemberListElement[]{new com.obvivia.metadata.MemberListElement("dontPublish",0L),new com.obvivia.metadata.MemberListElement("pleasePublish",1L)}));

        /** Returns type information for this instance. */
        public com.obvivia.metadata.TypeInfo getTypeInfo()
        {
            return typeInfo;
        }

        /** Returns static type information for this generated class. */
        public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
        {
            return typeInfo;
        }
    }

    /**
     * pubInfos SEQUENCE SIZE (1..MAX) OF SinglePubInfo.
     */
    public static class PubInfos extends com.obvivia.asn1.SequenceOf
    {
        /**
         * The size constraint and Bounds both record a minimum of one with no upper limit (null),
         * and the element type is named SinglePubInfo by qualified name.
         */
        static final private com.obvivia.metadata.ContainerInfo typeInfo = new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[]{16},new com.obvivia.metadata.XTags(0,null,"PubInfos",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005","PKIPublicationInfo$PubInfos"),new com.obvivia.metadata.QName("PKIXCRMF-2005","PubInfos"),18,new com.obvivia.metadata.SizeConstraint(new com.obvivia.metadata.ValueRangeConstraint(new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1),null,0))),new com.obvivia.metadata.Bounds(new Long(1),null),new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005","SinglePubInfo")));

        public PubInfos()
        {
            super();
        }

        /**
         * Passes the array straight to the base constructor.
         */
        public PubInfos(SinglePubInfo[] copyComponents)
        {
            super(copyComponents);
        }

        /**
         * The list methods are synchronized on this PubInfos instance, so single calls do not
         * interleave across threads. A series of calls, such as get followed by set, still needs
         * the caller to hold a lock around it.
         */
        public synchronized void add(SinglePubInfo obj)
        {
            super.addElement(obj);
        }

        public synchronized void set(SinglePubInfo obj, int index)
        {
            super.setElement(obj,index);
        }

        public synchronized SinglePubInfo get(int index)
        {
            // Casts the stored element, so an element that is not a SinglePubInfo raises
            // ClassCastException here.
            return (SinglePubInfo)super.getElement(index);
        }

        public synchronized void insert(SinglePubInfo obj, int index)
        {
            super.insertElement(obj,index);
        }

        public synchronized void remove(SinglePubInfo obj)
        {
            super.removeElement(obj);
        }

        /**
         * Element factory for the base list, always returning a new empty SinglePubInfo.
         */
        public com.obvivia.asn1.AbstractData createInstance()
        {
            return new SinglePubInfo();
        }

        /** Returns type information for this instance. */
        public com.obvivia.metadata.TypeInfo getTypeInfo()
        {
            return typeInfo;
        }

        /** Returns static type information for this generated class. */
        public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
        {
            return typeInfo;
        }
    }
}
