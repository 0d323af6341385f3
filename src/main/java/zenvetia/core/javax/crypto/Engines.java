/*
 * Finds and creates an SPI by provider name, engine type and algorithm name. newSpi first looks up
 * an alias entry and, if one exists, uses its value as the real algorithm name. It then reads the
 * class name stored under "type.algorithm" and loads that class with the provider's class loader.
 * Each lookup tries the exact key first and falls back to a case-insensitive scan of all keys.
 */
package zenvetia.core.javax.crypto;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.Security;
import java.util.Iterator;

/**
 * Finds the SPI class a provider registers as "type.algorithm" (or through "Alg.Alias.type.algorithm"),
 * matching the name without regard to case, and creates it.
 */
final class Engines {
	private Engines() {}

	static Object newSpi(String type, String algorithm, String provider)
		throws NoSuchAlgorithmException, NoSuchProviderException
	{
		// A provider name is required; no search across the installed providers is made.
		if (provider == null || provider.length() == 0)
			throw new IllegalArgumentException("missing provider");
		Provider p = Security.getProvider(provider);
		if (p == null)
			throw new NoSuchProviderException("provider " + provider + " not found");

		// Example: "sha1" as a MessageDigest matches Alg.Alias.MessageDigest.SHA1 without regard
		// to case. Its value "SHA-1" then selects the MessageDigest.SHA-1 entry.
		String name = property(p, "Alg.Alias." + type + "." + algorithm);
		String className = property(p, type + "." + (name != null ? name : algorithm));
		if (className == null)
			throw new NoSuchAlgorithmException(algorithm + " " + type + " not available in " + provider);
		try {
			// The provider's own class loader resolves the class. Any failure to load or construct
			// it becomes NoSuchAlgorithmException.
			return Class.forName(className, true, p.getClass().getClassLoader()).newInstance();
		} catch (Exception e) {
			throw new NoSuchAlgorithmException("cannot create " + className + ": " + e);
		}
	}

	private static String property(Provider p, String key) {
		String value = p.getProperty(key);
		if (value != null)
			return value;
		// The scan is linear in the number of provider entries and returns the first
		// case-insensitive match, in the key set's iteration order.
		for (Iterator i = p.keySet().iterator(); i.hasNext(); ) {
			Object k = i.next();
			if (k instanceof String && ((String)k).equalsIgnoreCase(key))
				return p.getProperty((String)k);
		}
		return null;
	}
}
