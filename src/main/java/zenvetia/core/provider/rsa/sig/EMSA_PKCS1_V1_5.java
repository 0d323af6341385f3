/*
 * Looks up the digest OID once by name, then for each hash builds the DER DigestInfo and pads it
 * to the requested length as a PKCS#1 v1.5 signature block.
 */
package zenvetia.core.provider.rsa.sig;

import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;

import zenvetia.core.crypto.asn1.Asn1OctetString;
import zenvetia.core.crypto.asn1.Asn1Sequence;
import zenvetia.core.crypto.x509.AlgorithmId;
import zenvetia.core.provider.oid.OID;

/**
 * EMSA-PKCS1-v1_5 (PKCS#1 v2.1, 9.2): EM = 0x00 || 0x01 || 0xFF... || 0x00 || DigestInfo.
 */
public class EMSA_PKCS1_V1_5 {
	private final String mdOid;

	private EMSA_PKCS1_V1_5(String mdOid) {
		this.mdOid = mdOid;
	}

	/**
	 * For a digest name such as "SHA1" or "SHA-256".
	 */
	public static EMSA_PKCS1_V1_5 getInstance(String mdName) throws NoSuchAlgorithmException {
		String oid = OID.getAlgOid(mdName);
		if (oid == null)
			throw new NoSuchAlgorithmException("unknown digest " + mdName);
		return new EMSA_PKCS1_V1_5(oid);
	}

	public byte[] encode(byte[] mHash, int emLen) throws SignatureException {
		Asn1Sequence digestInfo = new Asn1Sequence();
		digestInfo.addComponent(new AlgorithmId(mdOid));
		digestInfo.addComponent(new Asn1OctetString(mHash));
		byte[] t = digestInfo.encode();
		// Eleven bytes are the 0x00 0x01 header, at least eight 0xFF bytes and the 0x00 separator.
		if (emLen < t.length + 11)
			throw new SignatureException("intended encoded message length too short");

		byte[] em = new byte[emLen];
		em[1] = 0x01;
		// Bytes 0 and emLen - t.length - 1 stay zero from allocation; with emLen 128 and a 51-byte
		// T, 0xFF fills bytes 2 to 75, byte 76 is the separator and T fills bytes 77 to 127.
		for (int i = 2; i < emLen - t.length - 1; i++)
			em[i] = (byte)0xFF;
		System.arraycopy(t, 0, em, emLen - t.length, t.length);
		return em;
	}
}
