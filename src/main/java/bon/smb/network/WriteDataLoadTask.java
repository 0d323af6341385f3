/*
 * Sends one write request and parses the reply into an SmbData: a resend by SMS, email or fax,
 * posting or deleting a Q&A entry, push settings, saving, hashing or issuing a tax invoice, or a
 * status change. These overrides give the base DataLoadTask the URL, HTTP method and JSON body,
 * each chosen by the type passed to the constructor, and turn the JSON reply into an SmbData in
 * doingParse. loadInBackground clears earlier results before each run and keeps the new one in
 * mResult. onFail keeps the failed result in mResultForFail and reports it to the calling screen
 * on the UI thread.
 */
package bon.smb.network;

import android.app.Activity;
import android.util.Log;

import bon.smb.Def;
import bon.smb.R;
import bon.smb.activity.BoardViewActivity;
import bon.smb.activity.CreateInvoiceActivity;
import bon.smb.activity.InvoiceViewActivity;
import bon.smb.activity.WriteActivity;
import bon.smb.activity.cert.SignAndIssueDtiActivity;
import bon.smb.activity.cert.SignTSSActivity;
import bon.smb.data.SmbData;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *	삽입, 변경, 삭제
 *	입력값 SmbData에 Json Parse할 값을 준비하고
 *	HashMap<String, ArrayList<String>>에 배열 값을 넣어서 줌
 */
public class WriteDataLoadTask extends DataLoadTask<SmbData>
{
	public static final String TAG = "WriteDataLoadTask";

	/**
	 * Parsed reply of the latest run; cleared and replaced at the start of each loadInBackground.
	 */
	private SmbData mResult;
	/**
	 * Result handed to onFail; it is cleared when the task runs again, so read it before
	 * restarting the task.
	 */
	private SmbData mResultForFail;

	/**
	 * Selects the request; it is one of the Def write-type constants and, outside state changes,
	 * is also used directly as the index into PATHS.
	 */
	public int mDataType;
	public SmbData mData;
	/**
	 * Optional list-valued fields, each sent as a JSON array; arrays are added after mData, so a
	 * key present in both ends up holding the array.
	 */
	public HashMap<String, ArrayList<String>> mArrayData;

	public void setDataArray(HashMap<String, ArrayList<String>> dataArray)
	{
		mArrayData = dataArray;
	}

	public void setData(SmbData data)
	{
		mData = data;
	}

	public SmbData getResult()
	{
		return mResult;
	}

	public SmbData getResultForFail()
	{
		return mResultForFail;
	}

	/**
	 * mData must still be set through setData before a run, because both the request body and the
	 * delete URL read it.
	 */
	public WriteDataLoadTask(Activity activity, int type)
	{
		super(activity);
		mDataType = type;
	}

	public WriteDataLoadTask(Activity activity, int type, SmbData data)
	{
		super(activity);
		mDataType = type;
		mData = data;
	}

	/**
	 * getUrl indexes this array with mDataType, so each resend, question, delete, push, save, hash
	 * and issue constant must equal its entry's position here; the delete entry ends in a slash
	 * because the entry number is appended to it.
	 */
	public static final String[] PATHS = {
		"mApi/dtis/AddtionalService/v1/sms",
		"mApi/dtis/AddtionalService/v1/email",
		"mApi/dtis/AddtionalService/v1/fax",
		"mApi/cs/v1/qna",
		"mApi/cs/v1/qna/delete/",
		"mApi/main/v1/config",
		"mApi/dtis/v1/Save",// 6
		"mApi/dtis/v1/GetHash",//7
		"mApi/dtis/v1/ExecuteDti",//8
		"mApi/dtis/v1/TssDtiIssue"//9

	};

	/**
	 * Used instead of PATHS for every type that Def.doChangeState accepts.
	 */
	public static final String PATHS_FOR_STATE_CHANGE = "mApi/dtis/v1/changeStatus";


	@Override
	protected void onPreParse()
	{

	}

	@Override
	protected SmbData doingParse(JSONObject json) throws JSONException
	{
		return parseData(json);
	}

	@Override
	protected void onPostParse()
	{

	}

	@Override
	public SmbData loadInBackground()
	{
		// Both old results are cleared before the request so neither field keeps data from an
		// earlier run.
		if (mResult != null)
		{
			mResult.clear();
			mResult = null;
		}

		if (mResultForFail != null)
		{
			mResultForFail.clear();
			mResultForFail = null;
		}

		// Whatever the base load returns, including null, becomes the new mResult.
		mResult = super.loadInBackground();

		return mResult;
	}

	@Override
	protected String getOutputData()
	{
		// Stays null for a Q&A deletion, which sends no body, and also when building the JSON
		// fails.
		String outputData = null;

		// 삭제 요청은 본문 없음
		if (mDataType == Def.WRITE_TYPE_QNA_DEL)
		{
		}
		else
		{
			// State-change requests always carry Reason and RequestReceiveMemNo, defaulting to
			// empty strings; they are written into mData itself, so they remain there after this
			// call.
			if (Def.doChangeState(mDataType))
			{
				if (mData.containsKey("Reason") == false)
					mData.put("Reason", "");

				if (mData.containsKey("RequestReceiveMemNo") == false)
					mData.put("RequestReceiveMemNo", "");
			}

			JSONObject jsonObj = new JSONObject();
			try
			{

				// Every mData entry is copied first, then the array fields, then the ByrMemID
				// default.
				for (String key : mData.keySet())
				{
					jsonObj.put(key, mData.get(key));
				}


				if (mArrayData != null)
				{
					for (String key : mArrayData.keySet())
					{
						ArrayList<String> arr = mArrayData.get(key);
						JSONArray jsonArr = new JSONArray(arr);

						jsonObj.put(key, jsonArr);
					}
				}

				// Only when ByrMemID is absent from mData is "0" put into the JSON; unlike the
				// state-change defaults, mData itself is left unchanged.
				if(mDataType == Def.WRITE_TYPE_PUBLISH)//전자세금계산서 발행 일때 ByrMemID 가 없을 때 "0" 추가
				{
					if(!mData.containsKey("ByrMemID"))
					{
						jsonObj.put("ByrMemID", "0");
					}
				}

				outputData = jsonObj.toString();
			}
			catch (JSONException e)
			{
				// On a JSONException the stack trace is printed and null is returned as the body.
				e.printStackTrace();
			}
		}

		Log.d("WriteDataLoadTask", "WriteDataLoadTask" + "outputData : " + outputData);

		return outputData;

	}

	@Override
	public String getRequestMethod()
	{
		String requestMethod = null;

		// State-change types get PUT before the switch is reached; any type not listed in the
		// switch leaves the method returning null.
		if (Def.doChangeState(mDataType))
		{
			requestMethod = "PUT";
		}
		else
		{
			switch (mDataType)
			{
				case Def.WRITE_TYPE_RESEND_SMS:
				case Def.WRITE_TYPE_RESEND_EMAIL:
				case Def.WRITE_TYPE_RESEND_FAX:
				{
					requestMethod = "POST";
					break;
				}
				case Def.WRITE_TYPE_QUESTION:
				{
					requestMethod = "POST";
					break;
				}
				// The only DELETE; the entry id travels in the URL, which matches the empty body
				// from getOutputData.
				case Def.WRITE_TYPE_QNA_DEL:
				{
					requestMethod = "DELETE";
					break;
				}
				case Def.WRITE_TYPE_SET_PUSH:
				{
					requestMethod = "POST";
					break;
				}
				case Def.WRITE_TYPE_PUBLISH:
				{
					requestMethod = "POST";
					break;
				}
				case Def.WRITE_TYPE_GET_HASH:
				{
					requestMethod = "POST";
					break;
				}
				case Def.WRITE_TYPE_DTI_ISSUE:
				{
					requestMethod = "POST";
					break;
				}
				case Def.WRITE_TYPE_DTI_ISSUE_TSS:
				{
					requestMethod = "POST";
					break;
				}


			}
		}
				return requestMethod;
	}


	@Override
	protected URL getUrl() throws MalformedURLException
	{
		URL url = null;

		// Each URL is the fixed API base plus a path; a type outside the cases below yields null.
		if (Def.doChangeState(mDataType))
		{
			url = new URL("https://api.taxinvoice.example/" + PATHS_FOR_STATE_CHANGE);
		}
		else
		{
			switch (mDataType)
			{
				case Def.WRITE_TYPE_RESEND_SMS:
				case Def.WRITE_TYPE_RESEND_EMAIL:
				case Def.WRITE_TYPE_RESEND_FAX:
				{
					url = new URL("https://api.taxinvoice.example/" + PATHS[mDataType]);
					break;
				}
				case Def.WRITE_TYPE_QUESTION:
				{
					url = new URL("https://api.taxinvoice.example/" + PATHS[mDataType]);
					break;
				}
				case Def.WRITE_TYPE_QNA_DEL:
				{
					// The value of mData's "No" is appended after the delete path's trailing
					// slash, e.g. No "15" gives mApi/cs/v1/qna/delete/15.
					url = new URL("https://api.taxinvoice.example/" + PATHS[mDataType] + mData.get("No"));
					break;
				}
				case Def.WRITE_TYPE_SET_PUSH:
				{
					url = new URL("https://api.taxinvoice.example/" + PATHS[mDataType]);
					break;
				}
				/** 세금계산서 발행 */
				case Def.WRITE_TYPE_PUBLISH:
				{
					url = new URL("https://api.taxinvoice.example/" + PATHS[mDataType]);
					break;
				}
				/** 전자서명 요청 */
				case Def.WRITE_TYPE_GET_HASH:
				{
					url = new URL("https://api.taxinvoice.example/" + PATHS[mDataType]);
					break;
				}
				/** 세금계산서 발행 및 전자 서명 */
				case Def.WRITE_TYPE_DTI_ISSUE:
				{
					url = new URL("https://api.taxinvoice.example/" + PATHS[mDataType]);
					break;
				}
				case Def.WRITE_TYPE_DTI_ISSUE_TSS:
				{
					url = new URL("https://api.taxinvoice.example/" + PATHS[mDataType]);
					break;
				}

			}

		}

		return url;
	}

	@Override
	protected String getToastMessageForException()
	{
		return getContext().getString(R.string.common_toast_error_network_write);
	}

	/**
	 * ResultCode and ResultDesc are copied when present; the publish, hash and two issue types
	 * then require a ResultData object, so a reply missing it or any listed key throws
	 * JSONException out of doingParse.
	 */
	private SmbData parseData(JSONObject json) throws JSONException
	{
		Log.d("WE", "parseData" + json);

		JSONObject item;

		SmbData data = new SmbData(mActivity);

		if (json.has("ResultCode"))
			data.put("ResultCode", json.getString("ResultCode"));
		if (json.has("ResultDesc"))
			data.put("ResultDesc", json.getString("ResultDesc"));

		if(mDataType==Def.WRITE_TYPE_PUBLISH) //세금계산서 발행 파싱
		{
			item = json.getJSONObject("ResultData");

			// Publish replies yield the new invoice's DtiIdx and DtiWday.
			data.put("DtiIdx", item.getString("DtiIdx"));

			data.put("DtiWday", item.getString("DtiWday"));
		}

		if(mDataType==Def.WRITE_TYPE_GET_HASH) {//전자서명 요청
			item = json.getJSONObject("ResultData");
			// Hash replies keep HashValue and SourceData alongside IsSuccess.
			data.put("IsSuccess", item.getString("IsSuccess"));
			data.put("HashValue", item.getString("HashValue"));
			data.put("SourceData", item.getString("SourceData"));
			Log.w("WriteDataLoadTask", "WriteDataLoadTask item data " + item.toString());
		}

		if(mDataType==Def.WRITE_TYPE_DTI_ISSUE) {//세금계산서 발행 및 전자서명
			item = json.getJSONObject("ResultData");
			data.put("IsSuccess", item.getString("IsSuccess"));
			Log.w("WriteDataLoadTask", "WriteDataLoadTask item data " + item.toString());
		}

		if(mDataType==Def.WRITE_TYPE_DTI_ISSUE_TSS) {//세금계산서 즉시 전송
			item = json.getJSONObject("ResultData");
			data.put("IsSuccess", item.getString("IsSuccess"));
			Log.w("WriteDataLoadTask", "WriteDataLoadTask item data " + item.toString());
		}

		Log.w("WriteDataLoadTask", "WriteDataLoadTask parse data " + data.toString());

		return data;
	}

	@Override
	protected void onFail(final SmbData result)
	{
		// Stored before dispatch so the activity's onWriteFailed can also read it through
		// getResultForFail.
		mResultForFail = result;

		final Activity activity = getActivity();
		// Each known screen type has its onWriteFailed run on its UI thread with this task and the
		// result; any other activity is not notified.
		if(activity instanceof WriteActivity)
		{
			Log.i(TAG, " onFail WriteActivity");
			activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					((WriteActivity)activity).onWriteFailed(WriteDataLoadTask.this, result);
				}
			});
		}
		else if(activity instanceof InvoiceViewActivity)
		{
			Log.i(TAG, " onFail InvoiceViewActivity");
			activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					((InvoiceViewActivity)activity).onWriteFailed(WriteDataLoadTask.this, result);
				}
			});
		}
		else if(activity instanceof BoardViewActivity)
		{
			Log.i(TAG, " onFail BoardViewActivity");
			activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					((BoardViewActivity)activity).onWriteFailed(WriteDataLoadTask.this, result);
				}
			});
		}
		else if(activity instanceof CreateInvoiceActivity)
		{
			Log.i(TAG, " onFail CreateInvoiceActivity");
			activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					((CreateInvoiceActivity)activity).onWriteFailed(WriteDataLoadTask.this, result);
				}
			});
		}
		else if(activity instanceof SignAndIssueDtiActivity)
		{
			Log.i(TAG, " onFail SignAndIssueDtiActivity");
			activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					((SignAndIssueDtiActivity)activity).onWriteFailed(WriteDataLoadTask.this, result);
				}
			});
		}
		else if(activity instanceof SignTSSActivity)
		{
			Log.i(TAG, " onFail SignTSSActivity");
			activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					((SignTSSActivity)activity).onWriteFailed(WriteDataLoadTask.this, result);
				}
			});
		}
	}

}
