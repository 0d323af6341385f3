package belnenia.pki.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import belnenia.pki.util.JetsUtil;

/**
 * ASN.1 <b>PrintableString</b> 클래스.
 * PrintableString은 ASN.1 객체이다.
 * 값이 없으면 0 바이트 하나로 부호화되며,
 * 값을 해제하려면 <code>setValueNull</code>을 호출한다.
 */
public class PrintableString extends ASN1 {

    /**
	 * PrintableString을 위한 문자열 값
     */
    private String printableValue;

    /**
	 * PrintableString을 위한 바이트 배열값
     */
    private byte[] valueBytes;

    /**
     * PrintableString 기본생성자.
     */
    protected PrintableString() {

        TYPE = ASN1Type.PrintableString;
    }

    /**
     * PrintableString 문자열값을 가진 PrintableString 객체를 생성한다.
     *
     * @param printableValue PrintableString용 문자열값
     */
    public PrintableString(String printableValue) {

        this();
        this.printableValue = printableValue;
    }

    /**
     * PrintableString 바이트배열값을 가진 PrintableString 객체를 생성한다.
     *
     * @param valueBytes PrintableString용 바이트 배열
     */
    public PrintableString(byte[] valueBytes) {

        this();
        this.valueBytes = valueBytes;
    }

    /**
     * PrintableString 객체에 설정된 문자열값을 가져온다.
     * 바이트 배열값만 설정되어 있거나 값이 없으면 예외가 발생한다.
     * @return PrintableString 객체용 <code>String</code>.
     */
    @Override
    public Object getValue() {

        if (printableValue != null) {
            return printableValue;
        }

        if (valueBytes != null) {
            // A byte-array value is never returned as a String.
            throw new RuntimeException("psB not supported");
        }

        throw new RuntimeException("ps not set");
    }

    /**
     * PrintableString 객체에 문자열값을 설정한다.
     *
     * @param value PrintableString 객체용 문자열값.
     */
    @Override
    public void setValue(Object value) {
        // The byte array is left as it is. A value that is not a String throws ClassCastException.
        printableValue = (String)value;
    }

    /**
     * PrintableString 객체값을 설정해제한다.
     * 바이트 배열값은 0으로 채워진 뒤 해제된다.
     */
    public void setValueNull() {
        printableValue = null;
        if (valueBytes != null) {
            // The stored array is the caller's, zeroed in place. It is then dropped, so encode
            // writes the single empty-value octet.
            Arrays.fill(valueBytes, (byte)0);
            valueBytes = null;
        }
    }

    /**
     * DER 부호화를 위해 PrintableString 값을 출력 스트림에 기록한다.
     * @param out DER 출력 스트림
     * @exception IOException
     */
    @Override
    protected void encode(OutputStream out) throws IOException {

        if (printableValue == null && valueBytes == null) {
            // A single zero octet stands for no value, and decode turns it back into null.
            out.write(0); // 0 옥테트 바이트, empty value 부호화방법
            return;
        }

        if(printableValue != null) {
            // getBytes uses the platform default charset.
            out.write(printableValue.getBytes());
        }
        else
        if(valueBytes != null) {
            out.write(valueBytes);
        }

    } // end method encode

    /**
     * 부호화된 바이트를 읽어 <code>printableValue</code>에 문자열값을 설정한다.
     * 0 바이트 하나로 된 값은 null로 복호화된다.
     *
     * @param in PrintableString의 부호화된 바이트 스트림
     * @param len 바이트에 대한 PrintableString 값의 길이
     * @exception IOException
     */
    @Override
    protected void decode(InputStream in, int len) throws IOException {

        byte[] buf = new byte[len];
        JetsUtil.fillArray(buf, in);
        // This matches the empty-value encoding. A one-character string holding '\0' also decodes
        // to null, after which toString throws.
        if (len == 1 && buf[0] == 0) {
            printableValue = null;
        }
        else {
            // The platform default charset is used. decode never sets valueBytes.
            printableValue = new String(buf);
        }
    } // end method decode

    /**
     * PrintableString 바이트 문자열을 가져온다.
     * @return PrintableString 바이트 문자열식 표현을 반환한다.
     */
    @Override
    public String toString() {
        String str;
        if (printableValue != null) {
            str = super.toString() + "\"" + printableValue + "\""; 
        }
        else
        if(valueBytes != null) {
            str = super.toString() + "\"" + new String(valueBytes) + "\""; 
        }
        else {
            throw new RuntimeException("ps/psB not set");
        }
        return str;
    }
}
