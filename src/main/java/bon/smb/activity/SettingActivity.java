/*
 * Shows and edits the signed-in user's settings: automatic sign-in, push on/off with sound,
 * vibration and a quiet-hours window, the app version, sign-out and a link to certificate
 * management. Every setting is read from and written to UserManager as a "Y"/"N" string. Each
 * row's click handler finds its toggle through the view id stored in the row's tag. Turning push
 * on starts RegistrationIntentService, whose local broadcasts are heard only between onResume and
 * onPause and carry a token that registNotification sends to the server through a
 * WriteDataLoadTask loader. The push button flips only when that loader returns data.
 */
package bon.smb.activity;

import android.app.LoaderManager;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Loader;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import bon.smb.Def;
import bon.smb.GA.GoogleAnalyticsService;
import bon.smb.LoginRequired;
import bon.smb.R;
import bon.smb.activity.cert.CertMainActivity;
import bon.smb.custom.SmbActivity;
import bon.smb.custom.SmbActivityBar;
import bon.smb.data.SignInHelper;
import bon.smb.data.SmbData;
import bon.smb.data.UserManager;
import bon.smb.network.WriteDataLoadTask;
import bon.smb.push.RegistrationIntentService;
import bon.smb.util.Utility;

@LoginRequired
public class SettingActivity extends SmbActivity implements View.OnClickListener, LoaderManager.LoaderCallbacks<SmbData> {
    public static final String TAG = "SettingActivity";

    private Resources mRes;
    private UserManager mManager;

    LinearLayout app_version;
    TextView version_message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Resources and the user manager are assigned before the base setup inflates the layout,
        // so every later step in this activity can rely on them.
        mRes = getResources();
        mManager = UserManager.getManager(this);
        super.onCreate(savedInstanceState, R.layout.activity_setting);
        //앱 자신의 BroadCastReceiver 생성
        createBroadcastReceiver();
        // Must run after super.onCreate, since every lookup in setUI uses findViewById on the
        // inflated layout.
        setUI();
    }

    public void setUI() {
        //상단 아이디 워터 마크
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.head_com_info);
        // With no user info the watermark still renders, formatting setting_id with an empty id.
        SignInHelper.UserInfo ui = getSignHelper().getUserInfo();
        String userID;
        if (ui == null) {
            userID = "";
        } else {
            userID = ui.getUserID();
        }

        ((TextView) rl.findViewById(R.id.menu_com_name))
                .setText(String.format(getString(R.string.setting_id), userID));

        ((TextView) rl.findViewById(R.id.menu_btn)).setText(R.string.myinfo_signout);

        // Each clickable row gets the id of its toggle view as its tag, and onClick reads that tag
        // to decide which setting changes; the push on/off button is not wired here and goes
        // through setPushEnabled instead.
        setButton(R.id.onoff_signin, R.id.btn_onoff_signin);
        setButton(R.id.push_sound, R.id.check_push_sound);
        setButton(R.id.push_vibr, R.id.check_push_vibr);
        setButton(R.id.push_disable_time, R.id.check_push_disable_time);

        app_version = (LinearLayout) findViewById(R.id.app_version);
        version_message = (TextView) findViewById(R.id.version_message);
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        String version = pInfo.versionName;
        version_message.setText("ver  " + version);

        boolean enabled;
        Log.w("auto", "auto4 " + mManager.getUserLoginAuto());
        // Stored flags are strings, and isTure treats only an exact "Y" as on, so a missing (null)
        // value shows as off.
        enabled = isTure(mManager.getUserLoginAuto());
        setSelected(findViewById(R.id.btn_onoff_signin), enabled);

        // The push flag both drives the push button and decides whether the sound, vibration and
        // quiet-hours rows appear at all.
        enabled = isTure(mManager.getUserPushEabled());
        setSelected(findViewById(R.id.btn_onoff_push), enabled);
        // The time views are assigned before showAdditionalPushSetting, which writes into them,
        // and they are shared later with onClick and the time picker.
        mStartTimeView = (TextView) findViewById(R.id.push_disable_time_start);
        mFinishTimeView = (TextView) findViewById(R.id.push_disable_time_end);
        if (enabled) {
            showAdditionalPushSetting(enabled);
        } else {
            findViewById(R.id.push_additional).setVisibility(View.GONE);
        }
    }

    /**
     * Reveals the extra push rows, hides the footer message and marks each check from its stored
     * flag; checks are only ever set selected here, never cleared, so an off value keeps the
     * view's existing state.
     */
    public void showAdditionalPushSetting(boolean enabled) {
        findViewById(R.id.push_additional).setVisibility(View.VISIBLE);
        findViewById(R.id.foot_message).setVisibility(View.GONE);
        enabled = isTure(mManager.getUserPushSoundEabled());
        if (enabled)
            findViewById(R.id.check_push_sound).setSelected(true);
        enabled = isTure(mManager.getUserPushVibrEabled());
        if (enabled)
            findViewById(R.id.check_push_vibr).setSelected(true);
        enabled = isTure(mManager.getUserPushDisabledTimeEnabled());
        // With quiet hours on, the views show the stored "HH:mm" start and finish; otherwise they
        // show placeholder text and stay disabled until the quiet-hours check is selected in
        // onClick.
        if (enabled) {
            findViewById(R.id.check_push_disable_time).setSelected(true);
            mStartTimeView.setText(mManager.getUserPushDisabledStartTime());
            mFinishTimeView.setText(mManager.getUserPushDisabledFinishTime());
        } else {
            mStartTimeView.setText(R.string.setting_time_start);
            mStartTimeView.setEnabled(false);
            mFinishTimeView.setText(R.string.setting_time_finish);
            mFinishTimeView.setEnabled(false);
        }

    }

    /**
     * Case-sensitive: "Y" gives true, while "y", "N", an empty string or null all give false.
     */
    public boolean isTure(String logValue) {
        boolean yn = false;
        if ("Y".equals(logValue)) {
             yn = true;
        }
        return yn;
    }

    /**
     * img is the clickable row and iddd the toggle inside it; storing iddd as the tag lets one
     * onClick serve every row.
     */
    public void setButton(int img, int iddd) {
        View view = findViewById(img);
        view.setTag(iddd);
        view.setOnClickListener(this);
    }

    @Override
    public void setActivityBar() {

        mACB = (SmbActivityBar) findViewById(R.id.activity_bar);
        mACB.initButtonLeft(R.drawable.selector_ico_header_list);
        mACB.setTitleCenter(getString(R.string.menu_setting));

        GoogleAnalyticsService.get().sendAnalyticsScreen(getString(R.string.tracking_setting));

    }

    /**
     * Flips the toggle named by the row's tag and stores the new state under that toggle's key;
     * for example, tapping the sound row while its check is unselected selects it and saves
     * pushSoundOn = "Y".
     */
    public void onClick(View v) {
        int btnID = (int) v.getTag();
        View btn = v.findViewById(btnID);
        boolean select = !btn.isSelected();
        btn.setSelected(select);
        Log.i(TAG, "SettingActivityonClick "+select);
        switch (btnID) {
            // Only the sign-in button also changes its on/off label and padding; the check views
            // just change selection.
            case R.id.btn_onoff_signin:
                setOnOff(btn, select);
                setValueToPreference("loginAuto", select);
                break;
            case R.id.check_push_sound:
                setValueToPreference("pushSoundOn", select);
                break;
            case R.id.check_push_vibr:
                setValueToPreference("pushVibrOn", select);
                break;
            // Enabling or disabling quiet hours also enables or disables both time views, and
            // turning it on saves whatever times they show at that moment.
            case R.id.check_push_disable_time:
                mStartTimeView.setEnabled(select);
                mFinishTimeView.setEnabled(select);
                setPushDisableTimeToPrefernce(select);
                break;
            default:
        }

    }

    /**
     * Turning the window off saves only the flag, so the previous start and finish times stay
     * stored.
     */
    public void setPushDisableTimeToPrefernce(boolean select) {
        setValueToPreference("pushDisabledTimeEnabled", select);
        if (select) {
            mManager.setValueToUserData("pushDisabledStartTime", mStartTimeView.getText().toString());
            mManager.setValueToUserData("pushDisabledFinishTime", mFinishTimeView.getText().toString());
        }
    }

    /**
     * Booleans persist as "Y"/"N", the same form isTure reads back.
     */
    public void setValueToPreference(String key, boolean select) {
        String logValue = "N";
        if (select) {
            logValue = "Y";
        }
        mManager.setValueToUserData(key, logValue);
    }

    /**
     * Keeps selection and the on/off text and padding in step, so the button's look matches its
     * state.
     */
    private void setSelected(View v, boolean select) {
        v.setSelected(select);
        setOnOff(v, select);
    }

    // on/off 버튼의 글자와 왼쪽 여백 변경
    private void setOnOff(View v, boolean select) {
        int str;
        int padding;
        if (select) {
            str = R.string.setting_btn_on;
            padding = R.dimen.btn_padding_on;
        } else {
            str = R.string.setting_btn_off;
            padding = R.dimen.btn_padding_off;
        }
        if (padding != -1) {
            v.setPadding(mRes.getDimensionPixelSize(padding), 0, 0, 0);
        }
        if (str != -1) {
            ((TextView) v).setText(str);
        }
    }

    /**
     * The token is never returned here; it only arrives through a "registrationComplete" broadcast
     * to the receiver below.
     */
    public void getInstanceIdToken(){
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }

    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * "registrationGenerating" shows progress and "registrationComplete" sends its "Token" extra
     * to the server as push on; "registrationReady" is only logged.
     */
    public void createBroadcastReceiver(){
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if(action.equals("registrationReady")){
                    Log.w("push", "REGISTRATION_READY");
                }else if(action.equals("registrationGenerating")){
                    Log.w("push", "REGISTRATION_GENERATING");
                    showProgress();
                }else if(action.equals("registrationComplete")){
                    Log.w("push", "REGISTRATION_COMPLETE");
                    String instanceIdToken = intent.getStringExtra("Token");
                    registNotification(true, instanceIdToken);
                }
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // One receiver is registered under three filters; the single unregister call in onPause
        // removes it for all three, and broadcasts sent while paused are not received.
        if(mRegistrationBroadcastReceiver !=null) {
            LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("registrationReady"));
            LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("registrationGenerating"));
            LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("registrationComplete"));
        }
    }

    @Override
    protected void onPause() {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }


    /**
     * The target state is the opposite of the button's current state, but the button is not
     * flipped here; that happens in onLoadFinished after the server answers. Without a network
     * connection only a toast appears.
     */
    public void setPushEnabled(View v) {
        if(!Utility.isEnableNetwork(this)){
            Utility.showToast(this, getString(R.string.setting_toast_disable_network));
        }else {
        View btn = findViewById(R.id.btn_onoff_push);
        boolean select = !btn.isSelected();
        if(select)
            getInstanceIdToken();
        else if("N".equalsIgnoreCase(mManager.getLoggingUser().get("pushOn"))) {
            btn.setSelected(false);
            setOnOff(btn, false);
            Log.e(TAG, "already released");
        }else{
            registNotification(false, "");
        }
        }
    }

    TextView mStartTimeView;
    TextView mFinishTimeView;

    /**
     * Seeds the dialog from the view's "HH:mm" text, so "22:30" gives hour 22 and minute 30; 10:00
     * is the default for parts that are absent, and the dialog runs in 12-hour mode.
     */
    public void showTimePicker(View v) {
        if (v instanceof TextView) {
            final TextView timeView = (TextView) v;
            String[] times = timeView.getText().toString().split(":");
            int hour = 10;
            int minute = 0;
            if (times.length > 0) {
                hour = Integer.parseInt(times[0]);
            }
            if (times.length > 1) {
                minute = Integer.parseInt(times[1]);
            }
            final SettingActivity activity = this;
            TimePickerDialog mTimePicker;
            mTimePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                    // Zero-pads both fields, so hour 7 and minute 5 give "07:05", the same form
                    // parsed above and compared with the other end.
                    String value = String.format("%02d", selectedHour) + ":" + String.format("%02d", selectedMinute);
                    String anotherValue = null;
                    switch (timeView.getId()) {
                        case R.id.push_disable_time_start:
                            anotherValue = mFinishTimeView.getText().toString();
                            break;
                        case R.id.push_disable_time_end:
                            anotherValue = mStartTimeView.getText().toString();
                            break;
                        default:
                    }
                    // A time equal to the window's other end is refused with a toast and nothing
                    // is saved.
                    if (value.equals(anotherValue)) {
                        Utility.showToast(activity, getString(R.string.setting_time_invalid));
                    } else {
                        timeView.setText(value);
                        // Saving with true stores both shown times, even though only one changed.
                        setPushDisableTimeToPrefernce(true);
                    }
                }
            }, hour, minute, false);
            mTimePicker.show();
        }
    }

    public void onClickBtn(View v) {
        showProgress();
        // Progress is shown before signing out and is not closed in this method.
        mHelper.signOut(this);
    }

    /**
     * Stays null until the first loader is created; registNotification uses that to choose between
     * starting the loader and reusing this task.
     */
    protected WriteDataLoadTask mPushRegistor;
    @Override
    public Loader<SmbData> onCreateLoader(int id, Bundle args) {
        // Builds the set-push request from the MemNo, Token and PushYN arguments and starts it at
        // once with forceLoad.
        mPushRegistor = new WriteDataLoadTask(this, Def.WRITE_TYPE_SET_PUSH);
        SmbData sendData = new SmbData(this);
        sendData.put("MemNo", args.getString("MemNo"));
        sendData.put("Token", args.getString("Token"));
        sendData.put("PushYN", args.getString("PushYN"));

        mPushRegistor.setData(sendData);
        mPushRegistor.forceLoad();
        return mPushRegistor;
    }

    @Override
    public void onLoadFinished(Loader<SmbData> loader, SmbData dataMap) {
        mPushRegistor.setLoaderState(20);
        // A null result leaves the button and the stored pushOn unchanged and only closes
        // progress.
        if (dataMap == null) {
            finishProgress();
            return;
        }
        View btn = findViewById(R.id.btn_onoff_push);
        // The new state comes from inverting the button, not from the PushYN that was sent, and it
        // is saved as pushOn before the extra rows are shown or hidden.
        boolean select = !btn.isSelected();
        setValueToPreference("pushOn", select);
        btn.setSelected(select);
        setOnOff(btn, select);
        if (select) { // push set 기능을 'on' 으로 바꾼 경우
            showAdditionalPushSetting(select);
        } else { // push set 기능을 'off' 로 바꾼 경우
            findViewById(R.id.push_additional).setVisibility(View.GONE);
            findViewById(R.id.foot_message).setVisibility(View.VISIBLE);
        }
        finishProgress();
    }

    @Override
    public void onLoaderReset(Loader<SmbData> loader) {
    }

    public void registNotification(boolean select, String Token) {
        String memNo = getMemNO();
        // Nothing is sent without a member number. Progress is shown here only when turning off;
        // when turning on, the "registrationGenerating" broadcast shows it.
        if (!Utility.isEmpty(memNo)) {
            if(!select){
                showProgress();
            }
            // The first request goes through restartLoader so this activity's loader callbacks are
            // attached; later requests reuse that task through regist.
            if (mPushRegistor == null) {
                Bundle args = new Bundle();
                args.putString("MemNo", memNo); //회원번호, 아이디
                args.putString("Token", Token); //토큰값
                args.putString("PushYN", select ? "Y" : "N"); //push on.off

                getLoaderManager().restartLoader(Def.WRITE_TYPE_SET_PUSH, args, this);
            } else {
                regist(select, Token, memNo);
            }
        }
    }

    /**
     * Replaces the existing task's data and forces another load, whose result again arrives in
     * onLoadFinished.
     */
    public void regist(boolean select, String Token, String memNo) {
        SmbData sendData = new SmbData(this);
        sendData.put("MemNo", memNo); //아이디, 회원번호
        sendData.put("Token", Token); //토큰
        sendData.put("PushYN", select ? "Y" : "N");//푸시온오프값
        mPushRegistor.setData(sendData);
        mPushRegistor.forceLoad();
    }


    //투명 공동 인증서 관리
    public void goCertMain(View v) {
        // Opens the certificate screen with the LIST action.
        Intent i = new Intent(this, CertMainActivity.class);
        i.setAction("android.intent.action.LIST");
        startActivity(i);
    }

}
