/*
 * Wraps one CRL entry reason code as an X.509 extension. init reads the integer from a decoded
 * ASN.1 value, toASN1 writes it back as an ENUMERATED, and toString turns it into a Korean
 * description. The code lives in a single mutable field, set by the constructor, setCode or init.
 */
package belnenia.pki.x509.exts;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ENUMERATED;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.x509.X509BasicExtension;

public class ReasonCode extends X509BasicExtension {
    public static int unspecified = 0;
    public static int keyCompromise = 1;
    public static int cACompromise = 2;
    public static int affiliationChanged = 3;
    public static int superseded = 4;
    public static int cessationOfOperation = 5;
    public static int certificateHold = 6;
    public static int removeFromCRL = 8;

    public static final ObjectID oid = new ObjectID("2.5.29.21", "ReasonCode");

    private int rc;

    public ReasonCode() {}

    public ReasonCode(int rc) { this.rc = rc; }

    public ObjectID getOID() { return oid; }

    /**
     * Requires the decoded value to be an Integer; any other type fails the cast with a
     * ClassCastException.
     */
    public void init(final ASN1 asn) { rc = ((Integer) asn.getValue()).intValue(); }

    public ASN1 toASN1() { return new ENUMERATED(rc); }

    public void setCode(int rc) { this.rc = rc; }

    public int getCode() { return this.rc; }

    /**
     * Depends only on the extension OID, so every ReasonCode hashes alike whatever its code.
     */
    public int hashCode() {
        return oid.hashCode();
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        // Value 7 has no case and no constant, so rc=7 falls to the default branch and yields the
        // unknown-code text followed by 7.
        switch (rc) {
            case 0:
                buf.append("명시 안됨");
                break;
            case 1:
                buf.append("키 손상");
                break;
            case 2:
                buf.append("CA 손상");
                break;
            case 3:
                buf.append("소속 변경");
                break;
            case 4:
                buf.append("대체");
                break;
            case 5:
                buf.append("운영 중지");
                break;
            case 6:
                buf.append("인증서 효력정지");
                break;
            case 8:
                buf.append("CRL에서 삭제");
                break;
            default:
                buf.append("알 수 없는 사유 코드: " + rc);
                break;
        }
        return buf.toString();
    }
}
