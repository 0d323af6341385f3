package belnenia.pki.asn1;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import belnenia.pki.util.JetsErrorException;
import belnenia.pki.util.JetsUtil;

/**
 * ASN.1 어플리케이션에서의 CONTEXT-SPECIFIC 로 표현되는 ASN.1 타입을 위한 클래스이다. 단, 이 클래스는 IMPLICIT 의미와 EXPLICIT
 * 의미를 모두 사용할 수 있다.
 */

public class ConSpec extends Constructed {
    private byte[] rawContent; // IMPLICIT 타입으로 정의된 경우, 복호화 전의 데이터를 저장해 놓는다.
    private boolean implicit = false; // IMPLICIT 타입으로 정의됐는지 나타낸다.

    protected ConSpec() {
        TYPE = (ASN1Type) ASN1Type.ConSpec.clone();
    }

    /**
     * tagNo 값(예제의 [0]에 해당하는)을 가지는 Context-specific 을 EXPLICIT 의미로 생성한다.
     */
    public ConSpec(int tagNo, ASN1 value) {
        this(tagNo, value, false);
    }

    /**
     * tagNo 값(예제의 [0]에 해당하는)을 가지는 Context-specific 을 implicit 플래그의 주어진 값에 따라 IMPLICIT
     * 또는 EXPLICIT 의미로 생성한다.
     */
    public ConSpec(int tagNo, ASN1 value, boolean implicit) {
        this();
        addComponent(value);

        TYPE.TagNo = tagNo; // tagNo를 설정한다.
        this.implicit = implicit;

        if (this.implicit == false) isCon = true; // EXPLICIT 형태라면 isCon 플래그는 true가 된다.
        else isCon = value.isCon; // value의 isCon 플래그와 동일하게 설정된다.

        isInd = value.isInd;
    }

    /**
     * 해당 요소(들)의 값을 리턴한다. 구성요소가 1개면 그 요소를, 구성요소가 없으면 바이트 배열(byte[]) 형태의 복호화 전 데이터를,
     * 그 외에는 두 번째 구성요소를 리턴한다.
     */
    public Object getValue() {
        return ((count == 1) ? data[0] : (count == 0) ? rawContent : data[1]);
    }

    /**
     * IMPLICIT 플래그를 반환한다.
     */
    public boolean hasImplicit() {
        return implicit;
    }

    /**
     * IMPLICIT 타입에 대한 ASN1Type 정의를 설정한다.
     */
    public void setImplicitTag(ASN1Type type) throws ASN1Exception {
        if (implicit == true && rawContent == null) return; // 이미 IMPLICIT 으로 설정된 경우는 리턴한다.

        ASN1 asn1 = null;
        try {
            asn1 = ASN1Type.create(type); // 해당 타입의 인스턴스를 얻는다.
        } catch (Exception e) {
            throw new ASN1Exception("타입의 인스턴스 생성 중 오류 발생!");
        }

        // 기존 value와 새 type의 ASN1 value를 하나의 CONSTRUCTED 타입으로 만든다.
        if (implicit == true) // maybe, IMPLICIT 타입이 설정되기 전에 decode 절차를 거친 경우이므로...
        {
            try // 데이터(rawContent) 디코딩을 시도한다.
            {
                asn1.decode(new ByteArrayInputStream(rawContent), rawContent.length);
            } catch (IOException e) {
                throw new RuntimeException("ByteArrayInputStream 생성 중 오류 발생!");
            }

            addComponent(asn1); // ConSpec IMPLICIT 항목을 설정.
            isCon = asn1.isCon; // CONSTRUCTED 데이터인지 플래그 설정

            rawContent = null; // rawContent는 더 이상 필요 없게됨.
        } else // ConSpec이 IMPLICIT 타입으로 설정돼야 한다면...
        {
            ((Constructed) asn1).data = data; // asn1을 CONSTRUCTED 타입으로 만든다.
            ((Constructed) asn1).count = count; // 기존의 value정보를...

            asn1.isCon = true;
            data = new ASN1[1]; // 만들어진 asn1을 ConSpec.data에 설정한다.
            data[0] = asn1;
            count = 1;

            isCon = true;
            implicit = true; // IMPLICIT 플래그를 설정한다.
        }
    }

    /**
     * IMPLICIT 타입이 아닌 경우(rawContent == null), 생성자의 설정 상태(EXPLICIT/IMPLICIT)에 따라 가지고 있는 value
     * 부분에 대한 인코딩을 진행하고, IMPLICIT 타입인 경우(rawContent != null) rawContent 부분에 있는 내용을 바로 써주게 된다.
     */
    protected void encode(OutputStream outputStream) throws IOException {
        if (rawContent != null) // IMPLICIT 타입일 때...
        {
            if (isCon) throw new JetsErrorException("구조형(Constructed)이며 그 값은 null이 아닙니다.");
            outputStream.write(rawContent);
        } else if (isStream) {
            for (int i = 0; i < count; i++) {
                DERCoder.encodeTo(data[i], outputStream, implicit); // 데이터 구성요소의 value 인코딩을 친다.
            }
        } else {
            for (int i = count - 1; i >= 0; i--) {
                DERCoder.writeElement(data[i], outputStream, implicit); // 데이터 구성요소의 value 인코딩을 친다.
            }
        }
    }

    /**
     * 객체의 패킷 정보를 읽어 생성한다.
     */
    protected void decode(InputStream inputStream, int length) throws IOException, ASN1Exception {
        if (isCon) // EXPLICIT 타입으로 설정돼 있다면...
        {
            super.decode(inputStream, length);
        } else // IMPLICIT 타입으로 설정돼 있다면...
        {
            if (length < 0) throw new ASN1Exception("잘못된 ASN.1 길이 값입니다.");
            rawContent = readContent(inputStream, length); // 데이터를 byte[] 형태로 저장한다.
            implicit = true; // IMPLICIT 플래그를 설정한다.
        }
    }

    private static byte[] readContent(InputStream in, int length) throws IOException {
        byte[] buf = new byte[Math.min(length, 8192)];
        ByteArrayOutputStream out = new ByteArrayOutputStream(buf.length);
        int remaining = length;
        while (remaining > 0) {
            int n = in.read(buf, 0, Math.min(buf.length, remaining));
            if (n < 0) throw new EOFException("ASN.1 데이터가 예상보다 짧습니다.");
            out.write(buf, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    public String toString() {
        return (super.toString() + "[" + TYPE.TagNo + "] " + ((implicit) ? "IMPLICIT" : "EXPLICIT"));
    }
}
