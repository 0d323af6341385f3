package zenvetia.core.crypto.asn1;

/**
 * ASN.1 UTCTime (a decoded GeneralizedTime keeps its own tag), e.g. "YYMMDDhhmmssZ".
 */
public class UtcTime extends Asn1StringType 
{
	public UtcTime()
	{
		super(TAG_UTCTIME, "US-ASCII", "UTCTime");
	}
	
	public UtcTime(String value)
	{
		super(TAG_UTCTIME, "US-ASCII", "UTCTime", value);
	}
	
	// 시간 문자열 구하기
	public String getValue()
	{
		return getString();
	}
}
