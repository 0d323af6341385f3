package belnenia.pki.x509;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.util.Vector;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.pkcs.EncPrivateKeyInfo;
import belnenia.pki.pkcs.PrivateKeyInfo;
import belnenia.pki.util.JetsUtil;

/**
* 인증서 체인과 개인키를 저장하기 위한 클래스.
*/
public class KeyAndCertificates {
    /**
     * writeTo compares the format only against DER, so every other value, PEM included, takes the
     * PEM branch.
     */
    private static final int DER = 1;
    private static final int PEM = 2;

    /**
    * 개인키.
    */
    private PrivateKey privateKey;
    
    /**
    * 인증서 체인.
    */
    private belnenia.pki.pkix.X509Certificate[] certChain;

    /**
    * 인증서와 개인키가 들어 있는 파일로부터 
    * 이 객체를 생성한다.
    * @param fileName 개인키와 인증서가 들어 있는 파일.
    */
    public KeyAndCertificates(String fileName) throws IOException {
        this(new FileInputStream(fileName), true);
    }
    
    /**
    * 인증서와 개인키가 들어 있는
    * 입력 스트림으로부터 이 객체를 생성한다.
    * @param inStream 개인키와 인증서가 들어 있는 입력 스트림.
    */
    public KeyAndCertificates(InputStream inStream) throws IOException {
        // The whole stream is read into a byte array first, so the private constructor's
        // available() check counts exactly the bytes left.
        this(JetsUtil.readStream(inStream));
    }

    /**
    * 인증서와 개인키가 들어 있는
    * 바이트 배열로부터 이 객체를 생성한다.
    * @param src 개인키와 인증서가 들어 있는 바이트 배열.
    */
    public KeyAndCertificates(byte[] src) throws IOException {
        this(new ByteArrayInputStream(src), true);
    }

    private KeyAndCertificates(InputStream inStream, boolean readPrivateKey) 
        throws IOException {

        try {
        try {
            // The first DER element is always the private key, and the certificates follow it in
            // the same stream.
            ASN1 asn = new ASN1Info(inStream).toASN1();
            // 구성요소가 두 개이면 암호화된 개인키이다.
            if (asn.countComponents() == 2) {
                privateKey = new EncPrivateKeyInfo(asn);
            } else {
                privateKey = PrivateKeyInfo.getPrivateKey(asn);
            }
        } catch (InvalidKeyException ike) {
            throw new IOException("개인키를 복호화할 수 없습니다: " + ike.toString());
        } catch (ASN1Exception ae) {
            throw new IOException("개인키를 복호화할 수 없습니다: " + ae.toString());
        }

        Vector vec = new Vector();
        
        // Certificates are read until 10 or fewer bytes remain, and a tail of that size is
        // ignored. A key with no certificates gives an empty chain, not null.
        while (inStream.available() > 10) {
            try {
                vec.addElement( new belnenia.pki.pkix.X509Certificate(inStream) );
            } catch (CertificateException ce) {
                throw new IOException("인증서를 복호화할 수 없습니다: " 
                                        + ce.toString());
            }
        }

        certChain = new belnenia.pki.pkix.X509Certificate[vec.size()];
        vec.copyInto(certChain);
        } finally {
        // This closes the FileInputStream opened by the file-name constructor.
        inStream.close();
        }
    }

    /**
    * 개인키와 인증서 체인을 가진 객체를 생성한다.
    * @param privateKey 개인키.
    * @param certChain 인증서 체인.
    */
    public KeyAndCertificates(PrivateKey privateKey, belnenia.pki.pkix.X509Certificate[] certChain) {
        this.privateKey = privateKey;
        // The array is kept as given, and getCertChain returns that same array.
        this.certChain = certChain;
    }
    
    /**
    * 인증서 체인을 반환한다.
    * @return 인증서 체인.
    */
    public belnenia.pki.pkix.X509Certificate[] getCertChain() {
        return certChain;
    }
    
    /**
    * 개인키를 반환한다.
    * @return 개인키.
    */
    public PrivateKey getPrivateKey() {
        return privateKey;
    }
    
    /**
    * 개인키와 인증서 체인을 지정된 형식과 출력 스트림으로 출력한다.
    * 이 메소드를 호출하면 출력 스트림은 닫는다.
    * @param outStream 출력할 스트림.
    * @param format 출력 형식. DER 또는 PEM.
    */
    public void writeTo(OutputStream outStream, int format) throws IOException {
        int i;

        try {
        if (format == DER) {
            // The key comes first and each certificate follows in chain order, the same order the
            // stream constructor reads back.
            outStream.write(privateKey.getEncoded());

            for (i = 0; i < certChain.length; i++) {
                certChain[i].writeTo(outStream);
            }
        } else {
            outStream.write(JetsUtil.toPem(privateKey).getBytes());

            for (i = 0; i < certChain.length; i++) {
                outStream.write(JetsUtil.toPem(certChain[i]).getBytes());
            }
        }

        } finally {
        // The stream is always closed here, even a caller's stream; saveTo relies on this to close
        // its file.
        outStream.close();
        }
    }


    /**
    * 개인키와 인증서 체인을 지정된 형식과 파일 이름으로 출력한다.
    * 이 메소드를 호출하면 출력 스트림은 닫는다.
    * @param fileName 출력할 파일의 이름.
    * @param format 출력 형식. DER 또는 PEM.
    */
    public void saveTo(String fileName, int format) throws IOException {
        writeTo(new FileOutputStream(fileName), format);
    }
    
    /**
    * 개인키의 암호화 여부를 반환한다.
    * @return 개인키가 암호화되어 있으면 true, 그렇지 않으면 false.
    */
    public boolean isEncrypted() {
        return privateKey instanceof EncPrivateKeyInfo;
    }

    /**
    * 개인키를 암호화한다. 이미 개인키가 암호화되어 있으면 아무런 일을 하지 않는다.
    * @param password 개인키를 암호화하기 위한 비밀번호.
    * @param algorithm 사용할 알고리즘.
    * @param random 사용할 난수 발생기.
    */
    public void encrypt( char[] password, AlgorithmID algorithm, 
                                SecureRandom random ) 
        throws NoSuchAlgorithmException {
        
        // A key that is already encrypted is left as it is, so a second call with another password
        // has no effect.
        if (!isEncrypted()) {
            EncPrivateKeyInfo encPK = new EncPrivateKeyInfo(privateKey);
            // A null algorithm falls back to pbeWithSHAAnd3_KeyTripleDES_CBC, and a null random to
            // a new SecureRandom.
            encPK.encrypt(password, 
                (algorithm == null) ? AlgorithmID.pbeWithSHAAnd3_KeyTripleDES_CBC : algorithm, 
                (random == null) ? new SecureRandom() : random);
            // The field is replaced only after encryption succeeds, so a NoSuchAlgorithmException
            // leaves the plain key in place.
            privateKey = encPK;
        }
    }
    
    /**
    * 개인키를 복호화한다. 개인키가 암호화되어 있지 않으면 아무런 일을 하지 않는다.
    * @param password 개인키를 복호화할 때 사용할 비밀번호.
    * @return 복호화한 개인키. 복호화에 실패하면 null.
    */
    public PrivateKey decrypt( char[] password ) throws NoSuchAlgorithmException {
        if (isEncrypted()) {
            try {
                privateKey = 
                ((EncPrivateKeyInfo)privateKey).decrypt(password);
            } catch (NoSuchAlgorithmException nsae) {
                // This is rethrown so a missing algorithm can be told apart from a failed
                // decryption.
                throw nsae;
            } catch (Throwable t) {
                // Any other failure, such as a wrong password, returns null and keeps the
                // encrypted key, so decrypt can be called again.
                return null;
            }
        }
    
        return privateKey;
    }
}
