/*
 * Runs the sign-in screen, signing in automatically on each resume when auto-login is stored, or
 * on the button with the typed id, password and auto-login choice. Before every sign-in it works
 * out which activity to open afterwards and hands it to the helper. For a launch with the
 * "android.intent.action.Notification" action this is an invoice view or MainActivity, chosen from
 * push or link data; otherwise it is the class named in "previousActivity", with the saved extras
 * copied over. The helper reports back through the OnSignInListener callbacks, which drive the
 * progress dialog and the failure alert.
 */
package bon.smb.activity;

import android.content.Intent;
import android.content.Loader;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import bon.smb.GA.GoogleAnalyticsService;
import bon.smb.R;
import bon.smb.custom.SmbActivity;
import bon.smb.data.SignInHelper;
import bon.smb.data.SmbData;
import bon.smb.data.UserManager;
import bon.smb.util.Utility;

import java.util.Iterator;

public class SignInActivity extends SmbActivity implements View.OnClickListener
        , SignInHelper.OnSignInListener {
    public static final String TAG = "SignInActivity";

    private CheckBox mCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i("SignInActivity", "SignInActivity ");
        super.onCreate(savedInstanceState, R.layout.activity_signin);
        // Registered for sign-in callbacks here; onDestroy removes the registration only when
        // mHelper then holds valid user info.
        mHelper.registerSignInListener(this);

        // If nHelper still holds valid user info, it is signed out first so this screen starts
        // from a signed-out state.
        if (nHelper.isValidUserInfo()) {
            nHelper.signOut(this);
        }

        // For a notification launch the id field is prefilled with MemID, and
        // getActivityAfterLogin later compares that field with the message's member id.
        if ("android.intent.action.Notification".equals(getIntent().getAction())) {
            Bundle bundle = getIntent().getBundleExtra("datas");
            if (bundle != null)
                ((EditText) findViewById(R.id.signin_id)).setText(bundle.getString("MemID"));
        }
        mCheckBox = (CheckBox) findViewById(R.id.signin_check);
        findViewById(R.id.signin_btn).setOnClickListener(this);
        // views and ids are parallel arrays and must stay the same length, because the loop
        // indexes both by the length of views.
        View[] views = new View[]{
                findViewById(R.id.text1),
                findViewById(R.id.text2)
        };
        int[] ids = new int[]{
                R.string.signin_text1,
                R.string.signin_text2
        };
        for (int i = 0; i < views.length; i++)
            ((TextView) views[i].findViewById(R.id.text)).setText(ids[i]);
        // The logo leaves sign-in for MainActivity, clearing any activities above it.
        findViewById(R.id.signin_logo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SignInActivity.this, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }
        });
        // The launching intent, its extras and its action are kept for getActivityAfterLogin.
        mPreviousIntent = getIntent();
        if (mPreviousIntent != null) {
            mPreviousBundle = mPreviousIntent.getExtras();
            mPreviousAction = mPreviousIntent.getAction();
        }
        GoogleAnalyticsService.get().sendAnalyticsScreen(getString(R.string.tracking_login));
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        // Runs on every resume, so coming back to this screen with auto-login on tries signing in
        // again.
        checkSignAuto();
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy");

        if (mHelper.isValidUserInfo())
            mHelper.unregisterSignInListener(this);
        super.onDestroy();
    }

    @Override
    public void setActivityBar() {
    }

    public Intent getActivityAfterLogin() {
        Intent rtn = null;
        Intent i = getIntent();
        String action = i.getAction();
        Bundle b;
        if ("android.intent.action.Notification".equals(action)) // 푸시에서 착신했을 때만
        {
            b = i.getBundleExtra("datas");
            Uri uri = null;
            String memID = "";
            String dtiID = "";
            String wday = "";
            String isARAP = "";
            try {
                // The link string extra wins over the "datas" bundle; when the extra is missing,
                // Uri.parse throws, the exception is swallowed and uri stays null.
                uri = Uri.parse(i.getStringExtra("kakao_datas"));
            } catch (Exception e) {

            }
            String id = ((EditText) findViewById(R.id.signin_id)).getText().toString();
            if (uri != null) {
                memID = uri.getQueryParameter("memId");//회원아이디
                dtiID = uri.getQueryParameter("dtiId");//전표일련번호
                wday = uri.getQueryParameter("dtiWDay");
                //전표일자
                isARAP = uri.getQueryParameter("isArAp");//매출매입구분
                UserManager manager = UserManager.getManager(this);
                // With a link present, the member id is compared with the most recent user id from
                // UserManager rather than the typed id.
                id = manager.getRecentUserID();
            } else if (b != null) {
                memID = b.getString("MemID");
                dtiID = b.getString("DtiID");
                wday = b.getString("DtiWriteDay");
                isARAP = b.getString("IsArAp");
            }
            // With neither a link nor a bundle, the destination is MainActivity.
            if (b == null && uri == null) {
                rtn = new Intent(this, MainActivity.class);
            } else {

                // An empty member id, or one equal to the current id ignoring case (for example
                // "abc" and "ABC"), opens the invoice with its index, date and sales/purchase
                // flag; any other member goes to MainActivity.
                if (Utility.isEmpty(memID) || memID.equalsIgnoreCase(id)) {
                    rtn = new Intent(this, InvoiceViewActivity.class);
                    rtn.putExtra("dtiidx", dtiID);
                    rtn.putExtra("dtiwday", wday);
                    rtn.putExtra("IsArAp", isARAP);
                } else {
                    rtn = new Intent(this, MainActivity.class);
                }
            }
            rtn.putExtra("needFinishByBackKey", "Y");
        } else {
            String prevActName = null;
            if (mPreviousBundle != null)
                prevActName = mPreviousBundle.getString("previousActivity");
            // Without a "previousActivity" name, MainActivity is used; a name that fails to load
            // also falls back to MainActivity, this time marked with "needFinishByBackKey".
            if (Utility.isEmpty(prevActName)) {
                prevActName = MainActivity.class.getCanonicalName();
            }
            Log.d(TAG, "****************************************");
            Log.d(TAG, "BACK TO " + prevActName);
            try {
                rtn = new Intent(this, Class.forName(prevActName));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                rtn = new Intent(this, MainActivity.class);
                rtn.putExtra("needFinishByBackKey", "Y");
            }

            if (mPreviousIntent != null) {
                Bundle extras = mPreviousIntent.getBundleExtra("previousExtraBundle");
                Log.w(TAG, "****************************************");
                if (extras != null) {
                    // Copies each saved extra: the three named keys stay Serializable, Integer and
                    // Boolean values keep their type by being parsed back from their string form,
                    // and strings and any other values are passed on as strings.
                    Iterator<String> bundleKeys = extras.keySet().iterator();
                    while (bundleKeys.hasNext()) {
                        String key = bundleKeys.next();
                        Log.w(TAG, "serial KEY : " + key);
                        switch (key) {
                            case "SearchDatas":
                            case "WriteDatas":
                            case "CustomerDatas":
                                rtn.putExtra(key, extras.getSerializable(key));
                                break;
                            default:
                                Object obj = extras.get(key);
                                if (obj instanceof String) {
                                    rtn.putExtra(key, obj.toString());
                                } else if (obj instanceof Integer) {
                                    rtn.putExtra(key, Integer.parseInt(obj.toString()));
                                } else if (obj instanceof Boolean) {
                                    rtn.putExtra(key, Boolean.parseBoolean(obj.toString()));
                                } else {
                                    Log.i(TAG, " bundle value " + obj.toString());
                                    rtn.putExtra(key, obj.toString());
                                }

                        }
                    }
                }
                Log.w(TAG, "****************************************");
            }
            if (mPreviousAction != null)
                rtn.setAction(mPreviousAction);
            Log.d(TAG, "****************************************");
        }
        // Both branches end with this screen's own launch action, which comes from the same intent
        // as mPreviousAction.
        rtn.setAction(action);
        return rtn;
    }

    private String mPreviousAction;
    private Bundle mPreviousBundle;
    private Intent mPreviousIntent;

    /**
     * Only when auto-login is stored, this sets the next activity and calls signIn with no
     * credentials; the returned boolean is only logged.
     */
    public void checkSignAuto() {
        boolean auto = mHelper.getLoginAuto();
        Log.d(TAG, "checkSignAuto auto" + auto);
        if (auto){
            mHelper.wantLoginAuto(auto);
            mHelper.setNextActivity(getActivityAfterLogin());
            if (mHelper.signIn(this)) {
                Log.d(TAG, "signIn success");
            } else {
                Log.d(TAG, "signIn fail");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.signin_btn: {
                // The next activity and the auto-login choice are handed over before signIn so the
                // helper has them when sign-in completes.
                mHelper.setNextActivity(getActivityAfterLogin());
                mHelper.wantLoginAuto(mCheckBox.isChecked());
                String id = ((EditText) findViewById(R.id.signin_id)).getText().toString();
                String pw = ((EditText) findViewById(R.id.signin_pw)).getText().toString();

                Log.w(TAG, "onClick id : " + id);
                mHelper.signIn(this, id, pw, true);
                break;
            }
        }
    }

    public void toggleCheck(View v) {
        mCheckBox.setChecked(!mCheckBox.isChecked());
    }

    public void onSignInFailed(Loader<SmbData> loader, SmbData data) {
        finishProgress();
        String msg = null;
        if (data != null) {
            // The server's ResultDesc is shown when present; a null result or an empty description
            // falls back to the generic failure text.
            msg = data.get("ResultDesc");
        }
        if (Utility.isEmpty(msg))
            msg = getString(R.string.signin_toast_login_fail);
        showAlert(getString(R.string.dialog_title), msg);
    }

    @Override
    public void OnSignInStarted() {
        // The progress dialog has an empty title and shows the sign-in-in-progress message.
        showProgress("", getString(R.string.signin_toast_ing));
    }

    @Override
    public void OnSignInFinished() {
        finishProgress();
    }
}
