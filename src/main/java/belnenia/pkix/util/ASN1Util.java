/*
 * Converts ASN.1 values between the OSS classes from com.telrenex and com.obvivia and the belnenia
 * classes, and converts between Date and ASN.1 time types. Each cross-library conversion encodes
 * one side to DER bytes and parses those bytes on the other side. The OSS direction parses through
 * toOss, and the belnenia direction uses ASN1Info or a bytes constructor. Every coder comes from
 * Asn1comp.getDERCoder(), and some methods change its options first. Time conversions work in GMT
 * through toTimeArray and its inverse toDate.
 */
package belnenia.pkix.util;

import com.telrenex.asn1comp.Asn1comp;
import com.telrenex.asn1comp.cms.IssuerAndSerialNumber;
import com.telrenex.asn1comp.pkix1explicit88.Certificate;
import com.telrenex.asn1comp.pkix1explicit88.Extensions;
import com.telrenex.asn1comp.pkix1explicit88.Name;
import com.telrenex.asn1comp.pkix1explicit88.SubjectPublicKeyInfo;
import com.telrenex.asn1comp.pkix1explicit88.Time;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Coder;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;
import com.obvivia.asn1.EncodeFailedException;
import com.obvivia.asn1.EncodeNotSupportedException;
import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.UTCTime;
import com.obvivia.util.ASN1ObjidFormat;
import com.obvivia.util.BadOidFormatException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.PublicKey;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import belnenia.crypto.provider.rsa.RSAPublicKey;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.oss.pkix.AlgorithmIdentifier;
import belnenia.pki.pkix.X509Certificate;
import belnenia.pki.x509.X509ExtensionException;
import belnenia.pki.x509.X509Extensions;
import belnenia.util.IOUtil;

/**
 * Static helpers that move values between the OSS ASN.1 classes and the belnenia classes by DER
 * encoding on one side and decoding on the other. Most conversions round-trip through bytes, so
 * both sides must agree on the DER encoding.
 */
public class ASN1Util {

	/**
	 * Turns on debugging and automatic encoding and decoding for the coder. Relaxed decoding is
	 * turned on only when the system property oss.samples.relaxedmode equals "on", ignoring case.
	 * Otherwise the decoding mode is left as it was, not set to strict.
	 */
	public static void setDeCoderOption() {

		final Coder coder = Asn1comp.getDERCoder();
		coder.enableEncoderDebugging();
		coder.enableDecoderDebugging();
		coder.enableAutomaticEncoding();
		coder.enableAutomaticDecoding();

		String support = System.getProperty("oss.samples.relaxedmode");

		if (support != null && support.equalsIgnoreCase("on")) {
			coder.enableRelaxedDecoding();
		}
	}

	/**
	 * Writes the DER encoding of data to the file at path, creating or truncating the file. The
	 * stream is closed in finally whether encoding succeeds or throws, and each exception is
	 * rethrown unchanged.
	 */
	public static void encode(String path, AbstractData data)
			throws EncodeFailedException, EncodeNotSupportedException,
			IOException {
		Coder coder = Asn1comp.getDERCoder();
		FileOutputStream fos = null;

		try {
			fos = new FileOutputStream(path);
			coder.encode(data, fos);
		} catch (EncodeFailedException e) {
			throw e;
		} catch (EncodeNotSupportedException e) {
			throw e;
		} catch (IOException e) {
			throw e;
		} finally {
			IOUtil.closeQuietly(fos);
		}

	}

	/**
	 * Appends the encoding to the caller's stream and leaves the stream open, so several values
	 * can be written back to back.
	 */
	public static void encode(ByteArrayOutputStream baos, AbstractData data)
			throws EncodeFailedException, EncodeNotSupportedException,
			IOException {
		Coder coder = Asn1comp.getDERCoder();
		coder.encode(data, baos);
	}

	public static byte[] encode(AbstractData data)
			throws EncodeFailedException, EncodeNotSupportedException {
		Coder coder = Asn1comp.getDERCoder();

		// Unlike the stream overloads, this one switches automatic encoding on before encoding.
		coder.enableAutomaticEncoding();
		ByteArrayOutputStream stream = new ByteArrayOutputStream();

		try {
			coder.encode(data, stream);

		} catch (EncodeFailedException e) {
			throw e;
		} catch (EncodeNotSupportedException e) {
			throw e;
		}

		finally {
			IOUtil.closeQuietly(stream);
		}

		// Closing a ByteArrayOutputStream leaves its buffer intact, so reading the bytes after the
		// finally block still returns the full encoding.
		byte[] result = stream.toByteArray();

		return result;
	}

	public static AbstractData decode(String className, byte[] data)
			throws DecodeNotSupportedException, DecodeFailedException,
			IOException {
		return decode(className, new ByteArrayInputStream(data));
	}

	/**
	 * className must name an AbstractData subclass with an accessible no-argument constructor. Any
	 * failure to load or create that class surfaces as NoClassDefFoundError, an Error that catch
	 * blocks for exceptions will not see.
	 */
	public static AbstractData decode(String className, InputStream is)
			throws DecodeNotSupportedException, DecodeFailedException,
			IOException {
		AbstractData data = null;

		try {
			data = (AbstractData) Class.forName(className).newInstance();
		} catch (InstantiationException e) {
			throw new NoClassDefFoundError(e.toString());
		} catch (IllegalAccessException e) {
			throw new NoClassDefFoundError(e.toString());
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.toString());
		}

		Coder coder = Asn1comp.getDERCoder();
		// Constraint checking and automatic decoding are turned off before decoding. toOss uses
		// the coder without making these calls.
		coder.disableDecoderConstraints();
		coder.disableAutomaticDecoding();
		AbstractData result = coder.decode(is, data);

		return result;
	}

	/**
	 * The returned stream is the ByteArrayOutputStream that holds the encoding, so a caller must
	 * cast it back to read the bytes.
	 */
	public static OutputStream encodeToStream(AbstractData value)
			throws EncodeFailedException, EncodeNotSupportedException {
		Coder coder = Asn1comp.getDERCoder();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		coder.encode(value, baos);
		return baos;
	}

	/**
	 *
	 * toOss*** 메소드들은 OSS 클래스로 변환한다.
	 *
	 * @param publicKey
	 * @return
	 */
	public static SubjectPublicKeyInfo toOssSubjectPublicKeyInfo(
			PublicKey publicKey) throws DecodeFailedException,
			DecodeNotSupportedException {
		// getEncoded() must yield a complete DER SubjectPublicKeyInfo, because those bytes are
		// parsed directly as that type.
		SubjectPublicKeyInfo result = new SubjectPublicKeyInfo();
		return (SubjectPublicKeyInfo) toOss(publicKey.getEncoded(), result);
	}

	public static IssuerAndSerialNumber toOssIssuerAndSerialNumber(
			belnenia.pki.pkcs.IssuerAndSerialNumber score) throws DecodeFailedException,
			DecodeNotSupportedException, ASN1Exception {
		IssuerAndSerialNumber jni = new IssuerAndSerialNumber();

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			// An IOException from writing the belnenia form becomes an ASN1Exception.
			score.toASN1().encodeTo(baos, true);
		} catch (IOException e) {
			throw new ASN1Exception(e.toString());
		}
		byte[] data = baos.toByteArray();
		return (IssuerAndSerialNumber) toOss(data, jni);
	}

	public static com.telrenex.asn1comp.pkix1explicit88.Name toOssLibName(
			belnenia.pki.asn1.Name score) throws DecodeFailedException,
			DecodeNotSupportedException, IOException {
		// This goes through decode(), so constraints and automatic decoding are off. toOssName()
		// builds a belnenia.pki.oss.pkix.Name from the same bytes instead.
		com.telrenex.asn1comp.pkix1explicit88.Name result = (com.telrenex.asn1comp.pkix1explicit88.Name) decode(
				com.telrenex.asn1comp.pkix1explicit88.Name.class.getName(),
				score.getEncoded());
		return result;
	}

	public static belnenia.pki.oss.pkix.Name toOssName(belnenia.pki.asn1.Name score)
			throws DecodeFailedException, DecodeNotSupportedException,
			IOException {
		return new belnenia.pki.oss.pkix.Name(score.getEncoded());
	}

	public static Certificate toOssCert(X509Certificate cert)
			throws DecodeFailedException, DecodeNotSupportedException,
			CertificateEncodingException, IOException {
		Certificate result = new Certificate();
		return (Certificate) ASN1Util.toOss(cert.getEncoded(), result);
	}

	public static X509Certificate toJcaCert(
			com.telrenex.asn1comp.pkix1explicit88.Certificate ossCert)
			throws EncodeFailedException, EncodeNotSupportedException,
			CertificateException {
		// Reverses toOssCert: the OSS certificate is DER-encoded and the bytes go to the belnenia
		// X509Certificate constructor, whose CertificateException passes through.
		X509Certificate result = new X509Certificate(
				ASN1Util.encode(ossCert));
		return result;
	}

	public static GeneralizedTime toOssGeneralizedTime(Date date, boolean isUtc) {
		return toOssGeneralizedTime(date, isUtc, true);
	}

	public static Extensions toOssExtensions(
			belnenia.pki.x509.X509Extensions extensions)
			throws X509ExtensionException, DecodeFailedException,
			DecodeNotSupportedException {
		Extensions result = new Extensions();
		// The belnenia extensions are encoded by belnenia's own DERCoder, then parsed by the OSS
		// coder into a new Extensions.
		byte[] data = belnenia.pki.asn1.DERCoder.encode(extensions.toASN1());
		return (Extensions) toOss(data, result);
	}

	public static AlgorithmIdentifier toOssAlgorithmIdentifier(
			belnenia.pki.asn1.AlgorithmID score) throws DecodeFailedException,
			DecodeNotSupportedException, IOException {
		return new AlgorithmIdentifier(score.getEncoded());
	}

	public static AlgorithmIdentifier toOssAlgorithmIdentifier(
			com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier oss)
			throws EncodeFailedException, EncodeNotSupportedException {
		// Copies the algorithm OID directly. Parameters, when present, are stored as their DER
		// encoding.
		AlgorithmIdentifier result = new AlgorithmIdentifier(
				oss.getAlgorithm());
		if (oss.getParameters() != null) { // 파라미터가 Null인 경우가 잇나보다.
			byte[] bytesValue = ASN1Util.encode(oss.getParameters());
			result.setParameters(bytesValue);
		}
		return result;
	}

	public static ObjectIdentifier toOssObjectIdentifier(ObjectID score)
			throws DecodeFailedException, DecodeNotSupportedException {
		ObjectIdentifier result = new ObjectIdentifier();
		// DER-encodes score with belnenia's DERCoder and parses the result as an OSS
		// ObjectIdentifier.
		byte[] bytes = belnenia.pki.asn1.DERCoder.encode(score);
		return (ObjectIdentifier) toOss(bytes, result);
	}

	/**
	 * Shared parsing step of the toOss methods: decodes data into target with the coder as it is
	 * currently set up and returns the coder's result. The in-memory input stream is never closed,
	 * which is why the resource warning is suppressed.
	 */
	@SuppressWarnings("resource")
	public static AbstractData toOss(byte[] data, AbstractData target)
			throws DecodeFailedException, DecodeNotSupportedException {
		InputStream bais;
		bais = new ByteArrayInputStream(data);
		Coder coder = Asn1comp.getDERCoder();
		return coder.decode(bais, target);
	}

	public static PublicKey toJcaPublicKey(SubjectPublicKeyInfo score)
			throws InvalidKeyException, EncodeFailedException,
			EncodeNotSupportedException {
		// The DER SubjectPublicKeyInfo bytes go to the RSAPublicKey constructor, so the key
		// returned is always an RSAPublicKey.
		return new RSAPublicKey(ASN1Util.encode(score));
	}

	/*
	 * End. toOss*** 메소드들은 OSS 클래스로 변환한다.
	 */

	/**
	 * score 메소등은 SCORE의 ASN클래스로 변환한다.
	 ***/

	public static belnenia.pki.asn1.Name toScoreName(
			com.telrenex.asn1comp.pkix1explicit88.Name name) throws ASN1Exception {
		// Encodes the OSS Name to DER and parses the bytes with the belnenia Name constructor.
		// Encoder failures become an ASN1Exception that carries only the message text.
		Coder coder = Asn1comp.getDERCoder();

		ByteArrayOutputStream stream = new ByteArrayOutputStream();

		try {
			coder.encode(name, stream);

		} catch (EncodeFailedException e) {
			throw new ASN1Exception(e.getMessage());
		} catch (EncodeNotSupportedException e) {
			throw new ASN1Exception(e.getMessage());
		}
		belnenia.pki.asn1.Name rs = new belnenia.pki.asn1.Name(
				stream.toByteArray());
		return rs;
	}

	public static X509Extensions toScoreExtensions(Extensions ext)
			throws ASN1Exception, X509ExtensionException {

		// Uses the same DER round trip as toScoreName, except that ASN1Info parses the bytes first
		// and X509Extensions wraps the resulting ASN.1 object.
		Coder coder = Asn1comp.getDERCoder();

		ByteArrayOutputStream stream = new ByteArrayOutputStream();

		try {
			coder.encode(ext, stream);

		} catch (EncodeFailedException e) {
			throw new ASN1Exception(e.getMessage());
		} catch (EncodeNotSupportedException e) {
			throw new ASN1Exception(e.getMessage());
		}
		ASN1Info info = new ASN1Info(stream.toByteArray());

		return new X509Extensions(info.toASN1());

	}

	public static AlgorithmID toScoreAid(AlgorithmIdentifier aid)
			throws EncodeFailedException, ASN1Exception,
			EncodeNotSupportedException {

		// encode() returns an Object that is cast to byte[], so any other runtime type throws
		// ClassCastException here.
		Object obj = aid.encode();
		ASN1Info asn1Info = new ASN1Info((byte[]) obj);

		AlgorithmID result = new AlgorithmID(asn1Info.toASN1());

		return result;

	}

	/**
	 * Splits date into {year, month 1-12, day, hour, minute, second, millisecond} in GMT, whatever
	 * the default time zone is. Calendar months start at 0, hence the +1. Example: new Date(1500)
	 * gives {1970, 1, 1, 0, 0, 1, 500}, or {1970, 1, 1, 0, 0, 1, 0} when isMillisecond is false.
	 */
	private static int[] toTimeArray(Date date, boolean isMillisecond) {

		int[] result = new int[7];
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTimeZone(TimeZone.getTimeZone("GMT"));

		cal.setTimeInMillis(date.getTime());
		result[0] = cal.get(Calendar.YEAR);
		result[1] = cal.get(Calendar.MONTH) + 1;
		result[2] = cal.get(Calendar.DAY_OF_MONTH);
		result[3] = cal.get(Calendar.HOUR_OF_DAY);
		result[4] = cal.get(Calendar.MINUTE);
		result[5] = cal.get(Calendar.SECOND);

		if (isMillisecond) {
			result[6] = cal.get(Calendar.MILLISECOND);
		} else {
			result[6] = 0;
		}

		return result;
	}

	public static GeneralizedTime toOssGeneralizedTime(Date date, boolean isUtc,
			boolean isMillis) {

		// isUtc only sets the flag on the result, and the fields always come from GMT. When
		// isMillis is false, the millisecond field is left unset rather than set to 0.
		int[] timeArray = toTimeArray(date, isMillis);

		GeneralizedTime result = new GeneralizedTime();
		result.setIsUTCTime(isUtc);
		result.setYear(timeArray[0]);
		result.setMonth(timeArray[1]);
		result.setDay(timeArray[2]);
		result.setHour(timeArray[3]);
		result.setMinute(timeArray[4]);
		result.setSecond(timeArray[5]);

		if (isMillis) {
			result.setMillisecond(timeArray[6]);
		}

		return result;
	}

	public static UTCTime toOssUTCTime(Date date, boolean isMillis) {

		int[] timeArray = toTimeArray(date, isMillis);

		// UTCTime receives the whole seven-element array, so the millisecond slot is filled either
		// way; it is 0 when isMillis is false.
		UTCTime result = new UTCTime(timeArray);

		return result;
	}

	public static UTCTime toOssUTCTime(Date date) {

		int[] timeArray = toTimeArray(date, false);

		UTCTime result = new UTCTime(timeArray);

		return result;
	}

	/**
	 * Inverse of toTimeArray. It reads the fields as GMT whatever the isUTCTime flag says, and it
	 * subtracts 1 from the month because Calendar months start at 0. clear() zeroes every field
	 * first, so milliseconds stay 0 unless isMillis copies them. Example: 2020-12-31 23:59:59
	 * becomes December 31 23:59:59.000 GMT.
	 */
	public static Date toDate(GeneralizedTime score, boolean isMillis) {
		Date result = null;

		TimeZone utc = TimeZone.getTimeZone("GMT");
		Calendar cal = Calendar.getInstance(utc);
		cal.clear();
		cal.set(score.getYear(), score.getMonth() - 1, score.getDay(),
				score.getHour(), score.getMinute(), score.getSecond());
		if (isMillis)
			cal.set(Calendar.MILLISECOND, score.getMillisecond());
		result = cal.getTime();

		return result;
	}

	public static ObjectID toScoreObjectID(ObjectIdentifier oss)
			throws EncodeFailedException, ASN1Exception,
			EncodeNotSupportedException {
		// Encodes the OSS identifier to DER and lets ASN1Info parse it. The cast throws
		// ClassCastException if the parsed object is not an ObjectID.
		ObjectID result = (ObjectID) new ASN1Info(ASN1Util.encode(oss))
				.toASN1();
		return result;
	}

	public static AlgorithmID getHashAlgorithmByCert(X509Certificate cert) {
		return AlgorithmID.getHashAlgorithmByCert(cert);
	}

	public static byte[] getOctetStringValue(byte[] value)
			throws DecodeFailedException, DecodeNotSupportedException,
			IOException {
		// value must be a complete DER OCTET STRING. It is decoded through decode(), so
		// constraints and automatic decoding are off, and only the contents octets are returned.
		OctetString oct = (OctetString) ASN1Util.decode(
				"com.obvivia.asn1.OctetString", value);
		return oct.byteArrayValue();
	}

	/**
	 * Time(CHOICE: UTCTime 또는 GeneralizedTime) 값을 Date로 변환한다.
	 *
	 * @param time
	 * @return
	 */
	public static Date toDate(Time time) {
		Date result = null;

		// Flag 1 is read as UTCTime and converted by its own toDate. Flag 2 is read as
		// GeneralizedTime and converted here with milliseconds kept. Any other flag throws
		// RuntimeException with the flag in its message.
		int choiceFlag = time.getChosenFlag();
		switch (choiceFlag) {
		case 1:
			result = ((com.obvivia.asn1.UTCTime) time.getChosenValue()).toDate();
			break;
		case 2:
			result = ASN1Util.toDate(
					(com.obvivia.asn1.GeneralizedTime) time.getChosenValue(), true);
			break;
		default:
			throw new RuntimeException(choiceFlag + "를 지원하지 않습니다.");
		}

		return result;
	}

	public static ObjectIdentifier toOssObjectIdentifier(String oid,
			boolean isDot) throws BadOidFormatException, DecodeFailedException,
			DecodeNotSupportedException, IOException {
		// ASN1ObjidFormat gives the contents octets only, without tag and length, which is the
		// form the ObjectIdentifier holds.
		return new ObjectIdentifier(ASN1ObjidFormat.toByteArray(oid, isDot));
	}
}
