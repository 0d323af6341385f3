/*
 * Produces PBES1 parameters. init fixes either a salt length and iteration count or a complete
 * PBEParameterSpec. generateParameters builds a spec through makeSpec and loads it into an
 * AlgorithmParameters object, looked up by getAlgorithm() from the provider named in the call.
 * Subclasses change the result by overriding getAlgorithm and makeSpec, and can reuse randomBytes
 * for further random fields.
 */
package belnenia.crypto.provider.pbe;

import java.security.AlgorithmParameterGeneratorSpi;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.spec.PBEParameterSpec;

import belnenia.pki.util.JetsErrorException;

/**
 * PBES1 매개변수 생성기. init(size) 의 size 와 PBEGenParameterSpec 은 난수 첨가문의 길이와 반복횟수를
 * 정하고, PBEParameterSpec 을 주면 그 첨가문과 반복횟수를 그대로 쓴다.
 */
public class PBES1ParameterGenerator extends AlgorithmParameterGeneratorSpi {

	/** 반복횟수를 주지 않은 경우(init(size))의 반복횟수 */
	private static final int DEFAULT_ITERATION_COUNT = 2048;

	protected int saltLength = 8;
	protected int iterationCount = DEFAULT_ITERATION_COUNT;
	protected PBEParameterSpec given;
	protected SecureRandom random;

	protected void engineInit(int size, SecureRandom random) {
		// size is taken as the salt length in bytes. The iteration count goes back to 2048, and
		// any earlier fixed spec is dropped.
		this.saltLength = size;
		this.iterationCount = DEFAULT_ITERATION_COUNT;
		this.given = null;
		this.random = random;
	}

	protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random)
		throws InvalidAlgorithmParameterException {
		if (spec instanceof PBEGenParameterSpec) {
			saltLength = ((PBEGenParameterSpec) spec).getSaltLength();
			iterationCount = ((PBEGenParameterSpec) spec).getIterationCount();
			given = null;
		} else if (spec instanceof PBEParameterSpec) {
			// A salt length and count from an earlier init are kept but not used while a spec is
			// given.
			given = (PBEParameterSpec) spec;
		} else {
			throw new InvalidAlgorithmParameterException("PBEParameterSpec or PBEGenParameterSpec expected");
		}
		this.random = random;
	}

	protected AlgorithmParameters engineGenerateParameters() {
		try {
			AlgorithmParameters params = AlgorithmParameters.getInstance(getAlgorithm(), "JeTS");
			params.init(makeSpec());
			return params;
		} catch (GeneralSecurityException e) {
			// The SPI method declares no checked exceptions, so failures are wrapped in an
			// unchecked exception.
			throw new JetsErrorException(e);
		}
	}

	protected String getAlgorithm() {
		return "PBES1";
	}

	protected AlgorithmParameterSpec makeSpec() {
		return given != null ? given : new PBEParameterSpec(randomBytes(saltLength), iterationCount);
	}

	protected byte[] randomBytes(int len) {
		// A null source, whether passed to init or never set, is replaced by a default on first
		// use.
		if (random == null) random = new SecureRandom();
		byte[] b = new byte[len];
		random.nextBytes(b);
		return b;
	}
}
