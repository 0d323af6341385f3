package com.ellazo.security.crypto.generator;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.AsymmetricCipherKeyPairGenerator;
import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.crypto.params.RSAKeyGenerationParameters;
import org.bouncycastle.crypto.params.RSAKeyParameters;
import org.bouncycastle.crypto.params.RSAPrivateCrtKeyParameters;

import java.math.BigInteger;

/**
 * <p>
 * RSA키 쌍을 생성해주는 클래스
 * </p>
 * 
 *
 */
public class RSAKeyPairGenerator implements AsymmetricCipherKeyPairGenerator {
	
	private static final BigInteger ONE = BigInteger.valueOf(1);
		
	private RSAKeyGenerationParameters param;		
	
	/**
	 * 생성자.
	 */
	public RSAKeyPairGenerator( ) {
	}
		
	@Override
	public void init(KeyGenerationParameters param) {
		// A parameter of another type throws ClassCastException; calling generateKeyPair before
		// init fails on a null param.
		this.param = (RSAKeyGenerationParameters)param;
	}
	
	@Override
	public AsymmetricCipherKeyPair generateKeyPair() {
		
		int strength = param.getStrength( );
		// With strength 2048, p and q both get 1024 bits; with 2047, p gets 1024 and q gets 1023.
		int pbitlength = ( strength + 1 ) / 2;
		int qbitlength = strength - pbitlength;
		// For a 2048-bit key, q is redrawn while |q - p| has fewer than 682 bits, so equal primes
		// are always rejected.
		int mindiffbits = strength / 3;
		BigInteger qtemp;
		
		BigInteger publicexponent = param.getPublicExponent( );
		BigInteger p, q, n, phi;
		
		
		
		// 10.1 p값을 설정한다.
		while ( true ) {
			// 10.1.1 p값을 만든다.
			p = new BigInteger ( 
					pbitlength, 	/* bit길이 */
					1, 				/* 소수 판정 확실도 */
					param.getRandom( ) 	/* 난수 생성기 */
					);
			
			// 10.1.2 p mod 공개키 지수가 1인지 확인한다.
			if ( p.mod(publicexponent).equals(ONE) ) {
				// This cheap residue test runs before the costly primality test; such a p would
				// also fail the gcd test below.
				continue;
			}
			
			// 10.1.3 p값이 소수인지 확인한다.
			if ( !p.isProbablePrime( param.getCertainty( ) ) ) {
				// The constructor above uses certainty 1 only, so the configured certainty decides
				// here.
				continue;
			}
			
			// 10.1.4 p-1과 공개키 지수가 상호소수인지 확인한다.
			if ( !publicexponent.gcd( p.subtract( ONE ) ).equals( ONE ) ) {
				continue;
			}
			
			break;
		} // end of while
		
		
		
		// 10.2 q값을 설정한다.
		while ( true ) {
			// 10.2.1 q값을 만든다.
			q = new BigInteger (
					qbitlength, 	/* bit길이 */
					1, 				/* 소수 판정 확실도 */
					param.getRandom( ) 	/* 난수 생성기 */
					);
			
			// 10.2.2 p와 q의 차이를 확인한다.
			if ( q.subtract( p ).abs( ).bitLength( ) < mindiffbits ) {
				continue;
			}
			
			// 10.2.3 q mod 공개키 지수가 1인지 확인한다.
			if ( q.mod( publicexponent ).equals( ONE ) ) {
				continue;
			}
			
			// 10.2.4 q값이 소수인지 확인한다.
			if ( !q.isProbablePrime( param.getCertainty( ) ) ) {
				continue;
			}
			
			// 10.2.5 q-1과 공개키 지수가 상호소수인지 확인한다.
			if ( !publicexponent.gcd( q.subtract( ONE ) ).equals( ONE ) ) {
				continue;
			}
			
			// 10.3 p와 q의 곱이 strength 길이가 되는지 확인한다.
			// 길이가 맞지 않으면 큰 값을 p로 남기고 q를 다시 만든다.
			n = p.multiply(q);
			// Two k-bit primes can multiply to 2k-1 bits, so keeping the larger prime makes the
			// next product likelier to reach strength.
			if ( n.bitLength( ) != param.getStrength( ) ) {
				p = p.max(q);
				continue;
			}
			
			break;
		} // end of while
		
		
		
		// 10.4 p가 q보다 작으면 서로 바꿔 큰 값을 p에 할당한다.
		if ( p.compareTo(q) < 0 ) {
			// The CRT coefficient below is the inverse of q modulo the larger prime p.
			qtemp = p; p = q; q = qtemp;
		}
		
		// 10.5 phi값을 계산한다.
		phi = p.subtract(ONE).multiply(q.subtract(ONE));
		// 10.6 개인키 값을 계산한다.
		BigInteger privateexponent = publicexponent.modInverse(phi);
		// 10.7 dP값을 계산한다.(rsa crt매개변수 설정)
		BigInteger dP = privateexponent.remainder(p.subtract( ONE ));
		// 10.8 dQ값을 계산한다.(rsa crt매개변수 설정)
		BigInteger dQ = privateexponent.remainder(q.subtract( ONE ));
		// 10.9 CRT Coefficient를 계산한다.
		BigInteger qInv = q.modInverse(p);
		
		// 11. 반환
		return new AsymmetricCipherKeyPair (
				new RSAKeyParameters( 
						false,  		/* 개인키인가 여부 */
						n, 				/* 모듈러스 값 */
						publicexponent 	/* 공개키 지수값 */
						) ,
						
				new RSAPrivateCrtKeyParameters(
						n, 				/* 모듈러스 값 */ 
						publicexponent, /* 공개키 값 */
						privateexponent,/* 개인 지수 */
						p,				/* p */
						q,				/* q */
						dP,				/* dP 값 */
						dQ,				/* dQ 값 */
						qInv			/* CRT Coefficient */
						)
				);
	}
	
}
