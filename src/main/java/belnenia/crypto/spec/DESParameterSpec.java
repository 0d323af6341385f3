package belnenia.crypto.spec;

import java.security.spec.AlgorithmParameterSpec;

/**
 * This class specifies a parameter for the <code>DES</code> algorithm.
 */
public class DESParameterSpec implements AlgorithmParameterSpec {

    private byte[] iv;
    private byte[] sBoxes;
    private byte[] pBox;

    /**
     * This constructor creates a <code>DESParameterSpec</code> object
     * using the specified initialization vector <code>iv</code> and the
     * specified address <code>sBoxes</code> where a set of S boxes is located
     * and the specified address<code>pBox</code> where P-box is located.
     * @param sBoxes specified address where a set of S boxes is located.
     * @param pBox specified address where P-box is located
     * @param iv specified initialization vector.
     */
    public DESParameterSpec(byte[] sBoxes,byte[] pBox,byte[] iv){
        this.sBoxes = sBoxes;
        this.pBox = pBox;
        this.iv = new byte[8];
        System.arraycopy(iv,0,this.iv,0,8);
    }

    /**
     * This constructor creates a <code>DESParameterSpec</code> object
     * using the specified initialization vector <code>iv</code> and the
     * specified address <code>sBoxes</code> where a set of S boxes is located
     * and the specified address<code>pBox</code> where P-box is located.
     * @param sBoxes specified address where a set of S boxes is located.
     * @param pBox specified address where P-box is located
     * @param iv specified initialization vector.
     * @param offset specified offset in the iv
     */
    public DESParameterSpec(byte[] sBoxes,byte[] pBox,byte[] iv,int offset){
        this.sBoxes = sBoxes;
        this.pBox = pBox;
        this.iv = new byte[8];
        System.arraycopy(iv,offset,this.iv,0,8);
    }

    /**
     * Returns a copy of the initialization vector in this <code>DESParameterSpec</code>.
     * This method does not generate a random IV internally.
     * @return the IV value.
     */
    public byte[] getIV(){
        return (this.iv==null ? null : this.iv.clone());
    }

    /**
     * Returns an address where a set of S_Boxes is located.
     * @return the byte array of S_Boxes.
     */
    public byte[] getSBoxes(){return this.sBoxes;}

    /**
     * Returns an address where P_Box is located.
     * @return the byte array of P_Box.
     */
    public byte[] getPBox(){return this.pBox;}
}
