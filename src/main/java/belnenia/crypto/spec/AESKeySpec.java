package belnenia.crypto.spec;

import java.security.InvalidKeyException;
import java.security.spec.KeySpec;

public class AESKeySpec implements KeySpec{
	
	 /**
     * The constant of AES128
     */
    public static final int AES128_KEY_LEN = 16;

    /**
     * The constant of AES192
     */
    public static final int AES192_KEY_LEN = 24;

    /**
     * The constant of AES256
     */
    public static final int AES256_KEY_LEN = 32;

    private byte[] key;

    /**
     * Constructor for 16, 24 and 32 bytes in length.
     *
     * @throws InvalidKeyException if invalid key length is determined.
     */
    public AESKeySpec(byte[] key) throws InvalidKeyException {
        if(key.length != AES128_KEY_LEN && key.length != AES192_KEY_LEN && key.length != AES256_KEY_LEN){
            throw new InvalidKeyException("부적당한 크기입니다 : " + key.length);
        }
        this.key = key.clone();
    }

    /**
     * Function to get a byte array of key
     *
     * @return Byte array of key
     */
    public byte[] getKey() {
        return this.key.clone();
    }
}
