/*
 * Loader for one sign-in request without an account. NonMemberSignInHelper sets the input fields
 * and forces a load, getUrl builds the request from those fields, and doingParse turns the reply's
 * ResultData object into an SmbData for the helper's onLoadFinished. onFail passes a failure to
 * the helper's registered listener on the UI thread.
 */
package bon.smb.activity.unsign_cert;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import bon.smb.Def;
import bon.smb.custom.SmbActivity;
import bon.smb.data.SmbData;
import bon.smb.network.DataLoadTask;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class NonMemberSignInRegister extends DataLoadTask<SmbData> {

    private final String TAG = "NonMemberSignInRegister";

	/**
	 * The helper sets these before each forceLoad; getUrl sends the sign type from nonSignType,
	 * and nonUserType is not read there.
	 */
	private String nonRegNum;
	private String nonEmail;
	private String nonSeqNum;
	private String nonUserType;
	private String nonSignType;
	private String nonByrRegNum;
	
	public NonMemberSignInRegister(Activity activity) {
		super(activity);
	}

	public String getNonByrRegNum() {
		return nonByrRegNum;
	}

	public void setNonByrRegNum(String nonByrRegNum) {
		this.nonByrRegNum = nonByrRegNum;
	}

	public String getNonUserType() {
		return nonUserType;
	}

	public void setNonUserType(String nonUserType) {
		this.nonUserType = nonUserType;
	}

	public String getNonSignType() {
		return nonSignType;
	}

	public void setNonSignType(String nonSignType) {
		this.nonSignType = nonSignType;
	}

	public String getNonRegNum() {
		return nonRegNum;
	}

	public void setNonRegNum(String nonRegNum) {
		this.nonRegNum = nonRegNum;
	}

	public String getNonEmail() {
		return nonEmail;
	}

	public void setNonEmail(String nonEmail) {
		this.nonEmail = nonEmail;
	}

	public String getNonSeqNum() {
		return nonSeqNum;
	}

	public void setNonSeqNum(String nonSeqNum) {
		this.nonSeqNum = nonSeqNum;
	}


	@Override
	protected void onPreParse() {
	}

	@Override
	protected SmbData doingParse(JSONObject json) throws JSONException {

		// Only keys listed in Def.PARSE_KEYS_UNSIGNIN_ITEM are copied; a reply without ResultData
		// makes getJSONObject throw JSONException.
		final String[] keys = Def.PARSE_KEYS_UNSIGNIN_ITEM;
		final int keyCnt = keys.length;
		JSONObject item = json.getJSONObject("ResultData");
		SmbData data = new SmbData(mActivity);
		for (int j = 0; j < keyCnt; j++) {
			// Absent keys and JSON nulls are skipped; with NonMemNo and NonMemName both listed,
			// {"NonMemNo":"7","NonMemName":null} yields only NonMemNo.
			if (!item.isNull(keys[j])) {
				data.put(keys[j], item.getString(keys[j]));
			}
		}
		
		Log.w(TAG, "NonMemberSignInRegister parse data " + data.toString());
		return data;
	}

	@Override
	protected void onPostParse() {
	}

	@Override
	protected void onFail(final SmbData result) {
        // Runs on the UI thread because the listeners change progress views and dialogs; the
        // Activity must be an SmbActivity whose helper still has a listener registered.
        final Activity activity = getActivity();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
                ((SmbActivity)activity).getUnSignHelper().mOnSignInListener.onSignInFailed(NonMemberSignInRegister.this, result);
			}
		});
	}


	@Override
	protected URL getUrl() throws MalformedURLException, JSONException,
			Exception {
		
		JSONObject input = new JSONObject();
		// A null value makes org.json drop the key; the helper's sign-in methods set all five
		// fields to strings before loading.
		input.put("AuthType", nonSignType);			
		input.put("AuthPwd", nonSeqNum);
		input.put("AuthSupComRegno", nonRegNum);
		input.put("AuthEmail", nonEmail);
		input.put("AuthByrComRegno", nonByrRegNum);
		input.put("OSType", "ANDROID");
		input.put("OSVersion", Build.VERSION.RELEASE);
		
		// the password is left out of the log
		JSONObject logged = new JSONObject(input.toString());
		logged.remove("AuthPwd");
		Log.d(TAG, "NonMemberSignInRegister login data : " + logged.toString());

		// The whole JSON object is URL-encoded as UTF-8 and appended to the query string.
		URL myUrl = new URL("https://mob.billing-service.example//mApi/Main/v1/NonMemberAuth?data=&"
				+ URLEncoder
						.encode(input.toString(),
								"UTF-8"));

		return myUrl;
	}

}
