/*
 * Holds a name string with optional extra attributes keyed by OID, and converts it to and from a
 * nested structure: a [0] tagged wrapper holding the id_kisa_identifyData OID and a further [0]
 * tagged SEQUENCE of a UTF8String name and, when attributes exist, a SEQUENCE of AVA entries.
 * decode and toASN1 walk that same layout in opposite directions, and equals, hashCode and
 * toString all read the name together with the attribute table.
 */
package belnenia.pki.asn1;

import java.util.Enumeration;
import java.util.Hashtable;

import belnenia.pki.util.JetsErrorException;
import belnenia.pki.x509.X509ExtensionException;

public class KisaName implements ASN1Structure {

    private String name;
    /**
     * Maps each AVA's type OID to the AVA, so adding a second attribute with the same OID replaces
     * the first.
     */
    protected Hashtable addInfo = new Hashtable();

    public KisaName() {
    }

    public KisaName(byte[] obj) throws ASN1Exception {
        this(new ASN1Info(obj).toASN1());
    }

    public KisaName(ASN1 obj) throws ASN1Exception {
        decode(obj);
    }

    public void decode(ASN1 obj) throws ASN1Exception {
        ConSpec data;
        SEQUENCE info;
        // Every cast and component lookup sits inside the try, so a structure of the wrong shape
        // surfaces as an ASN1Exception carrying the original exception's text.
        try {
            data = (ConSpec) obj;
            if (!((ObjectID) data.getComponentAt(0)).equals(ObjectID.id_kisa_identifyData)) {
                throw new ASN1Exception("ObjectID가 적당하지 않습니다.");
            }
            data = (ConSpec) data.getComponentAt(1);
            info = (SEQUENCE) data.getComponentAt(0);
            name = (String) info.getComponentAt(0).getValue();
            // Attributes are read only when the SEQUENCE has exactly two components, the name and
            // then the attribute list.
            if (info.countComponents() == 2) {
                info = (SEQUENCE) info.getComponentAt(1);
                for (int i = 0; i < info.countComponents(); i++) {
                    AVA ava = new AVA(info.getComponentAt(i));
                    addInfo.put(ava.getType(), ava);
                }
            }
        } catch (Exception e) {
            throw new ASN1Exception(e.toString());
        }
    }

    /**
     * OID에 해당하는 부가정보를 반환한다. 해당하는 부가정보가 없으면 <code>null</code>을 반환한다.
     *
     * @param oid 반환할 부가정보의 OID
     * @return 부가정보
     */
    public AVA getInfo(ObjectID oid) {
        return (AVA) addInfo.get(oid);
    }

    /**
     * 추가된 객체중에 하나를 반환한다.
     *
     * @return 추가 정보
     */
    public AVA getInfo() throws X509ExtensionException {
        try {
            // Hashtable enumeration order is unspecified, so which attribute comes back is not
            // fixed; an empty table makes nextElement throw, which becomes the
            // X509ExtensionException.
            return (AVA) addInfo.elements().nextElement();
        } catch (Exception e) {
            throw new X509ExtensionException("VID 정보가 없습니다");
        }
    }

    public void addInfo(ObjectID id, Object obj) {
        addInfo.put(id, new AVA(id, obj));
    }

    public void addInfo(AVA ava) {
        addInfo.put(ava.getType(), ava);
    }

    public Enumeration elements() {
        return addInfo.elements();
    }

    public int hashCode() {
        return toString().hashCode();
    }

    public ASN1 toASN1() {
        SEQUENCE obj = new SEQUENCE();
        obj.addComponent(new UTF8String(name));
        if (addInfo.size() != 0) {
            SEQUENCE info = new SEQUENCE();
            // Attributes are written in Hashtable enumeration order, which need not match the
            // order they were added or decoded.
            Enumeration e = addInfo.elements();
            while (e.hasMoreElements()) {
                info.addComponent(((AVA) e.nextElement()).toASN1());
            }
            obj.addComponent(info);
        }
        // The name SEQUENCE is wrapped in [0], then appended after the OID inside the outer [0],
        // matching the layout decode expects.
        ConSpec data = new ConSpec(0, obj);
        ConSpec idObj = new ConSpec(0, ObjectID.id_kisa_identifyData);
        idObj.addComponent(data);
        return idObj;
    }

    public byte[] getEncoded() {
        try {
            return new ASN1Info(toASN1()).toByteArray();
        } catch (Exception e) {
            throw new JetsErrorException(e.toString());
        }
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof KisaName)) {
            return false;
        }
        KisaName tmp = (KisaName) obj;
        boolean ok = tmp.getName().equals(name);
        if (!ok) {
            return false;
        }
        // With equal sizes, an equal AVA under every OID of this table means both tables hold
        // exactly the same attributes.
        if (addInfo.size() != tmp.addInfo.size()) {
            return false;
        }
        Enumeration e = addInfo.keys();
        ObjectID key;
        while (e.hasMoreElements()) {
            key = (ObjectID) e.nextElement();
            ok = (getInfo(key)).equals(tmp.getInfo(key));
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    /**
     * 객체의 이름을 반환한다.
     *
     * @return 이름값
     */
    public String getName() {
        return name;
    }

    /**
     * 객체 이름을 설정한다.
     *
     * @param str 이름
     */
    public void addName(String str) {
        name = str;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(name);
        if (addInfo.size() > 0) {
            sb.append("(");
            Enumeration e = addInfo.elements();
            while (e.hasMoreElements()) {
                sb.append(((AVA) e.nextElement()).toString());
                sb.append(", ");
            }
            // Removes the ", " after the last attribute; for example, name A with one attribute X
            // prints as A(X).
            sb.setLength(sb.length() - 2);
            sb.append(")");
        }
        return sb.toString();
    }
}
