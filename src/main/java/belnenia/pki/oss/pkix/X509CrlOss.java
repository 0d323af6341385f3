/*
 * Wraps a CertificateList PDU, kept in the inherited asn1_data field, so that a CRL can be
 * decoded, read through methods modelled on X509CRL, built field by field, signed and verified.
 * Every TBSCertList setter reads the current TBSCertList with getTbsCertList, changes it and
 * stores it back with setTbsCertList. When building, the caller sets the TBS fields first and
 * calls sign last, because sign encodes the TBS part as it stands and then writes
 * signatureAlgorithm and signature into the outer structure. verify re-encodes the stored TBS part
 * and checks it against the stored signature. Extension queries are handed to X509CrlUtils.
 */
package belnenia.pki.oss.pkix;

import com.telrenex.asn1comp.pkix1explicit88.CertificateList;
import com.telrenex.asn1comp.pkix1explicit88.RevokedCerts;
import com.telrenex.asn1comp.pkix1explicit88.TBSCertList;
import com.telrenex.asn1comp.pkix1explicit88.Version;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BitString;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;
import com.obvivia.asn1.EncodeFailedException;
import com.obvivia.asn1.EncodeNotSupportedException;
import com.obvivia.util.BadOidFormatException;
import com.obvivia.util.BadOidValueException;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CRLException;
import java.security.cert.Certificate;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;

/**
 * 標準 X.509 CRL の取り扱いを支援する機能を提供する CertificateList
 * PDU のラッパーです。
 * 
 */
public class X509CrlOss extends ASNMessageRoot {

    // OID 文字列の変換時に ASN1Util.toOssObjectIdentifier に渡すフラグ
    private boolean extensionOidFlag = false;

    /**
     * Keeps pduData as given, without a copy. Nearly every method casts asn1_data to
     * CertificateList, so any other PDU type fails with ClassCastException on first use.
     */
    public X509CrlOss(AbstractData pduData) {
        super(CertificateList.class.getName());
        asn1_data = pduData;
    }

    /**
     * コンストラクタ
     * 
     * @param in BER エンコード形式のバイト列を含む入力ストリーム
     * 
     * @throws DecodeFailedException
     * @throws DecodeNotSupportedException
     * @throws IOException
     */
    public X509CrlOss(InputStream in) throws DecodeFailedException,
        DecodeNotSupportedException, IOException {
        super(CertificateList.class.getName());
        // The same class name goes to the superclass and to the decoder, so the stream is decoded
        // as a CertificateList. A malformed stream raises the decode exceptions listed above.
        asn1_data = ASN1Util.decode(CertificateList.class.getName(), in);
    }

    /**
     * コンストラクタ
     * <p>
     * ラップする CertificateList PDU の内容は空です。
     */
    public X509CrlOss() {
        super(CertificateList.class.getName());
        // The TBS getters still work on this empty PDU, because getTbsCertList substitutes a fresh
        // TBSCertList when none is stored.
        asn1_data = new CertificateList();
    }

    /**
     * 引数 byte 配列を BER デコードしたバイト列からインスタンスを生成します。
     * 
     * @param encoded BER エンコード形式のバイト列
     * 
     * @throws java.io.IOException
     * @throws com.obvivia.asn1.DecodeNotSupportedException
     * @throws com.obvivia.asn1.DecodeFailedException
     */
    public X509CrlOss(byte[] encoded) throws DecodeFailedException,
        DecodeNotSupportedException, IOException {
        super(CertificateList.class.getName());
        asn1_data = ASN1Util.decode(CertificateList.class.getName(), encoded);
    }

    /**
     * ラップする TBSCertList の Version フィールドに値を設定します。
     */
    public void setVersion(Version v) {
        // The write back is required. When no TBSCertList is stored yet, getTbsCertList returns a
        // new object that is not attached to the PDU, and without setTbsCertList the change would
        // be lost.
        TBSCertList tbsCertList = getTbsCertList();
        tbsCertList.setVersion(v);
        setTbsCertList(tbsCertList);
    }

    /**
     * ラップする TBSCertList の crlExtensions フィールドに値を設定します。
     */
    public void setCrlExtensions(List<Extension> extensions) {
        TBSCertList tbsCertList = this.getTbsCertList();
        if (tbsCertList == null) {
            tbsCertList = new TBSCertList();
        }
        // The array has one slot per list element, and each wrapper is converted through
        // toAbstractData. The whole crlExtensions field is replaced, so an empty list stores an
        // Extensions value with zero elements rather than leaving the old ones in place.
        com.telrenex.asn1comp.pkix1explicit88.Extension[] extensionArray =
            new com.telrenex.asn1comp.pkix1explicit88.Extension[extensions.size()];
        for (int i = 0 ; i < extensionArray.length; i++) {
            extensionArray[i] = (com.telrenex.asn1comp.pkix1explicit88.Extension)
                extensions.get(i).toAbstractData();
        }
        tbsCertList.setCrlExtensions
            (new com.telrenex.asn1comp.pkix1explicit88.Extensions(extensionArray));
        setTbsCertList(tbsCertList);
    }

    /**
     * ラップする TBSCertList の issuer フィールドに Name PDU の値を設定します。
     */
    public void setIssuerDn(Principal issuer) {
        TBSCertList tbsCertList = getTbsCertList();
        // Only the package's own Name wrapper can supply the ASN.1 Name value. Any other Principal
        // raises InvalidParameterException before the PDU is touched.
        if (!(issuer instanceof belnenia.pki.oss.pkix.Name)) {
            throw new InvalidParameterException("issuer parameter"
                + " must be an instance of belnenia.pki.oss.pkix.Name");
        }
        tbsCertList.setIssuer(
            (com.telrenex.asn1comp.pkix1explicit88.Name)
                ((belnenia.pki.oss.pkix.Name) issuer).toAbstractData());
        setTbsCertList(tbsCertList);
    }

    private void setTbsCertList(TBSCertList tbsCertList) {
        ((CertificateList) asn1_data).setTbsCertList(tbsCertList);
    }

    /**
     * ラップする TBSCertList の nextUpdate フィールドに値を設定します。
     */
    public void setNextUpdate(Date nextUpdate) {
        TBSCertList tbsCertList = getTbsCertList();
        // The date is always stored as UTCTime, never as GeneralizedTime.
        tbsCertList.setNextUpdate(com.telrenex.asn1comp.pkix1explicit88.Time
            .createTimeWithUtcTime(ASN1Util.toOssUTCTime(nextUpdate)));
        setTbsCertList(tbsCertList);
    }

    /**
     * ラップする TBSCertList の revokedCertificates フィールドに値を設定します。
     */
    public void setRevokedCertificates(List<RevokedCertificate> revCerts) {
        TBSCertList tbsCertList = this.getTbsCertList();
        // Starts from an empty RevokedCerts, so any existing entries are replaced, not merged. An
        // empty list leaves an empty revokedCertificates value, and the entries keep the list's
        // order.
        RevokedCerts revokedCerts = new RevokedCerts();
        for (RevokedCertificate revCert : revCerts) {
            revokedCerts.add((com.telrenex.asn1comp.pkix1explicit88.RevokedCertificate)
                revCert.toAbstractData());
        }
        tbsCertList.setRevokedCertificates(revokedCerts);
        setTbsCertList(tbsCertList);
    }

    /**
     * ラップする TBSCertList の signature フィールドに値を設定します。
     */
    public void setTbsCertListSignature(AlgorithmIdentifier algorithmIdentifier) {
        TBSCertList tbsCertList = this.getTbsCertList();
        // Sets only the signature field inside TBSCertList. The outer signatureAlgorithm is set
        // separately, by setSignatureAlgorithm or by sign.
        tbsCertList.setSignature((com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier)
            algorithmIdentifier.toAbstractData());
        setTbsCertList(tbsCertList);
    }

    /**
     * ラップする TBSCertList の thisUpdate フィールドに UTCTime 値を設定します。
     * 
     * @param thisUpdate thisUpdate に設定する日時
     */
    public void setThisUpdate(Date thisUpdate) {
        TBSCertList tbsCertList = this.getTbsCertList();
        tbsCertList.setThisUpdate(com.telrenex.asn1comp.pkix1explicit88.Time
            .createTimeWithUtcTime(ASN1Util.toOssUTCTime(thisUpdate)));
        setTbsCertList(tbsCertList);
    }

    /**
     * Returns the stored TBSCertList, or a new empty one when none is stored; the new one is not
     * attached to the PDU. Callers that change the result must pass it to setTbsCertList.
     */
    private TBSCertList getTbsCertList() {
        TBSCertList tbsCertList =
            ((CertificateList) asn1_data).getTbsCertList();
        if (tbsCertList == null) {
            tbsCertList = new TBSCertList();
        }
        return tbsCertList;
    }

    /**
     * ラップする CertificateList の signatureAlgorithm フィールドに値を設定します。
     */
    public void setSignatureAlgorithm(
        AlgorithmIdentifier algorithmIdentifier) {
        // Sets only the outer signatureAlgorithm. The TBS signature field keeps whatever
        // setTbsCertListSignature last stored.
        com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier sigAlg =
            (com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier)
                algorithmIdentifier.toAbstractData();
        ((CertificateList) asn1_data).setSignatureAlgorithm(sigAlg);
    }

    /**
     * ラップする CertificateList の signature フィールドに値を設定します。
     */
    public void setSignature(byte[] signature) {
        // The raw signature bytes become the BitString value without any transformation.
        BitString signatureBitString = new BitString(signature);
        ((CertificateList) asn1_data).setSignature(signatureBitString);
    }

    /**
     * Returns the encoded TBS part, which is exactly the data that sign signs. If no TBSCertList
     * is stored yet, an empty one is encoded.
     */
    public byte[] getTbs() throws EncodeFailedException,
        EncodeNotSupportedException {
        TBSCertList tbsCertList = getTbsCertList();
        if (tbsCertList == null) {
            throw new RuntimeException();
        }
        return ASN1Util.encode(tbsCertList);
    }

    /**
     * ラップ TBSCertList の signature フィールドの値を返します。
     */
    public AlgorithmIdentifier getTbsCertListSignature() {
        com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier asn1AlgorithmIde =
            getTbsCertList().getSignature();
        // Wraps the TBS-level signature algorithm, not the outer signatureAlgorithm that
        // getSigAlgName reads.
        return new AlgorithmIdentifier(asn1AlgorithmIde);
    }

    /**
     * ラップする TBSCertList.crlExtension フィールドの値に含まれ、
     * critical 指定がなされた Extention の OID 一覧を返却します。
     * 
     * @return Extention の OID を値とする文字列セット
     * @throws BadOidValueException
     */

    public Set<String> getCriticalExtensionOIDs() throws
        BadOidValueException {
        TBSCertList tbsCertList = this.getTbsCertList();
        // Wraps the ASN.1 crlExtensions in the package Extensions type so that X509CrlUtils can
        // filter it; passing true keeps only the extensions marked critical.
        Extensions asn1Extensions = new Extensions(tbsCertList.getCrlExtensions());
        return X509CrlUtils.getExtensionOIDs(asn1Extensions, true);
    }

    /**
     * ラップする TBSCertList.crlExtension フィールドの値に含まれ、
     * critical 指定がなされていない Extention の OID 一覧を返却します。
     * 
     * @return Extention の OID を値とする文字列セット
     * @throws BadOidValueException
     */

    public Set<String> getNonCriticalExtensionOIDs() throws
        BadOidValueException {
        TBSCertList tbsCertList = this.getTbsCertList();
        Extensions asn1Extensions = new Extensions(tbsCertList.getCrlExtensions());
        // Passing false selects the extensions whose critical flag is false, so the two OID sets
        // never overlap.
        return X509CrlUtils.getExtensionOIDs(asn1Extensions, false);
    }

    /**
     * 指定された OID に一致する Extension の extnValue フィールドを BER エンコードした値を返します。
     * 
     * 
     * @param oid 対象の Extension の OID
     * @return extnValue フィールドのエンコード値。一致するものがない場合は null
     * @throws EncodeFailedException
     * @throws EncodeNotSupportedException
     * @throws DecodeFailedException
     * @throws DecodeNotSupportedException
     * @throws IOException
     * @throws BadOidFormatException
     */
    public byte[] getExtensionValue(String oid) throws
        EncodeFailedException, EncodeNotSupportedException,
        DecodeFailedException, BadOidFormatException,
        DecodeNotSupportedException, IOException {

        TBSCertList tbsCertList = this.getTbsCertList();
        Extensions asn1Extensions = new Extensions(tbsCertList.getCrlExtensions());
        // extensionOidFlag is never changed after its initialiser, so false is always passed on to
        // the OID conversion. The method returns null when no extension matches oid.
        return X509CrlUtils.getExtensionValue(oid, asn1Extensions, extensionOidFlag);
    }

    /**
     * ラップする CertificateList PDU 値を BER エンコードしたバイト列を返します。
     * 
     * @throws EncodeNotSupportedException
     * @throws EncodeFailedException
     */
    public byte[] getEncoded() throws EncodeFailedException,
        EncodeNotSupportedException {
        // Encodes the whole PDU as it currently stands, including any signature set earlier.
        return ASN1Util.encode(asn1_data);
    }

    /**
     * 引数で指定された公開鍵で signature を検証します。
     * 
     * @param key 署名の検証に使用する公開鍵
     * @throws java.security.cert.CRLException
     * @throws java.security.NoSuchAlgorithmException
     * @throws java.security.InvalidKeyException
     * @throws java.security.NoSuchProviderException
     * @throws java.security.SignatureException
     * @throws EncodeFailedException
     */
    public void verify(PublicKey key) throws CRLException,
        NoSuchAlgorithmException, InvalidKeyException, NoSuchProviderException,
        SignatureException, EncodeFailedException, EncodeNotSupportedException {
        // Uses the provider name "JeTS". Signature.getInstance throws NoSuchProviderException if
        // no provider with that name is registered.
        verify(key, "JeTS");
    }

    /**
     * 引数で指定された公開鍵で signature を検証します。
     * 
     * @param key 署名検証に使用する公開鍵
     * @param sigProvider Signature に利用する provider
     * @throws java.security.cert.CRLException
     * @throws java.security.NoSuchAlgorithmException
     * @throws java.security.InvalidKeyException
     * @throws java.security.NoSuchProviderException
     * @throws java.security.SignatureException
     * @throws EncodeFailedException
     */
    public void verify(PublicKey key, String sigProvider)
        throws CRLException, NoSuchAlgorithmException, InvalidKeyException,
        NoSuchProviderException, SignatureException, EncodeFailedException,
        EncodeNotSupportedException {
        // Reads the TBS part straight from the PDU instead of through getTbsCertList, so a missing
        // TBS part is not replaced by an empty one here.
        TBSCertList tbsCertList =
            ((CertificateList) asn1_data).getTbsCertList();
        byte[] signatureByte =
            ((CertificateList) asn1_data).getSignature().byteArrayValue();
        com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier sigAlgoId =
            ((CertificateList) asn1_data).getSignatureAlgorithm();
        // The algorithm name comes from the outer signatureAlgorithm. The TBS signature field is
        // not compared with it.
        String algoName =
            belnenia.pki.oss.pkix.AlgorithmIdentifier
                .getAlgorithmName(new belnenia.pki.oss.pkix.AlgorithmIdentifier(sigAlgoId));
        // The signature is checked against a fresh encoding of the decoded TBS part. It verifies
        // only if that encoding reproduces the bytes that were originally signed.
        byte[] tbs = ASN1Util.encode(tbsCertList);

        Signature sig = Signature.getInstance(algoName, sigProvider);
        sig.initVerify(key);
        sig.update(tbs);
        // A mismatch is reported as a SignatureException rather than through a return value, and a
        // normal return means the check passed.
        if (!sig.verify(signatureByte)) {
            throw new SignatureException();
        }
    }

    // 以下、java.security.cert.X509CRL に相当するメソッド群

    public int getVersion() {
        Version version = getTbsCertList().getVersion();
        // The ASN.1 version is stored zero-based and is optional. An absent value means version 1,
        // and a stored value of 1 (v2) returns 2.
        return version == null ? 1 : version.intValue() + 1;
    }

    public Principal getIssuerDN() {
        // Name here is the package wrapper, built around the ASN.1 issuer value.
        return new Name(getTbsCertList().getIssuer());
    }

    public Date getThisUpdate() {
        return ASN1Util.toDate(getTbsCertList().getThisUpdate());
    }

    public Date getNextUpdate() {
        return ASN1Util.toDate(getTbsCertList().getNextUpdate());
    }

    /**
     * ラップする TBSCertList の revokedCertificates フィールドの値から
     * 引数 serialNumber を userCertificate に含む revokedCertificate 値を
     * 持つ X509CRLEntry オブジェクトを返します。
     * 
     */
    public java.security.cert.X509CRLEntry getRevokedCertificate(
        BigInteger serialNumber) {
        // Scans the entries in stored order and returns the first whose serial equals
        // serialNumber. It returns null when the list is absent or nothing matches, for example
        // serial 5 against entries 3 and 7.
        X509CRLEntry certRevocationList = null;
        com.telrenex.asn1comp.pkix1explicit88.RevokedCertificate revokedCert = null;
        RevokedCerts revokedCerts =
            getTbsCertList().getRevokedCertificates();
        if (revokedCerts == null) {
            return null;
        }
        for (int i = 0; i < revokedCerts.getSize(); i++) {
            revokedCert = revokedCerts.get(i);
            BigInteger serialValue =
                revokedCert.getUserCertificate().bigIntegerValue();
            if (serialNumber.equals(serialValue)) {
                certRevocationList = new X509CRLEntry(revokedCert);
                break;
            }
        }
        return certRevocationList;
    }

    public Set<? extends java.security.cert.X509CRLEntry>
        getRevokedCertificates() {
        // A TreeSet without a comparator orders the entries by X509CRLEntry's natural ordering,
        // and entries that compare as equal are kept once. An absent list yields an empty set.
        Set<X509CRLEntry> revCerts =
            new TreeSet<X509CRLEntry>();
        X509CRLEntry revCertListEntry = null;
        com.telrenex.asn1comp.pkix1explicit88.RevokedCertificate revokedCert = null;
        RevokedCerts revokedCerts =
            getTbsCertList().getRevokedCertificates();
        if (revokedCerts == null) {
            return revCerts;
        }
        for (int i = 0; i < revokedCerts.getSize(); i++) {
            revokedCert = revokedCerts.get(i);
            revCertListEntry = new X509CRLEntry(revokedCert);
            revCerts.add(revCertListEntry);
        }
        return revCerts;
    }

    /**
     * Same bytes as getTbs, under the name used by X509CRL.
     */
    public byte[] getTBSCertList() throws CRLException, EncodeFailedException,
        EncodeNotSupportedException {
        return getTbs();
    }

    public byte[] getSignature() {
        return ((CertificateList) asn1_data).getSignature().byteArrayValue();
    }

    /**
     * Uses the outer signatureAlgorithm, the same one that verify uses to choose the Signature
     * instance.
     */
    public String getSigAlgName() throws NoSuchAlgorithmException {
        com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier sigAlgoId =
            ((CertificateList) asn1_data).getSignatureAlgorithm();
        return new AlgorithmIdentifier(sigAlgoId).getAlgorithmName();
    }

    public String getSigAlgOID() throws BadOidValueException {
        com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier
            sigAlgoId =
                ((CertificateList) asn1_data).getSignatureAlgorithm();
        return new AlgorithmIdentifier(sigAlgoId).getAlgorithmOidString();
    }

    public byte[] getSigAlgParams() {
        // Returns null when the algorithm has no parameters; otherwise it returns their encoded
        // bytes.
        if (((CertificateList) asn1_data).getSignatureAlgorithm().getParameters() == null) {
            return null;
        }
        return ((CertificateList) asn1_data).getSignatureAlgorithm()
            .getParameters().getEncodedValue();
    }

    public boolean isRevoked(Certificate certificate) {
        boolean isRevoked = false;
        // Works on the set from getRevokedCertificates, so entries that the TreeSet merged as
        // equal are checked once.
        Set<? extends java.security.cert.X509CRLEntry> rvkCerts =
            getRevokedCertificates();
        // Any Certificate that is not an X509Certificate raises ClassCastException here.
        java.security.cert.X509Certificate cert =
            (java.security.cert.X509Certificate) certificate;
        for (java.security.cert.X509CRLEntry rvkCert : rvkCerts) {
            // An entry with its own certificateIssuer uses that issuer, and all other entries fall
            // back to the CRL issuer. A match needs the certificate's issuer DN to equal this
            // issuer and its serial number to equal the entry's serial.
            Principal rvkCertIssuer =
                rvkCert.getCertificateIssuer() != null
                    ? rvkCert.getCertificateIssuer() : getIssuerDN();
            BigInteger rvkCertSno = rvkCert.getSerialNumber();
            if (cert.getIssuerDN().equals(rvkCertIssuer)
                && cert.getSerialNumber().equals(rvkCertSno)) {
                isRevoked = true;
                break;
            }
        }
        return isRevoked;
    }

    /**
     * 指定された秘密鍵を使って CertificateList に対して署名を行います。
     * 
     * @param sigAlgId 署名に使用する SignatureAlgorithm
     * @param privateKey CertificateList に署名するための秘密鍵
     * @param pvdName 署名に利用する JCA Provider の名前
     * @throws SignatureException
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeyException
     * @throws NoSuchProviderException
     * @throws EncodeNotSupportedException
     * @throws EncodeFailedException
     */
    public void sign(AlgorithmIdentifier sigAlgId,
        PrivateKey privateKey, String pvdName) throws
        SignatureException, NoSuchAlgorithmException, NoSuchProviderException,
        EncodeFailedException, EncodeNotSupportedException,
        InvalidKeyException {

        // The TBS part is encoded before any field changes, and sign never touches the TBS
        // signature field. Whatever setTbsCertListSignature stored beforehand is therefore what
        // gets signed.
        byte[] signBuffer = getTbs();
        String algoName =
            belnenia.pki.oss.pkix.AlgorithmIdentifier.getAlgorithmName(sigAlgId);
        Signature sig = Signature.getInstance(algoName, pvdName);
        sig.initSign(privateKey);
        sig.update(signBuffer);
        // Both outer fields are written only after signing succeeds, so an exception from the
        // Signature calls leaves the PDU unchanged.
        byte[] signature = sig.sign();
        ((CertificateList) asn1_data)
            .setSignatureAlgorithm((com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier)
                sigAlgId.toAbstractData());
        ((CertificateList) asn1_data)
            .setSignature(new BitString(signature));
    }

    /**
     * 指定された秘密鍵を使い JeTS プロバイダを利用して CertificateList
     * に対して署名を行います。
     * 
     * @param sigAlgId 署名に使用する SignatureAlgorithm
     * @param privateKey CertificateList に署名するための秘密鍵
     * @throws SignatureException
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeyException
     * @throws NoSuchProviderException
     * @throws EncodeNotSupportedException
     * @throws EncodeFailedException
     */
    public void sign(AlgorithmIdentifier sigAlgId,
        PrivateKey privateKey) throws
        SignatureException, NoSuchAlgorithmException, NoSuchProviderException,
        EncodeFailedException, EncodeNotSupportedException,
        InvalidKeyException {
        // Delegates with the provider name "JeTS".
        sign(sigAlgId, privateKey, "JeTS");
    }

    /**
     * 引数 X509 証明書から CRLEntry を作成して ラップしている CertificateList PDU
     * のメンバー revokedCertificates に 値を追加します。
     * 
     * @param certificate CRLEntry 作成のもとになる証明書
     * @param date CRLEntry の revocationDate に設定する日時
     */
    public void addRevokedCertificate(java.security.cert.X509Certificate certificate,
        Date date) {
        // Passing null means the new entry gets no crlEntryExtensions.
        addRevokedCertificate(certificate, date, null);
    }

    /**
     * 引数 X509 証明書から CRLEntry を作成して ラップしている CertificateList PDU
     * のメンバー revokedCertificates に 値を追加します。
     * 
     * @param certificate CRLEntry 作成のもとになる証明書
     * @param date CRLEntry の revocationDate に設定する日時
     * @param entryExtensions CRLEntryExtension の拡張内容
     */
    public void addRevokedCertificate(java.security.cert.X509Certificate certificate,
        Date date, Extensions entryExtensions) {
        TBSCertList tbsCertList = this.getTbsCertList();
        // Appends to the existing entries, unlike setRevokedCertificates, which replaces them.
        // When no entry exists yet, the list is created. Duplicates are not checked, so adding the
        // same certificate twice gives two entries.
        RevokedCerts revokedCerts = tbsCertList.getRevokedCertificates();
        if (revokedCerts == null) {
            revokedCerts = new RevokedCerts();
        }
        // RevokedCertificate のインスタンスを作成
        RevokedCertificate revokedCert = new RevokedCertificate();
        revokedCert.setRevocationDate(date);
        // Only the certificate's serial number is taken from the certificate. Its issuer is not
        // copied into the entry.
        revokedCert.setUserCertificate(certificate.getSerialNumber());
        if (entryExtensions != null) {
            revokedCert.setCrlEntryExtensions(entryExtensions);
        }
        revokedCerts.add((com.telrenex.asn1comp.pkix1explicit88.RevokedCertificate)
                            revokedCert.toAbstractData());
        tbsCertList.setRevokedCertificates(revokedCerts);
        this.setTbsCertList(tbsCertList);
    }

    /**
     * ラップする TBSCertList の crlExtensions フィールドに Extensions 値を設定します。
     */
    public void setExtensions(List<Extension> extensions) {
        TBSCertList tbsCertList = this.getTbsCertList();
        if (tbsCertList == null) {
            tbsCertList = new TBSCertList();
        }
        // Gives the same kind of result as setCrlExtensions, but builds it by adding each
        // converted element to an empty Extensions, in list order.
        com.telrenex.asn1comp.pkix1explicit88.Extensions asn1Extensions =
            new com.telrenex.asn1comp.pkix1explicit88.Extensions();
        for (int i = 0 ; i < extensions.size(); i++) {
            asn1Extensions.add((com.telrenex.asn1comp.pkix1explicit88.Extension)
                extensions.get(i).toAbstractData());
        }
        tbsCertList.setCrlExtensions(asn1Extensions);
        this.setTbsCertList(tbsCertList);
    }
}
