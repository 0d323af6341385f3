/*
 * Holds one parsed server response: a result code and msg, plus lists of certificate records and
 * client properties. All fields are public and are filled in by the SAX handler that StringParsXML
 * passes this object to.
 */
package com.telrenex.certrelay.android.global;

import java.util.ArrayList;
import java.util.List;

public class ResponseItem {
    public List<CertInfo> CertInfoList = new ArrayList<CertInfo>();
    public List<ClientProperty> ClientPropertyList = new ArrayList<ClientProperty>();

    /**
     * A non-static inner class, so each instance needs an enclosing ResponseItem. Every value is
     * kept as a raw string.
     */
    public class CertInfo {
        public String CLIENT_TYPE;
        public String CERT_CODE;
        public String CERT_UUID;
        public String REG_DATE;
        public String UPLOAD_DATE;
        public String DOWNLOAD_DATE;
        public String STATUS_CODE;
        public String DEL_CODE;
        public String DEL_YN;
    }

    public class ClientProperty {
        public String polling_time;
    }

    public String code;
    public String msg;

}
