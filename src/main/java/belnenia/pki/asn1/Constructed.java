package belnenia.pki.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * 구성요소(component)를 가지는 ASN.1 타입(SEQUENCE, SET, CONTEXT-SPECIFIC 등)의 기반 클래스이다.
 */
public abstract class Constructed extends ASN1 {
	/** 구성요소 배열. 앞의 count 개만 유효하다. */
	protected ASN1[] data;
	/** 구성요소의 개수 */
	protected int count;

	protected Constructed() {
	}

	public void addComponent(ASN1 component) {
		addComponent(component, count);
	}

	/** index 위치에 구성요소를 끼워 넣는다. */
	public void addComponent(ASN1 component, int index) {
		if (data == null) data = new ASN1[4];
		else if (count == data.length) {
			ASN1[] n = new ASN1[count * 2];
			System.arraycopy(data, 0, n, 0, count);
			data = n;
		}
		System.arraycopy(data, index, data, index + 1, count - index);
		data[index] = component;
		count++;
	}

	public ASN1 getComponentAt(int index) {
		if (index < 0 || index >= count)
			throw new ArrayIndexOutOfBoundsException(index);
		return data[index];
	}

	public int countComponents() {
		return count;
	}

	public Enumeration getComponents() {
		Vector v = new Vector(count);
		for (int i = 0; i < count; i++) v.addElement(data[i]);
		return v.elements();
	}

	/** 구성요소 배열(길이 count)을 반환한다. */
	public Object getValue() {
		ASN1[] v = new ASN1[count];
		if (count > 0) System.arraycopy(data, 0, v, 0, count);
		return v;
	}

	/** 구성요소 배열(ASN1[])로 값을 바꾼다. */
	public void setValue(Object o) {
		ASN1[] v = (ASN1[]) o;
		data = null;
		count = 0;
		for (int i = 0; v != null && i < v.length; i++) addComponent(v[i]);
	}

	protected void encode(OutputStream out) throws IOException {
		if (isStream) {
			for (int i = 0; i < count; i++) DERCoder.encodeTo(data[i], out, false);
		} else {
			// DEREncodeOutputStream 은 뒤에서부터 쓰므로 마지막 구성요소부터 쓴다.
			for (int i = count - 1; i >= 0; i--) DERCoder.writeElement(data[i], out);
		}
	}

	/**
	 * length 바이트 안의 구성요소들을 차례로 복호화한다. length 가 -1(무한 길이)이면 EOC(00 00)까지 읽는다.
	 */
	protected void decode(InputStream in, int length) throws ASN1Exception, IOException {
		DERDecodeInputStream din = (in instanceof DERDecodeInputStream)
				? (DERDecodeInputStream) in : new DERDecodeInputStream(in);
		isInd = length < 0;
		int[] recLen = new int[1];
		int read = 0;
		while (isInd || read < length) {
			ASN1 c = DERCoder.read(din, recLen);
			read += recLen[0];
			if (isInd && recLen[0] == 2 && c.TYPE.TagNo == 0 && c.TYPE.TagClass == 0 && !c.isCon) break;
			addComponent(c);
		}
		if (!isInd && read != length)
			throw new ASN1Exception("구성요소의 길이가 맞지 않습니다: " + read + " != " + length);
	}
}
