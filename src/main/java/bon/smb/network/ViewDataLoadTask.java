/*
 * Loads a single detail record from the mobile REST service and turns the JSON reply into an
 * SmbData map. A task is created for one data type and then given invoice ids, a board number or a
 * parameter map through its constructors and setters before it runs. getUrl reads that state to
 * pick a PATHS entry and builds either a path-style URL or a "?data=" query holding URL-encoded
 * JSON. The invoice image type instead posts a form-encoded body. On the reply, doingParse and
 * parseData dispatch on the same data type to choose the JSON section and key list to copy, and
 * onFail forwards failures to the owning activity on the UI thread.
 */
package bon.smb.network;

import android.app.Activity;
import android.util.Log;

import bon.smb.Def;
import bon.smb.activity.BoardViewActivity;
import bon.smb.activity.InvoiceViewActivity;
import bon.smb.activity.MyInfoActivity;
import bon.smb.custom.SmbViewActivity;
import bon.smb.data.SignInHelper;
import bon.smb.data.SmbData;
import bon.smb.util.Utility;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewDataLoadTask extends DataLoadTask<SmbData> {
	
	/**
	 * Log tag shared by every log call in this task except the two in parseForComState, which pass
	 * the literal class name.
	 */
	public static final String TAG = "ViewDataLoadTask";

	/** REST API 경로 (인덱스 = 데이터 타입 - 100) */
	public static final String[] PATHS = {
		"mApi/dtis/v1/",		// 100 : 상태이력
		"mApi/dtis/v1/",		// 101 : 계산서정보
		"mApi/cs/v1/notice/L/",	// 102 : 공지사항 조회
		"mApi/cs/v1/qna/",		// 103 : QnA 조회
		"mApi/dtis/v1/mycompany",// 104 : 등록사업자 리스트
		"mApi/main/v1/login",	// 105 : 로그인
		"mApi/cs/v1/notice/",	// 106 : 게시판 리스트 조회
		"mApi/Main/v1/Myinfo",	// 107 : 내정보
		"mApi/cs/v1/notice/M/",	// 108 : 공지사항 팝업 조회
		"",						// 109 : 계산서 이미지
		"mApi/dtis/v1/CompanyInfo",	// 110 : 사업자정보 조회
		"mApi/dtis/v1/ExtraInfo",	// 111 : 구좌상태조회
		"mApi/dtis/v1/ValidateBeforeIssue",		// 112 : 발행 권한 및 요금체크
		"mApi/dtis/v1/Copy/", 		// 113 : 계산서 수정용 데이터
		"mApi/dtis/v1/undisposedCount", 	// 114 : 미처리 계산서 건수 조회 URI
		"", 	// 115 : 발행자 정보 조회 (CompanyInfo 경로 사용)
		"/mApi/dtis/v1/GetTssInfo", 	// 116 : TSS info 조회 URI
	};
	
	/**
	 * Holds request parameters set by setDataMap. The image type sends them as the POST body; the
	 * business, account-state, issue-check, issuer-check and TSS types read their JSON fields from
	 * it. Those types call get on it unconditionally, so setDataMap must run before getUrl for
	 * them.
	 */
	protected HashMap<String, String> mDataMap;
	
	/** 계산서 idx*/
	public String mDtiidx;

	/**
	 * Second path segment of invoice URLs, placed between mDtiidx and mMemberNo.
	 */
	public String mDtiwday;

	/** member no.s */
	public String mMemberNo;

	/** 게시글 번호 */
	public String mBoardNo;
	
	/** 데이터 타입 */
	public int mDataType;
	
	/**
	 * Sets only the index and the wday value and leaves mMemberNo unchanged. The sales, purchase
	 * and modify URLs still need a member number, so callers of this overload must set it
	 * elsewhere.
	 */
	public void setInvoiceInfo(String dtiidx , String dtiwday) {
		this.mDtiidx = dtiidx;
		this.mDtiwday = dtiwday;
	}
	
	/**
	 * Sets all three values that the sales, purchase and invoice-modify URLs check before building
	 * the path.
	 */
	public void setInvoiceInfo(String dtiidx , 
			String dtiwday, String memno) {
		this.mDtiidx = dtiidx;
		this.mDtiwday = dtiwday;
		this.mMemberNo = memno;
	}
	
	/**
	 * Used as the last path segment for the notice, QnA and popup types. It is not checked, so a
	 * missing value is concatenated as-is.
	 */
	public void setmBoardNo(String boardno) {
		this.mBoardNo = boardno;
	}
	
	/**
	 * Stores the caller's map itself rather than a copy, so later changes to that map show up in
	 * the request.
	 */
	public void setDataMap(HashMap<String, String> dateMap) {
		this.mDataMap = dateMap;
	}
	
	/**
	 * Use this form for types that need no invoice ids, such as the board list, my info, the image
	 * type and the map-driven types.
	 */
	public ViewDataLoadTask(Activity activity, int dataType) {
		super(activity);
		this.mDataType = dataType;
	}
	
	/**
	 * Sets the invoice ids but not the member number, which the sales, purchase and modify types
	 * also require.
	 */
	public ViewDataLoadTask(Activity activity, int dataType, String dtiIdx, String dtiWday) {
		super(activity);
		this.mDataType = dataType;
		this.mDtiidx = dtiIdx;
		this.mDtiwday = dtiWday;
	}
	
	/**
	 * Supplies everything the sales, purchase and invoice-modify URLs need in one call.
	 */
	public ViewDataLoadTask(Activity activity, int dataType, String dtiIdx, String dtiWday, String memNO) {
		super(activity);
		this.mDataType = dataType;
		this.mDtiidx = dtiIdx;
		this.mDtiwday = dtiWday;
		this.mMemberNo = memNO;
	}

	@Override
	protected String getRequestMethod() {
		String method = "GET"; // 기본적으로 GET method 를 사용한다.
		if(this.mDataType == Def.VIEW_DATA_TYPE_IMAGE_INV) {
			method = "POST"; // 계산서 이미지는 POST method 를 사용한다.
		}
		return method;
	}
	
	@Override
	protected String getOutputData() {
		String outputData = null;
		
		if(this.mDataType == Def.VIEW_DATA_TYPE_IMAGE_INV
				&& this.mDataMap != null) {
			StringBuilder outputSb = new StringBuilder();
			
			Iterator<String> iter = this.mDataMap.keySet().iterator();
			// Reading hasNext ahead of the next key is what lets the separator go between pairs
			// and not after the last one.
			boolean hasNext = iter.hasNext();
			while(hasNext) {
				String key = iter.next();
				outputSb.append(key).append("=");
				outputSb.append(this.mDataMap.get(key));
				
				hasNext = iter.hasNext();
				if(hasNext) {
					outputSb.append("&");
				}
			}
			
			Log.e(TAG, "OutputData : "+outputSb.toString());
			outputData = outputSb.toString();
		}
		return outputData;
	}
	
	@Override
	protected String getProperty(){
		String property = null;
		if(this.mDataType == Def.VIEW_DATA_TYPE_IMAGE_INV) {
			property = "application/x-www-form-urlencoded";
		} else {
			property = "application/json";
		}
		return property;
	}

	@Override
	protected URL getUrl() throws MalformedURLException, JSONException, Exception {

		URL url = null;
		// Offset of the data type from Def.VIEW_START_INDEX, used to index PATHS.
		int tIdx = this.mDataType - Def.VIEW_START_INDEX;
		
		if ( tIdx > PATHS.length) return null;
		
		switch(this.mDataType) {
		case Def.VIEW_DATA_TYPE_SALES: // 상태이력
		case Def.VIEW_DATA_TYPE_PURCHASE: // 계산서정보
			// If any of the three ids is empty, the request is logged and url stays null, so
			// getUrl returns null. For example, ids "7", "W" and "3" give
			// ".../mApi/dtis/v1/7/W/3".
			if(Utility.isEmpty(this.mDtiidx)
					|| Utility.isEmpty(this.mDtiwday)
					|| Utility.isEmpty(this.mMemberNo)) {
				Log.e(TAG, "illegal parameter mDtiidx : "+this.mDtiidx
						+" mDtiwday : "+this.mDtiwday + " mMemberNo : "+this.mMemberNo);
				break;
			}
			
			url = new URL("http://mob.service.example/" + PATHS[tIdx] 
					+this.mDtiidx + "/" + this.mDtiwday+"/" + this.mMemberNo);
			break;

		case Def.VIEW_DATA_TYPE_NOTICE: // 공지사항보기
		case Def.VIEW_DATA_TYPE_QUESTION: // QnA 보기
		case Def.VIEW_DATA_TYPE_POPUP: // 공지사항팝업보기
			// mBoardNo is appended directly after the type's path, so for the popup type the URL
			// ends in "notice/M/" followed by the board number.
			url = new URL("http://mob.service.example/" + PATHS[tIdx] + this.mBoardNo);
			break;
			
		case Def.VIEW_DATA_TYPE_MAIN: // 게시글 리스트
			url = getUrlForMainNotice();
			break;
			
		case Def.VIEW_DATA_TYPE_MYINFO: // 내정보 
		{
			// The member and company numbers come from getMemNO and getComNO, not from fields of
			// this task.
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("MemNo", this.getMemNO());
			jsonObj.put("ComNo", this.getComNO());
			
			Log.i(TAG, "jsonObj"+jsonObj.toString());
			
			url = makeURIByEntry(jsonObj);
		}
			break;
			
		case Def.VIEW_DATA_TYPE_IMAGE_INV: // 계산서 이미지 
			// The image service has a fixed URL with no query; its parameters travel in the POST
			// body built by getOutputData.
			url = new URL("http://img.service.example/sbrsp/getInvoiceImage.aspx");
			break;
		
		case Def.VIEW_DATA_TYPE_BIZ_MAN://사업자정보 조회 
		{
			// With SearchCode "C" the registration number comes from the map; any other code,
			// including a missing one, falls back to getComRegNO().
			String code = this.mDataMap.get("SearchCode");
			JSONObject jsonObj = new JSONObject();
			if("C".equals(code)) {
				jsonObj.put("ComRegNo", 
						this.mDataMap.get("ComRegNo"));
			}else {
				jsonObj.put("ComRegNo", 
						this.getComRegNO());
			}
			
			jsonObj.put("MemNo", this.getMemNO());
			jsonObj.put("SearchCode", code);
			
			Log.i(TAG, "jsonObj"+jsonObj.toString());
			
			url = makeURIByEntry(jsonObj);
		} break;
		case Def.VIEW_DATA_TYPE_COM_STATE: // 구좌 상태 조회
		{
			JSONObject jsonObj = new JSONObject();
			String regno = this.mDataMap.get("ComRegNo");
			jsonObj.put("ComRegNo", regno);
			
			Log.i(TAG, "regno "+regno);
			
			url = makeURIByEntry(jsonObj);
		} break;
		case Def.VIEW_DATA_TYPE_AVAIL_ISSUE: // 발행 권한 및 요금체크
		{
			Log.i(TAG, "******************* 발행 권한 및 요금체크 URI *******************");
			JSONObject jsonObj = new JSONObject();
			
			// Only keys listed in Def.REQST_ABILITY_ISSUE_KEYS that have non-null values in the
			// map are sent; all other map entries are ignored.
			int len = Def.REQST_ABILITY_ISSUE_KEYS.length;
			
			for(int i = 0 ; i < len ; i++) {
				String key = Def.REQST_ABILITY_ISSUE_KEYS[i];
				String value = this.mDataMap.get(key);
				Log.i(TAG,key +" : "+value);
				if(value != null) {
					jsonObj.put(key, value);
				}
			}
			Log.d(TAG, "REQEST 데이터 "+jsonObj.toString());
			
			url = makeURIByEntry(jsonObj);
		} break;
		case Def.VIEW_DATA_TYPE_INV_MODIFY: // 계산서 수정용 데이터 요청
		{
			// Uses the same three-id check and path layout as the sales and purchase types, but
			// with the Copy path.
			if(Utility.isEmpty(this.mDtiidx)
					|| Utility.isEmpty(this.mDtiwday)
					|| Utility.isEmpty(this.mMemberNo)) {
				Log.e(TAG, "illegal parameter mDtiidx : "+this.mDtiidx
						+" mDtiwday : "+this.mDtiwday + " mMemberNo : "+this.mMemberNo);
				break;
			}
			url = new URL("http://mob.service.example/" + PATHS[tIdx] 
					+this.mDtiidx + "/" + this.mDtiwday+"/" + this.mMemberNo);
		} break;
		
		case Def.VIEW_DATA_TYPE_UNTREATED_CNT: {//  미처리 계산서 URI
			url = getUrlForUntreatedIvnCnt();
		} break;
		// Builds the same JSON as the business-info case, but this type's own PATHS entry is
		// empty, so makeCheckURIByEntry targets the CompanyInfo path instead.
		case Def.VIEW_DATA_TYPE_ORG_CHECK: // 발행자 정보 조회
		{
			String code = this.mDataMap.get("SearchCode");
			JSONObject jsonObj = new JSONObject();
			if("C".equals(code)) {
				jsonObj.put("ComRegNo", 
						this.mDataMap.get("ComRegNo"));
			}else {
				jsonObj.put("ComRegNo", 
						this.getComRegNO());
			}
			
			jsonObj.put("MemNo", this.getMemNO());
			jsonObj.put("SearchCode", code);
			
			Log.i(TAG, "jsonObj"+jsonObj.toString());
			
			url = makeCheckURIByEntry(jsonObj);
		} break;			
		
		case Def.VIEW_DATA_TYPE_TSSINFO: // TSS info  조회
		{
			Log.i(TAG, "******************* TSS info 조회 *******************");
			JSONObject jsonObj = new JSONObject();
			
			// Keys are filtered against Def.REQST_TSSINFO_KEYS in the same way as for the issue
			// check.
			int len = Def.REQST_TSSINFO_KEYS.length;
			
			for(int i = 0 ; i < len ; i++) {
				String key = Def.REQST_TSSINFO_KEYS[i];
				String value = this.mDataMap.get(key);
				Log.i(TAG,key +" : "+value);
				if(value != null) {
					jsonObj.put(key, value);
				}
			}
			Log.d(TAG, "REQEST 데이터 "+jsonObj.toString());
			
			url = makeURIByEntry(jsonObj);
		} break;
		
		default:
			break;
		}
		return url;
	}
	
	/**
	 * URLEncoder applies form encoding in UTF-8, so {"a":1} becomes %7B%22a%22%3A1%7D, and spaces
	 * would become "+". The encoded text is appended after "?data=&" on the PATHS entry chosen by
	 * the data type.
	 */
	private URL makeURIByEntry(JSONObject entryObj) 
			throws MalformedURLException, UnsupportedEncodingException 
	{
		int tIdx = this.mDataType - Def.VIEW_START_INDEX;
		
		if ( tIdx > PATHS.length) return null;
		
		URL url = null;
		
		// 엔트리 값들을 인코딩해야 한다.
		String escaEntry = URLEncoder.encode(entryObj.toString(), "UTF-8");
		
		url = new URL("http://mob.service.example/" + PATHS[tIdx] 
				+"?data=&"+ escaEntry);
		
		return url;
	}
	
	// 사업자정보 조회 경로(CompanyInfo)로 URI를 만든다.
	private URL makeCheckURIByEntry(JSONObject entryObj) 
			throws MalformedURLException, UnsupportedEncodingException 
	{
		// Fixed index 10 selects PATHS[10], the CompanyInfo path, whatever the data type is.
		int tIdx = 10;
		
		if ( tIdx > PATHS.length) return null;
		
		URL url = null;
		
		String escaEntry = 
				URLEncoder.encode(entryObj.toString(), "UTF-8");
		
		url = new URL("http://mob.service.example/" + PATHS[tIdx] 
				+"?data=&"+ escaEntry);
		
		return url;
	}
	
	/**
	 * 메인 게시판 리스트용 uri를 리턴한다.
	 * @return URL
	 * @throws MalformedURLException
	 * @throws JSONException
	 * @throws UnsupportedEncodingException
	 * @throws Exception
	 */
	private URL getUrlForMainNotice() 
			throws MalformedURLException, JSONException, UnsupportedEncodingException, Exception {
		
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("Type", "");
		jsonObj.put("SearchField", "");
		jsonObj.put("SearchText", "");
		jsonObj.put("StartIndex", 1);
		jsonObj.put("PageSize", 1);
		
		Log.d(TAG, "MainNotice REQEST 데이터 "+jsonObj.toString());
		return makeURIByEntry(jsonObj);
	}
	
	/**
	 * 미처리 계산서 건수 조회 URI를 만들어서 리턴한다.
	 * @return URL
	 * @throws MalformedURLException
	 * @throws JSONException
	 * @throws UnsupportedEncodingException
	 * @throws Exception
	 */
	private URL getUrlForUntreatedIvnCnt() 
			throws MalformedURLException, JSONException, UnsupportedEncodingException, Exception {
		
		String fromDate = null;
		String toDate = null;
		
		// Bulk mode searches from one month before today through today; otherwise the range comes
		// from Utility's stored from and to dates.
		if(this.getIsBulk()) {
			fromDate  = Utility.getTheDayBeforeOneMoth();
			toDate = Utility.getToDay();
		} else {
			fromDate = Utility.getFromDate();
			toDate = Utility.getToDate();
		}
		
		SignInHelper.UserInfo userInfo = this.getSignHelper().getUserInfo();
		// Returns null when no one is signed in, so no request URL is produced.
		if(userInfo == null) return null;
		
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("MemberNo", userInfo.getMemNO());
		jsonObj.put("ComRegNo", userInfo.getComRegNO());
		// The filter values are fixed for this count query; only the member, company and date
		// range vary.
		jsonObj.put("IsArAp", "ARAP");
		jsonObj.put("SearchDateType", "W");
		jsonObj.put("FromDate", fromDate);
		jsonObj.put("ToDate", toDate);
		jsonObj.put("DTIStatusText", "SEVAI");
		jsonObj.put("CustomerCondition", "");
		jsonObj.put("CustomerKeyWord", "");
		
		
		Log.d(TAG, "UntreatedIvnCnt REQEST 데이터 "+jsonObj.toString());
		return makeURIByEntry(jsonObj);
		
	}
	
	/**
	 * Always returns -1 for this task.
	 */
	public int getRequestKeysID() {
		return -1;
	}
	
	/**
	 * Copies each non-null key of Def.PARSE_KEYS_COMPANY_STATE from ResultData, then adds one
	 * entry per SecWebCode element, mapping CodeDesc to Code. If CodeDesc is empty but Code is
	 * not, Code is used as its own key. getJSONArray throws JSONException when SecWebCode is
	 * missing.
	 */
	private SmbData parseForComState(JSONObject jObj) throws JSONException {
		JSONObject jobj = jObj.getJSONObject("ResultData");
		SmbData data = new SmbData(this.mActivity);
		String[] keys = Def.PARSE_KEYS_COMPANY_STATE;
		
		int length = keys.length;
		for(int i = 0 ; i < length ; i++) {
			if(jobj.isNull(keys[i])) continue;
			
			String value = jobj.getString(keys[i]);
			Log.i("ViewDataLoadTask", "["+i+"] key :"+keys[i] +" value : "+value);
			data.put(keys[i], value);
		}
		
		JSONArray jsonArr = jobj.getJSONArray("SecWebCode");
		length = jsonArr.length();
		for(int i = 0 ; i < length ; i++) {
			JSONObject sec = jsonArr.getJSONObject(i);
			String key = sec.getString("CodeDesc");
			String value = sec.getString("Code");
			
			if(Utility.isEmpty(key) && !Utility.isEmpty(value)) {
				key = value;
			}
			
			Log.i("ViewDataLoadTask", "["+i+"] key "+key+" value "+value);
			data.put(key, value);
		}
		
		return data;
	}
	
	/**
	 * Merges three sources into one map: listed keys from ResultData, listed keys from its
	 * ChargeInfo object, and one pair of entries per AdminInfo element. ChargeInfo and AdminInfo
	 * must both be present, or a JSONException is thrown.
	 */
	private SmbData parseForAbilityIssue(JSONObject jObj) throws JSONException {
		JSONObject jobj = jObj.getJSONObject("ResultData");
		SmbData data = new SmbData(this.mActivity);
		
		Log.i(TAG, "[      발행 가능 여부       ]");
		
		int len = Def.ABILITY_ISSUE_INFO_KEYS.length;
		
		for(int i = 0 ; i < len ; i++) {
			String key = Def.ABILITY_ISSUE_INFO_KEYS[i];
			if(jobj.isNull(key)) continue;
			String value = jobj.getString(key);
			
			data.put(key, value);
			Log.i(TAG, "["+i+"] key :"+key +" value : "+value);
		}
		
		Log.i(TAG, "[      요금정보       ]");
		
		JSONObject sobj = jobj.getJSONObject("ChargeInfo");
		
		len = Def.ABILITY_ISSUE_CHARGE_INFO_KEYS.length;
		
		for(int i = 0 ; i < len ; i++) {
			String key = Def.ABILITY_ISSUE_CHARGE_INFO_KEYS[i];
			if(sobj.isNull(key)) continue;
			String value = sobj.getString(key);
			
			data.put(key, value);
			Log.i(TAG, "["+i+"] key :"+key +" value : "+value);
		}
		
		Log.i(TAG, "[      관리자정보       ]");
		
		JSONArray jsonArr = jobj.getJSONArray("AdminInfo");
		int length = jsonArr.length();
		for(int i = 0 ; i < length ; i++) {
			JSONObject sec = jsonArr.getJSONObject(i);
			String type = sec.getString("AdminType");
			String adminID = sec.getString("AdminID");
			String adminMemno = sec.getString("AdminMemNo");
			
			// The admin type prefixes the keys, so type "X" stores "XAdminMemNo" and "XAdminID",
			// keeping entries of different types apart.
			data.put(type+"AdminMemNo", adminMemno);
			data.put(type+"AdminID", adminID);
			
			Log.i(TAG, "["+i+"] type "+type+" id "+adminID+" momno "+adminMemno);
		}
		
		return data;
	}
	
	/** 계산서 수정용 데이터 파싱 */
	private SmbData parseForInvoiceModify(JSONObject jObj) throws JSONException {
		// Merges supplier, buyer and invoice fields into one map, then adds the note codes and
		// items flattened with index suffixes, along with their counts.
		SmbData data = new SmbData(this.mActivity);
		SmbData dataTemp = null;
		
		JSONObject jobj = jObj.getJSONObject("ResultData");
		
		SmbData supInfo = this.parseDataByKeys(jobj, Def.LATEST_INVOICE_RESP_SUP_KEYS);// 공급자
		SmbData byrInfo = this.parseDataByKeys(jobj,Def.LATEST_INVOICE_RESP_BYR_KEYS);// 공급받는자
		SmbData dtiInfo = this.parseDataByKeys(jobj,Def.LATEST_INVOICE_RESP_DTI_KEYS);// 전자계산서
		
		JSONArray jsonArr = jobj.getJSONArray("PaymentMethods");
		int length = jsonArr.length();
		for(int i = 0 ; i < length ; i++) {
			JSONObject sec = jsonArr.getJSONObject(i);
			// Each payment method is stored under the key that Def.getPaymentKeyByCode returns for
			// its code, with its domestic amount as the value. It is added to dtiInfo before that
			// map is merged.
			String key = Def.getPaymentKeyByCode(sec.getString("PaymentMethodCode"));
			String value = sec.getString("DomesticCurrencyAmt");
			
			dtiInfo.put(key, value);
		}
		
		data.putAll(supInfo);
		data.putAll(byrInfo);
		data.putAll(dtiInfo);
		
		// 비고 정보
		gotothis: {
			jsonArr = jobj.getJSONArray("SecWebCodeList");
			length = jsonArr.length();
			for(int i = 0 ; i < length ; i++) {
				JSONObject sec = jsonArr.getJSONObject(i);
				
				int keyLen = Def.RESP_SEC_WEB_CODE_KEYS.length;
				dataTemp = new SmbData(this.mActivity);
				
				for(int j = 0 ; j < keyLen ; j++) {
					String key = Def.RESP_SEC_WEB_CODE_KEYS[j];
					if(sec.isNull(key)) continue;
					String value = sec.getString(key);
					Log.i(TAG, "keys["+j+"] "+key +"\nvalue["+j+"] "+value);
					// The element index is appended to the key, so key "K" from the second element
					// is stored as "K1". SecWebCodeCnt tells readers how many such suffixes exist.
					dataTemp.put(key+i, value);
				}
				
				data.putAll(dataTemp);
			}
			
			data.put("SecWebCodeCnt", Integer.valueOf(length).toString());
			
			String key = "SecWebCode";
			// Leaves the labelled block when SecWebCode is null, so only that single value is
			// skipped.
			if(jobj.isNull(key)) break gotothis;
			String value = jobj.getString(key);
			data.put(key, value);
			Log.i(TAG, "key "+key +"\nvalue "+value);
		}
		
		// 아이템 정보
		jsonArr = jobj.getJSONArray("ItemData");
		// length is reused here, so TotalCount below counts ItemData elements, not note codes.
		length = jsonArr.length();
		for(int i = 0 ; i < length ; i++) {
			JSONObject sec = jsonArr.getJSONObject(i);
			
			int keyLen = Def.LATEST_INVOICE_RESP_ITEM_KEYS.length;
			dataTemp = new SmbData(this.mActivity);
			
			for(int j = 0 ; j < keyLen ; j++) {
				String key = Def.LATEST_INVOICE_RESP_ITEM_KEYS[j];
				if(sec.isNull(key)) continue;
				String value = sec.getString(key);
				Log.i(TAG, "keys["+j+"] "+key +"\nvalue["+j+"] "+value);
				// Item fields get the same index suffix, for example "K0" and "K1" for two items.
				dataTemp.put(key+i, value);
			}
			
			data.putAll(dataTemp);
		}
		
		data.put("TotalCount", Integer.valueOf(length).toString());
		
		return data;
	}
	
	// 특정 item에서 해당 keys 값들로 파싱 한다.
	private SmbData parseDataByKeys(JSONObject item, String [] keys) throws JSONException {
		Log.w(TAG, "ViewDataLoadTask -- parse data --");
		
		int length = keys.length;
		SmbData data = new SmbData(this.mActivity);
		
		for(int i = 0 ; i < length ; i++) {
			Log.i(TAG, "keys["+i+"] "+keys[i]);
			if(item.isNull(keys[i])) continue;
			Log.i(TAG, "value["+i+"] "+item.getString(keys[i]));
			data.put(keys[i], item.getString(keys[i]));
		}
		return data;
	}
	
	@Override
	protected SmbData doingParse(JSONObject jObj) throws JSONException {
		
		SmbData data = null;
		if(this.mDataType == Def.VIEW_DATA_TYPE_IMAGE_INV) {
			
			data = new SmbData(this.mActivity);
			
			Iterator<String> iter = jObj.keys();
			while(iter.hasNext()) {
				String key = iter.next();
				Log.e(TAG, "key : "+key);
				// getString converts non-string values to text, so every top-level field is stored
				// as a string.
				String value = jObj.getString(key);
				Log.e(TAG, "value : "+value);
				data.put(key, value);
			}
			
		} 
		else if(this.mDataType == Def.VIEW_DATA_TYPE_COM_STATE) { //구좌 정보 파싱
			data = this.parseForComState(jObj);
		} else if(this.mDataType == Def.VIEW_DATA_TYPE_AVAIL_ISSUE) 
		{ // 발행 권한 및 요금체크, 요금정보 파싱
			data = this.parseForAbilityIssue(jObj);
		}
		else if(this.mDataType == Def.VIEW_DATA_TYPE_INV_MODIFY) {
			data = this.parseForInvoiceModify(jObj);
		}
		else if(this.mDataType == Def.VIEW_DATA_TYPE_UNTREATED_CNT) {
			JSONObject jobj = jObj.getJSONObject("ResultData");
			data = new SmbData(this.mActivity);
			data.put("TotalCount", jobj.getString("TotalCount"));
		}
		else {

			data = this.parseData(jObj);
		}
		return data;

	}
	
	/**
	 * Each supported type picks a key list and the JSON object it applies to. Types outside the
	 * switch, such as the image type, leave both null, so the method returns null. Only non-null
	 * keys are copied, through parseDataByKeys.
	 */
	private SmbData parseData(JSONObject jObj) throws JSONException {
		String[] keys = null;
		JSONObject item = null;
		SmbData data = null;
		
		// 데이터 타입 별로 파싱할 키와 JSONObject를 가져온다.
		switch(this.mDataType) {
		case Def.VIEW_DATA_TYPE_SALES: // 상태이력
		case Def.VIEW_DATA_TYPE_PURCHASE: // 계산서 정보 화면
			keys = Def.INVOCE_VIEW_RESP_KEYS;
			item = jObj.getJSONObject("ResultData");
			break;
		case Def.VIEW_DATA_TYPE_NOTICE: //공지 게시판 내용
		case Def.VIEW_DATA_TYPE_QUESTION: // QNA 내용
			keys = Def.BOARD_VIEW_PARSE_KEYS;
			item = jObj.getJSONObject("ResultData");
			break;
		case Def.VIEW_DATA_TYPE_POPUP: // 공지사항 팝업
			keys = Def.NOTICE_POPUP_PARSE_KEYS;
			item = jObj.getJSONObject("ResultData");
			break;
			
		case Def.VIEW_DATA_TYPE_MYINFO: // 내정보
			keys = Def.MYINFO_PARSE_KEYS;
			item = jObj.getJSONObject("ResultData");
			break;
		case Def.VIEW_DATA_TYPE_MAIN:
			keys = Def.BOARD_LIST_PARSE_KEYS;
			// The board list reply is an array; only its first element is parsed, matching the
			// page size of 1 in getUrlForMainNotice.
			item = jObj.getJSONArray("ResultList").getJSONObject(0);			
			break;
		case Def.VIEW_DATA_TYPE_SIGN_IN:
			keys = Def.PARSE_KEYS_SIGNIN_ITEM;
			item = jObj.getJSONObject("ResultData");
			break;
		case Def.VIEW_DATA_TYPE_BIZ_MAN: // 사업자 정보
		case Def.VIEW_DATA_TYPE_ORG_CHECK: // 발행자 정보 조회
			keys = Def.PARSE_KEYS_BIZ_MAN_INFO;
			item = jObj.getJSONObject("ResultData");
			break;
		case Def.VIEW_DATA_TYPE_TSSINFO: // TSS 정보
			keys = Def.TSS_INFO_PARSE_KEYS;
			item = jObj.getJSONObject("ResultData");
			break;
		default:
			break;
		}
		
		// 데이터 파싱
		if(keys != null && item != null) {
			
			data = this.parseDataByKeys(item, keys);
		} else {
			data = null;
		}
		
		return data;
	}

	@Override
	protected void onPreParse() {
		
	}

	@Override
	protected void onPostParse() {

	}

	@Override
	protected void onFail(final SmbData result) {
		
		Log.i(TAG, " onFail ViewDataLoadTask ===================="+result);
		
		final Activity activity = this.getActivity();
		if(activity instanceof InvoiceViewActivity) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					((InvoiceViewActivity)activity).onLoadFailed(
							ViewDataLoadTask.this, result);
				}
			});
		}
		else if(activity instanceof BoardViewActivity) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					((BoardViewActivity)activity).onLoadFailed(
							ViewDataLoadTask.this, result);
				}
			});
		}
		else if(activity instanceof MyInfoActivity) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					((MyInfoActivity)activity).onLoadFailed(
							ViewDataLoadTask.this, result);
				}
			});
		}
		else if(activity instanceof SmbViewActivity) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					((SmbViewActivity)activity).onLoadFailed(
							ViewDataLoadTask.this, result);
				}
			});
		}
	}
}
