/*
 * Checks two things about the generated ASN.1 classes. One case builds a self-signed X.509
 * certificate with Bouncy Castle and asserts that the runtime's DER coder refuses both to decode
 * it into a Certificate and to encode an empty Certificate, in each case with the reason of
 * ExceptionDescriptor._uae. The other case compares the object identifier constants of many
 * generated modules with Bouncy Castle's DER encoding of the dotted strings they should hold.
 */
package com.telrenex.asn1comp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.obvivia.asn1.DERCoder;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.EncodeFailedException;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.util.ExceptionDescriptor;
import com.telrenex.asn1comp.cms.CMS;
import com.telrenex.asn1comp.idnumber88.IDNumber88;
import com.telrenex.asn1comp.ocsp.OCSP;
import com.telrenex.asn1comp.pkcs5v2_0.PKCS5v2_0;
import com.telrenex.asn1comp.pkcs_1.PKCS_1;
import com.telrenex.asn1comp.pkcs_12.PKCS_12;
import com.telrenex.asn1comp.pkix1explicit88.Certificate;
import com.telrenex.asn1comp.pkix1explicit88.PKIX1Explicit88;
import com.telrenex.asn1comp.pkix1implicit88.PKIX1Implicit88;
import com.telrenex.asn1comp.pkixattributecertificate.PKIXAttributeCertificate;
import com.telrenex.asn1comp.pkixcmp.PKIXCMP;
import com.telrenex.asn1comp.pkixdvcs.PKIXDVCS;
import com.telrenex.asn1comp.pkixtsp.PKIXTSP;
import com.telrenex.asn1comp.sec1_v1_9.SEC1_v1_9;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Date;
import javax.security.auth.x500.X500Principal;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.x509.X509V3CertificateGenerator;
import org.junit.Test;

public class Asn1compTest {

    /**
     * The generated types are rigorous and the project has no control table, so the licence check
     * of the runtime refuses to decode and to encode them.
     */
    @Test
    public void derCodingOfCertificateIsRefusedByLicenceCheck() throws Exception {
        // The certificate is self-signed with the same DN as issuer and subject, has serial 7, and
        // is valid from time 0 to 365 days later (86400000 ms per day).
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(512);
        KeyPair kp = kpg.generateKeyPair();
        X509V3CertificateGenerator gen = new X509V3CertificateGenerator();
        X500Principal dn = new X500Principal("CN=Test, O=Bon, C=KR");
        gen.setSerialNumber(BigInteger.valueOf(7));
        gen.setIssuerDN(dn);
        gen.setSubjectDN(dn);
        gen.setNotBefore(new Date(0L));
        gen.setNotAfter(new Date(86400000L * 365));
        gen.setPublicKey(kp.getPublic());
        gen.setSignatureAlgorithm("SHA256withRSA");
        // These DER bytes of the certificate are the decoder's input.
        byte[] der = gen.generate(kp.getPrivate()).getEncoded();
        DERCoder coder = Asn1comp.getDERCoder();
        try {
            coder.decode(new ByteArrayInputStream(der), new Certificate());
            fail("decoding a rigorous type passed without a control table");
        } catch (DecodeFailedException e) {
            // The failure reason must be the one in ExceptionDescriptor._uae; any other decode
            // failure fails the test.
            assertEquals(ExceptionDescriptor._uae.getReason(), e.getReason());
        }
        // Encoder constraint checks are switched off before an empty Certificate is encoded, and
        // the assertion then requires the same reason as for decoding.
        coder.disableEncoderConstraints();
        try {
            coder.encode(new Certificate(), new ByteArrayOutputStream());
            fail("encoding a rigorous type passed without a control table");
        } catch (EncodeFailedException e) {
            assertEquals(ExceptionDescriptor._uae.getReason(), e.getReason());
        }
    }

    /** Module constants hold the standards' values (DER contents compared with Bouncy Castle's). */
    @Test
    public void moduleConstantsHoldStandardOids() {
        // Each row pairs a generated constant, or the id of a generated object, with the dotted
        // OID it must equal.
        Object[][] table = {
            {CMS.id_data, "1.2.840.113549.1.7.1"},
            {CMS.id_ct_authData, "1.2.840.113549.1.9.16.1.2"},
            {PKCS_1.sha256WithRSAEncryption, "1.2.840.113549.1.1.11"},
            {PKCS_1.id_sha1, "1.3.14.3.2.26"},
            {PKCS5v2_0.id_PBKDF2, "1.2.840.113549.1.5.12"},
            {PKCS_12.pbeWithSHAAnd3_KeyTripleDES_CBC, "1.2.840.113549.1.12.1.3"},
            {PKCS_12.pbewithSHAAnd40BitRC2_CBC, "1.2.840.113549.1.12.1.6"},
            {PKCS_12.certBag.getId(), "1.2.840.113549.1.12.10.1.3"},
            {PKCS_12.x509Certificate.getId(), "1.2.840.113549.1.9.22.1"},
            {PKCS_12.localKeyId.getId(), "1.2.840.113549.1.9.21"},
            {PKIX1Explicit88.id_at_commonName, "2.5.4.3"},
            {PKIX1Explicit88.id_at_organizationalUnitName, "2.5.4.11"},
            {PKIX1Implicit88.id_ce_cRLDistributionPoints, "2.5.29.31"},
            {PKIX1Implicit88.id_kp_OCSPSigning, "1.3.6.1.5.5.7.3.9"},
            {OCSP.id_pkix_ocsp_basic, "1.3.6.1.5.5.7.48.1.1"},
            {PKIXCMP.id_PasswordBasedMac, "1.2.840.113533.7.66.13"},
            {PKIXTSP.id_ct_TSTInfo, "1.2.840.113549.1.9.16.1.4"},
            {PKIXDVCS.id_aa_dvcs_dvc, "1.2.840.113549.1.9.16.2.29"},
            {PKIXAttributeCertificate.id_ce_targetInformation, "2.5.29.55"},
            {PKIXAttributeCertificate.id_at_clearance, "2.5.1.5.55"},
            {IDNumber88.id_seedCBC, "1.2.410.200004.1.4"},
            {SEC1_v1_9.secp256r1, "1.2.840.10045.3.1.7"},
            {SEC1_v1_9.sect571r1, "1.3.132.0.39"},
        };
        for (Object[] row : table) {
            byte[] enc = new DERObjectIdentifier((String) row[1]).getDEREncoded();
            byte[] contents = new byte[enc.length - 2];
            System.arraycopy(enc, 2, contents, 0, contents.length);
            // A null constant fails here, before the cast and the array comparison.
            assertNotNull(row[1].toString(), row[0]);
            // The dotted string is the failure message, and byteArrayValue must equal the contents
            // byte for byte.
            assertArrayEquals((String) row[1], contents, ((ObjectIdentifier) row[0]).byteArrayValue());
        }
    }
}
