package com.ellazo.security.crypto.mode;

import com.ellazo.security.crypto.engine.BlockCipher;

/**
 * <p>
 * 	OpenPGP CFB 운용 방식을 결정하는 클래스.
 * </p>
 * 
 *
 */
class ModeOpenpgpCFB extends ModeCFB {
	
	/**
	 * 추가 크랭크가 일어나는 바이트 수 (블록 크기 + 2).
	 */
	private final long extraCrankCount = CIPHER_BLOCK_SIZE + 2;

	/**
	 * 생성자.
	 * @param cipher - 참조할 암호화 알고리즘.
	 */
	ModeOpenpgpCFB( BlockCipher cipher ) {
		super( cipher );
	}

	/**
	 * 현재 바이트 위치에서 크랭크가 필요한지 여부를 반환한다.
	 */
	protected boolean needCrank( ) {
		// With 8-byte blocks, cranks fall at the base CFB points up to byte 10, then at 10, 18, 26
		// and so on.
		boolean result = true;
		if ( byteCount > extraCrankCount ) {
			if ( ( byteCount - 2 ) % CIPHER_BLOCK_SIZE != 0 ) {
				result = false;
			}
		}
		else if ( !super.needCrank( ) && byteCount != extraCrankCount ) {
			result = false;
		}
		return result;
	}

}
