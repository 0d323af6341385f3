/*
 * Gathers object identifiers as public static constants on an abstract module class, so they are
 * read statically and the class cannot be instantiated directly.
 */
package com.telrenex.asn1comp.pkixdvcs;

import com.obvivia.asn1.ASN1Module;
import com.obvivia.asn1.ObjectIdentifier;

public abstract class PKIXDVCS extends ASN1Module {

    /**
     * Each identifier is built from a fixed byte array passed to the ObjectIdentifier constructor,
     * once, when the class loads.
     */
    public static final ObjectIdentifier id_ad_dvcs = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 48, 4});

    public static final ObjectIdentifier id_kp_dvcs = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 3, 10});

    public static final ObjectIdentifier id_ct_DVCSRequestData = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 9, 16, 1, 7});

    public static final ObjectIdentifier id_ct_DVCSResponseData = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 9, 16, 1, 8});

    public static final ObjectIdentifier id_aa_dvcs_dvc = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 9, 16, 2, 29});

    /**
     * Other constants repeat these leading bytes: id_ad_dvcs and id_kp_dvcs begin with id_pkix's
     * six bytes, and the id_ct and id_aa ones begin with id_smime's.
     */
    public static final ObjectIdentifier id_pkix = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7});

    public static final ObjectIdentifier id_smime = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 9, 16});

    public static final ObjectIdentifier smimeCapabilities = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 9, 15});

}
