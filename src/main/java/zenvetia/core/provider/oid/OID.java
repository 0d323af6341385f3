package zenvetia.core.provider.oid;

import java.util.HashMap;
import java.util.Map;

/**
 * Names of the object identifiers the provider and the X.509 pieces use: attribute types of
 * distinguished names and algorithms. Where several names share an OID, the first is its name.
 */
public final class OID {
	private static final String[][] TABLE = {
		{"CN", "2.5.4.3"}, {"SN", "2.5.4.4"}, {"SERIALNUMBER", "2.5.4.5"}, {"C", "2.5.4.6"},
		{"L", "2.5.4.7"}, {"ST", "2.5.4.8"}, {"STREET", "2.5.4.9"}, {"O", "2.5.4.10"},
		{"OU", "2.5.4.11"}, {"T", "2.5.4.12"}, {"E", "1.2.840.113549.1.9.1"},
		{"EMAILADDRESS", "1.2.840.113549.1.9.1"}, {"DC", "0.9.2342.19200300.100.1.25"},
		{"UID", "0.9.2342.19200300.100.1.1"},
		{"MD5", "1.2.840.113549.2.5"}, {"SHA1", "1.3.14.3.2.26"}, {"SHA-1", "1.3.14.3.2.26"},
		{"SHA256", "2.16.840.1.101.3.4.2.1"}, {"SHA-256", "2.16.840.1.101.3.4.2.1"},
		{"SHA384", "2.16.840.1.101.3.4.2.2"}, {"SHA-384", "2.16.840.1.101.3.4.2.2"},
		{"SHA512", "2.16.840.1.101.3.4.2.3"}, {"SHA-512", "2.16.840.1.101.3.4.2.3"},
		{"HAS160", "1.2.410.200004.1.2"},
		{"RSA", "1.2.840.113549.1.1.1"}, {"MD5withRSA", "1.2.840.113549.1.1.4"},
		{"SHA1withRSA", "1.2.840.113549.1.1.5"}, {"SHA256withRSA", "1.2.840.113549.1.1.11"},
		{"SHA384withRSA", "1.2.840.113549.1.1.12"}, {"SHA512withRSA", "1.2.840.113549.1.1.13"},
		{"RSASSA-PSS", "1.2.840.113549.1.1.10"},
		{"SEED", "1.2.410.200004.1.4"}, {"PBEWithSHA1AndSEED-CBC", "1.2.410.200004.1.15"},
		{"DES", "1.3.14.3.2.7"}, {"DESede", "1.2.840.113549.3.7"},
		{"AES128", "2.16.840.1.101.3.4.1.2"}, {"AES192", "2.16.840.1.101.3.4.1.22"},
		{"AES256", "2.16.840.1.101.3.4.1.42"},
		{"data", "1.2.840.113549.1.7.1"}, {"signedData", "1.2.840.113549.1.7.2"},
	};

	private static final Map names = new HashMap();
	private static final Map oids = new HashMap();

	static {
		for (int i = 0; i < TABLE.length; i++) {
			oids.put(TABLE[i][0].toUpperCase(), TABLE[i][1]);
			if (!names.containsKey(TABLE[i][1]))
				names.put(TABLE[i][1], TABLE[i][0]);
		}
	}

	private OID() {}

	/**
	 * The name of a dotted OID, or null when it has none.
	 */
	public static String getAlgName(String oid) {
		return (String)names.get(oid);
	}

	/**
	 * The dotted OID of a name (case-insensitive), or null when the name is unknown.
	 */
	public static String getAlgOid(String name) {
		return name == null ? null : (String)oids.get(name.toUpperCase());
	}
}
