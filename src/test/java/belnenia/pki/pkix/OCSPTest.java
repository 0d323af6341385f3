/*
 * Runs OCSP status checks against a responder that SmbStub starts on loopback from its properties
 * file. Each test has StubCa issue a new certificate set into a temporary folder. It writes the
 * first entry of the issued CaPubs sequence out as root.der and passes that path to sendReq.
 * Revocation goes through the static StubCa.REVOKED map, which must be filled before the request
 * is sent. The last test replays one captured response from its own HTTP server and expects
 * OCSPException for requests it was not made for.
 */
package belnenia.pki.pkix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.security.Security;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.x509.CRLReason;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

import belnenia.crypto.cert.OCSPException;
import belnenia.crypto.provider.JeTS;
import smbstub.SmbStub;
import smbstub.StubCa;

/** OCSP asks the stand-in CA's responder (stubs/smbstub) that its certificates name, on loopback. */
public class OCSPTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void goodAndRevokedAtTheResponderTheCertificateNames() throws Exception {
		// Registers JeTS only when it is absent, because any of these tests may run first in the
		// shared JVM.
		if (Security.getProvider("JeTS") == null) Security.addProvider(new JeTS());
		// The stub is stopped in the finally block, so a failed assertion does not leave the
		// responder running when the next test starts its own.
		SmbStub stub = SmbStub.start("stubs/smbstub/data.properties");
		try {
			File dir = tmp.newFolder(), root = tmp.newFile("root.der");
			StubCa.load(new File("stubs/smbstub/ca")).issue(dir, "tester", "1234567891", "pw1234!!");
			// CaPubs holds a DER SEQUENCE of certificates. Only its first element is re-encoded on
			// its own and written as root.der, the trust file that sendReq receives by path.
			Files.write(root.toPath(), ((ASN1Sequence) ASN1Object.fromByteArray(Files.readAllBytes(new File(dir, "CaPubs").toPath())))
					.getObjectAt(0).getDERObject().getEncoded());

			OCSP good = new OCSP(Files.readAllBytes(new File(dir, "signCert.der").toPath()));
			// A successful exchange returns 0 from sendReq and records the HTTP status, which is
			// checked separately on the next line.
			assertEquals(0, good.sendReq(false, root.getPath()));
			assertEquals(200, good.getHttpStatusCode());
			assertEquals(OCSP.STATUS_GOOD, good.getCertStatus());

			byte[] km = Files.readAllBytes(new File(dir, "kmCert.der").toPath());
			// The serial is read from the issued kmCert.der and mapped to keyCompromise before the
			// OCSP object is built, so the responder answers revoked for this certificate.
			StubCa.REVOKED.put(new X509Certificate(km).getSerialNumber(), CRLReason.keyCompromise);
			OCSP revoked = new OCSP(km);
			assertEquals(0, revoked.sendReq(false, root.getPath()));
			assertEquals(OCSP.STATUS_REVOKED, revoked.getCertStatus());
			assertEquals(CRLReason.keyCompromise, revoked.getRevokedReason().getCode());
			// The revocation time is expected as 14 digits followed by Z. The date itself is the
			// assertion message, so a failure shows the value received.
			assertTrue(revoked.getRevokedDate(), revoked.getRevokedDate().matches("\\d{14}Z"));
		} finally {
			stub.stop();
		}
	}

	@Test
	public void revokedWithoutReasonIsReported() throws Exception {
		if (Security.getProvider("JeTS") == null) Security.addProvider(new JeTS());
		SmbStub stub = SmbStub.start("stubs/smbstub/data.properties");
		try {
			File dir = tmp.newFolder(), root = tmp.newFile("root.der");
			StubCa.load(new File("stubs/smbstub/ca")).issue(dir, "tester", "1234567891", "pw1234!!");
			Files.write(root.toPath(), ((ASN1Sequence) ASN1Object.fromByteArray(Files.readAllBytes(new File(dir, "CaPubs").toPath())))
					.getObjectAt(0).getDERObject().getEncoded());

			byte[] sign = Files.readAllBytes(new File(dir, "signCert.der").toPath());
			// Only the status is asserted here; no reason is read back for this entry.
			StubCa.REVOKED.put(new X509Certificate(sign).getSerialNumber(), -1); // revokedInfo without a reason
			OCSP revoked = new OCSP(sign);
			assertEquals(0, revoked.sendReq(false, root.getPath()));
			assertEquals(OCSP.STATUS_REVOKED, revoked.getCertStatus());
		} finally {
			stub.stop();
		}
	}

	@Test
	public void keptAnswerToAnEarlierRequestIsRefused() throws Exception {
		if (Security.getProvider("JeTS") == null) Security.addProvider(new JeTS());
		SmbStub stub = SmbStub.start("stubs/smbstub/data.properties");
		// dir and root live outside the try block, because the loop after the stub stops still
		// reads certificates from dir and the root path.
		File dir = tmp.newFolder(), root = tmp.newFile("root.der");
		byte[] kept;
		try {
			StubCa.load(new File("stubs/smbstub/ca")).issue(dir, "tester", "1234567891", "pw1234!!");
			Files.write(root.toPath(), ((ASN1Sequence) ASN1Object.fromByteArray(Files.readAllBytes(new File(dir, "CaPubs").toPath())))
					.getObjectAt(0).getDERObject().getEncoded());
			OCSP first = new OCSP(Files.readAllBytes(new File(dir, "signCert.der").toPath()));
			assertEquals(0, first.sendReq(false, root.getPath()));
			// the responder's answer to that same request, as a cache in front of it would keep it
			HttpURLConnection conn = (HttpURLConnection) new URL(first.getOCSPURL()).openConnection();
			// setDoOutput(true) turns the connection into a POST. The OCSP request body is then
			// streamed by writeTo.
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/ocsp-request");
			OutputStream out = conn.getOutputStream();
			first.writeTo(out);
			out.close();
			InputStream in = conn.getInputStream();
			// kept is assigned exactly once, so the handler lambda below can capture it after the
			// try block.
			kept = in.readAllBytes();
			in.close();
		} finally {
			stub.stop();
		}
		// the cache answers every later request with the response it kept
		HttpServer cache = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
		cache.createContext("/ocsp", ex -> {
			// The content length is fixed to the kept array's length, and every request gets the
			// identical bytes whatever it asked.
			ex.sendResponseHeaders(200, kept.length);
			ex.getResponseBody().write(kept);
			ex.close();
		});
		cache.start();
		try {
			// For signCert.der the kept response names the very certificate, so its refusal has to
			// come from the response answering a different request. For kmCert.der the response
			// also names another certificate.
			for (String name : new String[] { "signCert.der", "kmCert.der" }) {
				try {
					new OCSP(Files.readAllBytes(new File(dir, name).toPath())).sendReq(false, root.getPath());
					fail(name + ": the response kept for an earlier request was taken");
				} catch (OCSPException expected) {
				}
			}
		} finally {
			// stop(0) closes the server without waiting for open exchanges.
			cache.stop(0);
		}
	}
}
