package belnenia.pki.oss.pkix;

import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;
import com.obvivia.asn1.EncodeFailedException;
import com.obvivia.asn1.EncodeNotSupportedException;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OctetString;
import com.obvivia.util.ASN1ObjidFormat;
import com.obvivia.util.BadOidFormatException;
import com.obvivia.util.BadOidValueException;

import java.io.IOException;
import java.util.Set;
import java.util.TreeSet;

import belnenia.pkix.util.ASN1Util;

/**
 * X.509 CRL に関するユーティリティ機能を提供します。
 */
public class X509CrlUtils {

    /**
     * {belnenia.pki.oss.pkix.Extensions} 値から以下の Extension 値の
     * OID を文字列で取得して返します。
     * 
     * <ul>
     * <li>引数 #critical に true が指定された場合、Extension の critical フラグが
     * true に設定された値の OID。</li>
     * <li>引数 #critical に false が指定された場合、Extension の critical フラグが
     * false の値の OID。</li>
     * </ul>
     * 
     * @param asn1Extensions 証明書の拡張
     * @param critical criticlal 拡張フラグでフィルタをかける場合 true
     * 
     * @return 対象の Extension の OID
     * @throws BadOidValueException
     */
    public static Set<String> getExtensionOIDs(
        Extensions asn1Extensions, boolean critical) throws BadOidValueException {
        // A TreeSet returns dotted OID strings in text order and drops repeated OIDs.
        Set<String> oids = new TreeSet<String>();
        for (int i = 0; i < asn1Extensions.getSize(); i++) {
            Extension asn1Extension = asn1Extensions.get(i);
            // critical 指定に基づいて フィルタを実施して値が
            // true もしくは false 値のみを返却する。
            if (critical && asn1Extension.getCritical()) {
                ObjectIdentifier asn1Oid = asn1Extension.getExtnID();
                oids.add(ASN1ObjidFormat
                    .formatOID(asn1Oid));
            } else if (!critical
                && !asn1Extension.getCritical()) {
                ObjectIdentifier asn1Oid = asn1Extension.getExtnID();
                oids.add(ASN1ObjidFormat
                    .formatOID(asn1Oid));
            }
        }
        return oids;
    }

    /**
     * 引数 oid に一致する Extension の extnValue フィールドを BER エンコードした値を返します。
     * 一致する Extension がない場合は null を返します。
     * 
     * @param oid 対象の Extension の OID
     * @param extensions Extensions
     * @param oidFlag ASN1Util.toOssObjectIdentifier に渡すフラグ
     * @return extnValue フィールドのエンコード値
     * @throws EncodeFailedException
     * @throws EncodeNotSupportedException
     * @throws DecodeFailedException
     * @throws BadOidFormatException
     * @throws DecodeNotSupportedException
     * @throws IOException
     */
    public static byte[] getExtensionValue(String oid,
        Extensions extensions, boolean oidFlag) throws EncodeFailedException,
        EncodeNotSupportedException, DecodeFailedException,
        BadOidFormatException, DecodeNotSupportedException, IOException {
        byte[] ret = null;
        // When extensions is empty the loop never runs, so null is returned without parsing oid.
        // In that case a malformed oid raises no BadOidFormatException.
        for (int i = 0; i < extensions.getSize(); i++) {
            ObjectIdentifier ossOid =
                ASN1Util.toOssObjectIdentifier(oid, oidFlag);
            Extension ext = extensions.get(i);
            // Only the first extension with an equal OID is used, and null is returned if none
            // matches.
            if (ext.getExtnID().equals(ossOid)) {
                ret = ASN1Util.encode(new OctetString(ext.getExtnValue()));
                break;
            }
        }
        return ret;
    }
}
