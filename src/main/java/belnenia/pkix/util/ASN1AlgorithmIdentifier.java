package belnenia.pkix.util;

import com.telrenex.asn1comp.pkcs_1.PKCS_1;
import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.obvivia.asn1.Null;
import com.obvivia.asn1.OpenType;

/**
 * Shared AlgorithmIdentifier constants for digests and RSA signatures. Digest identifiers are
 * built from their OID alone; RSA signature identifiers carry NULL parameters.
 */
public class ASN1AlgorithmIdentifier {
    /**
     * An ASN.1 NULL wrapped as an open type. The RSA signature identifiers below are built with it.
     */
    public static final OpenType nullType=new OpenType(new Null());

    public static final AlgorithmIdentifier id_sha1
        =new AlgorithmIdentifier(PKCS_1.id_sha1);
    public static final AlgorithmIdentifier id_sha256
        =new AlgorithmIdentifier(PKCS_1.id_sha256);
    public static final AlgorithmIdentifier id_sha384
        =new AlgorithmIdentifier(PKCS_1.id_sha384);
    public static final AlgorithmIdentifier id_sha512
        =new AlgorithmIdentifier(PKCS_1.id_sha512);

    public static final AlgorithmIdentifier sha1WithRSAEncryption
        =new AlgorithmIdentifier(PKCS_1.sha1WithRSAEncryption, nullType);
    public static final AlgorithmIdentifier sha256WithRSAEncryption
        =new AlgorithmIdentifier(PKCS_1.sha256WithRSAEncryption, nullType);
    public static final AlgorithmIdentifier sha384WithRSAEncryption
        =new AlgorithmIdentifier(PKCS_1.sha384WithRSAEncryption, nullType);
    public static final AlgorithmIdentifier sha512WithRSAEncryption
        =new AlgorithmIdentifier(PKCS_1.sha512WithRSAEncryption, nullType);
}
