/*
 * Holds the PKIXTSP module's object identifier constants as shared static fields. Each field is
 * built once, when the class loads, by passing a byte array to the ObjectIdentifier constructor.
 * The class is abstract and declares no constructors or methods, so callers read the fields
 * directly, such as PKIXTSP.id_ct_TSTInfo.
 */
package com.telrenex.asn1comp.pkixtsp;

/**
 * ASN.1 Module : PKIXTSP
 */
public abstract class PKIXTSP extends com.obvivia.asn1.ASN1Module {
    
    /**
     * The final modifier fixes only the reference: this single ObjectIdentifier instance is shared
     * by every class that reads the field.
     */
    public static final com.obvivia.asn1.ObjectIdentifier id_ct_TSTInfo = 
        new com.obvivia.asn1.ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 9, 16, 1, 4});
    
    public static final com.obvivia.asn1.ObjectIdentifier tsp_ext_name = 
        new com.obvivia.asn1.ObjectIdentifier(new byte[] { });
    
    public static final com.obvivia.asn1.ObjectIdentifier tsp_ext_time = 
        new com.obvivia.asn1.ObjectIdentifier(new byte[] { });
    
    public static final com.obvivia.asn1.ObjectIdentifier tsp_ext_hash = 
        new com.obvivia.asn1.ObjectIdentifier(new byte[] { });
    
    public static final com.obvivia.asn1.ObjectIdentifier tsp_ext_meth = 
        new com.obvivia.asn1.ObjectIdentifier(new byte[] { });
    
    public static final com.obvivia.asn1.ObjectIdentifier tsp_ext_renewal = 
        new com.obvivia.asn1.ObjectIdentifier(new byte[] { });
    
    /**
     * Each initializer stands on its own and refers to no other field, so reordering these
     * declarations changes no value.
     */
    public static final com.obvivia.asn1.ObjectIdentifier id_merkle_chain = 
        new com.obvivia.asn1.ObjectIdentifier(new byte[] { });
    
    /** Item Types  */
    public static final com.obvivia.asn1.ObjectIdentifier tsp_itm_ds = 
        new com.obvivia.asn1.ObjectIdentifier(new byte[] { });
    
    public static final com.obvivia.asn1.ObjectIdentifier tsp_itm_mac = 
        new com.obvivia.asn1.ObjectIdentifier(new byte[] { });
    
    public static final com.obvivia.asn1.ObjectIdentifier tsp_req_link = 
        new com.obvivia.asn1.ObjectIdentifier(new byte[] { });
    
    public static final com.obvivia.asn1.ObjectIdentifier tsp_req_link_ds = 
        new com.obvivia.asn1.ObjectIdentifier(new byte[] { });
    
    public static final com.obvivia.asn1.ObjectIdentifier tsp_itm_tk = 
        new com.obvivia.asn1.ObjectIdentifier(new byte[] { });
    
    public static final com.obvivia.asn1.ObjectIdentifier tsp_digestedData = 
        new com.obvivia.asn1.ObjectIdentifier(new byte[] { });
    
    public static final com.obvivia.asn1.ObjectIdentifier tsp_signedData = 
        new com.obvivia.asn1.ObjectIdentifier(new byte[] { });

}
