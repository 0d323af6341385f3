/*
 * Builds and fills an encrypted VID structure held in the inherited asn1_data field. The
 * constructor creates it with SHA-256 as the VID hash algorithm and RSA encryption as the
 * encryption algorithm. The setters then overwrite single fields, while set can replace the whole
 * structure by decoding one found in certificate request registration info. The setCertID
 * overloads turn the issuer and serial number from the belnenia types into the generated ASN.1
 * classes. Every setter casts asn1_data to EncryptedVID, so it must hold one when they run.
 */
package belnenia.pkix.kisa;

import com.telrenex.asn1comp.Asn1comp;
import com.telrenex.asn1comp.cms.IssuerAndSerialNumber;
import com.telrenex.asn1comp.idnumber88.EncryptedVID;
import com.telrenex.asn1comp.idnumber88.IDNumber88;
import com.telrenex.asn1comp.idnumber88.VIDEncryptionAlgorithm;
import com.telrenex.asn1comp.idnumber88.VIDHashAlgorithm;
import com.telrenex.asn1comp.pkcs_1.PKCS_1;
import com.telrenex.asn1comp.pkix1explicit88.AttributeTypeAndValue;
import com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber;
import com.telrenex.asn1comp.pkixcrmf_2005.CertReqMsg;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.OpenType;
import com.obvivia.metadata.MetadataException;

import java.io.ByteArrayInputStream;

import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.Name;
import belnenia.pki.pkix.X509Certificate;
import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;

public class KISAEncryptedVID extends ASNMessageRoot {
    //암호화VID 구조
    public KISAEncryptedVID() {
        // The type name passed to the parent names the ASN.1 class this root wraps. asn1_data is
        // then created here and given defaults that setVidHashAlg and setVidEncAlg can replace.
        super("com.telrenex.asn1comp.idnumber88.EncryptedVID");
        asn1_data=new EncryptedVID();
        EncryptedVID newObj=(EncryptedVID)asn1_data;
        VIDHashAlgorithm hashAlgor=new VIDHashAlgorithm(PKCS_1.id_sha256);
        newObj.setVidHashAlg(hashAlgor);
        VIDEncryptionAlgorithm encAlg=
            new VIDEncryptionAlgorithm(PKCS_1.rsaEncryption);
        newObj.setVidEncAlg(encAlg);
    }

    public String toString() {
        return asn1_data!=null ? ((EncryptedVID)asn1_data).toString():"";
    }

    /**
     * The issuer DN is DER-encoded and decoded again to convert it between the two ASN.1 type
     * sets. That name and the serial number form certID.
     */
    public void setCertID(X509Certificate cert)
        throws DecodeFailedException,DecodeNotSupportedException {
        // The cast requires the certificate's issuer DN to be a belnenia Name, whose getEncoded
        // output supplies the DER bytes for the decode below.
        Name name=(Name)cert.getIssuerDN();
        ByteArrayInputStream bais=new ByteArrayInputStream(name.getEncoded());
        com.telrenex.asn1comp.pkix1explicit88.Name nm=
            (com.telrenex.asn1comp.pkix1explicit88.Name)
            Asn1comp.getDERCoder().decode(bais,
                new com.telrenex.asn1comp.pkix1explicit88.Name());
        IssuerAndSerialNumber isn=new IssuerAndSerialNumber();
        isn.setIssuer(nm);
        isn.setSerialNumber(new CertificateSerialNumber(cert.getSerialNumber()));
        ((EncryptedVID)asn1_data).setCertID(isn);
    }

    public void setCertID(belnenia.pki.pkcs.IssuerAndSerialNumber isn)
        throws ASN1Exception,DecodeFailedException,
        DecodeNotSupportedException {
        // ASN1Util converts the belnenia IssuerAndSerialNumber to the OSS type.
        IssuerAndSerialNumber oss_isn=ASN1Util.toOssIssuerAndSerialNumber(isn);
        ((EncryptedVID)asn1_data).setCertID(oss_isn);
    }

    public void set(final AbstractData holder)
        throws MetadataException,DecodeFailedException,DecodeNotSupportedException {
        // Only a holder whose ASN.1 type is SEQUENCE OF is read, and it must then be the
        // registration info of a certificate request message; any other holder leaves asn1_data
        // unchanged.
        if("SEQUENCE OF".equals(holder.getTypeInfo().getASN1TypeName())){
            CertReqMsg.RegInfo myRegInfo=(CertReqMsg.RegInfo)holder;
            for (int iNum = 0; iNum < myRegInfo.getSize (); iNum++) {
                AttributeTypeAndValue oAttrVal = myRegInfo.get (iNum);
                // Each attribute type is printed to standard output as it is scanned.
                System.out.println ("ID=" + oAttrVal.getType());
                if (IDNumber88.id_EncryptedVID.equals(oAttrVal.getType())){ //for VID
                    OpenType enVid=oAttrVal.getValue();
                    ByteArrayInputStream bais=
                        new ByteArrayInputStream(enVid.getEncodedValue());
                    // The decoded structure replaces asn1_data, discarding the constructor's
                    // defaults and any earlier setter values; if several attributes match, the
                    // last one wins.
                    asn1_data=coder.decode(bais,new EncryptedVID());
                }
            }
        }
    }

    public void setVersion(int version) {
        ((EncryptedVID)asn1_data).setVersion(version);
    }

    public void setVidHashAlg(ObjectIdentifier vidHashAlg) {
        VIDHashAlgorithm vidHa=new VIDHashAlgorithm(vidHashAlg);
        ((EncryptedVID)asn1_data).setVidHashAlg(vidHa);
    }

    public void setVidEncAlg(ObjectIdentifier vidEncAlg) {
        VIDEncryptionAlgorithm vidEa=new VIDEncryptionAlgorithm(vidEncAlg);
        ((EncryptedVID)asn1_data).setVidEncAlg(vidEa);
    }

    public void setEncryptedVID(byte[] encryptedVID) {
        OctetString encVid=new OctetString(encryptedVID);
        ((EncryptedVID)asn1_data).setEncryptedVID(encVid);
    }
}
