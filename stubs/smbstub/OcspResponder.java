/*
 * Stand-in for the OCSP responder of the NPKI certification authority (RFC 2560 over HTTP POST) that
 * the certificates StubCa issues name in their AuthorityInfoAccess (StubCa.OCSP_URL); SmbStub serves
 * it on loopback. For each certificate asked about it answers good, revoked (serials in
 * StubCa.REVOKED: those CmpCa revoked, or put there) or unknown (not issued by StubCa's root), echoes
 * the request's nonce, and signs with a responder certificate (id-kp-OCSPSigning) it issues from
 * StubCa's root, sent with the root. A GET at the same URL gives the root's CRL of those revoked
 * serials: the responder certificate's CRL distribution point, so that clients can check it.
 */
package smbstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.DERGeneralizedTime;
import org.bouncycastle.asn1.ocsp.OCSPObjectIdentifiers;
import org.bouncycastle.asn1.ocsp.RevokedInfo;
import org.bouncycastle.asn1.x509.CRLDistPoint;
import org.bouncycastle.asn1.x509.CRLReason;
import org.bouncycastle.asn1.x509.DistributionPoint;
import org.bouncycastle.asn1.x509.DistributionPointName;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.asn1.x509.X509Extension;
import org.bouncycastle.asn1.x509.X509Extensions;
import org.bouncycastle.ocsp.BasicOCSPRespGenerator;
import org.bouncycastle.ocsp.CertificateID;
import org.bouncycastle.ocsp.CertificateStatus;
import org.bouncycastle.ocsp.OCSPReq;
import org.bouncycastle.ocsp.OCSPRespGenerator;
import org.bouncycastle.ocsp.Req;
import org.bouncycastle.ocsp.RevokedStatus;
import org.bouncycastle.ocsp.UnknownStatus;
import org.bouncycastle.x509.X509V2CRLGenerator;
import org.bouncycastle.x509.X509V3CertificateGenerator;
import org.bouncycastle.x509.extension.AuthorityKeyIdentifierStructure;

public final class OcspResponder implements HttpHandler {

    private final StubCa ca;
    private final KeyPair key = StubCa.rsa();
    private final X509Certificate cert;
    /** When this responder first saw each revoked serial: its revocation time. */
    private final Map<BigInteger, Date> revokedAt = new ConcurrentHashMap<BigInteger, Date>();

    public OcspResponder(StubCa ca) throws Exception {
        this.ca = ca;
        X509V3CertificateGenerator g = StubCa.generator(ca.root.getSubjectX500Principal(),
                new X500Principal("CN=smbstub OCSP,O=smbstub,C=KR"), key.getPublic(), 1);
        g.addExtension(X509Extensions.AuthorityKeyIdentifier, false, new AuthorityKeyIdentifierStructure(ca.root));
        g.addExtension(X509Extensions.ExtendedKeyUsage, false, new ExtendedKeyUsage(KeyPurposeId.id_kp_OCSPSigning));
        g.addExtension(X509Extensions.CRLDistributionPoints, false, new CRLDistPoint(new DistributionPoint[]{new DistributionPoint(
                new DistributionPointName(new GeneralNames(new GeneralName(GeneralName.uniformResourceIdentifier, StubCa.OCSP_URL))),
                null, null)}));
        cert = g.generate(ca.rootKey);
    }

    public void handle(HttpExchange ex) {
        try {
            boolean post = ex.getRequestMethod().equals("POST");
            byte[] out = post ? answer(new OCSPReq(ex.getRequestBody().readAllBytes())) : crl();
            ex.getResponseHeaders().set("Content-Type", post ? "application/ocsp-response" : "application/pkix-crl");
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private byte[] answer(OCSPReq req) throws Exception {
        BasicOCSPRespGenerator gen = new BasicOCSPRespGenerator(key.getPublic());
        for (Req r : req.getRequestList()) {
            CertificateID id = r.getCertID();
            Integer reason = StubCa.REVOKED.get(id.getSerialNumber());
            CertificateStatus status = !id.matchesIssuer(ca.root, null) ? new UnknownStatus()
                    : reason == null ? CertificateStatus.GOOD
                    : new RevokedStatus(new RevokedInfo(new DERGeneralizedTime(revoked(id.getSerialNumber())),
                    reason < 0 ? null : new CRLReason(reason)));
            gen.addResponse(id, status);
        }
        X509Extension nonce = req.getRequestExtensions() == null ? null
                : req.getRequestExtensions().getExtension(OCSPObjectIdentifiers.id_pkix_ocsp_nonce);
        if (nonce != null) {
            Hashtable<Object, Object> ext = new Hashtable<Object, Object>();
            ext.put(OCSPObjectIdentifiers.id_pkix_ocsp_nonce, nonce);
            gen.setResponseExtensions(new X509Extensions(ext));
        }
        return new OCSPRespGenerator().generate(OCSPRespGenerator.SUCCESSFUL, gen.generate("SHA256WITHRSA",
                key.getPrivate(), new X509Certificate[]{cert, ca.root}, new Date(), null)).getEncoded();
    }

    private byte[] crl() throws Exception {
        X509V2CRLGenerator g = new X509V2CRLGenerator();
        g.setIssuerDN(ca.root.getSubjectX500Principal());
        g.setThisUpdate(new Date(System.currentTimeMillis() - 60000L));
        g.setNextUpdate(new Date(System.currentTimeMillis() + 3600000L));
        for (Map.Entry<BigInteger, Integer> e : StubCa.REVOKED.entrySet())
            g.addCRLEntry(e.getKey(), revoked(e.getKey()), e.getValue() < 0 ? 0 : e.getValue());
        g.setSignatureAlgorithm("SHA256withRSA");
        return g.generate(ca.rootKey).getEncoded();
    }

    private Date revoked(BigInteger serial) {
        return revokedAt.computeIfAbsent(serial, s -> new Date());
    }
}
