/*
 * Holds an X.509 SubjectPublicKeyInfo as a parsed ASN.1 structure, together with its algorithm
 * identifier and subject-public-key bit string. The algorithm-specific key body is left to
 * subclasses through the abstract decode(byte[]) and encode() pair. The constructors, decode(ASN1)
 * and deserialization all parse into pki and then run decodePubKeyInfo, which hands the bit-string
 * contents to the subclass and rebuilds spk from its encode(). Building a new key goes the other
 * way: a subclass sets alg and its own key fields, then calls createPublicKeyInfo. Encoding,
 * equality, hashing and writing all read pki, so one of these two paths must run first.
 */
package belnenia.pki.x509;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.ASN1Structure;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.BitString;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.util.BlockUtil;
import belnenia.pki.util.JetsErrorException;

public abstract class X509PublicKeyInfo
implements Serializable, PublicKey, ASN1Structure
{
    /**
     * Algorithm identifier taken from the first SEQUENCE component; set by decodePubKeyInfo, or by
     * a subclass before it calls createPublicKeyInfo.
     */
    protected AlgorithmID alg;
    protected BitString spk;
    /**
     * The whole SubjectPublicKeyInfo structure; getEncoded, toASN1, writeTo, equals and hashCode
     * all read it.
     */
    private ASN1Info pki;

    /**
     * For subclasses that build a key from their own fields; pki stays null until
     * createPublicKeyInfo runs.
     */
    protected X509PublicKeyInfo() {}  

    /**
     * Parse failures from ASN1Info are rethrown as InvalidKeyException, the same way as in the
     * stream and byte-array constructors.
     */
    public X509PublicKeyInfo(ASN1 pubKeyInfo)
    throws InvalidKeyException
    {
        try
        {
            pki = new ASN1Info(pubKeyInfo);
            decodePubKeyInfo();
        }
        catch(ASN1Exception ae)
        {
            throw new InvalidKeyException("공개키 정보가 없습니다: " + 
                                          ae.toString());
        }
    }

    public X509PublicKeyInfo(InputStream pubKeyInfo)
    throws InvalidKeyException, IOException
    {
        try
        {
            pki = new ASN1Info(pubKeyInfo);
            decodePubKeyInfo();
        }
        catch(ASN1Exception ae)
        {
            throw new InvalidKeyException("공개키 정보가 없습니다: " + 
                                          ae.toString());
        }
    }

    public X509PublicKeyInfo(byte[] pubKeyInfo)
    throws InvalidKeyException
    {
        try
        {
            pki = new ASN1Info(pubKeyInfo);
            decodePubKeyInfo();
        }
        catch(ASN1Exception ae)
        {
            throw new InvalidKeyException("공개키 정보가 없습니다: " + 
                                          ae.toString());
        }
    }


    /**
     * Unlike the constructors, this reports key errors wrapped as ASN1Exception. pki is replaced
     * before decoding, so on failure pki holds the new structure while alg and spk may keep their
     * earlier values.
     */
    public void decode(ASN1 pubKeyInfo) 
    throws ASN1Exception
    {
        pki = new ASN1Info(pubKeyInfo);
        try
        {
            decodePubKeyInfo();
        }
        catch(InvalidKeyException ike)
        {
            throw new ASN1Exception(ike.toString());
        }
    }

    private void decodePubKeyInfo()
    throws InvalidKeyException
    {
        try
        {
            // Component 0 is the AlgorithmID. Component 1 is the BIT STRING, whose value is cast
            // to its raw content bytes and passed to the subclass.
            alg = new AlgorithmID(pki.getComponentAt(0));
            decode((byte[])pki.getComponentAt(1).getValue());
            // spk is regenerated from the subclass's encode() rather than kept from the input, so
            // it matches what createPublicKeyInfo would produce. It must come after decode so the
            // subclass fields are already filled.
            spk = new BitString(encode());
        }
        catch(Exception e)
        {
            // Any exception, including a ClassCastException from an unexpected component type, is
            // printed and then wrapped as InvalidKeyException.
            e.printStackTrace();
            throw new InvalidKeyException("공개키 정보가 없습니다: " + 
                                          e.toString());
        }
    }

    /**
     * Precondition: alg and the subclass key fields are set, since both are read here. Assembles
     * SEQUENCE { alg, BIT STRING(encode()) } and stores it as pki; an ASN1Exception becomes the
     * unchecked JetsErrorException.
     */
    protected void createPublicKeyInfo()

    {
        try
        {
            SEQUENCE pubKeyInfo = new SEQUENCE();
            pubKeyInfo.addComponent(alg.toASN1());
            spk = new BitString(encode());
            pubKeyInfo.addComponent(spk);

                pki = new ASN1Info(pubKeyInfo);
        }
        catch(ASN1Exception ae)
        {
            throw new JetsErrorException("ASN1Exception 발생!");
        }

    }

    /**
     * Builds a platform PublicKey from a SubjectPublicKeyInfo. The structure is DER-encoded for
     * X509EncodedKeySpec, and the key factory is chosen by the implementation name of the
     * AlgorithmID in component 0, from a fixed named provider. Each listed failure is turned into
     * InvalidKeyException.
     */
    public static PublicKey getPublicKey(ASN1 pubKeyInfo)
    throws InvalidKeyException
    {
        X509EncodedKeySpec keySpec;
        KeyFactory keyFact;
        AlgorithmID id = null;

        try
        {
            byte[] key = DERCoder.encode(pubKeyInfo);
            keySpec = new X509EncodedKeySpec(key);
            id = new AlgorithmID(pubKeyInfo.getComponentAt(0));
            keyFact = KeyFactory.getInstance(id.getImplName(), "JeTS");

            return keyFact.generatePublic(keySpec);
        }
        catch(NoSuchAlgorithmException nsae)
        {
            throw new InvalidKeyException("공개키 알고리즘 " + id.getName() + 
                                          "이 구현되지 않았습니다.");
        }
        catch(NoSuchProviderException npe)
        {
            throw new InvalidKeyException("JeTS 제공자가 설정되지 않았습니다.");
        }
        catch(InvalidKeySpecException ikse)
        {
            throw new InvalidKeyException("공개키 정보를 파싱할 수 없습니다.");
        }
        catch(ASN1Exception ane)
        {
            throw new InvalidKeyException("공개키 정보를 파싱할 수 없습니다.");
        }
    }

    /**
     * Byte-array form: DER-decodes the input first, then delegates to the ASN1 overload.
     */
    public static PublicKey getPublicKey(byte[] pubKeyInfo)
    throws InvalidKeyException

    {
        ASN1 pub;
        try
        {
            pub = DERCoder.decode(pubKeyInfo);
            return getPublicKey(pub);
        }
        catch(ASN1Exception ane)
        {
            throw new InvalidKeyException("공개키 정보를 파싱할 수 없습니다.");
        }
    }

    public ASN1 toASN1()
    {
        return pki.toASN1();
    }

    /**
     * Equal to any PublicKey, whether of this class or not, whose getEncoded bytes match this
     * structure's encoding.
     */
    public boolean equals(Object key)
    {
        if(!(key instanceof PublicKey))
            return false;

        return BlockUtil.equals(getEncoded(), ((PublicKey)key).getEncoded());
    }

    public int hashCode()
    {
        // Hashes the same encoded bytes that equals compares.
        return Arrays.hashCode(getEncoded());
    }

    /**
     * Returns the bit-string contents produced by encode(), not the whole structure.
     */
    public byte[] getSubjectPublicKey()
    {
        return (byte[])spk.getValue();
    }

    public byte[] getEncoded()
    {
        return pki.toByteArray();
    }

    public String getFormat()
    {
        return "X.509";
    }

    public abstract String getAlgorithm();

    /**
     * MD5 digest over the encode() output, that is, the subject public key contents without the
     * algorithm identifier. A missing algorithm or provider surfaces as RuntimeException.
     */
    public byte[] getFingerprint()
    {
        MessageDigest md;
        try
        {
            md = MessageDigest.getInstance("MD5", "JeTS");
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new RuntimeException("MD5 알고리즘을 찾을 수 없습니다.");
        }
        catch (NoSuchProviderException e)
        {
            throw new RuntimeException("JeTS 제공자를 찾을 수 없습니다.");
        }

        md.update(encode());

        return md.digest();
    }

    public void writeTo(OutputStream output)
    throws IOException
    {
        pki.writeTo(output);
    }


    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("현재 공개키 정보는 ");
        // A key whose algorithm name matches rsaEncryption gets fixed RSA wording; any other key
        // shows its algorithm name.
        if(alg.getName().equals(AlgorithmID.rsaEncryption.getName()))
            sb.append("RSA 공개키를 포함하고 있습니다.");
        else
            sb.append(alg.getName() + " 키를 포함하고 있습니다.");

        return sb.toString();
    }

    /**
     * The serialised form is only the DER bytes, with no default field data, and readObject reads
     * exactly that back.
     */
    private void writeObject(ObjectOutputStream out)
    throws IOException
    {
        out.write(getEncoded());
    }

    private void readObject(ObjectInputStream oin)
    throws IOException
    {
        try
        {
            // ASN1Info reads the DER structure from the object stream, then decodePubKeyInfo
            // rebuilds alg, spk and the subclass fields from it.
            pki = new ASN1Info(oin);
            decodePubKeyInfo();
        }
        catch(ASN1Exception ae)
        {
            throw new IOException("공개키 정보를 복구할 수 없습니다: " +
                                  ae.toString());
        } catch (InvalidKeyException ike) {
	    throw new IOException("공개키 정보를 복구할 수 없습니다: " +
                                  ike.toString());
	}
    }

    /**
     * Subclass hook: fills the subclass key fields from the subject public key bit-string
     * contents.
     */
    protected abstract void decode(byte[] encoded)
    throws InvalidKeyException;

    /**
     * Subclass hook: returns the bit-string contents for the current key fields; used for spk and
     * for the fingerprint.
     */
    protected abstract byte[] encode();
}
