package belnenia.pki.asn1;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * ASN.1 객체를 인코딩/디코딩할 수 있는 DER 형식의 코더이다. ASN.1의 구조형, 간접 형식의 연쇄적인 상태도 수용할 수 있다.
 */

public final class DERCoder {
    private static final int BUFSIZE = 8192;

    private static boolean flag;
    private static final byte[] endOfContents = new byte[2];

    /**
     * ASN.1 객체를 인코딩하여 주어진 스트림에 쓴다. 무한(indefinite) 길이 형식이면 꼬리 부분에 EOC(00, 00)(End Of
     * Contents)를 쓴다.
     */
    public static void encodeTo(ASN1 value, OutputStream os) throws IOException {
        encodeTo(value, os, false);
        os.flush();
    }

    /**
     * ASN.1 객체를 인코딩하여 주어진 스트림에 쓴다. 무한(indefinite) 길이 형식이면 꼬리 부분에 EOC(00, 00)를 쓰며, 이때
     * implicit 이 true 이면 아무것도 쓰지 않는다.
     */
    protected static void encodeTo(ASN1 value, OutputStream os, boolean implicit) throws IOException {
        if (value.isIndefinite()) {
            if (implicit == false) {
                writeTag(value, os); // 태그 코드를 쓴다.
                os.write(0x80); // indefinite 타입임을 표시한다.
            }

            value.encodeTo(os, true);
            if (implicit == false) {
                os.write(endOfContents);
            }
        } else os.write(encode(value));
    }

    /**
     * ASN.1 객체를 DER 형식으로 인코딩한 바이트열을 리턴한다.
     */
    public static byte[] encode(ASN1 data) { // ASN.1 객체를 DER 형식으로 인코딩한다.
        DEREncodeOutputStream derOut = new DEREncodeOutputStream(BUFSIZE);
        synchronized (data) { // 여러 쓰레드가 동시에 호출해도 괜찮다.
            try {
                writeElement(data, derOut);
            } catch (IOException e) {} // 자기 자신의 버퍼에 쓰기 때문에...
        }

        return derOut.toByteArray(); // 인코딩된 바이트열을 반환한다.
    }

    /**
     * encode() 메소드를 통해 인코딩된 데이터를 다시 ASN1 객체 형태로 디코딩한다.
     */
    public static ASN1 decode(byte[] encoding) throws ASN1Exception { // DER 형식을 복호해 ASN.1
                                                                       // 객체를 생성한다.
        int[] hdrSize = new int[1];
        try {
            return read(new DERDecodeInputStream(new ByteArrayInputStream(encoding)), hdrSize);
        } catch (IOException e) {
            throw new ASN1Exception("ASN.1 데이터 구조 읽기 오류: " + e.getMessage());
        }
    }

    /**
     * 어떤 스트림 안의 ASN.1 형태 바이트열을 이 클래스가 내부적으로 지원하는 디코딩 방법을 이용해 적절하게 복호화한다.
     */
    public static ASN1 decode(InputStream in) throws ASN1Exception, IOException {
        int[] hdrSize = new int[1];
        return read(new DERDecodeInputStream(in), hdrSize); // read() 메소드를 통해 객체를 생성한다.
    }

    // ---------------------------------------------------------------------------------------------------------
    // static methods for encoding
    // ---------------------------------------------------------------------------------------------------------

    // 입력된 최상위(top-level) 객체에 대하여 인코딩을 친다.
    static void writeElement(ASN1 elt, OutputStream os) throws IOException {
        writeElement(elt, os, false);
    }

    // 스트림은 역순으로 기록되므로 EOC, 값, 길이, 태그 순서로 쓴다.
    static void writeElement(ASN1 elt, OutputStream os, boolean implicit) throws IOException {
        // 'indefinite' form 데이터 처리 루틴
        // Indefinite 형태의 엔코딩은 단지 안의 내용물에 대한 연결체의 의미를 갖고 있으므로,
        // 스트림으로 값들을 쓰고, 제일 마지막에만 EOC를 쓴다.
        writeIndefiniteStart(elt, os);

        // 타입의 값을 인코딩한다.
        DEREncodeOutputStream derOut = (DEREncodeOutputStream) os;
        int mark = derOut.size();
        elt.encodeTo(os, false);

        if (!implicit) {
            // 길이를 인코딩한다.
            int length = derOut.size() - mark;
            writeLength(elt, length, os);

            // 태그 코드를 쓴다.
            writeTag(elt, os);
        }
    }

    // BER 코드의 맨 앞에 해당하는 태그(tag)를 기록한다.
    static void writeTag(ASN1 elt, OutputStream os) throws IOException {
        int tag = elt.getAsn1Type().getTagNumber(); // 태그 번호를 얻는다.
        int tagDigit;

        // 태그 번호가 0x1E(30) 보다 작거나 같으면 실제 태그값이 되나,
        // 그보다 크면 이 값이 실제 태그가 아니고 31 1바이트와 추가로 다른 식별된 바이트열을 갖게 된다.
        tagDigit = (tag <= 0x1E) ? tag : 0x1F;

        // PRIMITIVE/CONSTRUCTED(0x20) 플래그를 세팅한다.
        if (elt.isConstructed()) tagDigit |= 0x20;

        tagDigit |= elt.getAsn1Type().getTagClass();

        if (tag > 0x1E) // 태그가 0x1e보다 크다면 태그에 대한 추가의 바이트열을 생성한다.
        {
            byte moreBits = 0;
            while (tag != 0) // 7 bit 단위로 모두 돌린다.
            {
                os.write(moreBits | (tag & 0x7f));
                moreBits = (byte) 0x80;
                tag >>>= 7;
            }
        }
        os.write(tagDigit); // 출력 스트림에 기록한다.
    }

    // elt가 무한(indefinite) 길이 형식이면 EOC(00, 00)를 쓴다.
    // 스트림은 역순으로 기록되므로 EOC는 인코딩의 맨 끝에 놓이게 된다.
    static void writeIndefiniteStart(ASN1 elt, OutputStream os) throws IOException {
        if (elt.isIndefinite()) os.write(endOfContents);
    }

    // 입력된 길이(len) 정보를 인코딩한다.
    // 무한 길이는 0x80 으로, 128 미만의 값은 1바이트로, 그 이상의 값은 길이 바이트 수를 나타내는 바이트와 길이 바이트열로 표현한다.
    static void writeLength(ASN1 elt, int length, OutputStream os) throws IOException {
        if (elt != null && elt.isIndefinite()) os.write(0x80);
        else if ((length < 0) || (length > 127)) // 이 객체는 'normal' length를 갖지 않는다.
        {
            byte[] lengthBuf = new byte[5]; // 4byte int와 1byte 길이 정보가 필요하다.

            int bytes = 1; // 표시기 바이트가 기본으로 필요하다.
            for (int i = 3; i >= 0; i--) {
                byte aByte = (byte) (0xff & (length >>> (i * 8)));
                if (aByte != 0 || bytes != 1) lengthBuf[bytes++] = aByte;
            }
            lengthBuf[0] = (byte) (0x80 | (bytes - 1));
            os.write(lengthBuf, 0, bytes);
        } else os.write(length & 0x7F); // 짧은 형식이므로 1바이트만 넣는다.
    }

    // ---------------------------------------------------------------------------------------------------------
    // static and utility classes for decoding
    // ---------------------------------------------------------------------------------------------------------
    static int read(InputStream in) throws IOException, ASN1Exception {
        // length 정보부분 바로 앞부분
        int llen = in.read() & 0xff;
        if (llen > 0x7F) {
            if (llen == 0x80) {
                if (flag) System.out.println("무한(indefinite) 길이 포맷이 검출되었습니다.");
                llen = -1; // indefinite length 의 표시이다.
            } else {
                int count = llen & 0x7F; // 남은 길이 뭉텅이의 개수를 구한다.
                // 불필요하게 매우 큰 STRUCTURE 인 경우
                if (count > 4) // 최대 4바이트 길이만 처리 가능하도록 한다.
                    throw new ASN1Exception("너무 큰 ASN.1 객체입니다. 현재 길이 = " + count);

                // 남은 길이가 그리 크지 않은 경우 모든 길이 값을 복호한다.
                for (llen = 0; --count >= 0;)
                // count 만큼 돌면서 n번째 바이트를 읽은 뒤, 8*(n-1) 번 shift 시켜서 llen 변수에 저장한다.
                {
                    llen = (llen << 8) | (in.read() & 0xff);
                }
                if (llen < 0) throw new ASN1Exception("잘못된 ASN.1 길이 값입니다.");
            }
        }
        return llen;
    }

    // 스트림 데이터로부터 ASN.1 태그 값과 길이 값을 읽어 해당 타입의 객체를 만들어 리턴한다.
    // recLen[0]에는 헤더를 포함한 레코드 자신의 전체 길이 정보를 저장한다.
    static ASN1 read(InputStream in, int[] recLen) throws IOException, ASN1Exception {
        try {
            // 첫 바이트는 태그 식별자이다.
            int pos = ((DERDecodeInputStream) in).getPos();
            int id = in.read() & 0xff; // 현재 위치의 ID를 읽는다.
            int token = id & 0x1F; // 태그 번호 부분만 남긴다.

            boolean isCon = ((id & 0x20) > 0) ? true : false;

            // 태그 클래스를 읽는다.
            int tagClass = 0;
            switch (id & 0xC0) {
            case 0xC0:
                tagClass = 0xC0;
                break; // PRIVATE
            case 0x80:
                tagClass = 0x80;
                break; // CONTEXT-SPECIFIC
            case 0x40:
                tagClass = 0x40;
                break; // APPLICATION
            }

            // Long form인 경우...
            if (token == 0x1F) {
                token = 0;
                int next;
                do {
                    next = in.read();
                    if (next < 0) throw new IOException("ASN.1 태그 번호를 읽는 중 스트림이 끝났습니다.");
                    token = token << 7 | (next & 0x7F);
                } while ((next & 0x80) != 0);
            }

            int length = read(in); // Long/Short form 길이 값을 읽는다.

            if (flag && length < 0) System.out.println("무한 길이 - 태그: " + token);

            // 실제 해당 타입의 클래스 인스턴스를 얻고 실질적인 'value' 부분을 채워 넣는다.
            ASN1 retObj = null;

            try {
                // 해당 ASN1Type에 해당하는 instance를 생성한다.
                retObj = ASN1Type.create(new ASN1Type(token, "복호화된 값", tagClass));
            } catch (InstantiationException ie) {
                /* 해당 태그 번호로 ASN.1 형태를 알 수 없다면 PRIVATE, APPLICATION 클래스인 경우에만 알 수 없는 태그로 생성한다. */
                if (tagClass == 0xC0 || tagClass == 0x40)
                {
                    retObj = ASN1Type.create(new ASN1Type(0x00, "알 수 없는 태그", 0));
                }
            }

            retObj.isCon = isCon;
            retObj.decode(in, length); // value 부분의 내부구조 디코딩을 친다.
            recLen[0] = ((DERDecodeInputStream) in).getPos() - pos;
            return retObj;
        } catch (Exception e) {
            throw new ASN1Exception("ASN.1 생성 오류 발생!!");
        }
    }
}
