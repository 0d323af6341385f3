/*
 * Sign-in screen that takes a single sequence number and passes it to the shared
 * NonMemberSignInHelper, together with the sign type from the unsigntype extra. It registers
 * itself in onCreate as the helper's only listener, shows progress while a request runs and an
 * alert on failure, and detaches itself when destroyed.
 */
package bon.smb.activity.unsign_cert;

import android.content.Loader;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import bon.smb.R;
import bon.smb.custom.SmbActivity;
import bon.smb.custom.SmbActivityBar;
import bon.smb.custom.SmbEditText;
import bon.smb.custom.SmbTextView;
import bon.smb.data.SmbData;
import bon.smb.util.Utility;

public class SeqnumSiginActivity extends SmbActivity implements View.OnClickListener, NonMemberSignInHelper.OnSignInListener {

    SmbTextView btn_cancel;
    SmbTextView btn_done;
    SmbEditText seqnum;
    /**
     * 0 when the extra is missing; sent as decimal text, which the helper parses back, taking the
     * email path only for 2.
     */
    int intentSignType = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_seqnum_sigin);
        intentSignType = getIntent().getIntExtra("unsigntype", 0);

        nHelper = getUnSignHelper();
        // Registering replaces whichever screen was listening before, since the helper holds a
        // single listener.
        nHelper.registerSignInListener(this);

        seqnum = (SmbEditText) findViewById(R.id.seqnum);

        btn_cancel = (SmbTextView) findViewById(R.id.leftBtn);
        btn_cancel.setOnClickListener(this);
        btn_done = (SmbTextView) findViewById(R.id.rightBtn);
        btn_done.setOnClickListener(this);

        if (intentSignType == 1) {
        }

    }

    @Override
    public void onClick(View v) {
        // Dispatch uses the view's tag strings cancel and done, as on the registration-number
        // screen.
        switch (v.getTag().toString()) {
            case "cancel":
                Log.d("WE", "cancel");
                finish();
                break;
            case "done":
                Log.d("WE", "done");
                // An empty field stops the call with a toast from the helper, and no progress view
                // appears.
                nHelper.nonmember_signIn(this, String.valueOf(intentSignType), seqnum.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void setActivityBar() {
        mACB = (SmbActivityBar) findViewById(R.id.activity_bar);
        mACB.initButtonLeft(R.drawable.selector_ico_header_back);
        mACB.setTitleCenter("\ubcf4\uc548 \ube44\ubc00\ubc88\ud638 \uc778\uc99d\ud558\uae30");
    }

    @Override
    public void onSignInFailed(Loader<SmbData> loader, SmbData result) {
        finishProgress();
        // The server's ResultDesc is preferred; a null result or an empty description falls back
        // to the default failure text.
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

    /**
     * This screen's listener is detached from the shared helper when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        Log.d("SmbActivity", "onDestroy");
        // The check avoids the helper's IllegalArgumentException when another screen has
        // registered since, and skips the logged error when a successful sign-in has already
        // detached this listener.
        if (nHelper != null && nHelper.mOnSignInListener == this)
            nHelper.unregisterSignInListener(this);
        super.onDestroy();
    }
}
