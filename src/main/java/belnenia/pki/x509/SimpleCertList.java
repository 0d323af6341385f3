package belnenia.pki.x509;

import java.io.IOException;
import java.io.InputStream;
import java.security.cert.CertificateException;

import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;

/**
* 인증서 목록을 저장하기 위한 클래스이다.
* ASN.1 DER 형태의 복호화에 사용된다. 
*/
public class SimpleCertList {
    /**
     * This stays null after the empty constructor until setCertificateList is called.
     */
    private belnenia.pki.pkix.X509Certificate[] certificates;
    
    /**
    * 빈 객체를 생성한다.
    */
    public SimpleCertList() {
    }
    
    /**
    * ASN.1 DER 형태로부터 이 객체를 생성한다.
    * @param inStream ASN.1 DER 부호화 결과가 들어 있는 입력 스트림.
    */
    public SimpleCertList(InputStream inStream) 
        throws IOException, CertificateException {
        try {
            ASN1Info asn1Info = new ASN1Info(inStream);
            // The number of components in the outer element sizes the array, and an empty sequence
            // gives a zero-length array.
            int count = asn1Info.countComponents();

            certificates = new belnenia.pki.pkix.X509Certificate[count];
        
            for (int i = 0; i < count; i++) {
                ASN1Info certInfo = new 
                    ASN1Info(asn1Info.getComponentAt(i));
                // Each component is turned back into bytes and parsed as one certificate.
                certificates[i] = new 
                    belnenia.pki.pkix.X509Certificate(certInfo.toByteArray());
            }
        } catch (ASN1Exception ae) {
            // Only ASN.1 errors are wrapped here; an IOException passes through unchanged.
            throw new CertificateException(ae.toString());
        } 
    }
    
    /**
    * 인증서 목록을 반환한다.
    * @return 인증서 목록.
    */
    public belnenia.pki.pkix.X509Certificate[] getCertificateList() {
        return certificates;
    }
    
    /**
    * 인증서 목록을 저장한다.
    * @param certificates 인증서 목록.
    */
    public void setCertificateList(belnenia.pki.pkix.X509Certificate[] certificates) {
        this.certificates = certificates;
    }
}
