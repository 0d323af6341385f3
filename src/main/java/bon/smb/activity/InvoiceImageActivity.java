/*
 * Shows an invoice image that a data loader fetches. onCreate falls back to a no-page layout when
 * the intent's view type is wrong or its invoice map is empty. Otherwise it builds a
 * ViewDataLoadTask holding the map before calling the superclass onCreate. onLoadFinished wraps
 * the returned base64 "image" value in a small HTML page and loads it into a WebView, and
 * onLoadFailed shows a generic failure message.
 */
package bon.smb.activity;

import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import bon.smb.Def;
import bon.smb.GA.GoogleAnalyticsService;
import bon.smb.R;
import bon.smb.custom.SmbActivityBar;
import bon.smb.custom.SmbViewActivity;
import bon.smb.data.SmbData;
import bon.smb.network.SmbWebViewClient;
import bon.smb.network.ViewDataLoadTask;
import bon.smb.util.Utility;

import java.util.HashMap;

public class InvoiceImageActivity extends SmbViewActivity {
	public static final String TAG = "InvoiceImageActivity";

	HashMap<String, String> mInvoiceData = null;

	@Override
	protected void onCreate(Bundle savedState) {
		Intent in = getIntent();
		// When there is no intent at all, the checks are skipped and the loader is built with a
		// null map.
		if (in != null) {
			mViewMode = in.getIntExtra("ViewDataType", -1);

			if (mViewMode != Def.VIEW_DATA_TYPE_IMAGE_INV) {
				Log.e(TAG, "mViewMode is not VIEW_DATA_TYPE_IMAGE_INV : "
						+ mViewMode);
				super.onCreate(savedState, R.layout.activity_nopage);
				return;
			} else {
				mInvoiceData = (HashMap<String, String>) in
						.getSerializableExtra("InvoiceDatas");
				if (mInvoiceData == null || mInvoiceData.isEmpty()) {
					Log.e(TAG, "mInvoiceData is empty : " + mViewMode);
					super.onCreate(savedState, R.layout.activity_nopage);
					return;
				}
			}
		}

		// Created before the superclass onCreate; onCreateLoader builds a new one only if this is
		// still null.
		mDataLoader = new ViewDataLoadTask(this, mViewMode);
		mDataLoader.setDataMap(mInvoiceData);

		super.onCreate(savedState, R.layout.activity_view_invoice_image);
		// analytics tracking.
		GoogleAnalyticsService.get().sendAnalyticsScreen(
				getString(R.string.tracking_invoice_img));
	}

	@Override
	public void setActivityBar() {
		mACB = (SmbActivityBar) findViewById(R.id.activity_bar);
		mACB.setTitleCenter(getString(R.string.menu_img_invoice));
		mACB.initButtonLeft(R.drawable.selector_ico_header_close);
	}

	@Override
	public Loader<SmbData> onCreateLoader(int id, Bundle arg1) {
		Log.d(TAG, "!!! onCreateLoader : " + id);

		if (mDataLoader == null) {
			mDataLoader = new ViewDataLoadTask(this, mViewMode);
			mDataLoader.setDataMap(mInvoiceData);
		}
		showProgress();
		mDataLoader.forceLoad();
		return mDataLoader;
	}

	@Override
	public void onLoadFinished(Loader<SmbData> loader, SmbData result) {
		mDataLoader.setLoaderState(20);
		// A null result leaves the progress indicator and loading message as they are.
		if (result != null) {
			Log.e(TAG, "invoice id : " + result.get("invoiceid"));

			String img = result.get("image");
			if (Utility.isEmpty(img)) {
				finishProgress();
				Log.e(TAG, "img is empty");
			} else {
				// show the image.
				WebView webView = (WebView) findViewById(R.id.invoice_img);
				if (webView == null) {
					finishProgress();
					return;
				}

				webView.getSettings().setUseWideViewPort(true);
				// Wide viewport together with the smallest initial scale opens the image zoomed
				// out to fit. Pinch zoom stays enabled while the on-screen zoom buttons are
				// hidden.
				webView.setInitialScale(1);
				webView.getSettings().setBuiltInZoomControls(true);
				webView.getSettings().setDisplayZoomControls(false);
				webView.setWebViewClient(new SmbWebViewClient(this, mProgress));

				// Embedding the image as a data URI displays it without a further request, and it
				// is always labelled as JPEG.
				String hatml = "<html><body bgcolor=\"white\"><img src=\"data:image/jpeg;base64,";
				String html = hatml + img + "\" /></body></html>";
				webView.loadData(html, "text/html; charset=UTF-8", "UTF-8");
				// With null, setErrorUI only hides the loading message.
				setErrorUI(null);
			}
		}
	}

	@Override
	public void onLoadFailed(Loader<SmbData> loader, SmbData result) {
		mDataLoader.setLoaderState(20);
		finishProgress();
		String msg = "";
		// msg is always empty at this point, so the generic load-failure string is always shown.
		if (Utility.isEmpty(msg)) {
			msg = getString(R.string.message_data_load_fail);
		}
		setErrorUI(msg);
	}

	/**
	 * Always hides the loading message, but shows the failure text only for a non-empty msg.
	 */
	public void setErrorUI(final String msg) {
		findViewById(R.id.message_data_loading).setVisibility(View.GONE);
		if (!Utility.isEmpty(msg)) {
			TextView errorMsg = (TextView) findViewById(R.id.message_data_load_fail);
			errorMsg.setText(msg);
			errorMsg.setVisibility(View.VISIBLE);
		}
	}
}
