/*
 * Base Android loader that makes one HTTP request on a background thread and turns the JSON reply
 * into a result of type D. loadInBackground asks subclasses for the URL, method, body and content
 * type, sends the request, reads the whole reply into a string and builds a JSONObject from it.
 * getErrorData checks the reply's ResultCode first. An error reply or any exception goes to onFail
 * and the loader returns null, while a clean reply goes through doingParse and then onPostParse.
 * Member details come lazily from SignInHelper, and when they are missing a dialog sends the user
 * back to sign in.
 */
package bon.smb.network;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.AsyncTaskLoader;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import bon.smb.R;
import bon.smb.activity.SignInActivity;
import bon.smb.activity.unsign_cert.NonMemberSignInHelper;
import bon.smb.data.SignInHelper;
import bon.smb.data.SmbData;
import bon.smb.data.UserInfoNullException;
import bon.smb.util.Utility;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DataLoadTask<D> extends AsyncTaskLoader<D> {
    private final String TAG = "DataLoadTask";

    protected Activity mActivity;
    private SignInHelper mHelper;
    private NonMemberSignInHelper unsignHelper;

    /**
     * Holds 16 until a load starts; loadInBackground sets it to 18 on entry and to 19 in its
     * finally block, so the last value after any return or exception is 19.
     */
    private int mLoaderState = 16;

    public DataLoadTask(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public int getLoaderState() {
        return mLoaderState;
    }

    public void setLoaderState(int loaderState) {
        this.mLoaderState = loaderState;
    }

    /**
     * Fetched on first use and then reused, so the activity is only needed once a subclass
     * actually asks for user data.
     */
    protected SignInHelper getSignHelper() {
        if (mHelper == null)
            mHelper = SignInHelper.getInstance(mActivity);
        return mHelper;
    }

    protected NonMemberSignInHelper getUnsignHelper() {
        if (unsignHelper == null)
            unsignHelper = NonMemberSignInHelper.getInstance(mActivity);
        return unsignHelper;
    }

    private NonMemberSignInHelper.UserInfo getUnsignUserInfo() {
        NonMemberSignInHelper.UserInfo userInfo = getUnsignHelper().getUserInfo();
        if (userInfo == null) {
            String message = mActivity.getString(R.string.exception_loss_userinfo);
            throw new UserInfoNullException(message);
        }

        return userInfo;
    }

    /**
     * Throws UserInfoNullException rather than returning null, so getMemNO, getComNO, getComRegNO
     * and getIsBulk never hand back a null-derived value; loadInBackground catches the exception
     * and shows the sign-in dialog.
     */
    private SignInHelper.UserInfo getUserInfo() {
        SignInHelper.UserInfo userInfo = getSignHelper().getUserInfo();
        if (userInfo == null) {
            String message = mActivity.getString(R.string.exception_loss_userinfo);
            throw new UserInfoNullException(message);
        }
        return userInfo;
    }

    public String getMemNO() {
        return getUserInfo().getMemNO();
    }

    public String getComNO() {
        return getUserInfo().getComNO();
    }

    public String getComRegNO() {
        return getUserInfo().getComRegNO();
    }

    public boolean getIsBulk() {
        return getUserInfo().getIsBulk();
    }


    protected String getRequestMethod() {
        return "GET";
    }

    /**
     * Decides whether a body is written: POST and PUT return true, while GET, DELETE and any other
     * method return false and skip getOutputData entirely.
     */
    protected boolean getDoOutput(String requestMethod) {
        switch (requestMethod) {
        case "POST":
        case "PUT":
            return true;
        case "GET":
        case "DELETE":
        default:
            return false;
        }
    }

    /**
     * Subclasses that use POST or PUT must override this; an empty or null body makes
     * loadInBackground return null without sending anything.
     */
    protected String getOutputData() {
        // for POST
        return null;
    }
    
    protected String getToastMessageForException() {
        Context ctx = getContext();
        return ctx.getString(R.string.common_toast_error_network);
    }

    /**
     * Returns null, meaning no error, when the reply has no ResultCode key or its ResultCode is
     * 30000 (case-insensitive). For example {"ResultCode":"EXCEPTION"} yields the localized
     * load-exception message, and {"ResultCode":"E01","ResultDesc":"x"} yields an SmbData holding
     * E01 and x.
     */
    protected SmbData getErrorHashMap(JSONObject output) throws JSONException {
        SmbData result = null;
        if (output.has("ResultCode")) {
            String resultCode = "";
            String resultDesc = "";
            Context context = getContext();
            if (output == null) {
                resultDesc = context.getString(R.string.message_data_load_fail);
            } else {
                String temp = output.getString("ResultCode");
                if (!"30000".equalsIgnoreCase(temp)) {
                    if ("EXCEPTION".equalsIgnoreCase(temp)) {
                        resultCode = temp;
                        resultDesc = context.getString(R.string.message_load_exception);
                    } else {
                        resultCode = temp;
                        resultDesc = output.getString("ResultDesc");
                    }
                }
                Log.d(TAG, "RESULT_DESC " + temp);
                Log.d(TAG, "RESULT_DESC " + output.optString("ResultDesc"));
            }

            Log.w(TAG, "resultCode " + resultCode);
            Log.w(TAG, "resultDesc " + resultDesc);
            // An SmbData is built unless both code and description are empty, which for a present
            // key only happens on the 30000 path.
            if (!(Utility.isEmpty(resultCode) && Utility.isEmpty(resultDesc))) {
                result = new SmbData(getContext());
                result.put("ResultCode", resultCode);
                result.put("ResultDesc", resultDesc);
            }
        }

        return result;
    }

    /**
     * Subclasses can override this to detect errors differently; a non-null return makes
     * loadInBackground skip doingParse and report failure.
     */
    protected D getErrorData(JSONObject output) throws JSONException {
        return (D) getErrorHashMap(output);
    }

    /**
     * Builds the same two-key SmbData as an error reply, so onFail receives one shape whether the
     * error came from the server or from the connection.
     */
    protected D makeErroData(String code, String desc) throws JSONException {
        SmbData result = new SmbData(getContext());
        result.put("ResultCode", code);
        result.put("ResultDesc", desc);
        return (D) result;
    }

    /**
     * Called after the reply has been read but before the JSONObject is built, so it runs even if
     * the body turns out to be invalid JSON.
     */
    protected abstract void onPreParse();

    protected abstract D doingParse(JSONObject response) throws JSONException;

    protected abstract void onPostParse();

    /**
     * Receives the error SmbData when one was built, and null for network, JSON and other
     * exceptions; the loader returns null afterwards in every failure case.
     */
    protected abstract void onFail(D result);

    /**
     * Value sent as the Content-Type header on every request.
     */
    protected String getProperty() {
        return "application/json";
    }

    protected abstract URL getUrl() throws MalformedURLException,
    JSONException, Exception;

    @Override
    public D loadInBackground() {
        // Any return inside the try, including the two early nulls below, still passes through
        // finally; there occurException is false, so onPostParse runs even though nothing was
        // loaded.
        setLoaderState(18);
        HttpURLConnection conn = null;
        BufferedReader br = null;
        D result = null;
        boolean occurException = false;
        int rc = -1;
        try {
            String requestMethod = getRequestMethod();
            boolean doOutput = getDoOutput(requestMethod);
            URL url = getUrl();
            // the query is left out: sign-in requests carry the password there
            Log.w(TAG, "DataLoadTask url " + String.valueOf(url).split("\\?")[0]);
            if (null == url) {
                // URL이 정의되지 않았으면 실행하지 않는다
                return null;
            }
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod(requestMethod);
            conn.setUseCaches(false);
            conn.setDoInput(true);
            conn.setDoOutput(doOutput);
            conn.setConnectTimeout(600);
            
            conn.setRequestProperty("Content-Type", getProperty());

            if (doOutput) {
                String outputData = getOutputData();
                if (Utility.isEmpty(outputData)) {
                    // nothing to send: skip the request
                    return null;
                }
                // The body is encoded with the platform default charset by getBytes.
                DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
                Log.e("request", "outputData " + outputData);
                Log.e("request", "outputData " +  outputData.getBytes());
                dos.write(outputData.getBytes());
                dos.flush();
                dos.close();
            }

            // Reading the status here keeps rc available to the FileNotFoundException handler,
            // which fires when the body stream cannot be opened.
            rc = conn.getResponseCode();
            Log.d(TAG, "rc : " + rc);

            String in = "";
            if (conn != null) {
                br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String buf = null;
                // Each line gets a trailing newline so multi-line JSON still parses as one
                // document.
                while ((buf = br.readLine()) != null) {
                    in += (buf + "\n");
                }
                if (br != null)
                    br.close();
                if (conn != null)
                    conn.disconnect();
            }

            Log.d(TAG, "original response " + in);

            onPreParse();
            JSONObject output = new JSONObject(in);

            // A server-reported error sets occurException, so the finally block routes it to
            // onFail exactly like a thrown exception.
            D errorData = getErrorData(output);
            if (errorData != null) {
                occurException = true;
                result = errorData;
            } else {
                result = doingParse(output);
            }

            Log.w(TAG, "result " + result);

        } catch (UnknownHostException e) {
            Log.v(TAG, "UnknownHostException : " + e.getMessage());
            occurException = true;
            e.printStackTrace();
        } catch (JSONException e) {
            occurException = true;
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            // rc is the HTTP status read earlier, so the error data carries, for example,
            // ResultCode "404" with the no-access message.
            try {
                result = makeErroData(String.valueOf(rc), mActivity.getString(R.string.message_disable_access));
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
            occurException = true;
            e.printStackTrace();
        } catch (IOException e) {
            occurException = true;
            e.printStackTrace();
        } catch (UserInfoNullException e) {
            occurException = true;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showAlterLossInfo();
                }
            });

            e.printStackTrace();
        } catch (Exception e) {
            occurException = true;
            e.printStackTrace();
        } finally {
            // onFail and onPostParse are mutually exclusive: exactly one runs per load, and on
            // failure the returned value is forced to null even when error data was built.
            if (occurException) {
                onFail(result);
                result = null;
            } else {
                onPostParse();
            }

            // Closes again for paths where an exception left the reader or connection open; after
            // a normal read they were already closed above.
            try {
                if (br != null) {
                    br.close();
                }
                if (conn != null)
                    conn.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Log.v(TAG, "final result : " + result);
            setLoaderState(19);
        }

        return result;
    }

    /**
     * Cancelable dialog whose only button dismisses it, leaving the activity where it is.
     */
    public void showAlterBadNetwork() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Utility.getThemeForFont(mActivity))
                .setTitle("").setMessage(mActivity.getString(R.string.message_disable_access))
                .setPositiveButton(R.string.dialog_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });

        builder.setCancelable(true);
        builder.show();
    }

    /**
     * Not cancelable, so the user must press OK, which opens SignInActivity and finishes the
     * current activity so the user cannot return to a screen with no member data.
     */
    public void showAlterLossInfo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Utility.getThemeForFont(mActivity))
                .setTitle("")
                .setMessage(mActivity.getString(R.string.dialog_message_loss_userinfo))
                .setPositiveButton(R.string.dialog_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();

                        Intent intent = new Intent(mActivity, SignInActivity.class);
                        mActivity.startActivity(intent);
                        mActivity.finish();
                    }
                });

        builder.setCancelable(false);
        builder.show();
    }
}
