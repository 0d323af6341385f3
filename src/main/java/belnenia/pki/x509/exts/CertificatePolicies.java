/*
 * Carries the CertificatePolicies extension as an array of policy entries. The array is decoded
 * from, and encoded to, a SEQUENCE with one PolicyInfo per element in array order.
 */
package belnenia.pki.x509.exts;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.PolicyInfo;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.x509.X509BasicExtension;
import belnenia.pki.x509.X509ExtensionException;

public class CertificatePolicies extends X509BasicExtension 
{
    public static final ObjectID oid =
        new ObjectID("2.5.29.32", "CertificatePolicies");

    /**
     * Stored by reference from the constructor or setter and null until set; toASN1 and toString
     * need it set.
     */
    private PolicyInfo pis[];

    public CertificatePolicies()
    {

    }

    public CertificatePolicies(PolicyInfo[] policies)
    {
        this.pis = policies;
    }

    public ObjectID getOID()
    {
        return oid;
    }

    public void init(ASN1 asn)
    throws X509ExtensionException
    {
        try
        {
            // Replaces any earlier array with one sized to the component count.
            pis = new PolicyInfo[asn.countComponents()];
            for(int i = 0; i < asn.countComponents(); i++)
            {
                pis[i] = new PolicyInfo(asn.getComponentAt(i));
            }
        }
        catch(ASN1Exception e)
        {
            throw new X509ExtensionException(e.getMessage());
        }
    }

    public ASN1 toASN1()
    {
        SEQUENCE cps = new SEQUENCE();
        for(int i = 0; i < pis.length; i++)
            cps.addComponent(pis[i].toASN1());
        
        return cps;
    }

    public void setPolicyInfo(PolicyInfo[] policies)
    {
        pis = policies;
    }

    public PolicyInfo[] getPolicyInfo()
    {
        return pis;
    }

    public int hashCode()
    {
        return oid.hashCode();
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        // One indexed line per policy; the final newline is dropped, so an empty array gives an
        // empty string.
        for(int i =0; i < pis.length; i++)
        {
            sb.append("인증서 정책[" + i + "]: " + pis[i] + "\n");
        }

        if(sb.length() > 0)
            sb.setLength(sb.length()-1);

        return sb.toString();
    }
}
