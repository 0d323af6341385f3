package belnenia.pki.oss.pkcs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.security.Security;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.EncodeFailedException;
import com.obvivia.util.ExceptionDescriptor;

import belnenia.crypto.provider.JeTS;
import belnenia.pki.oss.pkix.AlgorithmIdentifier;
import belnenia.pki.pkcs.exception.PKCS8KeyDecryptException;
import smbstub.StubCa;

/**
 * PKCS#12 export of an NPKI signing and key-management pair. add and verifyKeyPair run on
 * belnenia's own DER classes; make and load go through the generated PKCS#12 types, which the
 * ASN.1 runtime refuses without a control table (licence check, kept in force).
 */
public class PFXTest {
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();
	private static final char[] PW = "pw1234!!".toCharArray(), PFX_PW = "pfx5678pw".toCharArray();

	@BeforeClass
	public static void issue() throws Exception {
		if (Security.getProvider("JeTS") == null) Security.addProvider(new JeTS());
		StubCa.load(new File("stubs/smbstub/ca")).issue(tmp.getRoot(), "tester", "1234567891", "pw1234!!");
	}

	private static byte[] read(String name) throws Exception {
		return Files.readAllBytes(new File(tmp.getRoot(), name).toPath());
	}

	@Test
	public void keepsSigningAndKeyManagementPairsApart() throws Exception {
		PFX pfx = new PFX();
		pfx.add(PFX.KEYUSAGE_SIGNATURE, read("signCert.der"), read("signPri.key"), PW, PFX_PW);
		pfx.add(PFX.KEYUSAGE_ENCRYPTION, read("kmCert.der"), read("kmPri.key"), PW, PFX_PW);
		assertEquals(2, pfx.getCertSize());
		assertArrayEquals(read("signCert.der"), pfx.getCert(PFX.KEYUSAGE_SIGNATURE));
		assertArrayEquals(read("kmCert.der"), pfx.getCert(PFX.KEYUSAGE_ENCRYPTION));
		pfx.verifyKeyPair(PFX_PW); // each re-encrypted key opens with the PFX password and matches its certificate

		try {
			pfx.make(AlgorithmIdentifier.pbewithSHAAnd40BitRC2_CBC, PFX_PW);
			fail("PKCS#12 types were encoded without a control table");
		} catch (EncodeFailedException e) {
			assertEquals(ExceptionDescriptor._uae.getReason(), e.getReason());
		}
		try {
			new PFX(read("cert.p12")).load(PFX_PW);
			fail("PKCS#12 types were decoded without a control table");
		} catch (DecodeFailedException e) {
			assertEquals(ExceptionDescriptor._uae.getReason(), e.getReason());
		}
	}

	@Test(expected = PKCS8KeyDecryptException.class)
	public void addRefusesWrongKeyPassword() throws Exception {
		new PFX().add(PFX.KEYUSAGE_SIGNATURE, read("signCert.der"), read("signPri.key"), "pw1234!?".toCharArray(), PFX_PW);
	}
}
