package bon.smb.custom;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;
import android.util.Log;

import bon.smb.Def;
import bon.smb.R;
import bon.smb.data.SmbData;
import bon.smb.network.ViewDataLoadTask;

/**
 * Base for screens that show one record. One loader keyed by mViewMode loads it with a
 * ViewDataLoadTask; subclasses set mViewMode before calling onCreate.
 */
public abstract class SmbViewActivity extends SmbActivity implements
		LoaderManager.LoaderCallbacks<SmbData> {
	public static final String TAG = "SmbViewActivity";

	protected int mViewMode = -1;

	protected ViewDataLoadTask mDataLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState, int layoutid) {
		super.onCreate(savedInstanceState, layoutid);
		// Modes below VIEW_START_INDEX have no view request (e.g. a screen without data).
		if (!mBeGoingToLogin && mViewMode >= Def.VIEW_START_INDEX) {
			getLoaderManager().initLoader(mViewMode, null, this);
		}
	}

	@Override
	protected void onResume() {
		// Like SmbListActivity: after a pause, a load still running shows progress again and one
		// stopped meanwhile offers a retry.
		if (isOnPaused() && mDataLoader != null) {
			switch (mDataLoader.getLoaderState()) {
			case 18:
				showProgress();
				break;
			case 19:
				showRetryConnectionDialog(getString(R.string.dialog_title),
						getString(R.string.message_data_load_stoped));
				break;
			}
		}
		super.onResume();
	}

	@Override
	public void onRetryButtonClicked() {
		if (mDataLoader != null)
			loadData(mDataLoader);
	}

	@Override
	public Loader<SmbData> onCreateLoader(int id, Bundle args) {
		mDataLoader = new ViewDataLoadTask(this, mViewMode);
		loadData(mDataLoader);
		return mDataLoader;
	}

	public void loadData(ViewDataLoadTask loader) {
		showProgress();
		loader.forceLoad();
	}

	@Override
	public void onLoadFinished(Loader<SmbData> loader, SmbData data) {
		if (mDataLoader != null)
			mDataLoader.setLoaderState(20);
		finishProgress();
	}

	/**
	 * Called by ViewDataLoadTask.onFail on the UI thread. Screens that show the failure override
	 * it; here the load only ends.
	 */
	public void onLoadFailed(Loader<SmbData> loader, SmbData data) {
		if (mDataLoader != null)
			mDataLoader.setLoaderState(20);
		finishProgress();
		Log.e(TAG, " onLoadFailed : " + data);
	}

	@Override
	public void onLoaderReset(Loader<SmbData> loader) {
		Log.e(TAG, " onLoaderReset Id : " + loader.getId());
	}
}
