/*
 * Represents a distinguished name as an ordered list of RDN objects, built by decode from a
 * SEQUENCE of SETs or by addRDN, and encoded back by toASN1 as a SEQUENCE in list order. Lookups
 * by OID scan the RDNs from first to last, while toString prints them from last to first. Equality
 * ignores RDN order, and the hash is the RDN count, so equal names always hash alike.
 */
package belnenia.pki.asn1;

import java.security.Principal;
import java.util.Enumeration;
import java.util.Vector;

import belnenia.pki.util.JetsErrorException;

public class Name implements Principal, ASN1Structure {

    private Vector rdns = new Vector();

    public Name() {
    }

    public Name(byte[] obj) throws ASN1Exception {
        this(new ASN1Info(obj).toASN1());
    }

    public Name(ASN1 obj) throws ASN1Exception {
        decode(obj);
    }

    public void decode(ASN1 obj) throws ASN1Exception {
        RDN rdn;
        // A bare SET is taken as one RDN; anything else is treated as a sequence whose every
        // component is an RDN.
        if (obj.instanceOf(ASN1Type.Set)) {
            rdn = new RDN(obj);
            rdns.addElement(rdn);
        } else {
            for (int i = 0; i < obj.countComponents(); i++) {
                rdn = new RDN(obj.getComponentAt(i));
                rdns.addElement(rdn);
            }
        }
    }

    /**
     * 주어진 OID와 일치하는 RDN 필드값을 반환한다.
     */
    public String getRDN(ObjectID oid) {
        if (rdns.size() == 0) {
            return null;
        }
        String value = null;
        int m = 0;
        // Stops at the first RDN that has an AVA for the OID with a non-null value; the value is
        // cast to String, so that AVA must hold one.
        do {
            AVA tmp = ((RDN) rdns.elementAt(m)).getAVA(oid);
            if (tmp != null) {
                value = (String) tmp.getValue();
            }
        } while ((++m < rdns.size()) && (value == null));
        return value;
    }

    /**
     * 주어진 OID와 일치하는 RDN 필드값들을 반환한다.
     */
    public String[] getRDNs(ObjectID oid) {
        if (rdns.size() == 0) {
            return null;
        }
        Vector result = new Vector();
        // Collects every non-null value for the OID across all RDNs in list order.
        for (int m = 0; m < rdns.size(); m++) {
            AVA tmp = ((RDN) rdns.elementAt(m)).getAVA(oid);
            if (tmp != null) {
                String value = (String) tmp.getValue();
                if (value != null) {
                    result.addElement(value);
                }
            }
        }
        // No match gives null rather than an empty array, so callers must check for null.
        if (result.size() == 0) {
            return null;
        }
        String[] str = new String[result.size()];
        result.copyInto(str);
        return str;
    }

    /**
     * 이번 이름의 포함된 모든 RDN 객체를 열거한다. RDN 객체의 구조는 <code>다른식별명</code>부분을 참조하기
     * 바란다.
     *
     * @return RDN 객체열거
     */
    public Enumeration elements() {
        return rdns.elements();
    }

    /**
     * 주어진 데이터를 가지고 OID와 데이터쌍으로 구성된 RDN을 추가한다. OID에 따라 데이터의 형태가 결정된다.
     *
     * @param oid 부가정보유형
     * @param obj 부가정보의 데이터
     */
    public void addRDN(ObjectID oid, Object obj) {
        rdns.addElement(new RDN(oid, obj));
    }

    public RDN removeRDN(ObjectID oid) {
        // Only the first RDN holding the OID is removed and returned; later matches stay in the
        // list.
        for (int n = 0; n < rdns.size(); n++) {
            RDN remove = (RDN) rdns.elementAt(n);
            if (remove.getAVA(oid) != null) {
                rdns.removeElementAt(n);
                return remove;
            }
        }
        return null;
    }

    /**
     * 주어진 <code>RDN</code>객체를 추가한다. <code>RDN</code>의 구조는 <code>다른식별명</code>부분을
     * 참조하기 바란다.
     *
     * @param rdn 설정할 RDN 객체
     */
    public void addRDN(RDN rdn) {
        rdns.addElement(rdn);
    }

    public ASN1 toASN1() {
        SEQUENCE obj = new SEQUENCE();
        for (int i = 0; i < rdns.size(); i++) {
            obj.addComponent(((RDN) rdns.elementAt(i)).toASN1());
        }
        return obj;
    }

    public byte[] getEncoded() {
        try {
            return new ASN1Info(toASN1()).toByteArray();
        } catch (Exception e) {
            throw new JetsErrorException(e.toString());
        }
    }

    public int hashCode() {
        // Uses only the RDN count, which equals requires to match.
        return rdns.size();
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof Name)) {
            return false;
        }
        Name name = (Name) obj;
        if (rdns.size() != name.rdns.size()) {
            return false;
        }
        // Each RDN here must match some RDN in the other name at any position, so a name of C then
        // O equals one of O then C.
        for (int m = 0; m < rdns.size(); m++) {
            RDN tmp = (RDN) rdns.elementAt(m);
            boolean ok = false;
            for (int n = 0; n < name.rdns.size(); n++) {
                if (tmp.equals((RDN) name.rdns.elementAt(n))) {
                    ok = true;
                    break;
                }
            }
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    /**
     * @see java.security.Principal#getName()
     */
    public String getName() {
        return toString();
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        int n = rdns.size();
        // Walks from the last RDN back to the first; for example, RDNs added as C, O, CN print as
        // their string forms in the order CN,O,C.
        while (n > 0) {
            sb.append((RDN) rdns.elementAt(--n));
            sb.append(",");
        }
        // Removes the trailing comma; an empty name yields an empty string.
        if (sb.length() >= 1) {
            sb.setLength(sb.length() - 1);
        }
        return sb.toString();
    }
}
