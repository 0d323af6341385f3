package belnenia.crypto.provider.rsa;

import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;

import belnenia.crypto.provider.JeTS;
import belnenia.crypto.provider.md.SHA1;
import belnenia.pki.util.BlockUtil;
import belnenia.pki.util.JetsUtil;
import belnenia.pki.util.SecretObject;

/**
 * OAEP(RSA) 알고리즘을 제공한다.
 */
public class RSAOAEP extends CipherSpi {
    private static final int OAEP = 3; /** OAEP */
    private int op_mode; /** 암/복호화 */
    private SecureRandom rand; /** 난수생성기 */
    private RSAPublicKey pubKey; /** 암호화키 */
    private RSAPrivateKey privKey; /** 복호화키 */
    private MessageDigest md = new SHA1(); /** 해시함수 */
    /**
     * This must equal the output length of md, because mgf1 copies hLen bytes from each digest.
     */
    private int hLen = 20; /** 해시결과 길이 */
    private byte[] encParam = null; /** 매개변수 */
    private byte[] pHash = { (byte) 0xda, (byte) 0x39, (byte) 0xa3, (byte) 0xee, 0x5e, 0x6b, 0x4b, 0x0d, 0x32, 0x55, (byte) 0xbf, (byte) 0xef, (byte) 0x95, 0x60, 0x18, (byte) 0x90, (byte) 0xaf, (byte)0xd8, 0x07, 0x09 }; /** 암호화 레이블 */
    private int pad; /** 패딩 */
    private int block_type;

    /**
     * RSA OAEP 알고리즘을
     * 생성하기 위한 생성자이다.
     */
    public RSAOAEP() {
        // In approved mode the class cannot even be constructed.
        if(JeTS.isApprovedMode()){
            throw new RuntimeException("검증대상 동작모드입니다. RSA-OAEP 알고리즘은 사용하실 수 없습니다.");
        }
        pad = OAEP;
        block_type = -1;
    }

    /**
     * 암/복호화를 위한 파라미터와
     * 난수생성기를 적용한다.
     * @param mode Cipher.ENCRYPT_MODE 또는 Cipher.DECRYPT_MODE
     * @param key 키
     * @param spec 파라미터
     * @param random 난수생성기
     * @throws InvalidKeyException 암호화 키가 아닌경우
     */
    public void engineInit(int mode, Key key, AlgorithmParameterSpec spec
        , SecureRandom random)
        throws InvalidKeyException {
        // The spec is ignored, so the hash, MGF and label stay fixed.
        engineInit(mode, key, random);
    }

    /**
     * 암/복호화를 위한 난수생성기를 포함한
     * 키를 적용한다.
     * @param op_mode Cipher.ENCRYPT_MODE 또는 Cipher.DECRYPT_MODE
     * @param key 키
     * @param rand 난수생성기
     * @throws InvalidKeyException 암호화 키가 아닌경우
     */
    public void engineInit(int op_mode, Key key, SecureRandom rand)
        throws InvalidKeyException {

        this.op_mode = op_mode;
        this.rand = rand;

        // Both keys are cleared so a key from an earlier init does not linger. rawCrypt and
        // getModulusSize use pubKey whenever it is set.
        pubKey = null;
        privKey = null;
        try {
            // The provider's own key classes are used as they are. JCA specs and interfaces are
            // converted, and any other public or private key is parsed from its encoding. Other
            // failures are wrapped as InvalidKeyException.
            if(key instanceof RSAPublicKey){
                pubKey = (RSAPublicKey)key;
            }
            else if(key instanceof RSAPrivateKey){
                privKey = (RSAPrivateKey)key;
            }
            else if(key instanceof RSAPrivateKeySpec){
                privKey = new RSAPrivateKey((RSAPrivateKeySpec)key);
            }
            else if(key instanceof java.security.interfaces.RSAPrivateKey){
                privKey = new RSAPrivateKey((java.security.interfaces.RSAPrivateKey)key);
            }
            else if(key instanceof java.security.spec.RSAPublicKeySpec){
                pubKey = new RSAPublicKey((RSAPublicKeySpec)key);
            }
            else if(key instanceof java.security.interfaces.RSAPublicKey){
                pubKey = new RSAPublicKey((java.security.interfaces.RSAPublicKey)key);
            }
            else if(key instanceof PrivateKey){
                privKey = new RSAPrivateKey(key.getEncoded());
            }
            else if(key instanceof PublicKey){
                pubKey = new RSAPublicKey(key.getEncoded());
            }
            else{
                throw new InvalidKeyException("RSA 키가 아닙니다.");
            }
        }
        catch(InvalidKeyException e){
            throw e;
        }
        catch(Exception e){
            throw new InvalidKeyException("RSA 키를 초기화할 수 없습니다: " + e.toString());
        }

        if((pad == OAEP) && (block_type != -1)){
            if(op_mode == Cipher.ENCRYPT_MODE){
                if(pubKey != null){
                    throw new InvalidKeyException("RSAES-OAEP의 암호화는 공개키를 사용해야 합니다.");
                }
            }
            else{
                if(privKey != null){
                    throw new InvalidKeyException("RSAES-OAEP의 복호화는 개인키를 사용해야 합니다.");
                }
            }
        }
    }

    /**
     * 암/복호화를 위한 파라미터와
     * 난수생성기를 적용한다.
     * @param opmode Cipher.ENCRYPT_MODE 또는 Cipher.DECRYPT_MODE
     * @param key 키
     * @param params 파라미터
     * @param random 난수생성기
     * @throws InvalidKeyException 암호화 키가 아닌경우
     */
    public void engineInit(int opmode, Key key, AlgorithmParameters params
        , SecureRandom random)
        throws InvalidKeyException {
        // The parameters are ignored, just as for the spec form above.
        engineInit(opmode, key, random);
    }

    /**
     * 암호화 알고리즘의 파라미터를 반환한다.
     * @return 항상 null
     */
    public AlgorithmParameters engineGetParameters() {
        return null;
    }

    /**
     * 패딩방식을 적용한다.
     * @param padding 패딩이름
     * @throws NoSuchPaddingException 지원하지 않는 패딩방식인 경우에 발생함
     */
    public void engineSetPadding(String padding)
        throws NoSuchPaddingException {
        // Only "OAEP" is accepted, in any case.
        if(padding.equalsIgnoreCase("OAEP")){
            pad = OAEP;
        }
        else{
            throw new NoSuchPaddingException(padding + "은 알 수 없는 패딩입니다.");
        }
    }

    /**
     * 작동방식을 적용한다.
     * 지원하지 않는 메소드이다.
     * @param mode 작동방식 (무시됨)
     */
    public void engineSetMode(String mode)
        throws NoSuchAlgorithmException {

    }

    /**
     * 지원하지 않는 메소드이다.
     */
    public byte[] engineUpdate(byte[] in, int inOffset, int inLen) {
        throw new RuntimeException("지원되지 않는 메소드입니다.");
    }

    /**
     * 지원하지 않는 메소드이다.
     */
    public int engineUpdate(byte[] in, int inOffset, int inLen
        , byte[] out, int outOffset) {
        throw new RuntimeException("지원되지 않는 메소드입니다.");
    }

    /**
     * 지원하지 않는 메소드이다.
     * @return 항상 0
     */
    public int engineGetBlockSize() {
        return 0;
    }

    /**
     * 키 길이를 반환한다.
     * @param key 키
     * @return 항상 1
     * @throws java.security.InvalidKeyException 
     */
    protected int engineGetKeySize(Key key)
        throws InvalidKeyException {
        return 1;
    }

    /**
     * 지원하지 않는 메소드이다.
     * @param inSize 입력 길이
     * @return 항상 0
     */
    public int engineGetOutputSize(int inSize) {
        return 0;
    }

    /**
     * 지원하지 않는 메소드이다.
     */
    public byte[] engineGetIV() {
        throw new RuntimeException("지원되지 않는 메소드입니다.");
    }

    /**
     * 지원하지 않는 메소드이다.
     */
    public AlgorithmParameters getParameters() {
        throw new RuntimeException("지원되지 않는 메소드입니다.");
    }

    /**
     * 암호화 결과를 별도의 공간에 저장한다.
     * @param in 암/복호화할 데이터
     * @param inOffset 암/복화화할 데이터의 오프셋
     * @param inLen 암/복호화할 데이터의 길이
     * @param out 출력데이터를 담을 공간
     * @param outOffset 출력공간의 오프셋
     * @return 출력데이터의 길이
     * @throws ShortBufferException 출력공간이 너무 작을 때
     * @throws BadPaddingException 잘못된 패딩
     */
    public int engineDoFinal(byte[] in, int inOffset, int inLen
        , byte[] out, int outOffset)
        throws ShortBufferException, BadPaddingException {
        byte[] result = engineDoFinal(in, inOffset, inLen);
        
        // Any failure to copy, such as too little room after outOffset, is reported as
        // ShortBufferException.
        try{
            System.arraycopy(result, 0, out, outOffset, result.length);            
            SecretObject.clear(result);
        }
        catch(Exception e){
            throw new ShortBufferException("결과를 갖기에 버퍼가 너무 작습니다.");
        }

        return result.length;
    }

    /**
     * 암호화 결과를 되돌려 준다.
     * @param in 암/복호화할 데이터
     * @param inOffset 암/복호화할 데이터의 오프셋
     * @param inLen 암/복호화할 데이터의 길이
     * @return 결과
     * @throws BadPaddingException 잘못된 패딩
     */
    public byte[] engineDoFinal(byte[] in, int inOffset, int inLen)
        throws BadPaddingException {
        byte[] tbuf = new byte[inLen];
        System.arraycopy(in, inOffset, tbuf, 0, inLen);
        byte[] result;
        if(op_mode == Cipher.ENCRYPT_MODE){
            // When no generator was given, one is created on the first encryption and kept for
            // later calls.
            if(rand == null){
                rand = new SecureRandom();
                rand.nextBytes(new byte[1]);
                rand.setSeed(System.currentTimeMillis());
            }
            result = oaepEncrypt(tbuf);
        }
        else{
            result = oaepDecrypt(tbuf);
        }
        return result;
    }

    /**
     * 동작모드를 반환한다.
     * @return 동작모드
     */
    public int engineGetState() {
        return op_mode;
    }

    /**
     * 적용된 키로 RSA 연산을 수행한다.
     * @param in 암/복호화할 데이터
     * @return 결과 (앞의 0 바이트 하나는 제거됨)
     */
    private byte[] rawCrypt(byte[] in){
        BigInteger bout;
        BigInteger bin = new BigInteger(1, in);
        byte[] result;

        if(pubKey != null){
            bout = pubKey.crypt(bin);
            result = bout.toByteArray();
        }
        else{
            bout = privKey.crypt(bin);
            result = bout.toByteArray();
        }

        // BigInteger.toByteArray adds a leading 0x00 sign byte when the top bit is set, and it is
        // dropped here. The value can also come out shorter than the modulus, so callers must
        // left-pad it to kLen.
        if(result[0] == 0){
            byte[] tbuf = new byte[result.length - 1];
            System.arraycopy(result, 1, tbuf, 0, result.length - 1);
            result = tbuf;
        }

        return(result);
    }

    /**
     * PKCS#1.v2.0 OAEP 방식으로 암호화를 수행한다.
     * @param in 암호화할 데이터
     * @return 결과
     * @throws BadPaddingException 잘못된 패딩
     */
    private byte[] oaepEncrypt(byte[] in) throws BadPaddingException {
        int inLen = in.length;

        int kLen = getModulusSize();

        // maxLen for a 1024-bit key is 128 - 2*20 - 2 = 86 bytes. Longer input is rejected here,
        // so at most one block is ever produced.
        if(inLen > (kLen - hLen * 2 - 2)){
            throw new BadPaddingException("메세지 길이가  너무  큽니다.");
        }

        if(kLen < 41){
            throw new BadPaddingException("모듈러스(modulus)는 적어도 328 비트 이상이어야 합니다.");
        }
        
        int maxLen = kLen - hLen * 2 - 2;
        // This rounds up: 86 bytes gives 1 block. Empty input still gives 1 block.
        int blks = Math.max(1, (maxLen - 1 + inLen) / maxLen); // ceil 구현

        byte[] result = new byte[kLen * blks];

        for(int b = 0; b < blks; b++){
            byte[] inBlk;

            if((b + 1) == blks){
                int modLen = inLen - maxLen * b;
                inBlk = new byte[modLen];
                System.arraycopy(in, inLen - modLen, inBlk, 0, inBlk.length);
            }
            else{
                inBlk = new byte[maxLen];
                System.arraycopy(in, maxLen * b, inBlk, 0, inBlk.length);
            }
            int blkLen = inBlk.length;

            // PKCS#1.v2.0 OAEP 암호화 수행
            // 1. DB = pHash || PS || 0x01 || M 을 만든다.
            int psLen = kLen - blkLen - hLen * 2 - 2;
            byte[] eLabel = new byte[kLen];
    
            byte[] maskedDB = new byte[kLen - hLen - 1];
    
            if(psLen != 0){
                byte[] padString = new byte[psLen];
                /* EME-OAEP에 의한 패딩을 기입한다.*/
                BlockUtil.fillZeros(padString);
                System.arraycopy(padString, 0, maskedDB, hLen, psLen);
            }

            System.arraycopy(pHash, 0, maskedDB, 0, hLen);
            maskedDB[hLen + psLen] = 0x01;
            System.arraycopy(inBlk, 0, maskedDB, hLen + psLen + 1, blkLen);

            // 2. seed를 구한다.
            byte[] seed = new byte[hLen];
            rand.nextBytes(seed);
    
            // 3. dbMask를 구한다.
            byte[] dbMask = mgf1(seed, kLen - hLen - 1);
            byte[] tmp = new byte[kLen - hLen - 1];
            BlockUtil.xor(maskedDB, dbMask, tmp);

            // 4. seedMask를 구한다.
            byte[] seedMask = mgf1(tmp, hLen);
            byte[] maskedSEED = new byte[hLen];
            BlockUtil.xor(seed, seedMask, maskedSEED);

            // 5. OCT(0) || maskedSEED || maskedDB를 만든다.
            eLabel[0] = 0x00;
            System.arraycopy(maskedSEED, 0, eLabel, 1, hLen);
            System.arraycopy(tmp, 0, eLabel, 1 + hLen, kLen - hLen - 1);
            tmp = rawCrypt(eLabel);
            SecretObject.clear(eLabel);
            SecretObject.clear(maskedDB);

            // Each block is stored right-aligned in exactly kLen bytes at offset kLen * b, so
            // decryption can split the result by kLen.
            if(tmp.length < kLen){
                byte[] tbuf = new byte[kLen];
                System.arraycopy(tmp, 0, tbuf, kLen - tmp.length, tmp.length);
                SecretObject.clear(tmp);
                System.arraycopy(tbuf, 0, result, kLen * b, kLen);
            }
            else{
                System.arraycopy(tmp, 0, result, kLen * b, kLen);
            }
        }

        return(result);
    }

    /**
     * PKCS#1.v2.0 OAEP 방식으로 복호화를 수행한다.
     * @param in 복호화할 데이터
     * @return 결과
     * @throws BadPaddingException 잘못된 패딩
     */
    private byte[] oaepDecrypt(byte[] in) throws BadPaddingException {
        int inLen = in.length;
        int kLen = getModulusSize();

        if(inLen != kLen){
            throw new BadPaddingException("암호화된 메시지는 모듈러스 사이즈와  같아야 합니다.");
        }

        if((inLen % kLen) != 0){
            throw new BadPaddingException("암호화된 메시지가 적절한 길이의 옥테트를 갖지 않습니다.");
        }

        int blks = inLen / kLen;
        byte[] result = null;

        for(int b = 0; b < blks; b++){
            byte[] inBlk = new byte[kLen];
            System.arraycopy(in, kLen * b, inBlk, 0, inBlk.length);

            // OAEP RSA 복호화 수행
            byte[] tmp = rawCrypt(inBlk);

            byte[] em = new byte[kLen];
            // This left-pads the RSA result back to kLen bytes so the offsets below match the
            // encoded layout. tmp is never longer than kLen once the sign byte is dropped.
            System.arraycopy(tmp, 0, em, kLen - tmp.length, tmp.length);
            inLen = em.length;
    
            // PKCS#1.v2.0 OAEP 복호화를 시작한다.
            // 1. 복호화 결과(em)의 길이가 2 * hLen + 1보다 적으면 에러를 발행한다.
            // 2. maskedSEED(em의 0 옥테트를 제외하고 hLen의 길이만큼)와 maskedDB를 구한다.
            if(inLen < ((hLen * 2) + 1)){
                throw new BadPaddingException("PKCS #1 v2.0 OAEP 복호화한 결과가 부적당합니다.");
            }
            int dbLen = inLen - hLen - 1;
            byte[] maskedSEED = new byte[hLen];
            byte[] maskedDB = new byte[dbLen];
            System.arraycopy(em, 1, maskedSEED, 0, hLen);
            System.arraycopy(em, 1 + hLen, maskedDB, 0, dbLen);

            // 3. seedMask를 구한다.
            byte[] seedMask = mgf1(maskedDB, hLen);
            byte[] seed = new byte[hLen];
            BlockUtil.xor(maskedSEED, seedMask, seed);

            // 4. dbMask를 구한다.
            byte[] dbMask = mgf1(seed, dbLen);
            byte[] db = new byte[dbLen];
            BlockUtil.xor(maskedDB, dbMask, db);

            // 5. DB에서 pHash 뒤의 첫번째 0이 아닌 바이트가 나올 때까지 건너뛴다.
            int bad = em[0] & 0xff;
            for(int i = 0; i < hLen; i++){
                bad |= (db[i] ^ pHash[i]) & 0xff;
            }

            int lookingForOne = 1;
            int labelBgn = 0;
            for(int i = hLen; i < dbLen; i++){
                int v = db[i] & 0xff;
                // isOne is 1 only when v is 0x01, since (v ^ 1) - 1 is negative only when v ^ 1 is
                // zero. isZero is 1 only when v is 0x00. The loop has no branch on byte values, so
                // it takes the same steps whatever the padding holds.
                int isOne = ((v ^ 1) - 1) >>> 31;
                int isZero = (v - 1) >>> 31;
                // labelBgn keeps the index of the first 0x01 after the hash. A byte that is
                // neither 0x00 nor 0x01 before that point marks the block bad, and no 0x01 at all
                // leaves lookingForOne at 1.
                labelBgn |= (lookingForOne & isOne) * i;
                bad |= lookingForOne & (1 - isOne) & (1 - isZero);
                lookingForOne &= 1 - isOne;
            }
            bad |= lookingForOne;

            if(bad != 0){
                SecretObject.clear(em);
                SecretObject.clear(db);
                throw new BadPaddingException("PKCS #1 v2.0 OAEP 복호화에 오류가 있습니다.");
            }

            // The message starts after the 0x01. For dbLen 107 with 0x01 at index 96, this yields
            // 10 bytes.
            byte[] decrypted = new byte[dbLen - labelBgn - 1];
            System.arraycopy(db, labelBgn + 1, decrypted, 0, decrypted.length);

            SecretObject.clear(em);
            SecretObject.clear(db);

            // Decrypted blocks are appended in order.
            if(result != null){
                result = JetsUtil.resizeArray(result, result.length + decrypted.length);
                System.arraycopy(decrypted, 0, result, result.length - decrypted.length, decrypted.length);
            }
            else{
                result = new byte[decrypted.length];
                System.arraycopy(decrypted, 0, result, 0, decrypted.length);
            }
        }

        return(result);
    }

    /**
     * 적용된 키의 모듈러스 길이(바이트)를 되돌려 준다.
     * @return 모듈러스 바이트 길이
     */
    private int getModulusSize(){
        BigInteger modulus;
        if(pubKey != null){
            modulus = pubKey.getModulus();
        }
        else{
            modulus = privKey.getModulus();
        }

        // This is the modulus length rounded up to whole bytes, so both 2048 and 2047 bits give
        // 256.
        return((modulus.bitLength() + 7) / 8);
    }

    /**
     * MGF1
     * @param mgfSeed 시드
     * @param length 마스크 길이
     * @return 마스크
     */
    private byte[] mgf1(byte[] mgfSeed, int length){
        int maskLen = length;
        byte[] mask = new byte[maskLen];
        byte[] tmp;

        byte[] mgfOutputs = new byte[hLen];

        // This discards any state left in md. digest() resets it after each block.
        md.reset();

        int bCount;
        // Full digests fill the mask first, and the remainder comes from one more digest with the
        // next counter. For dbLen 107, 5 digests give 100 bytes and 7 bytes come from the digest
        // with counter 5.
        for(bCount = 0; bCount < (maskLen / hLen); bCount++){
            md.update(mgfSeed);
            md.update(i2OSP(bCount));

            tmp = md.digest();
            System.arraycopy(tmp, 0, mask, hLen * bCount, hLen);
        }

        if((hLen * bCount) < maskLen){
            md.update(mgfSeed);
            md.update(i2OSP(bCount));

            tmp = md.digest();
            System.arraycopy(tmp, 0, mask, hLen * bCount, mask.length - (bCount * hLen));
        }

        return(mask);
    }

    /**
     * Integer to Octet String
     *
     * @param   i   integer number to be converted.
     * @return  byte[32 bits]
     */
    private byte[] i2OSP(int i) {
        // This is a 4-byte big-endian counter, so 5 becomes 00 00 00 05.
        return new byte[] {
                (byte) (0xff & (i >> 24)),
                (byte) (0xff & (i >> 16)),
                (byte) (0xff & (i >> 8)),
                (byte) (0xff & i) };
    }

}
