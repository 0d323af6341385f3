/*
 * Wraps a library AlgorithmIdentifier ASN.1 value, held in the inherited asn1_data, as an
 * algorithm OID plus optional parameters kept as encoded bytes. Shared constants give ready-made
 * identifiers for common digest, signature, MAC and password-based encryption OIDs. Static helpers
 * map an identifier's OID to a name string, map one name back to a constant, and map a digest
 * identifier to the matching RSA signature identifier. Equality compares only the OID, and the
 * lookup helpers rely on that.
 */
package belnenia.pki.oss.pkix;

import com.telrenex.asn1comp.idnumber88.IDNumber88;
import com.telrenex.asn1comp.pkcs5v2_0.PKCS5v2_0;
import com.telrenex.asn1comp.pkcs_1.PKCS_1;
import com.telrenex.asn1comp.pkcs_12.PKCS_12;
import com.telrenex.asn1comp.pkixcmp.PKIXCMP;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;
import com.obvivia.util.ASN1ObjidFormat;
import com.obvivia.util.BadOidValueException;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;

public class AlgorithmIdentifier extends ASNMessageRoot {
    /**
     * Constants are built once from library OIDs with no parameters; they are mutable wrappers, so
     * calling setAlgorithm or setParameters on one changes it for every user.
     */
    public static final AlgorithmIdentifier id_sha1 = new AlgorithmIdentifier(PKCS_1.id_sha1);
    public static final AlgorithmIdentifier id_sha256 = new AlgorithmIdentifier(PKCS_1.id_sha256);
    public static final AlgorithmIdentifier id_sha384 = new AlgorithmIdentifier(PKCS_1.id_sha384);
    public static final AlgorithmIdentifier id_sha512 = new AlgorithmIdentifier(PKCS_1.id_sha512);
    public static final AlgorithmIdentifier md5 = new AlgorithmIdentifier(PKCS_1.id_md5);
    public static final AlgorithmIdentifier sha1WithRSAEncryption = new AlgorithmIdentifier(PKCS_1.sha1WithRSAEncryption);
    public static final AlgorithmIdentifier sha256WithRSAEncryption = new AlgorithmIdentifier(PKCS_1.sha256WithRSAEncryption);
    public static final AlgorithmIdentifier sha384WithRSAEncryption = new AlgorithmIdentifier(PKCS_1.sha384WithRSAEncryption);
    public static final AlgorithmIdentifier sha512WithRSAEncryption = new AlgorithmIdentifier(PKCS_1.sha512WithRSAEncryption);
    public static final AlgorithmIdentifier rsaEncryption = new AlgorithmIdentifier(PKCS_1.rsaEncryption);
    public static final AlgorithmIdentifier id_PasswordBasedMac = new AlgorithmIdentifier(PKIXCMP.id_PasswordBasedMac);
    public static final AlgorithmIdentifier id_hmacWithSHA1_PKCS5v2_0 = new AlgorithmIdentifier(PKCS5v2_0.id_hmacWithSHA1);
    public static final AlgorithmIdentifier des_EDE3_CBC = new AlgorithmIdentifier(PKCS5v2_0.des_EDE3_CBC);
    public static final AlgorithmIdentifier desCBC = new AlgorithmIdentifier(PKCS5v2_0.desCBC);
    public static final AlgorithmIdentifier id_PBES2 = new AlgorithmIdentifier(PKCS5v2_0.id_PBES2);
    public static final AlgorithmIdentifier id_PBKDF2 = new AlgorithmIdentifier(PKCS5v2_0.id_PBKDF2);
    public static final AlgorithmIdentifier id_PBMAC1 = new AlgorithmIdentifier(PKCS5v2_0.id_PBMAC1);
    public static final AlgorithmIdentifier pbeWithSHA1AndDES_CBC = new AlgorithmIdentifier(PKCS5v2_0.pbeWithSHA1AndDES_CBC);
    public static final AlgorithmIdentifier pbeWithSHA1AndSEED_CBC = new AlgorithmIdentifier(PKCS5v2_0.pbeWithSHA1AndSEED_CBC);
    public static final AlgorithmIdentifier pkcs = new AlgorithmIdentifier(PKCS5v2_0.pkcs);
    public static final AlgorithmIdentifier pkcs_5 = new AlgorithmIdentifier(PKCS5v2_0.pkcs_5);

    /**
     * These two constants are built from raw encoded OID bytes rather than a library constant;
     * getAlgorithmName matches against their OIDs.
     */
    public static final AlgorithmIdentifier id_hmacWithSHA1 = new AlgorithmIdentifier(new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 8, 1, 2}));
	public static final AlgorithmIdentifier id_hmacMD5 = new AlgorithmIdentifier(new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 8, 1, 1}));

    public static final AlgorithmIdentifier pbeWithSHAAnd3_KeyTripleDES_CBC = new AlgorithmIdentifier(PKCS_12.pbeWithSHAAnd3_KeyTripleDES_CBC);
    public static final AlgorithmIdentifier pbewithSHAAnd40BitRC2_CBC = new AlgorithmIdentifier(PKCS_12.pbewithSHAAnd40BitRC2_CBC);

    /**
     * Each constructor passes the same library type name to ASNMessageRoot and then fills
     * asn1_data; this one leaves algorithm and parameters unset.
     */
    public AlgorithmIdentifier() {
        super("com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier");
        asn1_data = new com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier();
    }

    public AlgorithmIdentifier(ObjectIdentifier oid) {
        super("com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier");
        asn1_data = new com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier(oid);
    }

    /**
     * Decodes raw bytes as the library AlgorithmIdentifier type and throws on malformed input.
     */
    public AlgorithmIdentifier(byte[] raw) throws DecodeFailedException,
            DecodeNotSupportedException, IOException {
        super("com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier");
        asn1_data = ASN1Util.decode("com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier", raw);
    }

    /**
     * Stores the given object reference as is, so changes made through either reference are
     * shared.
     */
    public AlgorithmIdentifier(AbstractData asn1_data) {
        super("com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier");
        this.asn1_data = asn1_data;
    }

    /**
     * The params bytes are wrapped as an OpenType, so they should already be an encoded ASN.1
     * value; getParameters returns them through getEncodedValue.
     */
    public AlgorithmIdentifier(ObjectIdentifier oid, byte[] params) {
        super("com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier");
        asn1_data = new com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier(oid, new OpenType(params));
    }

    public void setAlgorithm(ObjectIdentifier oid) {
        ((com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier) asn1_data).setAlgorithm(oid);
    }

    public void setParameters(byte[] params) {
        ((com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier) asn1_data).setParameters(new OpenType(params));
    }

    public ObjectIdentifier getAlgorithm() {
        // Returns null when no algorithm has been set.
        return ((com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier) asn1_data).getAlgorithm() == null ? null
                : ((com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier) asn1_data).getAlgorithm();
    }

    public byte[] getParameters() {
        OpenType parameters = ((com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier) asn1_data).getParameters();
        // Returns null when the parameters field is absent, otherwise the encoded parameter bytes.
        return parameters != null ? parameters.getEncodedValue() : null;
    }

    public String getAlgorithmName() throws NoSuchAlgorithmException {
        return getAlgorithmName(this);
    }

    public static String getAlgorithmName(AlgorithmIdentifier algorithmIdentifier) throws NoSuchAlgorithmException {
        String algorithm;
        ObjectIdentifier oid = algorithmIdentifier.getAlgorithm();

        // The algorithm must be set, since a null OID makes this first equals call throw
        // NullPointerException; the chain is checked in order and the first match wins.
        if (oid.equals(PKCS_1.sha1WithRSAEncryption)) {
            algorithm = "SHA1WithRSA";
        } else if (oid.equals(PKCS_1.sha256WithRSAEncryption)) {
            algorithm = "SHA256WithRSA";
        } else if (oid.equals(PKCS_1.sha384WithRSAEncryption)) {
            algorithm = "SHA384WithRSA";
        } else if (oid.equals(PKCS_1.sha512WithRSAEncryption)) {
            algorithm = "SHA512WithRSA";
        } else if (oid.equals(PKCS_1.rsaEncryption)) {
            algorithm = "RSA";
        } else if (oid.equals(IDNumber88.id_seedCBC)) {
            algorithm = "SEED/CBC/PKCS5Padding";
        } else if (oid.equals(AlgorithmIdentifier.id_hmacWithSHA1.getAlgorithm())) {
            algorithm = "HmacSHA";
        } else if (oid.equals(AlgorithmIdentifier.id_hmacMD5.getAlgorithm())) {
            algorithm = "HmacMD5";
        } else if (oid.equals(PKCS_1.id_sha1)) {
            algorithm = "SHA1";
        } else if (oid.equals(PKCS_1.id_sha256)) {
            algorithm = "SHA256";
        } else if (oid.equals(PKCS_1.id_sha384)) {
            algorithm = "SHA384";
        } else if (oid.equals(PKCS_1.id_sha512)) {
            algorithm = "SHA512";
        } else if (oid.equals(PKCS_1.id_md5)) {
            algorithm = "MD5";
        } else if (oid.equals(IDNumber88.id_HAS160)) {
            algorithm = "HAS160";
        } else if (oid.equals(PKCS_12.pbeWithSHAAnd3_KeyTripleDES_CBC)) {
            algorithm = "PbeWithSHAAnd3_KeyTripleDES_CBC";
        } else if (oid.equals(PKCS_12.pbewithSHAAnd40BitRC2_CBC)) {
            algorithm = "PBEWithSHAAnd40BitRC2";
        } else {
            // Any OID not listed above throws, with the OID appended to the message.
            throw new NoSuchAlgorithmException("해당하는 알고리즘을 찾을수 없습니다." + oid);
        }

        return algorithm;
    }

    public static AlgorithmIdentifier getAlgorithmFromName(String algName) throws NoSuchAlgorithmException {
        AlgorithmIdentifier algorithmIdentifier = null;

        // Only the name produced for sha256WithRSAEncryption is recognised, compared
        // case-sensitively: "SHA256WithRSA" returns that constant, while "SHA1WithRSA" or any
        // other string returns null rather than throwing.
        if (algName.equals(AlgorithmIdentifier.sha256WithRSAEncryption.getAlgorithmName())) {
            algorithmIdentifier = AlgorithmIdentifier.sha256WithRSAEncryption;
        }

        return algorithmIdentifier;
    }

    /**
     * Returns the shared constant for the matching signature, or null for digests other than
     * SHA-1, SHA-256, SHA-384 and SHA-512.
     */
    public static AlgorithmIdentifier getSigAidFromHashAid(AlgorithmIdentifier hashAlgid) {
        AlgorithmIdentifier sigAlgid = null;

        // Matching uses the overridden equals, so a decoded digest identifier carrying parameters
        // still matches; for example an identifier with PKCS_1.id_sha256 yields
        // sha256WithRSAEncryption, and one with id_md5 yields null.
        if (hashAlgid.equals(id_sha1)) {
            sigAlgid = sha1WithRSAEncryption;
        } else if (hashAlgid.equals(id_sha256)) {
            sigAlgid = sha256WithRSAEncryption;
        } else if (hashAlgid.equals(id_sha384)) {
            sigAlgid = sha384WithRSAEncryption;
        } else if (hashAlgid.equals(id_sha512)) {
            sigAlgid = sha512WithRSAEncryption;
        }

        return sigAlgid;
    }

    // Two identifiers are equal when their algorithm OIDs match
    @Override
    public boolean equals(Object object) {
    	AlgorithmIdentifier aid = (AlgorithmIdentifier) object;
		// Parameters are not compared; the argument must be a non-null AlgorithmIdentifier with
		// its algorithm set, because it is cast and dereferenced directly.
		return this.getAlgorithm().equals(aid.getAlgorithm());
	}

    /**
     * Formats the stored algorithm OID into its text form through ASN1ObjidFormat, throwing
     * BadOidValueException if the value cannot be formatted.
     */
    public String getAlgorithmOidString() throws BadOidValueException {
        return ASN1ObjidFormat.formatOID(((com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier) asn1_data).getAlgorithm());
    }
}
