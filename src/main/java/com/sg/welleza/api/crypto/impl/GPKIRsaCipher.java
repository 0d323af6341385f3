/*
 * Wraps an RSA Cipher from the "ZenveTia_advance" provider behind the RsaCipherSPI engine methods.
 * Public-key inits prepare encryption, either from a raw PublicKey or from a certificate decoded
 * with SGUtil; private-key inits unwrap a password-protected GPKI key and prepare the given mode,
 * decryption by default. Each successful init replaces the cipher field, and engineUpdate and
 * engineDoFinal use whichever cipher was set last. Provider and JCE exceptions are translated into
 * SGCryptoException with message keys.
 */
package com.sg.welleza.api.crypto.impl;

import com.gpki.gpkiapi.pkcs.Pkcs5;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEROctetString;
import com.sg.welleza.api.crypto.RsaCipherSPI;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGPrivateKey;
import com.sg.welleza.api.util.SGUtil;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;

import zenvetia.core.javax.crypto.BadPaddingException;
import zenvetia.core.javax.crypto.Cipher;
import zenvetia.core.javax.crypto.IllegalBlockSizeException;
import zenvetia.core.javax.crypto.NoSuchPaddingException;
import zenvetia.core.provider.rsa.RSAPrivateCrtKey;

/**
 * RSA cipher on the "ZenveTia_advance" provider. It encrypts with a certificate's public key and
 * decrypts with a GPKI private key that is stored password-encrypted (PKCS#5).
 */
public class GPKIRsaCipher extends RsaCipherSPI
{
    /**
     * Algorithm names that isValidAlgorithm accepts.
     */
    private static final String[] asCipherAlgo = new String[]{
        "RSA", "RSA-OAEPv2_1"
    };

    /**
     * Passed verbatim as the transformation to Cipher.getInstance; it is "RSA" unless the
     * one-argument constructor supplies another name.
     */
    protected String algorithm = "RSA";

    protected Cipher cipher;

    public GPKIRsaCipher()
    {
    }

    public GPKIRsaCipher(String algorithm)
    {
        this.algorithm = algorithm;
    }

    @Override
    public void engineInit(SGCertificate sgCert)
        throws SGCryptoException
    {
        try
        {
            // The certificate is re-decoded from its DER bytes to get a PublicKey, and the
            // PublicKey overload then does the provider setup; a decode failure surfaces as
            // encryptInitFail.
            engineInit(SGUtil.getAsn1Decode(sgCert.getEncoded()).getPublicKey());
        }
        catch (SGException ex)
        {
            throw new SGCryptoException("sg.cipher.encryptInitFail", ex);
        }
    }

    @Override
    public void engineInit(PublicKey publicKey)
        throws SGCryptoException
    {
        try
        {
            cipher = Cipher.getInstance(this.algorithm, "ZenveTia_advance");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);

        }
        catch (NoSuchAlgorithmException ex)
        {
            // The algorithm name goes into the message arguments so the error can say which
            // transformation the provider lacked.
            Object[] args = {
                this.algorithm
            };
            throw new SGCryptoException("sg.cipher.invalidAlgorithm", args, ex);
        }
        catch (NoSuchProviderException ex)
        {
            throw new SGCryptoException("sg.common.noSuchProvider", ex);
        }
        catch (NoSuchPaddingException ex)
        {
            throw new SGCryptoException("sg.common.noSuchPadding", ex);
        }
        catch (InvalidKeyException ex)
        {
            throw new SGCryptoException("sg.common.invalidPublicKey", ex);
        }
        catch (Exception e)
        {
            // Anything not matched above, such as a runtime error from the provider, is still
            // wrapped, so callers see only SGCryptoException.
            throw new SGCryptoException("sg.cipher.encryptInitFail", e);
        }
    }

    @Override
    public void engineInit(SGPrivateKey sgPrivKey)
        throws SGCryptoException
    {
        engineInit(Cipher.DECRYPT_MODE, sgPrivKey);
    }

    /**
     * mode goes straight to cipher.init; the one-argument overload passes Cipher.DECRYPT_MODE.
     */
    @Override
    public void engineInit(int mode, SGPrivateKey sgPrivKey)
        throws SGCryptoException
    {
        try
        {
            Pkcs5 pkcs5 = new Pkcs5();

            // An exception from Pkcs5 that is not one of the types caught below is reported as
            // sg.cipher.decryptInitFail.
            byte[] derPkcs5 = pkcs5.decrypt(sgPrivKey.getEncoded(), sgPrivKey.getPassword()).getKey();

            ASN1Object pkcs8 = ASN1Object.fromByteArray(derPkcs5);
            ASN1Sequence pkcs = ASN1Sequence.getInstance(pkcs8);

            // PKCS#8의 세 번째 항목이 개인키 OCTET STRING
            DEROctetString oct = (DEROctetString) DEROctetString.getInstance(pkcs.getObjectAt(2));

            // The inner octets are parsed into an RSAPrivateCrtKey, so this path handles RSA keys
            // only.
            RSAPrivateCrtKey rsaPriKey = new RSAPrivateCrtKey(oct.getOctets());

            cipher = Cipher.getInstance(this.algorithm, "ZenveTia_advance");
            cipher.init(mode, rsaPriKey);
        }
        catch (NoSuchAlgorithmException ex)
        {
            Object[] args = {
                this.algorithm
            };
            throw new SGCryptoException("sg.cipher.invalidAlgorithm", args, ex);
        }
        catch (NoSuchProviderException ex)
        {
            throw new SGCryptoException("sg.common.noSuchProvider", ex);
        }
        catch (NoSuchPaddingException ex)
        {
            throw new SGCryptoException("sg.common.noSuchPadding", ex);
        }
        catch (InvalidKeyException ex)
        {
            // Private-key problems use a different message key from the public-key path's
            // invalidPublicKey.
            throw new SGCryptoException("sg.cipher.invalidPrivateKey", ex);
        }
        catch (Exception ex)
        {
            throw new SGCryptoException("sg.cipher.decryptInitFail", ex);
        }
    }

    @Override
    public byte[] engineUpdate(byte[] data, int offset, int length)
        throws SGCryptoException
    {
        byte[] result = null;
        // Guards against update before any init, which would otherwise dereference a null cipher.
        if (cipher == null)
        {
            throw new SGCryptoException("sg.cipher.moduleInitFail");
        }
        try
        {
            result = this.cipher.update(data, offset, length);
        }
        catch (ArrayIndexOutOfBoundsException ex)
        {
            // An offset or length outside data gets its own message key; every other failure
            // becomes updateFail.
            throw new SGCryptoException("sg.common.arrayIndexOutOfBounds", ex);
        }
        catch (Exception e)
        {
            throw new SGCryptoException("sg.cipher.updateFail", e);
        }
        return result;
    }

    @Override
    public byte[] engineDoFinal(byte[] data, int offset, int length)
        throws SGCryptoException
    {
        byte[] result = null;
        try
        {
            // Processes the final slice together with anything buffered by earlier updates and
            // completes the operation; only block-size and padding errors are translated here.
            result = this.cipher.doFinal(data, offset, length);
        }
        catch (IllegalBlockSizeException ex)
        {
            throw new SGCryptoException("sg.cipher.wrongBlockSize", ex);
        }
        catch (BadPaddingException ex)
        {
            // A padding failure, for instance when decrypting with the wrong key, is reported
            // under the noSuchPadding key.
            throw new SGCryptoException("sg.common.noSuchPadding", ex);
        }
        return result;
    }

    /**
     * Returns true when the algorithm field equals an entry of asCipherAlgo; "RSA-OAEPv2_1"
     * matches the second entry, while "RSA/ECB" matches none.
     */
    private boolean isValidAlgorithm(String paramString)
    {
        boolean valid = false;

        for (int i = 0; i < this.asCipherAlgo.length; i++)
        {
            if (this.algorithm.equals(this.asCipherAlgo[i]))
            {
                valid = true;
            }
        }

        return valid;
    }

}
