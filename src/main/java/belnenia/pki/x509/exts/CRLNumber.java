/*
 * Wraps the CRLNumber extension value, a single INTEGER held as a BigInteger that defaults to
 * zero.
 */
package belnenia.pki.x509.exts;

import java.math.BigInteger;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.x509.X509BasicExtension;

public class CRLNumber extends X509BasicExtension
{
    public static final ObjectID oid =
        new ObjectID("2.5.29.20", "CRLNumber");

    private BigInteger cn;

    public CRLNumber() 
    {
        cn = BigInteger.valueOf(0);
    }

    public CRLNumber(BigInteger crlNumber)
    {
        this();
        this.cn = crlNumber;
    }
    public ObjectID getOID()
    {
        return oid;
    }

    /**
     * Expects an INTEGER whose value is a BigInteger; any other value type fails the cast.
     */
    public void init(ASN1 crlNumber)
    {
        cn = (BigInteger)crlNumber.getValue();
    }

    public ASN1 toASN1()
    {
        return(new INTEGER(cn));
    }

    public BigInteger getCRLNumber()
    {
        return cn;
    }

    public void setCRLNumber(BigInteger crlNumber)
    {
        cn = crlNumber;
    }

    public int hashCode()
    {
        return oid.hashCode();
    }

    /**
     * Printed in hexadecimal with a 0x prefix, so 255 prints as 0xff.
     */
    public String toString()
    {
        return "0x" + cn.toString(16);
    }


}
