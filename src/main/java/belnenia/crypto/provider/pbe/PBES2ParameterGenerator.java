package belnenia.crypto.provider.pbe;

import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.spec.PBEParameterSpec;

import belnenia.crypto.spec.PBES2ParamSpec;

/**
 * PBES2 매개변수 생성기. PBES1 의 첨가문/반복횟수에 SEED-CBC 의 16 바이트 IV 를 더한다(PBES2ParamSpec 을
 * 주면 그 IV 를, 아니면 난수 IV 를 쓴다).
 */
public class PBES2ParameterGenerator extends PBES1ParameterGenerator {

	protected String getAlgorithm() {
		return "PBES2";
	}

	protected AlgorithmParameterSpec makeSpec() {
		if (given instanceof PBES2ParamSpec) return given;
		PBEParameterSpec spec = (PBEParameterSpec) super.makeSpec();
		return new PBES2ParamSpec(spec.getSalt(), spec.getIterationCount(), randomBytes(16));
	}
}
