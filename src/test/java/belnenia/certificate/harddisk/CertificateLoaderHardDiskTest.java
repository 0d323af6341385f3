/*
 * Builds an NPKI folder tree once for the class, then checks that the hard-disk loader lists it,
 * reads certificates and encrypted private keys, and rewrites both key files on a password change.
 * The tests share the class-wide tree and the loader's static state, and each one calls loadCerts
 * before querying. The second test copies files and never decrypts them, so it passes whether or
 * not the first has already changed the password on disk.
 */
package belnenia.certificate.harddisk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.security.Security;
import java.security.spec.InvalidKeySpecException;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import belnenia.certificate.CertificateConstants.CertType;
import belnenia.crypto.provider.JeTS;
import belnenia.pki.exception.CertPasswordFormatException;
import belnenia.pki.pkix.X509Certificate;
import com.ellazo.security.provider.PKCS8Util;
import smbstub.StubCa;

/**
 * A temporary NPKI tree &lt;base&gt;/smbstub/USER/&lt;subject DN&gt;/ holding a pair issued by the stand-in
 * CA, next to a copy under KISA/USER that the loader skips.
 */
public class CertificateLoaderHardDiskTest {
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();
	private static final String PW = "pw1234!!";
	private static File npki, dir;

	@BeforeClass
	public static void tree() throws Exception {
		// Added only when absent, so a provider already registered by another test class is not
		// added twice.
		if (Security.getProvider("JeTS") == null) Security.addProvider(new JeTS());
		File issued = tmp.newFolder("issued");
		StubCa.load(new File("stubs/smbstub/ca")).issue(issued, "tester", "1234567891", PW);
		// The folder name under USER is the subject DN read from the issued signing certificate.
		String dn = new X509Certificate(Files.readAllBytes(new File(issued, "signCert.der").toPath())).getSubjectDNStr();
		npki = tmp.newFolder("NPKI");
		for (String ca : new String[] {"smbstub", "KISA"}) {
			dir = new File(npki, ca + "/USER/" + dn);
			dir.mkdirs();
			for (String f : new String[] {"signCert.der", "signPri.key", "kmCert.der", "kmPri.key"})
				Files.copy(new File(issued, f).toPath(), new File(dir, f).toPath());
		}
		// The loop leaves dir on the KISA copy; this points it back at the smbstub copy that the
		// tests read and rewrite.
		dir = new File(npki, "smbstub/USER/" + dn);
	}

	@Test
	public void listsReadsAndChangesPassword() throws Exception {
		CertificateLoaderHardDisk.loadCerts(npki.getPath());
		// One pair is expected although two folders hold it, since the KISA copy is not counted.
		assertEquals(1, CertificateLoaderHardDisk.getCertsCount());
		assertArrayEquals(Files.readAllBytes(new File(dir, "kmCert.der").toPath()),
				CertificateLoaderHardDisk.getCert(0, CertType.KM_CERT).getEncoded());
		assertNotNull(CertificateLoaderHardDisk.getEncPrivateKey(0, CertType.SIGN_CERT_PRIV).decrypt(PW.toCharArray()));

		try {
			// "short1" has six characters and must be refused; the change that follows still gives
			// PW as the old password.
			CertificateLoaderHardDisk.changePassword(0, PW, "short1");
			fail("accepted a password of six characters");
		} catch (CertPasswordFormatException expected) {
		}
		CertificateLoaderHardDisk.changePassword(0, PW, "newpw5678");
		for (String f : new String[] {"signPri.key", "kmPri.key"}) {
			// Each key file is read back from disk, so the check sees the bytes changePassword
			// wrote.
			PKCS8Util key = new PKCS8Util(Files.readAllBytes(new File(dir, f).toPath()));
			key.decrypt("newpw5678");
			assertNotNull(key.getRandom());
			try {
				key.decrypt(PW);
				fail(f + " still opens with the old password");
			} catch (InvalidKeySpecException expected) {
			}
		}
	}

	/** File names are matched without regard to case when reading, as when listing. */
	@Test
	public void readsFilesNamedInUpperCase() throws Exception {
		File base = tmp.newFolder("NPKI-upper"), upper = new File(base, "smbstub/USER/" + dir.getName());
		upper.mkdirs();
		// Only the signing pair is copied, under upper-case names such as SIGNCERT.DER.
		for (String f : new String[] {"signCert.der", "signPri.key"})
			Files.copy(new File(dir, f).toPath(), new File(upper, f.toUpperCase()).toPath());
		CertificateLoaderHardDisk.loadCerts(base.getPath());
		assertEquals(1, CertificateLoaderHardDisk.getCertsCount());
		assertArrayEquals(Files.readAllBytes(new File(upper, "SIGNCERT.DER").toPath()),
				CertificateLoaderHardDisk.getCert(0, CertType.SIGN_CERT).getEncoded());
		assertNotNull(CertificateLoaderHardDisk.getEncPrivateKey(0, CertType.SIGN_CERT_PRIV));
	}
}
