package belnenia.crypto.spec;

import java.security.InvalidKeyException;
import java.security.spec.KeySpec;

public class SEEDKeySpec implements KeySpec{

    /**
     * The constant of SEED key length
     */
    public static final int SEED_KEY_LEN = 16;

    private byte[] key;

    /**
     * Constructor.
     *
     * @throws InvalidKeyException if invalid key length is determined.
     */
    public  SEEDKeySpec(byte[] key) throws InvalidKeyException{
        this(key,0);
    }

    /**
     * Constructor which copies SEED_KEY_LEN bytes of the key starting at the given offset.
     *
     * @param key the key used for this key specification.
     * @param offset the key offset.
     * @throws InvalidKeyException if the key is too short from the offset.
     * */
    public SEEDKeySpec(byte[] key, int offset) throws InvalidKeyException {
        if( (key.length-offset)<SEED_KEY_LEN){
            throw new InvalidKeyException("부적당한 크기입니다.");
        }
        this.key = new byte[SEED_KEY_LEN];
        System.arraycopy(key,offset,this.key,0,SEED_KEY_LEN);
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
     *
     * @param c key to be checked
     * @param offset offset position in key
     */
    public static boolean isParityAdjusted(byte[] c, int offset) throws InvalidKeyException {
        throw new RuntimeException("메소드가 아직 구현되지 않았습니다.");
    }
}
