/*
 * Builds the external-storage certificate directory path and its CRL subdirectory path once, at
 * class load.
 */
package com.ellazo.android.vo;

import android.os.Environment;

public class CertPath {
    public static final String certpath = Environment.getExternalStorageDirectory()+"/NPKI/";
    public static final String crlPath = Environment.getExternalStorageDirectory()+"/NPKI/KICA/crl";
}
