/*
 * Holds a signed list of client HSM signature tokens together with the signature algorithm, the
 * signer's issuer name and serial number, and the signature bytes. Setters fill these fields and
 * getters read them back through wrapper types. verify() finds the signer certificate through JeTS
 * by issuer name, checks that its serial number matches, and then hands the certificate to
 * verify(byte[]). That method re-encodes the token list as the signed data and checks the stored
 * signature against it with a JeTS Signature engine, and it reports every failure as
 * SignatureValueException.
 */
package belnenia.pki.oss.clienthsmcert;

import com.telrenex.asn1comp.clienthsmcert.CHSMToBeSigned;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;
import com.obvivia.asn1.EncodeFailedException;
import com.obvivia.asn1.EncodeNotSupportedException;
import com.obvivia.asn1.OctetString;
import com.obvivia.util.ASN1ObjidFormat;

import java.io.IOException;
import java.io.InputStream;
import java.security.Signature;

import belnenia.crypto.provider.JeTS;
import belnenia.pki.asn1.Name;
import belnenia.pki.oss.clienthsmcert.exception.SignatureValueException;
import belnenia.pki.oss.pkix.AlgorithmIdentifier;
import belnenia.pki.pkix.X509Certificate;
import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;

public class SignatureTokenSigVal extends ASNMessageRoot {

    public SignatureTokenSigVal() {
        super("com.telrenex.asn1comp.clienthsmcert.SignatureTokenSigVal");
        asn1_data = new com.telrenex.asn1comp.clienthsmcert.SignatureTokenSigVal();
    }
    
    public SignatureTokenSigVal(byte[] data)
        throws DecodeFailedException, DecodeNotSupportedException, IOException {
        super("com.telrenex.asn1comp.clienthsmcert.SignatureTokenSigVal");
        asn1_data = ASN1Util.decode(
            com.telrenex.asn1comp.clienthsmcert.SignatureTokenSigVal.class.getName(),
            data);
    }

    public SignatureTokenSigVal(InputStream is)
        throws DecodeFailedException, DecodeNotSupportedException, IOException {
        super("com.telrenex.asn1comp.clienthsmcert.SignatureTokenSigVal");
        asn1_data = ASN1Util.decode(
            com.telrenex.asn1comp.clienthsmcert.SignatureTokenSigVal.class.getName(),
            is);
    }
    
    /**
     * The signed bytes are the encoding of the whole toBeSigned list, so they depend on every
     * token and on the tokens' order.
     */
    public byte[] getTBS() throws EncodeFailedException, EncodeNotSupportedException {
        return ASN1Util.encode(
            ((com.telrenex.asn1comp.clienthsmcert.SignatureTokenSigVal)asn1_data).getToBeSigned());  
    }

    private int getToBeSignedSize() {
        return ((com.telrenex.asn1comp.clienthsmcert.SignatureTokenSigVal)asn1_data)
            .getToBeSigned().getSize();
    }
    /**
     * Each element returned by get(i) is wrapped in a new SignatureToken in list order; an empty
     * list gives a zero-length array.
     */
    public SignatureToken[] getToBeSigned() {
        SignatureToken[] signatureToken =
            new SignatureToken[getToBeSignedSize()];
        
        for(int i = 0; i < signatureToken.length; i++) {
            signatureToken[i] = new 
                SignatureToken(((com.telrenex.asn1comp.clienthsmcert.SignatureTokenSigVal)asn1_data)
                    .getToBeSigned().get(i));
        }
        
        return signatureToken;
    }
    
    public AlgorithmIdentifier getSignatureAlgorithm() {
        return new AlgorithmIdentifier(
            ((com.telrenex.asn1comp.clienthsmcert.SignatureTokenSigVal)asn1_data)
                    .getSignatureAlgorithm());
                            
    }

    public SignerAndSerialNumber getSignerAndSerialNumber() {
        return new SignerAndSerialNumber(
            ((com.telrenex.asn1comp.clienthsmcert.SignatureTokenSigVal)asn1_data)
                    .getSignerAndSerialNumber());
                            
    }

    public byte[] getSignature() {
        return ((com.telrenex.asn1comp.clienthsmcert.SignatureTokenSigVal)asn1_data)
            .getSignature().byteArrayValue();
    }

    /**
     * A fresh list replaces any earlier one and keeps the tokens in array order. An empty array
     * gives an empty list, and a null array throws NullPointerException.
     */
    public void setToBeSigned(SignatureToken[] signatureTokens) {
        CHSMToBeSigned toBeSigned = new CHSMToBeSigned();
        for(int i = 0; i < signatureTokens.length; i++) {
            toBeSigned.add((com.telrenex.asn1comp.clienthsmcert.SignatureToken)
                signatureTokens[i].toAbstractData());
        }
        
        ((com.telrenex.asn1comp.clienthsmcert.SignatureTokenSigVal)asn1_data)
                    .setToBeSigned(toBeSigned);
    }

    public void setSignatureAlgorithm(AlgorithmIdentifier signatureAlgorithm) {
        ((com.telrenex.asn1comp.clienthsmcert.SignatureTokenSigVal)asn1_data)
                    .setSignatureAlgorithm(
                        (com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier)
                            signatureAlgorithm.toAbstractData());
    }
    
    public void setSignerAndSerialNumber(SignerAndSerialNumber signerAndSerialNumber) {
        ((com.telrenex.asn1comp.clienthsmcert.SignatureTokenSigVal)asn1_data)
                    .setSignerAndSerialNumber(
                        (com.telrenex.asn1comp.clienthsmcert.SignerAndSerialNumber)
                            signerAndSerialNumber.toAbstractData());
    }

    public void setSignature(byte[] signature) {
        ((com.telrenex.asn1comp.clienthsmcert.SignatureTokenSigVal)asn1_data)
                    .setSignature(new OctetString(signature));
    }
    
    /**
     * Finds the signer instead of taking a certificate: the issuer name is re-encoded and parsed
     * into belnenia.pki.asn1.Name, and its string form is the lookup key for JeTS.getCert.
     */
    public void verify() throws SignatureValueException {
        SignerAndSerialNumber signerAndSerialNumber = getSignerAndSerialNumber();
        
        Name issuerName;
        byte[] cert;
        // Any failure in encoding, parsing or lookup is wrapped together with its cause text.
        try {
            issuerName = new Name(signerAndSerialNumber.getIssuer().encode());
            cert = JeTS.getCert(issuerName.getName());
        } catch (Exception e) {
            throw new SignatureValueException(
                "SigantureValue의 서명자를 찾는 중 오류 발생!\n" + e.toString());
        } 
        
        X509Certificate x509cert = null;
        try {
            // Bytes that fail to parse as a certificate are reported as a name mismatch, without
            // the parse error.
            x509cert = new X509Certificate(cert);
        } catch (Exception e) {
            throw new SignatureValueException(
                "CaPubs에서 SigantureValue의 서명자를 찾을 수 없습니다(dn 불일치).\n" +
                "서명자 :" + issuerName.getName());
        }
        
        // A certificate found by name is accepted only if its serial number equals the one in the
        // token; for example, a stored serial 1001 against a certificate serial 1002 stops here.
        if(!x509cert.getSerialNumber().equals(signerAndSerialNumber.getSerialNumber())) {
            throw new SignatureValueException(
                "CaPubs에서 SigantureValue의 서명자를 찾을 수 없습니다(일련번호 불일치).\n" +
                "서명자 :" + issuerName.getName() + "\n 일련번호 : " + signerAndSerialNumber.getSerialNumber());
        }
                
        this.verify(cert);
    }
    
    /**
     * Checks the signature against a certificate the caller supplies and skips the name and serial
     * checks that verify() does.
     */
    public void verify(byte[] cert) throws SignatureValueException {
        // get signature
        byte[] signature = this.getSignature();
        
        // create signature engine for verify
        Signature verifyEngine = null;
        try {
            X509Certificate x509cert = new X509Certificate(cert);
            
            // Any setup failure in this block (certificate parse, encoding, OID formatting,
            // unknown algorithm or provider, unusable key) surfaces as one SignatureValueException
            // carrying the cause text.
            byte[] tbs = this.getTBS();
    
            // The engine algorithm comes from the stored signatureAlgorithm OID, in dot notation,
            // under the JeTS provider. The certificate only supplies the public key.
            String sigOIDStr = ASN1ObjidFormat.formatOID(getSignatureAlgorithm().getAlgorithm().byteArrayValue(), false, true);
            verifyEngine = Signature.getInstance(sigOIDStr, "JeTS");
            
            // initVerify takes the public key from the certificate, and it must come before update
            // because a Signature accepts data only after it is initialized.
            verifyEngine.initVerify(x509cert);
            verifyEngine.update(tbs);
            
        } catch (Exception e) {
            throw new SignatureValueException(
                "SignatureValue의 signature 서명검증 중 오류발생!!\n" + e.toString());
        }
    
        //verify
        boolean isOk = false;
        try {
            // An exception thrown by verify, for example for malformed signature bytes, is caught
            // apart from a plain false result below, though the two produce the same message text.
            isOk = verifyEngine.verify(signature);  
        } catch (Exception e) {
            throw new SignatureValueException(
                "SignatureValue의 signature 서명검증 실패!!\n" + e.toString());
        }
    
        // Returning normally is the only sign of success; a mismatch throws.
        if(!isOk) {
            throw new SignatureValueException(
                "SignatureValue의 signature 서명검증 실패!!");
        } 
        
    }
}
