/*
 * Represents an attribute as an ASN.1 sequence of an object-identifier type followed by a set of
 * values, which the inner AttributeValues set holds. Building constructors add the OID and the set
 * as the two components. The byte-array constructor decodes them back, re-encoding the second
 * component so that AttributeValues can parse it into its own vector.
 */
package zenvetia.core.crypto.x509;

import java.util.Vector;

import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.Asn1Object;
import zenvetia.core.crypto.asn1.Asn1Sequence;
import zenvetia.core.crypto.asn1.Asn1SetOf;
import zenvetia.core.crypto.asn1.ObjectIdentifier2;

public class Attribute
     extends Asn1Sequence
{
     String type;
     AttributeValues attributeValues;

     public Attribute(byte[] encodeable)
          throws Asn1Exception
     {
          doDecode(encodeable);

          type = ((ObjectIdentifier2)components.elementAt(0)).getDottedString();

          // The second component is encoded again so that the nested set can run its own decode.
          attributeValues =
               new AttributeValues(((Asn1Object)
                                  components.elementAt(1)).encode());
     }

     /**
      * The values vector is kept by reference, and each element must be an Asn1Object. Its
      * contents are copied into the set's components only now, so later changes to the vector show
      * in getValues but not in the encoding.
      */
     public Attribute(String type, Vector values)
     {
          this.type = type;

          addComponent(new ObjectIdentifier2(type));

          attributeValues = new AttributeValues(values);

          addComponent(attributeValues);
     }

     /**
      * Wraps the single value in a new one-element vector and then builds the attribute the same
      * way as the vector form.
      */
     public Attribute(String type, Asn1Object value)
     {
          Vector values = new Vector();
          values.addElement(value);

          this.type = type;

          addComponent(new ObjectIdentifier2(type));

          attributeValues = new AttributeValues(values);

          addComponent(attributeValues);
     }

     public String getType()
     {
          return type;
     }

     public Vector getValues()
     {
          return attributeValues.values;
     }

     /**
      * SET OF holder that keeps the values both as ASN.1 components and as a Vector for getValues.
      */
     protected class AttributeValues
          extends Asn1SetOf
     {
          private Vector values;

          protected AttributeValues(byte[] encodeable)
               throws Asn1Exception
          {
               doDecode(encodeable);

               values = new Vector();

               // Each decoded component is copied in order, so an empty set gives an empty vector.
               for(int count=0; count < components.size(); count++)
                    values.addElement((Asn1Object)components.elementAt(count));
          }

          protected AttributeValues(Vector values)
          {
               this.values = values;

               for(int count=0; count < this.values.size(); count++)
                    addComponent((Asn1Object)this.values.elementAt(count));
          }
     }
}
