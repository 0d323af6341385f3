/*
 * Exercises CMPUtil's initialize, update, recovery, revocation and hold flows against CmpCa
 * listening on loopback. setUp registers one subscriber under reference "1001" and code
 * "AUTH-1001". Each test gets its own temporary folder as CMPUtil's base path, and issued
 * certificates and keys are read back from the per-subject directory CMPUtil writes under it. Two
 * tests work below CMPUtil: one feeds CMPConnection a reply whose header arrives in two writes,
 * and the other feeds CertRepMessageParser a hand-built response.
 */
package com.ellazo.android.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sg.welleza.api.cmp.CMPConnection;
import com.sg.welleza.api.cmp.CMPException;
import com.sg.welleza.api.cmp.CertRepMessageParser;
import com.sg.welleza.api.cmp.UserInfo;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGKeyPair;
import com.sg.welleza.api.key.impl.NPKICertificate;
import com.sg.welleza.api.key.impl.RAWPrivateKey;

import java.io.DataInputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.InetAddress;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.cmp.CMPCertificate;
import org.bouncycastle.asn1.cmp.CertOrEncCert;
import org.bouncycastle.asn1.cmp.CertRepMessage;
import org.bouncycastle.asn1.cmp.CertResponse;
import org.bouncycastle.asn1.cmp.CertifiedKeyPair;
import org.bouncycastle.asn1.cmp.PKIStatusInfo;
import org.bouncycastle.asn1.x509.X509CertificateStructure;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import smbstub.CmpCa;
import smbstub.StubCa;

/** CMPUtil's flows against the stand-in CA (stubs/smbstub/CmpCa) on loopback, under Robolectric as the app runs them. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CMPUtilTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StubCa root;
    private CmpCa ca;
    private CMPUtil util;
    private String base;

    @Before
    public void setUp() throws Exception {
        // The CA material is loaded from the checked-in folder; tests pass the registered
        // reference and code, or wrong ones on purpose.
        root = StubCa.load(new File("stubs/smbstub/ca"));
        ca = new CmpCa(root);
        ca.register("1001", "AUTH-1001", "tester", "1234567891");
        // base ends in the separator because both certDir and the CMPUtil path are built by string
        // concatenation.
        base = tmp.getRoot().getPath() + File.separator;
        util = new CMPUtil(new CMPConnection(InetAddress.getLoopbackAddress().getHostAddress(), ca.getPort()), base);
    }

    @After
    public void tearDown() throws Exception {
        // CmpCa is closed after each test so its listener does not outlive the test.
        ca.close();
    }

    /**
     * Each call makes a fresh 1024-bit RSA signing pair with 20 random bytes, kept both inside the
     * RAWPrivateKey and on the user, plus a fixed password. Because every call gives a new pair,
     * the update and recovery tests can tell new keys from old by comparing public keys.
     */
    private static UserInfo user(String refer, String auth) throws Exception {
        UserInfo u = new UserInfo(refer, auth);
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        KeyPair kp = g.generateKeyPair();
        byte[] random = new byte[20];
        new java.security.SecureRandom().nextBytes(random);
        u.setSignKeyPair(new SGKeyPair(kp.getPublic(), new RAWPrivateKey(0, kp.getPrivate(), random)));
        u.setRandom(random);
        u.setPassword("pw1234!!");
        return u;
    }

    private File certDir(SGCertificate signCert) {
        // Mirrors the layout CMPUtil saves to: base, then the org name from the subject DN, then
        // USER, then the full subject DN.
        return new File(base + CommonUtil.getOrgName(signCert.getSubjectDN()) + "/USER/" + signCert.getSubjectDN() + "/");
    }

    @Test
    public void getIssuerCertReturnsTheCaCertificate() throws Exception {
        CMPConnection conn = new CMPConnection(InetAddress.getLoopbackAddress().getHostAddress(), ca.getPort());
        // The connection is opened by hand and closed in finally, so a failed assertion does not
        // leave it open.
        conn.connect();
        try {
            SGCertificate cert = new CMPUtil(conn, base).getIssuerCert(user("1001", "AUTH-1001"));
            assertArrayEquals(ca.getRootCert().getEncoded(), cert.getEncoded());
        } finally {
            conn.close();
        }
    }

    @Test
    public void initializeIssuesAndSavesSigningAndKmPair() throws Exception {
        UserInfo u = user("1001", "AUTH-1001");
        // The CA's signing cert must carry the user's public key, the returned km pair must match
        // the CA's km cert and key, and all five files must exist under certDir.
        util.doInitialize(u);

        CmpCa.Subscriber s = ca.subscriber("1001");
        assertEquals(u.getSignKeyPair().getPublic(), s.getSignCert().getPublicKey());
        assertEquals(s.getKmCert().getPublicKey(), u.getKmKeyPair().getPublic());
        assertArrayEquals(s.getKmKey().getEncoded(), u.getKmKeyPair().getPrivate().getPrivateKey().getEncoded());
        File dir = certDir(new NPKICertificate(s.getSignCert().getEncoded()));
        assertArrayEquals(s.getSignCert().getEncoded(), Files.readAllBytes(new File(dir, "signCert.der").toPath()));
        assertArrayEquals(s.getKmCert().getEncoded(), Files.readAllBytes(new File(dir, "kmCert.der").toPath()));
        assertTrue(new File(dir, "signPri.key").length() > 0 && new File(dir, "kmPri.key").length() > 0);
        assertTrue(new File(dir, "CaPubs").length() > 0);
    }

    @Test
    public void updateCertifiesTheNewKeyAndRecoveryReturnsTheKeptKmKey() throws Exception {
        util.doInitialize(user("1001", "AUTH-1001"));
        CmpCa.Subscriber s = ca.subscriber("1001");
        java.security.cert.X509Certificate firstKm = s.getKmCert();

        UserInfo renew = user("1001", "AUTH-1001");
        // Update certifies the new signing key, and the CA issues a new km certificate, told apart
        // by its serial number.
        util.doUpdate(renew);
        assertEquals(renew.getSignKeyPair().getPublic(), s.getSignCert().getPublicKey());
        assertNotEquals(firstKm.getSerialNumber(), s.getKmCert().getSerialNumber());

        UserInfo lost = user("1001", "AUTH-1001");
        // Recovery with yet another signing pair must hand back the km private key the CA kept and
        // write kmPri.key again.
        util.doRecovery(lost);
        assertEquals(lost.getSignKeyPair().getPublic(), s.getSignCert().getPublicKey());
        assertArrayEquals(s.getKmKey().getEncoded(), lost.getKmKeyPair().getPrivate().getPrivateKey().getEncoded());
        assertTrue(new File(certDir(new NPKICertificate(s.getSignCert().getEncoded())), "kmPri.key").exists());
    }

    @Test
    public void revocationAndHoldReachTheCa() throws Exception {
        UserInfo u = user("1001", "AUTH-1001");
        util.doInitialize(u);
        CmpCa.Subscriber s = ca.subscriber("1001");

        // The km certificate is revoked and the signing certificate held; each check reads the
        // value CmpCa stored in revoked under that certificate's serial.
        u.setUserCert(new NPKICertificate(s.getKmCert().getEncoded()));
        util.doRevocation(u);
        assertEquals(Integer.valueOf(-1), ca.revoked.get(s.getKmCert().getSerialNumber()));

        u.setUserCert(new NPKICertificate(s.getSignCert().getEncoded()));
        util.doCertificateHold(u);
        assertEquals(Integer.valueOf(2), ca.revoked.get(s.getSignCert().getSerialNumber()));

        // The CA's own root was never issued to the subscriber, so revoking it with reason 1 must
        // fail with badCertId in the message.
        u.setUserCert(new NPKICertificate(ca.getRootCert().getEncoded()));
        try {
            util.doRevocation(u, 1);
            fail();
        } catch (CMPException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("badCertId"));
        }
    }

    @Test
    public void wrongReferenceNumberOrAuthCodeIsTheCasError() throws Exception {
        try {
            // A wrong authorisation code and an unknown reference number each surface the CA's
            // error text in the CMPException.
            util.doInitialize(user("1001", "AUTH-XXXX"));
            fail();
        } catch (CMPException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("badMessageCheck") && e.getMessage().contains("wrong authorisation code"));
        }
        try {
            util.doRecovery(user("9999", "AUTH-1001"));
            fail();
        } catch (CMPException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("unknown reference number"));
        }
        // Neither failed request may leave a signing certificate with the subscriber.
        assertEquals(null, ca.subscriber("1001").getSignCert());
    }

    @Test
    public void replyWhoseHeaderArrivesInTwoPartsIsReadWhole() throws Exception {
        // Port 0 takes any free port on loopback, with a backlog of 1.
        final ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread t = new Thread(new Runnable() {
            public void run() {
                try (Socket s = server.accept()) {
                    DataInputStream in = new DataInputStream(s.getInputStream());
                    // The server reads one length-prefixed request, a 4-byte int followed by that
                    // many bytes, before replying.
                    in.readFully(new byte[in.readInt()]);
                    OutputStream out = s.getOutputStream();
                    // The first write holds only part of the reply header and the rest follows 200
                    // ms later, so sendAndReceive must keep reading until the header is whole. The
                    // payload it returns must be the four bytes abcd.
                    out.write(new byte[]{0, 0});
                    out.flush();
                    Thread.sleep(200);
                    out.write(new byte[]{0, 5, 0, 'a', 'b', 'c', 'd'});
                    out.flush();
                    Thread.sleep(200);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        t.start();
        CMPConnection conn = new CMPConnection(InetAddress.getLoopbackAddress().getHostAddress(), server.getLocalPort());
        conn.connect();
        try {
            assertArrayEquals("abcd".getBytes("US-ASCII"), conn.sendAndReceive(new byte[]{1, 2, 3}));
        } finally {
            conn.close();
            // The server thread is joined before its socket closes, so the test ends only after
            // the reply has been written.
            t.join();
            server.close();
        }
    }

    @Test
    public void certificateGrantedWithModsIsCollected() throws Exception {
        CMPCertificate cert = new CMPCertificate(X509CertificateStructure.getInstance(ASN1Object.fromByteArray(ca.getRootCert().getEncoded())));
        // PKIStatusInfo(1) is CMP's grantedWithMods status; the parser must still collect the
        // certificate, not only on status 0.
        CertRepMessage rep = new CertRepMessage(null, new CertResponse[]{
                new CertResponse(new DERInteger(0), new PKIStatusInfo(1), new CertifiedKeyPair(new CertOrEncCert(cert)), null)});
        CertRepMessageParser parser = new CertRepMessageParser(null, null);
        parser.parse(rep);
        // getCertificates holds raw encodings, so the first entry is compared byte for byte with
        // the root's encoding.
        assertArrayEquals(ca.getRootCert().getEncoded(), (byte[]) parser.getCertificates().get(0));
    }
}
