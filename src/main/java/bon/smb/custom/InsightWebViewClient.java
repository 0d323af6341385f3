package bon.smb.custom;

import android.app.ProgressDialog;
import android.webkit.WebView;

import bon.smb.network.SmbWebViewClient;

/**
 * WebViewClient of the dashboard screens: progress and load errors as SmbWebViewClient, but the
 * dashboard's own links open inside the view.
 */
public class InsightWebViewClient extends SmbWebViewClient {

	public InsightWebViewClient(SmbActivity c, ProgressDialog p) {
		super(c, p);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}
}
