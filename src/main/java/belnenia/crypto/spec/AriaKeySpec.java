package belnenia.crypto.spec;

import java.security.InvalidKeyException;
import java.security.spec.KeySpec;

public class AriaKeySpec implements KeySpec {

    /**
     * The constant value of Aria128
     */
    public static final int Aria128_KEY_LEN = 16;

    /**
     * The constant value of Aria192
     */
    public static final int Aria192_KEY_LEN = 24;

    /**
     * The constant value of Aria256
     */
    public static final int Aria256_KEY_LEN = 32;

    private byte[] key;

    /**
     * Constructor having key with 16, 24 and 32 bytes in length.
     *
     * @throws InvalidKeyException if key length is invalid.
     */
    public AriaKeySpec(byte[] key) throws InvalidKeyException {
        if(key.length != Aria128_KEY_LEN && key.length != Aria192_KEY_LEN && key.length != Aria256_KEY_LEN){
            throw new InvalidKeyException("부적당한 크기입니다 : " + key.length);
        }
        this.key = key.clone();
    }

    /**
     * Function to get a byte array of key.
     *
     * @return Byte array of key
     */
    public byte[] getKey() {
        return this.key.clone();
    }

    /**
     * Parity check; not implemented, always throws a RuntimeException.
     */
    public static boolean isParityAdjusted(byte[] key, int offset) throws InvalidKeyException {
        throw new RuntimeException("메소드가 아직 구현되지 않았습니다.");
    }
}
