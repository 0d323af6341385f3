/*
 * Stores each written array in reverse order, then reverses the whole buffer in toByteArray. The
 * net effect is that the order of write calls is reversed, while bytes inside each call keep their
 * order. This lets an encoder write contents first and then length and tag, yet return tag,
 * length, contents.
 */
package belnenia.pki.asn1;

import java.io.ByteArrayOutputStream;

/**
 * 쓰여진 바이트열을 뒤집어 저장하고, toByteArray() 에서 다시 뒤집어 리턴하는 스트림이다.
 * 각 쓰기 단위의 순서가 역순이 되므로 DER 인코딩을 뒤에서부터 작성할 수 있다.
 */

public class DEREncodeOutputStream extends ByteArrayOutputStream {
    public DEREncodeOutputStream(int bufSize) {
        super(bufSize);
    }

    public void write(int data) {
        super.write(data);
    }

    public void write(byte[] data) {
        // The input is cloned before the in-place reverse, so the caller's array stays unchanged.
        byte[] copyData = data.clone();
        super.write(reverse(copyData), 0, copyData.length);
    }

    public void write(byte[] data, int offset, int length) {
        byte[] copyData = new byte[length];
        copyBytes(data, offset, copyData, 0, length);
        super.write(reverse(copyData), 0, length);
    }

    public synchronized byte[] toByteArray() {
        // A second reverse restores the byte order inside each write and flips the sequence of
        // writes.
        return reverse(super.toByteArray());
    }

    private byte[] reverse(byte[] data) {
        for (int i = 0, j = data.length - 1; i < j; i++, j--) {
            byte temp = data[i];
            data[i] = data[j];
            data[j] = temp;
        }
        return data;
    }

    private void copyBytes(byte[] origData, int origOffset, byte[] copiedData, int copiedOffset, int length) {
        for (int i = 0; i < length; i++) {
            copiedData[copiedOffset + i] = origData[origOffset + i];
        }
    }
}
