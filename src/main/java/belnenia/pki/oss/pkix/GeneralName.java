/*
 * Wraps the generated GeneralName CHOICE held in asn1_data, whose alternatives are numbered by the
 * int constants and compared with getChosenFlag. Each setter replaces asn1_data with a new
 * generated object made by a factory for one alternative, so setting one alternative discards the
 * previous choice. Typed getters exist only for directoryName and rfc822Name, and they throw
 * ASN1ChoiceException when a different alternative is chosen. Other alternatives are reachable
 * only through getChosenValue.
 */
package belnenia.pki.oss.pkix;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;
import com.obvivia.asn1.IA5String;

import java.io.IOException;

import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.exception.ASN1ChoiceException;
import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;

public class GeneralName extends ASNMessageRoot {
	/**
	 * otherName
	 */
	public final static int otherName_chosen = 1;

	/**
	 * rfc822Name
	 */
	public final static int rfc822Name_chosen = 2;

	/**
	 * dNSName
	 */
	public final static int dNSName_chosen = 3;

	/**
	 * x400Address
	 */
	public final static int x400Address_chosen = 4;

	/**
	 * directoryName
	 */
	public final static int directoryName_chosen = 5;

	/**
	 * ediPartyName
	 */
	public final static int ediPartyName_chosen = 6;

	/**
	 * uniformResourceIdentifier
	 */
	public final static int uniformResourceIdentifier_chosen = 7;

	/**
	 * iPAddress
	 */
	public final static int iPAddress_chosen = 8;

	/**
	 * registeredID
	 */
	public final static int registeredID_chosen = 9;

	/**
	 * Constructs...
	 */
	public GeneralName() {
		super("com.telrenex.asn1comp.pkix1implicit88.GeneralName");

		// Starts from a freshly constructed generated object, which a setter replaces once an
		// alternative is picked.
		asn1_data = new com.telrenex.asn1comp.pkix1implicit88.GeneralName();
	}

	/**
	 * Constructs...
	 *
	 * @param encoded_asn1
	 * @throws DecodeFailedException
	 * @throws DecodeNotSupportedException
	 * @throws IOException
	 */
	public GeneralName(byte[] encoded_asn1)
			throws DecodeFailedException, DecodeNotSupportedException, IOException {
		super("com.telrenex.asn1comp.pkix1implicit88.GeneralName");

		// Decodes DER bytes, so whichever alternative the encoding carries becomes the chosen one.
		asn1_data = ASN1Util.decode("com.telrenex.asn1comp.pkix1implicit88.GeneralName", encoded_asn1);
	}

	/**
	 *
	 * @param asn1_data
	 */
	public GeneralName(AbstractData asn1_data) {
		super("com.telrenex.asn1comp.pkix1implicit88.GeneralName");

		// Keeps the passed generated object by reference, which is how GeneralNames.get wraps its
		// entries.
		this.asn1_data = asn1_data;
	}

	/**
	 * 주체 또는 발급자의 DN을 설정한다.
	 *
	 * @param directoryName : 주체 또는 발급자의 DN
	 */
	public void setDirectoryName(Name directoryName) {
		// The Name wrapper's generated value becomes the directoryName alternative, and asn1_data
		// is replaced outright.
		asn1_data = com.telrenex.asn1comp.pkix1implicit88.GeneralName.createGeneralNameWithDirectoryName(
				(com.telrenex.asn1comp.pkix1explicit88.Name) directoryName.toAbstractData());
	}

	/**
	 * 주체 또는 발급자의 E-mail 주소(문자열)을 설정한다.
	 *
	 * @param rfc822Name : 주체 또는 발급자의 E-mail 주소(문자열)
	 */
	public void setRfc822Name(String rfc822Name) {
		// The string is wrapped as an IA5String, the same type getRfc822Name casts back to.
		asn1_data = com.telrenex.asn1comp.pkix1implicit88.GeneralName.createGeneralNameWithRfc822Name(
				new IA5String(rfc822Name));
	}

	/**
	 * 선택된 필드를 반환한다.
	 */
	public int getChosenFlag() {
		return ((com.telrenex.asn1comp.pkix1implicit88.GeneralName) asn1_data).getChosenFlag();
	}

	/**
	 * 주체 또는 발급자의 DN을 반환한다.
	 *
	 * @return : 주체 또는 발급자의 DN(Name 객체)
	 * @throws DecodeFailedException
	 * @throws DecodeNotSupportedException
	 * @throws IOException
	 */
	public Name getDirectoryName()
			throws ASN1ChoiceException, DecodeFailedException, DecodeNotSupportedException, IOException, ASN1Exception {
		// Guards the alternative first. For example, a GeneralName holding an rfc822Name has flag
		// 2, which differs from directoryName_chosen (5), so it fails here.
		if (((com.telrenex.asn1comp.pkix1implicit88.GeneralName) asn1_data)
				.getChosenFlag() != GeneralName.directoryName_chosen) {
			throw new ASN1ChoiceException("GeneralName은 directoryName 이어야 합니다.");
		}

		AbstractData directoryName = ((com.telrenex.asn1comp.pkix1implicit88.GeneralName) asn1_data)
				.getChosenValue();

		// The chosen value is wrapped by reference in a Name rather than decoded again.
		return new Name(directoryName);
	}

	/**
	 * 주체 또는 발급자의 E-mail 주소(문자열)을 반환한다.
	 */
	public String getRfc822Name() throws ASN1ChoiceException {
		if (((com.telrenex.asn1comp.pkix1implicit88.GeneralName) asn1_data)
				.getChosenFlag() != GeneralName.rfc822Name_chosen) {
			throw new ASN1ChoiceException("GeneralName은 rfc822Name 이어야 합니다.");
		}

		// The flag check above makes the IA5String cast match the value that setRfc822Name stores.
		return ((IA5String) ((com.telrenex.asn1comp.pkix1implicit88.GeneralName) asn1_data).getChosenValue())
				.stringValue();
	}

	/**
	 * Returns the raw chosen value without any flag check, for alternatives that have no typed
	 * getter.
	 */
	public AbstractData getChosenValue() throws ASN1ChoiceException {
		return ((com.telrenex.asn1comp.pkix1implicit88.GeneralName) asn1_data).getChosenValue();
	}
}
