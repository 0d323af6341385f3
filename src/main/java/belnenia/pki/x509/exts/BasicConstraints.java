/*
 * Represents the BasicConstraints extension as a CA flag plus a path length limit, where -1 stands
 * for absent. init reads whichever BOOLEAN and INTEGER components appear. toASN1 writes only
 * non-default values, so a non-CA certificate with no limit encodes as an empty SEQUENCE.
 */
package belnenia.pki.x509.exts;

import java.math.BigInteger;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Type;
import belnenia.pki.asn1.BOOLEAN;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.x509.X509BasicExtension;
import belnenia.pki.x509.X509ExtensionException;

public class BasicConstraints extends X509BasicExtension
{
    public static final ObjectID oid =
        new ObjectID("2.5.29.19", "BasicConstraints");

    private boolean ca;
    /**
     * Path length constraint; -1 means no constraint and is the default.
     */
    private int plc;

    public BasicConstraints()
    {
        ca = false;
        plc = -1;
    }

    public BasicConstraints(boolean caFlag, int pathlen)
    {
        this();
        ca = caFlag;
        plc = pathlen;
    }

    public BasicConstraints(boolean caFlag)
    {
        this();
        ca = caFlag;
    }

    public ObjectID getOID()
    {
        return oid;
    }

    public void init(ASN1 asn1)
    throws X509ExtensionException
    {
        try
        {
            ASN1 i;

            for(int cx = 0; cx < asn1.countComponents(); cx++)
            {
                i = asn1.getComponentAt(cx);

                // Components are matched by type, not position, so a later component of the same
                // type overwrites an earlier one. An INTEGER beyond int range is cut to its low 32
                // bits by intValue.
                if(i.instanceOf(ASN1Type.Boolean))
                    ca = ((Boolean)i.getValue()).booleanValue();
                else if(i.instanceOf(ASN1Type.Integer))
                    plc = ((BigInteger)i.getValue()).intValue();
            }
        }
        catch(ASN1Exception ae)
        {
            throw new X509ExtensionException(ae.toString());
        }
    }

    public ASN1 toASN1()
    {
        SEQUENCE bc = new SEQUENCE();

        // The BOOLEAN is written only when true, since FALSE is the default.
        if(ca)
            bc.addComponent(new BOOLEAN(ca));
        // Any value other than -1 is written.
        if(plc != -1)
            bc.addComponent(new INTEGER(plc));

        return bc;
    }

    public void setPLC(int pathlen)
    {
        plc = pathlen;
    }


    public void setCaFlag(boolean caFlag)
    {
        ca = caFlag;
    }


    public int getPLC()
    {
        return plc;
    }


    public boolean getCaFlag()
    {
        return ca;
    }

    public int hashCode()
    {
        return oid.hashCode();
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append((ca ? "인증기관 인증서" : "일반 인증서")).append("\n");
        // Only non-negative lengths are shown; the newline is removed so the length joins the
        // first line. With ca true and plc 0, the text is the CA wording, a slash, the length
        // label and 0.
        if(plc >= 0)
        {
            sb.setLength(sb.length()-1);
            sb.append(" / 인증경로 길이: ");
            sb.append(new Integer(plc).toString() + "\n");
        }

        // Drops the trailing newline that both branches leave.
        sb.setLength(sb.length()-1);

        return sb.toString();
    }

}
