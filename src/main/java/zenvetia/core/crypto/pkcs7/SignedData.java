/*
 * Parses PKCS#7 SignedData, collecting certificates through the platform X.509 CertificateFactory
 * and signer infos as SignerInfo objects. Both collections are filled once in the constructor and
 * returned live by the getters.
 */
package zenvetia.core.crypto.pkcs7;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.Asn1Explicit;
import zenvetia.core.crypto.asn1.Asn1Object;
import zenvetia.core.crypto.asn1.Asn1Sequence;
import zenvetia.core.crypto.asn1.Asn1SetOf;

/**
 * PKCS#7 SignedData: SEQUENCE { version, digestAlgorithms SET, contentInfo, certificates [0]
 * IMPLICIT OPTIONAL, crls [1] IMPLICIT OPTIONAL, signerInfos SET }.
 */
public class SignedData extends Asn1Sequence {
	private Set certificates = new HashSet();
	private List signerInfos = new Vector();

	public SignedData(byte[] encoded) throws Asn1Exception {
		doDecode(encoded);
		try {
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			// Starts after version, digestAlgorithms and contentInfo. A tag-0 constructed
			// component holds certificates and a SET holds signer infos, while other components
			// such as crls [1] are skipped.
			for (int i = 3; i < components.size(); i++) {
				Object c = components.elementAt(i);
				if (c instanceof Asn1Explicit && ((Asn1Explicit)c).getTagNumber() == 0) {
					Vector certs = ((Asn1Explicit)c).getComponents();
					// Each certificate is re-encoded to DER for the factory, and certificates with
					// equal encodings collapse into one entry in the HashSet.
					for (int j = 0; j < certs.size(); j++)
						certificates.add(cf.generateCertificate(new ByteArrayInputStream(((Asn1Object)certs.elementAt(j)).encode())));
				} else if (c instanceof Asn1SetOf) {
					Vector infos = ((Asn1SetOf)c).getComponents();
					for (int j = 0; j < infos.size(); j++)
						signerInfos.add(new SignerInfo(((Asn1Object)infos.elementAt(j)).encode()));
				}
			}
		} catch (Asn1Exception e) {
			// An Asn1Exception from SignerInfo passes through unchanged, while other failures such
			// as CertificateException are wrapped with their text.
			throw e;
		} catch (Exception e) {
			throw new Asn1Exception("Bad SignedData info... " + e);
		}
	}

	public Set getCertificates() {
		return certificates;
	}

	public List getSignerInfos() {
		return signerInfos;
	}
}
