package com.telrenex.asn1comp;

import com.obvivia.asn1.ASN1Project;
import com.obvivia.asn1.DERCoder;
import com.obvivia.metadata.ProjectInfo;

/**
 * The ASN.1 project of the asn1comp modules. Its ProjectInfo has no control table and no PDU
 * decoder (callers always name the type to decode), so the runtime keeps refusing rigorous types.
 */
public class Asn1comp extends ASN1Project {

    // Static: ASN1Project's constructor reads it before this class's instance fields exist.
    private static final ProjectInfo c_projectInfo = new ProjectInfo(null, null, null);

    private static final Asn1comp c_project = new Asn1comp();

    // One shared DER coder: switches set on it (ASN1Util.setDeCoderOption) hold for all callers.
    private static final DERCoder c_derCoder = createDERCoder(c_project);

    protected Asn1comp() {
    }

    public ProjectInfo getProjectInfo() {
        return c_projectInfo;
    }

    public static DERCoder getDERCoder() {
        return c_derCoder;
    }
}
