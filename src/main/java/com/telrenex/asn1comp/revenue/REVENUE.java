package com.telrenex.asn1comp.revenue;

import com.obvivia.asn1.ASN1Module;
import com.obvivia.asn1.ObjectIdentifier;

/**
 * 인지정보
 */
public abstract class REVENUE extends ASN1Module {
    /**
     * 인지정보의 OID
     */
    public static final ObjectIdentifier id_revenueInfo = new ObjectIdentifier(new byte[] {
            (byte) 0x29, (byte) 0x83, (byte) 0x1a, (byte) 0x8c, (byte) 0x9a, (byte) 0x4c, (byte) 0x04, (byte) 0x02, (byte) 0x87, (byte) 0x67
    });
}
