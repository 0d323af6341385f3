package belnenia.pki.oss.pkix;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;

import java.io.IOException;

import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;

/**
 * Wraps the generated Extensions list. Every accessor casts asn1_data to that type.
 */
public class Extensions extends ASNMessageRoot {
    /**
     * Constructs...
     */
    public Extensions() {
        super("com.telrenex.asn1comp.pkix1explicit88.Extensions");

        asn1_data = new com.telrenex.asn1comp.pkix1explicit88.Extensions();
    }

    /**
     * Constructs...
     *
     * @param exts
     */
    public Extensions(Extension[] exts) {
        super("com.telrenex.asn1comp.pkix1explicit88.Extensions");

        asn1_data = new com.telrenex.asn1comp.pkix1explicit88.Extensions();

        // exts must not be null. Elements are appended in array order, and an empty array gives an
        // empty list.
        for (int i = 0; i < exts.length; i++) {
            add(exts[i]);
        }
    }

    /**
     * Constructs...
     *
     * @param encoded_asn1
     * @throws DecodeFailedException
     * @throws DecodeNotSupportedException
     * @throws IOException
     */
    public Extensions(byte[] encoded_asn1) throws DecodeFailedException, DecodeNotSupportedException, IOException {
        super("com.telrenex.asn1comp.pkix1explicit88.Extensions");        
        asn1_data = ASN1Util.decode(com.telrenex.asn1comp.pkix1explicit88.Extensions.class.getName(), encoded_asn1);
    }


    /**
     * Stores the given object as is. add on this wrapper changes that same object.
     */
    public Extensions(AbstractData in) {
    	super("com.telrenex.asn1comp.pkix1explicit88.Extensions");
    	this.asn1_data = in;
    }

    /**
     * 확장필드의 요소를 추가한다.
     *
     * @param ext : 추가할 확장필드의 요소
     */
    public void add(Extension ext) {
        ((com.telrenex.asn1comp.pkix1explicit88.Extensions)asn1_data).add((com.telrenex.asn1comp.pkix1explicit88.Extension)ext.toAbstractData());
    }

    /**
     * 확장필드의 요소를 반환한다.
     *
     * @param idx : 반환을 원하는 요소의 위치
     * @return : 확장필드 요소
     */
    public Extension get(int idx) {
    	
        // Returns null when the stored element is null. Otherwise the new Extension wraps the
        // stored element directly, so its setters change this list.
        return (((com.telrenex.asn1comp.pkix1explicit88.Extensions)asn1_data).get(idx) == null)? null : 
                new Extension(((com.telrenex.asn1comp.pkix1explicit88.Extensions)asn1_data).get(idx));
    }

    /**
     * 확장필드의 요소의 개수를 반환한다. A wrapper over an absent list counts as empty.
     */
    public int getSize() {
        return (asn1_data == null)? 0 : ((com.telrenex.asn1comp.pkix1explicit88.Extensions)asn1_data).getSize();
    }
}
