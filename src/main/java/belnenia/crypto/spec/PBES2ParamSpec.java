package belnenia.crypto.spec;

import javax.crypto.spec.PBEParameterSpec;

public class PBES2ParamSpec extends PBEParameterSpec {

    private byte[] salt;
    private int iterationCount;
    private byte[] iv;

    /**
     * Constructor.
     * @param salt the salt.
     * @param iterationCount the iteration count.
     * @param iv the IV.
     */
    public PBES2ParamSpec(byte[] salt,int iterationCount,byte[] iv) {
        super(salt,iterationCount);
        this.salt = salt;
        this.iterationCount = iterationCount;
        this.iv = iv;
    }

    /**
     * Returns the salt.
     * @return the salt.
     */
    @Override
    public byte[] getSalt(){return salt;}

    /**
     * Returns the iteration count parameter.
     * @return the iteration count parameter.
     */
    @Override
    public int getIterationCount(){return iterationCount;}

    /**
     * Returns the IV.
     * @return the IV.
     */
    public byte[] getIV(){return iv;}
}
