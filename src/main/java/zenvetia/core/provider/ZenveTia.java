/*
 * Its constructor fills the provider's table, which maps an engine type and algorithm name to an
 * implementation class. It also adds alias entries, which Engines resolves to the main names. Each
 * alias is stored as "Alg.Alias.type.alias" with the main name as its value, so looking up an
 * alias reaches the same class. addProvider installs one instance with java.security.Security, and
 * MessageDigest and Signature use getProviderName as their default provider. A static status
 * string, set and read through setStatus and getStatus, is shared by all code in the JVM.
 */
package zenvetia.core.provider;

import java.security.Provider;
import java.security.Security;

/**
 * The "ZenveTia_advance" provider: digests, HMACs, secret key factories, block, RSA and PBE
 * ciphers and RSA signatures for the zenvetia.core.javax.crypto engines, and PBE parameters for
 * java.security.AlgorithmParameters. The block ciphers and digests are the JeTS engines.
 */
public final class ZenveTia extends Provider {
	/**
	 * Used both as the Provider name and as the key for Security.getProvider, so callers must pass
	 * exactly this name as the provider.
	 */
	private static final String NAME = "ZenveTia_advance";
	/**
	 * Package prefix of the digest classes, which are in a package outside this provider's own.
	 */
	private static final String MD = "belnenia.crypto.provider.md.";
	/**
	 * Package prefix of this provider's own implementation classes.
	 */
	private static final String P = "zenvetia.core.provider.";

	/** Last status set, e.g. by the ASN.1 decoder ("Status_0002" done, "Status_0005" parse failure). */
	private static String status = "";

	public ZenveTia() {
		// The second argument is the provider version number; the third is its description.
		super(NAME, 1.0, "ZenveTia provider (SEED, ARIA, DES, AES, RSA, HAS160, SHA, HMAC, PBE)");

		put("MessageDigest.MD5", MD + "MD5");
		put("MessageDigest.SHA-1", MD + "SHA1");
		put("MessageDigest.SHA-256", MD + "SHA256");
		put("MessageDigest.SHA-384", MD + "SHA384");
		put("MessageDigest.SHA-512", MD + "SHA512");
		put("MessageDigest.HAS160", MD + "HAS160");
		// Each alias points to the main name as registered. Example: "SHA" resolves through
		// Alg.Alias.MessageDigest.SHA to SHA-1, whose class is MD + "SHA1".
		alias("MessageDigest", "SHA-1", new String[] {"SHA1", "SHA"});
		alias("MessageDigest", "SHA-256", new String[] {"SHA256", "SHA2"});
		alias("MessageDigest", "SHA-384", new String[] {"SHA384"});
		alias("MessageDigest", "SHA-512", new String[] {"SHA512"});
		alias("MessageDigest", "HAS160", new String[] {"HAS-160"});

		// Registers Mac.HMACwithMD5 through Mac.HMACwithHAS160, each class named with the same
		// suffix in the hmac package.
		String[] hmacs = {"MD5", "SHA1", "SHA256", "SHA384", "SHA512", "HAS160"};
		for (int i = 0; i < hmacs.length; i++)
			put("Mac.HMACwith" + hmacs[i], P + "hmac.HMACwith" + hmacs[i]);
		alias("Mac", "HMACwithSHA1", new String[] {"HMACwithSHA-1"});
		alias("Mac", "HMACwithSHA256", new String[] {"HMACwithSHA-256", "HMACwithSHA2"});
		alias("Mac", "HMACwithSHA384", new String[] {"HMACwithSHA-384"});
		alias("Mac", "HMACwithSHA512", new String[] {"HMACwithSHA-512"});
		// A single factory class is registered for all HMAC variants.
		put("SecretKeyFactory.HMAC", P + "hmac.HMACSecretKeyFactory");

		put("SecretKeyFactory.SEED", P + "cipher.SEEDSecretKeyFactory");
		put("SecretKeyFactory.ARIA", P + "cipher.ARIASecretKeyFactory");
		// DES, DESede and AES are served by nested classes of one raw key factory class.
		put("SecretKeyFactory.DES", P + "cipher.RawSecretKeyFactory$DES");
		put("SecretKeyFactory.DESede", P + "cipher.RawSecretKeyFactory$DESede");
		put("SecretKeyFactory.AES", P + "cipher.RawSecretKeyFactory$AES");
		alias("SecretKeyFactory", "DESede", new String[] {"3DES", "TripleDES"});

		// Cipher entries name only the algorithm. Mode and padding come from the transformation
		// and reach the SPI's engineSetMode and engineSetPadding.
		put("Cipher.SEED", P + "cipher.BlockCipherAdapter$SEED");
		put("Cipher.ARIA", P + "cipher.BlockCipherAdapter$ARIA");
		put("Cipher.DES", P + "cipher.BlockCipherAdapter$DES");
		put("Cipher.DESede", P + "cipher.BlockCipherAdapter$DESede");
		put("Cipher.AES", P + "cipher.BlockCipherAdapter$AES");
		// These aliases match those of the key factory, so "3DES" works for both.
		alias("Cipher", "DESede", new String[] {"3DES", "TripleDES"});
		put("Cipher.RSA", P + "rsa.RSACipher");

		put("Cipher.PBEWithSHA1AndSEED", P + "pbe.PBEWithSHA1$SEED");
		put("Cipher.PBEWithSHA1AndSEED-CBC", P + "pbe.PBEWithSHA1$SEED_CBC");
		put("Cipher.PBEWithSHA1AndDES", P + "pbe.PBEWithSHA1$DES");
		// A dotted-number name is accepted as a further alias for the same cipher class.
		alias("Cipher", "PBEWithSHA1AndSEED-CBC", new String[] {"1.2.410.200004.1.15"});
		// This entry serves java.security.AlgorithmParameters, not an engine in
		// zenvetia.core.javax.crypto.
		put("AlgorithmParameters.PBE", P + "pbe.PBEParameters");
		// All three PBE cipher names, and the same dotted-number name, resolve to the one
		// parameters class.
		alias("AlgorithmParameters", "PBE", new String[] {"PBEWithSHA1AndSEED", "PBEWithSHA1AndSEED-CBC",
			"PBEWithSHA1AndDES", "1.2.410.200004.1.15"});

		put("Signature.MD5withRSA", P + "rsa.RSAwithMD5");
		put("Signature.SHA1withRSA", P + "rsa.RSAwithSHA1");
		put("Signature.SHA256withRSA", P + "rsa.RSAwithSHA2");
		put("Signature.HAS160withRSA", P + "rsa.RSAwithHAS160");
		// The RSASSA names are registered to classes separate from the plain withRSA ones.
		put("Signature.SHA1withRSASSAv1_5", P + "rsa.RSASSA_PKCS1_V1_5withSHA1");
		put("Signature.SHA2withRSASSAv1_5", P + "rsa.RSASSA_PKCS1_V1_5withSHA2");
		put("Signature.SHA1withRSASSAv2_1-PSS", P + "rsa.RSASSAwithSHA1");
		put("Signature.SHA2withRSASSAv2_1-PSS", P + "rsa.RSASSAwithSHA2");
		// Engines matches names without regard to case, so aliases only need to cover spellings
		// that differ in more than case.
		alias("Signature", "SHA1withRSA", new String[] {"SHA-1withRSA", "1.2.840.113549.1.1.5"});
		alias("Signature", "SHA256withRSA", new String[] {"SHA2withRSA", "SHA-256withRSA", "1.2.840.113549.1.1.11"});
		alias("Signature", "MD5withRSA", new String[] {"1.2.840.113549.1.1.4"});
		alias("Signature", "SHA2withRSASSAv1_5", new String[] {"SHA256withRSASSAv1_5"});
		// The slash in "SHA256withRSA/PSS" stays part of the algorithm name, because Signature
		// does not split names on '/' as Cipher does.
		alias("Signature", "SHA2withRSASSAv2_1-PSS", new String[] {"SHA256withRSASSAv2_1-PSS", "SHA256withRSA/PSS"});
		alias("Signature", "SHA1withRSASSAv2_1-PSS", new String[] {"SHA1withRSA/PSS"});
	}

	private void alias(String type, String algorithm, String[] aliases) {
		// Provider is a Properties table, so a later put with the same key replaces the earlier
		// value.
		for (int i = 0; i < aliases.length; i++)
			put("Alg.Alias." + type + "." + aliases[i], algorithm);
	}

	/**
	 * Registers the provider with java.security.Security unless it is there already.
	 */
	public static synchronized void addProvider() {
		// The check and the add both run under the class lock, so concurrent calls to this method
		// register at most one instance.
		if (Security.getProvider(NAME) == null)
			Security.addProvider(new ZenveTia());
	}

	public static String getProviderName() {
		return NAME;
	}

	public static void setStatus(String s) {
		// Static and unsynchronised: one value is shared by every caller in the JVM, and the last
		// write wins.
		status = s;
	}

	public static String getStatus() {
		// Returns the initial value until setStatus is first called.
		return status;
	}
}
