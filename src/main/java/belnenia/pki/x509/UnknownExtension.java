package belnenia.pki.x509;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ObjectID;

/**
* 아직 지원하지 않는 알 수 없는 형태의 확장필드. 
*/
public class UnknownExtension extends X509BasicExtension {

    /**
    * ASN1 형태로 부호화할 때 사용할 객체식별자.
    */
    private ObjectID id;

    /**
    * ASN1 형태로 부호화할 때 사용할 확장필드의 값.
    */
    private ASN1 extensionValue;

    /**
    * 사용될 객체식별자를 가지고 객체를 생성한다.
    * @param id 이 객체에 해당하는 객체식별자.
    */
    public UnknownExtension(ObjectID id) {
        this.id = id;
    }
    
    /**
    * 이 확장필드와 관련된 객체식별자를 반환한다.
    * @return 객체식별자.
    */
    public ObjectID getOID() {
        return id;
    }
    
    /**
    * 이 확장필드를 사람이 읽을 수 있는 이름으로 반환한다.
    * 이 구현은 객체식별자와 같은 값을 반환한다.
    * @return 이 확장필드에 해당하는 이름.
    */
    public String getName() {
        // This returns id.getID() instead of the base class's getOID().getName().
        return id.getID();
    }
    
    /**
    * 알 수 없는 형태의 확장필드이기 때문에 ASN.1 형태를 그대로 사용하면서
    * 별다른 검사를 수행하지 않는다.
    * @param extensionValue ASN1 형태로 부호화된 확장필드의 값.
    */
    public void init(ASN1 extensionValue) {
        // The value is stored without checks, so toASN1 writes back exactly what was read.
        this.extensionValue = extensionValue;
    }

    /**
    * 이 객체를 ASN1 형태로 반환한다.
    * @return ASN1 객체.
    */
    public ASN1 toASN1() {
        // This is null until init has been called.
        return extensionValue;
    }
    
    /**
    * 객체식별자의 해쉬코드를 반환한다. 
    * @return 객체식별자의 해쉬코드.
    */
    public int hashCode() {
        // The hash depends only on the OID, so two extensions with the same OID and different
        // values hash equal.
        return id.hashCode();
    }

    /**
    * 객체식별자와 확장필드의 값을 합하여 문자열로 변환한다.
    * @return 이 확장필드의 문자열.
    */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        
        buf.append("알 수 없는 확장필드:     ");
        buf.append(id + "\n");
        // This throws a NullPointerException if init has not been called.
        buf.append(extensionValue.toString()).append("\n");
        
        return buf.toString();
    }
}
