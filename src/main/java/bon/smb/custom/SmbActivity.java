/*
 * Base class for the app's screens. It gates screens marked with LoginRequired behind the member
 * sign-in, looks up member and non-member user info, and runs a shared set of progress, alert,
 * confirm and choice dialogs. It also hides the soft keyboard on taps outside the focused EditText
 * and fills the common bottom button bar. onCreate(Bundle, int) is the entry point: it either
 * redirects to SignInActivity or sets the layout, reads the back-key extras, caches helpers and
 * calls the abstract setActivityBar. Most alert helpers share the single mAlert field, so building
 * a new alert dismisses and replaces the previous one. The status-change callbacks map a type code
 * to a dialog title and message.
 */
package bon.smb.custom;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import bon.smb.Def;
import bon.smb.LoginRequired;
import bon.smb.R;
import bon.smb.activity.MainActivity;
import bon.smb.activity.SignInActivity;
import bon.smb.activity.WriteActivity;
import bon.smb.activity.unsign_cert.NonMemberSignInHelper;
import bon.smb.data.SignInHelper;
import bon.smb.data.SmbData;
import bon.smb.data.UserInfoNullException;
import bon.smb.util.Utility;

import java.lang.annotation.Annotation;

public abstract class SmbActivity extends Activity {
	public static final String TAG = "SmbActivity";

	/**
	 * mAlert holds the one current alert; createAlert dismisses and replaces it. mItemsDailog is
	 * built once and then reused. Both are dismissed in onDestroy.
	 */
	protected AlertDialog mAlert, mItemsDailog;

	protected ProgressDialog mProgress;

	protected Context mContext;

	/**
	 * Not assigned in this class. The status-change title and failure-message lookups call
	 * getTitle on it, so it must be set before those types are handled.
	 */
	protected SmbActivityBar mACB;

	protected LayoutInflater mInflater;

	protected SignInHelper mHelper;

	protected NonMemberSignInHelper nHelper;

	protected InputMethodManager mImm;

	/**
	 * Set only when onCreate redirects to sign-in. It makes onCreate skip the layout, helper and
	 * bar setup.
	 */
	protected boolean mBeGoingToLogin = false;
	private boolean mIsOnPaused = false;

	/**
	 * Filled from the "needFinishByBackKey" and "needGoToRoot" intent extras; onBackPressed reads
	 * both.
	 */
	protected boolean mNeedFinishByBackKey = false, mNeedGoToRoot = false;

	/**
	 * Lazily fetches the shared helper. onCreate also assigns it directly when it does not
	 * redirect.
	 */
	public SignInHelper getSignHelper(){
		if( mHelper == null ){
			mHelper = SignInHelper.getInstance(this);
		}
		return mHelper;
	}

	public NonMemberSignInHelper getUnSignHelper() {
		if (nHelper == null) {
			nHelper = NonMemberSignInHelper.getInstance(this);
		}
		return nHelper;
	}

	/**
	 * 비회원용 Userinfo값을 가져옴. 비회원 userinfo값이 가져와지지않으면 exception에의해서
	 * userloss메시지 띄움
	 */
	protected NonMemberSignInHelper.UserInfo getUnsignUserInfo() {
		// Returns null after showing the loss alert. The exception is caught right where it is
		// thrown, only to log a stack trace, so callers still have to check for null.
		NonMemberSignInHelper.UserInfo unsigninfo = getUnSignHelper()
				.getUserInfo();

		if (unsigninfo == null) {
			try {
				throw new UserInfoNullException(
						getString(R.string.exception_loss_userinfo));
			} catch (UserInfoNullException e) {
				showAlterLossInfo();
				e.printStackTrace();
			}
		}

		return unsigninfo;
	}

	/**
	 * 회원용 Userinfo값을 가져옴. 회원 userinfo값이 가져와지지않으면 exception에의해서 userloss메시지 띄움
	 */
	protected SignInHelper.UserInfo getUserInfo() {
		SignInHelper.UserInfo uinfo = getSignHelper().getUserInfo();

		if (uinfo == null) {
			try {
				throw new UserInfoNullException(
						getString(R.string.exception_loss_userinfo));
			} catch (UserInfoNullException e) {
				showAlterLossInfo();
				e.printStackTrace();
			}
		}

		return uinfo;
	}

	/**
	 * 회원 또는 비회원 userinfo 중 하나라도 있으면 true. 둘다 없으면 loss_info 메시지 띄우고 false
	 */
	protected boolean getUserInfoWithUnsign() {
		// Reads both helpers directly instead of calling getUserInfo, so the loss alert appears at
		// most once and only when both are missing.
		SignInHelper.UserInfo uinfo = getSignHelper().getUserInfo();
		NonMemberSignInHelper.UserInfo unsignInfo = getUnSignHelper()
				.getUserInfo();

		boolean result = true;
		if (uinfo == null && unsignInfo == null) {
			try {
				throw new UserInfoNullException(
						getString(R.string.exception_loss_userinfo));
			} catch (UserInfoNullException e) {
				showAlterLossInfo();
				e.printStackTrace();
				result = false;
			}
		}

		return result;
	}

	/*
	 * 회원번호. null이면 loss_info 메시지 띄워줌
	 */
	public String getMemNO() {
		SignInHelper.UserInfo uinfo = getUserInfo();
		return uinfo == null ? null : uinfo.getMemNO();
	}

	/**
	 * 회원번호 둘중 하나네 값이 있으면 리턴. 회원번호, 비회원번호 둘다 null이면 loss_info 메시지 띄워줌
	 */
	public String getMemNOwithUnsign() {
		SignInHelper.UserInfo uinfo = getSignHelper().getUserInfo();
		NonMemberSignInHelper.UserInfo unsignInfo = getUnSignHelper()
				.getUserInfo();

		String result = null;
		if (uinfo == null && unsignInfo == null) {
			try {
				throw new UserInfoNullException(
						getString(R.string.exception_loss_userinfo));
			} catch (UserInfoNullException e) {
				showAlterLossInfo();
				e.printStackTrace();
			}
		} else {
			// When both infos exist, the non-member number wins.
			result = (unsignInfo == null) ? uinfo.getMemNO() : unsignInfo
					.getNonMemNo();
		}

		return result;
	}

	/**
	 * Returns the company number only for a member with no non-member info. With non-member info
	 * present it returns null without any alert. With neither, getUserInfo shows the loss alert
	 * and the result is null.
	 */
	public String getComNOwithUnsign() {
		NonMemberSignInHelper.UserInfo unsignInfo = getUnSignHelper()
				.getUserInfo();
		SignInHelper.UserInfo uinfo = (unsignInfo == null) ? getUserInfo()
				: getSignHelper().getUserInfo();

		String result = null;
		if ((uinfo == null && unsignInfo == null) || unsignInfo != null) {
			result = null;
		} else {
			result = uinfo.getComNO();
		}

		return result;
	}

	public void showAlterLossInfo() {
		if (!isFinishing()) {
			// Not cancelable, so only OK closes it. OK opens SignInActivity and finishes this
			// screen. Nothing is shown while the activity is finishing.
			AlertDialog.Builder builder = new AlertDialog.Builder(
					Utility.getThemeForFont(SmbActivity.this))
					.setTitle("")
					.setMessage(
							getString(R.string.dialog_message_loss_userinfo))
					.setPositiveButton(R.string.dialog_btn_ok,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(
										DialogInterface dialog, int which) {
									dialog.dismiss();
									Intent intent = new Intent(mContext,
											SignInActivity.class);
									startActivity(intent);
									finish();
								}
							});

			builder.setCancelable(false);
			builder.show();
		}
	}

	public LayoutInflater getInflater(){
		if( mInflater == null ){
			mInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		return mInflater;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Subclasses that do not pass a layout get activity_nopage.
		onCreate( savedInstanceState, R.layout.activity_nopage );
	}

	public void initCreate(Bundle savedInstanceState) {
		// Runs only Activity.onCreate. The login check, layout, helpers, mImm and setActivityBar
		// are all skipped, so the fields set by the two-argument onCreate stay unset.
		super.onCreate(savedInstanceState);
	}

	protected void onCreate(Bundle savedInstanceState, int layoutid) {
		super.onCreate(savedInstanceState);

		this.mContext = this;

		// Class 에 로그인 필수가 있을시 로그인 페이지로 이동
		// WRITE 제외
		Class object = this.getClass();
		Annotation ann = object.getAnnotation(LoginRequired.class);
		// The comparison is on the exact class, so only WriteActivity itself is exempt; a subclass
		// of it is still checked.
		boolean loginRequired = (object == WriteActivity.class) ? false : true;
		if (ann != null && loginRequired) {

			SignInHelper helper = SignInHelper.getInstance(this);
			// Only member sign-in is checked here; non-member info does not satisfy the
			// annotation.
			if (!helper.isValidUserInfo()) {
				// 로그인이 되지않았으면 로그인페이지로 이동후 에러를 방어한다.
				mBeGoingToLogin = true;
				Intent intent = new Intent(this, SignInActivity.class);

				// 기존에 전달받은 extra data와 액티비티 이름을 previousExtraBundle, previousActivity로
				// 로그인 페이지에 넘겨 보관한다.
				Bundle previousExtraBundle = getIntent().getExtras();
				Log.d(TAG, "SAVE " + getClass().getCanonicalName());
				intent.setAction(getIntent().getAction());
				// The original extras, which may be null, and the canonical class name travel to
				// the sign-in screen so it has what it needs to reopen this screen.
				intent.putExtra("previousExtraBundle", previousExtraBundle);
				intent.putExtra("previousActivity", getClass()
						.getCanonicalName());

				// NEW_TASK together with CLEAR_TASK empties the current task, so back from sign-in
				// cannot return to this unauthenticated screen.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);

				finishProgress();

				finish();
			}

		}

		// After a redirect, setActivityBar is never called and mImm stays null.
		if (!mBeGoingToLogin) {
			setContentView(layoutid);

			// Only the exact string "Y" turns a flag on; a missing extra leaves it false.
			mNeedFinishByBackKey = "Y".equals(getIntent().getStringExtra(
					"needFinishByBackKey"));

			mNeedGoToRoot = "Y".equals(getIntent().getStringExtra(
					"needGoToRoot"));

			mHelper = SignInHelper.getInstance(this);
			nHelper = NonMemberSignInHelper.getInstance(this);

			mImm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

			setActivityBar();
		}
	}

	/**
	 * 액티비티 상단바를 셋팅한다.
	 */
	public abstract void setActivityBar();

	public boolean isOnPaused() {
		return mIsOnPaused;
	}

	public void setOnPaused(boolean isOnPaused) {
		mIsOnPaused = isOnPaused;
	}

	@Override
	protected void onResume() {

		mIsOnPaused = false;

		super.onResume();
	}

	@Override
	protected void onPause() {

		// Marking the pause first lets isOnPaused report it during the rest of teardown. The
		// progress dialog is dismissed and the keyboard hidden so neither outlives the visible
		// screen.
		mIsOnPaused = true;

		finishProgress();

		Utility.hideSoftKeyboard(mImm, getWindow().getDecorView());

		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (mAlert != null) {
			mAlert.dismiss();
		}

		if (mItemsDailog != null) {
			mItemsDailog.dismiss();
		}

		super.onDestroy();
	}

	public void onBackPressed() {
		// needGoToRoot takes priority. With both flags set, back opens MainActivity and never
		// shows the finish alert.
		if (mNeedGoToRoot) {
			goToRoot();
		} else if (mNeedFinishByBackKey) {
			showFinishAlert(true);
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Keeps one progress dialog. The first call creates it, with the loading message when msg is
	 * empty. Later calls update only non-empty arguments. For example, ("", "") after ("Up",
	 * "Sending") still shows "Up"/"Sending".
	 */
	protected ProgressDialog getProgress(String title, String msg) {
		if (mProgress == null) {
			mProgress = Utility.createProgress(
					SmbActivity.this,
					title,
					(Utility.isEmpty(msg)) ? getString(R.string.message_data_loading)
							: msg, false, null);
		} else {
			if (!Utility.isEmpty(title)) {
				mProgress.setTitle(title);
			}
			if (!Utility.isEmpty(msg)) {
				mProgress.setMessage(msg);
			}
		}

		return mProgress;
	}

	public void showProgress(String title, String msg) {
		if (!isFinishing()) {
			Log.w(TAG, "<<<<<<<<showProgress>>>>>>>> " + getLocalClassName());
			ProgressDialog progress = getProgress(title, msg);
			progress.show();
		}
	}

	protected void showProgress() {
		if (!isFinishing()) {
			Log.w(TAG, "<<<<<<<<showProgress>>>>>>>> " + getLocalClassName());
			// Empty arguments give the loading message only on first creation; afterwards the
			// previous text stays.
			ProgressDialog progress = getProgress("", "");
			progress.show();
		}
	}

	public void finishProgress() {
		if (mProgress != null) {
			mProgress.dismiss();
		}
	}

	public AlertDialog createAlert(String title, String msg,
			boolean isCancelable, DialogInterface.OnClickListener positiveListner,
			DialogInterface.OnClickListener negativeListner) {
		return createAlert(title, msg, isCancelable, false, positiveListner,
				negativeListner);
	}

	public AlertDialog createAlert(String title, String msg,
			boolean isCancelable, boolean finish) {
		return createAlert(title, msg, isCancelable, finish, null, null);
	}

	/**
	 * Core builder. It dismisses the old alert, then defaults OK to dismiss, call
	 * onPositiveButtonClicked and, when finish is set, finishAffinity. A Cancel button exists only
	 * if a negative listener is given or the dialog is cancelable. Example: isCancelable false
	 * with no negative listener gives an OK-only dialog.
	 */
	private AlertDialog createAlert(String title, String msg,
			boolean isCancelable, final boolean finish,
			DialogInterface.OnClickListener positiveListner,
			DialogInterface.OnClickListener negativeListner) {

		final Activity activity;
		if (mAlert != null) {
			mAlert.dismiss();
			mAlert = null;
		}

		activity = this;
		if (positiveListner == null) {
			positiveListner = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.dismiss();
					onPositiveButtonClicked();
					if (finish) {
						// finishAffinity closes this activity and those below it in the task that
						// share its affinity.
						ActivityCompat.finishAffinity(activity);
					}
				}
			};
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(
				Utility.getThemeForFont(SmbActivity.this)).setTitle(title)
				.setMessage(msg)
				.setPositiveButton(R.string.dialog_btn_ok, positiveListner);

		builder.setCancelable(isCancelable);

		if (isCancelable && negativeListner == null) {
			negativeListner = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					onNegativeButtonClicked();
				}
			};
		}

		if (negativeListner != null) {
			builder.setNegativeButton(R.string.dialog_btn_cancel,
					negativeListner);
		}

		// The new dialog is stored in mAlert and returned unshown; callers call show.
		mAlert = builder.create();
		
		return mAlert;
	}

	/**
	 * Reshows whatever alert was last built. Returns false if there is none or the activity is
	 * finishing.
	 */
	public boolean showAlert() {
		boolean isShown = false;

		if (!isFinishing() && mAlert != null) {
			mAlert.show();
			isShown = true;
		}

		return isShown;
	}

	/**
	 * An existing mAlert is reused with only its message changed, keeping its title, buttons and
	 * listeners. Otherwise a non-cancelable OK-only alert with the default title is built.
	 */
	public void showAlert(String msg) {
		if (!isFinishing()) {
			if (mAlert == null) {
				showAlert(getString(R.string.dialog_title), msg, false, false);
			} else {
				mAlert.setMessage(msg);
				mAlert.show();
			}
		}
	}

	public void showAlert(String title, String msg) {
		if (!isFinishing()) {
			if (mAlert == null) {
				showAlert(title, msg, false, false);
			} else {
				mAlert.setTitle(title);
				mAlert.setMessage(msg);
				mAlert.show();
			}
		}
	}

	public void showAlert(final String title, final String msg,
			final boolean isCancelable, final boolean finish,
			DialogInterface.OnClickListener positiveListner,
			DialogInterface.OnClickListener negativeListner) {
		if (!isFinishing()) {
			mAlert = createAlert(title, msg, isCancelable, finish,
					positiveListner, negativeListner);
			mAlert.show();
		}
	}

	public void showAlert(final String title, final String msg,
			final boolean isCancelable, final boolean finish) {
		if (!isFinishing()) {
			mAlert = createAlert(title, msg, isCancelable, finish, null, null);
			mAlert.show();
		}
	}

	/**
	 * 통신 실패시 호출 되는 Dialog 재통신 시도 후 Callback 호출
	 *
	 * @param title
	 * @param msg
	 */
	public void showRetryConnectionDialog(String title, String msg) {
		if (!isFinishing()) {
			// Cancelable, so besides OK and Cancel the back key can dismiss it without either
			// callback. Cancel finishes the screen; OK calls the onRetryButtonClicked hook.
			mAlert = createAlert(title, msg, true, false,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							onRetryButtonClicked();
						}
					}, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							finish();
						}
					});
			mAlert.show();
		}
	}

	/**
	 * Empty hook for subclasses that re-send the failed request.
	 */
	public void onRetryButtonClicked() {

	}

	public void showConfirmDialog(String msg) {
		showConfirmDialog(null, msg);
	}

	/**
	 * OK leads to onConfirmClicked. Returns null when the activity is finishing.
	 */
	public AlertDialog showConfirmDialog(String title, String msg) {
		AlertDialog d = null;
		if (!isFinishing()) {
			d = createAlert(title, msg, false,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							onConfirmClicked();
						}
					}, null);

			d.show();
		}
		return d;

	}

	/**
	 * By default reports success to the caller and closes; subclasses can override.
	 */
	public void onConfirmClicked() {
		setResult(Def.RESULT_CODE_SUCCESS);
		finish();
	}

	public void showFailDialog(String msg) {
		showFailDialog(null, msg);
	}

	public void showFailDialog(String title, String msg) {
		if (!isFinishing()) {
			// OK only dismisses; the screen stays open.
			AlertDialog d = createAlert(title, msg, false,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}, null);

			d.show();
		}
	}

	public void showFinishAlert(boolean isCancelable) {
		if (!isFinishing()) {
			// With finish true, OK closes the task affinity. When cancelable, Cancel calls
			// onNegativeButtonClicked instead.
			AlertDialog a = createAlert(getString(R.string.dialog_title),
					getString(R.string.dialog_message_finish), isCancelable,
					true, null, null);
			a.show();
		}

	}

	public void showGoMainAlert(String msg) {
		if (!isFinishing()) {
			// Cancelable, so a Cancel button calling onNegativeButtonClicked is added. OK goes to
			// the main screen.
			AlertDialog a = createAlert(getString(R.string.dialog_title), msg,
					true, false, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							goToRoot();

						}
					}, null);

			a.show();
		}
	}

	/**
	 * This activity is not finished. The extra makes back on MainActivity show the finish alert.
	 */
	public void goToRoot() {
		Intent i = new Intent(mContext, MainActivity.class);

		i.putExtra("needFinishByBackKey", "Y");

		startActivity(i);
	}

	/**
	 * CLEAR_TOP brings an existing instance forward and removes the activities above it. The
	 * needGoToRoot extra makes back on that screen open MainActivity.
	 */
	public Intent getRestartActivityTask(Class<?> clazz) {
		Intent i = new Intent(this, clazz);

		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		i.putExtra("needGoToRoot", "Y");

		return i;
	}

	public void onPositiveButtonClicked() {

	}

	public void onNegativeButtonClicked() {

	}

	public void showSingleChoiceDialog(String[] items, int checkedItem,
			DialogInterface.OnClickListener listner) {
		showSingleChoiceDialog(items, "", checkedItem, listner);
	}

	/**
	 * The dialog is built once. Later calls only reshow it and ignore new items, title, checked
	 * index and listener. The default listener calls onItemChoice and then dismisses.
	 */
	public void showSingleChoiceDialog(String[] items, String title,
			int checkedItem, DialogInterface.OnClickListener listner) {
		if (!isFinishing()) {
			if (mItemsDailog == null) {
				if (listner == null) {
					listner = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							onItemChoice(which);
							dialog.dismiss();
						}

					};
				}
				mItemsDailog = new AlertDialog.Builder(
						Utility.getThemeForFont(SmbActivity.this)).setTitle(
						title).setSingleChoiceItems(items, checkedItem,
						listner).create();
			}

			mItemsDailog.show();
		}
	}

	public void onItemChoice(int which) {

	}

	/**
	 * 상태값 변경 성공
	 */
	protected void onChangeStatusSuccess(SmbData data, int type) {

		// With null data nothing is shown. An empty ResultDesc or the literal "성공" is replaced by
		// the type's success text; any other description is shown as is. The confirm OK then
		// finishes the screen through onConfirmClicked.
		if (data != null) {

			Log.i(TAG, " onChangeStatusSuccess " + data);
			final String msg = data.get("ResultDesc");
			final String title = getAlertTitleForStatusChange(type);

			showConfirmDialog(
					title,
					(Utility.isEmpty(msg) || "성공".equals(msg)) ? getMessageForSuccess(type)
							: msg);
		}
	}

	/**
	 * 상태값 변경 실패
	 */
	protected void onChangeStatusFailed(SmbData data, int type) {

		Log.e(TAG, " onChangeStatusFailed " + data);

		// Progress is dismissed first so the failure dialog is not hidden behind it.
		finishProgress();

		String msg = "";
		String title = "";

		if (data != null) {
			msg = data.get("ResultDesc");

			// The hash and issue types use the issue-error title; every other type uses the
			// status-change title. With null data the title stays empty.
			if ((type != Def.WRITE_TYPE_GET_HASH)
					&& (type != Def.WRITE_TYPE_DTI_ISSUE)
					&& (type != Def.WRITE_TYPE_DTI_ISSUE_TSS)) {
				title = getAlertTitleForStatusChange(type);
			} else {
				title = getString(R.string.issue_err_title);
			}
		}

		// When the server gave no description, the per-type text is used; that text is null for
		// types getMessageForFail does not list.
		if (Utility.isEmpty(msg)) {

			msg = getMessageForFail(type);

		}

		Log.i(TAG, " onLoadFinished fail " + msg);

		showFailDialog(title, msg);
	}

	/**
	 * type is either a Def write code or a string resource id. For button_delete and
	 * button_req_reverse, the id itself is resolved with getString. Types not listed return null.
	 */
	protected String getAlertTitleForStatusChange(int type) {

		String res = null;

		switch (type) {
		case Def.WRITE_TYPE_RESEND_SMS:
		case Def.WRITE_TYPE_RESEND_EMAIL:
		case Def.WRITE_TYPE_RESEND_FAX:
		case Def.WRITE_TYPE_QUESTION:
		case Def.WRITE_TYPE_SET_PUSH:
		case Def.WRITE_TYPE_REJECT_REC:
		case Def.WRITE_TYPE_CANCEL_PUB:
			res = mACB.getTitle();
			break;

		case Def.WRITE_TYPE_QNA_DEL:
			res = String
					.format(getString(R.string.activity_bar_qna),
							getString(R.string.button_delete));
			break;

		case R.string.button_delete:
		case R.string.button_req_reverse:
			res = getString(type);
			break;

		case Def.WRITE_TYPE_GET_HASH:
		case Def.WRITE_TYPE_DTI_ISSUE:
		case Def.WRITE_TYPE_DTI_ISSUE_TSS:
			res = getString(R.string.dialog_title);
			break;

		case Def.WRITE_TYPE_CHANGE_STATUS:
			res = getString(R.string.invoce_state_c);
			break;
		case Def.WRITE_TYPE_ADM_ISSUE_REQ:
			res = getString(R.string.invoce_state_e);
			break;
		}

		return res;
	}

	/**
	 * Types not listed, such as WRITE_TYPE_ADM_ISSUE_REQ, return null.
	 */
	private String getMessageForSuccess(int type) {

		String res = null;

		switch (type) {
		case Def.WRITE_TYPE_RESEND_SMS:
		case Def.WRITE_TYPE_RESEND_EMAIL:
		case Def.WRITE_TYPE_RESEND_FAX:
		case Def.WRITE_TYPE_QUESTION:
		case Def.WRITE_TYPE_SET_PUSH:
		case Def.WRITE_TYPE_GET_HASH:
		case Def.WRITE_TYPE_DTI_ISSUE:
		case Def.WRITE_TYPE_DTI_ISSUE_TSS:
		case Def.WRITE_TYPE_REJECT_REC:
		case Def.WRITE_TYPE_CANCEL_PUB:
		case R.string.button_delete:
		case R.string.button_req_reverse:
			res = getString(R.string.write_toast_success);
			break;

		case Def.WRITE_TYPE_QNA_DEL:
			res = getString(R.string.write_toast_success_delete);
			break;

		case Def.WRITE_TYPE_CHANGE_STATUS:
			res = getString(R.string.write_toast_success_rec_conf);
			break;
		}

		return res;
	}

	/**
	 * Resend-style types format the failure text with the bar title; the delete and reverse ids
	 * use their own label. The hash and issue types and unlisted types return null.
	 */
	protected String getMessageForFail(int type) {
		String res = null;

		switch (type) {
		case Def.WRITE_TYPE_RESEND_SMS:
		case Def.WRITE_TYPE_RESEND_EMAIL:
		case Def.WRITE_TYPE_RESEND_FAX:
		case Def.WRITE_TYPE_QUESTION:
		case Def.WRITE_TYPE_SET_PUSH:
		case Def.WRITE_TYPE_REJECT_REC:
		case Def.WRITE_TYPE_CANCEL_PUB:
			res = String.format(getString(R.string.write_toast_fail),
					mACB.getTitle());
			break;

		case R.string.button_delete:
		case R.string.button_req_reverse:
			res = String.format(getString(R.string.write_toast_fail),
					getString(type));
			break;

		case Def.WRITE_TYPE_CHANGE_STATUS:
			res = getString(R.string.write_toast_fail_rec_conf);
			break;

		case Def.WRITE_TYPE_QNA_DEL:
			res = getString(R.string.write_toast_fail_delete);
			break;
		}

		return res;
	}

	/**
	 * mDownX stores the Y coordinate of the last ACTION_DOWN. The other two flags live for one
	 * gesture and are cleared on ACTION_UP.
	 */
	private float mDownX = 0;
	private boolean mIsScrolled = false;
	private boolean mIsEditTextTouched = false;

	/**
	 * Subclasses call this from an EditText touch so the next ACTION_UP keeps the keyboard open.
	 */
	public void onEditTextTouched() {
		mIsEditTextTouched = true;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// 최초 좌표 기억
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownX = ev.getY();
		}

		// 좌표차이가 일정거리를 넘어갈 경우 true
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			// Vertical travel beyond Def.MIN_DISTANCE_MOVE counts as a scroll, which leaves the
			// keyboard alone.
			if (Math.abs(ev.getY() - mDownX) > Def.MIN_DISTANCE_MOVE) {
				mIsScrolled = true;
			}

			// EditText를 제외한 부분을 터치하고 스크롤 하지 않았을 때만 키패드를 내린다.
			if (mIsEditTextTouched == false && mIsScrolled == false) {
				View v = getCurrentFocus();

				if (v instanceof EditText) {
					Rect outRect = new Rect();
					v.getGlobalVisibleRect(outRect);

					// Raw screen coordinates are compared with the focused EditText's on-screen
					// rectangle; the keyboard hides only for a tap outside it.
					if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					}
				}
			}
			// Reset at the end of every gesture, whether or not the keyboard was hidden.
			mIsScrolled = false;
			mIsEditTextTouched = false;
		}

		// The event is always passed on; hiding the keyboard never consumes it.
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * An empty or null title leaves the view untouched. A null parent searches the whole activity,
	 * and a missing view is ignored. The found view is cast to TextView.
	 */
	public void setTextSafely(String title, View parent, int resId) {
		TextView titleTV = null;
		if (!Utility.isEmpty(title)) {
			if (parent == null) {
				titleTV = (TextView) findViewById(resId);
			} else {
				titleTV = (TextView) parent.findViewById(resId);
			}

			if (titleTV != null) {
				titleTV.setText(title);
			}
		}
	}

	public void setTextSafely(String title, View v) {
		if (!Utility.isEmpty(title) && v instanceof TextView) {
			((TextView) v).setText(title);
		}
	}

	public void setActivityBottomButton(final int rightBtnTitleResId,
			final View.OnClickListener rBtnLis, final int leftBtnTitleResId,
			final View.OnClickListener lBtnLis) {

		// Both ids go through getString, so this overload cannot hide the left button.
		setActivityBottomButton(getString(rightBtnTitleResId), rBtnLis,
				getString(leftBtnTitleResId), lBtnLis);

	}

	public void setActivityBottomButton(String rightBtnTitle,
			View.OnClickListener rBtnLis, String leftBtnTitle, View.OnClickListener lBtnLis) {

		LinearLayout bottomLayout = (LinearLayout) findViewById(R.id.bottom_btn_publish);

		if (bottomLayout != null) {
			// Buttons are set up only while the bar is hidden, so a second call keeps the first
			// call's texts and listeners.
			if (bottomLayout.getVisibility() != LinearLayout.VISIBLE) {

				TextView left = (TextView) bottomLayout
						.findViewById(R.id.leftBtn);
				TextView right = (TextView) bottomLayout
						.findViewById(R.id.rightBtn);

				// Both buttons must exist; otherwise the bar stays hidden.
				if (left != null && right != null) {
					bottomLayout.setVisibility(LinearLayout.VISIBLE);

					// Rightbutton
					right.setOnClickListener(rBtnLis);
					right.setText(rightBtnTitle);

					// Leftbutton
					if (leftBtnTitle == null) {
						left.setVisibility(LinearLayout.GONE);
					} else {
						// With no left listener, CancelResultListner is used, which returns the
						// cancel result and closes.
						lBtnLis = (lBtnLis == null) ? new CancelResultListner()
								: lBtnLis;
						left.setOnClickListener(lBtnLis);
						left.setText(leftBtnTitle);
					}
				}
			}
		}
	}

	/**
	 * Reports Def.RESULT_CODE_CANCEL to the caller and finishes.
	 */
	public class CancelResultListner implements View.OnClickListener {

		@Override
		public void onClick(final View v) {
			setResult(Def.RESULT_CODE_CANCEL);
			finish();
		}
	}

	public View.OnClickListener getResultCancelListner() {
		// Each call returns a new listener that behaves like CancelResultListner.
		return new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				setResult(Def.RESULT_CODE_CANCEL);
				finish();
			}
		};
	}
}
