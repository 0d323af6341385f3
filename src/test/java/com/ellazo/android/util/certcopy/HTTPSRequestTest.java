package com.ellazo.android.util.certcopy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import smbstub.RelayUpload;
import smbstub.SmbStub;
import smbstub.StubCa;

/**
 * The certificate relay as CertReceiveSmartPKIActivity drives it through HTTPSRequest, against the
 * stand-in smbstub.SmbStub (the JVM needs -Djdk.net.hosts.file=stubs/smbstub/hosts). Run under
 * Robolectric with Conscrypt off, as the app runs it: the JDK's TLS fails to start while Conscrypt
 * is the first provider.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HTTPSRequestTest {

    private static final String RELAY = "https://certrelay.belnenia.net/web-relay/cert/";
    private static SmbStub stub;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void start() throws Exception {
        stub = SmbStub.start("stubs/smbstub/data.properties");
    }

    @AfterClass
    public static void stop() {
        stub.stop();
    }

    /** The reply's {key=value} pairs, read as the activity reads them. */
    private static Map<String, String> pairs(String reply) {
        Map<String, String> m = new HashMap<>();
        Matcher matcher = Pattern.compile("\\{(\\w+)=([^\\}]*)\\}").matcher(reply);
        while (matcher.find()) m.put(matcher.group(1), matcher.group(2));
        return m;
    }

    @Test
    public void pkcs12UploadedByThePcIsDownloadedAndConfirmed() throws Exception {
        HTTPSRequest req = HTTPSRequest.getInstance();
        Map<String, String> code = pairs(req.reqRelayAuthCode(RELAY + "sid.sg"));
        assertEquals("2000", code.get("resultCode"));
        assertEquals(12, code.get("authcode").length());
        assertEquals("180000", code.get("validTime"));
        assertEquals("4003", pairs(req.reqRelayCert(RELAY + "cert_dn.sg", code.get("authcode"))).get("resultCode"));

        byte[] p12 = StubCa.load(new java.io.File("stubs/smbstub/ca")).issue(tmp.getRoot(), "tester", "1234567891", "pw1234!!");
        assertEquals("2000", pairs(RelayUpload.upload(RelayUpload.URL, code.get("authcode"), p12, "pw1234!!")).get("resultCode"));

        Map<String, String> down = pairs(req.reqRelayCert(RELAY + "cert_dn.sg", code.get("authcode")));
        assertEquals("2000", down.get("resultCode"));
        assertArrayEquals(p12, Base64.getMimeDecoder().decode(down.get("pkcs12")));

        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(p12)) hex.append(String.format("%02x", b & 0xff));
        assertEquals("2000", pairs(req.sendRelayCertOk(RELAY + "confirm.sg", hex.toString())).get("resultCode"));
        assertEquals("4001", pairs(req.reqRelayCert(RELAY + "cert_dn.sg", code.get("authcode"))).get("resultCode"));
    }

    @Test
    public void expiredAuthCodeIsRefused() throws Exception {
        stub.relay.validMs = 1;
        try {
            String code = pairs(HTTPSRequest.getInstance().reqRelayAuthCode(RELAY + "sid.sg")).get("authcode");
            Thread.sleep(20);
            Map<String, String> down = pairs(HTTPSRequest.getInstance().reqRelayCert(RELAY + "cert_dn.sg", code));
            assertEquals("4002", down.get("resultCode"));
            assertEquals("인증번호 유효시간이 지났습니다.", down.get("message"));
        } finally {
            stub.relay.validMs = 180000;
        }
    }
}
