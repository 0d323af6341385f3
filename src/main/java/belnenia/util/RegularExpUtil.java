package belnenia.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegularExpUtil
{
	/**
	 * The whole string must match; groups are host, optional port, optional path.
	 */
	private static String httpRegex = "^https?://([\\w\\.-]+)(?:\\:([\\d]+))?(/[/\\w:#@%;$()~_?+-=\\.&]*)?";

	private static Matcher parsingUrl(String url)
	{
		Matcher urlParse = Pattern.compile(httpRegex , Pattern.CASE_INSENSITIVE).matcher(url);
		if (!urlParse.matches())
		{
			throw new RuntimeException("Url 오류 : " + url + "\nValid url 형식 :(http(s)://hostname(:port)/context ");
		}
		return urlParse;
	}

	/**
	 * 호스트명을 가져온다.
	 *
	 * @param url
	 * @return 호스트명
	 */
	public static String getHost(String url)
	{
		return parsingUrl(url).group(1);
	}


	/**
	 *  포트번호를 가져온다.
	 *
	 * @param url
	 * @return 포트번호. (포트번호 미 설정시 80)
	 */
	public static int getPort(String url)
	{
		int port = 80;
		Matcher urlParse = parsingUrl(url);
		try
		{
			 port = Integer.parseInt(urlParse.group(2));
		} catch (Exception ignore) {
			//Match port 설정이 안되었을 경우
		}
		return port;
	}

	/**
	 * context path를 return한다. 마지막 경로가 '/' 일 경우 '/'를 제거한다.
	 *
	 * @param url
	 * @return "" 또는 context path (예: /info)
	 */
	public static String getContext(String url)
	{
		String context = "";
		Matcher urlParse = parsingUrl(url);
		//trailing / 제거
		try
		{
			 context = urlParse.group(3).replaceFirst("(/$)", "");
		} catch (Exception ignore) {
			//context path가 없을 경우
		}

		return context;
	}

}
