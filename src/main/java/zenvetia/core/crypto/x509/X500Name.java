/*
 * Holds a distinguished name both as ASN.1 components and as a vector of RDN objects, built from
 * an existing sequence, from encoded bytes, or from a comma-separated string. Equality compares
 * the strings produced by getName, which reads the RDN vector.
 */
package zenvetia.core.crypto.x509;

import java.io.IOException;
import java.security.Principal;
import java.util.StringTokenizer;
import java.util.Vector;

import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.Asn1Object;
import zenvetia.core.crypto.asn1.Asn1Sequence;

public class X500Name extends Asn1Sequence implements Principal {

    private Vector rdns = new Vector();

    public X500Name(Object o) throws Asn1Exception {

        if (!(o instanceof Asn1Sequence)) {
            throw new Asn1Exception("Bad X500Name info...");
        }
        Asn1Sequence asn1s = (Asn1Sequence) o;
        this.doDecode(asn1s.encode());
        Vector comp = asn1s.getComponents();
        for (int c = 0; c < comp.size(); c++) {
            this.rdns.addElement(new RDN(comp.elementAt(c)));
        }
    }

    /**
     * A token without '=' is joined back onto the previous one, so commas inside a value survive;
     * each finished RDN is inserted at the front, reversing the written order. For CN=a,O=b,c the
     * RDNs are CN=a and O=b,c, stored as [O=b,c, CN=a]. An empty string makes the first nextToken
     * throw NoSuchElementException.
     */
    public X500Name(String name) throws IOException {
        StringTokenizer st = new StringTokenizer(name, ",", false);
        String t = st.nextToken();
        StringBuffer sb = new StringBuffer(t);
        while (st.hasMoreTokens()) {
            t = st.nextToken();
            if (t.indexOf('=') != -1) {
                rdns.insertElementAt(new RDN(sb.toString()), 0);
                sb = new StringBuffer(t);
            } else {
                sb.append(",").append(t);
            }
        }
        rdns.insertElementAt(new RDN(sb.toString()), 0);

        for (int i = 0; i < rdns.size(); i++) {
            this.addComponent((RDN) rdns.elementAt(i));
        }
    }

    public X500Name(byte[] b) throws Asn1Exception {
        this.doDecode(b);
        for (int i = 0; i < this.components.size(); i++) {
            rdns.addElement(new RDN(((Asn1Object) components.elementAt(i)).encode()));
        }
    }

    public Vector getRDNs() {
        return rdns;
    }

    /**
     * Walks rdns from last to first and joins with commas, which puts names built from a string
     * back in their written order.
     */
    public String getName() {
        RDN rdn;
        StringBuffer sb = new StringBuffer();
        for (int i = rdns.size(); i > 0; i--) {
            rdn = (RDN) rdns.elementAt(i - 1);
            sb.append(rdn.getName());
            if (i > 1) { 
                sb.append(",");
            }
        }
        return sb.toString();
    }
    
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // A non-X500Name argument raises ClassCastException here and yields false.
        try {
            X500Name n = (X500Name) o;
            String maN = n.getName();
            if(this.getName().equals(maN)) return true;
            
        } catch (ClassCastException cce) { }
        return false;
    }
    
    
    /**
     * A constant keeps hashCode consistent with the name-based equals.
     */
    public int hashCode() {
        return 42;
    }
}
