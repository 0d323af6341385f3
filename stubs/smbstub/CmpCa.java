/*
 * Stand-in for a certification authority's CMP service (RFC 4210 messages over TCP, each framed
 * as a 4-byte big-endian length of the rest, one flag byte, then the DER message), bound to
 * loopback. It issues from StubCa's root. Subscribers are registered with a reference number and
 * authorisation code; requests carry the reference number as sender KID and are protected by the
 * password-based MAC (salt "aaaaabbbbb", SHA-1 twice, DES CBC-MAC) keyed by the authorisation
 * code, and so are the answers. A refusal is an unprotected error message.
 *   genm (caProtEncCert) -> genp with the root certificate
 *   ir / kur -> ip / kup: certifies the signing key (signature proof of possession checked) and
 *     generates a key-management pair, kept by the CA for recovery; its certificate goes out
 *     encrypted to the key-management key, its private key encrypted to the signing key (RSA
 *     PKCS#1 v1.5 key transport of a DES/OFB key + IV), then waits for the confirmation (conf,
 *     MAC keyed by that symmetric key in lower-case hex) and answers pkiconf
 *   krr -> krp: a new signing certificate and the kept key-management pair
 *   rr -> rp: revokes the subscriber's certificate named by issuer and serial
 */
package smbstub;

import java.io.DataInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERGeneralizedTime;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.cmp.CMPCertificate;
import org.bouncycastle.asn1.cmp.CMPObjectIdentifiers;
import org.bouncycastle.asn1.cmp.CertOrEncCert;
import org.bouncycastle.asn1.cmp.CertRepMessage;
import org.bouncycastle.asn1.cmp.CertResponse;
import org.bouncycastle.asn1.cmp.CertifiedKeyPair;
import org.bouncycastle.asn1.cmp.ErrorMsgContent;
import org.bouncycastle.asn1.cmp.GenRepContent;
import org.bouncycastle.asn1.cmp.InfoTypeAndValue;
import org.bouncycastle.asn1.cmp.PKIBody;
import org.bouncycastle.asn1.cmp.PKIConfirmContent;
import org.bouncycastle.asn1.cmp.PKIFailureInfo;
import org.bouncycastle.asn1.cmp.PKIFreeText;
import org.bouncycastle.asn1.cmp.PKIHeader;
import org.bouncycastle.asn1.cmp.PKIHeaderBuilder;
import org.bouncycastle.asn1.cmp.PKIMessage;
import org.bouncycastle.asn1.cmp.PKIStatusInfo;
import org.bouncycastle.asn1.cmp.RevDetails;
import org.bouncycastle.asn1.cmp.RevRepContentBuilder;
import org.bouncycastle.asn1.cmp.RevReqContent;
import org.bouncycastle.asn1.crmf.CertReqMessages;
import org.bouncycastle.asn1.crmf.CertReqMsg;
import org.bouncycastle.asn1.crmf.EncryptedValue;
import org.bouncycastle.asn1.crmf.POPOSigningKey;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.CRLReason;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.X509CertificateStructure;
import org.bouncycastle.asn1.x509.X509Extensions;
import org.bouncycastle.crypto.engines.DESEngine;
import org.bouncycastle.crypto.macs.CBCBlockCipherMac;
import org.bouncycastle.crypto.params.KeyParameter;

public final class CmpCa implements AutoCloseable {

    /** A registered subscriber and what the CA keeps for it. */
    public static final class Subscriber {
        final String authCode, name, idn;
        X509Certificate signCert, kmCert;
        KeyPair km;

        Subscriber(String authCode, String name, String idn) {
            this.authCode = authCode;
            this.name = name;
            this.idn = idn;
        }

        public X509Certificate getSignCert() {
            return signCert;
        }

        public X509Certificate getKmCert() {
            return kmCert;
        }

        public java.security.PrivateKey getKmKey() {
            return km == null ? null : km.getPrivate();
        }
    }

    /** Per connection: the subscriber and the certificates waiting for confirmation. */
    private static final class Session {
        Subscriber user;
        byte[] sessionKey;
        X509Certificate signCert, kmCert;
        KeyPair km;
    }

    private final StubCa ca;
    private final ServerSocket server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Subscriber> subscribers = new ConcurrentHashMap<String, Subscriber>();
    /** Revoked serial numbers with their CRL reason (-1 when none was given): the CA's list, which OcspResponder answers from. */
    public final Map<BigInteger, Integer> revoked = StubCa.REVOKED;

    public CmpCa(StubCa ca) throws IOException {
        this.ca = ca;
        server = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
        Thread t = new Thread(new Runnable() {
            public void run() {
                while (!server.isClosed()) {
                    try {
                        final Socket s = server.accept();
                        new Thread(new Runnable() {
                            public void run() {
                                serve(s);
                            }
                        }).start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        });
        t.setDaemon(true);
        t.start();
    }

    public X509Certificate getRootCert() {
        return ca.root;
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void close() throws IOException {
        server.close();
    }

    public Subscriber register(String referNumber, String authCode, String name, String idn) {
        Subscriber s = new Subscriber(authCode, name, idn);
        subscribers.put(referNumber, s);
        return s;
    }

    public Subscriber subscriber(String referNumber) {
        return subscribers.get(referNumber);
    }

    private void serve(Socket s) {
        Session session = new Session();
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            java.io.OutputStream out = s.getOutputStream();
            while (true) {
                int len;
                try {
                    len = in.readInt();
                } catch (IOException eof) {
                    break;
                }
                // The flag byte is read and dropped, so every frame is parsed as a PKIMessage and
                // each reply's flag byte (frame[4]) stays 0. In the socket transport of RFC 2510,
                // that byte marks a frame as a PKI message, a poll request or reply, or an error
                // reply.
                in.readByte();
                byte[] req = new byte[len - 1];
                in.readFully(req);
                byte[] rsp = answer(session, PKIMessage.getInstance(ASN1Object.fromByteArray(req))).getEncoded();
                byte[] frame = new byte[rsp.length + 5]; // one write: the client reads the 5-byte head in one read
                frame[0] = (byte) ((rsp.length + 1) >>> 24);
                frame[1] = (byte) ((rsp.length + 1) >>> 16);
                frame[2] = (byte) ((rsp.length + 1) >>> 8);
                frame[3] = (byte) (rsp.length + 1);
                System.arraycopy(rsp, 0, frame, 5, rsp.length);
                out.write(frame);
                out.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    private PKIMessage answer(Session session, PKIMessage req) throws Exception {
        PKIHeader h = req.getHeader();
        int type = req.getBody().getType();
        // The confirmation is accepted as a pkiconf body, MAC-keyed by the session key. In RFC
        // 4210, the end entity confirms with certConf (type 24), protected like its request, and
        // the CA answers with pkiconf.
        if (type == PKIBody.TYPE_CONFIRM) {
            if (session.sessionKey == null || !macOk(req, Store.hex(session.sessionKey)))
                return error(req, PKIFailureInfo.badMessageCheck, "confirmation does not match the issued certificates");
            Subscriber u = session.user;
            u.signCert = session.signCert;
            if (session.km != null) {
                u.kmCert = session.kmCert;
                u.km = session.km;
            }
            session.sessionKey = null;
            return reply(req, new PKIBody(PKIBody.TYPE_CONFIRM, new PKIConfirmContent()), u.authCode);
        }
        Subscriber u = h.getSenderKID() == null ? null : subscribers.get(new String(h.getSenderKID().getOctets(), "UTF-8"));
        if (u == null) return error(req, PKIFailureInfo.badRequest, "unknown reference number");
        if (!macOk(req, u.authCode)) return error(req, PKIFailureInfo.badMessageCheck, "wrong authorisation code");
        session.user = u;
        switch (type) {
        case PKIBody.TYPE_GEN_MSG:
            return reply(req, new PKIBody(PKIBody.TYPE_GEN_REP, new GenRepContent(new InfoTypeAndValue(
                    CMPObjectIdentifiers.it_caProtEncCert, cmpCert(ca.root)))), u.authCode);
        case PKIBody.TYPE_INIT_REQ:
        case PKIBody.TYPE_KEY_UPDATE_REQ:
        case PKIBody.TYPE_KEY_RECOVERY_REQ: {
            // Only the first CertReqMsg is read, and its certReqId is not used: the responses
            // below are numbered 0 and 1 whatever the request carried. RFC 4210 answers each
            // request under its own certReqId.
            CertReqMsg signReq = CertReqMessages.getInstance(req.getBody().getContent()).toCertReqMsgArray()[0];
            PublicKey signKey = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(signReq.getCertReq().getCertTemplate().getPublicKey().getEncoded()));
            if (!popOk(signReq, signKey)) return error(req, PKIFailureInfo.badPOP, "proof of possession failed");
            X500Principal dn = new X500Principal("CN=" + u.name + "()" + u.idn + ",OU=smbstub,O=smbstub,C=KR");
            session.signCert = ca.certify(dn, signKey, true, u.name, u.idn, nextRandom());
            if (type == PKIBody.TYPE_KEY_RECOVERY_REQ) {
                if (u.km == null) return error(req, PKIFailureInfo.badRequest, "no key-management key kept for this subscriber");
                session.km = null;
            } else {
                session.km = StubCa.rsa();
                session.kmCert = ca.certify(dn, session.km.getPublic(), false, u.name, u.idn, nextRandom());
            }
            KeyPair km = session.km != null ? session.km : u.km;
            X509Certificate kmCert = session.km != null ? session.kmCert : u.kmCert;
            session.sessionKey = new byte[16];
            random.nextBytes(session.sessionKey);
            CertifiedKeyPair kmPair = new CertifiedKeyPair(
                    new CertOrEncCert(encrypt(km.getPublic(), session.sessionKey, kmCert.getEncoded())),
                    encrypt(signKey, session.sessionKey, km.getPrivate().getEncoded()), null);
            if (type == PKIBody.TYPE_KEY_RECOVERY_REQ) {
                DERSequence krp = new DERSequence(new ASN1Encodable[]{new PKIStatusInfo(0),
                        new DERTaggedObject(true, 0, cmpCert(session.signCert)),
                        new DERTaggedObject(true, 1, new DERSequence(cmpCert(ca.root))),
                        new DERTaggedObject(true, 2, new DERSequence(kmPair))});
                return reply(req, new PKIBody(PKIBody.TYPE_KEY_RECOVERY_REP, krp), u.authCode);
            }
            CertRepMessage rep = new CertRepMessage(new CMPCertificate[]{cmpCert(ca.root)}, new CertResponse[]{
                    new CertResponse(new DERInteger(0), new PKIStatusInfo(0),
                            new CertifiedKeyPair(new CertOrEncCert(cmpCert(session.signCert))), null),
                    new CertResponse(new DERInteger(1), new PKIStatusInfo(0), kmPair, null)});
            return reply(req, new PKIBody(type + 1, rep), u.authCode);
        }
        case PKIBody.TYPE_REVOCATION_REQ: {
            // Only the first RevDetails is acted on and answered. RFC 4210's rp holds one status
            // for each RevDetails in the request, in the same order.
            RevDetails d = RevReqContent.getInstance(req.getBody().getContent()).toRevDetailsArray()[0];
            BigInteger serial = d.getCertDetails().getSerialNumber().getValue();
            RevRepContentBuilder rp = new RevRepContentBuilder();
            if (!isOwn(u.signCert, serial) && !isOwn(u.kmCert, serial)) {
                rp.add(new PKIStatusInfo(2, new PKIFreeText(new DERUTF8String("not a certificate of this subscriber")), new PKIFailureInfo(PKIFailureInfo.badCertId)));
            } else {
                X509Extensions ext = d.getCrlEntryDetails();
                revoked.put(serial, ext == null || ext.getExtension(X509Extensions.ReasonCode) == null ? -1
                        : CRLReason.getInstance(ASN1Object.fromByteArray(ext.getExtension(X509Extensions.ReasonCode)
                        .getValue().getOctets())).getValue().intValue());
                rp.add(new PKIStatusInfo(0));
            }
            return reply(req, new PKIBody(PKIBody.TYPE_REVOCATION_REP, rp.build()), u.authCode);
        }
        default:
            return error(req, PKIFailureInfo.badRequest, "unsupported request " + type);
        }
    }

    private byte[] nextRandom() {
        byte[] r = new byte[20];
        random.nextBytes(r);
        return r;
    }

    private static boolean isOwn(X509Certificate c, BigInteger serial) {
        return c != null && c.getSerialNumber().equals(serial);
    }

    private static CMPCertificate cmpCert(X509Certificate c) throws Exception {
        return new CMPCertificate(X509CertificateStructure.getInstance(ASN1Object.fromByteArray(c.getEncoded())));
    }

    /** EncryptedValue: DES/OFB under key[0..8] with IV key[8..16], the 16 bytes RSA-encrypted to to. */
    private static EncryptedValue encrypt(PublicKey to, byte[] key, byte[] data) throws Exception {
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, to);
        Cipher des = Cipher.getInstance("DES/OFB/NoPadding");
        des.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, 0, 8, "DES"), new IvParameterSpec(key, 8, 8));
        return new EncryptedValue(null, new AlgorithmIdentifier("1.3.14.3.2.8"), new DERBitString(rsa.doFinal(key)),
                null, null, new DERBitString(des.doFinal(data)));
    }

    /**
     * The signature is checked over poposkInput only. Under RFC 4211, poposkInput is absent when
     * the template holds both subject and public key, and the signature then covers the DER
     * CertRequest, a form this check does not handle.
     */
    private static boolean popOk(CertReqMsg msg, PublicKey key) throws Exception {
        if (msg.getPopo() == null || msg.getPopo().getType() != 1) return false;
        POPOSigningKey pop = (POPOSigningKey) msg.getPopo().getObject();
        String oid = pop.getAlgorithmIdentifier().getObjectId().getId();
        Signature sig = Signature.getInstance(oid.equals("1.2.840.113549.1.1.11") ? "SHA256withRSA" : "SHA1withRSA");
        sig.initVerify(key);
        sig.update(pop.getPoposkInput().getDEREncoded());
        return sig.verify(pop.getSignature().getBytes());
    }

    /**
     * Only the MAC value is compared. The PBMParameter in the request's protectionAlg (salt,
     * one-way function, iteration count and MAC), from which RFC 4210 derives the key, is not
     * read, so the fixed values in mac apply to every request.
     */
    private static boolean macOk(PKIMessage m, String secret) throws Exception {
        return m.getProtection() != null && MessageDigest.isEqual(mac(m.getHeader(), m.getBody(), secret), m.getProtection().getBytes());
    }

    /** DES CBC-MAC (32 bits) over SEQUENCE { header, body }, keyed by SHA-1(SHA-1(salt || secret))[0..8]. */
    private static byte[] mac(PKIHeader h, PKIBody b, String secret) throws Exception {
        byte[] salt = "aaaaabbbbb".getBytes("US-ASCII"), pw = secret.getBytes("UTF-8");
        byte[] k = new byte[salt.length + pw.length];
        System.arraycopy(salt, 0, k, 0, salt.length);
        System.arraycopy(pw, 0, k, salt.length, pw.length);
        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        k = sha1.digest(sha1.digest(k));
        CBCBlockCipherMac mac = new CBCBlockCipherMac(new DESEngine());
        mac.init(new KeyParameter(k, 0, 8));
        byte[] part = new DERSequence(new ASN1Encodable[]{h, b}).getDEREncoded();
        mac.update(part, 0, part.length);
        byte[] out = new byte[mac.getMacSize()];
        mac.doFinal(out, 0);
        return out;
    }

    /** A refusal: failInfo is one of PKIFailureInfo's bits (RFC 4210). */
    private PKIMessage error(PKIMessage req, int failInfo, String text) throws Exception {
        PKIStatusInfo status = new PKIStatusInfo(2, new PKIFreeText(new DERUTF8String(text)), new PKIFailureInfo(failInfo));
        return reply(req, new PKIBody(PKIBody.TYPE_ERROR, new ErrorMsgContent(status)), null);
    }

    /** Answers req with body; MAC-protected when secret is given. */
    private PKIMessage reply(PKIMessage req, PKIBody body, String secret) throws Exception {
        byte[] nonce = new byte[16];
        random.nextBytes(nonce);
        PKIHeaderBuilder hb = new PKIHeaderBuilder(2, new GeneralName(GeneralName.directoryName,
                org.bouncycastle.asn1.x500.X500Name.getInstance(ca.root.getSubjectX500Principal().getEncoded())),
                req.getHeader().getSender())
                .setMessageTime(new DERGeneralizedTime(new java.util.Date()))
                .setSenderNonce(nonce);
        if (req.getHeader().getSenderNonce() != null) hb.setRecipNonce(req.getHeader().getSenderNonce());
        if (secret == null) return new PKIMessage(hb.build(), body);
        // The protectionAlg names passwordBasedMac with no PBMParameter, although RFC 4210 carries
        // the salt, one-way function, iteration count and MAC there. A client can check the reply
        // only if it already knows the fixed values used in mac.
        PKIHeader h = hb.setProtectionAlg(new AlgorithmIdentifier(CMPObjectIdentifiers.passwordBasedMac)).build();
        return new PKIMessage(h, body, new DERBitString(mac(h, body, secret)));
    }
}
