package belnenia.pki.x509;

import java.security.cert.X509Extension;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.BOOLEAN;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.util.JetsErrorException;
import belnenia.pki.x509.exts.AuthorityInfoAccess;
import belnenia.pki.x509.exts.AuthorityKeyID;
import belnenia.pki.x509.exts.BasicConstraints;
import belnenia.pki.x509.exts.CRLDistributionPoints;
import belnenia.pki.x509.exts.CRLNumber;
import belnenia.pki.x509.exts.CertificatePolicies;
import belnenia.pki.x509.exts.ErrorExtension;
import belnenia.pki.x509.exts.ExtendedKeyUsage;
import belnenia.pki.x509.exts.IssuerAltName;
import belnenia.pki.x509.exts.KeyUsage;
import belnenia.pki.x509.exts.NameConstraints;
import belnenia.pki.x509.exts.PolicyConstraints;
import belnenia.pki.x509.exts.PolicyMappings;
import belnenia.pki.x509.exts.PrivateKeyUsagePeriod;
import belnenia.pki.x509.exts.ReasonCode;
import belnenia.pki.x509.exts.SubjectAltName;
import belnenia.pki.x509.exts.SubjectKeyID;

/**
 * Each extension is kept as raw value bytes in one of two tables keyed by ObjectID, split by
 * criticality. Objects are built from the bytes on every getExtension call. Hashtable enumeration
 * order is not insertion order.
 */
public class X509Extensions implements X509Extension {
	/**
	 * Must stay above the static block: static initializers run in textual order, and register
	 * uses reg.
	 */
	private static ExtensionRegister reg = new ExtensionRegister();
	
	private static Class authorityKeyIdClass;
	private static Class basicConstraintsClass;
	private static Class certificatePoliciesClass;
	private static Class crlDistributionPointsClass;
	private static Class crlNumberClass;
	private static Class extendedKeyUsageClass;
	private static Class issuerAltNameClass;
	private static Class keyUsageClass;
	private static Class nameConstraintsClass;
	private static Class policyConstraintsClass;
	private static Class policyMappingsClass;
	private static Class privateKeyUsagePeriodClass;
	private static Class reasonCodeClass;
	private static Class subjectAltNameClass;
	private static Class subjectKeyIdClass;
	private static Class authorityInfoAccessClass;
	private static Class basicExtensionClass;

	/**
	 * The cached Class fields are always null here, so getCls runs once per class. A missing class
	 * raises NoClassDefFoundError and aborts initialization of X509Extensions.
	 */
	static
	{
		register(AuthorityKeyID.oid, (authorityKeyIdClass != null) ? authorityKeyIdClass
				: (authorityKeyIdClass = getCls("belnenia.pki.x509.exts.AuthorityKeyID")));
		register(BasicConstraints.oid, (basicConstraintsClass != null) ? basicConstraintsClass
				: (basicConstraintsClass = getCls("belnenia.pki.x509.exts.BasicConstraints")));
		register(CertificatePolicies.oid, (certificatePoliciesClass != null) ? certificatePoliciesClass
				: (certificatePoliciesClass = getCls("belnenia.pki.x509.exts.CertificatePolicies")));
		register(CRLDistributionPoints.oid, (crlDistributionPointsClass != null) ? crlDistributionPointsClass
				: (crlDistributionPointsClass = getCls("belnenia.pki.x509.exts.CRLDistributionPoints")));
		register(CRLNumber.oid, (crlNumberClass != null) ? crlNumberClass
				: (crlNumberClass = getCls("belnenia.pki.x509.exts.CRLNumber")));
		register(ExtendedKeyUsage.oid, (extendedKeyUsageClass != null) ? extendedKeyUsageClass
				: (extendedKeyUsageClass = getCls("belnenia.pki.x509.exts.ExtendedKeyUsage")));
		register(IssuerAltName.oid, (issuerAltNameClass != null) ? issuerAltNameClass
                                                                                : (issuerAltNameClass = getCls("belnenia.pki.x509.exts.IssuerAltName")));
		register(KeyUsage.oid, (keyUsageClass != null) ? keyUsageClass
				: (keyUsageClass = getCls("belnenia.pki.x509.exts.KeyUsage")));
		register(NameConstraints.oid, (nameConstraintsClass != null) ? nameConstraintsClass
				: (nameConstraintsClass = getCls("belnenia.pki.x509.exts.NameConstraints")));
		register(PolicyConstraints.oid, (policyConstraintsClass != null) ? policyConstraintsClass
				: (policyConstraintsClass = getCls("belnenia.pki.x509.exts.PolicyConstraints")));
		register(PolicyMappings.oid, (policyMappingsClass != null) ? policyMappingsClass
				: (policyMappingsClass = getCls("belnenia.pki.x509.exts.PolicyMappings")));
		register(PrivateKeyUsagePeriod.oid, (privateKeyUsagePeriodClass != null) ? privateKeyUsagePeriodClass
				: (privateKeyUsagePeriodClass = getCls("belnenia.pki.x509.exts.PrivateKeyUsagePeriod")));
		register(ReasonCode.oid, (reasonCodeClass != null) ? reasonCodeClass
				: (reasonCodeClass = getCls("belnenia.pki.x509.exts.ReasonCode")));
		register(SubjectAltName.oid, (subjectAltNameClass != null) ? subjectAltNameClass
                                                               : (subjectAltNameClass = getCls("belnenia.pki.x509.exts.SubjectAltName")));
		register(SubjectKeyID.oid, (subjectKeyIdClass != null) ? subjectKeyIdClass
				: (subjectKeyIdClass = getCls("belnenia.pki.x509.exts.SubjectKeyID")));
		register(AuthorityInfoAccess.oid, (authorityInfoAccessClass != null)?authorityInfoAccessClass
				:(authorityInfoAccessClass = getCls("belnenia.pki.x509.exts.AuthorityInfoAccess")));
	}

	private Hashtable criticalExtensions = new Hashtable(20);
	private Hashtable nonCriticalExtensions = new Hashtable(20);

	/**
	 * 빈 X509Extensions 객체를 생성한다.
	 */
	public X509Extensions() {
	}

	/**
	 * ASN1 객체로부터 X509Extensions 객체를 생성한다.
	 * 
	 * @param asn1
	 *            확장 필드들의 ASN.1 객체
	 * @exception X509ExtensionException
	 */
	public X509Extensions(ASN1 asn1) throws X509ExtensionException {
		this();
		parseExtensions(asn1);
	}
	
	/**
	 * getExtension treats InstantiationException as having no usable class and falls back to
	 * UnknownExtension.
	 */
	public static X509BasicExtension create(ObjectID oid)
			throws InstantiationException {
		return (X509BasicExtension)reg.create((basicExtensionClass != null)?basicExtensionClass
				:(basicExtensionClass = getCls("belnenia.pki.x509.X509BasicExtension")),
				oid, false);
	}

	/**
	 * 확장 필드를 등록한다.
	 * 
	 * @param oid
	 *            확장 필드의 객체 식별자
	 * @param extension
	 *            해당 확장 필드에 대한 <code>X509BasicExtension</code> 구현 클래스
	 */
	public static void register(ObjectID oid, Class extension) {
		reg.register((basicExtensionClass != null) ? basicExtensionClass
				: (basicExtensionClass = getCls("belnenia.pki.x509.X509BasicExtension")), oid,
				extension);
	}

	/**
	 * 확장 필드를 추가한다. 주어진 객체 식별자와 같은 확장 필드가 이미 포함되어 있다면, 주어진 확장 필드로 대체한다.
	 * 
	 * @param ext
	 *            확장 필드
	 * @return 새로 추가해야 하는 경우, 즉 동일한 객체 식별자의 필드가 없는 경우에는 <code>false</code>, 대체하는
	 *         경우는 <code>true</code>
	 * @exception X509ExtensionException
	 *                - 입력 오류일 경우
	 * @exception java.lang.NullPointerException
	 *                - 입력값이 <code>null</code>인 경우
	 */
	public boolean addExtension(X509BasicExtension ext)
			throws X509ExtensionException {
		boolean result = false;
		// Encoding runs before either table is touched, so if it throws, nothing changes.
		byte[] value = DERCoder.encode(ext.toASN1());

		// The OID is also removed from the other table, so re-adding with the opposite criticality
		// replaces the earlier entry.
		if (ext.isCritical()) {
			Object obj = criticalExtensions.put(ext.getOID(), value);
			if (nonCriticalExtensions.remove(ext.getOID()) != null | obj != null) {
				result = true;
			}
		} else {
			Object obj = nonCriticalExtensions.put(ext.getOID(), value);
			if (criticalExtensions.remove(ext.getOID()) != null | obj != null) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * 확장 필드를 삭제한다.
	 * 
	 * @param oid
	 *            확장 필드의 객체 식별자
	 * @return 항상 <code>true</code>
	 */
	public boolean removeExtension(ObjectID oid) {
		if (criticalExtensions.remove(oid) != null) {
			return true;
		}
		if (nonCriticalExtensions.remove(oid) != null) {
			return true;
		}
		// Returns true whether or not the OID was present.
		return true;
	}

	/**
	 * 모든 확장 필드를 삭제한다.
	 */
	public void removeAllExtensions() {
		criticalExtensions.clear();
		nonCriticalExtensions.clear();
	}

	/**
	 * 저장된 확장 필드들의 레퍼런스를 돌려준다.
	 * 
	 * @return 확장 필드들의 Enumeration
	 */
	public Enumeration listExtensions() {
		Vector v = new Vector();
		// Critical entries are listed first. A value that fails to decode does not stop the
		// listing; it appears as an ErrorExtension with the criticality of its table.
		for (Enumeration enm = criticalExtensions.keys(); enm.hasMoreElements();) {
			ObjectID oid = (ObjectID) enm.nextElement();
			try {
				v.addElement(getExtension(oid));
			} catch (X509ExtensionInitException e) {
				v.addElement(new ErrorExtension(oid, true, e.getMessage()));
			}
		}
		for (Enumeration enm = nonCriticalExtensions.keys(); enm
				.hasMoreElements();) {
			ObjectID oid = (ObjectID) enm.nextElement();
			try {
				v.addElement(getExtension(oid));
			} catch (X509ExtensionInitException e) {
				v.addElement(new ErrorExtension(oid, false, e.getMessage()));
			}
		}
		return v.elements();
	}

	/**
	 * 확장 필드가 존재하는지 여부를 알려준다.
	 * 
	 * @return 확장 필드가 존재하지 않으면 <code>false</code>, 존재하면 <code>true</code>
	 */
	public boolean hasExtensions() {
		return !criticalExtensions.isEmpty() || !nonCriticalExtensions.isEmpty();
	}

	/**
	 * 포함되어 있는 확장 필드의 개수를 알려준다.
	 * 
	 * @return 확장 필드의 개수
	 */
	public int countExtensions() {
		return criticalExtensions.size() + nonCriticalExtensions.size();
	}

	/**
	 * 확장 필드를 <code>X509BasicExtension</code> 형태로 돌려준다.
	 * 
	 * @param oid
	 *            확장 필드의 객체 식별자
	 * @return 확장 필드에 저장된 <code>X509BasicExtension</code> 객체
	 * @exception X509ExtensionInitException
	 *                - 확장 필드의 초기화에 실패한 경우
	 */
	public X509BasicExtension getExtension(ObjectID oid)
			throws X509ExtensionInitException {
		// The critical table is searched first, so it wins if an OID is in both. Returns null when
		// the OID is in neither table.
		byte[] value = (byte[]) criticalExtensions.get(oid);
		boolean critical = false;
		
		if (value == null) {
			value = (byte[]) nonCriticalExtensions.get(oid);
			if (value == null) {
				return null;
			}
			critical = false;
		} else {
			critical = true;
		}
		X509BasicExtension ext = null;
		
		try {
			// An unregistered OID still gets its bytes decoded, into an UnknownExtension.
			ext = create(oid);
		} catch (InstantiationException ie) {
			ext = new UnknownExtension(oid);
		}
		ext.setCritical(critical);
		try {
			ASN1 info = DERCoder.decode(value);
			ext.init(info);
		} catch (ASN1Exception e) {
			// Decode and init failures both carry the OID and criticality, which listExtensions
			// uses to build an ErrorExtension.
			throw new X509ExtensionInitException(oid, critical, e.toString());
		} catch (X509ExtensionException e) {
			throw new X509ExtensionInitException(oid, critical, e.toString());
		}
		return ext;
	}

	/**
	 * 중요 확장필드의 객체 식별자 집합을 돌려준다.
	 * 
	 * @return 중요 확장필드의 객체 식별자 집합
	 */
	@Override
	public Set getCriticalExtensionOIDs() {
		Set set = new HashSet();
		for (Enumeration enm = criticalExtensions.keys(); enm.hasMoreElements();) {
			set.add(enm.nextElement());
		}
		return set;
	}

	@Override
	public Set getNonCriticalExtensionOIDs() {
		Set set = new HashSet();
		for (Enumeration enm = nonCriticalExtensions.keys(); enm
				.hasMoreElements();) {
			set.add(enm.nextElement());
		}
		return set;
	}

	@Override
	public boolean hasUnsupportedCriticalExtension() {
		// A critical OID counts as unsupported when no class could be instantiated for it or when
		// its value fails to decode.
		try {
			for (Enumeration enm = criticalExtensions.keys(); enm
					.hasMoreElements();) {
				Object obj = getExtension((ObjectID) enm.nextElement());
				if (obj instanceof UnknownExtension) {
					return true;
				}
			}
			return false;
		} catch (X509ExtensionException e) {
			return true;
		}
	}

	/**
	 * Extension 필드를 DER 형태로 돌려준다.
	 * 
	 * @param oid
	 *            확장 필드의 객체 식별자
	 * @return 해당 확장필드를 DER 인코딩한 결과
	 */
	@Override
	public byte[] getExtensionValue(String oid) {
		// The string is parsed into an ObjectID for the lookup. The stored value comes back as
		// the DER OCTET STRING that X509Extension requires. Returns null when the OID is absent.
		Object obj = criticalExtensions.get(new ObjectID(oid));
		if (obj == null) {
			obj = nonCriticalExtensions.get(new ObjectID(oid));
		}
		return (obj == null) ? null : DERCoder.encode(new OctetString((byte[]) obj));
	}

	/**
	 * ASN1 객체로부터 확장필드의 초기화를 수행한다.
	 * 
	 * @param asn1
	 *            ASN1
	 * @exception X509ExtensionException
	 */
	protected void parseExtensions(ASN1 asn1) throws X509ExtensionException {
		try {
			// Each component is expected as SEQUENCE { OID, optional BOOLEAN critical, OCTET
			// STRING value }. With 2 components the entry is non-critical. A repeated OID replaces
			// the earlier value in the same table.
			for (int i = 0; i < asn1.countComponents(); i++) {
				ASN1 obj = asn1.getComponentAt(i);
				
				// A first component that is not an ObjectID throws ClassCastException, which is
				// reported as X509ExtensionException.
				ObjectID id = (ObjectID) obj.getComponentAt(0);
				
				int numOfItems = obj.countComponents();
				boolean isCritial = false;
				
				if (numOfItems == 3)
					isCritial = ((Boolean) obj.getComponentAt(1).getValue())
							.booleanValue();

				// byte array 형태로 생(raw) 데이터를 유지한다.
				byte[] value = (byte[]) obj.getComponentAt(numOfItems - 1)
						.getValue();
				
				if (isCritial)
					criticalExtensions.put(id, value);
				else
					nonCriticalExtensions.put(id, value);
			}
		} catch (ASN1Exception e) {
			throw new X509ExtensionException(e.getMessage());
		} catch (ClassCastException e) {
			throw new X509ExtensionException(e.getMessage());
		}
	}

	/**
	 * 확장 필드를 ASN1 형태로 돌려준다.
	 * 
	 * @return 확장 필드의 ASN.1 객체
	 */
	public ASN1 toASN1() throws X509ExtensionException {
		// Critical entries are written first, whatever order they were parsed in, and each table
		// follows Hashtable order. Re-encoding can therefore reorder extensions.
		SEQUENCE seq = new SEQUENCE();

		for (Enumeration enm = criticalExtensions.keys(); enm.hasMoreElements();) {
			SEQUENCE s = new SEQUENCE();
			ObjectID id = (ObjectID) enm.nextElement();

			s.addComponent(id);
			// Only critical entries get an explicit BOOLEAN. DER omits a DEFAULT FALSE value, so
			// non-critical entries carry no flag.
			s.addComponent(new BOOLEAN(true));
			byte[] val = (byte[]) criticalExtensions.get(id);
			if (val == null) {
				throw new JetsErrorException("확장필드의 값이 null입니다.");
			}
			s.addComponent(new OctetString(val));
			seq.addComponent(s);
		}
		for (Enumeration enm = nonCriticalExtensions.keys(); enm
				.hasMoreElements();) {
			SEQUENCE s = new SEQUENCE();
			ObjectID id = (ObjectID) enm.nextElement();

			s.addComponent(id);
			byte[] val = (byte[]) nonCriticalExtensions.get(id);
			if (val == null) {
				throw new JetsErrorException("확장필드의 값이 null입니다.");
			}
			s.addComponent(new OctetString(val));
			seq.addComponent(s);
		}
		return seq;
	}

	/**
	 * 확장 필드를 문자열 형태로 돌려준다.
	 * 
	 * @return 확장 필드의 문자열 형태
	 */
	@Override
	public String toString() {
		StringBuffer sbuf = new StringBuffer();
		int index = 1;

		// Numbering starts at 1. Going through listExtensions means undecodable entries print as
		// ErrorExtension instead of throwing.
		for (Enumeration enm = listExtensions(); enm.hasMoreElements(); index++) {
			X509BasicExtension ext = (X509BasicExtension) enm.nextElement();

			sbuf.append("확장필드 #" + index + "    ");
			if (ext.isCritical())
				sbuf.append("CRITICAL        ");
			else
				sbuf.append("NON-CRITICAL    ");
			String name = ext.getName();
			// A null or blank name prints the fixed unknown-extension text instead of "name=".
			if (name == null || name.trim().length() == 0)
				sbuf.append("알 수 없는 확장필드입니다.");
			else
				sbuf.append(name + "=");
			sbuf.append(ext + "\n");
		}
		return sbuf.toString();
	}

	/**
	 * ClassNotFoundException becomes an Error, so callers cannot handle it as a checked exception.
	 */
	private static Class getCls(String clsName) {
		try {
			return Class.forName(clsName);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
