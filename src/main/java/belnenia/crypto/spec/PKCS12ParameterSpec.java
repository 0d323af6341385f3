package belnenia.crypto.spec;

import javax.crypto.spec.PBEParameterSpec;

public class PKCS12ParameterSpec extends PBEParameterSpec {

    private char[] password;
    private int id;
    private int keyLength;
    private String messageDigest;
    private String encAlgorithm;

    public static final int KEY_MATERIAL = 1;
    public static final int IV_MATERIAL = 2;
    public static final int MAC_MATERIAL = 3;

    /**
     * Constructor
     * @param pkcs12KeyGenId an id determining the usage of the generated key
     * @param pkcs12Password password chars
     * @param salt the salt
     * @param iterationCount the iteration count
     * @param keyLength the key length
     * @param messageDigest the messageDigest to use
     */
    public PKCS12ParameterSpec(int pkcs12KeyGenId, char[] pkcs12Password, byte[] salt, int iterationCount, int keyLength, String messageDigest) {
        super(salt, iterationCount);
        this.password = pkcs12Password;
        this.id = pkcs12KeyGenId;
        this.keyLength = keyLength;
        this.messageDigest = messageDigest;
        this.encAlgorithm = "RAW";
    }

    /**
     * Constructor
     * @param pkcs12KeyGenId an id determining the usage of the generated key
     * @param pkcs12Password password chars
     * @param salt the salt
     * @param iterationCount the iteration count
     * @param keyLength the key length
     * @param messageDigest the messageDigest to use
     * @param encAlgorithm the encryption algorithm the key will be used with
     */
    public PKCS12ParameterSpec(int pkcs12KeyGenId, char[] pkcs12Password, byte[] salt, int iterationCount, int keyLength, String messageDigest, String encAlgorithm) {
        super(salt, iterationCount);
        this.password = pkcs12Password;
        this.id = pkcs12KeyGenId;
        this.keyLength = keyLength;
        this.messageDigest = messageDigest;
        this.encAlgorithm = encAlgorithm;
    }

    /**
     * Returns the key length.
     */
    public final int getKeyLength(){return this.keyLength;}

    /**
     * Returns the message digest parameter.
     */
    public final String getMessageDigest(){return this.messageDigest;}

    /**
     * Returns the encryption algorithm.
     */
    public final String getEncAlgorithm(){return this.encAlgorithm;}

    /**
     * Returns the password chars.
     */
    public final char[] getPassword(){return this.password;}

    /**
     * Returns the PKCS12 ID for the type of key material.
     */
    public final int getId(){return this.id;}
}
