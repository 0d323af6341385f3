package com.sg.welleza.api.key.impl;

import com.ellazo.security.provider.PKCS8Util;
import com.sg.welleza.api.crypto.SGFile;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.SGPrivateKey;
import com.sg.welleza.api.util.SGUtil;

import java.io.IOException;
import java.security.PrivateKey;
import java.security.spec.InvalidKeySpecException;

/**
 * NPKI 인증서에 대한 개인키 구현<br>
 * 
 * @see SGPrivateKey
 */
public class NPKIPrivateKey implements SGPrivateKey {

    /**
     * Set by every constructor, directly or in doDecode, so getPrivateKey and getRandom never find
     * it null.
     */
    private PKCS8Util pkcs8 = null;
    private boolean isEncPassword = false;
    /**
     * Password-protected PKCS#8 bytes; null only after the PrivateKey constructor, until
     * getEncoded fills it.
     */
    private byte[] keyValue;
    private int useType;
    private String password;

    /**
     * 파일로 저장된 Private Key 생성자<br>
     *
     * @param path Private Key 파일 경로
     * @param useType 키 용도
     * @param password 비밀번호
     * @throws SGCryptoException 개인키 생성시 예외
     */
    public NPKIPrivateKey(String path, int useType, String password) throws SGCryptoException {
        try {
            keyValue = SGFile.readBytes(path);
        } catch (IOException ex) {
            throw new SGCryptoException("sg.common.ioexception", ex);
        }
        this.useType = useType;
        this.password = password;
        // Decoding runs at construction, so a wrong password fails here rather than on first use.
        doDecode();
    }

    /**
     * 파일로 저장된 Private Key 생성자<br>
     *
     * @param path Private Key 파일 경로
     * @param useType 키 용도
     * @param password 비밀번호
     * @param isEncPassword 비밀번호 암호화 여부
     * @throws SGCryptoException 개인키 생성시 예외
     */
    public NPKIPrivateKey(String path, int useType, String password, boolean isEncPassword) throws SGCryptoException {
        try {
            keyValue = SGFile.readBytes(path);
        } catch (IOException ex) {
            throw new SGCryptoException("sg.common.ioexception", ex);
        }
        this.useType = useType;
        this.password = password;
        this.isEncPassword = isEncPassword;
        doDecode();
    }
    
    /**
     * 생성자<br>
     *
     * @param privKey PrivateKey
     * @param password 비밀번호
     * @param random 랜덤값
     */
    public NPKIPrivateKey(PrivateKey privKey, String password, byte[] random) {
        // No encoded bytes yet: getEncoded encrypts with the password on its first call. useType
        // stays 0 and isEncPassword false on this path.
        pkcs8 = new PKCS8Util(privKey);
        pkcs8.setRandom(random);
        this.password = password;
    }
    
    /**
     * 생성자<br>
     *
     * @param keyValue DER 또는 PEM 타입의 Private Key 바이트
     * @param useType 키 용도
     * @param password 비밀번호
     * @throws SGCryptoException 개인키 생성시 예외
     */
    public NPKIPrivateKey(byte[] keyValue, int useType, String password) throws SGCryptoException{
        if (SGUtil.isDerKey(keyValue)) {
            // DER input is kept without copying, so later changes to the caller's array show
            // through getEncoded.
            this.keyValue = keyValue;
        } else {
            this.keyValue = SGUtil.pemToDerKey(keyValue);
        }
        this.useType = useType;
        this.password = password;
        doDecode();
    }

    /**
     * 생성자<br>
     *
     * @param keyValue DER 또는 PEM 타입의 Private Key 바이트
     * @param useType 키 용도
     * @param password 비밀번호
     * @param isEncPassword 비밀번호 암호화 여부
     * @throws SGCryptoException 개인키 생성시 예외
     */
    public NPKIPrivateKey(byte[] keyValue, int useType, String password, boolean isEncPassword) throws SGCryptoException{
        if (SGUtil.isDerKey(keyValue)) {
            this.keyValue = keyValue;
        } else {
            this.keyValue = SGUtil.pemToDerKey(keyValue);
        }
        this.useType = useType;
        this.password = password;
        this.isEncPassword = isEncPassword;
        doDecode();
    }

    @Override
    public byte[] getEncoded() {
      // Encrypts only on the first call; later calls return the same cached array.
      if (keyValue == null) {
        pkcs8.encrypt(password);
        keyValue = pkcs8.getEncoded();
      }
      return keyValue;
    }

    @Override
    public PrivateKey getPrivateKey() {
      return pkcs8.getPrivateKey();
    }

    @Override
    public int getUseType() {
        return useType;
    }

    @Override
    public String getPassword() {
        return password;
    }
    
    @Override
    public boolean getIsEncPassword() {
        return isEncPassword;
    }
    
    @Override
    public String getKeyType () {
        return "NPKI";
    }

    @Override
    public byte[] getRandom() {
        return pkcs8.getRandom();
    }
    
    /*****************************************************************************
     * private methods
     *****************************************************************************/
    private void doDecode() throws SGCryptoException {
        // Every decode failure, including malformed key bytes, is reported with the
        // invalid-password message.
        String failMsg = "sg.certificate.invalidPassword";
        try{
            pkcs8 = new PKCS8Util(this.keyValue);
            pkcs8.decrypt(password);
        } catch (InvalidKeySpecException ex){
            throw new SGCryptoException(failMsg, ex);
        } catch (Exception ex){
            throw new SGCryptoException(failMsg, ex);
        }
    }

}
