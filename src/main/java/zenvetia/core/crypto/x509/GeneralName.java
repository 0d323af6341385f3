/*
 * Represents a general name as a context-tagged primitive whose tag number is the name type. The
 * building constructor derives the tag with tag() and wraps the name in an IA5String via orig().
 * The decoding constructor reads the type back from the tag number and the name from the raw
 * content bytes.
 */
package zenvetia.core.crypto.x509;

import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.Asn1Ia5String;
import zenvetia.core.crypto.asn1.Asn1Object;
import zenvetia.core.crypto.asn1.PrimitiveType;

public class GeneralName
extends PrimitiveType
{
        public static final int RFC822NAME = 1;
        public static final int DNSNAME = 2;

	private int type;
	private String name;

	public GeneralName(byte[] encodeable)
		throws Asn1Exception
	{
		doDecode(encodeable);

		type = getTagNumber();
		// The content bytes become text with the platform default charset.
		name = new String(contents);
	}

        public GeneralName(int type, String name)
        {
                this(tag(type), orig(type, name));

                this.type = type;
                this.name = name;
        }

        private GeneralName(byte tagNumber, Asn1Object obj)
        {
                super(tagNumber, obj);
        }

        // context-specific class bit set on the tag number
        private static final byte tag(int num)
        {
                // For example, DNSNAME 2 becomes 0x82 after the cast to byte.
                return (byte) (num | 0xffffff80);
        }

        private static final Asn1Object orig(int type, String name)
        {
                // Types 1, 2 and 6 are written as IA5String. Any other type yields null, which is
                // passed to the superclass as the content.
                switch(type)
                {
                        case RFC822NAME:
                        case DNSNAME:
                        case 6:
                                return new Asn1Ia5String(name);
                        default:
                                return null;
                }
        }

	public int getType() { return type; }
	public String getName() { return name; }
}
