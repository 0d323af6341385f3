/*
 * Holds an ASN.1 Attribute as an object identifier plus an array of values, and converts between
 * that form and a SEQUENCE whose second component is a SET of the values. decode and toASN1 work
 * over the same two fields, and equals and toString read them directly.
 */
package belnenia.pki.asn1;

/**

Implements Attribute type of ASN.1.<br>

<pre>
    Attribute ::= SEQUENCE {
        type               ATTRIBUTE.&id ({IOSet}),
        values      SET SIZE (1..MAX) OF ATTRIBUTE.&Type ({IOSet}{@type})
    }
</pre>

 */
public class Attribute implements ASN1Structure {

		private ObjectID attrType;
		private ASN1[] attrValues;
		
		/**
		 * Leaves both fields null, so decode must fill them before toASN1, equals or toString are
		 * used.
		 */
		public Attribute() {
		}

		public Attribute(ObjectID type, ASN1[] values) {
			attrType = type;
			attrValues = values;
		}
		
		public Attribute(ASN1 asn) throws ASN1Exception {
			decode(asn);
		}
		
		// ASN1Structure
		public void decode(ASN1 asn) throws ASN1Exception {
			// Component 0 must be an ObjectID and component 1 a SET; any other type fails with a
			// ClassCastException, not an ASN1Exception.
			attrType = (ObjectID)asn.getComponentAt(0);
			SET attrValuesSet = (SET)asn.getComponentAt(1);
			// Values are copied out of the SET in its stored order, so an empty SET gives a
			// zero-length array.
			attrValues = new ASN1[attrValuesSet.countComponents()];
			for (int i = 0; i < attrValuesSet.countComponents(); i++) {
				attrValues[i] = attrValuesSet.getComponentAt(i);
			}
		}
		
		public ASN1 toASN1()  {
			SEQUENCE sequence = new SEQUENCE();
			sequence.addComponent(attrType);
			SET valueSet = new SET();
			for (int i = 0; i < attrValues.length; i++) {
				valueSet.addComponent(attrValues[i]);
			}
			sequence.addComponent(valueSet);
			
			return sequence;
		}
		
		public ObjectID getType() {
			return attrType;
		}
		
		/**
		 * Returns the stored array itself, so changes made by the caller show up in later
		 * encodings.
		 */
		public ASN1[] getValue() {
			return attrValues;
		}

		public boolean equals(Object obj) {
			if (!(obj instanceof Attribute))
				return false;
				
			Attribute attr = (Attribute)obj;
			
			if (!this.attrType.equals(attr.attrType)) return false;
			if (this.attrValues.length != attr.attrValues.length) return false;
			
			// Values are compared position by position, so the same values in another order
			// compare unequal.
			for (int i = 0; i < attrValues.length; i++) {
				if (!this.attrValues[i].equals(attr.attrValues[i]))
					return false;
			}
			
			return true;
		}
		
		public String toString() {
			StringBuffer sb = new StringBuffer();
			sb.append(attrType.getName() + " = ");

			try {
				// Each value's text is appended with no separator between values.
				for (int i = 0; i < attrValues.length; i++) {
					sb.append(new ASN1Info(attrValues[i]).toString());
				}
			} catch(ASN1Exception e) {
				throw new RuntimeException(e.toString());
			}

			return sb.toString();
		}
}
