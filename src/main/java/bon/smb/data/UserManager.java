/*
 * Keeps per-user settings as string maps in one private SharedPreferences file, each map
 * Java-serialized and Base64-encoded and stored under that user's id. A separate "recentUserID"
 * entry points at the last logged-in user, and getCurrentUser uses it to lazily load that map into
 * the cached mUser. afterLogin is the call that stores a user map, records it as recent and caches
 * it. The per-field getters and setters all go through getCurrentUser, and each setter rewrites
 * the whole map on every change.
 */
package bon.smb.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import bon.smb.Def;
import bon.smb.util.Utility;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public class UserManager {
	/**
	 * Single shared instance; it keeps the Context from the first getManager call.
	 */
	private static UserManager mManager;
	
	public final static String TAG = "UserManager";
	/**
	 * Cached current user map; null until afterLogin sets it or getCurrentUser loads it, and
	 * shared by reference with every caller that receives it.
	 */
	private HashMap<String, String> mUser;
	private Context mContext;
	private SharedPreferences mSharedPreferences;
	
	public HashMap<String, String> getLoggingUser() {
		return mUser;
	}

	private UserManager(Context context) {
		mContext = context;
		mSharedPreferences = context.getSharedPreferences("smartbill.mobile.pref", Context.MODE_PRIVATE);
	}

	/**
	 * Later calls ignore their context argument and return the instance built on the first call.
	 */
	public static UserManager getManager(Context context) {
		if (mManager == null) {
			mManager = new UserManager(context);
		}
		return mManager;
	}
	
	public void dump() {
	}
	
	/**
	 * Refetches the preferences from the stored context if the field is null.
	 */
	public SharedPreferences getPreferences() {
		if (mSharedPreferences == null) {
			mSharedPreferences = mContext.getSharedPreferences("smartbill.mobile.pref", Context.MODE_PRIVATE);
		}
		return mSharedPreferences;
	}
	
	/**
	 * Yields null when the key is missing, because the empty default string is skipped by
	 * decodeDataToHashMap, and also when decoding fails.
	 */
	public HashMap<String, String> getMapValueFromPreference(String key) {
		Log.i("auto", "getMapValueFromPreference .. key " + key);
		String encodedData = getStringValueFromPreference(key);
		HashMap<String, String> map = decodeDataToHashMap(encodedData);
		Log.i("auto", "getMapValueFromPreference .. map " + (map != null ? "loaded" : "null"));
		return map;
	}
	
	/**
	 * Returns the commit result, so false means the encoded map was not written.
	 */
	public boolean saveMapValueToPreference(String key, HashMap<String, String> map) {
		Log.i("auto", "saveMapValueToPreference .. map " + (map != null ? "present" : "null"));
		String encodedData = encodeDataToString(map);
		Log.i("auto", "saveMapValueToPreference .. key " + key);
		return saveStringValueToPreference(key, encodedData);
	}
	
	public String getStringValueFromPreference(String key) {
		Log.e("auto", "getStringValueFromPreference.. key :" + key);
		// A missing key comes back as "", which callers treat as "no value".
		return getPreferences().getString(key, "");
	}
	
	public boolean saveStringValueToPreference(String key, String value) {
		Log.e("auto", "saveStringValueToPreference.. key :" + key);
		// commit writes synchronously and reports success, which afterLogin and setValueToUserData
		// pass on or log.
		return getPreferences().edit().putString(key, value).commit();
	}
	
	public void removeValueToPreference(String key) {
		getPreferences().edit().remove(key).commit();
	}
	
	/**
	 * True when a map has been stored under this id, since user maps are keyed by the user id
	 * itself.
	 */
	public boolean containsUser(String id) {
		return getPreferences().contains(id);
	}
	
	/**
	 * Falls back to the cached user's userId and persists it as the recent id, so the next lookup
	 * finds it in preferences. Yields "" when neither source has an id.
	 */
	public String getRecentUserID() {
		String id = getStringValueFromPreference("recentUserID");
		
		if (Utility.isEmpty(id)) {
			if (mUser != null) {
				id = mUser.get("userId");
				if (Utility.isEmpty(id)) {
					id = "";
				} else {
					saveStringValueToPreference("recentUserID", id);
				}
			} else {
				Log.e(TAG, "no recent id also no recent user");
				id = "";
			}
		}
		return id;
	}
	
	/**
	 * Loads only while mUser is null; once set, the cached map is returned without rereading
	 * preferences.
	 */
	public HashMap<String, String> getCurrentUser() {
		if (mUser == null) {
			String recentID = getRecentUserID();
			if (!Utility.isEmpty(recentID)) {
				mUser = getMapValueFromPreference(recentID);
			} else {
				mUser = null;
			}
		} 
		return mUser;
	}
	
	//user data helpers
	public String getValueFromUserData(String key) {
		String ret = "";
		HashMap<String, String> user = getCurrentUser();
		if (user != null) {
			ret = user.get(key);
		}
		return ret;
	}
	
	/**
	 * The id is read before the put, so setUserID saves the updated map under the previous id. The
	 * cached map is changed in place even if the commit then fails; the method returns false when
	 * there is no user or no id.
	 */
	public boolean setValueToUserData(String key, String value) {
		boolean ret = false;
		HashMap<String, String> user = getCurrentUser();
		if (user != null) {
			String id = user.get("userId");
			if (!Utility.isEmpty(id)) {
				user.put(key, value);
				ret = saveMapValueToPreference(id, user);
			}
		}
		return ret;
	}
	

	public String getUserID() {
		return getValueFromUserData("userId");
	}
	
	/**
	 * The setters discard setValueToUserData's success flag.
	 */
	public void setUserID(String value) {
		setValueToUserData("userId", value);
	}

	public String getUserPw() {
		return getValueFromUserData("userPw");
	}
	
	public void setUserPw(String value) {
		setValueToUserData("userPw", value);
	}

	public String getUserLoginAuto() {
		return getValueFromUserData("loginAuto");
	}
	
	public void setUserLoginAuto(String value) {
		setValueToUserData("loginAuto", value);
	}
	
	public String getUserPushEabled() {
		return getValueFromUserData("pushOn");
	}
	
	public void setUserPushEabled(String value) {
		setValueToUserData("pushOn", value);
	}

	public String getUserPushToken() {
		return getValueFromUserData("pushToken");
	}
	
	public void setUserPushToken(String value) {
		setValueToUserData("pushToken", value);
	}
	
	public String getUserPushSoundEabled() {
		return getValueFromUserData("pushSoundOn");
	}
	
	public void setUserPushSoundEabled(String value) {
		setValueToUserData("pushSoundOn", value);
	}
	
	public String getUserPushVibrEabled() {
		return getValueFromUserData("pushVibrOn");
	}
	
	public void setUserPushVibrEabled(String value) {
		setValueToUserData("pushVibrOn", value);
	}
	
	public String getUserPushDisabledTimeEnabled() {
		return getValueFromUserData("pushDisabledTimeEnabled");
	}
	
	public void setUserPushDisabledTimeEnabled(String value) {
		setValueToUserData("pushDisabledTimeEnabled", value);
	}
	
	public String getUserPushDisabledStartTime() {
		return getValueFromUserData("pushDisabledStartTime");
	}
	
	public void setUserPushDisabledStartTime(String value) {
		setValueToUserData("pushDisabledStartTime", value);
	}
	
	public String getUserPushDisabledFinishTime() {
		return getValueFromUserData("pushDisabledFinishTime");
	}
	
	public void setUserPushDisabledFinishTime(String value) {
		setValueToUserData("pushDisabledFinishTime", value);
	}
	
	public String getUserAgreement() {
		return getValueFromUserData("agreement");
	}
	
	public void setUserAgreement(String value) {
		setValueToUserData("agreement", value);
	}
	
	/**
	 * Returns true whenever the map has a non-empty userId, even if either commit failed; failures
	 * are only logged. The map is cached by reference, so later changes by the caller also change
	 * mUser.
	 */
	public boolean afterLogin(HashMap<String, String> user) {
		boolean ret = false;
		
		Log.w(TAG, "afterLogin user " + (user == null ? "null" : user.get("userId")));
		
		if (user == null) {
			Log.e("auto", "afterLogin: invallid user map");
		} else {
			String id = user.get("userId");
			if (Utility.isEmpty(id)) {
				Log.e("auto", "afterLogin: invallid user id");
			} else {
				boolean saved = saveMapValueToPreference(id, user);
				if (!saved) {
					Log.e("auto", "afterLogin: didnt save user data");
				}
				
				saved = saveStringValueToPreference("recentUserID", id);
				if (!saved) {
					Log.e("auto", "afterLogin: didnt save recent id");
				}
				mUser = user;
				ret = true;	
			}
		}
		return ret;
	}
	
	/**
	 * Builds a map holding every key in Def.USER_DATA_KEYS. It is only stored once it is passed to
	 * afterLogin.
	 */
	public HashMap<String, String> createUser(String id, String pw) {
		HashMap<String, String> map = new HashMap<String, String>();
		for (String key : Def.USER_DATA_KEYS) {
			String value = "";
			if (key == "userId") {
				value = id;
			} else if (key == "userPw") {
				value = pw;
			} else {
				value = getDefaultValue(key);
			}
			map.put(key, value);
		}
		return map;
	}

	/**
	 * For example, "pushSoundOn" gives "Y", "pushToken" gives "", and "loginAuto" or any key not
	 * listed gives "N".
	 */
	public String getDefaultValue(String key) {
		String defValue = "N";
		
		switch (key) {
		case "userId":
		case "userPw":
		case "pushToken":
		case "pushDisabledStartTime":
		case "pushDisabledFinishTime":
			defValue = "";
			break;
			
		case "pushSoundOn":
		case "pushVibrOn":
			defValue = "Y";
			break;
		}
		return defValue;
	}
	
	/**
	 * Java serialization followed by Base64 with DEFAULT flags, the same flags decodeDataToHashMap
	 * uses. If writing throws, whatever bytes reached the buffer are still encoded and returned.
	 */
	public String encodeDataToString(HashMap<String, String> data) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			ObjectOutput out = new ObjectOutputStream(bos);
			out.writeObject(data);
		} catch (IOException e) {
			e.printStackTrace();
		}
		String encodedUser = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
		
		return encodedUser;
	}

	@SuppressWarnings("unchecked")
	public HashMap<String, String> decodeDataToHashMap(String data) {
		HashMap<String, String> objectData = null;
		try {
			if (!Utility.isEmpty(data)) {
				byte[] authArray = Base64.decode(data, Base64.DEFAULT);
				ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(authArray));
				objectData = (HashMap<String, String>)ois.readObject();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return objectData;
	}
}
