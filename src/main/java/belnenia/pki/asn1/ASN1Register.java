package belnenia.pki.asn1;

import java.util.Hashtable;

import belnenia.pki.util.JetsErrorException;

/**
 * 인터페이스와 키에 대응하는 구현 클래스를 등록하고 생성한다.
 */
final class ASN1Register {
	/**
	 * Both tables are static and shared by all instances. Singletons are keyed by implementation
	 * class, so keys that map to the same class share one instance.
	 */
	private static Hashtable interfaces = new Hashtable(), singletons = new Hashtable();

	public ASN1Register() {}
	
	/**
	 * 해당 클래스를 생성한다.
	 * 
	 * @param c 생성할 클래스
	 * @return 생성된 인스턴스
	 * @throws InstantiationException 입력한 객체를 생성할 수 없는 경우
	 * @throws IllegalAccessException 접근이 허용되지 않는 경우
	 */
	public Object create(Class c) throws InstantiationException, IllegalAccessException{
		// Failures are printed and rethrown as JetsErrorException rather than as the declared
		// exceptions.
		try {
			return c.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
			throw new JetsErrorException("JeTS 구현 생성 중 오류 발생!", e);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			throw new JetsErrorException("JeTS 구현 생성 중 오류 발생!", e);
		}
	}
	
	// singleton일 경우 생성된 인스턴스를 재사용한다.
	public Object create(Class r, Object k, boolean singleton) throws InstantiationException {
		// An unregistered interface or key raises InstantiationException.
		Hashtable keyToImpl = (Hashtable)interfaces.get(r);

		if (keyToImpl == null) {
			throw new InstantiationException(r.getName() + ".");
		}
		Class c = (Class)keyToImpl.get(k);
		if (c == null) {
			throw new InstantiationException(k + "에 대한 구현을 알 수 없습니다.");
		}

		Object answer;
		if (singleton) {
			answer = singletons.get(c);
			if (answer != null ) return answer;
		}

		try {
			answer = create(c);
		} catch (IllegalAccessException e) {
			throw new InstantiationException("클래스 " + c + "를 사용하여 " + k + "의 인스턴스를 생성중 오류 발생 : " + e.getMessage());
		}

		if (singleton) {
			singletons.put(c, answer);
		}
		return answer;
	}

	/**
	 * 키에 해당하는 구현 클래스를 등록한다.
	 * @param r 인터페이스 클래스
	 * @param k 키
	 * @param c 키에 해당되는 구현 클래스
	 */
	public void register(Class r, Object k, Class c) {
		Hashtable keyToImpl = (Hashtable)interfaces.get(r);
		if (keyToImpl == null) {
			keyToImpl = new Hashtable();
			interfaces.put(r, keyToImpl);
		}
		// Registering the same key again replaces the earlier class.
		keyToImpl.put(k, c);
	}
}
