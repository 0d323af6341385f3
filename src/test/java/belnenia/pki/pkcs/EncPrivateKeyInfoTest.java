/*
 * Issues a signing key and certificate into a temporary folder once. The encrypted key is then
 * decrypted with EncPrivateKeyInfo, re-encrypted under PBES2 with a new password, and each result
 * is cross-checked with PKCS8Util as an independent decoder. Decryption is tied to the
 * certificate's modulus and to the key's random value, and wrong or old passwords must raise
 * GeneralSecurityException. The last test reads back the iteration count that encrypt chose when
 * given none.
 */
package belnenia.pki.pkcs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.Security;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPublicKey;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import belnenia.crypto.provider.JeTS;
import belnenia.crypto.spec.PBES2ParamSpec;
import belnenia.crypto.provider.rsa.RSAPrivateKey;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.pkix.X509Certificate;
import com.ellazo.security.provider.PKCS8Util;
import smbstub.StubCa;

/**
 * An NPKI signPri.key (pbeWithSHA1AndSEED-CBC, id-randomNum attribute) issued by the stand-in CA is
 * decrypted, and re-encrypted under PBES2 as the app does on a copy; PKCS8Util (Bouncy Castle)
 * decrypts the result independently.
 */
public class EncPrivateKeyInfoTest {
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * The password used at issue and for the first decryption, and the password used for
	 * re-encryption.
	 */
	private static final String PW = "pw1234!!", NEW_PW = "newpw5678";
	/**
	 * Filled once by issue and shared by every test.
	 */
	private static byte[] signPri;
	private static X509Certificate signCert;

	@BeforeClass
	public static void issue() throws Exception {
		if (Security.getProvider("JeTS") == null) Security.addProvider(new JeTS());
		// StubCa writes signPri.key and signCert.der into the temporary folder, protected by PW.
		StubCa.load(new File("stubs/smbstub/ca")).issue(tmp.getRoot(), "tester", "1234567891", PW);
		signPri = Files.readAllBytes(new File(tmp.getRoot(), "signPri.key").toPath());
		signCert = new X509Certificate(Files.readAllBytes(new File(tmp.getRoot(), "signCert.der").toPath()));
	}

	@Test
	public void decryptsNpkiKeyOnlyWithItsPassword() throws Exception {
		RSAPrivateKey key = (RSAPrivateKey) new EncPrivateKeyInfo(signPri).decrypt(PW.toCharArray());
		// Matching moduli tie the decrypted key to the certificate's public key.
		assertEquals(((RSAPublicKey) signCert.getPublicKey()).getModulus(), key.getModulus());
		PKCS8Util oracle = new PKCS8Util(signPri);
		oracle.decrypt(PW);
		// Both decoders must extract the same random value.
		assertArrayEquals(oracle.getRandom(), key.getRandom());
		try {
			// A one-character change of the password must raise an exception, not return a key.
			new EncPrivateKeyInfo(signPri).decrypt("pw1234!?".toCharArray());
			fail("decrypted with a wrong password");
		} catch (GeneralSecurityException expected) {
		}
	}

	@Test
	public void reencryptsUnderNewPasswordWithPbes2() throws Exception {
		RSAPrivateKey key = (RSAPrivateKey) new EncPrivateKeyInfo(signPri).decrypt(PW.toCharArray());
		// Constructing from a decrypted key gives an info that encrypt then protects, drawing its
		// random material from the given SecureRandom; getEncoded returns the result as DER.
		EncPrivateKeyInfo re = new EncPrivateKeyInfo(key);
		re.encrypt(NEW_PW.toCharArray(), AlgorithmID.pbes2WithSHAAndSEED_CBC, new SecureRandom());
		byte[] enc = re.getEncoded();

		RSAPrivateKey back = (RSAPrivateKey) new EncPrivateKeyInfo(enc).decrypt(NEW_PW.toCharArray());
		assertEquals(key.getPrivateExponent(), back.getPrivateExponent());
		// The random value must survive the re-encryption round trip.
		assertArrayEquals(key.getRandom(), back.getRandom());
		PKCS8Util oracle = new PKCS8Util(enc);
		oracle.decrypt(NEW_PW);
		assertEquals(key.getPrivateExponent(), ((RSAPrivateCrtKey) oracle.getPrivateKey()).getPrivateExponent());
		assertArrayEquals(key.getRandom(), oracle.getRandom());
		try {
			// The old password must no longer open the re-encrypted key.
			new EncPrivateKeyInfo(enc).decrypt(PW.toCharArray());
			fail("decrypted with the old password");
		} catch (GeneralSecurityException expected) {
		}
	}

	@Test
	public void encryptsWithoutCountUnderManyIterations() throws Exception {
		// encrypt is given no iteration count, yet the PBES2 parameters read back from the
		// encoding must state 2048.
		EncPrivateKeyInfo re = new EncPrivateKeyInfo(new EncPrivateKeyInfo(signPri).decrypt(PW.toCharArray()));
		re.encrypt(NEW_PW.toCharArray(), AlgorithmID.pbes2WithSHAAndSEED_CBC, new SecureRandom());
		AlgorithmID aid = new EncPrivateKeyInfo(re.getEncoded()).getEncryptionAlgorithm();
		assertEquals(2048, aid.getParameters("PBES2").getParameterSpec(PBES2ParamSpec.class).getIterationCount());
	}
}
