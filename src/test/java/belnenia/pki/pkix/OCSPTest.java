package belnenia.pki.pkix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.security.Security;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.x509.CRLReason;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import belnenia.crypto.provider.JeTS;
import smbstub.SmbStub;
import smbstub.StubCa;

/** OCSP asks the stand-in CA's responder (stubs/smbstub) that its certificates name, on loopback. */
public class OCSPTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void goodAndRevokedAtTheResponderTheCertificateNames() throws Exception {
		if (Security.getProvider("JeTS") == null) Security.addProvider(new JeTS());
		SmbStub stub = SmbStub.start("stubs/smbstub/data.properties");
		try {
			File dir = tmp.newFolder(), root = tmp.newFile("root.der");
			StubCa.load(new File("stubs/smbstub/ca")).issue(dir, "tester", "1234567891", "pw1234!!");
			Files.write(root.toPath(), ((ASN1Sequence) ASN1Object.fromByteArray(Files.readAllBytes(new File(dir, "CaPubs").toPath())))
					.getObjectAt(0).getDERObject().getEncoded());

			OCSP good = new OCSP(Files.readAllBytes(new File(dir, "signCert.der").toPath()));
			assertEquals(0, good.sendReq(false, root.getPath()));
			assertEquals(200, good.getHttpStatusCode());
			assertEquals(OCSP.STATUS_GOOD, good.getCertStatus());

			byte[] km = Files.readAllBytes(new File(dir, "kmCert.der").toPath());
			StubCa.REVOKED.put(new X509Certificate(km).getSerialNumber(), CRLReason.keyCompromise);
			OCSP revoked = new OCSP(km);
			assertEquals(0, revoked.sendReq(false, root.getPath()));
			assertEquals(OCSP.STATUS_REVOKED, revoked.getCertStatus());
			assertEquals(CRLReason.keyCompromise, revoked.getRevokedReason().getCode());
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
			StubCa.REVOKED.put(new X509Certificate(sign).getSerialNumber(), -1); // revokedInfo without a reason
			OCSP revoked = new OCSP(sign);
			assertEquals(0, revoked.sendReq(false, root.getPath()));
			assertEquals(OCSP.STATUS_REVOKED, revoked.getCertStatus());
		} finally {
			stub.stop();
		}
	}
}
