package zenvetia.core.provider.pbe;

import zenvetia.core.javax.crypto.Cipher;
import zenvetia.core.javax.crypto.MessageDigest;
import zenvetia.core.provider.ZenveTia;

/**
 * The PBE ciphers with a SHA-1 PBKDF1 key: SEED and DES in CBC mode with PKCS#5 padding under
 * PBECipher, and SEED-CBC with the IV derived from the key material (PBECipher2, as for NPKI
 * private keys).
 */
public final class PBEWithSHA1 {
	private PBEWithSHA1() {}

	static void setUp(PBECipher c, String cipherAlgo) {
		try {
			c.cipher = Cipher.getInstance(cipherAlgo + "/CBC/PKCS5Padding", ZenveTia.getProviderName());
			c.md = MessageDigest.getInstance("SHA1", ZenveTia.getProviderName());
			c.cipherAlgo = cipherAlgo;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static final class SEED extends PBECipher {
		public SEED() { setUp(this, "SEED"); }
	}

	public static final class SEED_CBC extends PBECipher2 {
		public SEED_CBC() { setUp(this, "SEED"); }
	}

	public static final class DES extends PBECipher {
		public DES() { setUp(this, "DES"); }
	}
}
