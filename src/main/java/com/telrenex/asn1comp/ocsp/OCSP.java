/*
 * Gathers object identifiers as public constants, each built once when the class loads from its
 * encoded byte array; the class is abstract and declares no methods.
 */
package com.telrenex.asn1comp.ocsp;

import com.obvivia.asn1.ASN1Module;
import com.obvivia.asn1.ObjectIdentifier;

public abstract class OCSP extends ASN1Module {

   public static final ObjectIdentifier id_kp_OCSPSigning = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 3, 9});
   /**
    * Each of the seven constants below repeats these eight bytes and appends one more, from 1 up
    * to 7.
    */
   public static final ObjectIdentifier id_pkix_ocsp = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 48, 1});
   public static final ObjectIdentifier id_pkix_ocsp_basic = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 48, 1, 1});
   public static final ObjectIdentifier id_pkix_ocsp_nonce = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 48, 1, 2});
   public static final ObjectIdentifier id_pkix_ocsp_crl = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 48, 1, 3});
   public static final ObjectIdentifier id_pkix_ocsp_response = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 48, 1, 4});
   public static final ObjectIdentifier id_pkix_ocsp_nocheck = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 48, 1, 5});
   public static final ObjectIdentifier id_pkix_ocsp_archive_cutoff = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 48, 1, 6});
   public static final ObjectIdentifier id_pkix_ocsp_service_locator = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 48, 1, 7});
}
