/*
 * Holds the CRLDistributionPoints extension as an ordered list of distribution points. The list is
 * filled by the constructors, addDistributionPoint or init, and toASN1 writes it as a SEQUENCE in
 * insertion order.
 */
package belnenia.pki.x509.exts;

import java.util.Enumeration;
import java.util.Vector;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.DistributionPoint;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.x509.X509BasicExtension;
import belnenia.pki.x509.X509ExtensionException;

public class CRLDistributionPoints extends X509BasicExtension
{
    public static final ObjectID oid =
        new ObjectID("2.5.29.31", "CRLDistributionPoints");

    /**
     * Both constructors set this, so the list methods need no null check.
     */
    private Vector cdp;

    public CRLDistributionPoints()
    {
        cdp = new Vector();
    }

    public CRLDistributionPoints(DistributionPoint dp)
    {
        cdp = new Vector();
        cdp.addElement(dp);
    }

    public ObjectID getOID()
    {
        return oid;
    }

    /**
     * Appends to the current list without clearing it, so points added earlier, including one
     * passed to the constructor, stay ahead of the decoded ones.
     */
    public void init(ASN1 asn1)
    throws X509ExtensionException
    {
        try
        {
            DistributionPoint dp;
            for(int i = 0; i < asn1.countComponents(); i++)
            {
                dp = new DistributionPoint(asn1.getComponentAt(i));
                cdp.addElement(dp);
            }
        }
        catch(ASN1Exception ae)
        {
            throw new X509ExtensionException(ae.getMessage());
        }
    }

    public ASN1 toASN1()
    throws X509ExtensionException
    {
        SEQUENCE crldps = new SEQUENCE();

        try
        {
            // An ASN1Exception from any single point aborts the whole encoding as
            // X509ExtensionException.
            for(int i = 0; i < cdp.size(); i++)
                crldps.addComponent(((DistributionPoint)cdp.elementAt(i)).
                                    toASN1());
        }
        catch(ASN1Exception ae)
        {
            throw new X509ExtensionException(ae.toString());
        }

        return crldps;
    }

    public void addDistributionPoint(DistributionPoint dp)
    {
        cdp.addElement(dp);
    }

    public void removeAllDistributionPoints()
    {
        cdp.removeAllElements();
    }

    /**
     * The enumeration reads the live Vector rather than a copy.
     */
    public Enumeration getDistributionPoints()
    {
        return cdp.elements();
    }

    public int hashCode()
    {
        return oid.hashCode();
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < cdp.size(); i++)
            sb.append(cdp.elementAt(i).toString() + "\n");

        // Strips the final newline; an empty list yields an empty string.
        if(sb.length() > 0)
            sb.setLength(sb.length()-1);

        return sb.toString();
    }
}
