/*
 * Sign-in screen that collects a registration number, an email and a buyer registration number and
 * hands them to the shared NonMemberSignInHelper, which this screen listens to. The sign type
 * comes from the launching intent's unsigntype extra, 0 when absent, and is sent as decimal text.
 * Start and finish callbacks show and hide a progress view, and a failure opens an alert with the
 * server's ResultDesc or a default message.
 */
package bon.smb.activity.unsign_cert;

import android.content.Loader;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import bon.smb.R;
import bon.smb.custom.SmbActivity;
import bon.smb.custom.SmbActivityBar;
import bon.smb.custom.SmbTextView;
import bon.smb.data.SmbData;
import bon.smb.util.Utility;

// 사업자번호로 인증하는 비회원 로그인 페이지
public class RegnumSiginActivity extends SmbActivity implements View.OnClickListener, NonMemberSignInHelper.OnSignInListener {
    SmbTextView btn_cancel;
    SmbTextView btn_done;

    /**
     * Read once in onCreate; the value 2 makes the helper store the result on its email path.
     */
    int intentSignType = 0;

    protected EditText mTextEdit_regnum = null;
    protected EditText mTextEdit_email = null;
    protected EditText mTextEdit_byrregno = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_regnum_sigin);

        intentSignType = getIntent().getIntExtra("unsigntype", 0);

        nHelper = getUnSignHelper();
        // Registered before any button can be pressed, because the helper calls the listener
        // unconditionally when a request starts.
        nHelper.registerSignInListener(this);

        mTextEdit_regnum = (EditText) findViewById(R.id.regnum);
        mTextEdit_email = (EditText) findViewById(R.id.email);
        mTextEdit_byrregno = (EditText) findViewById(R.id.byrregno);

        btn_cancel = (SmbTextView) findViewById(R.id.leftBtn);
        btn_cancel.setOnClickListener(this);

        btn_done = (SmbTextView) findViewById(R.id.rightBtn);
        btn_done.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by their tag, so the layout must tag them cancel and done; any
        // other tag does nothing.
        switch (v.getTag().toString()) {
            case "cancel":
                Log.d("WE", "cancel");
                finish();
                break;
            case "done":
                Log.d("WE", "done");
                // The return value is ignored: the helper shows input and network problems as
                // toasts, and results arrive through the callbacks.
                nHelper.nonmember_signIn(this, String.valueOf(intentSignType), mTextEdit_regnum.getText().toString(),
                        mTextEdit_email.getText().toString(), mTextEdit_byrregno.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void setActivityBar() {
        mACB = (SmbActivityBar) findViewById(R.id.activity_bar);
        mACB.initButtonLeft(R.drawable.selector_ico_header_back);
        mACB.setTitleCenter("\uc0ac\uc5c5\uc790\ubc88\ud638 \uc778\uc99d\ud558\uae30");
    }

    @Override
    public void onSignInFailed(Loader<SmbData> loader, SmbData result) {
        finishProgress();
        // Falls back to the default text when the result or its ResultDesc is missing or empty; a
        // ResultDesc of "" shows signin_toast_login_fail.
        String errorDesc = null;
        if (result != null)
            errorDesc = result.get("ResultDesc");

        if (Utility.isEmpty(errorDesc))
            errorDesc = getString(R.string.signin_toast_login_fail);

        showAlert(getString(R.string.dialog_title), errorDesc);
    }

    @Override
    public void OnSignInStarted_unsign() {
        showProgress("", getString(R.string.signin_toast_ing));
    }

    @Override
    public void OnSignInFinished_unsign() {
        finishProgress();
    }

    @Override
    protected void onDestroy() {
        Log.d("SmbActivity", "onDestroy");
        // After a successful sign-in on this screen, the helper has already detached this
        // listener, so this call only logs an error.
        nHelper.unregisterSignInListener(this);
        super.onDestroy();
    }
}
