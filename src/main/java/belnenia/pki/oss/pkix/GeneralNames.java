package belnenia.pki.oss.pkix;

import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;

import java.io.IOException;

import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;

/**
 * Wraps the generated GeneralNames list, such as a subject or issuer alternative name.
 */
public class GeneralNames extends ASNMessageRoot {
	/**
	 * Constructs...
	 */
	public GeneralNames() {
		super("com.telrenex.asn1comp.pkix1implicit88.GeneralNames");

		asn1_data = new com.telrenex.asn1comp.pkix1implicit88.GeneralNames();
	}

	/**
	 * Constructs...
	 *
	 * @param generalNames
	 */
	public GeneralNames(GeneralName[] generalNames) {
		super("com.telrenex.asn1comp.pkix1implicit88.GeneralNames");

		asn1_data = new com.telrenex.asn1comp.pkix1implicit88.GeneralNames();

		// generalNames must not be null. Names are appended in array order.
		for (int i = 0; i < generalNames.length; i++) {
			add(generalNames[i]);
		}
	}

	/**
	 * Constructs...
	 *
	 * @param encoded_asn1
	 * @throws DecodeFailedException
	 * @throws DecodeNotSupportedException
	 * @throws IOException
	 */
	public GeneralNames(byte[] encoded_asn1) throws DecodeFailedException, DecodeNotSupportedException, IOException {
		super("com.telrenex.asn1comp.pkix1implicit88.GeneralNames");

		asn1_data = ASN1Util
				.decode(com.telrenex.asn1comp.pkix1implicit88.GeneralNames.class.getName(), encoded_asn1);
	}

	public GeneralNames(com.telrenex.asn1comp.pkix1implicit88.GeneralNames obj) {
		super("com.telrenex.asn1comp.pkix1implicit88.GeneralNames");
		// Stores the given object as is, so add on this wrapper changes it.
		this.asn1_data = obj;
	}

	/**
	 * 주체 또는 발급자 대체명의 요소를 추가한다.
	 *
	 * @param name : 추가할 주체 또는 발급자 대체명의 요소
	 */
	public void add(GeneralName name) {
		((com.telrenex.asn1comp.pkix1implicit88.GeneralNames) asn1_data)
				.add((com.telrenex.asn1comp.pkix1implicit88.GeneralName) name.toAbstractData());
	}

	/**
	 * 주체 또는 발급자 대체명의 요소를 반환한다.
	 *
	 * @param idx : 반환을 원하는 요소의 위치
	 * @throws DecodeNotSupportedException
	 * @throws DecodeFailedException
	 * @throws IOException
	 */
	public GeneralName get(int idx) throws DecodeFailedException, DecodeNotSupportedException, IOException {
		// Returns null when the stored element is null. Otherwise the GeneralName wraps the stored
		// element directly.
		return (((com.telrenex.asn1comp.pkix1implicit88.GeneralNames) asn1_data).get(idx) == null) ? null
				: new GeneralName(((com.telrenex.asn1comp.pkix1implicit88.GeneralNames) asn1_data).get(idx));
	}

	/**
	 * 주체 또는 발급자 대체명의 요소의 개수를 반환한다.
	 */
	public int getSize() {
		return ((com.telrenex.asn1comp.pkix1implicit88.GeneralNames) asn1_data).getSize();
	}
}
