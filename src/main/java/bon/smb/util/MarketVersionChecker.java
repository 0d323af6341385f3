package bon.smb.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the version the market offers from the app's store page. Call it off the UI thread.
 */
public class MarketVersionChecker {

	public static final String TAG = "MarketVersionChecker";

	private static final String MARKET_URL = "https://play.google.com/store/apps/details?id=bon.smb";

	private static final Pattern VERSION = Pattern
			.compile("itemprop=\"softwareVersion\"[^>]*>\\s*([0-9][0-9.]*)");

	/**
	 * Null when the page can't be read or shows no version.
	 */
	public static String getMarketVersion() {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(MARKET_URL).openConnection();
			conn.setConnectTimeout(600);
			conn.setReadTimeout(3000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(),
					"UTF-8"));
			StringBuilder page = new StringBuilder();
			String line;
			while ((line = br.readLine()) != null)
				page.append(line).append('\n');
			br.close();
			Matcher m = VERSION.matcher(page);
			return m.find() ? m.group(1) : null;
		} catch (Exception e) {
			Log.w(TAG, "market version unknown : " + e);
			return null;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}
}
