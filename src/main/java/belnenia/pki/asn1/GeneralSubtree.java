/*
 * Models a subtree as a base GeneralName with a minimum and an optional maximum distance. toASN1
 * writes the base, then a [0] tagged minimum and a [1] tagged maximum only when they differ from
 * their defaults, and decode reads the same layout back.
 */
package belnenia.pki.asn1;

import java.math.BigInteger;

public class GeneralSubtree implements ASN1Structure {

    private int min;
    /**
     * -1 marks the maximum as absent, so it is left out of the encoding and of toString.
     */
    private int max = -1;
    private GeneralName base;

    public GeneralSubtree() {
    }

    public GeneralSubtree(GeneralName gn) {
        this.base = gn;
    }

    public ASN1 toASN1() {
        SEQUENCE tree = new SEQUENCE();
        tree.addComponent(base.toASN1());
        // A zero minimum is the default and is not encoded.
        if (min != 0) {
            tree.addComponent(new ConSpec(0, new INTEGER(min)));
        }
        if (max != -1) {
            tree.addComponent(new ConSpec(1, new INTEGER(max)));
        }
        return tree;
    }

    public void decode(ASN1 obj) throws ASN1Exception {
        base = new GeneralName(obj.getComponentAt(0));
        ConSpec data;
        // Components after the base are read as ConSpec; tags other than 0 and 1 are skipped.
        for (int i = 1; i < obj.countComponents(); i++) {
            data = (ConSpec) obj.getComponentAt(i);
            switch (data.getAsn1Type().TagNo) {
            case 0:
                // intValue keeps only the low 32 bits of a larger INTEGER.
                min = ((BigInteger) ((ASN1) data.getValue()).getValue()).intValue();
                break;
            case 1:
                max = ((BigInteger) ((ASN1) data.getValue()).getValue()).intValue();
                break;
            }
        }
    }

    public void setMinimum(int m) {
        min = m;
    }

    public void setMaximum(int m) {
        max = m;
    }

    public GeneralName getBase() {
        return base;
    }

    public int getMinimum() {
        return min;
    }

    public int getMaximum() {
        return max;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("기준 = " + base);
        sb.append(" | 최소 거리 = " + min);
        if (max != -1) {
            sb.append(" | 최대 거리 = " + max);
        }
        sb.append("\n");
        sb.setLength(sb.length() - 1);
        return sb.toString();
    }
}
