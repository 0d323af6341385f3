/*
 * Wraps RawTripleDES as a block cipher; the constructor throws whenever the provider runs in
 * approved mode.
 */
package belnenia.crypto.provider.cipher;

import belnenia.crypto.provider.JeTS;

public class TripleDES extends BlockCipher {
	public TripleDES() {
		super(new RawTripleDES());
		if (JeTS.isApprovedMode())
			throw new RuntimeException("검증대상 동작모드입니다. " + getName() + " 알고리즘은 사용하실 수 없습니다.");
	}
	
	public String getName() {
		return "3DES";
	}
}
