/*
 * Stand-in for the invoice service (api.invoice-host.example, mob.service.example,
 * api.taxinvoice.example, api.vendor.example, mob.billing-service.example, img.service.example,
 * mob.invoice-portal.example) and the certificate relay (certrelay.belnenia.net) that the app
 * bon.smb calls, and the stand-in CA's OCSP responder (OcspResponder, ocsp.smbstub.example, HTTP).
 * It listens on the loopback address, HTTP on port 80 and HTTPS on port 443, under a TLS certificate
 * for those names that it makes with keytool when its store lacks one. The app's
 * classes keep their hosts; the JVM is pointed here with
 *   -Djdk.net.hosts.file=stubs/smbstub/hosts
 *   -Djavax.net.ssl.trustStore=target/smbstub-trust.p12 -Djavax.net.ssl.trustStorePassword=changeit
 * (in the same JVM start() also installs its trust as the default). Run alone:
 *   java -cp <classes> smbstub.SmbStub [data.properties]
 */
package smbstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class SmbStub {

    public static final String[] HOSTS = {"api.invoice-host.example", "mob.service.example", "api.taxinvoice.example",
            "api.vendor.example", "mob.billing-service.example", "img.service.example", "mob.invoice-portal.example",
            "certrelay.belnenia.net"};
    static final char[] PASS = "changeit".toCharArray();

    public final Store store;
    public final Relay relay = new Relay();
    private HttpServer http;
    private HttpsServer https;

    private SmbStub(Store store) {
        this.store = store;
    }

    public static void main(String[] args) throws Exception {
        SmbStub s = start(args.length > 0 ? args[0] : "stubs/smbstub/data.properties");
        System.out.println("smbstub: http " + s.http.getAddress() + ", https " + s.https.getAddress());
    }

    /** Loads the data file and starts both listeners on loopback. */
    public static SmbStub start(String dataFile) throws Exception {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(dataFile)) {
            p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        SmbStub s = new SmbStub(new Store(p));
        InetAddress lo = InetAddress.getLoopbackAddress();
        SSLContext ctx = s.tls(new File(System.getProperty("smbstub.tlsStore", "target/smbstub-tls.p12")),
                new File(System.getProperty("smbstub.trustStore", "target/smbstub-trust.p12")));
        s.http = HttpServer.create(new InetSocketAddress(lo, 80), 50);
        s.https = HttpsServer.create(new InetSocketAddress(lo, 443), 50);
        s.https.setHttpsConfigurator(new HttpsConfigurator(ctx));
        s.http.createContext("/ocsp", new OcspResponder(StubCa.load(new File(new File(dataFile).getAbsoluteFile().getParentFile(), "ca"))));
        for (HttpServer h : new HttpServer[]{s.http, s.https}) {
            h.createContext("/", s::handle);
            h.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
            h.start();
        }
        return s;
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
    }

    /**
     * The TLS key and certificate for every host name, kept in tlsStore (made again when a name is
     * missing), its certificate written to trustStore and trusted by this JVM's default SSL context.
     */
    private SSLContext tls(File tlsStore, File trustStore) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        String names = "";
        if (tlsStore.exists()) {
            try (InputStream in = new FileInputStream(tlsStore)) {
                ks.load(in, PASS);
            }
            names = String.valueOf(((X509Certificate) ks.getCertificate("tls")).getSubjectAlternativeNames());
        }
        if (!names.contains(String.join("], [2, ", HOSTS))) {
            tlsStore.delete();
            tlsStore.getAbsoluteFile().getParentFile().mkdirs();
            Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(), "-genkeypair",
                    "-alias", "tls", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=smbstub",
                    "-ext", "SAN=dns:" + String.join(",dns:", HOSTS), "-storetype", "PKCS12", "-keystore", tlsStore.getPath(),
                    "-storepass", new String(PASS)).inheritIO().start();
            if (p.waitFor() != 0) throw new IllegalStateException("keytool failed");
            try (InputStream in = new FileInputStream(tlsStore)) {
                ks.load(in, PASS);
            }
        }
        KeyStore ts = KeyStore.getInstance("PKCS12");
        ts.load(null, null);
        ts.setCertificateEntry("smbstub", ks.getCertificate("tls"));
        trustStore.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(trustStore)) {
            ts.store(out, PASS);
        }
        // The JDK's own TLS, also where another provider (e.g. Robolectric's Conscrypt) comes first.
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, PASS);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
        tmf.init(ts);
        SSLContext server = SSLContext.getInstance("TLS", "SunJSSE");
        server.init(kmf.getKeyManagers(), null, null);
        SSLContext client = SSLContext.getInstance("TLS", "SunJSSE");
        client.init(null, tmf.getTrustManagers(), null);
        // The JDK's usual default SSLContext trusts the root certificates in its own cacerts
        // store, but this client context trusts only the keytool certificate in ts. Once it is set
        // as the default and as HttpsURLConnection's socket factory, any HTTPS client in this JVM
        // that uses the defaults accepts this stub's listeners and rejects the public certificates
        // of real hosts.
        SSLContext.setDefault(client);
        HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
        return server;
    }

    // ---------------------------------------------------------------- transport

    static Map<String, String> form(String body, boolean encoded) throws Exception {
        Map<String, String> m = new HashMap<>();
        if (body == null || body.isEmpty()) return m;
        for (String kv : body.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            m.put(k, encoded ? URLDecoder.decode(v, "UTF-8") : v);
        }
        return m;
    }

    /** The request JSON: "?data=&<URL-encoded JSON>" on reads, the body on writes. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> request(String rawQuery, String body) throws Exception {
        String text = body;
        if (rawQuery != null && rawQuery.startsWith("data=&")) text = URLDecoder.decode(rawQuery.substring(6), "UTF-8");
        if (text == null || text.trim().isEmpty()) return new HashMap<>();
        return (Map<String, Object>) Json.parse(text);
    }

    private void handle(HttpExchange ex) {
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The app's URLs may hold "//" (e.g. "host//mApi/..."), which URI parsing would take for
            // an authority, so the request line is split by hand.
            String uri = ex.getRequestURI().toString();
            String rawQuery = uri.indexOf('?') < 0 ? null : uri.substring(uri.indexOf('?') + 1);
            String path = URLDecoder.decode(uri.replaceAll("\\?.*", ""), "UTF-8").replaceAll("/+", "/").replaceAll("^/|/$", "");
            String method = ex.getRequestMethod();
            String type = "application/json; charset=utf-8";
            String out;
            if (path.startsWith("web-relay/")) {
                type = "text/plain; charset=utf-8";
                out = relay(path, form(body, true));
            } else if (path.toLowerCase().matches("webview/.*\\.aspx|dashboard/dashboard0\\d\\.aspx")) {
                type = "text/html; charset=utf-8";
                String name = path.substring(path.indexOf('/') + 1, path.length() - 5);
                out = store.webPage(name, form(rawQuery, true));
            } else if (path.equalsIgnoreCase("sbrsp/getInvoiceImage.aspx")) {
                out = envelope(() -> store.image(form(body, false)), null);
            } else {
                Map<String, Object> q = request(rawQuery, body);
                out = api(method, path, q);
            }
            byte[] bytes = out == null ? null : out.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
            if (bytes != null) ex.getResponseBody().write(bytes);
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

    private String relay(String path, Map<String, String> f) {
        switch (path) {
            case "web-relay/cert/sid.sg": return relay.authCode();
            case "web-relay/cert/cert_up.sg": return relay.upload(f);
            case "web-relay/cert/cert_dn.sg": return relay.download(f);
            case "web-relay/cert/confirm.sg": return relay.confirm(f);
            default: return null;
        }
    }

    interface Job {
        Object run() throws Exception;
    }

    /**
     * A Store.Fail becomes {ResultCode, ResultDesc}; success gives ResultCode 30000 with the
     * result under key (ResultData, ResultList), or the result itself when key is null.
     */
    @SuppressWarnings("unchecked")
    static String envelope(Job job, String key) {
        Map<String, Object> r = new java.util.LinkedHashMap<>();
        try {
            Object v = job.run();
            if (key == null) return Json.write(v);
            r.put("ResultCode", "30000");
            r.put("ResultDesc", "성공");
            if (v != null) r.put(key, v);
        } catch (Store.Fail f) {
            r.put("ResultCode", f.code);
            r.put("ResultDesc", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            r.put("ResultCode", "EXCEPTION");
            r.put("ResultDesc", String.valueOf(e));
        }
        return Json.write(r);
    }

    private String api(String method, String path, Map<String, Object> q) {
        String[] s = path.split("/");
        String p = path.toLowerCase();
        final String D = "ResultData", L = "ResultList";
        Store st = store;
        if (p.startsWith("mapi/dtis/addtionalservice/v1/") && s.length == 5)
            return envelope(() -> st.resend(s[4].toLowerCase(), q), D);
        if (p.startsWith("mapi/dtis/v1/detail/") && s.length == 6)
            return envelope(() -> st.detail(s[4], s[5]), D);
        if (p.startsWith("mapi/dtis/v1/copy/") && s.length == 7)
            return envelope(() -> st.copy(s[4], s[5], s[6]), D);
        if (p.matches("mapi/dtis/v1/\\d+/[^/]+/[^/]+"))
            return envelope(() -> st.view(s[3], s[4], s[5]), D);
        if (p.matches("mapi/cs/v1/notice/l/[^/]+")) return envelope(() -> st.boardView(s[5], false), D);
        if (p.matches("mapi/cs/v1/notice/m/[^/]+")) return envelope(() -> st.noticePopup(s[5]), D);
        if (p.matches("mapi/cs/v1/qna/delete/[^/]+") && method.equals("DELETE"))
            return envelope(() -> st.qnaDelete(s[5]), D);
        if (p.matches("mapi/cs/v1/qna/[^/]+")) return envelope(() -> st.boardView(s[4], true), D);
        switch (p) {
            case "mapi/main/v1/login": return envelope(() -> st.login(q), D);
            case "mapi/main/v1/nonmemberauth": return envelope(() -> st.nonMemberAuth(q), D);
            case "mapi/main/v1/myinfo": return envelope(() -> st.myInfo(q), D);
            case "mapi/main/v1/config": return envelope(() -> st.config(q), D);
            case "mapi/dtis/v1/undisposed":
            case "mapi/dtis/v1/sales":
            case "mapi/dtis/v1/purchases":
            case "mapi/dtis/v1/waiting": return envelope(() -> st.invoiceList(q), L);
            case "mapi/dtis/v1/undisposedcount": return envelope(() -> st.undisposedCount(q), D);
            case "mapi/dtis/v1/customerlist": return envelope(() -> st.customerList(q), L);
            case "mapi/dtis/v1/customerdetailinfo":
            case "mapi/dtis/v1/customermemberlist": return envelope(() -> st.customerDetail(q), D);
            case "mapi/dtis/v1/latelyitemlist": return envelope(() -> st.lately(q, true), L);
            case "mapi/dtis/v1/latelycustomerlist": return envelope(() -> st.lately(q, false), L);
            case "mapi/dtis/v1/extrainfo": return envelope(() -> st.extraInfo(q), D);
            case "mapi/dtis/v1/companyinfo": return envelope(() -> st.companyInfo(q), D);
            case "mapi/dtis/v1/nonmember01": return envelope(() -> st.nonMemberList(q, false), L);
            case "mapi/dtis/v1/nonmember02": return envelope(() -> st.nonMemberList(q, true), L);
            case "mapi/dtis/v1/validatebeforeissue": return envelope(() -> st.validateBeforeIssue(q), D);
            case "mapi/dtis/v1/gettssinfo": return envelope(() -> st.tssInfo(q), D);
            case "mapi/dtis/v1/save": return envelope(() -> st.save(q), D);
            case "mapi/dtis/v1/gethash": return envelope(() -> st.getHash(q), D);
            case "mapi/dtis/v1/executedti": return envelope(() -> st.executeDti(q), D);
            case "mapi/dtis/v1/tssdtiissue": return envelope(() -> st.tssIssue(q), D);
            case "mapi/dtis/v1/changestatus": return envelope(() -> st.changeStatus(q), D);
            case "mapi/cs/v1/notice": return envelope(() -> st.boardList(q, false), L);
            case "mapi/cs/v1/qna":
                return method.equals("POST") ? envelope(() -> st.qnaWrite(q), D) : envelope(() -> st.boardList(q, true), L);
            default: return null;
        }
    }
}
