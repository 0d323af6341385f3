/*
 * Stand-in for the certificate relay the app bon.smb calls (see SmbStub): the phone asks for an
 * auth code, the PC uploads a PKCS#12 under it (RelayUpload), the phone downloads it and confirms
 * with its SHA-256. Replies are "{key=value}" pairs; resultCode 2000 is success.
 */
package smbstub;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class Relay {

    /** How long an auth code is valid, in ms. */
    public volatile long validMs = 180000;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, long[]> expiry = new HashMap<>();
    private final Map<String, String> uploads = new HashMap<>();

    static String reply(String code, String... kv) {
        StringBuilder b = new StringBuilder("{resultCode=").append(code).append('}');
        for (int i = 0; i < kv.length; i += 2) b.append('{').append(kv[i]).append('=').append(kv[i + 1]).append('}');
        return b.toString();
    }

    synchronized String authCode() {
        StringBuilder code;
        do {
            code = new StringBuilder();
            for (int i = 0; i < 12; i++) code.append(random.nextInt(10));
        } while (expiry.containsKey(code.toString()));
        expiry.put(code.toString(), new long[]{System.currentTimeMillis() + validMs});
        return reply("2000", "authcode", code.toString(), "validTime", String.valueOf(validMs), "message", "");
    }

    /** Null when the code is usable, else the error reply. */
    private String check(String code) {
        long[] until = expiry.get(code);
        if (until == null) return reply("4001", "message", "인증번호가 올바르지 않습니다.");
        if (until[0] < System.currentTimeMillis()) {
            expiry.remove(code);
            uploads.remove(code);
            return reply("4002", "message", "인증번호 유효시간이 지났습니다.");
        }
        return null;
    }

    /** The PC's upload: the PKCS#12 with the auth code signed by the certificate sent beside it. */
    synchronized String upload(Map<String, String> form) {
        String code = form.getOrDefault("authcode", "");
        String err = check(code);
        if (err != null) return err;
        try {
            X509Certificate cert = Store.cert(form.get("certificate"));
            Signature s = Signature.getInstance("SHA256withRSA");
            s.initVerify(cert);
            s.update(code.getBytes(StandardCharsets.UTF_8));
            if (!s.verify(Base64.getMimeDecoder().decode(form.get("signature"))))
                return reply("4005", "message", "서명 검증에 실패하였습니다.");
            Base64.getMimeDecoder().decode(form.get("pkcs12"));
        } catch (Exception e) {
            return reply("4005", "message", "서명 검증에 실패하였습니다.");
        }
        uploads.put(code, form.get("pkcs12").replaceAll("\\s", ""));
        return reply("2000", "message", "");
    }

    synchronized String download(Map<String, String> form) {
        String code = form.getOrDefault("authcode", "");
        String err = check(code);
        if (err != null) return err;
        String p12 = uploads.get(code);
        if (p12 == null) return reply("4003", "message", "PC에서 인증서가 아직 전송되지 않았습니다.");
        return reply("2000", "pkcs12", p12, "message", "");
    }

    /** The phone's confirmation: the hex SHA-256 of the PKCS#12 it got; the upload is then dropped. */
    synchronized String confirm(Map<String, String> form) {
        for (Iterator<Map.Entry<String, String>> it = uploads.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> e = it.next();
            if (Store.sha256Hex(Base64.getDecoder().decode(e.getValue())).equalsIgnoreCase(form.getOrDefault("hash", ""))) {
                it.remove();
                expiry.remove(e.getKey());
                return reply("2000", "message", "");
            }
        }
        return reply("4004", "message", "확인할 인증서가 없습니다.");
    }

}
