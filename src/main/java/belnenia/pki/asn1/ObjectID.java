/*
 * Represents an ASN.1 OBJECT IDENTIFIER as a dotted string and converts it to and from DER
 * base-128 content bytes. A static table maps dotted OIDs to a long and a short name. reg fills
 * the table for the constants, and the constructor adds other named OIDs not yet present. Names
 * serve display only: equality and hashing use the dotted string alone.
 */
package belnenia.pki.asn1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.Hashtable;

import belnenia.pki.util.JetsUtil;

/**
 * ASN.1 OBJECT IDENTIFIER. 점 표기 OID 와 이름을 가진다. 이름을 주어 생성한 OID 는 이름표에 등록되어, 복호화된 같은
 * OID 도 그 이름을 돌려준다. 같음은 OID 값으로만 판단한다.
 */
public class ObjectID extends ASN1 {
	/** OID -> {이름, 짧은 이름} */
	private static final Hashtable names = new Hashtable();

	private String id;
	private String name;

	/**
	 * names is declared above these constants so it already exists when reg runs during static
	 * initialization.
	 */
	public static final ObjectID commonName = reg("2.5.4.3", "commonName", "CN");
	public static final ObjectID serialNumber = reg("2.5.4.5", "serialNumber", "SERIALNUMBER");
	public static final ObjectID country = reg("2.5.4.6", "countryName", "C");
	public static final ObjectID locality = reg("2.5.4.7", "localityName", "L");
	public static final ObjectID stateOrProvince = reg("2.5.4.8", "stateOrProvinceName", "ST");
	public static final ObjectID organization = reg("2.5.4.10", "organizationName", "O");
	public static final ObjectID organizationalUnit = reg("2.5.4.11", "organizationalUnitName", "OU");
	public static final ObjectID uniqueIdentifier = reg("2.5.4.45", "uniqueIdentifier", "UID");
	public static final ObjectID emailAddress = reg("1.2.840.113549.1.9.1", "emailAddress", "E");
	public static final ObjectID contentType = reg("1.2.840.113549.1.9.3", "contentType", null);
	public static final ObjectID messageDigest = reg("1.2.840.113549.1.9.4", "messageDigest", null);
	public static final ObjectID signingTime = reg("1.2.840.113549.1.9.5", "signingTime", null);
	public static final ObjectID pkcs7_data = reg("1.2.840.113549.1.7.1", "pkcs7-data", null);
	public static final ObjectID pkcs7_signedData = reg("1.2.840.113549.1.7.2", "pkcs7-signedData", null);
	public static final ObjectID pkcs7_envelopedData = reg("1.2.840.113549.1.7.3", "pkcs7-envelopedData", null);
	public static final ObjectID pkcs7_signedAndEnvelopedData = reg("1.2.840.113549.1.7.4", "pkcs7-signedAndEnvelopedData", null);
	public static final ObjectID pkcs7_digestedData = reg("1.2.840.113549.1.7.5", "pkcs7-digestedData", null);
	public static final ObjectID pkcs7_encryptedData = reg("1.2.840.113549.1.7.6", "pkcs7-encryptedData", null);
	/** CMS id-data 는 PKCS#7 data 와 같은 OID 이다. */
	public static final ObjectID id_Data = new ObjectID("1.2.840.113549.1.7.1", "id-data");
	public static final ObjectID id_ct_TSTInfo = reg("1.2.840.113549.1.9.16.1.4", "id-ct-TSTInfo", null);
	public static final ObjectID id_ct_DVCSRequestData = reg("1.2.840.113549.1.9.16.1.7", "id-ct-DVCSRequestData", null);
	public static final ObjectID id_ct_DVCSResponseData = reg("1.2.840.113549.1.9.16.1.8", "id-ct-DVCSResponseData", null);
	public static final ObjectID id_aa_signingCertificate = reg("1.2.840.113549.1.9.16.2.12", "id-aa-signingCertificate", null);
	public static final ObjectID id_aa_signingCertificateV2 = reg("1.2.840.113549.1.9.16.2.47", "id-aa-signingCertificateV2", null);
	public static final ObjectID id_pkix_cps = reg("1.3.6.1.5.5.7.2.1", "id-qt-cps", null);
	public static final ObjectID id_pkix_unotice = reg("1.3.6.1.5.5.7.2.2", "id-qt-unotice", null);
	public static final ObjectID anyPolicy = reg("2.5.29.32.0", "anyPolicy", null);
	public static final ObjectID x509CrlReasonCode = reg("2.5.29.21", "ReasonCode", null);
	public static final ObjectID id_kisa_identifyData = reg("1.2.410.200004.10.1.1", "id-kisa-identifyData", null);
	public static final ObjectID id_VID = reg("1.2.410.200004.10.1.1.1", "id-VID", null);
	// The values of these project-specific OIDs are blanked in the first commit (the generated
	// ARCCertificate module holds them as empty byte arrays too); they stay empty here and match no
	// decoded OID.
	public static final ObjectID id_kiec_arcCertRequest = new ObjectID("", "id-kiec-arcCertRequest");
	public static final ObjectID id_kiec_arcCertResponse = new ObjectID("", "id-kiec-arcCertResponse");
	public static final ObjectID id_kiec_HashedIDNInfo = new ObjectID("", "id-kiec-HashedIDNInfo");
	public static final ObjectID id_nipa_ecsConfDoc = new ObjectID("", "id-nipa-ecsConfDoc");

	private static ObjectID reg(String oid, String name, String shortName) {
		// A null shortName falls back to the long name, so getShortName gives "contentType" for
		// contentType.
		names.put(oid, new String[] {name, shortName == null ? name : shortName});
		return new ObjectID(oid, name);
	}

	public ObjectID() {
		TYPE = ASN1Type.OID;
	}

	public ObjectID(String oid) {
		this(oid, null);
	}

	public ObjectID(String oid, String name) {
		this();
		this.id = oid;
		this.name = name;
		// reg has already put its OID in the table, so this line does not overwrite reg's entry.
		// For example, id_Data's getName gives "id-data", while a decoded copy of the same OID
		// gives "pkcs7-data" from the table.
		if (name != null && oid.length() > 0 && !names.containsKey(oid))
			names.put(oid, new String[] {name, name});
	}

	/** 점 표기 OID */
	public String getID() {
		return id;
	}

	/** 이름. 알려지지 않은 OID 면 점 표기 OID 를 반환한다. */
	public String getName() {
		// The instance's own name comes first, then the table entry, then the dotted form.
		if (name != null) return name;
		String[] n = (String[]) names.get(id);
		return n != null ? n[0] : id;
	}

	/** 짧은 이름(CN, O, OU, C 등). 없으면 getName() 과 같다. */
	public String getShortName() {
		String[] n = (String[]) names.get(id);
		return n != null ? n[1] : getName();
	}

	public Object getValue() {
		return id;
	}

	public void setValue(Object o) {
		id = (String) o;
	}

	protected void encode(OutputStream out) throws IOException {
		String[] arcs = id.split("\\.");
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		writeArc(bo, new BigInteger(arcs[0]).multiply(BigInteger.valueOf(40)).add(new BigInteger(arcs[1])));
		for (int i = 2; i < arcs.length; i++) writeArc(bo, new BigInteger(arcs[i]));
		out.write(bo.toByteArray());
	}

	private static void writeArc(ByteArrayOutputStream bo, BigInteger v) {
		// n is the number of 7-bit groups, at least one so that arc 0 still writes a single 00.
		// For 840, bitLength 10 gives 2 groups written as 86 48; every group but the last carries
		// 0x80.
		int n = Math.max(1, (v.bitLength() + 6) / 7);
		for (int i = n - 1; i >= 0; i--)
			bo.write((v.shiftRight(7 * i).intValue() & 0x7f) | (i > 0 ? 0x80 : 0));
	}

	protected void decode(InputStream in, int length) throws ASN1Exception, IOException {
		if (length <= 0) throw new ASN1Exception("잘못된 OBJECT IDENTIFIER 길이: " + length);
		byte[] b = new byte[length];
		JetsUtil.fillArray(b, in);
		// A set high bit on the last byte would leave a subidentifier unfinished.
		if ((b[length - 1] & 0x80) != 0) throw new ASN1Exception("잘못된 OBJECT IDENTIFIER 인코딩");
		StringBuffer sb = new StringBuffer();
		BigInteger v = BigInteger.ZERO;
		for (int i = 0; i < length; i++) {
			v = v.shiftLeft(7).or(BigInteger.valueOf(b[i] & 0x7f));
			if ((b[i] & 0x80) == 0) {
				if (sb.length() == 0) {
					// Values of 80 and up belong to arc 2. For example, 85 gives 2.5, 40 gives 1.0
					// and 6 gives 0.6.
					int first = v.compareTo(BigInteger.valueOf(80)) >= 0 ? 2 : v.intValue() / 40;
					sb.append(first).append('.').append(v.subtract(BigInteger.valueOf(first * 40)));
				} else sb.append('.').append(v);
				v = BigInteger.ZERO;
			}
		}
		id = sb.toString();
	}

	public boolean equals(Object o) {
		// Only the dotted strings are compared, so two differently named instances of one OID are
		// equal. A null id makes the result false.
		return (o instanceof ObjectID) && id != null && id.equals(((ObjectID) o).id);
	}

	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}

	public String toString() {
		return id;
	}
}
