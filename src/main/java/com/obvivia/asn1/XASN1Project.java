package com.obvivia.asn1;

import com.obvivia.metadata.XERInfo;

/**
 * A project whose types carry XER encoding instructions.
 */
public abstract class XASN1Project extends ASN1Project {
    protected XASN1Project() {
        super();
    }

    /**
     * Returns the XER information of the project: namespaces and global encoding instructions.
     */
    public XERInfo getXERInfo() {
        return null;
    }
}
