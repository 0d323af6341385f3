/*
 * Runs sign-in for users without an account, either by a sequence number alone or by a
 * registration number, buyer registration number and email, and keeps the resulting user record.
 * One shared instance stores the entered values and checks them, showing a toast for problems. It
 * reports the start and finish of a request to a single registered listener and passes the values
 * to a NonMemberSignInRegister loader that sends the request. When the loader delivers data, a
 * UserInfo is built from it; on any screen other than SplishActivity that screen is finished with
 * RESULT_OK and released. A listener must be registered before either sign-in method is called.
 */
package bon.smb.activity.unsign_cert;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import bon.smb.R;
import bon.smb.activity.MainActivity;
import bon.smb.activity.SplishActivity;
import bon.smb.data.SmbData;
import bon.smb.data.UserManager;
import bon.smb.util.Utility;

import java.util.HashMap;

public class NonMemberSignInHelper implements LoaderManager.LoaderCallbacks<SmbData> {

	public static final String TAG = "SignInHelper";

	/**
	 * The Activity that toasts and the loader are bound to; replaced when a sign-in call comes
	 * from a different context, and swapped for the application context after a sign-in that
	 * finishes a screen.
	 */
	private Context mContext;
	private String nonUserRegNum;
	private String nonUserMail;
	/**
	 * These five values hold the latest attempt; each sign-in call sets all five, using empty
	 * strings for those its path does not use.
	 */
	private String nonUserSeqNum = "";
	private String nonUserType;
	private String nonUserByrRegNum;

	/**
	 * One toast is reused for every message, so a new message replaces the text of the one on
	 * screen.
	 */
	private Toast mMessage;
	private UserManager mManager;
	/**
	 * Shared process-wide; getInstance keeps the context of its first call and ignores the context
	 * passed later.
	 */
	private static NonMemberSignInHelper mInstance;
	/**
	 * Static, so the signed-in record outlives any screen; replaced on each successful load and
	 * set to null by UserInfo.signOut.
	 */
	private static UserInfo mUserInfo;


	/**
	 * Only one listener is held; package visibility lets NonMemberSignInRegister.onFail and
	 * SeqnumSiginActivity read it directly.
	 */
	OnSignInListener mOnSignInListener;
	/**
	 * Created in onCreateLoader; set to null whenever the context changes, which sends the next
	 * sign-in through initLoader again.
	 */
	private NonMemberSignInRegister nonMemSignInRegister;


	private NonMemberSignInHelper(Context context) {
		mContext = context;
		mManager = UserManager.getManager(mContext);
	}

	public static NonMemberSignInHelper getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new NonMemberSignInHelper(context);
		}
		return mInstance;
	}

	/**
	 * Clears the entered sign-in values and detaches the listener.
	 */
	public void reset() {
		nonUserRegNum = null;
		nonUserMail = null;
		nonUserSeqNum = null;
		nonUserType = null;
		nonUserByrRegNum = null;
		// Passing the current listener always matches, so this clears it, or only logs an error
		// when none is registered.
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
	 * Clears state as signOut_forReSign does, then opens MainActivity with needFinishByBackKey set
	 * to Y and finishes the caller, which must be an Activity for the cast.
	 */
	public void signOut(Context context) {
		this.reset();
		if (mUserInfo != null)
			mUserInfo.signOut();
		Intent intent = new Intent(context, MainActivity.class);
		intent.putExtra("needFinishByBackKey", "Y");
		context.startActivity(intent);
		((Activity) context).finish();
	}


	/**
	 * sign in Method - call sign in process
	 */
	public boolean nonmember_signIn(Context context, String type, String seqNum) {
		boolean result = false;
		if (!nonmem_validate(seqNum))
			return result;
		// Offline, only a toast is shown and false is returned; no listener callback fires.
		if (!Utility.isEnableNetwork(mContext))
			showToastMessage(R.string.signin_toast_disable_network);
		else {

			// setting context
			nonUserSeqNum = seqNum;
			nonUserType = type;
			// Unused fields are emptied so a reused loader does not send values from an earlier
			// registration-number attempt.
			nonUserMail = "";
			nonUserRegNum = "";
			nonUserByrRegNum = "";
			// A different screen means the old loader and toast belong to another Activity, so
			// both are dropped and rebuilt against this one.
			if (mContext == null || !mContext.equals(context)) {
				mContext = context;
				nonMemSignInRegister = null;
				mMessage = null;
			}

			// Throws NullPointerException when no listener is registered; the screens register in
			// onCreate.
			mOnSignInListener.OnSignInStarted_unsign();
			// init Loader
			if (nonMemSignInRegister == null)
				((Activity) mContext).getLoaderManager().initLoader(
						2, new Bundle(1), this);
			else
				connectionForNonmemberSignIn();

			// true means a request was started, not that sign-in succeeded; the outcome arrives
			// through the listener.
			result = true;
		}
		return result;
	}

	/**
	 * Same flow as the sequence-number overload, but validates and sends registration number,
	 * email and buyer registration number, with the sequence number left empty.
	 */
	public boolean nonmember_signIn(Context context, String type, String reg_num, String email, String byr_reg_num){
		boolean result = false;
		if (!nonmem_validate(reg_num, email, byr_reg_num))
			return result;
		if (!Utility.isEnableNetwork(mContext))
			showToastMessage(R.string.signin_toast_disable_network);
		else {

			// setting context
			nonUserSeqNum = "";
			nonUserRegNum = reg_num;
			nonUserType = type;
			nonUserMail = email;
			nonUserByrRegNum = byr_reg_num;
			if (mContext == null || !mContext.equals(context)) {
				mContext = context;
				nonMemSignInRegister = null;
				mMessage = null;
			}

			mOnSignInListener.OnSignInStarted_unsign();
			// init Loader
			if (nonMemSignInRegister == null)
				((Activity) mContext).getLoaderManager().initLoader(2, new Bundle(1), this);
			else
				connectionForNonmemberSignIn();

			result = true;
		}
		return result;
	}

	/*
	 * call to register
	 */
	public void connectionForNonmemberSignIn() {
		// Needs nonMemSignInRegister to exist; all five values are copied on every call, so a
		// reused loader always carries the current attempt.
		nonMemSignInRegister.setNonRegNum(nonUserRegNum);
		nonMemSignInRegister.setNonEmail(nonUserMail);
		nonMemSignInRegister.setNonSeqNum(nonUserSeqNum);
		nonMemSignInRegister.setNonSignType(nonUserType);
		nonMemSignInRegister.setNonByrRegNum(nonUserByrRegNum);
		// connection start
		nonMemSignInRegister.forceLoad();
	}

	public String getUserId() {
		return mManager.getUserID();
	}

	public String getUserPw() {
		return mManager.getUserPw();
	}

	/**
	 * input validation
	 */
	private boolean nonmem_validate(String reg_num, String email, String byr_reg_num) {
		// Checks registration number, then buyer registration number, then email, and toasts only
		// the first empty one; with all three empty, only the no-regnum message appears.
		boolean result = false;
		if (Utility.isEmpty(reg_num))
			showToastMessage(R.string.signin_toast_no_regnum);
		else if (Utility.isEmpty(byr_reg_num))
			showToastMessage(R.string.signin_toast_no_byr_regnum);
		else if (Utility.isEmpty(email))
			showToastMessage(R.string.signin_toast_no_email);
		else
			result = true;
		return result;
	}

	private boolean nonmem_validate(String seq_num) {
		boolean result = false;
		if (Utility.isEmpty(seq_num))
			showToastMessage(R.string.signin_toast_no_seq_num);
		else
			result = true;
		return result;
	}

	private void showToastMessage(int stringId) {
		showToastMessage(mContext.getString(stringId));
	}

	private void showToastMessage(String message) {
		// The toast is built once per context and afterwards only its text changes; mMessage is
		// nulled on a context change so the next one is built on the new context.
		if (mMessage == null)
			mMessage = Utility.makeToast(mContext, message, Toast.LENGTH_LONG);
		else
			mMessage.setText(message);
		mMessage.show();
	}

	@Override
	public Loader<SmbData> onCreateLoader(int id, Bundle args) {
		Log.d(TAG, "onCreateLoader " + id);

		// mContext is an Activity here because each sign-in call replaces the application context
		// that onLoadFinished leaves behind.
		nonMemSignInRegister = new NonMemberSignInRegister((Activity) mContext);
		// Values are pushed and loading is forced right away, so the first request starts from
		// inside initLoader.
		connectionForNonmemberSignIn();

		return nonMemSignInRegister;
	}

	@Override
	public void onLoadFinished(Loader<SmbData> loader, SmbData data) {
		nonMemSignInRegister.setLoaderState(20);
		Log.d(TAG, "onLoadFinished " + loader.getId() + data);

		// A null result still hides progress through the finished callback, but stores no user and
		// keeps the screen open.
		if (data == null) {
			mOnSignInListener.OnSignInFinished_unsign();

		} else {
			// Type 2 is the email path: the entered registration number and email go into the
			// response map so setUserDataforEmailUser reads them with the other fields, replacing
			// any value already under those keys.
			if (Integer.parseInt(nonUserType) == 2) {
				data.put("SupComRegno", nonUserRegNum);
				data.put("resByrEmail", nonUserMail);
				createUserInfo().setUserDataforEmailUser(data);
			} else
				createUserInfo().setUserData(data);

			// Called after the new UserInfo is stored, so the listener already sees it through
			// getUserInfo.
			mOnSignInListener.OnSignInFinished_unsign();

			// Activity finish
			if (((Activity) mContext).getClass() != SplishActivity.class) {
				Intent intent = new Intent();
				((Activity) mContext).setResult(Activity.RESULT_OK);
				((Activity) mContext).finish();
				// The finished screen is not kept; the next sign-in supplies its own context.
				unregisterSignInListener(mOnSignInListener);
				mContext = mContext.getApplicationContext();
				// Dropping the loader and toast makes both be rebuilt against the next screen's
				// Activity.
				nonMemSignInRegister = null;
				mMessage = null;
			}
		}
	}

	@Override
	public void onLoaderReset(Loader<SmbData> loader) {
		Log.e(TAG, "<< onLoaderReset >>" + loader.getId());
	}

	public UserInfo getUserInfo() {
		return mUserInfo;
	}

	private UserInfo createUserInfo() {
		mUserInfo = new UserInfo();
		return mUserInfo;
	}

	/**
	 * Valid only when a record exists and both NonMemNo and NonMemName are non-empty; a response
	 * without NonMemName gives false.
	 */
	public boolean isValidUserInfo() {
		boolean valid = true;
		if (mUserInfo == null)
			valid = false;
		else if (Utility.isEmpty(mUserInfo.getNonMemNo()))
			valid = false;
		else if (Utility.isEmpty(mUserInfo.getNonMemName()))
			valid = false;
		return valid;
	}

	/**
	 * null is ignored and registering the same listener again does nothing; a different listener
	 * replaces the current one, whose unregister call matches and so cannot throw.
	 */
	public void registerSignInListener(OnSignInListener listener) {
		if (listener == null)
			return;

		if (mOnSignInListener != null) {
			if (mOnSignInListener == listener)
				return;
			else
				unregisterSignInListener(mOnSignInListener);
		}
		mOnSignInListener = listener;
	}

	/**
	 * With no listener registered this only logs an error; a listener other than the current one
	 * throws IllegalArgumentException; the matching one is cleared.
	 */
	public void unregisterSignInListener(OnSignInListener listener) {
		if (mOnSignInListener == null) {
			Log.e(TAG, "Error :: No listener register");
		} else if (mOnSignInListener != listener) {
			throw new IllegalArgumentException(
					"Attempting to unregister the wrong listener");
		} else {
			mOnSignInListener = null;
		}
	}

	/**
	 * onSignInFailed is called from NonMemberSignInRegister.onFail on the UI thread; the other two
	 * bracket a request made by the helper's sign-in methods.
	 */
	public interface OnSignInListener {
		void onSignInFailed(
				Loader<SmbData> loader, SmbData result);

		public void OnSignInStarted_unsign();

		public void OnSignInFinished_unsign();

	}

	/**
	 * An inner, non-static class, so its setters read the helper's nonUserSeqNum and nonUserType
	 * at the moment a response is stored.
	 */
	public class UserInfo {

		public static final String TAG = "UserInfo";

		private String NonMemNo;
		private String NonMemName;
		private String NonMemExpireDate;
		private String NonMemClass;
		private String NonMemName2;
		private String ByrType;                    //인증타입
		private String ByrComRegno;                //성공한 사업자등록번호
		private String AuthPwd;
		private String UserType;
		private String SupComRegno;
		private String ByrComEmail;

		private UserInfo() {
		}

		/**
		 * A key missing from data leaves its field null; AuthPwd takes the entered sequence
		 * number, which is empty on the registration-number path.
		 */
		public void setUserData(HashMap<String, String> data) {
			setNonMemNo(data.get("NonMemNo"));
			setNonMemName(data.get("NonMemName"));
			setNonMemExpireDate(data.get("NonMemExpireDate"));
			setNonMemClass(data.get("NonMemClass"));
			setNonMemName2(data.get("NonMemName2"));
			setByrType(data.get("ByrType"));
			setByrComRegno(data.get("ByrComRegno"));
			setAuthPwd(nonUserSeqNum);
			setUserType(nonUserType);

			dump();
		}

		/**
		 * Adds SupComRegno and ByrComEmail, which onLoadFinished put into data from the user's
		 * input.
		 */
		public void setUserDataforEmailUser(HashMap<String, String> data) {
			setNonMemNo(data.get("NonMemNo"));
			setNonMemName(data.get("NonMemName"));
			setNonMemExpireDate(data.get("NonMemExpireDate"));
			setNonMemClass(data.get("NonMemClass"));
			setNonMemName2(data.get("NonMemName2"));
			setByrType(data.get("ByrType"));
			setByrComRegno(data.get("ByrComRegno"));
			setSupComRegno(data.get("SupComRegno"));
			setByrComEmail(data.get("resByrEmail"));
			setAuthPwd(nonUserSeqNum);
			setUserType(nonUserType);

			dump();
		}

		public String getSupComRegno() {
			return SupComRegno;
		}

		public void setSupComRegno(String supComRegno) {
			SupComRegno = supComRegno;
		}

		public String getByrComEmail() {
			return ByrComEmail;
		}

		public void setByrComEmail(String byrComEmail) {
			ByrComEmail = byrComEmail;
		}

		public String getUserType() {
			return UserType;
		}

		public void setUserType(String userType) {
			UserType = userType;
		}

		public String getAuthPwd() {
			return AuthPwd;
		}

		public void setAuthPwd(String authPwd) {
			AuthPwd = authPwd;
		}

		public String getNonMemNo() {
			return NonMemNo;
		}

		public void setNonMemNo(String nonMemNo) {
			NonMemNo = nonMemNo;
		}

		public String getNonMemName() {
			return NonMemName;
		}

		public void setNonMemName(String nonMemName) {
			NonMemName = nonMemName;
		}

		public String getNonMemExpireDate() {
			return NonMemExpireDate;
		}

		public void setNonMemExpireDate(String nonMemExpireDate) {
			NonMemExpireDate = nonMemExpireDate;
		}

		public String getNonMemClass() {
			return NonMemClass;
		}

		public void setNonMemClass(String nonMemClass) {
			NonMemClass = nonMemClass;
		}

		public String getNonMemName2() {
			return NonMemName2;
		}

		public void setNonMemName2(String nonMemName2) {
			NonMemName2 = nonMemName2;
		}

		public String getByrType() {
			return ByrType;
		}

		public void setByrType(String byrType) {
			ByrType = byrType;
		}

		public String getByrComRegno() {
			return ByrComRegno;
		}

		public void setByrComRegno(String byrComRegno) {
			ByrComRegno = byrComRegno;
		}

		/**
		 * Clears the seven fields filled from the response and the shared mUserInfo, so
		 * getUserInfo returns null and isValidUserInfo returns false afterwards.
		 */
		public void signOut() {
			Log.e("USERINFO", "signOut ");
			setNonMemNo(null);
			setNonMemName(null);
			setNonMemExpireDate(null);
			setNonMemClass(null);
			setNonMemName2(null);
			setByrType(null);
			setByrComRegno(null);

			mUserInfo = null;
		}

		public void dump() {
			Log.d(TAG, "NonMemNo " + NonMemNo);
			Log.d(TAG, "NonMemName " + NonMemName);
			Log.d(TAG, "NonMemExpireDate " + NonMemExpireDate);
			Log.d(TAG, "NonMemClass " + NonMemClass);
			Log.d(TAG, "NonMemName2 " + NonMemName2);
			Log.d(TAG, "ByrType " + ByrType);
			Log.d(TAG, "ByrComRegno " + ByrComRegno);
		}

	}

}
