/*
 * Holds an ordered list of GeneralName entries, filled one at a time or by decode, and turned back
 * into a SEQUENCE by toASN1 in the same order they were added.
 */
package belnenia.pki.asn1;

import java.util.Enumeration;
import java.util.Vector;

public class GeneralNames implements ASN1Structure {

    private Vector names = new Vector();
    public GeneralNames() {
    }

    public GeneralNames(GeneralName gn) {
        names.addElement(gn);
    }

    public GeneralNames(ASN1 obj) throws ASN1Exception {
        decode(obj);
    }

    public void decode(ASN1 obj) throws ASN1Exception {
        GeneralName gn;
        // A context-specific tagged object is itself a single GeneralName; any other object is
        // treated as a container whose every component is one.
        if (obj.instanceOf(ASN1Type.ConSpec)) {
            gn = new GeneralName(obj);
            names.addElement(gn);
        } else {
            for (int i = 0; i < obj.countComponents(); i++) {
                gn = new GeneralName(obj.getComponentAt(i));
                names.addElement(gn);
            }
        }
    }

    public void addName(GeneralName gn) {
        names.addElement(gn);
    }

    public void removeAllNames() {
        names.removeAllElements();
    }

    public Enumeration getNames() {
        return names.elements();
    }

    public ASN1 toASN1() {
        SEQUENCE obj = new SEQUENCE();
        for (int i = 0; i < names.size(); i++) {
            obj.addComponent(((GeneralName) names.elementAt(i)).toASN1());
        }
        return obj;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < names.size(); i++) {
            sb.append(names.elementAt(i) + "\n");
        }
        // Drops the newline after the last name; the length check keeps an empty list returning an
        // empty string.
        if (sb.length() >= 1) {
            sb.setLength(sb.length() - 1);
        }
        return sb.toString();
    }
}
