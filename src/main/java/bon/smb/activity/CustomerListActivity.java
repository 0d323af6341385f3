/*
 * Shows the company list on top of InvoceListActivity's list handling. The loader asks for
 * companies sorted by "NO" ascending and, for a search result, uses the "SearchDatas" map from the
 * intent. Each row shows the name, the formatted registration number and the member count. Tapping
 * a row opens CustomerDetailListActivity in customer-detail mode, passing that company's keys.
 */
package bon.smb.activity;

import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import bon.smb.Def;
import bon.smb.LoginRequired;
import bon.smb.R;
import bon.smb.data.SmbData;
import bon.smb.network.ListDataLoadTask;
import bon.smb.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

@LoginRequired
public class CustomerListActivity extends InvoceListActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void initHeaderView(int visible){
		// The order bar is set up only when there are items. It offers number and name sorting,
		// hides the write-date option and starts with the number option checked.
		if(mItem.size()>0){
			if(mHeaderView==null){
				mHeaderView=findViewById(R.id.list_header);
			}
			
			mHeaderView.setVisibility(visible);
			mOrderBar=(RadioGroup)mHeaderView.findViewById(R.id.order);
			mOrderBar.setPadding(0, 0, Utility.getDimen(this,R.dimen.list_cust_orderbar_right_padding), 0);
			// The listeners are attached after the default is checked, so selecting it here does
			// not trigger them.
			mOrderBar.check(R.id.order_com_no);
			mOrderBar.findViewById(R.id.order_write_date).setVisibility(View.GONE);
			RadioButton rb=(RadioButton)mOrderBar.findViewById(R.id.order_com_no);
			rb.setOnCheckedChangeListener(this);
			rb.setPadding(0, 0, Utility.getDimen(this,R.dimen.list_radio_btn_right_padding_cust), 0);
			rb=(RadioButton)mOrderBar.findViewById(R.id.order_com_name);
			rb.setOnCheckedChangeListener(this);
			rb.setPadding(0, 0, Utility.getDimen(this,R.dimen.list_radio_btn_right_padding_cust), 0);
		}
	}
	
	@Override
	public void setAdapter(){
		if (mItemAdapter == null) {
			mItemAdapter = new CustomerAdapter(this, R.layout.list_item_customer, mItem);
		    mListView.setAdapter(mItemAdapter);
		    mListView.setOnItemClickListener(this);
		}
	}

	@Override
	public String getOrderKey(int id) {
		String result;
		// Any id other than the name option, the number option included, maps to "NO".
		switch(id) {
			case R.id.order_com_name:
			result = "NAME";
			break;
			case R.id.order_com_no:
			default:
			result = "NO";
			break;
		}
		return result;
	}

	@Override
	public Loader<ArrayList<SmbData>> onCreateLoader(int id, Bundle args) {
		mLoader = new ListDataLoadTask(this, mListMode);
		// Sorting by "NO" ascending matches the option checked by default in initHeaderView.
		mLoader.setOrder("NO", "ASC");
		if(mIsSearchResult) {
			mLoader.setDataMap((HashMap<String,String>)mIntent.getSerializableExtra("SearchDatas"));
		}
		loadData(mLoader, false);
		
		return mLoader;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		SmbData item = mItemAdapter.getItem(position);
		if(item!=null){
			// The sort values are set to "NO" ascending in the map passed to the detail screen.
			HashMap<String,String> data=new HashMap<String, String>();
			data.put("ComRegNo", item.get("CompanyRegNo"));
			data.put("ComName",item.get("CompanyName"));
			data.put("CompanyType",item.get("CompanyType"));
			data.put("MyComIdx", item.get("MyComIdx"));
			data.put("SortColumn", "NO");
			data.put("SortDirection", "ASC");

			Intent i=new Intent(this,CustomerDetailListActivity.class);
			i.setAction(Intent.ACTION_VIEW);
			i.putExtra("ListDataType",Def.LIST_DATA_TYPE_DETAIL_CUST);
			i.putExtra("CustomerDatas", data);
			startActivity(i);
		}
		
	}
	
	/**
	 * Keeps its own references to the context and item list that getView reads from.
	 */
	private class CustomerAdapter extends TaxInvoiceAdapter {
		Context mContext;
		ArrayList<SmbData> mItems;
		public CustomerAdapter(Context context, int resource,ArrayList<SmbData> items) {
			super(context, resource, items);
			mContext = context;
			mItems = items;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			if (convertView == null) {
				view = getInflater().inflate(R.layout.list_item_customer, null, false);
			} else {
				view = convertView;
			}

			SmbData data = mItems.get(position);
			if(data!=null){
				TextView tv;
				// These lookups are not null-checked, so each of these ids must exist in
				// list_item_customer.
				tv=(TextView)view.findViewById(R.id.cust_com_name);
				tv.setText(data.get("CompanyName"));

				tv=(TextView)view.findViewById(R.id.cust_com_regno);
				tv.setText(Utility.getFormatedId(data.get("CompanyRegNo")));

				tv=(TextView)view.findViewById(R.id.cust_person_cnt);
				tv.setText(data.get("MemberCount"));
			}
			return view;
		}
	}

}
