/*
 * Turns an encoded certificate extension into the most specific Extension subclass known for its
 * object identifier. Each getExtension overload first parses the input as a plain Extension to
 * read its extnID. It then parses the same input again with the matching subclass, and returns the
 * plain Extension when no identifier matches. The certificate overload rebuilds an extension
 * sequence from a certificate's extension value and hands it to the byte-array overload.
 */
package zenvetia.core.crypto.x509;

import java.security.cert.X509Certificate;

import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.Asn1Object;
import zenvetia.core.crypto.asn1.Asn1Sequence;
import zenvetia.core.crypto.asn1.ObjectIdentifier2;
import zenvetia.core.crypto.x509.ext.AuthorityKeyIdentifier;
import zenvetia.core.crypto.x509.ext.BasicConstraints;
import zenvetia.core.crypto.x509.ext.CRLDistributionPoint;
import zenvetia.core.crypto.x509.ext.CRLNumber;
import zenvetia.core.crypto.x509.ext.CertificatePolicy;
import zenvetia.core.crypto.x509.ext.InhibitAnyPolicy;
import zenvetia.core.crypto.x509.ext.IssuerAltName;
import zenvetia.core.crypto.x509.ext.IssuingDistributionPoint;
import zenvetia.core.crypto.x509.ext.KeyUsage;
import zenvetia.core.crypto.x509.ext.NetscapeCertType;
import zenvetia.core.crypto.x509.ext.PolicyConstraints;
import zenvetia.core.crypto.x509.ext.SubjectAltName;
import zenvetia.core.crypto.x509.ext.SubjectKeyIdentifier;

public class ExtensionFactory
{
	/**
	 * Holds no state; every getExtension method is static.
	 */
	public ExtensionFactory() {}

        /**
         * Recognises thirteen identifiers. When one matches, the input is parsed twice, and a
         * parse error from either pass surfaces as an Asn1Exception.
         */
        public static Extension getExtension(byte[] encodeable)
                throws Asn1Exception
        {
                Extension extension;
                try
                {
                    // This generic parse is needed only to learn the extension ID that selects the
                    // subclass. Its result is kept when nothing matches.
                    extension = new Extension(encodeable);

                    // This byte[] overload also recognises CRLNumber and IssuingDistributionPoint.
                    if (extension.getExtnID().equals("2.16.840.1.113730.1.1"))
                    {
                            extension = new NetscapeCertType(encodeable);
                    }
                    else if (extension.getExtnID().equals("2.5.29.19"))
                    {
                            extension = new BasicConstraints(encodeable);
                    }
                    else if (extension.getExtnID().equals("2.5.29.35"))
                    {
                            extension = new AuthorityKeyIdentifier(encodeable);
                    }
                    else if (extension.getExtnID().equals("2.5.29.14"))
                    {
                            extension = new SubjectKeyIdentifier(encodeable);
                    }
                    else if (extension.getExtnID().equals("2.5.29.15"))
                    {
                            extension = new KeyUsage(encodeable);
                    }
                    else if (extension.getExtnID().equals("2.5.29.18"))
                    {
                            extension = new IssuerAltName(encodeable);
                    }
                    else if (extension.getExtnID().equals("2.5.29.17"))
                    {
                           extension = new SubjectAltName(encodeable);
                    }
                    else if (extension.getExtnID().equals("2.5.29.32"))
                    {
                           extension = new CertificatePolicy(encodeable);
                    }
                    else if (extension.getExtnID().equals("2.5.29.31"))
                    {
                           extension = new CRLDistributionPoint(encodeable);
                    }
                    else if (extension.getExtnID().equals("2.5.29.20"))
                    {
                            extension = new CRLNumber(encodeable);
                    }
                    else if (extension.getExtnID().equals("2.5.29.28"))
                    {
                            extension = new IssuingDistributionPoint(encodeable);
                    }
                    else if (extension.getExtnID().equals("2.5.29.36"))
                    {
                            extension = new PolicyConstraints(encodeable);
                    }
                    else if (extension.getExtnID().equals("2.5.29.54"))
                    {
                            extension = new InhibitAnyPolicy(encodeable);
                    }

                }
                catch(Asn1Exception e)
                {
                   // Rethrown unchanged; exceptions of other types are not caught here and
                   // propagate as they are.
                   throw e;
                }

                return extension;
        }

        /**
         * Same dispatch for an already parsed ASN.1 object, but with eleven identifiers. Inputs
         * with the CRLNumber or IssuingDistributionPoint identifiers come back here as plain
         * Extension objects.
         */
        public static Extension getExtension(Object encodeable)
                throws Asn1Exception
        {
                Extension extension;

                try
                {
                    extension = new Extension(encodeable);

                    // Each identifier appears once in the chain, so the order of tests does not
                    // change the result. An unknown ID falls through and keeps the generic
                    // Extension.
                    if (extension.getExtnID().equals("2.16.840.1.113730.1.1"))
                    {
                            extension = new NetscapeCertType(encodeable);
                    }
                    else if (extension.getExtnID().equals("2.5.29.19"))
                    {
                            extension = new BasicConstraints(encodeable);
                    }
                    else if (extension.getExtnID().equals("2.5.29.35"))
                    {
                            extension = new AuthorityKeyIdentifier(encodeable);
                    }
                    else if (extension.getExtnID().equals("2.5.29.14"))
                    {
                            extension = new SubjectKeyIdentifier(encodeable);
                    }
                    else if (extension.getExtnID().equals("2.5.29.15"))
                    {
                            extension = new KeyUsage(encodeable);
                    }
                    else if (extension.getExtnID().equals("2.5.29.18"))
                    {
                            extension = new IssuerAltName(encodeable);
                    }
                    else if (extension.getExtnID().equals("2.5.29.17"))
                    {
                           extension = new SubjectAltName(encodeable);
                    }
                    else if (extension.getExtnID().equals("2.5.29.32"))
                    {
                           extension = new CertificatePolicy(encodeable);
                    }
                    else if (extension.getExtnID().equals("2.5.29.31"))
                    {
                           extension = new CRLDistributionPoint(encodeable);
                    }
                    else if (extension.getExtnID().equals("2.5.29.36"))
                    {
                            extension = new PolicyConstraints(encodeable);
                    }
                    else if (extension.getExtnID().equals("2.5.29.54"))
                    {
                            extension = new InhibitAnyPolicy(encodeable);
                    }
                }
                catch(Asn1Exception e)
                {
                   throw e;
                }

                return extension;
        }

        public static Extension getExtension(String oid, X509Certificate cert)
                throws Asn1Exception
        {
                Extension extension = null;
                // getExtensionValue returns the DER octet string that wraps the extension value,
                // or null when the certificate lacks the extension. In that case this method
                // returns null.
                byte[] encodeable = cert.getExtensionValue(oid);

                if(encodeable != null)
                {
                       // Rebuilds a sequence of the OID and the decoded octet string, with no
                       // criticality component, so that the byte-array overload can parse it like
                       // an extension from a certificate's extension list.
                       Asn1Sequence seq = new Asn1Sequence();
                       try
                       {
                               seq.addComponent(new ObjectIdentifier2(oid));
                               seq.addComponent(Asn1Object.decode(encodeable));
                        }
                       catch(Asn1Exception e)
                       {
                               // A decode failure is printed and reported as a null result instead
                               // of an exception.
                               e.printStackTrace();
                               return extension;
                       }

                       // Errors from the byte-array parse still propagate as Asn1Exception.
                       extension = getExtension(seq.encode());
                }

                return extension;
        }
}
