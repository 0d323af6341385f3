/*
 * Holds one lazily created set of TrustAnchor objects built from the certificate file paths listed
 * in CryptoConfig's cert-validation settings. getInstance creates the instance under a class lock,
 * and the constructor parses each configured file as X.509 with the KICA provider and wraps it
 * with no name constraints. After loading, the set is made read-only and getTrustAnchors hands out
 * that same set.
 */
package com.sg.welleza.api.crypto.impl;

import com.ellazo.crypto.config.CryptoConfig;
import com.ellazo.security.KICAProvider;

import java.io.FileInputStream;
import java.io.IOException;
import java.security.NoSuchProviderException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class DefaultTrustAnchor
{
    static DefaultTrustAnchor instance = null;
    Set trustAnchors = new HashSet();

    /**
     * synchronized keeps two threads from both seeing null and building separate instances.
     */
    public static synchronized DefaultTrustAnchor getInstance()
    {
        if(instance == null)
        {
            instance = new DefaultTrustAnchor();
        }

        return instance;
    }

    DefaultTrustAnchor()
    {
        // Without configuration the constructor stops here, leaving an empty set.
        if(CryptoConfig.getInstance() == null || CryptoConfig.getInstance().getCertValidation() == null)
            return;

        ArrayList anchors = CryptoConfig.getInstance().getCertValidation().getTrustAnchors();

        for(Iterator iter = anchors.iterator(); iter.hasNext();)
        {
            String anchor = (String) iter.next();
            FileInputStream fis = null;

            try
            {
                fis = new FileInputStream(anchor);
                CertificateFactory cf = CertificateFactory.getInstance("X.509", KICAProvider.PROVIDER_NAME);
                Certificate cert = cf.generateCertificate(fis);
                trustAnchors.add(new TrustAnchor((X509Certificate)cert, null));
            }
            catch(IOException ioe)
            {
                // An unreadable file or unparsable certificate is printed and skipped, so the set
                // can hold fewer anchors than there are configured paths.
                ioe.printStackTrace();
            }
            catch(NoSuchProviderException nspe)
            {
                // A missing provider aborts construction with an unchecked exception; getInstance
                // then leaves instance null, so a later call tries again.
                throw new IllegalStateException(nspe.getMessage());
            }
            catch(CertificateException nspe)
            {
                nspe.printStackTrace();
            }
            finally
            {
                // Closing in finally releases the file whether parsing succeeded or not; fis stays
                // null when opening the file itself failed.
                if(fis != null)
                {
                    try
                    {
                        fis.close();
                    }
                    catch(IOException ioe)
                    {
                        ioe.printStackTrace();
                    }
                }
            }
        }

        trustAnchors = Collections.unmodifiableSet(trustAnchors);
    }

    public Set getTrustAnchors()
    {
        return trustAnchors;
    }
}
