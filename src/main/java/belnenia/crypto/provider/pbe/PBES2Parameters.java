/*
 * Extends the PBES1 parameters with an IV and nests them in the PBES2 layout. The salt and count
 * sit inside the PBKDF2 entry, and the IV sits inside the SEED-CBC entry. Both directions go
 * through the overridden decode and toASN1, so the inherited DER init and getEncoded write and
 * read this layout.
 */
package belnenia.crypto.provider.pbe;

import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;

import belnenia.crypto.spec.PBES2ParamSpec;
import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.util.JetsUtil;

/**
 * PBES2 매개변수(PKCS#5 v2.0 PBES2-params):
 * SEQUENCE { keyDerivationFunc { id-PBKDF2, { salt, iterationCount } }, encryptionScheme { seedCBC, IV } }.
 * 키 유도는 PBKDF2(HMAC-SHA1), 암호는 SEED-CBC 이다. PBES2ParamSpec 으로 주고받는다.
 */
public class PBES2Parameters extends PBES1Parameters {

	private static final ObjectID id_PBKDF2 = new ObjectID("1.2.840.113549.1.5.12", "PBKDF2");
	private static final ObjectID seedCBC = new ObjectID("1.2.410.200004.1.4", "SEED-CBC");

	private byte[] iv;

	protected void engineInit(AlgorithmParameterSpec spec) throws InvalidParameterSpecException {
		if (!(spec instanceof PBES2ParamSpec))
			throw new InvalidParameterSpecException("매개변수는 PBES2ParamSpec 이어야 합니다.");
		// The superclass stores the salt and count, which this spec also carries; only the IV is
		// read here.
		super.engineInit(spec);
		iv = ((PBES2ParamSpec) spec).getIV();
	}

	protected void decode(ASN1 asn) throws ASN1Exception {
		// Reads by position. Component 0 is the key-derivation entry, whose second element holds
		// the salt and count. Component 1 is the cipher entry, whose second element is the IV.
		super.decode(asn.getComponentAt(0).getComponentAt(1));
		iv = (byte[]) asn.getComponentAt(1).getComponentAt(1).getValue();
	}

	protected ASN1 toASN1() {
		SEQUENCE kdf = new SEQUENCE();
		kdf.addComponent(id_PBKDF2);
		kdf.addComponent(super.toASN1());
		SEQUENCE enc = new SEQUENCE();
		enc.addComponent(seedCBC);
		enc.addComponent(new OctetString(iv));
		SEQUENCE seq = new SEQUENCE();
		seq.addComponent(kdf);
		seq.addComponent(enc);
		return seq;
	}

	protected <T extends AlgorithmParameterSpec> T engineGetParameterSpec(Class<T> paramSpec)
		throws InvalidParameterSpecException {
		if (salt == null) throw new InvalidParameterSpecException("매개변수가 초기화되지 않았습니다.");
		// Only PBES2ParamSpec, or a type it can be assigned to, is served.
		if (paramSpec.isAssignableFrom(PBES2ParamSpec.class))
			return (T) new PBES2ParamSpec(salt, iterationCount, iv);
		throw new InvalidParameterSpecException(paramSpec.getName() + " 으로 변환할 수 없습니다.");
	}

	protected String engineToString() {
		return super.engineToString() + ", iv: " + (iv == null ? null : JetsUtil.toString(iv));
	}
}
