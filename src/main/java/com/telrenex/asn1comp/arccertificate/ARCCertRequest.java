/*
 * Holds the seven components of an ARC certificate request in a fixed-slot array and describes
 * them to the ASN.1 runtime through a static SequenceInfo. Slot indexes 0 to 6 are shared by the
 * typed getters and setters, initComponents, createInstance and the field entries in c_typeinfo,
 * so those four places must stay in step when a field is added or moved. When the version slot is
 * not present, its getter falls back to version__default. Only version and extentions have
 * presence checks and delete methods, and isPDU marks the type as a top-level message.
 */
package com.telrenex.asn1comp.arccertificate;

import com.telrenex.asn1comp.pkix1explicit88.Extensions;
import com.telrenex.asn1comp.pkix1implicit88.GeneralNames;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.asn1.HugeInteger;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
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
 * <B>Definition of Sequence: <PRE>
  ARCCertRequest ::= SEQUENCE
  {
    version ARCVersion DEFAULT v1
    requester GeneralNames
    requestTime GeneralizedTime
    policy ARCCertificatePolicies
    target Target
    nonce HugeInteger
    extentions [0] Extensions OPTIONAL
  }
</PRE></B>
 * <B>Original ASN.1 Source Text: <DL><DT></DT>
<DD>
        ARCCertRequest ::= SEQUENCE {
        version                ARCVersion -- v1 -- DEFAULT v1,
        requester              GeneralNames,
        requestTime        GeneralizedTime,
        policy                    ARCCertificatePolicies,
        target                 Target,
        nonce                  HugeInteger,
        extentions                [0] Extensions OPTIONAL -- optional
        }
</DD>
</DL></B>
  */
public class ARCCertRequest
    extends Sequence
{

    /**
     * Allocates the seven slots but fills none of them; the plain getters return null for any slot
     * a setter or initComponents has not filled.
     */
    public ARCCertRequest()
    {
        mComponents = new AbstractData[7];
    }

    /**
     * Fills every slot through the setters, including version and extentions, so whatever is
     * passed for those two, null included, is stored as given.
     */
    public ARCCertRequest(ARCVersion p_version,
        com.telrenex.asn1comp.pkix1implicit88.GeneralNames p_requester,
        GeneralizedTime p_requestTime,
        ARCCertificatePolicies p_policy,
        Target p_target, HugeInteger p_nonce,
        com.telrenex.asn1comp.pkix1explicit88.Extensions p_extentions)
    {
        mComponents = new AbstractData[7];
        setVersion(p_version);
        setRequester(p_requester);
        setRequestTime(p_requestTime);
        setPolicy(p_policy);
        setTarget(p_target);
        setNonce(p_nonce);
        setExtentions(p_extentions);
    }

    /**
     * Sets only the five required components; slots 0 and 6 keep the null the array was created
     * with.
     */
    public ARCCertRequest(com.telrenex.asn1comp.pkix1implicit88.GeneralNames p_requester,
        GeneralizedTime p_requestTime,
        ARCCertificatePolicies p_policy,
        Target p_target, HugeInteger p_nonce)
    {
        mComponents = new AbstractData[7];
        setRequester(p_requester);
        setRequestTime(p_requestTime);
        setPolicy(p_policy);
        setTarget(p_target);
        setNonce(p_nonce);
    }

    /**
     * Replaces every slot with a new, empty instance of its field type, in the same index order as
     * createInstance and c_typeinfo; any values set earlier are discarded.
     */
    @Override
    public void initComponents()
    {
        mComponents[0] = new ARCVersion();
        mComponents[1] = new com.telrenex.asn1comp.pkix1implicit88.GeneralNames();
        mComponents[2] = new GeneralizedTime();
        mComponents[3] = new ARCCertificatePolicies();
        mComponents[4] = new Target();
        mComponents[5] = new HugeInteger();
        mComponents[6] = new com.telrenex.asn1comp.pkix1explicit88.Extensions();
    }

    /**
     * Builds an empty component for a field index, 0 for version through 6 for extentions, in slot
     * order; any index outside 0 to 6 throws InternalError instead of returning null.
     */
    @Override
    public AbstractData createInstance(int p_typeIndex) 
    {
        AbstractData result = null;
        switch (p_typeIndex)
        {
            case 0:
                result = new ARCVersion();
                break;
            case 1:
                result = new com.telrenex.asn1comp.pkix1implicit88.GeneralNames();
                break;
            case 2:
                result = new GeneralizedTime();
                break;
            case 3:
                result = new ARCCertificatePolicies();
                break;
            case 4:
                result = new Target();
                break;
            case 5:
                result = new HugeInteger();
                break;
            case 6:
                result = new com.telrenex.asn1comp.pkix1explicit88.Extensions();
                break;
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
       return result;
    }

    /**
     * Shared default with value 1, the same number as ARCVersion.v1; getVersion and the version
     * entry in c_typeinfo both refer to it.
     */
    public static final ARCVersion version__default = 
        new ARCVersion(1);

    /**
     * Returns the stored version when the slot is present; otherwise it returns clone() of
     * version__default, so the caller is not handed the static field itself.
     */
    public ARCVersion getVersion()
    {
        if (hasVersion ())
        return (ARCVersion)mComponents[0];
        else return (ARCVersion)version__default.clone();
    }

    public void setVersion(ARCVersion p_version)
    {
        mComponents[0] = p_version;
    }

    /**
     * Stores the static version__default object itself, not a copy, so the stored component is
     * shared with c_typeinfo and with every other request set to default; it must not be changed
     * in place.
     */
    public void setVersionToDefault()
    {
        setVersion(ARCCertRequest.version__default);
    }

    /**
     * Always true, because the version field has a default value.
     */
    public boolean hasDefaultVersion () 
    {
        return true;
    }

    public boolean hasVersion ()
    {
        return componentIsPresent (0);
    }

    /**
     * After this, getVersion falls back to a copy of the default.
     */
    public void deleteVersion ()
    {
        setComponentAbsent (0);
    }

    public com.telrenex.asn1comp.pkix1implicit88.GeneralNames getRequester()
    {
        return (com.telrenex.asn1comp.pkix1implicit88.GeneralNames)mComponents[1];
    }

    public void setRequester(com.telrenex.asn1comp.pkix1implicit88.GeneralNames p_requester)
    {
        mComponents[1] = p_requester;
    }


    public GeneralizedTime getRequestTime()
    {
        return (GeneralizedTime)mComponents[2];
    }

    public void setRequestTime(GeneralizedTime p_requestTime)
    {
        mComponents[2] = p_requestTime;
    }


    public ARCCertificatePolicies getPolicy()
    {
        return (ARCCertificatePolicies)mComponents[3];
    }

    public void setPolicy(ARCCertificatePolicies p_policy)
    {
        mComponents[3] = p_policy;
    }


    public Target getTarget()
    {
        return (Target)mComponents[4];
    }

    public void setTarget(Target p_target)
    {
        mComponents[4] = p_target;
    }


    public HugeInteger getNonce()
    {
        return (HugeInteger)mComponents[5];
    }

    public void setNonce(HugeInteger p_nonce)
    {
        mComponents[5] = p_nonce;
    }


    public com.telrenex.asn1comp.pkix1explicit88.Extensions getExtentions()
    {
        return (com.telrenex.asn1comp.pkix1explicit88.Extensions)mComponents[6];
    }

    public void setExtentions(com.telrenex.asn1comp.pkix1explicit88.Extensions p_extentions)
    {
        mComponents[6] = p_extentions;
    }

    public boolean hasExtentions ()
    {
        return componentIsPresent (6);
    }

    public void deleteExtentions ()
    {
        setComponentAbsent (6);
    }


    /**
     * Metadata the runtime uses for this type: outer tag 16 is the universal SEQUENCE tag, and
     * each field entry gives a component's type, name and slot index. The fourth field argument is
     * 3 for version and extentions, the fields marked DEFAULT or OPTIONAL, and 2 for the rest. The
     * decoders, one per slot, map an incoming tag to a field index: at slot 0, tag 2 (INTEGER)
     * selects version and tag 16 selects requester, so a request without version is read from
     * requester onward; slot 2 expects tag 24, GeneralizedTime.
     */
    private static final SequenceInfo c_typeinfo =
        new SequenceInfo(
            new Tags(new short[]{16}, new XTags(0, null, "ARCCertRequest", null)), 
    new QName("com.telrenex.asn1comp.arccertificate", "ARCCertRequest"), new QName("ARCCertificate", "ARCCertRequest"), 18, null, 
    new Fields(new SequenceFieldInfo[]{
    new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.arccertificate", "ARCVersion")), "version", 0, 3, version__default), 
    new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralNames")), "requester", 1, 2, null), 
    new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "GeneralizedTime")), "requestTime", 2, 2, null), 
    new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.arccertificate", "ARCCertificatePolicies")), "policy", 3, 2, null), 
    new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.arccertificate", "Target")), "target", 4, 2, null), 
    new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "HugeInteger")), "nonce", 5, 2, null), 
    new SequenceFieldInfo(new TypeInfoRef(new ContainerInfo(new Tags(new short[]{(short) -32768, 16}, new XTags(0, null, "Extensions", null)), new QName("com.telrenex.asn1comp.pkix1explicit88", "Extensions"), new QName("PKIX1Explicit88", "Extensions"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))), new Bounds(new Long(1L), null), new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "Extension")))), "extentions", 6, 3, null)}), 0, new TagDecoders(new TagDecoder[]{
    new TagDecoder(new TagDecoderElement[]{
        new TagDecoderElement((short) 2, 0), 
        new TagDecoderElement((short) 16, 1)
    }), new TagDecoder(new TagDecoderElement[]{
        new TagDecoderElement((short) 16, 1)
    }), new TagDecoder(new TagDecoderElement[]{
        new TagDecoderElement((short) 24, 2)
    }), new TagDecoder(new TagDecoderElement[]{
        new TagDecoderElement((short) 16, 3)
    }), new TagDecoder(new TagDecoderElement[]{
        new TagDecoderElement((short) -32768, 4), 
        new TagDecoderElement((short) 16, 4)
    }), new TagDecoder(new TagDecoderElement[]{
        new TagDecoderElement((short) 2, 5)
    }), new TagDecoder(new TagDecoderElement[]{
        new TagDecoderElement((short) -32768, 6)
    })}), 0, null, null);

    @Override
    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Returns the same c_typeinfo object as the instance method getTypeInfo.
     */
    public static TypeInfo getStaticTypeInfo ()
    {
        return c_typeinfo;
    }


    /**
     * True, so this type can be encoded and decoded as a top-level protocol data unit.
     */
    @Override
    public boolean isPDU()
    {
        return true;
    }

}
