package belnenia.pki.x509;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ObjectID;

/**
* 인증서 확장을 위한 기본 클래스.
*/
public abstract class X509BasicExtension {

    /**
    * 중요한 확장이면 확장필드는 true, 그렇지 않으면 false.
    */
    protected boolean critical = false;
    
    /**
    * 이 확장필드와 관련된 사람이 읽을 수 있는 이름.
    * 이 메소드는 객체식별자의 이름을 반환한다.
    * @return 이 확장필드와 관련된 사람이 읽을 수 있는 이름.
    */
    public String getName() {
        // The default name comes from the OID; UnknownExtension overrides this.
        return getOID().getName();
    }
    
    /**
    * 이 확장필드와 관련된 객체식별자를 반환한다.
    * @return 객체식별자.
    */
    public abstract ObjectID getOID();

    /**
    * 중요한 확장필드라면 true를, 그렇지 않으면 false로 설정한다.
    * @param critical 중요한 확장필드의 여부.
    */
    public void setCritical(boolean critical) {
        // Criticality is not set by init, so it stays false unless set here.
        this.critical = critical;
    }
    
    /**
    * 이 필드가 중요한 것이면 true를 그렇지 않으면 false를 반환한다.
    * @return 중요한 확장필드의 여부.
    */
    public boolean isCritical() {
        return critical;
    }

    /**
    * ASN.1 형태의 객체를 가지고 이 객체를 초기화한다. 만약 객체의 의미
    * 와 맞지 않는 형태가 들어왔다면 예외를 발생시킨다. 
    * @param asn1 ASN.1 형태의 확장필드의 값.
    * @exception X509ExtensionException 확장필드를 초기화할 수 없을 때.
    */
    public abstract void init(ASN1 asn1) throws X509ExtensionException;
    
    /**
    * 이 객체를 ASN.1 형태의 값으로 반환한다.
    * @return ASN.1 형태의 값.
    * @exception X509ExtensionException 확장필드를 부호화할 수 없을 때.
    */
    public abstract ASN1 toASN1() throws X509ExtensionException;

    /**
    * 이 확장필드의 해쉬값을 반환한다.
    * @return 해쉬값.
    */
    public abstract int hashCode();
}
