/*
 * Shows a checkable list of recent items and returns the checked row to the caller. Each row is
 * numbered from 1 and shows the item's name, size, quantity and formatted unit price. Loading and
 * paging come from SmbListActivity, chosen by setting the list mode before super.onCreate. refresh
 * redraws the adapter, resets the footer from the first row's TotalCount, and installs an OK
 * button that finishes with the chosen SmbData as "selectedItem".
 */
package bon.smb.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bon.smb.Def;
import bon.smb.GA.GoogleAnalyticsService;
import bon.smb.R;
import bon.smb.custom.OneItemTextCheckArrayAdapter;
import bon.smb.custom.SmbActivityBar;
import bon.smb.custom.SmbListActivity;
import bon.smb.data.SmbData;
import bon.smb.util.Utility;

import java.util.ArrayList;

public class latestItemListActivity extends SmbListActivity {
	public static final String TAG = "LatestItemListActivity";
	
	private LatestItemAdapter mItemAdapter;

	@Override
	public void setActivityBar() {
		mACB = (SmbActivityBar)findViewById(R.id.activity_bar);
		mACB.setTitleCenter(getString(R.string.menu_pub_latest_item_list));
		mACB.initButtonLeft(R.drawable.selector_ico_header_close);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The list mode is fixed before the base class's onCreate runs, so any use of it there
		// sees the latest-item type.
		mListMode = Def.LIST_DATA_TYPE_LATEST_ITEM;
		super.onCreate(savedInstanceState);
		
		GoogleAnalyticsService.get().sendAnalyticsScreen(
				getString(R.string.tracking_latest_item_list));
	}

	@Override
	public void initHeaderView(int cnt) {
		
	}

	@Override
	public void refresh(String msg) {
		Log.w(TAG, "!!! refresh LatestItemListActivity");
		if(this.mItemAdapter != null) {
			this.mItemAdapter.notifyDataSetChanged();
		}
		
		// With an empty list, neither the footer nor the bottom buttons are set. The footer total
		// comes from the TotalCount field of the first row only.
		if (mListSize > 0) {
			resetFooter(mListSize, mItem.get(0).get("TotalCount"));
			
			setActivityBottomButton(R.string.dialog_btn_ok,
	                new View.OnClickListener() {
	                    @Override
	                    public void onClick(View v) {
	                        // Pressing OK with nothing checked only shows a toast and keeps the
	                        // screen open.
	                        SmbData d = mItemAdapter.getCheckedItem();
	                        
	                        if (d == null) {
	                            Utility.showToast(mContext, getString(R.string.dialog_message_no_item));
	                        } else {
	                        	Intent intent = new Intent();
	                            intent.putExtra("selectedItem", d);
	                            setResult(Def.RESULT_CODE_OK, intent);
	                            finish();
	                        }
	                    }
	                }, R.string.dialog_btn_cancel, null
	        );
		}
		super.refresh(msg);
	}

	@Override
	public void initFooterView() {
		super.initFooterView();
		// The same dimension is used for both the top and bottom padding of the footer.
		int p = Utility.getDimen(this, R.dimen.list_btn_topbottom_padding);
    	mFooterView.setPadding(0, p, 0, p);
	}

	@Override
	public void setAdapter() {
		// The adapter is created once over the shared mItem list, so later loads need only
		// notifyDataSetChanged in refresh.
		if (this.mItemAdapter == null) {
			this.mItemAdapter = new LatestItemAdapter(this, R.layout.latest_item_list, mItem);
			
			mListView.setAdapter(mItemAdapter);
			mListView.setOnItemClickListener(mItemAdapter.mOnItemClickListener);
			
			int m = Utility.getDimen(this, R.dimen.main_side_margin);
			mListView.setPadding(m, Utility.getDimen(this, R.dimen.text_margin_between), m, 0);
		}
	}
	
	private class LatestItemAdapter extends OneItemTextCheckArrayAdapter {
        public LatestItemAdapter(Context c, int textViewResId, ArrayList<SmbData> d) {
            super(c, textViewResId, d);
        }
        
        @Override
		public View getView(int p, View cv, ViewGroup parent) {
			final View v = super.getView(p, cv, parent);
				final SmbData d = mItem.get(p);
				
				TextView tv = (TextView) v.findViewById(R.id.check);
				// Row titles are 1-based: position 0 is formatted with the value 1.
				tv.setText(String.format(getString(R.string.view_detail_item_title), p+1));
				tv = (TextView) v.findViewById(R.id.item_detail_name);
				tv.setText(d.get("ItemName"));
				tv = (TextView) v.findViewById(R.id.item_detail_size);
				tv.setText(d.get("ItemSize"));
				tv = (TextView) v.findViewById(R.id.item_detail_qty);
				tv.setText(d.get("ItemQty"));
				tv = (TextView) v.findViewById(R.id.item_detail_uprice);
				// Only the unit price goes through Utility.validationAmount; the other fields are
				// shown as stored.
				tv.setText(Utility.validationAmount(d.get("UnitPrice")));
				
			return v;
		}
	}
}
