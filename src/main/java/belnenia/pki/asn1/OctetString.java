package belnenia.pki.asn1;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;

import belnenia.pki.util.BlockUtil;
import belnenia.pki.util.In2OutStream;
import belnenia.pki.util.JetsErrorException;
import belnenia.pki.util.JetsUtil;

/**
 * ASN.1 <b>OctetString</b> 클래스.
 * OctetString은 바이트 배열, 바이트 스트림 또는
 * 다른 OctetString 구성요소들로 값을 지닐 수 있다.
 *<ul>
 * <li> <b>원시값 부호화 OctetString</b> - 바이트 배열 또는 입력 스트림으로 생성한다.</li>
 * <li> <b>주어진 블럭크기로 생성되는 <em>구성형(Constructed)</em> OctetString</b> - 입력 스트림과 블럭 크기로 생성한다.</li>
 * <li> <b>무한형(indefinite) 부호화 OctetString</b> - <code>encodeAsIndefinite()</code>로 기록한다.</li>
 *</ul>
 */

public class OctetString extends Constructed {

    /**
     * -1 means no block size is set. setValue relies on exactly -1 to turn a stream value back
     * into a primitive encoding, and encodeAsIndefinite replaces it with a positive size.
     */
    private int blockSize = -1;

    /**
     * OctetString 바이트를 위한 입력 스트림
     */
    private InputStream inputStream;

    /**
     * 원시값 부호화 OctetString의 바이트 배열값
     */
    private byte[] bytes;

    /**
     * OctetString 기본생성자.
     */
    public OctetString() {
        TYPE = ASN1Type.OctetString;
    }

    /**
     * 주어진 바이트 어레이로 OctetString의 원시값 부호화를 생성한다.
     * @param bytes OctetString 바이트 어레이
     */
    public OctetString(byte[] bytes) {
        this();
        this.bytes = bytes;
        // Primitive with a byte array. addComponent refuses components while bytes is set.
        this.isCon = false;
    }

    /**
     * 주어진 입력 스트림으로 OctetString의 원시값 부호화를 생성한다.
     * @param inputStream OctetString 바이트용 입력 스트림
     */
    public OctetString(InputStream inputStream) {
        this();
        this.inputStream = inputStream;
        this.isCon = false;
    }

    /**
     * 주어진 입력 스트림으로
     * 주어진 블럭 크기에 따라 구성형 부호화 형태로 OctetString을 생성한다.
     * <ul>
     *   <li> <b>무한형</b> 구성형 부호화 OctetString.</li>
     * </ul>
     * @param inputStream OctetString 바이트용 입력 스트림
     * @param blockSize 하나의 원시값 부호화 OctetString 블럭 크기.
     *                  만일 이 값이 <code>0</code>보다 작거나 같다면, 블럭 크기는 무시된다. 
     */
    public OctetString(InputStream inputStream, int blockSize) {
        this();
        this.inputStream = inputStream;
        this.blockSize = blockSize;
        // Indefinite and constructed together. encode then writes the stream as segments of up to
        // blockSize bytes when isStream is set.
        this.isInd = true;
        this.isCon = true;
    }

    /**
     * OctetString 바이트 어레이나 바이트 스트림을 가져온다.
     * @return 바이트 어레이가 설정되어 있으면 바이트 어레이를, 아니면 바이트 스트림을 반환한다.
     */
    @Override
    public Object getValue() {
        // The byte array takes precedence over the stream when both are set.
        return (bytes != null ? bytes : inputStream);
    }

    /**
     * OctetString의 내용 바이트를 바이트 배열로 가져온다.
     * @return OctetString의 내용 바이트 어레이
     * @exception IOException
     */
    public byte[] toByteArray() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // No buffer and block size 0 mean no chunking: content octets are written back to back,
        // with no segment headers. A stream value is consumed, so a second call gives what is left.
        writeContent(out, this, null, 0);
        return out.toByteArray();
    }

    /**
     * OctetString의 내용 바이트를 출력 스트림에 기록한다.
     * @param out 출력 스트림
     * @exception IOException
     */
    public void writeTo(OutputStream out) throws IOException {
        writeContent(out, this, null, 0);
    }

    /**
     * 주어진 블럭 크기로 OctetString의 무한형 구성 부호화를
     * 출력스트림에 기록한다. 내용은 블럭 크기만큼의 원시값 부호화
     * OctetString들로 나뉘어 기록되고, 끝에 종결자(00 00)가 기록된다.
     * @param out 출력 스트림
     * @param blockSize 각 원시값 부호화 OctetString 블럭의 크기. 이 값이 <code>0</code> 이하이면 블럭 크기는 1024바이트이다.
     * @exception IOException
     */
    public void encodeAsIndefinite(OutputStream out, int blockSize) throws IOException {

        // The size is kept in the field, so it outlives this call. setIndefinite then always
        // forces indefinite, and setValue with a stream no longer makes the object primitive.
        if (blockSize > 0) {
            this.blockSize = blockSize;
        }
        else { // reset it
            this.blockSize = 1024;
        }

        // 0x24 is the constructed OCTET STRING tag, and 0x80 is the indefinite-length octet.
        out.write(36); // 구성형 OCTET STRING 태그
        out.write(128); // 무한형 길이

        // Full buffers leave as primitive segments, and the rest comes back in the buffer. With
        // blockSize 4 and 10 bytes, segments of 4 and 4 are written and 2 bytes are returned.
        ByteArrayOutputStream chunk =
            writeContent(out, this, new ByteArrayOutputStream(this.blockSize),
                         this.blockSize);

        int chunkLen = chunk.size();
        // The returned buffer can hold up to blockSize bytes, because writeChunked flushes only
        // when another byte follows. Empty content writes no segment, only 24 80 00 00.
        if (chunkLen > 0) {
            out.write(4);
            DERCoder.writeLength(null, chunkLen, out);
            out.write(chunk.toByteArray());
        }

        // 내용 종결자
        out.write(0);
        out.write(0);
    }

    /**
     * OctetString의 값을 설정한다. 기존 값과 구성요소는 지워진다.
     * 바이트 배열을 설정하면 원시값 부호화 객체가 되고 블럭 크기는 해제된다.
     * 바이트 스트림을 설정하면, 블럭 크기가 설정되지 않은 경우
     * 원시값 부호화 객체가 된다.
     *
     * @param value OctetString용 바이트 배열 또는 바이트 스트림.
     */
    @Override
    public void setValue(Object value) {
        // Any earlier value and all components are dropped first. A value that is neither byte[]
        // nor InputStream, including null, leaves the object empty with its flags unchanged.
        bytes = null;
        inputStream = null;
        data = null;
        count = 0;

        if (value instanceof byte[]) {
            bytes = (byte[])value;
            isInd = false;
            isCon = false;
            // Resetting the block size makes a later stream value primitive again.
            blockSize = -1;
        }
        else
        if (value instanceof InputStream) {
            inputStream = (InputStream)value;
            // With a block size set, the constructed indefinite flags stay, so the stream is still
            // written in segments.
            if (blockSize == -1) {
                isInd = false;
                isCon = false;
            }
        }
    }

    /**
     * OctetString의 부호화가 무한형인지를 설정한다.
     * 블럭 크기가 설정되어 있으면 항상 무한형이 되며,
     * 바이트 배열이나 바이트 스트림을 지닌 원시값 부호화 객체는
     * 무한형이 될 수 없다.
     * @param confirm OctetString의 무한형 부호화를 만들려면 <b>true</b>.
     * @see #encodeAsIndefinite(OutputStream, int)
     */
    @Override
    public void setIndefinite(boolean confirm) {

        isInd = confirm;
        // A positive block size forces indefinite, whatever confirm says.
        if (blockSize > 0) {
            isInd = true; // Stream 처리를 필요로 한다.
        }

        // Checked last, so a primitive object holding a value is never indefinite, even with a
        // block size set.
        if (!isConstructed() && (bytes != null || inputStream != null)) {
            isInd = false; // 원시값 부호화
        }
    }

    /**
     * 구성된 OctetString에 구성요소를 추가한다.
     * 구성형 Constructed의 오버라이딩된 메소드.
     *
     * <code>OctetString</code>의 구성요소들은 단지 다른
     * <code>OctetString</code> 객체를 지닌다.
     *
     * @param component 추가될 OctetString 객체
     * @param index 구성요소가 추가될 배열 키(index)
     * @exception JetsErrorException 바이트 배열이나 바이트 스트림을 지닌 객체에 구성요소를 추가하려고 시도하는 경우, 혹은 <code>instanceof OctetString</code>을 전달하지 않은 경우.
     * @see Constructed#addComponent
     */
    @Override
    public synchronized void addComponent(ASN1 component, int index) {

        // null is rejected here as well, because instanceof is false for null.
        if (!(component instanceof OctetString)) {

            throw new JetsErrorException("OctetString의 인스턴스만으로는 현재 객체에 추가할 수 없습니다.");
        }

        // Only an object without a byte array or stream can hold components.
        if (bytes != null || inputStream != null) {
            throw new JetsErrorException("단순히 OctetString 객체에 구성요소를 추가할 수는 없습니다.");
        }

        super.addComponent(component, index);
    }

    /**
     * DER 부호화를 위해 OctetString을 출력 스트림에 기록한다.
     * @param out DER 출력 스트림
     * @exception IOException
     */
    @Override
    protected void encode(OutputStream out) throws IOException {

        // 간단한 케이스 - 바이트 어레이 값을 즉시 쓴다.
        if (bytes != null) {
            // A byte array is written as is, even when isCon is set.
            out.write(bytes);
            return;
        }

        if (isCon && inputStream == null) {

            // 구성형 OctetString을 부호화한다.
            super.encode(out);
            return;
        }

        // 무한형 구성된 OctetString을 지원하는 입력스트림
        if (isCon) {

            // Each read becomes one segment, so segments can be shorter than blockSize. A read of
            // 0 bytes is skipped to avoid empty segments, and the loop ends only at -1.
            if (isStream && blockSize > 0) {
                int avail;
                byte[] buf = new byte[blockSize];

                while ((avail = inputStream.read(buf)) >= 0) {

                    if (avail > 0) {
                        out.write(4);
                        DERCoder.writeLength(null, avail, out);
                        out.write(buf, 0, avail);
                    }
                }
                return;
            }
            
            // 소량의 단순한 OctetString 입력스트림을 쓴다.
            ByteArrayOutputStream ao = new ByteArrayOutputStream();
            new In2OutStream(inputStream, ao).copy();
            byte[] ba = ao.toByteArray();
            // OctetString에 대한 DER 부호화를 생성한다.
            out.write(4);
            DERCoder.writeLength(null, ba.length, out);
            out.write(ba);
            return;
        }

        // 단순한 OctetString 값을 스트림으로 생성한다.
        if (isStream) {
            // Copied straight through, with no buffering.
            new In2OutStream(inputStream, out).copy();
            return;
        }

        // 단순한 OctetString값을 일반적으로 한번 쓴다.
        if (inputStream != null) {
            ByteArrayOutputStream ao = new ByteArrayOutputStream();
            new In2OutStream(inputStream, ao).copy();
            byte[] ba = ao.toByteArray();
            out.write(ba);
        }
    }

    /**
     * OctetString을 복호화한다. 구성형이면 구성요소들을 복호화하고,
     * 아니면 주어진 길이만큼의 바이트를 바이트 배열값으로 읽어들인다.
     * 원시값 부호화된 OctetString에는 무한형 길이가 허용되지 않는다.
     *
     * @param in OctetString의 부호화된 바이트 스트림
     * @param len OctetString의 바이트 길이, 무한형 구성형 부호화이면 <code>-1</code>이다.
     * @exception IOException
     */
    @Override
    protected void decode(InputStream in, int len) throws IOException, ASN1Exception {

        // Constructed input goes to the superclass, and that includes length -1.
        if (isCon) {
            super.decode(in, len);
            return;
        }

        // A primitive encoding needs a definite length.
        if (len < 0) {
            throw new IOException("DER 복호화 오류: 무한(indefinite) 길이의 부호화는 기본형(primitive) 옥테트 문자열에 허용되지 않습니다.");
        }

        // len 0 gives an empty array.
        bytes = new byte[len];

        // 정의형 길이의 원시값 부호화된 DER데이터
        JetsUtil.fillArray(bytes, in);
        isCon = false;
    }

    /** 단순한 OctetString 객체를 만들어서 반환한다.
     * OctetString의 원시값 부호화 버전을 만들어서 가져온다.
     * @return 단순한 OctetString 객체
     * @exception IOException
     */
    public OctetString getSimpleOctetString() throws IOException {
        if (bytes != null) {
            return new OctetString(bytes);
        }
        else if (inputStream != null) {
            // The new object shares this stream. Reading either one consumes the data for both.
            return new OctetString(inputStream);
        }

        // A constructed value is flattened into one byte array. A stream in it that is already
        // consumed gives only what is left.
        return new OctetString(toByteArray());
    }

    /**
     * 바이트 스트림 OctetString을 위한 블록 크기를 가져온다.
     * @return 구성형 OctetString이 주어진 입력 스트림으로 설정된 n-바이트 블록이면 n값을, 아니면 <code>-1</code>값을 반환한다.  
     */
    public int getBlockSize() {
        return blockSize;
    }

    /**
     * OctetString을 출력한다.<br>
     * 1) 구성형 : 구성요소 수 또는 블럭 크기와 스트림을 표시한다.<br>
     * 2) 원시값 부호화 : 앞 5바이트를 표시한다.<br>
     * 3) 바이트 스트림 OctetString : 스트림을 표시한다.
     * 
     * @see ASN1
     */
    @Override
    public String toString() {

        StringBuffer strBuf = new StringBuffer();

        strBuf.append(super.toString());

        if (isCon) {
            if ( count > 0 ) {
                strBuf.append(count + " 개의 요소");
            }
            else {// 무한형 구성된 Stream
                strBuf.append("블럭 크기: " + blockSize +
                                " 스트림: " + inputStream);
            }
        }
        else
        if (bytes != null) {
            strBuf.append(bytes.length + " 바이트: " +
                            JetsUtil.toString(bytes, 0, 5));
            if (bytes.length > 5) {
                strBuf.append("...");
            }
        }
        else {
            strBuf.append(inputStream);
        }

        return strBuf.toString();
    }

    /**
     * 모든 내포된 OctetString을 포함해서
     * OctetString 값을 출력한다.
     * 내포된 구성요소는 공백 문자로 들여쓰기 되어 출력된다.
     *
     * @param ed 전체 바이트 배열 값을 출력하려면 <b>true</b>
     * @return OctetString 출력값
     */
    public String toString(boolean ed) {
        return toStringIndented(ed, "");
    }

    /**
     * 두 객체 사이의 비교를 수행한다.
     * 구성형 여부, 무한형 여부, 구성요소 또는 값을 비교한다.
     * <b>주의:</b> 구성요소가 없는 구성형 객체는
     * 동일한 블럭 크기에 설정되어야 같다고 판단된다.
     *
     * @param obj 비교할 객체
     * @return 객체의 값이 같다면 <b>true</b>.
     */
    @Override
    public boolean equals(Object obj) {
        boolean eq = true;

        if (!(obj instanceof OctetString)) {
            eq = false;
        }
        else {
            OctetString ar = (OctetString)obj;
            // The order is constructedness, then indefiniteness, then value or components.
            if (isConstructed() != ar.isConstructed()) {
                eq = false;
            }
            else
            if (isIndefinite() != ar.isIndefinite()) {
                // 부호화 형식이 다르다.
                eq = false;
            }
            else if (!isConstructed()) {
                // Byte arrays compare by content. Streams use InputStream.equals, which is object
                // identity unless a subclass overrides it. An array never equals a stream.
                eq = contentEquals(getValue(), ar.getValue(),
                                   this, ar);
            }
            else { // 구성요소 수를 비교한다.
                int cx = countComponents();
                if (cx != ar.countComponents()) {
                    eq = false;
                }
                else
                if (cx != 0) {
                    // 모든 구성요소 비교
                    for (int i = 0; i < cx; i++) {
                        // The cast holds because addComponent admits only OctetString.
                        eq &= ((OctetString)
                            getComponentAt(i)).equals(ar.getComponentAt(i));
                        // 부분적으로 하나라도 false이면 즉시 벗어난다.
                        if (!eq) {
                            break;
                        }
                    }
                }
                else { // 내용(contents)을 비교
                    // 같은 블럭크기가 아니면.
                    if (blockSize != ar.getBlockSize()) {
                        // With no components, the block sizes must match before values are
                        // compared.
                        eq = false;
                    }
                    else
                    eq = contentEquals(getValue(), ar.getValue(),
                                       this, ar);
                }
            }
        }

        return eq;
    }

    /**
     * The buffer is passed through every recursive call and returned, so a segment can span
     * component boundaries. With blockSize 4 and components of 3 and 3 bytes, one 4-byte segment
     * is written and 2 bytes come back.
     */
    private ByteArrayOutputStream writeContent(OutputStream out,
                                               OctetString os,
                                               ByteArrayOutputStream ba,
                                               int blockSize)
    throws IOException {
        // 구성요소가 자식 부호화를 가지고 있다는 것을 체크한다.
        if (!os.isConstructed()) {
            byte[] bytes = os.bytes;
            if (bytes != null) {
                if (blockSize > 0) { // output as indefinite length of stream
                    ba = writeChunked(new ByteArrayInputStream(bytes),
                                      out, ba, blockSize);
                }
                else {
                    out.write(bytes);
                }
            }
            else { // inputStream이 OctetString을 지원함
                InputStream in = os.inputStream;
                if (blockSize > 0) {
                    ba = writeChunked(in, out, ba, blockSize);
                }
                else {
                    copyStream(in, out);
                }
            }
        }
        else {
            InputStream in = os.inputStream;
            if (in != null) {
                if (blockSize > 0) { // 스트림의 무한형 길이 출력
                    ba = writeChunked(in, out, ba, blockSize);
                }
                else { // 원래 있는 그대로 부호화 된다.
                    copyStream(in, out);
                }
            }
            else { // 구성요소의 나머지 부분에 대한 순환 영역
                // Components are visited in order and only their content octets are written. Their
                // own headers are not written.
                Enumeration e = os.getComponents();
                while (e.hasMoreElements()) {
                    ba = writeContent(out, (OctetString)e.nextElement(),
                                      ba, blockSize);
                }
            }
        }
        return ba;
    }

    // 스트림의 끝까지 복사한다.
    private void copyStream (InputStream in, OutputStream out)
    throws IOException {

        byte[] buf = new byte[1024];
        int avail;

        while((avail = in.read(buf)) != -1) {
            out.write(buf, 0, avail);
        }
    }

    // 블럭 크기가 찬 버퍼를 원시값 OctetString으로 기록하고, 남은 바이트는 버퍼에 남겨 반환한다.
    private ByteArrayOutputStream writeChunked(InputStream in,
                                               OutputStream out,
                                               ByteArrayOutputStream ba,
                                               int blockSize)
    throws IOException {
        for (int read; (read = in.read()) != -1; ) {

            int count = ba.size();
            // A full buffer is flushed only when another byte arrives, so the buffer returned
            // holds between 1 and blockSize bytes once any byte was read.
            if (count < blockSize) {
                ba.write(read);
            }
            else {
                out.write(4);
                DERCoder.writeLength(null, count, out);
                out.write(ba.toByteArray());
                // The same buffer is reused for the next segment.
                ba.reset();
                ba.write(read);
            }
        }
        return ba;
    }

    // 들여쓰기 문자열을 늘려가며 구성요소를 재귀적으로 출력하는 toString() 메소드.
    private String toStringIndented(boolean ed, String tab) {

        StringBuffer strBuf = new StringBuffer();
        strBuf.append(tab + super.toString());

        if (isCon) {
            if (count > 0) {
                // The indent grows by one space per level. Nested components are always printed
                // with ed true, showing all their bytes.
                tab+=" ";
                strBuf.append(count + " 개의 요소\n");
                for (int i = 0; i < count; i++) {
                    // The cast holds because addComponent admits only OctetString.
                    strBuf.append(((OctetString)
                                    data[i]).toStringIndented(true, tab));
                }
            }
            else {// 블럭 스트림
                strBuf.append("블럭 크기: " + blockSize +
                                " 출처: " + inputStream + "\n");
            }
        }
        else
        if (bytes != null) {
            if (ed) {
                strBuf.append(bytes.length + " 바이트: " +
                            JetsUtil.toString(bytes, 0, bytes.length) + "\n");
            }
            else {
                strBuf.append(bytes.length + " 바이트: " +
                            JetsUtil.toString(bytes, 0, 5));
                if (bytes.length > 5) {
                    strBuf.append("...\n");
                }
                else {
                    strBuf.append("\n");
                }
            }
        }
        else {
            strBuf.append(inputStream + "\n");
        }

        return strBuf.toString();
    }

    private boolean contentEquals (Object lv, Object rv,
                                   OctetString e1, OctetString e2) {
        boolean eq = true;
        // Two null values count as equal.
        if ((lv != null) || (rv != null)) {

            if (lv == null && rv != null) {
                eq = false;
            }
            else
            if (lv != null && rv == null) {
                eq = false;
            }
            else
            if (lv instanceof InputStream) {
                if (!(rv instanceof InputStream)) {
                    eq = false;
                }
                else
                if (!((InputStream)lv).equals((InputStream)rv)) {
                    eq = false;
                }
            }
            else
            if (!(rv instanceof byte[])) { // 양쪽객체 동일형이어야 함
                eq = false;
            }
            else
            if (!BlockUtil.equals((byte[])lv, (byte[])rv)) {
                eq = false;
            }
        }
        return eq;
    } // end contentEquals
} // end class
