/*
 * Handles a WebView's navigation and load events for an SmbActivity. Each link the page tries to
 * follow is handed to an external viewer through an ACTION_VIEW intent instead of loading in
 * place. A page start shows the activity's loading progress, and a page finish or a load error
 * ends it. An error also raises an alert in which one button closes the activity and the other
 * only dismisses the alert.
 */
package bon.smb.network;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Browser;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import bon.smb.R;
import bon.smb.custom.SmbActivity;

public class SmbWebViewClient extends WebViewClient {
    public static final String TAG = "SmbWebViewClient";
    public SmbActivity mContext;
    public ProgressDialog mProgress;

    public SmbWebViewClient(SmbActivity c, ProgressDialog p) {
        mContext = c;
        mProgress = p;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Open links in an external browser
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // EXTRA_APPLICATION_ID lets a browser reuse one window for intents carrying the same ID,
        // so repeated links open in the same window.
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, "vendorapp");
        mContext.startActivity(intent);
        view.stopLoading();
        // Returning true tells the WebView the URL was handled, so it does not load the URL
        // itself.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Progress is shown only when a dialog was supplied and is not already showing; with a
        // null dialog no progress appears.
        if (mProgress != null && !mProgress.isShowing()) {
            mContext.showProgress(null, mContext.getString(R.string.message_data_loading));
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Log.e(TAG, "onReceivedError" + errorCode + " : " + description);

        mContext.finishProgress();

        mContext.createAlert(
                "", mContext.getString(R.string.message_data_load_fail_webview), true,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();

                        // Finishing the activity closes the screen that holds the failed WebView.
                        mContext.finish();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        mContext.finishProgress();
    }

}
