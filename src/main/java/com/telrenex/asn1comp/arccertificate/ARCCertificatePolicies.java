/*
 * Wraps a list of PolicyInformation entries encoded as an ASN.1 SEQUENCE OF, with typed methods
 * that delegate to the inherited element operations and a static ContainerInfo describing the
 * element type and size limit. createInstance supplies a new empty PolicyInformation whenever the
 * inherited code asks for an element.
 */
package com.telrenex.asn1comp.arccertificate;

import com.telrenex.asn1comp.pkix1implicit88.PolicyInformation;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

/**
 * <B>Definition of SequenceOf: <PRE>
  ARCCertificatePolicies ::= SEQUENCE_OF PolicyInformation
</PRE></B>
 * <B>Original ASN.1 Source Text: <DL><DT></DT>
<DD>
        ARCCertificatePolicies ::= SEQUENCE OF PolicyInformation
        
</DD>
</DL></B>
  */
public class ARCCertificatePolicies
    extends SequenceOf
{

    public ARCCertificatePolicies()
    {
    }

    public ARCCertificatePolicies(PolicyInformation[] p_Data)
    {
        super(p_Data);
    }


    /**
     * Each typed method is synchronized on this instance and only passes its argument to, or casts
     * the result of, the matching inherited element method.
     */
    public synchronized void add(PolicyInformation p_value)
    {
        super.addElement(p_value);
    }

    public synchronized void set(PolicyInformation p_value, int p_index)
    {
        super.setElement(p_value, p_index);
    }

    /**
     * The cast to PolicyInformation relies on every stored element being of that type, which holds
     * for elements added through the constructor and the typed add, set and insert.
     */
    public synchronized PolicyInformation get(int p_index)
    {
        return (PolicyInformation)super.getElement(p_index);
    }

    public synchronized void insert(PolicyInformation p_value, int p_index)
    {
        super.insertElement(p_value, p_index);
    }

    public synchronized void remove(PolicyInformation p_value)
    {
        super.removeElement(p_value);
    }

    @Override
    public AbstractData createInstance()
    {
        return new PolicyInformation();
    }


    /**
     * Tag 16 is the universal SEQUENCE tag; the size constraint and Bounds give a lower bound of 1
     * and a null upper bound, so the definition expects at least one policy entry.
     */
    private static final ContainerInfo c_typeinfo = 
    new ContainerInfo(
        new Tags(new short[]{16}, new XTags(0, null, "ARCCertificatePolicies", null)), 
    new QName("com.telrenex.asn1comp.arccertificate", "ARCCertificatePolicies"), 
    new QName("ARCCertificate", "ARCCertificatePolicies"), 18, 
    new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))), new Bounds(new Long(1L), null), 
    new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "PolicyInformation")));

    @Override
    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo ()
    {
        return c_typeinfo;
    }

}
