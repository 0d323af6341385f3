package belnenia.pki.x509;

import java.math.BigInteger;
import java.security.cert.CRLException;
import java.security.cert.X509CRLEntry;
import java.util.Date;
import java.util.Enumeration;
import java.util.Set;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ChoiceOfTime;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.SEQUENCE;

/**
* ASN.1 DER로 부호화된 폐지된 인증서. 
*/
public class RevokedCertificate extends X509CRLEntry {

    /**
    * 일련번호.
    */
    private BigInteger serialNumber;
    
    /**
    * 폐지된 시각.
    */
    private ChoiceOfTime revocationDate;
    
    /**
    * 확장필드.
    */
    private X509Extensions extensions;

    /**
    * ASN1 객체로 이 객체를 생성한다.
    * @param asn 폐지된 인증서 연결리스트의 인증서에 대한 ASN.1 DER
    * 부호화.
    */
    public RevokedCertificate(ASN1 asn) throws CRLException {
        // Component 0 is the serial number and component 1 the revocation time; extensions are
        // read only when a third component exists. ASN.1 and extension errors are reported as
        // CRLException.
        try {
            // The serial value is cast to BigInteger, and a ClassCastException from this cast is
            // not turned into a CRLException.
            serialNumber = (BigInteger)asn.getComponentAt(0).getValue();
            revocationDate = new ChoiceOfTime(asn.getComponentAt(1));
            
            if (asn.countComponents() > 2) {
                extensions = new X509Extensions(asn.getComponentAt(2));
            }
        } catch (ASN1Exception ae) {
            throw new CRLException(ae.getMessage());
        } catch (X509ExtensionException xe) {
            throw new CRLException(xe.getMessage());
        }
    }
    
    /**
    * 폐지할 인증서와 폐지된 시각으로부터 이 객체를 생성한다.
    * @param cert 폐지하고자 하는 인증서.
    * @param revocationDate 폐지된 시각.
    */    
    public RevokedCertificate(belnenia.pki.pkix.X509Certificate cert, 
                                Date revocationDate) {
        
        // Only the serial number is taken from the certificate, and no extensions are set.
        this.serialNumber = cert.getSerialNumber();
        this.revocationDate = new ChoiceOfTime(revocationDate);
    }
    
    /**
    * 일련번호와 폐지된 시각으로부터 이 객체를 생성한다. 
    * @param serialNumber 일련번호.
    * @param revocationDate 폐지된 시각.
    */
    public RevokedCertificate(BigInteger serialNumber,
                                Date revocationDate) {
        this.serialNumber = serialNumber;
        this.revocationDate = new ChoiceOfTime(revocationDate);
    }
    
    /**
    * 이 객체를 ASN1 형태로 바꿔 반환한다. 
    * @return ASN1 객체.
    */
    public ASN1 toASN1() throws CRLException {
        try {
            SEQUENCE seq = new SEQUENCE();
        
            // The order of serial number, time and optional extensions matches what the ASN1
            // constructor reads.
            seq.addComponent(new INTEGER(serialNumber));
            seq.addComponent(revocationDate.toASN1());
            
            // An extensions object emptied by removeAllExtensions is not null, so it is still
            // written.
            if (extensions != null) {
                seq.addComponent(extensions.toASN1());
            }
                    
            return seq;
        } catch (X509ExtensionException xe) {
            throw new CRLException(xe.getMessage());
        }
    }
    
    /**
    * 이 객체를 바이트 배열로 반환한다. 
    * @return ASN1 객체의 DER 부호화한 결과.
    */
    public byte[] getEncoded() throws CRLException {
        return DERCoder.encode(toASN1());
    }
    
    /**
    * CRL에 저장하는 일련번호를 반환한다.
    * @return 폐지된 인증서의 일련번호.
    */
    public BigInteger getSerialNumber() {
        return serialNumber;
    }
    
    /**
    * 인증서가 폐지된 시간을 반환한다.
    * @return 인증서가 폐지된 시간.
    */
    public Date getRevocationDate() {
        return revocationDate.getDate();
    }
    
    /**
    * CRL 엔트리의 중요한 확장필드의 목록을 나타내는 Set을 반환한다.
    * 확장필드가 없다면 null을 반환한다.
    * @return 중요한 확장필드의 목록을 나타내는 Set.
    */
    public Set getCriticalExtensionOIDs() {
        // When no extensions were ever added this returns null rather than an empty set, so
        // callers must check for null.
        return (extensions == null) ? null 
                                : extensions.getCriticalExtensionOIDs();
    }
    
    /**
    * CRL 엔트리의 중요하지 않은 확장필드의 목록을 나타내는 Set을 반환한다.
    * 확장필드가 없다면 null을 반환한다.
    * @return 중요하지 않은 확장필드의 목록을 나타내는 Set.
    */
    public Set getNonCriticalExtensionOIDs() {
        return (extensions == null) ? null 
                                : extensions.getNonCriticalExtensionOIDs(); 
    }
    
    /**
    * 객체식별자에 해당하는 확장필드의 DER 값을 반환한다.
    * @param oid 객체식별자.
    * @return 객체식별자에 해당하는 확장필드의 DER 값.
    */
    public byte[] getExtensionValue(String oid) {
        return (extensions == null) ? null : extensions.getExtensionValue(oid);
    }
    
    /**
    * 이 객체에 확장필드가 설정되어 있다면 true를 그렇지 않다면 false를 반환한다.
    * @return 확장필드가 설정되어 있다면 true, 그렇지 않다면 false.
    */
    public boolean hasExtensions() {
        // This can be false even though the extensions object exists, once all extensions have
        // been removed.
        return (extensions == null) ? false : extensions.hasExtensions();
    }

    /**
    * 이 객체에 중요하지만 시스템에서 지원하지 않는 확장필드가 있다면 true를
    * 그렇지 않다면 false를 반환한다.
    * @return 확장필드가 있다면 true, 그렇지 않다면 false.
    */
    public boolean hasUnsupportedCriticalExtension() {
        return (extensions == null) ? false 
                                : extensions.hasUnsupportedCriticalExtension();
    }

    /**
    * 확장필드를 추가한다. 
    * @param ext 추가할 확장필드.
    */
    public void addExtension(X509BasicExtension ext) throws X509ExtensionException {
        if (extensions == null) {
            // The extensions object is created on first use, so entries built from a serial number
            // and date carry none until then.
            extensions = new X509Extensions();
        }

        extensions.addExtension(ext);
    }
    
    /**
    * 객체식별자를 이용해서 확장필드를 삭제한다.
    * @param oid 삭제할 확장필드의 객체식별자.
    * @return 성공적으로 삭제하면 true, 삭제할 확장필드가 없으면 false.
    */
    public boolean removeExtension(ObjectID oid) {
        return (extensions == null) ? false : extensions.removeExtension(oid);
    }
    
    /**
    * 설정된 모든 확장필드를 제거한다.
    */
    public void removeAllExtensions() {
        // The emptied container is kept, so toASN1 still writes an extensions element afterwards.
        if (extensions != null) {
            extensions.removeAllExtensions();
        }
    }

    /**
    * 설정된 모든 확장필드를 반환한다.
    * @return 설정된 모든 확장필드. 확장필드가 없다면 null.
    */
    public Enumeration listExtensions() {
        return (extensions == null) ? null : extensions.listExtensions();
    }
    
    /**
    * 확장필드의 갯수를 반환한다. 
    * @return 확장필드의 갯수.
    */
    public int countExtensions() {
        return (extensions == null) ? 0 : extensions.countExtensions();
    }
    
    /**
    * 설정된 확장필드 중에서 객체식별자에 해당하는 것을 반환한다.
    * @param oid 객체식별자.
    * @return 확장필드. 일치하는 것이 없다면 null.
    */
    public X509BasicExtension getExtension(ObjectID oid) throws X509ExtensionInitException {    
        return (extensions == null) ? null : extensions.getExtension(oid);
    }

    public String toString() {
        return toString(false);
    }
    
    /**
     * With true the full extensions are appended; with false only their count is appended, with no
     * trailing newline.
     */
    public String toString(boolean extension) {
        StringBuffer buf = new StringBuffer();
        
        buf.append("폐지된 인증서: ");
        buf.append("일련번호: " + serialNumber + "\n");
        buf.append("폐지시각: " + revocationDate.getDate() + "\n");
        
        if (hasExtensions()) {
            if (extension) {
                // hasExtensions above already ensures that extensions is not null here.
                buf.append(extensions);
            } else {
                buf.append("확장필드: " + extensions.countExtensions());
            }
        }
        
        return buf.toString();
    }
}
