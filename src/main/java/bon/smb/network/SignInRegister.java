/*
 * Builds a sign-in request and turns its JSON reply into an SmbData record by overriding
 * DataLoadTask hooks. getUrl reads mUserID and mPassWord, so both setters must be called before
 * the request URL is built. doingParse copies the keys in Def.PARSE_KEYS_SIGNIN_ITEM out of the
 * ResultData object. onFail passes a failed result to a SignInActivity on its UI thread.
 */
package bon.smb.network;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import bon.smb.Def;
import bon.smb.activity.SignInActivity;
import bon.smb.data.SmbData;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInRegister extends DataLoadTask<SmbData> {
  
  private final String TAG = "SignInRegister";

  private String mUserID;

  private String mPassWord;
  

  public SignInRegister(Activity activity) {
    super(activity);
  }

  public String getUserID() {
    return mUserID;
  }

  public void setUserID(String id) {
    mUserID = id;
  }

  public String getPassWord() {
    return mPassWord;
  }

  public void setPassWord(String pw) {
    mPassWord = pw;
  }

  @Override
  protected void onPreParse() {

  }

  @Override
  protected SmbData doingParse(JSONObject json) throws JSONException {
	  
    String[] keys = Def.PARSE_KEYS_SIGNIN_ITEM;
    int keyCnt = keys.length;
    // getJSONObject throws JSONException when ResultData is absent or not an object, so such a
    // reply fails the parse instead of giving empty data.
    JSONObject item = json.getJSONObject("ResultData");
      
    SmbData data = new SmbData(mActivity);

    for (int j = 0; j < keyCnt; j++) {
    	// Keys that are missing or null are skipped, so with five keys of which two are null, only
    	// three are stored.
    	if (!item.isNull(keys[j])) {
    		data.put(keys[j], item.getString(keys[j]));
    	}
    }

    Log.w(TAG, "SignInRegister parse data " + data.toString());
    return data;
  }

  @Override
  protected void onPostParse() {

  }

  @Override
  protected void onFail(final SmbData result) {
      Activity activity = getActivity();
	  // Only a SignInActivity is told of the failure; for any other activity nothing is reported.
	  if (activity instanceof SignInActivity) {
		  activity.runOnUiThread(new Runnable() {
			  @Override
			  public void run() {
				  ((SignInActivity)activity).onSignInFailed(SignInRegister.this, result);
			  }
		  });
      }
  }

  @Override
  protected URL getUrl() throws MalformedURLException, JSONException, Exception {
	
    JSONObject input = new JSONObject();
    input.put("Div", "ALL");
    input.put("MemID", mUserID);
    input.put("MemPW", mPassWord);
    input.put("OSType", "ANDROID");
    input.put("OSVersion", Build.VERSION.RELEASE);
	
    // Log a copy with the password masked
    JSONObject logged = new JSONObject(input.toString());
    logged.put("MemPW", "****");
    Log.d(TAG, "SignInRegister login data : " + logged.toString());
    
    // The whole JSON request is URL-encoded as UTF-8 and appended after the fixed query prefix.
    return new URL("https://api.vendor.example/mApi/main/v1/login?data=&"
          + URLEncoder.encode(input.toString(), "UTF-8"));
  }
  
  
}
