package com.ellazo.android.util.certcopy;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import smbstub.SmbStub;

/**
 * The certificate relay's refusal of an expired auth code, as CertReceiveSmartPKIActivity drives it
 * through HTTPSRequest (the round trip itself runs in CertJobsTest), against the
 * stand-in smbstub.SmbStub (the JVM needs -Djdk.net.hosts.file=stubs/smbstub/hosts). Run under
 * Robolectric with Conscrypt off, as the app runs it: the JDK's TLS fails to start while Conscrypt
 * is the first provider.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HTTPSRequestTest {

    private static final String RELAY = "https://certrelay.belnenia.net/web-relay/cert/";
    private static SmbStub stub;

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
