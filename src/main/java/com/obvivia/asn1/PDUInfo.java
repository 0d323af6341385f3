package com.obvivia.asn1;

/**
 * PDU information of a project. When a project gives one, <code>ASN1Project</code> attaches it
 * to itself in place of reading its control table; attaching does not validate the project.
 */
public class PDUInfo {
    private ASN1Project mProject;

    public void attach(ASN1Project project) {
        mProject = project;
    }
}
