/*
 * Models the AuthorityKeyIdentifier extension with three optional parts: key identifier, issuer
 * names and issuer serial number, each null when absent. init maps context tags [0], [1] and [2]
 * onto these fields. toASN1 writes back only the non-null parts, always in tag order.
 */
package belnenia.pki.x509.exts;

import java.math.BigInteger;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ConSpec;
import belnenia.pki.asn1.GeneralNames;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.util.JetsUtil;
import belnenia.pki.x509.X509BasicExtension;
import belnenia.pki.x509.X509ExtensionException;

public class AuthorityKeyID extends X509BasicExtension
{
    public static final ObjectID oid =
        new ObjectID("2.5.29.35", "AuthorityKeyID");

    private GeneralNames aci;
    private byte[] ki;
    /**
     * Issuer serial number; null means the part is absent.
     */
    private BigInteger acs;

    public ObjectID getOID()
    {
        return oid;
    }

    /**
     * Fields are not cleared first, so a part missing from the input keeps any value set earlier.
     */
    public void init(ASN1 asn1)
    throws X509ExtensionException
    {
        try
        {
            for(int i = 0; i < asn1.countComponents(); i++)
            {
                // Each element is taken to be context-tagged; any other element type makes this
                // cast fail.
                ConSpec con = (ConSpec)asn1.getComponentAt(i);

                switch(con.getAsn1Type().getTagNumber())
                {
                    case 0:
                        ki = (byte[])con.getValue();
                        break;
                    case 1:
                        ASN1 seq = (ASN1)con.getValue();
                        aci = new GeneralNames(seq);
                        break;
                    case 2:
                        byte[] serial;
                        // Implicit tagging leaves raw content bytes, which are read as an unsigned
                        // magnitude: bytes 00 FF give 255. Explicit tagging wraps a full INTEGER,
                        // whose value is taken as is.
                        if(con.hasImplicit())
                        {
                            serial = (byte[])con.getValue();
                            acs = new BigInteger(1, serial);
                        }
                        else
                        {
                            ASN1 serialNumber = (ASN1)con.getValue();
                            acs = (BigInteger)serialNumber.getValue();
                        }
                        break;
                    // Elements with any other tag number are ignored.
                    default:
                }
            }
        }
        catch(ASN1Exception ae)
        {
            throw new X509ExtensionException(ae.getMessage());
        }
    }

    public ASN1 toASN1()
    {
        SEQUENCE akeyid = new SEQUENCE();

        if(ki != null)
        {
            ASN1 keySpec = new OctetString(ki);
            akeyid.addComponent(new ConSpec(0, keySpec, true));
        }
        if(aci != null)
        {
            akeyid.addComponent(new ConSpec(1, aci.toASN1(), true));
        }
        if(acs != null)
        {
            // toByteArray gives minimal two's-complement bytes, so 255 becomes 00 FF, which the
            // implicit branch of init reads back as 255.
            ASN1 serialSpec =
                new OctetString(acs.toByteArray());
            akeyid.addComponent(new ConSpec(2, serialSpec, true));
        }

        return akeyid;
    }

    public void setKeyID(byte[] id)
    {
        ki = id;
    }

    public void setIssuer(GeneralNames issuer)
    {
        aci = issuer;
    }


    public void setSerialNumber(BigInteger serialNumber)
    {
        acs = serialNumber;
    }


    public byte[] getKeyID()
    {
        return ki;
    }

    public GeneralNames getIssuer()
    {
        return aci;
    }

    public BigInteger getSerialNumber()
    {
        return acs;
    }

    public int hashCode()
    {
        return oid.hashCode();
    }



    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        // Each part that is present adds one line; the serial number is shown in hexadecimal, so
        // 255 appears as ff.
        if(ki != null)
            sb.append("발급자 키 식별자: " + JetsUtil.toString(ki) + "\n");

        if(aci != null)
            sb.append("인증서 발급자: " + aci + "\n");

        if(acs != null)
            sb.append("발급자 인증서 일련번호: " + acs.toString(16) + "\n"); 

        // Removes the last newline; with no part set the result is an empty string.
        if(sb.length() > 0)
            sb.setLength(sb.length()-1);

        return sb.toString();
    }
}
