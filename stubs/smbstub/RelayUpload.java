/*
 * Stand-in for the PC side of the certificate relay (see Relay): uploads a PKCS#12 under the auth
 * code the phone shows, with the code signed by the PKCS#12's signing key, through the app's own
 * HTTPSRequest.sendRelayCert.
 *   java -cp ... smbstub.RelayUpload <authcode> <file.p12> <password> [upload URL]
 */
package smbstub;

import com.ellazo.android.util.certcopy.HTTPSRequest;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.Base64;
import java.util.Collections;

public final class RelayUpload {

    public static final String URL = "https://certrelay.belnenia.net/web-relay/cert/cert_up.sg";

    public static void main(String[] args) throws Exception {
        String reply = upload(args.length > 3 ? args[3] : URL, args[0], Files.readAllBytes(Paths.get(args[1])), args[2]);
        System.out.println(reply);
        if (reply == null || !reply.contains("{resultCode=2000}")) System.exit(1);
    }

    /** The relay's reply; the key whose alias starts with "sign" (else the first key) signs the code. */
    public static String upload(String url, String authCode, byte[] pkcs12, String password) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(new java.io.ByteArrayInputStream(pkcs12), password.toCharArray());
        String alias = null;
        for (String a : Collections.list(ks.aliases())) {
            if (ks.isKeyEntry(a) && (alias == null || a.toLowerCase().startsWith("sign"))) alias = a;
        }
        Signature s = Signature.getInstance("SHA256withRSA");
        s.initSign((PrivateKey) ks.getKey(alias, password.toCharArray()));
        s.update(authCode.getBytes(StandardCharsets.UTF_8));
        Base64.Encoder b64 = Base64.getEncoder();
        return HTTPSRequest.getInstance().sendRelayCert(url, authCode, b64.encodeToString(s.sign()),
                b64.encodeToString(ks.getCertificate(alias).getEncoded()), b64.encodeToString(pkcs12));
    }
}
