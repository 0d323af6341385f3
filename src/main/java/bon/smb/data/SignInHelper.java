package bon.smb.data;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import bon.smb.Def;
import bon.smb.R;
import bon.smb.activity.MainActivity;
import bon.smb.activity.SplishActivity;
import bon.smb.network.SignInRegister;
import bon.smb.util.Utility;

import java.util.HashMap;

/**
 * Drives member sign-in through a LoaderManager loader around SignInRegister and keeps the
 * resulting UserInfo. There is one shared instance, and only one sign-in listener is attached at
 * a time.
 */
public class SignInHelper implements LoaderManager.LoaderCallbacks<SmbData> {

	public static final String TAG = "SignInHelper";

	private Context mContext;
	private String mUserID;
	private String mPassWord;
	private boolean mWantLoginAuto = false;
	private Intent mNextActivity;

	private Toast mMessage;
	private UserManager mManager;
	private static SignInHelper mInstance;
	/**
	 * Static, so the signed-in user is kept across screens. UserInfo.signOut sets it back to null.
	 */
	private static UserInfo mUserInfo;

	OnSignInListener mOnSignInListener;
	private SignInRegister mSignInRegister;

	private SignInHelper(Context context) {
		mContext = context;
		mManager = UserManager.getManager(mContext);
	}

	/**
	 * Keeps the context from the first call. The sign-in methods switch to the caller's context
	 * themselves.
	 */
	public static SignInHelper getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new SignInHelper(context);
		}
		return mInstance;
	}

	/**
	 * True when the stored user chose automatic sign-in.
	 */
	public boolean getLoginAuto() {
		return "Y".equals(mManager.getUserLoginAuto());
	}

	/**
	 * Whether the next successful sign-in is saved for automatic sign-in.
	 */
	public void wantLoginAuto(boolean loginAuto) {
		mWantLoginAuto = loginAuto;
	}

	/**
	 * The screen started after a successful sign-in; null finishes the caller only.
	 */
	public void setNextActivity(Intent intent) {
		mNextActivity = intent;
	}

	public void reset() {
		mUserID = null;
		mPassWord = null;
		unregisterSignInListener(mOnSignInListener);
	}

	/**
	 * Signs out without leaving the current screen, so that sign-in can be done again.
	 */
	public void signOut_forReSign() {
		reset();
		if (mUserInfo != null)
			mUserInfo.signOut();
	}

	/**
	 * Local sign-out: automatic sign-in is turned off so the next start does not sign in again.
	 */
	public void signOut(Context context) {
		signOut_forReSign();
		mManager.setUserLoginAuto("N");
		Intent intent = new Intent(context, MainActivity.class);
		intent.putExtra("needFinishByBackKey", "Y");
		context.startActivity(intent);
		((Activity) context).finish();
	}

	/**
	 * Automatic sign-in with the stored user's id and password.
	 */
	public boolean signIn(Activity activity) {
		return signIn(activity, mManager.getUserID(), mManager.getUserPw(), false);
	}

	/**
	 * Returns true only when a request was started. With validate, an empty id or password shows
	 * a toast; no network shows a toast too. Either way the listener is told sign-in finished.
	 */
	public boolean signIn(Context context, String id, String pw, boolean validate) {
		if (mContext == null || !mContext.equals(context)) {
			// A new Activity needs its own loader and toast.
			mContext = context;
			mSignInRegister = null;
			mMessage = null;
		}
		mUserID = id;
		mPassWord = pw;
		if (validate && (Utility.isEmpty(id) || Utility.isEmpty(pw))) {
			showToastMessage(R.string.signin_toast_login_fail);
			notifyFinished();
			return false;
		}
		if (!Utility.isEnableNetwork(mContext)) {
			showToastMessage(R.string.signin_toast_disable_network);
			notifyFinished();
			return false;
		}

		if (mOnSignInListener != null)
			mOnSignInListener.OnSignInStarted();
		// The first sign-in on an Activity goes through initLoader, whose onCreateLoader builds
		// the register and starts the request. Later sign-ins refill and reload it.
		if (mSignInRegister == null)
			((Activity) mContext).getLoaderManager().initLoader(1, new Bundle(1), this);
		else
			connectionForSignIn();
		return true;
	}

	public void connectionForSignIn() {
		mSignInRegister.setUserID(mUserID);
		mSignInRegister.setPassWord(mPassWord);
		mSignInRegister.forceLoad();
	}

	private void notifyFinished() {
		if (mOnSignInListener != null)
			mOnSignInListener.OnSignInFinished();
	}

	private void showToastMessage(int stringId) {
		String message = mContext.getString(stringId);
		if (mMessage == null)
			mMessage = Utility.makeToast(mContext, message, Toast.LENGTH_LONG);
		else
			mMessage.setText(message);
		mMessage.show();
	}

	@Override
	public Loader<SmbData> onCreateLoader(int id, Bundle args) {
		mSignInRegister = new SignInRegister((Activity) mContext);
		connectionForSignIn();
		return mSignInRegister;
	}

	/**
	 * A failed sign-in arrives as null (SignInRegister.onFail has already told SignInActivity);
	 * the listener is still told that sign-in finished, so the splash screen goes on.
	 */
	@Override
	public void onLoadFinished(Loader<SmbData> loader, SmbData data) {
		((SignInRegister) loader).setLoaderState(20);
		Log.d(TAG, "onLoadFinished " + loader.getId());

		if (data == null) {
			notifyFinished();
		} else {
			createUserInfo().setUserData(data);
			saveUser();
			notifyFinished();

			if (!(mContext instanceof SplishActivity)) {
				if (mNextActivity != null) {
					mContext.startActivity(mNextActivity);
					mNextActivity = null;
				}
				((Activity) mContext).finish();
			}
		}
	}

	/**
	 * A returning user keeps the settings stored under the id; a new one gets the defaults.
	 */
	private void saveUser() {
		HashMap<String, String> user = null;
		if (mManager.containsUser(mUserID))
			user = mManager.getMapValueFromPreference(mUserID);
		if (user == null)
			user = mManager.createUser(mUserID, mPassWord);
		user.put(Def.USER_DATA_PW, mPassWord);
		user.put(Def.USER_DATA_LOGIN_AUTO, mWantLoginAuto ? "Y" : "N");
		mManager.afterLogin(user);
	}

	@Override
	public void onLoaderReset(Loader<SmbData> loader) {
		Log.e(TAG, "<< onLoaderReset >>" + loader.getId());
		if (loader == mSignInRegister) {
			// The Activity's loaders are gone; drop it so the next sign-in takes its own.
			mSignInRegister = null;
			mContext = null;
			mMessage = null;
		}
	}

	public UserInfo getUserInfo() {
		return mUserInfo;
	}

	private UserInfo createUserInfo() {
		mUserInfo = new UserInfo();
		return mUserInfo;
	}

	/**
	 * Valid only when a user exists and both MemNo and MemID are non-empty.
	 */
	public boolean isValidUserInfo() {
		return mUserInfo != null && !Utility.isEmpty(mUserInfo.getMemNO())
				&& !Utility.isEmpty(mUserInfo.getUserID());
	}

	/**
	 * A null listener is ignored; a different listener replaces the current one.
	 */
	public void registerSignInListener(OnSignInListener listener) {
		if (listener == null || mOnSignInListener == listener)
			return;
		if (mOnSignInListener != null)
			unregisterSignInListener(mOnSignInListener);
		mOnSignInListener = listener;
	}

	/**
	 * Throws IllegalArgumentException when a different listener is attached, and only logs when
	 * none is.
	 */
	public void unregisterSignInListener(OnSignInListener listener) {
		if (mOnSignInListener == null) {
			Log.e(TAG, "Error :: No listener register");
		} else if (mOnSignInListener != listener) {
			throw new IllegalArgumentException("Attempting to unregister the wrong listener");
		} else {
			mOnSignInListener = null;
		}
	}

	public interface OnSignInListener {
		void onSignInFailed(Loader<SmbData> loader, SmbData result);

		public void OnSignInStarted();

		public void OnSignInFinished();
	}

	/**
	 * The member as the sign-in reply gives it (Def.PARSE_KEYS_SIGNIN_ITEM).
	 */
	public class UserInfo {

		public static final String TAG = "UserInfo";

		private HashMap<String, String> mData = new HashMap<String, String>();

		private UserInfo() {
		}

		public void setUserData(HashMap<String, String> data) {
			mData.clear();
			mData.putAll(data);
		}

		public String getMemNO() {
			return mData.get(Def.PARSE_KEY_SIGNIN_MEM_NO);
		}

		public String getComNO() {
			return mData.get(Def.PARSE_KEY_SIGNIN_COM_NO);
		}

		public String getComRegNO() {
			return mData.get(Def.PARSE_KEY_SIGNIN_COM_REG_NO);
		}

		public boolean getIsBulk() {
			return "Y".equals(mData.get(Def.PARSE_KEY_SIGNIN_BULK_YN));
		}

		public String getUserName() {
			return mData.get(Def.PARSE_KEY_SIGNIN_MEM_NAME);
		}

		public String getComName() {
			return mData.get(Def.PARSE_KEY_SIGNIN_COM_NAME);
		}

		public String getUserID() {
			return mData.get(Def.PARSE_KEY_SIGNIN_MEM_ID);
		}

		public String getBpCode() {
			return mData.get(Def.PARSE_KEY_SIGNIN_BP_CODE);
		}

		public String getBpName() {
			return mData.get(Def.PARSE_KEY_SIGNIN_BP_NAME);
		}

		/**
		 * The sign-in reply carries no department.
		 */
		public String getDept() {
			return "";
		}

		public void signOut() {
			mData.clear();
			mUserInfo = null;
		}
	}
}
