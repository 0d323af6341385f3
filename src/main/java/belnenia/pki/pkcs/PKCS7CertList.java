/*
 * Holds a list of certificates and CRLs as an unsigned PKCS #7 SignedData, which is read and
 * written inside a ContentInfo wrapper. The constructors either start an empty SignedData or
 * unwrap a parsed ContentInfo, and the accessors pass certificates and CRLs straight through to
 * that SignedData. Each encoding call wraps the current SignedData in a new ContentInfo, so
 * changes made through the setters show up in the next output. Java serialization writes and reads
 * the same DER bytes instead of the default field form.
 */
package belnenia.pki.pkcs;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.pkix.X509CRL;
import belnenia.pki.pkix.X509Certificate;

/**
 * PKCS #7 인증서 및 CRL 목록 클래스
 * 
 * <br>PKCS #7 인증서 목록은 단순히 서명되지 않은 SignedData만을 포함하고 있다.
 */

public class PKCS7CertList implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private SignedData signedData;

    //*************************************************************************
    // PKCS #7 생성자 - 1
    //*************************************************************************

    /**
     * 빈 PKCS #7 인증서 목록 객체를 생성한다.
     */
    public PKCS7CertList() {
        // Starts with content type pkcs7_data and no signers, so the object carries only the lists
        // that are set later.
        signedData = new SignedData(ObjectID.pkcs7_data);
    }

    //*************************************************************************
    // PKCS #7 생성자 - 2
    //*************************************************************************

    /**
     * 주어진 입력 스트림으로부터 PKCS#7 인증서 목록 객체를 생성한다.
     *        
     * @param is
     *            인코딩된 바이트 배열을 제공하는 입력 스트림
     */
    public PKCS7CertList(InputStream is)
            throws IOException, PKCSException
    {
        ContentInfo cInfo = new ContentInfo(is);

        // The parsed content must be a SignedData; any other content type fails this cast with a
        // ClassCastException.
        signedData = (SignedData) cInfo.getContent();
    }

    //*************************************************************************
    // PKCS#7 필드 접근자
    //*************************************************************************

    public X509Certificate[] getCertificateList() {
        return signedData.getCertificates();
    }

    public X509CRL[] getCRLList()
    {
        return signedData.getCRLs();
    }

    public void setCertificateList(X509Certificate[] certs) {
        signedData.setCertificates(certs);
    }

    public void setCRLList(X509CRL[] crls)
    {
        signedData.setCRLs(crls);
    }

    //*************************************************************************
    // PKCS#7 인코딩 함수
    //*************************************************************************

    public void writeTo(OutputStream os) throws IOException
    {
        try
        {
        	ASN1 asn1 = new ContentInfo(signedData).toASN1();
            // A PKCSException from building the wrapper is rethrown as IOException, so callers see
            // only stream-style errors.
            DERCoder.encodeTo(asn1, os);
        }
        catch (PKCSException pe)
        {
            throw new IOException(pe.toString());
        }        
    }

    public byte[] toByteArray() throws PKCSException {
        return new ContentInfo(signedData).toByteArray();
    }

    //*************************************************************************
    // toString() 함수
    //*************************************************************************

    @Override
    public String toString()
    {
        return signedData.toString(true);
    }
    
    //*************************************************************************
    // 직렬화를 위한 함수
    //*************************************************************************

    private void readObject(ObjectInputStream is) throws ClassNotFoundException, IOException
    {
        try
        {
            // The stream is parsed directly as a ContentInfo, which matches writeObject writing
            // raw DER bytes with no default field data before them.
            ContentInfo ci = new ContentInfo(is);

            signedData = (SignedData) ci.getContent();
        }
        catch (PKCSException pe)
        {
            throw new IOException(pe.toString());
        }
    }

    private void writeObject(ObjectOutputStream os) throws IOException
    {
        try
        {
            // Writes the same bytes as toByteArray, so readObject can parse them back with the
            // ContentInfo stream constructor.
            os.write(this.toByteArray());
        }
        catch (PKCSException pe)
        {
            throw new IOException(pe.toString());
        }
    }
}
