/*
 * Holds a PBES1 salt and iteration count, filled either from a PBEParameterSpec or by decoding DER
 * bytes, and hands them back as DER or as a spec. decode and toASN1 are the two ends of the
 * encoding, and the PBES2 subclass overrides both. The inherited byte-array init and getEncoded
 * therefore follow the subclass's layout.
 */
package belnenia.crypto.provider.pbe;

import java.io.IOException;
import java.math.BigInteger;
import java.security.AlgorithmParametersSpi;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.spec.PBEParameterSpec;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.util.JetsUtil;

/**
 * PBES1 매개변수(PKCS#5 PBEParameter): SEQUENCE { salt OCTET STRING, iterationCount INTEGER }.
 * PBEParameterSpec 으로 초기화하며, PBEParameterSpec(PBEKeyParameterSpec) 으로 돌려준다.
 */
public class PBES1Parameters extends AlgorithmParametersSpi {

	protected byte[] salt;
	protected int iterationCount;

	protected void engineInit(AlgorithmParameterSpec spec) throws InvalidParameterSpecException {
		if (!(spec instanceof PBEParameterSpec))
			throw new InvalidParameterSpecException("매개변수는 PBEParameterSpec 이어야 합니다.");
		salt = ((PBEParameterSpec) spec).getSalt();
		iterationCount = ((PBEParameterSpec) spec).getIterationCount();
	}

	protected void engineInit(byte[] params) throws IOException {
		try {
			// Parse failures surface as IOException, the type the SPI declares.
			decode(new ASN1Info(params).toASN1());
		} catch (ASN1Exception e) {
			throw new IOException("PBE 매개변수를 해석할 수 없습니다: " + e.toString());
		}
	}

	protected void engineInit(byte[] params, String format) throws IOException {
		// The format name is ignored, and only DER is read.
		engineInit(params);
	}

	/** PBEParameter 구조에서 첨가문과 반복횟수를 읽는다. */
	protected void decode(ASN1 asn) throws ASN1Exception {
		salt = (byte[]) asn.getComponentAt(0).getValue();
		// intValue keeps only the low 32 bits, so an encoded count of 2^32 + 5 would be read as 5.
		iterationCount = ((BigInteger) asn.getComponentAt(1).getValue()).intValue();
	}

	protected ASN1 toASN1() {
		SEQUENCE seq = new SEQUENCE();
		seq.addComponent(new OctetString(salt));
		// The component order must match decode: salt at index 0 and count at index 1.
		seq.addComponent(new INTEGER(iterationCount));
		return seq;
	}

	protected <T extends AlgorithmParameterSpec> T engineGetParameterSpec(Class<T> paramSpec)
		throws InvalidParameterSpecException {
		if (salt == null) throw new InvalidParameterSpecException("매개변수가 초기화되지 않았습니다.");
		// Any requested class that PBEKeyParameterSpec can be assigned to, such as
		// PBEParameterSpec or AlgorithmParameterSpec, gets one with no password, key length 0 and
		// a null algorithm.
		if (paramSpec.isAssignableFrom(PBEKeyParameterSpec.class))
			return (T) new PBEKeyParameterSpec(null, salt, iterationCount, 0, null);
		throw new InvalidParameterSpecException(paramSpec.getName() + " 으로 변환할 수 없습니다.");
	}

	protected byte[] engineGetEncoded() {
		return DERCoder.encode(toASN1());
	}

	protected byte[] engineGetEncoded(String format) {
		return engineGetEncoded();
	}

	protected String engineToString() {
		return "salt: " + (salt == null ? null : JetsUtil.toString(salt)) + ", iterationCount: " + iterationCount;
	}
}
