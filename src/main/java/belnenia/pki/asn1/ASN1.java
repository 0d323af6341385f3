package belnenia.pki.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;

/**
 * ASN.1 형식의 데이터를 처리하기 위한 클래스들의 최상위 abstract 클래스이다.
 * 이 클래스를 상속받은 각 자료형(ASN1Type)의 인스턴스를 통해 해당 ASN.1 Structure 구조 내 ASN.1 데이터들이 저장된다.
 */
abstract public class ASN1 {
	/** 이 필드에는 ASN.1 type의 종류를 명시한 ASN1Type형식이 저장된다. */
	protected ASN1Type TYPE;
	private ASN1Notifier[] nf;
	/**
	 * Shared by every notifier: each addNotifier call overwrites it, so all notifiers receive the
	 * nid given last.
	 */
	private int nid;
	boolean isInd = false, isCon = false, isStream = false;

	public ASN1Type getAsn1Type() {
		return TYPE;
	}

	/**
	 * 인스턴스가 indefinite length encoding(불확정의 길이를 가지는)으로 되어있는지에 대한 여부를 리턴한다.
	 * @return true: indefinite length,<br> false: definite length
	 */
	public boolean isIndefinite() {
		return isInd;
	}

	/**
	 * true값을 입력할 경우 indefinite length encoding으로,
	 * false값을 입력할 경우 definite length encoding으로 처리하도록 지정한다.
	 * @param isInd the isInd to set
	 */
	public void setIndefinite(boolean isInd) {
		this.isInd = isInd;
	}

	/**
	 * 인스턴스가 constructed encoding인지의 여부를 리턴한다.
	 * @return isCon
	 */
	public boolean isConstructed() {
		return isCon;
	}

	/**
	 * ASN1Notifier 를 활성화한다.
	 * @param n 인코딩 전에 호출될 ASN1Notifier
	 * @param nid 콜백에 전달될 식별값
	 */
	public void addNotifier(ASN1Notifier n, int nid) {
		this.nid = nid;
		if(nf == null) nf = new ASN1Notifier[] {n};
		else {
			// The array grows by one slot per call, so notifiers run in the order they were added.
			nf = (ASN1Notifier[])resizeArray(nf, nf.length+1);
			nf[nf.length-1] = n;
		}
	}

	/**
	 * OutputStream에 객체를 인코딩하여 작성한다.
	 * @param o 작성할 OuputStream을 지정한다.
	 * @param isStream 스트림 인코딩 여부를 지정한다.
	 * @throws IOException  OutputStream에 대한 I/O 에러 핸들링을 제공한다.
	 */
	public void encodeTo(OutputStream o, boolean isStream) throws IOException {
		if(nf != null) {
			// Notifiers run before encoding. The first ASN1Exception stops the loop, skips the
			// rest and aborts the encode as an IOException.
			try{
				for(int i=0; i < nf.length; i++)
					nf[i].callNotified(this, nid);
			}catch(ASN1Exception eE) {
				throw new IOException("ASN1Notifier 오류 발생: "+eE.toString());
			}
		}
		// Stored on the instance before encode(o) so subclasses can read the stream mode while
		// encoding.
		this.isStream = isStream;
		encode(o);
	}

	/**
	 * 이 인스턴스의 TYPE과 인수로 들어온 ASN1Type과 비교한다.
	 * @param type ASN1Type상수
	 * @return type이 현재 ASN1 객체의 타입과 일치하면 true, 일치하지 않으면 false를 리턴한다.
	 */
	public boolean instanceOf(ASN1Type type) {
		// ConSpec is matched by class rather than by TYPE.
		if(type.equals(ASN1Type.ConSpec)) return (this instanceof ConSpec);
		else return TYPE.equals(type);
	}

	/**
	 * Sequence, Set 등 내부에 ASN1 구조를 가지는 경우 해당 위치의 컴포넌트를 얻는다.
	 * @param index
	 * @return ASN1 구조의 컴포넌트 ASN 객체
	 * @throws ASN1Exception ASN1 구조를 가지지 않음
	 */
	public ASN1 getComponentAt(int index) throws ASN1Exception {
		// Only container types override these three; every other type reports the operation as
		// unsupported.
		throw new ASN1Exception(TYPE.getName()+"은(는) getComponentAt(int)를 지원하지 않습니다.");
	}

	public int countComponents() throws ASN1Exception {
			throw new ASN1Exception(TYPE.getName()+"은(는) countComponents()를 지원하지 않습니다.");
	}

	public void addComponent(ASN1 asn) throws ASN1Exception {
		throw new ASN1Exception(TYPE.getName()+"은(는) addComponent()를 지원하지 않습니다.");
	}

	/**
	 * 현재 객체를 문자열 형태로 출력한다.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(TYPE.getName());
		if(isCon) sb.append("<constructed>");
		if(isInd) sb.append("<indefinite>");
		// The string ends with " = " so subclasses can append their value.
		return sb.append(" = ").toString();
	}

	/**
	 * delegated to sub-classes. decoding a value from an InputStream and allocating the value to own field.
	 * @param in decoding할 스트림
	 * @param length 읽어야할 길이
	 * @throws ASN1Exception 디코딩 중 오류
	 * @throws IOException I/O 에러
	 */
	protected abstract void decode(InputStream in, int length) throws ASN1Exception, IOException;

	/**
	 * delegated to sub-classes. encoding a value that allocated to field to OutputStream.
	 * @param out encoding한 데이터를 출력할 스트림
	 * @throws IOException I/O 에러
	 */
	protected abstract void encode(OutputStream out) throws IOException;

	/**
	 * Array.newInstance keeps the runtime component type, so the caller's cast to ASN1Notifier[]
	 * succeeds. A smaller len truncates the array.
	 */
	private Object[] resizeArray(Object[] ofs, int len) {
		Object[] ns = (Object[])(
				Array.newInstance(ofs.getClass().getComponentType(), len));
		System.arraycopy(ofs, 0, ns, 0, Math.min(len, ofs.length));

		return ns;
	}

	/**
	 * 데이터 필드의 값을 반환한다.
	 * @return 데이터 필드의 값. Object 형태로 각 데이터와 맞는 자료형으로 형변환하여 사용.
	 */
	public abstract Object getValue();

	/**
	 * 데이터 필드의 값을 지정한다.
	 * @param o 노드의 값; 적합한 타입으로 형변환하여 사용
	 */
	public abstract void setValue(Object o);
}
