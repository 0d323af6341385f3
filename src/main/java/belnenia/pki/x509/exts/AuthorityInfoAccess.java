/*
 * Carries the AuthorityInfoAccess certificate extension as an array of access descriptions. The
 * array is parsed from, or written to, a SEQUENCE with one element per description in array order.
 * The two extra ObjectID constants name the CA-issuers and OCSP access methods for callers that
 * build descriptions.
 */
package belnenia.pki.x509.exts;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.AccessDescription;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.x509.X509BasicExtension;
import belnenia.pki.x509.X509ExtensionException;

public class AuthorityInfoAccess extends X509BasicExtension
{
    public static final ObjectID oid =
        new ObjectID("1.3.6.1.5.5.7.1.1", "AuthorityInfoAccess");

    public static final ObjectID caIssuers =
        new ObjectID("1.3.6.1.5.5.7.48.2", "CA 발급자");
    public static final ObjectID ocsp =
        new ObjectID("1.3.6.1.5.5.7.48.1", "OCSP");

    /**
     * Held by reference and null until a constructor, setDescriptions or init sets it; toASN1 and
     * toString both need it set.
     */
    private AccessDescription ads[];

    public AuthorityInfoAccess()
    {

    }

    public AuthorityInfoAccess(AccessDescription[] descArray)
    {
        this.ads = descArray;
    }

    public void setDescriptions(AccessDescription[] descArray)
    {
        this.ads = descArray;
    }

    public AccessDescription[] getDescriptions()
    {
        return ads;
    }

    public ASN1 toASN1()
    throws X509ExtensionException
    {
        SEQUENCE extn = new SEQUENCE();

        for(int i = 0; i < ads.length; i++)
            extn.addComponent(ads[i].toASN1());

        return extn;
    }

    public void init(ASN1 asn1)
    throws X509ExtensionException
    {
        try
        {
            // Replaces any earlier array with one sized to the number of SEQUENCE components, each
            // parsed as an AccessDescription.
            ads = new AccessDescription[asn1.countComponents()];
            for(int i = 0; i < asn1.countComponents(); i++)
                ads[i] = new AccessDescription(asn1.getComponentAt(i));

        }
        catch(ASN1Exception ae)
        {
            throw new X509ExtensionException(ae.getMessage());
        }
    }

    /**
     * Based on the OID only, so every instance of this extension hashes alike.
     */
    public int hashCode()
    {
        return oid.hashCode();
    }

    public ObjectID getOID()
    {
        return oid;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < ads.length; i++)
            sb.append("접근정보["+ i + "]: " + ads[i] + "\n");

        // Drops the final newline; an empty array gives an empty string.
        if(sb.length() > 0)
            sb.setLength(sb.length()-1);

        return sb.toString();
    }
}
