/*
 * Holds one AccessDescription pair, an access-method object identifier and a GeneralName location.
 * It is built either from those two parts or by decoding an ASN.1 SEQUENCE, and it encodes back to
 * a SEQUENCE in the same order.
 */
package belnenia.pki.asn1;

/** 

	<PRE>
	* AuthorityInfoAccess 정보구조에서 사용
	* AccessDescription ::= SEQUENCE {
	*      accessMethod          OBJECT IDENTIFIER,
	*      accessLocation        GeneralName  }
	* </PRE>
*/


public class AccessDescription {

	/** accessMethod */
	private ObjectID accessMethod;

	/** accessLocation */
	private GeneralName accessLocation;


	/** 생성자 */
	public AccessDescription(ObjectID accessMethod, GeneralName accessLocation) {

		this.accessMethod = accessMethod;
		this.accessLocation = accessLocation;
	}


	/** 생성자 */
	public AccessDescription(ASN1 seqAccessDescription) throws ASN1Exception {

		// Only a SEQUENCE is accepted. Component 0 must be an ObjectID, or the cast below throws
		// ClassCastException.
		if ( !seqAccessDescription.instanceOf(ASN1Type.Sequence) ) {
			throw new ASN1Exception("AccessDescription이 없습니다.");
		}

		this.accessMethod = (ObjectID)seqAccessDescription.getComponentAt(0);
		this.accessLocation = new GeneralName(seqAccessDescription.getComponentAt(1));
	}


	public ASN1 toASN1() {

		SEQUENCE seqAccessDescription = new SEQUENCE();
		
		seqAccessDescription.addComponent(this.accessMethod);
		// The method is added before the location, matching the component indexes that the
		// decoding constructor reads.
		seqAccessDescription.addComponent(this.accessLocation.toASN1());

		return seqAccessDescription;
	}


	/** accessMethod 정보를 반환합니다. */
	public ObjectID getAccessMethod() { return this.accessMethod; }


	/** accessLocation 정보를 반환합니다. */
	public GeneralName getAccessLocation() { return this.accessLocation; }

	
	/** 보기좋게 접근위치정보를 반환합니다. */
	public String toString() {

		String result = "접근방법 - " + this.accessMethod.getName() + "(" + this.accessMethod.getID() + "), "
						+ "접근위치 - " + this.accessLocation.toString();

		return result;
	}
}
