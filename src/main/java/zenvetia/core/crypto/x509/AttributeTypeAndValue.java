/*
 * Represents one name component as an ASN.1 sequence of an attribute-type object identifier and a
 * string value. Decoding constructors read the OID and take the text from a PrintableString,
 * TeletexString, BmpString, IA5String or UTF8String value, keeping the raw ASN.1 value in asn1Obj.
 * The building constructor resolves a type name to an OID through OID.getAlgOid and picks the
 * string type from the value's characters. Accessors return either the dotted OID or the mapped
 * name.
 */
package zenvetia.core.crypto.x509;

import java.util.Vector;

import zenvetia.core.crypto.asn1.Asn1BmpString;
import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.Asn1Ia5String;
import zenvetia.core.crypto.asn1.Asn1PrintableString;
import zenvetia.core.crypto.asn1.Asn1Sequence;
import zenvetia.core.crypto.asn1.Asn1TeletexString;
import zenvetia.core.crypto.asn1.Asn1Utf8String;
import zenvetia.core.crypto.asn1.ObjectIdentifier2;
import zenvetia.core.crypto.asn1.PrimitiveType;
import zenvetia.core.provider.oid.OID;

public class AttributeTypeAndValue extends Asn1Sequence {

  private String type;
  private String value;
  private Object asn1Obj;

  /**
   * Letters, digits, space and the punctuation ' ( ) + , - . / : = ?, which the building
   * constructor checks one character at a time.
   */
  private String alphaAndNum = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789 '()+,-./:=?";

  /**
   * Only an Asn1Sequence is accepted. It is re-encoded and decoded into this instance, and the
   * value text is taken from the argument's own components. A value of any other string type
   * leaves value null, while asn1Obj still holds it.
   */
  public AttributeTypeAndValue(Object encodeable) throws Asn1Exception {
    if (encodeable instanceof Asn1Sequence)
    {
      Asn1Sequence seq;

      seq = (Asn1Sequence) encodeable;
      doDecode(seq.encode());

      Vector components = seq.getComponents();

      type = ((ObjectIdentifier2) components.elementAt(0)).getDottedString();

      asn1Obj = components.elementAt(1);

      if (asn1Obj instanceof Asn1PrintableString)
        value = ((Asn1PrintableString) components.elementAt(1)).getString();
      else if (asn1Obj instanceof Asn1TeletexString)
        value = ((Asn1TeletexString) components.elementAt(1)).getString();
      else if (asn1Obj instanceof Asn1BmpString) {
        value = ((Asn1BmpString) components.elementAt(1)).getString();
      }
      else if (asn1Obj instanceof Asn1Ia5String) {
        value = ((Asn1Ia5String) components.elementAt(1)).getString();
      }
      else if (asn1Obj instanceof Asn1Utf8String)
        value = ((Asn1Utf8String) components.elementAt(1)).getString();
    }
    else
      throw new Asn1Exception ("Bad AttributeTypeAndValue info...");

  }

  public AttributeTypeAndValue(String oidOrType, String value) {
    boolean escaped = false;

    // A dot marks the argument as a dotted OID, such as "1.2.3", which is kept as given. A name
    // without dots is looked up through OID.getAlgOid.
    if (oidOrType.indexOf('.') != -1)
      type = oidOrType;
    else
      type = OID.getAlgOid(oidOrType);

    addComponent(new ObjectIdentifier2(type));

    this.value = value;

    // Stops at the first character outside alphaAndNum. For example, "Zürich" trips on ü. An empty
    // value never sets the flag.
    for (int count = 0; count < value.length(); count++) {
      if (alphaAndNum.indexOf(value.charAt(count)) == -1) {
        escaped = true;
        break;
      }
    }

    // A value holding any character outside the PrintableString set is encoded as a UTF8String;
    // otherwise it is encoded as a PrintableString.
    if (escaped)
      addComponent(new Asn1Utf8String(value));
    else
      addComponent(new Asn1PrintableString(value));
  }

  public AttributeTypeAndValue(byte[] encodeable)
    throws Asn1Exception {
    // Decodes raw bytes directly; the same five string types are recognised, and any other leaves
    // value null.
    doDecode(encodeable);

    type = ( (ObjectIdentifier2) components.elementAt(0)).getDottedString();

    asn1Obj = components.elementAt(1);

    if (asn1Obj instanceof Asn1PrintableString)
      value = ( (Asn1PrintableString) components.elementAt(1)).getString();
    else if (asn1Obj instanceof Asn1TeletexString)
      value = ( (Asn1TeletexString) components.elementAt(1)).getString();
    else if (asn1Obj instanceof Asn1BmpString) {
      value = ( (Asn1BmpString) components.elementAt(1)).getString();
    }
    else if (asn1Obj instanceof Asn1Ia5String) {
      value = ( (Asn1Ia5String) components.elementAt(1)).getString();
    }
        else if (asn1Obj instanceof Asn1Utf8String)
          value = ( (Asn1Utf8String) components.elementAt(1)).getString();
  }


  /**
   * Joins the dotted OID and the value with '='. For example, type 1.2.3 and value abc give
   * "1.2.3=abc".
   */
  public String getRawName()
  {
    return new StringBuffer(String.valueOf(type)).append("=").append(value).toString();
  }

  /**
   * Same form as getRawName, but with the name that OID.getAlgName maps the type to.
   */
  public String getName() {
    return new StringBuffer(String.valueOf(OID.getAlgName(type))).append(
        "=").
        append(value).toString();
  }

  /**
   * Returns the mapped name, while getTypeName returns the dotted OID.
   */
  public String getType() {
    return OID.getAlgName(type);
  }

  public String getTypeName()
  {
    return type;
  }

  public String getValue() {
    return value;
  }

  /**
   * Set only by the decoding constructors; it is null for instances built from a type and value
   * string.
   */
  public Object getValueObject() {
    return asn1Obj;
  }

  /**
   * Requires the stored value object to be a PrimitiveType and returns its content bytes.
   */
  public byte[] getValueBytes() {
    return ( (PrimitiveType) asn1Obj).getBytes();
  }

}
