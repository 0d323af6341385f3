package com.sg.welleza.api.key.spec;

import java.security.spec.KeySpec;

/**
 * 각 Key 별 Spec 들의 상위 클래스
 */
public class KeyMaterialSpec implements KeySpec {

	/** 개인키 실제 값 */
	private byte[] keyBytes;
	
	/** 개인키의 용도 */
	private int useType;

	/**
	 * Package-private, so only spec classes in this package construct it. keyBytes is kept by
	 * reference, not copied.
	 */
	KeyMaterialSpec(String keyType, byte[] keyBytes, int useType) {
		this.keyBytes = keyBytes;
		this.useType = useType;
	}

	/**
	 * KeyData
	 */
	public final byte[] getKeyBytes() {
		return keyBytes;
	}
	
	/**
	 * 개인키 사용 용도
	 */
	public final int getUseType() {
		return useType;
	}
}
