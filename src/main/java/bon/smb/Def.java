/*
 * Collects the string keys, code values and numeric identifiers that the app shares across
 * screens, requests and parsers, plus a few static lookups that turn server codes into string
 * resource ids or request keys. Constants come in families: single key names, and arrays that list
 * a family's keys in a fixed order, which is all an index-based loop over them can rely on.
 * Integer families (list, view, loader, request and write codes) reuse some numbers across
 * families, so a value only has meaning together with the variable or extra that carries it. Each
 * lookup method switches on an exact string or id and falls back to -1, null, an empty string or a
 * default resource when nothing matches. The buyer-status helpers chain from a list to its first
 * record to a desc/code pair, and return a formatted message only when the code appears in
 * COM_STATE_ERROR_CODES. Only UPDATE_CHECK and MIN_DISTANCE_MOVE are non-final, so they are the
 * only scalar values here that can change at run time.
 */
package bon.smb;

import android.Manifest;
import android.content.Context;

import bon.smb.data.SmbData;
import bon.smb.util.Utility;

import java.util.ArrayList;

/**
 * Final with only static members, so it cannot be subclassed and is used through its static fields
 * and methods; with no constructor declared, the compiler supplies a public no-argument one whose
 * instances hold nothing.
 */
public final class Def {

    /**
     * A compile-time constant, so its value is copied into every class that reads it; changing it
     * takes effect only after those readers are recompiled as well.
     */
    public static final boolean IS_DEV_MODE            = false;                      //개발서버 여부
    /**
     * Not final, so it starts as the negation of IS_DEV_MODE (true with the value above) and any
     * code can reassign it later; because it is not a constant, readers see its current value
     * rather than a copy taken when they were compiled.
     */
    public static boolean       UPDATE_CHECK           = IS_DEV_MODE == false;       //업데이트 체크 여부
    /**
     * Relative paths with no leading slash, joined after a base that supplies the separator.
     */
    public static final String  URL_POSTFIX_USER_GUIDE = "WebView/Guide.aspx";       //사용자 가이드
    public static final String  URL_POSTFIX_USER_AGREEMENT = "WebView/License.aspx";  //사용자 동의
    public static final String  URL_POSTFIX_PRIVATY_POLICY = "WebView/Privacy.aspx"; //개인정보 처리방침

    /**
     * The four dashboard postfixes line up by number with VIEW_DATA_TYPE_SALES_INFO through
     * VIEW_DATA_TYPE_INDUSTRY_STATUS: dashboard01 with 301, up to dashboard04 with 304.
     */
    public static final String  URL_POSTFIX_SALES_INFO = "Dashboard/dashboard01.aspx";   //판매 정보

    public static final String  URL_POSTFIX_SALE_TRANSITION = "Dashboard/dashboard02.aspx";  //판매현황정보
    public static final String  URL_POSTFIX_CUSTOMER_STATUS = "Dashboard/dashboard03.aspx";  //거래처 현황 정보
    public static final String  URL_POSTFIX_INDUSTRY_STATUS = "Dashboard/dashboard04.aspx";  //업종별 현황 정보

    /**
     * The only negative named constant in the class; -1 is also what the resource lookups below
     * return when nothing matches, so this flag and those results must be kept in separate
     * variables.
     */
    public static final int FLAG_ACTIVITY_DONT_FINISH = -1;

    /**
     * ACTION_MODE_MAIN, ACTION_MODE_VIEW and ACTION_MODE_SEARCH hold the same strings as the
     * platform's Intent.ACTION_MAIN, Intent.ACTION_VIEW and Intent.ACTION_SEARCH, so a check
     * against them also matches intents built with the platform constants; the others share the
     * android.intent.action prefix but are app-defined strings.
     */
    public static final String ACTION_MODE_MAIN    = "android.intent.action.MAIN";
    public static final String ACTION_MODE_GUIDE   = "android.intent.action.GUIDE";
    public static final String ACTION_MODE_LIST    = "android.intent.action.LIST";
    public static final String ACTION_MODE_COPY_CODE    = "android.intent.action.COPY_CODE";

    public static final String ACTION_MODE_RESULT  = "android.intent.action.SEARCHRESULT";
    public static final String ACTION_MODE_SEARCH  = "android.intent.action.SEARCH";
    public static final String ACTION_MODE_VIEW    = "android.intent.action.VIEW";
    public static final String ACTION_MODE_WRITE   = "android.intent.action.WRITE";
    public static final String ACTION_MODE_COPY   = "android.intent.action.COPY";
    public static final String ACTION_MODE_SIGN    = "android.intent.action.SIGN";
    public static final String ACTION_MODE_SETTING = "android.intent.action.SETTING";
    public static final String ACTION_MODE_PUBLISH = "android.intent.action.PUBLISH";

    /**
     * Action strings are compared as exact, case-sensitive text, so the mixed-case Notification
     * suffix must be matched exactly as written.
     */
    public static final String ACTION_MODE_NOTI    = "android.intent.action.Notification";

    public static final String ACTION_MODE_PASSWORD = "android.intent.action.PASSWORD";

    /**
     * Plain bounds: with MIN_LENGTH_KEWORD_FOR_MANAGER at 2, a one-character keyword falls below
     * it and a two-character keyword meets it; LIMIT_ADD_ITEM_CNT allows up to 4 of whatever it
     * counts when used as an inclusive cap.
     */
    public static final int    MIN_LENGTH_KEWORD_FOR_MANAGER = 2;
    public static final int    LIMIT_PERIOD_FOR_SEARCH       = 6;
    public static final int    LIMIT_PERIOD_FOR_SEARCH_BULK  = 1;
    public static final int    LIMIT_ADD_ITEM_CNT            = 4;

    /**
     * List types run without gaps from 0 to 18, so a value v is a list type exactly when 0 <= v <=
     * 18; LIST_DATA_TYPE_UNSIGNED_01 to _03 (16 to 18) share their numbers with LOARDER_STATE_INIT
     * to LOARDER_STATE_LOADING, so the two families must not share a variable.
     */
    public static final int LIST_DATA_TYPE_UNTREATED  = 0;
    public static final int LIST_DATA_TYPE_CUSTOMER   = 1;
    public static final int LIST_DATA_TYPE_PUBLISH    = 2;
    public static final int LIST_DATA_TYPE_REVPUB     = 3;
    public static final int LIST_DATA_TYPE_SALES      = 4;
    public static final int LIST_DATA_TYPE_PURCHASE   = 5;
    public static final int LIST_DATA_TYPE_WAITING    = 6;
    public static final int LIST_DATA_TYPE_NOTICE     = 7;
    public static final int LIST_DATA_TYPE_QUESTION   = 8;
    public static final int LIST_DATA_TYPE_DETAIL_CUST= 9;
    public static final int LIST_DATA_TYPE_DETAIL_MAN = 10;
    public static final int LIST_DATA_TYPE_DETAIL_INV = 11;
    public static final int LIST_DATA_TYPE_LATEST_ITEM= 12;
    public static final int LIST_DATA_TYPE_LATEST_CUST= 13;
    public static final int LIST_DATA_TYPE_COM_STATE  = 14;
    public static final int LIST_DATA_TYPE_INV_COOY   = 15;
    public static final int LIST_DATA_TYPE_UNSIGNED_01   = 16;
    public static final int LIST_DATA_TYPE_UNSIGNED_02   = 17;
    public static final int LIST_DATA_TYPE_UNSIGNED_03   = 18;

    /**
     * VIEW_START_INDEX equals the first view type, every view type (100 to 116 and 301 to 304) is
     * at least 100, and every list type is at most 18, so comparing a value with VIEW_START_INDEX
     * separates the two families.
     */
    public static final int VIEW_START_INDEX           = 100;
    public static final int VIEW_DATA_TYPE_SALES       = 100;
    public static final int VIEW_DATA_TYPE_PURCHASE    = 101;
    public static final int VIEW_DATA_TYPE_NOTICE      = 102;
    public static final int VIEW_DATA_TYPE_QUESTION    = 103;
    public static final int VIEW_DATA_TYPE_CUSTOMER    = 104;
    public static final int VIEW_DATA_TYPE_SIGN_IN     = 105;
    public static final int VIEW_DATA_TYPE_MAIN        = 106;
    public static final int VIEW_DATA_TYPE_MYINFO      = 107;
    public static final int VIEW_DATA_TYPE_POPUP       = 108;
    public static final int VIEW_DATA_TYPE_IMAGE_INV   = 109;
    public static final int VIEW_DATA_TYPE_BIZ_MAN     = 110;
    public static final int VIEW_DATA_TYPE_COM_STATE   = 111;
    public static final int VIEW_DATA_TYPE_AVAIL_ISSUE = 112;
    public static final int VIEW_DATA_TYPE_INV_MODIFY  = 113;
    public static final int VIEW_DATA_TYPE_UNTREATED_CNT= 114;
    public static final int VIEW_DATA_TYPE_ORG_CHECK   = 115;
    /**
     * View types 100 to 116 form one unbroken run; the dashboard types jump to 301, so a range
     * check from VIEW_START_INDEX to 116 does not include them.
     */
    public static final int VIEW_DATA_TYPE_TSSINFO     = 116; //TSS정보

    /**
     * 301 to 304 are also the values of RESULT_CODE_OK, RESULT_CODE_CANCEL, RESULT_CODE_SUCCESS
     * and RESULT_CODE_FAIL, so a dashboard view type and a result code can only be told apart by
     * where the value came from.
     */
    public static final int VIEW_DATA_TYPE_SALES_INFO         = 301; //판매정보
    public static final int VIEW_DATA_TYPE_SALE_TRANSITION = 302; //판매현황정보
    public static final int VIEW_DATA_TYPE_CUSTOMER_STATUS = 303; //거래처 현황 정보
    public static final int VIEW_DATA_TYPE_INDUSTRY_STATUS = 304; //업종별 현황 정보

    /**
     * Tag lookups such as View.findViewWithTag compare with equals, so this exact spelling must
     * match wherever the tag is set.
     */
    public static final String VIEW_TAG_TITLE = "invTitleView";

    /**
     * These five search types are aliases of list type numbers, so they can be used where a list
     * type is expected; for example SEARCH_DATA_TYPE_SALES is 4, the same as LIST_DATA_TYPE_SALES.
     */
    public static final int SEARCH_DATA_TYPE_UNTREATED  = LIST_DATA_TYPE_UNTREATED;
    public static final int SEARCH_DATA_TYPE_CUSTOMER   = LIST_DATA_TYPE_CUSTOMER;
    public static final int SEARCH_DATA_TYPE_SALES      = LIST_DATA_TYPE_SALES;
    public static final int SEARCH_DATA_TYPE_PURCHASE   = LIST_DATA_TYPE_PURCHASE;
    public static final int SEARCH_DATA_TYPE_WAITING    = LIST_DATA_TYPE_WAITING;
    /**
     * Not an alias: 9 is also LIST_DATA_TYPE_DETAIL_CUST, so if a search type is read as a list
     * type, the manager search turns into the customer detail list.
     */
    public static final int SEARCH_DATA_TYPE_MANAGER    = 9;

    /**
     * Not final, so 20 is only the starting value and any code can overwrite it at run time; a
     * movement smaller than the current value stays under this threshold.
     */
    public static int MIN_DISTANCE_MOVE = 20;

    /**
     * DEFAULT_CHARSET and ENCODE_UTF8 name two different character sets, so bytes encoded with one
     * must not be decoded with the other when the text contains non-ASCII characters.
     */
    public static final String CATEGORY_RESEND        = "RESEND";
    public static final String CATEGORY_QNA           = "QNA";
    public static final String CATEGORY_INVOICE       = "INVOICE_VIEW";
    public static final String CATEGORY_STATUS_CHANGE = "STATUS_CHANGE";
    public static final String OS_TYPE_ANDROID        = "ANDROID";
    /**
     * Upper-case HTTP method names; HttpURLConnection.setRequestMethod matches its argument
     * exactly and throws ProtocolException for a lower-case name such as post.
     */
    public static final String METHOD_GET             = "GET";
    public static final String METHOD_POST            = "POST";
    public static final String METHOD_PUT             = "PUT";
    public static final String METHOD_DEL             = "DELETE";
    public static final String DEFAULT_CHARSET        = "ksc5601";
    public static final String ENCODE_UTF8            = "UTF-8";
    public static final String MIME_TYPE              = "text/html; charset=UTF-8";

    /**
     * AC_DEL holds the same text as METHOD_DEL, so the two compare equal even though one is an
     * action code and the other an HTTP method.
     */
    public static final String AC_AVAIL_ISSUE = "AVAIL_ISSUE";
    public static final String AC_DEL         = "DELETE";
    public static final String AC_DETAIL      = "DETAIL";
    public static final String AC_EMAIL       = "EMAIL";
    public static final String AC_FAX         = "FAX";
    public static final String AC_IMG_VIEW    = "IMG_VIEW";
    public static final String AC_MODIFY      = "MODIFY";
    public static final String AC_PUB         = "PUB";
    public static final String AC_PUB_REV     = "PUB_REV";
    public static final String AC_REPLY       = "REPLY";
    public static final String AC_SMS         = "SMS";
    public static final String AC_WRITE       = "WRITE";

    /**
     * Loader states are consecutive from 16 to 20 in the order init, idle, loading, loaded,
     * complete, so a test such as state >= LOARDER_STATE_LOADED is true for both the loaded and
     * the complete state.
     */
    public static final int LOARDER_STATE_INIT     = 16;
    public static final int LOARDER_STATE_IDLE     = 17;
    public static final int LOARDER_STATE_LOADING  = 18;
    public static final int LOARDER_STATE_LOADED   = 19;
    public static final int LOARDER_STATE_COMPLETE = 20;

    /**
     * Two kinds of value share this prefix: the first three name sort columns and the last two
     * give a direction, so a column and a direction come from different subsets.
     */
    public static final String INVOCE_ORDER_DAY   = "dti_wday";
    public static final String INVOCE_ORDER_NO    = "CUSTOMER_COM_REGNO";
    public static final String INVOCE_ORDER_NAME  = "CUSTOMER_COM_NAME";
    public static final String INVOCE_ORDER_ASC   = "ASC";
    public static final String INVOCE_ORDER_DESC  = "DESC";

    public static final String BYR_WRITE_MODE_MODIFY   = "";   // 수정
    public static final String BYR_WRITE_MODE_LATEST   = "LA"; // 최근 회원 발행
    public static final String BYR_WRITE_MODE_COPY     = "CO"; // 이전정보 복사 발행
    public static final String BYR_WRITE_MODE_SCH_SCH  = "SS";
    public static final String BYR_WRITE_MODE_SCH_DIR   = "SD"; // 검색회원, 직접입력
    public static final String BYR_WRITE_MODE_DIR_DIR   = "DD"; // 직접입력

    /**
     * Each key is a literal string, and a value stored under one is found again only under the
     * same exact text, so two keys that share a value address the same slot.
     */
    public static final String EXTRA_KEY_WRITE_DATA_TYPE        = "WriteDataType";
    public static final String EXTRA_KEY_CERT_PASSWORD          = "certPassword";
    public static final String EXTRA_KEY_SELECTED_ITEM          = "selectedItem";
    public static final String EXTRA_KEY_LIST_DATA_TYPE         = "ListDataType";
    public static final String EXTRA_KEY_VIEW_DATA_TYPE         = "ViewDataType";
    public static final String EXTRA_KEY_FINISH_BY_BACKKEY      = "needFinishByBackKey";
    public static final String EXTRA_KYE_PREV_ACTIVITY          = "previousActivity";
    public static final String EXTRA_KYE_PREV_EXT_BUND          = "previousExtraBundle";
    public static final String EXTRA_KYE_SELECTED_CERT_SUBDN    = "SubjectDN";
    public static final String EXTRA_KYE_SELECTED_CERT_INDEX    = "selectedcertIndex";
    public static final String EXTRA_KYE_CUSTOMER_DATAS         = "CustomerDatas";
    public static final String EXTRA_KYE_HASH_DTI_DATA          = "DtiDatasForHash";
    public static final String EXTRA_KYE_SEC_CODE_DATAS         = "SecCodeDatas";
    public static final String EXTRA_KYE_WRITE_DATAS            = "WriteDatas";
    public static final String EXTRA_KEY_WRITE_COMPANY          = "byrCompany";
    public static final String EXTRA_KEY_WRITE_CONTACT          = "byrContact";
    public static final String EXTRA_KEY_IS_FOR_SELECT_MNG      = "isForSelectMng";
    public static final String EXTRA_KEY_SEARCH_MODE            = "SearchMode";
    public static final String EXTRA_KYE_SEARCH_DATAS           = "SearchDatas";
    public static final String EXTRA_KYE_INSIGHT_DATAS          = "insight";
    public static final String EXTRA_KYE_PUB_DTI_DATAS          = "DtiDatas";
    public static final String EXTRA_KEY_ISSUE_ARAP             = "IsArAp";
    public static final String EXTRA_KYE_PUB_BUYER_DATAS        = "BuyerDatas";
    public static final String EXTRA_KYE_PUB_SUPPLIERT_DATAS    = "SupplierDatas";
    public static final String EXTRA_KYE_PUB_ITEM_DATAS         = "ItemDatas";
    public static final String EXTRA_KYE_PUB_ALL_ITEM_AMT       = "AllItemAmt";
    public static final String EXTRA_KYE_PUB_TAX_TYPE           = "ItemTaxType";
    public static final String EXTRA_KYE_PUB_INVOICE_DATAS      = "InvoicePubDatas";

    public static final String EXTRA_KYE_INVOICE_DATAS          = "InvoiceDatas";
    /**
     * These two repeat the strings of INVOCE_REQ_DTI_IDX and INVOCE_REQ_DTI_WDAY, so one name
     * serves both as an extra key and as a request field.
     */
    public static final String EXTRA_KEY_VIEW_DTI_ID            = "dtiidx";
    public static final String EXTRA_KEY_VIEW_DTI_WDAY          = "dtiwday";

    /**
     * SimpleDateFormat patterns: MM is the month and mm the minute, and HH is the 24-hour hour, so
     * TIME_FORMAT renders a quarter past two in the afternoon as 14:15.
     */
    public static final String DATE_FORMAT                      = "yyyy-MM-dd";
    public static final String TIME_FORMAT                      = "HH:mm";

    /**
     * Ten per load; for a total of 25 rows this gives 3 loads after rounding up (10, 10 and 5).
     */
    public static final int LOAD_DATA_CNT = 10;

    /**
     * The codes do not follow declaration order: sequence number is 1, email 2 and referenced
     * sequence number 3, so code that depends on their order must go by value, not by layout.
     */
    public static final int UNSIGNUSER_EMAIL           = 2;
    public static final int UNSIGNUSER_SEQ_NUM         = 1;
    public static final int UNSIGNUSER_REFER_SEQ_NUM   = 3;
    public static final String UNSIGNUSER_TYPE         = "unsigntype";

    /**
     * Positions 0 and 1, so a two-element holder keeps the company state info at index 0 and the
     * security code info at index 1.
     */
    public static final int INDEX_COM_STATE_INFO = 0;
    public static final int INDEX_SEC_CODE_INFO  = 1;

    /**
     * Registration field names; REGIST_NOTI_MEM_NO has the same MemNo text as several other
     * member-number keys, such as REQST_ABILITY_ISSUE_MEM_NO and BOARD_LIST_REQ_MEM_NO.
     */
    public static final String REGIST_NOTI_TOKEN       = "Token";
    public static final String REGIST_NOTI_USE_YN      = "PushYN";
    public static final String REGIST_NOTI_MEM_NO      = "MemNo";

    public static final String BOARD_TYPE_ALL          = "";
    public static final String BOARD_REPLY_N           = "0";
    public static final String BOARD_SEARCH_NOTICE_TITLE   = "NOTICE_TITLE";
    public static final String BOARD_SEARCH_NOTICE_CONTENT = "NOTICE_CONTENTS";
    public static final String BOARD_SEARCH_QNA_TITLE      = "QNA_TITLE";
    public static final String BOARD_SEARCH_QNA_CONTENT    = "QNA_CONTENTS";
    /**
     * The arrays repeat the literal strings of the four BOARD_SEARCH_ constants rather than
     * referencing them, so editing a constant leaves the array unchanged; like every public array
     * here, their elements can also be overwritten by any code, which changes them for every
     * reader.
     */
    public static final String[] BOARD_NOTICE_SEARCH_FIELDS = {"NOTICE_TITLE", "NOTICE_CONTENTS"};
    public static final String[] BOARD_QNA_SEARCH_FIELDS    = {"QNA_TITLE", "QNA_CONTENTS"};

    /**
     * Notice and QnA type codes share letters: C is used by both boards, Z is the name-card notice
     * type and also the QnA etc. type, and BOARD_NOTICE_TYPE_CONT2 (T) and BOARD_NOTICE_TYPE_INV
     * (I) equal BOARD_QNA_TYPE_SCM and BOARD_QNA_TYPE_INVOICE, so a letter means something only
     * together with its board.
     */
    public static final String BOARD_NOTICE_TYPE_CONT    = "C";
    public static final String BOARD_NOTICE_TYPE_NMCARD  = "Z";

    /**
     * getQnaTypeId upper-cases its input before matching these seven letters, so a lower-case m
     * resolves to the same label as M.
     */
    public static final String BOARD_QNA_TYPE_MEM_INFO = "M";
    public static final String BOARD_QNA_TYPE_CONT     = "C";
    public static final String BOARD_QNA_TYPE_INVOICE  = "I";
    public static final String BOARD_QNA_TYPE_SCM      = "T";
    public static final String BOARD_QNA_TYPE_CREDITON = "O";
    public static final String BOARD_QNA_TYPE_CERTIF   = "G";
    public static final String BOARD_QNA_TYPE_ETC      = "Z";


    /**
     * 201 and 202 also equal GUIDE_TYPE_USER_AGREEMENT and GUIDE_TYPE_PRIVATY_POLICY, so these
     * codes are distinct only within their own use; the other request codes in the class sit apart
     * at 445, 800 and 801.
     */
    public static final int REQUEST_CODE_VIEW  = 201;
    public static final int REQUEST_CODE_WRITE = 202;
    public static final int REQUEST_CODE_SELECT_ITEM = 203;
    public static final int REQUEST_CODE_REGIST_PW = 204;

    /**
     * Values for WRITE_REQ_QNA_DIVISION, whose note lists the same N, E and R letters.
     */
    public static final String WRITE_QNA_DIV_NEW   = "N";  // 신규
    public static final String WRITE_QNA_DIV_MODIFY = "E"; // 수정
    public static final String WRITE_QNA_DIV_REPLY  = "R";  // 답글

    public static final String KAKAOPUSH_DATAS = "kakao_datas";  //카카오 푸시 공유 파라메터

    /* 발행(전자세금계산서) 파라미터 */
    public static final String INV_SAVE_MODE_NEW       = "NEW";   //새로발행
    /**
     * NEW and EDIT are the two values for the Mode field keyed by REQST_SAVE_INV_MODE.
     */
    public static final String INV_SAVE_MODE_EDIT      = "EDIT";  //수정발행
    /**
     * INV_SAVE_DESC followed by a digit gives the three remark keys: DescText with 1 appended is
     * DescText1, the value of REQST_SAVE_INV_DESC1, and the same holds for 2 and 3.
     */
    public static final String INV_SAVE_DESC           = "DescText";
    /**
     * Values for REQST_SAVE_INV_INPUT_TYPE; C and T are also used as codes in other families
     * (confirm date, SCM type), so these two are compared only against that field.
     */
    public static final String INV_SAVE_INPUT_QTY_UPRICE = "C";   //수량,금액입력
    public static final String INV_SAVE_INPUT_TOTAL_AMT  = "T";   //전체금액입력

    public static final String REQST_SAVE_INV_MODE            = "Mode";        //NEW 또는 EDIT
    public static final String REQST_SAVE_INV_BILL            = "Bill";        //어음금액
    public static final String REQST_SAVE_INV_MY_MEMNO        = "LoginMemNo";  //로그인 회원번호
    public static final String REQST_SAVE_INV_MY_COM_REG_NO   = "LoginComRegNo"; //로그인 사업자번호
    public static final String REQST_SAVE_INV_DTI_IDX         = "DtiIdx";      //전자세금계산서번호
    public static final String REQST_SAVE_INV_SEQ             = "SequenceIdentifier";
    public static final String REQST_SAVE_INV_DTI_WDAY        = "DtiWday";     //전자세금계산서발행일자
    public static final String REQST_SAVE_INV_OLD_DTI_WDAY    = "OldDtiWday";  //예전 전자세금계산서발행일자
    public static final String REQST_SAVE_INV_DIRECTION       = "Direction";   //R(Reverse), F(Forward)
    public static final String REQST_SAVE_INV_DTI_TYPE        = "DtiType";     //T(세금계산서), P(계산서), F(수입세금계산서)
    /**
     * REQST_SAVE_INV_ISSUE_ID and REQST_SAVE_INV_ORIGIN_ISSUE_ID hold the same text, so putting
     * both into one map or JSON object keeps only the value put last.
     */
    public static final String REQST_SAVE_INV_ISSUE_ID        = "OriIssueID";
    public static final String REQST_SAVE_INV_ORIGIN_ISSUE_ID = "OriIssueID";  //오리지널 인보이스 번호
    public static final String REQST_SAVE_INV_TOTAL_AMT       = "TotalAmount";
    public static final String REQST_SAVE_INV_TAX_AMT         = "TotalTaxAmount";   //세액
    /**
     * TaxDemand is also the name of PARSE_KEY_DETAIL_TAX_DEMAND and appears in the invoice view
     * keys, so the saved and the parsed invoice use one field name.
     */
    public static final String REQST_SAVE_INV_TAX_DEMAND      = "TaxDemand";

    public static final String REQST_SAVE_INV_DTI_ITEM        = "DtiItem";     //품목
    public static final String REQST_SAVE_INV_FAX_YN          = "Fax";         //팩스 발행 여부
    /**
     * The fax number goes out as three separate parts under three keys, not as one string.
     */
    public static final String REQST_SAVE_INV_FAX_NO1        = "FaxNo1";      //팩스번호 1번째 번호
    public static final String REQST_SAVE_INV_FAX_NO2        = "FaxNo2";      //팩스번호 2번째 번호
    public static final String REQST_SAVE_INV_FAX_NO3        = "FaxNo3";      //팩스번호 3번째 번호
    public static final String REQST_SAVE_INV_CHARGE_AMT      = "ChargeAmount";
    public static final String REQST_SAVE_INV_DESC1          = "DescText1";         //비고1
    public static final String REQST_SAVE_INV_DESC2          = "DescText2";         //비고2
    public static final String REQST_SAVE_INV_DESC3          = "DescText3";         //비고3
    //거래처 정보
    public static final String REQST_SAVE_INV_SUP_BPCODE     = "SupBPCode";       //공급자 사업장 코드
    /**
     * Each supplier key from here to REQST_SAVE_INV_SUP_DEPT has a buyer key with the same suffix
     * after the Sup or Byr prefix, for example SupBusinessType and ByrBusinessType.
     */
    public static final String REQST_SAVE_INV_SUP_BPNAME     = "SupBPName";             //공급자 사업장명
    public static final String REQST_SAVE_INV_SUP_BIZ_TYPE   = "SupBusinessType";            //공급자 업태
    public static final String REQST_SAVE_INV_SUP_BIZ_CLASS  = "SupBusinessClass";            //공급자 종목
    public static final String REQST_SAVE_INV_SUP_ADDR       = "SupAddress";            //공급자 주소
    public static final String REQST_SAVE_INV_SUP_MEMID      = "SupMemID";           //공급자 회원ID
    public static final String REQST_SAVE_INV_SUP_MEMNO      = "SupMemNo";           //공급자 회원번호
    public static final String REQST_SAVE_INV_SUP_PARTY      = "SupPartyName";
    public static final String REQST_SAVE_INV_SUP_MNG_NAME   = "SupPersonName";           //거래처-담당자(공급자)
    public static final String REQST_SAVE_INV_SUP_MNG_TEL    = "SupTelephone";           //공급자 연락처
    public static final String REQST_SAVE_INV_SUP_MNG_EMAIL  = "SupEmail";           //공급자 이메일
    /**
     * The registration number is written under PartyIdentifier here, while the recent-invoice
     * response reads it as SupComRegno, so the save request and the response use different names
     * for the same data.
     */
    public static final String REQST_SAVE_INV_SUP_REGNO      = "SupPartyIdentifier";           //공급자 사업자번호
    public static final String REQST_SAVE_INV_SUP_COM_NAME   = "SupOrganizationName";           //거래처-업체명(공급자)
    public static final String REQST_SAVE_INV_SUP_MEMTYPE    = "SupType";                 //회원타입
    public static final String REQST_SAVE_INV_SUP_DEPT       = "SupDept";               //공급자 부서명
    public static final String REQST_SAVE_INV_BUY_BPCODE     = "ByrBPCode";                 //수급자 사업장 코드
    public static final String REQST_SAVE_INV_BUY_BPNAME     = "ByrBPName";                 //수급자 사업장명
    public static final String REQST_SAVE_INV_BUY_BIZ_TYPE   = "ByrBusinessType";                 //수급자 업태
    public static final String REQST_SAVE_INV_BUY_BIZ_CLASS  = "ByrBusinessClass";                //수급자 종목
    public static final String REQST_SAVE_INV_BUY_ADDR       = "ByrAddress";               //수급자 주소
    public static final String REQST_SAVE_INV_BUY_MEMID      = "ByrMemID";              //수급자 회원ID
    public static final String REQST_SAVE_INV_BUY_MEMNO      = "ByrMemNo";              //수급자 회원번호
    public static final String REQST_SAVE_INV_BUY_PARTY      = "ByrPartyName";
    public static final String REQST_SAVE_INV_BUY_MNG_NAME   = "ByrPersonName";  //수급자 담당자
    public static final String REQST_SAVE_INV_BUY_MNG_TEL    = "ByrTelephone";              //수급자 담당자 연락처
    public static final String REQST_SAVE_INV_BUY_MNG_EMAIL  = "ByrEmail";           //수급자 담당자 이메일
    public static final String REQST_SAVE_INV_BUY_REGNO      = "ByrPartyIdentifier"; //수급자 사업자번호
    public static final String REQST_SAVE_INV_BUY_COM_NAME   = "ByrOrganizationName";           //수급자 업체명
    public static final String REQST_SAVE_INV_BUY_MEMTYPE    = "ByrType";                 //회원타입
    public static final String REQST_SAVE_INV_BUY_DEPT       = "ByrDept";               //수급받는자 부서명
    /**
     * The second buyer contact (PersonName2 and Email2) has no supplier counterpart in the save
     * keys, which is why REQ_KEYS_SAVE_INV_BUY has two entries more than REQ_KEYS_SAVE_INV_SUP.
     */
    public static final String REQST_SAVE_INV_BUY_MNG_NAME2  = "ByrPersonName2";           //거래처-담당자(수급자)
    public static final String REQST_SAVE_INV_BUY_MNG_EMAIL2  = "ByrEmail2";           //거래처-담당자(수급자)
    /**
     * WriteMode is not in REQ_KEYS_SAVE_INV_BUY, so a loop over that array does not include it.
     */
    public static final String REQST_SAVE_INV_BUY_WRITE_MODE  = "WriteMode";                 //수급자입력 모드코드
    //발행방법 정보
    public static final String REQST_SAVE_INV_CASH            = "Cash";        //현금 금액
    /**
     * Cash, Check, Bill and Credit are the four payment amount fields in REQ_KEYS_INV_METHOD;
     * getPaymentKeyByCode maps the parsed payment codes 10, 20, 2AA and 30 onto them in that
     * order.
     */
    public static final String REQST_SAVE_INV_CHECK           = "Check";       //수표 금액
    public static final String REQST_SAVE_INV_CREDIT          = "Credit";      //청구 금액
    public static final String REQST_SAVE_INV_SMS_YN          = "SMS";         //SMS 발송 여부
    public static final String REQST_SAVE_INV_SEC_WEB_CODE    = "SecWebCode"; //위변조방지용코드

    public static final String REQST_SAVE_INV_INPUT_TYPE      = "InputType";    //세금계산서 입력방식 (C: 수량,금액입력, T: 전체금액입력)

    /**
     * The request name AmendmentStatusCode differs from the AmendCode name in the invoice view
     * response, so the two names are not interchangeable.
     */
    public static final String REQST_SAVE_INV_AMD_CODE        = "AmendmentStatusCode";  // 수정사유 코드

    /**
     * Four keys in the order Cash, Check, Bill, Credit, which is also the order of the payment
     * codes 10, 20, 2AA and 30 in getPaymentKeyByCode, so index i here and the i-th case there
     * name the same payment kind.
     */
    public static final String REQ_KEYS_INV_METHOD[] = {
            REQST_SAVE_INV_CASH,
            REQST_SAVE_INV_CHECK,
            REQST_SAVE_INV_BILL,
            REQST_SAVE_INV_CREDIT
    };

    /**
     * Fifteen supplier keys; the first thirteen are in the same order as
     * LATEST_INVOICE_RESP_SUP_KEYS, so index 0 pairs SupPartyIdentifier here with SupComRegno
     * there and index 12 pairs SupBPCode with SupBizCode, which lets a loop copy a recent invoice
     * into a save request by position for those thirteen.
     */
    public static final String REQ_KEYS_SAVE_INV_SUP[] = {
            REQST_SAVE_INV_SUP_REGNO,
            REQST_SAVE_INV_SUP_COM_NAME,
            REQST_SAVE_INV_SUP_PARTY,
            REQST_SAVE_INV_SUP_BIZ_TYPE,
            REQST_SAVE_INV_SUP_BIZ_CLASS,
            REQST_SAVE_INV_SUP_ADDR,
            REQST_SAVE_INV_SUP_MNG_NAME,
            REQST_SAVE_INV_SUP_MNG_TEL,
            REQST_SAVE_INV_SUP_MNG_EMAIL,
            REQST_SAVE_INV_SUP_MEMTYPE,
            REQST_SAVE_INV_SUP_MEMID,
            REQST_SAVE_INV_SUP_MEMNO,
            REQST_SAVE_INV_SUP_BPCODE,
            REQST_SAVE_INV_SUP_BPNAME,
            REQST_SAVE_INV_SUP_DEPT
    };

    /**
     * Seventeen buyer keys: the first fifteen mirror REQ_KEYS_SAVE_INV_SUP position by position
     * (index 1 is ByrOrganizationName against SupOrganizationName), and positions 15 and 16 hold
     * the second contact name and email, which have no supplier match.
     */
    public static final String REQ_KEYS_SAVE_INV_BUY[] = {
            REQST_SAVE_INV_BUY_REGNO,
            REQST_SAVE_INV_BUY_COM_NAME,
            REQST_SAVE_INV_BUY_PARTY,
            REQST_SAVE_INV_BUY_BIZ_TYPE,
            REQST_SAVE_INV_BUY_BIZ_CLASS,
            REQST_SAVE_INV_BUY_ADDR,
            REQST_SAVE_INV_BUY_MNG_NAME,
            REQST_SAVE_INV_BUY_MNG_TEL,
            REQST_SAVE_INV_BUY_MNG_EMAIL,
            REQST_SAVE_INV_BUY_MEMTYPE,
            REQST_SAVE_INV_BUY_MEMID,
            REQST_SAVE_INV_BUY_MEMNO,
            REQST_SAVE_INV_BUY_BPCODE,
            REQST_SAVE_INV_BUY_BPNAME,
            REQST_SAVE_INV_BUY_DEPT,
            REQST_SAVE_INV_BUY_MNG_NAME2,
            REQST_SAVE_INV_BUY_MNG_EMAIL2
    };

    /**
     * TOTAL_CNT is aliased by CUSTOMER_RESP_TOTAL_CNT and BOARD_LIST_PARSE_TOTAL_CNT, and several
     * other constants repeat the TotalCount text as a literal, so all of them read the same field.
     */
    public static final String RESULT_DATA = "ResultData";
    public static final String RESULT_DESC = "ResultDesc";
    public static final String RESULT_LIST = "ResultList";
    public static final String RESULT_CODE = "ResultCode";
    public static final String TOTAL_CNT   = "TotalCount";
    /**
     * The Korean word for success, held as text and not as one of the result codes below.
     */
    public static final String DEFAULT_RESPONSE_MSG = "성공";

    /**
     * String result codes compare by value: 30000 means load success here but is also
     * BILL_TYPE_POST_PAY, so a value is checked against this group only when it came from the
     * result code field.
     */
    public static final String RESULT_CODE_LOAD_SUCCESS    = "30000";
    public static final String RESULT_CODE_LOAD_EXCEPTION  = "EXCEPTION";
    public static final String RESULT_CODE_INVALID_ACCOUNT = "ERR034";
    public static final String RESULT_CODE_NO_LATEST_DATA  = "ERR069";
    /**
     * Integer results 301 to 304 form a separate family from the string codes above: the int 301
     * never equals any of those strings, and these ints share their values with the dashboard view
     * types.
     */
    public static final int    RESULT_CODE_OK              = 301;
    public static final int    RESULT_CODE_CANCEL          = 302;
    public static final int    RESULT_CODE_SUCCESS         = 303;
    public static final int    RESULT_CODE_FAIL            = 304;


    /**
     * BILL_TYPE_PRE_PAID has the same text as ABILITY_ISSUE_ERROR_BALANCE (20055) and
     * BILL_TYPE_POST_PAY the same as RESULT_CODE_LOAD_SUCCESS (30000), so an equal value means a
     * bill type only when it came from the bill type field.
     */
    public static final String BILL_TYPE_PRE_PAID  = "20055"; // 선불
    public static final String BILL_TYPE_POST_PAY  = "30000"; // 후불

    /**
     * Several names here repeat the save request (SupBPCode, ByrBPCode, ByrMemNo), while the buyer
     * registration number is ByrComRegno here rather than ByrPartyIdentifier.
     */
    public static final String REQST_ABILITY_ISSUE_DIRECTION    = "Direction";
    public static final String REQST_ABILITY_ISSUE_COM_NO       = "ComNo";
    public static final String REQST_ABILITY_ISSUE_SIGNAL       = "Signal";
    public static final String REQST_ABILITY_ISSUE_SUP_BP_CODE  = "SupBPCode";
    public static final String REQST_ABILITY_ISSUE_SUP_MEM_NO   = "SupMemNo";
    public static final String REQST_ABILITY_ISSUE_BYR_REG_NO   = "ByrComRegno";
    public static final String REQST_ABILITY_ISSUE_BYR_BP_CODE  = "ByrBPCode";
    public static final String REQST_ABILITY_ISSUE_BYR_MEM_NO   = "ByrMemNo";
    public static final String REQST_ABILITY_ISSUE_DTI_WDAY     = "DtiWday";
    /**
     * OldDtiWDay differs in case from REQST_SAVE_INV_OLD_DTI_WDAY (OldDtiWday); maps and JSON
     * objects compare names case-sensitively, so these are two different keys.
     */
    public static final String REQST_ABILITY_ISSUE_DTI_WDAY_OLD = "OldDtiWDay";
    public static final String REQST_ABILITY_ISSUE_DTI_ID       = "DtiID";
    public static final String REQST_ABILITY_ISSUE_MEM_NO      = "MemNo";
    /**
     * UseYN is also the value of RESP_TSS_INFO_UseYN; it is not one of the sixteen entries of
     * REQST_ABILITY_ISSUE_KEYS.
     */
    public static final String REQST_ABILITY_ISSUE_USERYN       = "UseYN";

    public static final String REQST_ABILITY_ISSUE_BYR_TYPE     = "ByrType";
    public static final String REQST_ABILITY_ISSUE_BRK_BP_CODE  = "BrkBPCode";         /*중개업체 사업장 코드*/
    public static final String REQST_ABILITY_ISSUE_BRK_MEM_NO   = "BrkMemNo";          /*중개업체 회원번호*/
    public static final String REQST_ABILITY_ISSUE_BRK_DTI_YN   = "BrkDtiYN";          /*중개업체 계산서 여부*/

    public static final String RESP_TSS_INFO_UseYN = "UseYN";

    /**
     * The TSS request lists one key, ComNo, and the parsed response lists ComNo then UseYN, so
     * index 0 of both arrays is the same ComNo field.
     */
    public static final String REQST_TSSINFO_KEYS[] ={
            REQST_ABILITY_ISSUE_COM_NO
    };

    public static final String TSS_INFO_PARSE_KEYS []={
            REQST_ABILITY_ISSUE_COM_NO,
            RESP_TSS_INFO_UseYN
    };

    /**
     * Sixteen keys in fixed order, from company and member number through the buyer and broker
     * fields; anything that fills values by index must follow it, for example index 3 is Direction
     * and index 13 is BrkDtiYN.
     */
    public static final String REQST_ABILITY_ISSUE_KEYS[] = {
            REQST_ABILITY_ISSUE_COM_NO,
            REQST_ABILITY_ISSUE_MEM_NO,
            REQST_ABILITY_ISSUE_SIGNAL,
            REQST_ABILITY_ISSUE_DIRECTION,
            REQST_ABILITY_ISSUE_DTI_WDAY,
            REQST_ABILITY_ISSUE_DTI_WDAY_OLD,
            REQST_ABILITY_ISSUE_DTI_ID,
            REQST_ABILITY_ISSUE_SUP_BP_CODE,
            REQST_ABILITY_ISSUE_SUP_MEM_NO,
            REQST_ABILITY_ISSUE_BYR_REG_NO,
            REQST_ABILITY_ISSUE_BYR_BP_CODE,
            REQST_ABILITY_ISSUE_BYR_MEM_NO,
            REQST_ABILITY_ISSUE_BYR_TYPE,
            REQST_ABILITY_ISSUE_BRK_DTI_YN,
            REQST_ABILITY_ISSUE_BRK_BP_CODE,
            REQST_ABILITY_ISSUE_BRK_MEM_NO
    };

    /**
     * ABILITY_ISSUE_Y and ABILITY_ISSUE_N are the strings true and false, not booleans, so a value
     * is checked against them with string equality; unlike Boolean.parseBoolean, equals does not
     * accept TRUE in another case.
     */
    public static final String RESP_ABILITY_ISSUE = "IssuePossible";     /*발행가능여부 true, false*/
    public static final String ABILITY_ISSUE_Y    = "true";             /*발행가능값*/
    public static final String ABILITY_ISSUE_N    = "false";            /*발행불가능값*/

    public static final String RESP_ABILITY_ISSUE_RESULT   = "ValidateResult";

    /**
     * Each error code is a string of digits compared by value; 20055, the balance error, is also
     * the text of BILL_TYPE_PRE_PAID.
     */
    public static final String ABILITY_ISSUE_ERROR_BILL_TYPE1   = "20052";
    public static final String ABILITY_ISSUE_ERROR_BILL_TYPE2   = "20053";
    public static final String ABILITY_ISSUE_ERROR_BILL_TYPE3   = "20056";

    public static final String ABILITY_ISSUE_ERROR_UNPAID       = "20051";
    public static final String ABILITY_ISSUE_ERROR_BALANCE      = "20055";
    public static final String ABILITY_ISSUE_ERROR_AUTHORITY    = "36027";
    public static final String RESP_ABILITY_ISSUE_DESC     = "ValidateResultDesc";

    public static final String RESP_ABILITY_ISSUE_BALANCE_AMT = "BalanceAmt";
    public static final String RESP_ABILITY_ISSUE_COSE_AMT    = "BillOverCostAmt";
    public static final String RESP_ABILITY_ISSUE_CHARGE_INFO = "ChargeInfo";

    public static final String RESP_ABILITY_ISSUE_ADMIN_INFO  = "AdminInfo";
    public static final String RESP_ABILITY_ISSUE_ADMIN_TYPE  = "AdminType";        //DTIM or DPTM
    public static final String RESP_ABILITY_ISSUE_ADMIN_MEMNO = "AdminMemNo";
    public static final String RESP_ABILITY_ISSUE_ADMIN_ID    = "AdminID";

    /**
     * Exact upper-case strings, so any other AdminType value, including a lower-case dtim, matches
     * neither constant.
     */
    public static final String ADMIN_TYPE_DTIM = "DTIM";
    public static final String ADMIN_TYPE_DPTM = "DPTM";

    /**
     * Three keys read in the order result, description, issue-possible flag; the balance and
     * over-cost amounts are listed apart in ABILITY_ISSUE_CHARGE_INFO_KEYS.
     */
    public static final String ABILITY_ISSUE_INFO_KEYS[] = {
            RESP_ABILITY_ISSUE_RESULT,
            RESP_ABILITY_ISSUE_DESC,
            RESP_ABILITY_ISSUE
    };

    public static final String ABILITY_ISSUE_CHARGE_INFO_KEYS[] ={
            RESP_ABILITY_ISSUE_BALANCE_AMT,
            RESP_ABILITY_ISSUE_COSE_AMT
    };

    /**
     * The hash request uses the same DtiID, DtiWriteDay and CertValue names as the first three
     * REQST_DTI_ISSUE keys, so values sent for a hash can be sent again under the same names when
     * issuing.
     */
    public static final String REQST_CREATE_HASH_DTI_ID       = "DtiID";
    public static final String REQST_CREATE_HASH_DTI_WDAY     = "DtiWriteDay";
    public static final String REQST_CREATE_HASH_CERT_VALUE   = "CertValue";

    public static final String REQST_DTI_ISSUE_DTI_ID       = "DtiID";
    public static final String REQST_DTI_ISSUE_DTI_WDAY     = "DtiWriteDay";
    public static final String REQST_DTI_ISSUE_DTI_CERT_VALUE   = "CertValue";
    /**
     * Beyond the three hash-request fields, the issue request names SignValue, HashValue and
     * RandomValue, plus the signal, company, member and PinNo fields.
     */
    public static final String REQST_DTI_ISSUE_DTI_SIGN_VALUE   = "SignValue";
    public static final String REQST_DTI_ISSUE_DTI_HASH_VALUE   = "HashValue";
    public static final String REQST_DTI_ISSUE_DTI_RANDOM_VALUE   = "RandomValue";
    public static final String REQST_DTI_ISSUE_DTI_SIGNAL   = "Signal";
    public static final String REQST_DTI_ISSUE_DTI_COM_REG_NO  = "ComRegNo";
    public static final String REQST_DTI_ISSUE_DTI_COM_NO  = "ComNo";
    public static final String REQST_DTI_ISSUE_DTI_MEM_NO  = "MemNo";
    public static final String REQST_DTI_ISSUE_DTI_PINCODE  = "PinNo";

    /**
     * RESP_CREATE_HASH_SUCCESS and RESP_EXECUTE_DTI_SUCCESS share the IsSuccess name, so one check
     * reads the success flag from either response.
     */
    public static final String RESP_CREATE_HASH_SUCCESS   = "IsSuccess";
    public static final String RESP_CREATE_HASH_SOURCE_DATA = "SourceData";
    public static final String RESP_CREATE_HASH_VALUE     = "HashValue";

    public static final String RESP_EXECUTE_DTI_SUCCESS   = "IsSuccess";

    /**
     * NOTIFICATION_PUSH_CANCEL_ID repeats MemID, the same field as NOTIFICATION_MEM_ID, and
     * NOTIFICATION_IS_ARAP matches EXTRA_KEY_ISSUE_ARAP, so the same IsArAp name appears in both
     * places.
     */
    public static final String NOTIFICATION_DATAS = "datas";
    public static final String NOTIFICATION_MEM_ID       = "MemID";
    public static final String NOTIFICATION_MESSAGE      = "message";
    public static final String NOTIFICATION_MSG_TYPE     = "MsgType";
    public static final String NOTIFICATION_DTI_ID      = "DtiID";
    public static final String NOTIFICATION_DTI_WDAY      = "DtiWriteDay";
    public static final String NOTIFICATION_IS_ARAP      = "IsArAp";

    public static final String  NOTIFICATION_PUSH_CANCEL    = "CANCEL";
    public static final String  NOTIFICATION_PUSH_CANCEL_ID = "MemID";

    /**
     * Guide types 200 to 202 follow the same guide, agreement, privacy order as the three WebView
     * postfixes at the top of the class; 201 and 202 also equal REQUEST_CODE_VIEW and
     * REQUEST_CODE_WRITE.
     */
    public static final int GUIDE_TYPE_USER_GUIDE = 200 ;        //사용자가이드 유형
    public static final int GUIDE_TYPE_USER_AGREEMENT = 201;     //사용자동의 가이드
    public static final int GUIDE_TYPE_PRIVATY_POLICY = 202;     //개인정보처리방침

    /**
     * 1 is the value of Toast.LENGTH_LONG (LENGTH_SHORT is 0), so passed as a toast duration it
     * selects the longer of the two standard lengths.
     */
    public static final int TOAST_SHOW_DURATION = 1;

    /**
     * CUSTOMER_TYPE_MEM and CUSTOMER_TYPE_NO_MEM below alias M and C, while the personal type P
     * has no customer alias.
     */
    public static final String BUY_TYPE_MEMBER = "M"; /*회원*/
    public static final String BUY_TYPE_PERSONAL  = "P"; /*개인*/
    public static final String BUY_TYPE_NO_MEMBER = "C"; /*비회원*/

    public static final String CUSTOMER_TYPE_MEM    = BUY_TYPE_MEMBER;      //"M";
    public static final String CUSTOMER_TYPE_NO_MEM  = BUY_TYPE_NO_MEMBER;   //"C";

    /**
     * C here is the all-customers request type, while BUY_TYPE_NO_MEMBER is also C, so the same
     * letter means different things in the two fields.
     */
    public static final String CUSTOMER_REQST_TYPE_ALL     = "C";
    public static final String CUSTOMER_REQST_TYPE_MEM_ONLY = "N";

    public static final String TEST_DATA_USER_ID           = "test_user01";
    public static final String TEST_DATA_USER_ID_FOR_BULK           = "test_user02";
    public static final String TEST_DATA_PASSWORD          = "YOUR_TEST_PASSWORD";

    /**
     * 13 and 10 differ, so length alone separates the two kinds of number;
     * TEST_DATA_REGNO_FOR_SEC, for instance, has 10 characters and matches REG_NO_LENGTH.
     */
    public static final int  PERSNAL_NO_LENGTH    = 13;
    public static final int  REG_NO_LENGTH         = 10;

    public static final String EXTRA_KEY_GO_TO_ROOT = "needGoToRoot";

    public static final String PASSWORD_FOR_RECEIVE_CERT = "passwordForReceive";
    public static final int REQUEST_CODE_CERT_COPY = 800;

    /**
     * Ends with a slash, so appending a postfix with no leading slash, such as
     * URL_POSTFIX_USER_GUIDE, yields exactly one separator between them.
     */
    public static final String DOMAIN = "http://mob.service-host.example/";
    /**
     * Opens a query string with an empty data parameter and ends in &, so a further name=value
     * pair can be appended directly after it.
     */
    public static final String APPEND_DATA = "?data=&";

    /**
     * Folded at compile time to 600.
     */
    public static final int    REQUEST_TIME_LIMIT = 10*60;

    /**
     * A header name and value pair: Content-Type set to application/json labels the request body
     * as JSON.
     */
    public final static String REQUEST_HEAD     = "Content-Type";
    public final static String REQUEST_PROPERTY     = "application/json";


    public static final String TEST_DATA_REGNO_FOR_SEC = "1234567890";
    public static final String REQ_CERT_URL             = "https://certrelay.example";

    public static final String REQ_CERT_GROUP_ID        = "YOUR_CERT_GROUP_ID";

    /**
     * REQ_KEY_SIGNIN_MEM_ID has the same MemID text as PARSE_KEY_SIGNIN_MEM_ID, so the login name
     * is sent and read back under one name.
     */
    public static final String REQ_KEY_SIGNIN_MEM_ID     = "MemID";
    public static final String REQ_KEY_SIGNIN_MEM_PW     = "MemPW";
    public static final String REQ_KEY_SIGNIN_DIV        = "Div";
    public static final String REQ_KEY_SIGNIN_OS_TYPE    = "OSType";
    public static final String REQ_KEY_SIGNIN_OS_VER     = "OSVersion";

    /**
     * AuthPwd is also the value of INVOCE_LIST_REQ_AUTH_PWD.
     */
    public static final String REQ_KEY_UNSIGN_PWD        = "AuthPwd";
    public static final String REQ_KEY_UNSIGN_REGNO      = "AuthSupComRegno";
    public static final String REQ_KEY_UNSIGN_BYR_REGNO  = "AuthByrComRegno";
    public static final String REQ_KEY_UNSIGN_EMAIL      = "AuthEmail";
    public static final String REQ_KEY_UNSIGN_TYPE       = "AuthType";

    public static final String PARSE_KEY_SIGNIN_COM_NO     = "ComNo";
    public static final String PARSE_KEY_SIGNIN_MEM_NO     = "MemNo";
    public static final String PARSE_KEY_SIGNIN_MEM_ID     = "MemID";
    public static final String PARSE_KEY_SIGNIN_MEM_NAME   = "MemRealName";
    public static final String PARSE_KEY_SIGNIN_MEM_TYPE   = "MemType";
    public static final String PARSE_KEY_SIGNIN_COM_REG_NO = "ComRegNo";
    public static final String PARSE_KEY_SIGNIN_MEM_NICK   = "MemNickName";
    public static final String PARSE_KEY_SIGNIN_COM_NAME   = "ComName";
    public static final String PARSE_KEY_SIGNIN_BULK_YN    = "BulkYn";
    public static final String PARSE_KEY_SIGNIN_BP_CODE    = "BizPlaceCode";
    public static final String PARSE_KEY_SIGNIN_BP_NAME    = "BizPlaceName";

    /**
     * Eleven keys in the declaration order of the PARSE_KEY_SIGNIN constants above, so index i
     * names the i-th of them: ComNo at 0 through BizPlaceName at 10.
     */
    public static final String PARSE_KEYS_SIGNIN_ITEM[] = {
            PARSE_KEY_SIGNIN_COM_NO,
            PARSE_KEY_SIGNIN_MEM_NO,
            PARSE_KEY_SIGNIN_MEM_ID,
            PARSE_KEY_SIGNIN_MEM_NAME,
            PARSE_KEY_SIGNIN_MEM_TYPE,
            PARSE_KEY_SIGNIN_COM_REG_NO,
            PARSE_KEY_SIGNIN_MEM_NICK,
            PARSE_KEY_SIGNIN_COM_NAME,
            PARSE_KEY_SIGNIN_BULK_YN,
            PARSE_KEY_SIGNIN_BP_CODE,
            PARSE_KEY_SIGNIN_BP_NAME
    };

    public static final String PARSE_KEY_UNSIGNIN_NonMemNo         = "NonMemNo";
    public static final String PARSE_KEY_UNSIGNIN_NonMemName       = "NonMemName";
    public static final String PARSE_KEY_UNSIGNIN_NonMemExpireDate = "NonMemExpireDate";
    public static final String PARSE_KEY_UNSIGNIN_NonMemClass      = "NonMemClass";
    public static final String PARSE_KEY_UNSIGNIN_NonMemName2      = "NonMemName2";
    public static final String PARSE_KEY_UNSIGNIN_ByrType          = "ByrType";
    public static final String PARSE_KEY_UNSIGNIN_ByrComRegno      = "ByrComRegno";

    /**
     * Seven keys in the order of the constants above, NonMemNo at index 0 through ByrComRegno at
     * index 6; ByrComRegno is also the text of REQST_ABILITY_ISSUE_BYR_REG_NO.
     */
    public static final String PARSE_KEYS_UNSIGNIN_ITEM[] = {
            PARSE_KEY_UNSIGNIN_NonMemNo,
            PARSE_KEY_UNSIGNIN_NonMemName,
            PARSE_KEY_UNSIGNIN_NonMemExpireDate,
            PARSE_KEY_UNSIGNIN_NonMemClass,
            PARSE_KEY_UNSIGNIN_NonMemName2,
            PARSE_KEY_UNSIGNIN_ByrType,
            PARSE_KEY_UNSIGNIN_ByrComRegno
    };


    /**
     * Several write keys reuse names from other families, for example DtiID and DtiWriteDay from
     * the hash and issue requests and Signal from REQST_DTI_ISSUE_DTI_SIGNAL.
     */
    public static final String WRITE_REQ_COM_NO             = "LoginCompanyNo";      //로그인한 회사번호
    public static final String WRITE_REQ_MEM_NO             = "LoginMemberNo";      //로그인한 회원번호
    public static final String WRITE_REQ_DTI_ID             = "DtiID";      //계산서 번호
    public static final String WRITE_REQ_DTI_WDAY           = "DtiWriteDay";      //계산서 작성일자
    public static final String WRITE_REQ_EMAIL              = "EmailAddress";      //변경할 이메일
    public static final String WRITE_REQ_MESSAGE            = "Message";           //계산서 재발송 메시지
    public static final String WRITE_REQ_FAX                = "FaxNo";             //변경할 팩스번호
    public static final String WRITE_REQ_SMS                = "SmsNo";             //변경할 문자
    public static final String WRITE_REQ_DTI_STATUS         = "Signal";            //계산서 상태값 정보
    public static final String WRITE_REQ_REASON             = "Reason";            //사유
    public static final String WRITE_REQ_QNA_TYPE           = "Type";              //문의 Type
    public static final String WRITE_REQ_QNA_DIVISION       = "Division";          //(N:신규,E:수정,R:답글)
    public static final String WRITE_REQ_QNA_TITLE          = "Title";             //게시물 제목
    public static final String WRITE_REQ_QNA_CONTENT        = "Content";           //게시물 본문
    public static final String WRITE_REQ_QNA_WRITER         = "Writer";            //게시물 회원명
    public static final String WRITE_REQ_QNA_NO             = "No";                //게시물 번호
    public static final String WRITE_REQ_QNA_MEMNO          = "MemNo";             //회원번호
    /**
     * SmsYn and SmsHpNo are also BOARD_VIEW_PARSE_REPLY and BOARD_VIEW_PARSE_PHONE, so a post's
     * reply-alert settings are written and read under the same names.
     */
    public static final String WRITE_REQ_QNA_REPLY          = "SmsYn";             //답글 알림 여부(Y, N)
    public static final String WRITE_REQ_QNA_PHONE          = "SmsHpNo";           //답글 알림 핸드폰 번호
    public static final String WRITE_REQ_ADM_MEMNO          = "RequestReceiveMemNo";   //승인권한 요청 멤버넘버
    /**
     * Unlike the WRITE_REQ_ keys, this is a value rather than a field name, with asterisks
     * standing in place of the last eight digits.
     */
    public static final String WRITE_SEND_PHONE_BLOCK       = "010-****-****";

    /**
     * The PREF_KEY_ names and the USER_DATA_ names use different strings for similar settings
     * (automaticLogin against loginAuto, notificationToken against pushToken), so the two sets
     * address different entries.
     */
    public static final String PREFERENCES_FILE = "smartbill.mobile.pref";

    public static final String PREF_KEY_SIGNIN_AUTO = "automaticLogin";
    public static final String PREF_KEY_NOTI_TOKEN = "notificationToken";
    public static final String PREF_KEY_NOTI_ENABLED = "notificationEnabled";
    public static final String PREF_KEY_NOTI_SOUND_ENABLED = "notiSoundEnabled";
    public static final String PREF_KEY_NOTI_VIBR_ENABLED = "notiVibrationEnabled";
    public  static final String PREF_KEY_USER_AGREEMENT = "userAgreement";

    public  static final String PREFERENCES_ACCESS_STORAGE_DENY = "acessStorageDeny";

    public static final String USER_ID_RECENT = "recentUserID";
    /**
     * Flag strings compared exactly, so a lower-case y matches neither USER_VALUE_Y nor
     * USER_VALUE_N.
     */
    public static final String USER_VALUE_Y = "Y";
    public static final String USER_VALUE_N = "N";


    /**
     * Both storage permissions are runtime permissions from API level 23, so on those versions
     * listing them in the manifest is not enough and they must also be granted at run time.
     */
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static final String PERMISSION_READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    /**
     * Prefix for a package Uri, written as package: followed by an application id; the platform's
     * application-details settings screen takes a Uri in this form.
     */
    public static final String PACKAGE_URL_SCHEME = "package:";

    public static final int REQUEST_PERMISSION_STORAGE = 445;
    public static final int REQUEST_CODE_CERT_COPY_CODE = 801;

    /**
     * States are single letters except AS, which combines A and S; getDtiStateResId has a case for
     * each of these twelve codes and gives A and AS the same label.
     */
    public static final String INVOCE_STATE_A = "A";   //활성
    public static final String INVOCE_STATE_I = "I";   //임시저장
    public static final String INVOCE_STATE_R = "R";   //부인(반송)
    public static final String INVOCE_STATE_S = "S";   //승인,
    public static final String INVOCE_STATE_AS = "AS"; //활성/승인
    public static final String INVOCE_STATE_C = "C";   //취소
    public static final String INVOCE_STATE_E = "E";   //승인요청중
    public static final String INVOCE_STATE_V = "V";   //확인
    public static final String INVOCE_STATE_W = "W";   //미확인/대기
    public static final String INVOCE_STATE_U = "U";   //취소요청중
    public static final String INVOCE_STATE_T = "T";   //미승인
    public static final String INVOCE_STATE_O = "O";   //전송중/이관

    /**
     * Each string concatenates the letters of one search array: ICRO is I, C, R, O as in
     * INVOCE_STATE_FOR_SEARCH, SEVAI has the letters of AS, I, E, V, and SAEUVWT those of AS, E,
     * U, V, W, T. A character scan of these strings sees S and A separately, while the arrays keep
     * AS as one code.
     */
    public static final String INVOCE_ALL_STATE_STORAGE   = "ICRO";
    public static final String INVOCE_ALL_STATE_UNTREATED = "SEVAI";
    public static final String INVOCE_ALL_STATE_WAITING   = "SAEUVWT";

    /**
     * Literal codes rather than references to the INVOCE_STATE constants, so changing a state
     * value does not update them; the first two arrays hold four codes each and the waiting array
     * six.
     */
    public static final String[] INVOCE_STATE_FOR_SEARCH             = {"I", "C", "R", "O"};
    public static final String[] INVOCE_STATE_FOR_SEARCH_UNTREATED   = {"AS", "I", "E", "V"};
    public static final String[] INVOCE_STATE_FOR_SEARCH_WAITING     = {"AS", "E", "U", "V", "W", "T"};

    /**
     * Exact upper-case strings; getDtiSignal produces ten of these eleven from button ids, and
     * INVOCE_SIGNAL_RARISSUE is the one no case returns.
     */
    public static final String INVOCE_SIGNAL_APPROVE          = "APPROVE";      //승인
    public static final String INVOCE_SIGNAL_REJECT           = "REJECT";       //부인
    public static final String INVOCE_SIGNAL_CANCELRREQUEST   = "CANCELRREQUEST"; //재발행취소요청
    public static final String INVOCE_SIGNAL_RIREJECT         = "RIREJECT";     //재발행거부
    public static final String INVOCE_SIGNAL_RDTIREQUEST      = "RDTIREQUEST";  //재발행요청
    public static final String INVOCE_SIGNAL_ARISSUE          = "ARISSUE";      //발행
    public static final String INVOCE_SIGNAL_RARISSUE         = "RARISSUE";
    public static final String INVOCE_SIGNAL_REQREJECTP       = "CANCELALL";    //발행취소
    public static final String INVOCE_SIGNAL_ADMISSUEREQ      = "ADMISSUEREQ";  //발행승인요청
    public static final String INVOCE_SIGNAL_ADMISSUEREQREJECT= "ADMISSUEREQREJECT";//발행승인요청거부
    public static final String INVOCE_SIGNAL_REMOVE           = "REMOVE";         //삭제

    public static final String INVOCE_TRACKING_DTI_IDX        = "tracking";

    public static final String INVOCE_TAG_AR = "AR";
    public static final String INVOCE_TAG_AP = "AP";

    /**
     * Fourteen keys written as literals, in the same order as the INVOCE_LIST_REQ_ constants that
     * follow from MEMBER_NO to CUSTINFO_VALUE; the literals do not follow later edits of those
     * constants, and INVOCE_LIST_REQ_AUTH_PWD is not among them.
     */
    public static final String INVOCE_LIST_REQ_KEYS[] =
    {
            "MemberNo",
            "IsArAp",
            "Direction",
            "CustomerType",
            "SortColumn",
            "SortDirection",
            "StartRowNumber",
            "MaxRowNumber",
            "SearchDateType",
            "FromDate",
            "ToDate",
            "DTIStatusText",
            "CustomerCondition",
            "CustomerKeyWord"
    };

    public static final String INVOCE_LIST_REQ_MEMBER_NO       = "MemberNo";
    public static final String INVOCE_LIST_REQ_ARAP            = "IsArAp";
    public static final String INVOCE_LIST_REQ_DIRECTION       = "Direction";
    public static final String INVOCE_LIST_REQ_CUST_TYPE       = "CustomerType";
    public static final String INVOCE_LIST_REQ_SORT_COLUMN     = "SortColumn";
    public static final String INVOCE_LIST_REQ_SORT_DIRECTION  = "SortDirection";
    public static final String INVOCE_LIST_REQ_ROW_NUMBER_START= "StartRowNumber";
    public static final String INVOCE_LIST_REQ_ROW_NUMBER_MAX  = "MaxRowNumber";
    public static final String INVOCE_LIST_REQ_DATE_KIND       = "SearchDateType";
    public static final String INVOCE_LIST_REQ_FROM_DATE       = "FromDate";
    public static final String INVOCE_LIST_REQ_TO_DATE         = "ToDate";
    public static final String INVOCE_LIST_REQ_DTI_STATUS      = "DTIStatusText";
    public static final String INVOCE_LIST_REQ_CUSTINFO_KIND   = "CustomerCondition";
    public static final String INVOCE_LIST_REQ_CUSTINFO_VALUE  = "CustomerKeyWord";
    public static final String INVOCE_LIST_REQ_AUTH_PWD        = "AuthPwd";

    public static final String INVOCE_REQ_DTI_IDX          = "dtiidx";        //계산서 번호
    public static final String INVOCE_REQ_DTI_WDAY         = "dtiwday";       //계산서작성일
    public static final String INVOCE_REQ_CONFIRM_DATE     = "C"; //승인일
    public static final String INVOCE_REQ_WRITE_DATE       = "W";        //작성일
    public static final String INVOCE_REQ_PUBLISH_DATE     = "I"; //발행일

    /**
     * getDtiTypeResId matches these three letters, which are the three kinds listed on
     * REQST_SAVE_INV_DTI_TYPE.
     */
    public static final String INVOCE_TYPE_T = "T";
    public static final String INVOCE_TYPE_F = "F";
    public static final String INVOCE_TYPE_P = "P";

    /**
     * Both letters are reused elsewhere: C is also INVOCE_REQ_CONFIRM_DATE and R is
     * INVOCE_STATE_R, so the field a letter came from decides its meaning.
     */
    public static final String INVOCE_REQ_CUST_NAME  = "C";        //상호로 조회
    public static final String INVOCE_REQ_CUST_NO    = "R";

    /**
     * Zero in two forms, the int INVALID_AMOUNT and the text DEFAULT_AMOUNT;
     * INVOICE_INVALID_AMOUNT aliases the text form, so strings are compared with it and ints with
     * INVALID_AMOUNT.
     */
    public static final int INVALID_AMOUNT = 0;
    public static final String DEFAULT_AMOUNT         = "0";
    public static final String INVOICE_INVALID_AMOUNT = DEFAULT_AMOUNT;


    public static final String CUSTOMER_REQST_MEM_NO    = "MemberNo";
    public static final String CUSTOMER_REQST_COM_REGNO  = "ComRegNo";
    public static final String CUSTOMER_REQST_COM_NAME  = "ComName";
    public static final String CUSTOMER_REQST_MEM_NAME  = "MemName";
    public static final String CUSTOMER_REQST_MEM_TYPE  = "MemType";
    public static final String CUSTOMER_REQST_COM_INDEX = "MyComIdx";
    public static final String CUSTOMER_REQST_RCV_YN     = "RcvYN";
    public static final String CUSTOMER_REQST_MY_COM_REGNO  = "MyComRegNo";
    public static final String CUSTOMER_REQST_SORT_COLUMN  = "SortColumn";  //NO(사업자등록번호),NAME(업체명)
    public static final String CUSTOMER_REQST_SORT_DIRECTION  = "SortDirection";  //ASC(오름차순),DESC(내림차순)
    public static final String CUSTOMER_REQST_PAGE_NUMBER  = "PageNumber";  //무한 스크롤바

    public static final String CUSTOMER_RCV_ALL = "";
    public static final String CUSTOMER_RCV_FW  = "Y";

    /**
     * Nine keys; CUSTOMER_DETAIL_REQST_KEYS is the same list with MyComIdx inserted at index 1, so
     * every later key shifts one position between the two arrays, for example ComRegNo at index 1
     * here and index 2 there.
     */
    public static final String CUSTOMER_LIST_REQST_KEYS[] = {
            CUSTOMER_REQST_MEM_NO,
            CUSTOMER_REQST_COM_REGNO,
            CUSTOMER_REQST_COM_NAME,
            CUSTOMER_REQST_MEM_TYPE,
            CUSTOMER_REQST_RCV_YN,
            CUSTOMER_REQST_MY_COM_REGNO,
            CUSTOMER_REQST_SORT_COLUMN,
            CUSTOMER_REQST_SORT_DIRECTION,
            CUSTOMER_REQST_PAGE_NUMBER
    };

    public static final String CUSTOMER_DETAIL_REQST_KEYS[] = {
            CUSTOMER_REQST_MEM_NO,
            CUSTOMER_REQST_COM_INDEX,
            CUSTOMER_REQST_COM_REGNO,
            CUSTOMER_REQST_COM_NAME,
            CUSTOMER_REQST_MEM_TYPE,
            CUSTOMER_REQST_RCV_YN,
            CUSTOMER_REQST_MY_COM_REGNO,
            CUSTOMER_REQST_SORT_COLUMN,
            CUSTOMER_REQST_SORT_DIRECTION,
            CUSTOMER_REQST_PAGE_NUMBER
    };

    /**
     * Five keys, with MemName in place of ComName and no sort or paging keys.
     */
    public static final String CUSTOMER_MEMBERS_REQST_KEYS[] = {
            CUSTOMER_REQST_MEM_NO,
            CUSTOMER_REQST_COM_REGNO,
            CUSTOMER_REQST_MEM_NAME,
            CUSTOMER_REQST_MEM_TYPE,
            CUSTOMER_REQST_RCV_YN
    };


    //검색필드 키
    public static final String CUST_ORDER_NO    = "NO";
    /**
     * NO and NAME are the two sort columns in the note on CUSTOMER_REQST_SORT_COLUMN, and
     * INVOCE_ORDER_ASC and INVOCE_ORDER_DESC hold the ASC and DESC texts from the note on
     * CUSTOMER_REQST_SORT_DIRECTION.
     */
    public static final String CUST_ORDER_NAME  = "NAME";

    /**
     * The response reuses the request's MyComIdx name, so an index read here can be sent back
     * unchanged under CUSTOMER_REQST_COM_INDEX.
     */
    public static final String CUSTOMER_RESP_COM_INDEX   = "MyComIdx";
    public static final String CUSTOMER_RESP_COM_NAME    = "CompanyName";
    public static final String CUSTOMER_RESP_COM_REGNO   = "CompanyRegNo";
    public static final String CUSTOMER_RESP_COM_PARTY   = "CompanyParty";
    public static final String CUSTOMER_RESP_COM_TYPE    = "CompanyType";
    public static final String CUSTOMER_RESP_COM_BIZ_TYPE = "CompanyBizType";
    public static final String CUSTOMER_RESP_COM_BIZ_CLASS= "CompanyBizClass";
    public static final String CUSTOMER_RESP_COM_ADDR    = "CompanyAddress";

    public static final String CUSTOMER_RESP_BIZ_CODE    = "BizCode";
    public static final String CUSTOMER_RESP_BIZ_NAME    = "BizName";
    public static final String CUSTOMER_RESP_BIZ_DROPYN  = "DropYN";
    public static final String CUSTOMER_RESP_BIZ_ORGYN    = "OrganizationYN";

    public static final String CUSTOMER_RESP_MEM_NO      = "MemNo";
    public static final String CUSTOMER_RESP_MEM_NAME    = "MemName";
    public static final String CUSTOMER_RESP_MEM_ID      = "MemID";
    public static final String CUSTOMER_RESP_MEM_TEL     = "MemTel";
    public static final String CUSTOMER_RESP_MEM_EMAIL   = "MemEmail";
    public static final String CUSTOMER_RESP_MEM_TYPE    = "MemType";


    public static final String CUSTOMER_RESP_TOTAL_CNT   = TOTAL_CNT;
    public static final String CUSTOMER_RESP_MEM_LIST    = "MemberList";
    public static final String CUSTOMER_RESP_MEMBER_CNT  = "MemberCount";

    public static final String CUSTOMER_LIST_RESP_KEYS[] = {
            CUSTOMER_RESP_COM_NAME,
            CUSTOMER_RESP_COM_REGNO,
            CUSTOMER_RESP_MEMBER_CNT,
            CUSTOMER_RESP_COM_TYPE,
            CUSTOMER_RESP_COM_INDEX,
            CUSTOMER_RESP_TOTAL_CNT
    };

    public static final String CUSTOMER_DETAIL_RESP_KEYS[] = {
            CUSTOMER_RESP_COM_PARTY,
            CUSTOMER_RESP_COM_BIZ_TYPE,
            CUSTOMER_RESP_COM_BIZ_CLASS,
            CUSTOMER_RESP_COM_ADDR,
            CUSTOMER_RESP_COM_NAME,
            CUSTOMER_RESP_COM_REGNO,
            CUSTOMER_RESP_MEM_LIST
    };

    public static final String CUSTOMER_MEMBER_RESP_KEYS[] = {
            CUSTOMER_RESP_MEM_NAME,
            CUSTOMER_RESP_MEM_TEL,
            CUSTOMER_RESP_MEM_EMAIL,
            CUSTOMER_RESP_MEM_ID,
            CUSTOMER_RESP_MEM_NO,
            CUSTOMER_RESP_BIZ_CODE,
            CUSTOMER_RESP_BIZ_NAME,
            CUSTOMER_RESP_MEM_TYPE,
            CUSTOMER_RESP_TOTAL_CNT,
            CUSTOMER_RESP_BIZ_DROPYN
    };

    /******************** 사업자/담당자 정보 ***************************/
    public static final String BIZ_MAN_REQST_MEM_NO      = "MemNo";
    public static final String BIZ_MAN_REQST_COM_REGNO   = "ComRegNo";
    /**
     * The three BIZ_MAN_SEARCH_CODE letters below are the values named for this SearchCode field.
     */
    public static final String BIZ_MAN_REQST_SEARCH_CODE = "SearchCode";

    public static final String BIZ_MAN_SEARCH_CODE_CUST   = "C";
    public static final String BIZ_MAN_SEARCH_CODE_FARE   = "F";
    public static final String BIZ_MAN_SEARCH_CODE_MYINFO = "M";

    /**
     * Most names equal the CUSTOMER_RESP names (CompanyRegNo, CompanyName, MemName, BizCode), but
     * the business place code and name here are CompanyBizCode and CompanyBizName.
     */
    public static final String BIZ_MAN_RESP_COM_REGNO     = "CompanyRegNo";
    public static final String BIZ_MAN_RESP_COM_NAME      = "CompanyName";
    public static final String BIZ_MAN_RESP_COM_PARTY     = "CompanyParty";
    public static final String BIZ_MAN_RESP_COM_BIZ_TYPE  = "CompanyBizType";
    public static final String BIZ_MAN_RESP_COM_BIZ_CLASS = "CompanyBizClass";
    public static final String BIZ_MAN_RESP_COM_ADDR      = "CompanyAddress";
    public static final String BIZ_MAN_RESP_BP_CODE       = "CompanyBizCode";
    public static final String BIZ_MAN_RESP_BP_NAME       = "CompanyBizName";
    public static final String BIZ_MAN_RESP_MAN_NAME      = "MemName";
    public static final String BIZ_MAN_RESP_MAN_TEL       = "MemTel";
    public static final String BIZ_MAN_RESP_MAN_EMAIL     = "MemEmail";
    public static final String BIZ_MAN_RESP_MAN_TYPE      = "MemType";
    public static final String BIZ_MAN_RESP_MAN_ID        = "MemID";
    public static final String BIZ_MAN_RESP_MAN_NO        = "MemNo";
    public static final String BIZ_MAN_RESP_BIZ_CODE      = "BizCode";
    public static final String BIZ_MAN_RESP_BIZ_NAME      = "BizName";
    /**
     * DtiBillType, InvAmt and PrePayAmt are also the MYINFO_PARSE names for the bill type and
     * amounts, so both responses carry billing data under the same fields.
     */
    public static final String BIZ_MAN_RESP_BILL_TYPE     = "DtiBillType";
    public static final String BIZ_MAN_RESP_BILL_AMT      = "InvAmt";
    public static final String BIZ_MAN_RESP_PREPAY_AMT    = "PrePayAmt";
    public static final String BIZ_MAN_RESP_MY_CUST_IDX   = "MyComIdx";
    public static final String BIZ_MAN_RESP_MEMCOUNT      = "MemCount";

    /**
     * Fifteen keys: six company fields, three manager contact fields, three billing fields, the
     * customer index, the member count and OrganizationYN; the manager type, ID, number and
     * business place fields are absent here and present in PARSE_KEYS_BIZ_MAN_INFO_MAN.
     */
    public static final String PARSE_KEYS_BIZ_MAN_INFO[] = {
            BIZ_MAN_RESP_COM_REGNO,
            BIZ_MAN_RESP_COM_NAME,
            BIZ_MAN_RESP_COM_PARTY,
            BIZ_MAN_RESP_COM_BIZ_TYPE,
            BIZ_MAN_RESP_COM_BIZ_CLASS,
            BIZ_MAN_RESP_COM_ADDR,
            BIZ_MAN_RESP_MAN_NAME,
            BIZ_MAN_RESP_MAN_TEL,
            BIZ_MAN_RESP_MAN_EMAIL,
            BIZ_MAN_RESP_BILL_TYPE,
            BIZ_MAN_RESP_BILL_AMT,
            BIZ_MAN_RESP_PREPAY_AMT,
            BIZ_MAN_RESP_MY_CUST_IDX,
            BIZ_MAN_RESP_MEMCOUNT,
            CUSTOMER_RESP_BIZ_ORGYN
    };

    /**
     * The six company fields of PARSE_KEYS_BIZ_MAN_INFO in the same order, followed by the
     * customer index.
     */
    public static final String PARSE_KEYS_BIZ_MAN_INFO_COM[] = {
            BIZ_MAN_RESP_COM_REGNO,
            BIZ_MAN_RESP_COM_NAME,
            BIZ_MAN_RESP_COM_PARTY,
            BIZ_MAN_RESP_COM_BIZ_TYPE,
            BIZ_MAN_RESP_COM_BIZ_CLASS,
            BIZ_MAN_RESP_COM_ADDR,
            BIZ_MAN_RESP_MY_CUST_IDX
    };

    /**
     * Eight manager keys, including the type, ID, number and business place fields that the full
     * list leaves out.
     */
    public static final String PARSE_KEYS_BIZ_MAN_INFO_MAN[] = {
            BIZ_MAN_RESP_MAN_NAME,
            BIZ_MAN_RESP_MAN_TEL,
            BIZ_MAN_RESP_MAN_EMAIL,
            BIZ_MAN_RESP_MAN_TYPE,
            BIZ_MAN_RESP_MAN_ID,
            BIZ_MAN_RESP_MAN_NO,
            BIZ_MAN_RESP_BIZ_CODE,
            BIZ_MAN_RESP_BIZ_NAME
    };

    /**
     * Five keys mixing company fields (registration number, name, address) with the manager's
     * telephone and email.
     */
    public static final String PARSE_KEYS_BIZ_MAN_INFO_PER[] = {
            BIZ_MAN_RESP_COM_REGNO,
            BIZ_MAN_RESP_COM_NAME,
            BIZ_MAN_RESP_COM_ADDR,
            BIZ_MAN_RESP_MAN_TEL,
            BIZ_MAN_RESP_MAN_EMAIL
    };

    /**
     * Ordered type, prepay amount, bill amount, unlike the full list's type, bill amount, prepay
     * amount; index 1 is PrePayAmt here, while InvAmt is the entry after DtiBillType there.
     */
    public static final String PARSE_KEYS_BIZ_MAN_INFO_BILL[] = {
            BIZ_MAN_RESP_BILL_TYPE,
            BIZ_MAN_RESP_PREPAY_AMT,
            BIZ_MAN_RESP_BILL_AMT
    };

    //검색필드 키
    public static final String BOARD_LIST_REQ_TYPE         = "Type";
    public static final String BOARD_LIST_REQ_SEARCH_FIELD = "SearchField";
    public static final String BOARD_LIST_REQ_SEARCH_TEXT  = "SearchText";
    public static final String BOARD_LIST_REQ_SEARCH_INDEX = "StartIndex";
    public static final String BOARD_LIST_REQ_PAGE_SIZE    = "PageSize";
    public static final String BOARD_LIST_REQ_MEM_NO       = "MemNo";

    /**
     * Six keys in declaration order, Type at index 0 through MemNo at index 5;
     * BOARD_LIST_PARSE_TYPE uses the same Type name on the response side.
     */
    public static final String BOARD_LIST_REQ_KEYS[] = {
            BOARD_LIST_REQ_TYPE,
            BOARD_LIST_REQ_SEARCH_FIELD,
            BOARD_LIST_REQ_SEARCH_TEXT,
            BOARD_LIST_REQ_SEARCH_INDEX,
            BOARD_LIST_REQ_PAGE_SIZE,
            BOARD_LIST_REQ_MEM_NO
    };

    public static final String BOARD_LIST_PARSE_NO        = "No";
    public static final String BOARD_LIST_PARSE_TITLE     = "Title";
    public static final String BOARD_LIST_PARSE_TYPE      = "Type";
    public static final String BOARD_LIST_PARSE_WRITE_DATE= "WriteDate";
    public static final String BOARD_LIST_PARSE_HIT       = "Hit";
    public static final String BOARD_LIST_PARSE_TOTAL_CNT = TOTAL_CNT;
    public static final String BOARD_LIST_PARSE_STEP      = "Step";
    public static final String BOARD_LIST_PARSE_LATEST_YN = "LatestYN";

    /**
     * Eight keys with LatestYN before Step, the reverse of their declaration order; the trailing
     * comma after the last element is legal in a Java array initializer and adds no element.
     */
    public static final String BOARD_LIST_PARSE_KEYS[] = {
            BOARD_LIST_PARSE_NO,
            BOARD_LIST_PARSE_TITLE,
            BOARD_LIST_PARSE_TYPE,
            BOARD_LIST_PARSE_WRITE_DATE,
            BOARD_LIST_PARSE_HIT,
            BOARD_LIST_PARSE_TOTAL_CNT,
            BOARD_LIST_PARSE_LATEST_YN,
            BOARD_LIST_PARSE_STEP,
    };

    /**
     * View names repeat the list names (No, Title, Type, WriteDate) and the QnA write names
     * (Writer, Content, SmsYn, SmsHpNo, MemNo), so a post is read and written under the same field
     * names.
     */
    public static final String BOARD_VIEW_PARSE_NO        	= "No";
    public static final String BOARD_VIEW_PARSE_TITLE     	= "Title";
    public static final String BOARD_VIEW_PARSE_TYPE      	= "Type";
    public static final String BOARD_VIEW_PARSE_WNAME 		= "Writer";
    public static final String BOARD_VIEW_PARSE_WDATE 		= "WriteDate";
    public static final String BOARD_VIEW_PARSE_CONTENT 	= "Content";
    public static final String BOARD_VIEW_PARSE_REPLY 		= "SmsYn";
    public static final String BOARD_VIEW_PARSE_PHONE 		= "SmsHpNo";
    public static final String BOARD_VIEW_PARSE_MEMNO 		= "MemNo";

    public static final String BOARD_VIEW_PARSE_KEYS[] ={
            BOARD_VIEW_PARSE_NO,
            BOARD_VIEW_PARSE_TITLE,

            BOARD_VIEW_PARSE_TYPE,
            BOARD_VIEW_PARSE_WNAME,

            BOARD_VIEW_PARSE_WDATE,
            BOARD_VIEW_PARSE_CONTENT,

            BOARD_VIEW_PARSE_REPLY,
            BOARD_VIEW_PARSE_PHONE,

            BOARD_VIEW_PARSE_MEMNO
    };

    /**
     * Exact upper-case flags, so any other value matches neither.
     */
    public static final String BOARD_LATEST_N = "N";
    public static final String BOARD_LATEST_Y = "Y";

    public static final String BOARD_NOTICE_TYPE_CONT2    = "T"; /*SCM 공지사항*/
    public static final String BOARD_NOTICE_TYPE_INV     = "I"; /*전자세금계산서*/

    /******************** 팝업 ***************************/
    public static final String NOTICE_POPUP_PARSE_NO       = "No";
    public static final String NOTICE_POPUP_PARSE_TITLE    = "Title";
    public static final String NOTICE_POPUP_PARSE_CONTENT  = "Content";

    /**
     * Held as text, so it equals only the string 0 and never the int 0; a numeric comparison needs
     * parsing first.
     */
    public static final String NOTICE_POPUP_DEFAULT_NO       = "0";

    /**
     * No, Title and Content are the same names the board view uses for those fields.
     */
    public static final String NOTICE_POPUP_PARSE_KEYS[] = {
            NOTICE_POPUP_PARSE_NO,
            NOTICE_POPUP_PARSE_TITLE,
            NOTICE_POPUP_PARSE_CONTENT
    };

        /********************** 내 정보 자세히 ****************************/
    public static final String MYINFO_REQ_CHARGE_MONTH = "ChargeMon";
    public static final String MYINFO_REQ_COM_NO = "ComNo";
    public static final String MYINFO_REQ_MEM_NO = "MemNo";

    /**
     * Sent in the order member number, company number, charge month, which differs from the
     * declaration order of the three constants above.
     */
    public static final String MYINFO_REQ_KEY[] ={
            MYINFO_REQ_MEM_NO,
            MYINFO_REQ_COM_NO,
            MYINFO_REQ_CHARGE_MONTH
    };


    public static final String MYINFO_PARSE_MEM_ID      = "MemID";
    public static final String MYINFO_PARSE_MEM_NAME    = "MemRealName";
    public static final String MYINFO_PARSE_MEM_NICK    = "MemNickName";
    public static final String MYINFO_PARSE_MEM_TEL     = "MemTel";
    public static final String MYINFO_PARSE_MEM_CEL     = "MemCell";
    public static final String MYINFO_PARSE_MEM_EMAIL   = "MemEmail";
    public static final String MYINFO_PARSE_COM_NAME    = "ComName";
    public static final String MYINFO_PARSE_COM_REG_NO  = "ComRegno";
    public static final String MYINFO_PARSE_DTI_BILL_TYPE = "DtiBillType";
    public static final String MYINFO_PARSE_INVOICE_AMT   = "InvAmt";
    public static final String MYINFO_PARSE_PREPAY_AMT    = "PrePayAmt";

    /**
     * Eleven keys: eight member and company fields, then the three billing fields shared with
     * PARSE_KEYS_BIZ_MAN_INFO_BILL; ComRegno here differs in case from PARSE_KEY_SIGNIN_COM_REG_NO
     * (ComRegNo), so they are two different keys.
     */
    public static final String MYINFO_PARSE_KEYS[] ={

            MYINFO_PARSE_MEM_ID,
            MYINFO_PARSE_MEM_NAME,
            MYINFO_PARSE_MEM_NICK,
            MYINFO_PARSE_MEM_TEL,
            MYINFO_PARSE_MEM_CEL,
            MYINFO_PARSE_MEM_EMAIL,
            MYINFO_PARSE_COM_NAME,
            MYINFO_PARSE_COM_REG_NO,

            MYINFO_PARSE_DTI_BILL_TYPE,
            MYINFO_PARSE_INVOICE_AMT,
            MYINFO_PARSE_PREPAY_AMT

    };

    /********************** 계산서 상세 ****************************/
    public static final String PARSE_KEY_DETAIL_ISSUEID          = "IssueId";
    public static final String PARSE_KEY_DETAIL_ORG_ISSUEID      = "OriginalIssueId";
    public static final String PARSE_KEY_DETAIL_SEQ_NO           = "SeqNo";
    public static final String PARSE_KEY_DETAIL_DTIID            = "DtiID";
    public static final String PARSE_KEY_DETAIL_DTI_WDAY         = "DtiWriteDay";
    public static final String PARSE_KEY_DETAIL_TOTAL_AMT        = "TotalAmt";
    public static final String PARSE_KEY_DETAIL_CHARGE_AMT       = "ChargeAmt";
    public static final String PARSE_KEY_DETAIL_TAX_AMT          = "TaxAmt";
    public static final String PARSE_KEY_DETAIL_REMARK1          = "Remark";
    public static final String PARSE_KEY_DETAIL_REMARK2          = "Remark2";
    public static final String PARSE_KEY_DETAIL_REMARK3          = "Remark3";
    public static final String PARSE_KEY_DETAIL_DTI_TYPE         = "DtiType";
    public static final String PARSE_KEY_DETAIL_ITEM_DATA        = "ItemData";
    public static final String PARSE_KEY_DETAIL_PAY_METHOD       = "PaymentMethods";
    public static final String PARSE_KEY_DETAIL_TAX_DEMAND       = "TaxDemand";

    /**
     * LineNumber is also PARSE_KEY_LATEST_ITEM_NO, so line numbers from a detail and from the
     * recent-item list are read under one name.
     */
    public static final String PARSE_KEY_DETAIL_ITEM_NO          = "LineNumber";
    public static final String PARSE_KEY_DETAIL_ITEM_DATE        = "ItemMD";
    public static final String PARSE_KEY_DETAIL_ITEM_NAME        = "ItemName";
    public static final String PARSE_KEY_DETAIL_ITEM_SIZE        = "ItemSize";
    public static final String PARSE_KEY_DETAIL_ITEM_REMARK      = "ItemRemark";
    public static final String PARSE_KEY_DETAIL_ITEM_QTY         = "ItemQty";
    public static final String PARSE_KEY_DETAIL_ITEM_UNIT_PRICE  = "UnitPrice";
    public static final String PARSE_KEY_DETAIL_ITEM_CHARGE_AMT  = "ItemAmt";
    public static final String PARSE_KEY_DETAIL_ITEM_TAX_PRICE   = "ItemTax";

    /**
     * PaymentMethodCode and DomesticCurrencyAmt are a code and amount pair of names; the code
     * values are the four constants below.
     */
    public static final String PARSE_KEY_DETAIL_PAY_METHOD_CODE  = "PaymentMethodCode";
    public static final String PARSE_KEY_DETAIL_PAY_METHOD_AMT   = "DomesticCurrencyAmt";
    /**
     * Codes are text, and 2AA is not a number, so they are compared as strings;
     * getPaymentKeyByCode maps 10 to Cash, 20 to Check, 2AA to Bill and 30 to Credit.
     */
    public static final String PARSE_KEY_DETAIL_PAY_CASH         = "10";   //현금
    public static final String PARSE_KEY_DETAIL_PAY_CHECK        = "20";   //수표
    public static final String PARSE_KEY_DETAIL_PAY_PRMISS_NT    = "2AA";  //어음
    public static final String PARSE_KEY_DETAIL_PAY_UNPAID       = "30";   //외상

    /**
     * Fifteen keys in the declaration order of the constants above, ending with ItemData,
     * PaymentMethods and TaxDemand.
     */
    public static final String PARSE_KEYS_DETAIL[] = {
            PARSE_KEY_DETAIL_ISSUEID,
            PARSE_KEY_DETAIL_ORG_ISSUEID,
            PARSE_KEY_DETAIL_SEQ_NO,
            PARSE_KEY_DETAIL_DTIID,
            PARSE_KEY_DETAIL_DTI_WDAY,
            PARSE_KEY_DETAIL_TOTAL_AMT,
            PARSE_KEY_DETAIL_CHARGE_AMT,
            PARSE_KEY_DETAIL_TAX_AMT,
            PARSE_KEY_DETAIL_REMARK1,
            PARSE_KEY_DETAIL_REMARK2,
            PARSE_KEY_DETAIL_REMARK3,
            PARSE_KEY_DETAIL_DTI_TYPE,
            PARSE_KEY_DETAIL_ITEM_DATA,
            PARSE_KEY_DETAIL_PAY_METHOD,
            PARSE_KEY_DETAIL_TAX_DEMAND
    };

    /**
     * Ten header keys: DtiID, DtiType, ItemData, PaymentMethods and TaxDemand are left out, and
     * the amounts come in the order charge, tax, total rather than PARSE_KEYS_DETAIL's total,
     * charge, tax.
     */
    public static final String INVOICE_DETAIL_HEADER_KEYS[] = {
            PARSE_KEY_DETAIL_ISSUEID,
            PARSE_KEY_DETAIL_ORG_ISSUEID,
            PARSE_KEY_DETAIL_SEQ_NO,
            PARSE_KEY_DETAIL_DTI_WDAY,
            PARSE_KEY_DETAIL_CHARGE_AMT,
            PARSE_KEY_DETAIL_TAX_AMT,
            PARSE_KEY_DETAIL_TOTAL_AMT,
            PARSE_KEY_DETAIL_REMARK1,
            PARSE_KEY_DETAIL_REMARK2,
            PARSE_KEY_DETAIL_REMARK3
    };

    /**
     * Nine item keys in declaration order, LineNumber at index 0 through ItemTax at index 8.
     */
    public static final String PARSE_KEYS_DETAIL_ITEM[] = {
            PARSE_KEY_DETAIL_ITEM_NO,
            PARSE_KEY_DETAIL_ITEM_DATE,
            PARSE_KEY_DETAIL_ITEM_NAME,
            PARSE_KEY_DETAIL_ITEM_SIZE,
            PARSE_KEY_DETAIL_ITEM_REMARK,
            PARSE_KEY_DETAIL_ITEM_QTY,
            PARSE_KEY_DETAIL_ITEM_UNIT_PRICE,
            PARSE_KEY_DETAIL_ITEM_CHARGE_AMT,
            PARSE_KEY_DETAIL_ITEM_TAX_PRICE
    };

    /********************** 최근 품목 ****************************/
    public static final String PARSE_KEY_LATEST_ITEM_NO          = "LineNumber";
    public static final String PARSE_KEY_LATEST_ITEM_NAME        = "ItemName";
    public static final String PARSE_KEY_LATEST_ITEM_SIZE        = "ItemSize";
    public static final String PARSE_KEY_LATEST_ITEM_QTY         = "ItemQty";
    public static final String PARSE_KEY_LATEST_ITEM_UNIT_PRICE  = "UnitPrice";
    public static final String PARSE_KEY_LATEST_ITEM_TOTAL_CNT   = "TotalCount";

    /**
     * Six keys; the last, TotalCount, is the same field name as TOTAL_CNT.
     */
    public static final String PARSE_KEYS_LATEST_ITEM[] = {
            PARSE_KEY_LATEST_ITEM_NO,
            PARSE_KEY_LATEST_ITEM_NAME,
            PARSE_KEY_LATEST_ITEM_SIZE,
            PARSE_KEY_LATEST_ITEM_QTY,
            PARSE_KEY_LATEST_ITEM_UNIT_PRICE,
            PARSE_KEY_LATEST_ITEM_TOTAL_CNT
    };

    /**
     * Eight item keys without LineNumber, in the same order as the literal
     * LATEST_INVOICE_RESP_ITEM_KEYS (ItemMD through ItemRemark), so index i names the same field
     * in both; ItemRemark moves to the end compared with PARSE_KEYS_DETAIL_ITEM.
     */
    public static final String KEYS_LATEST_ITEM_FOR_EXTRA[] = {
            PARSE_KEY_DETAIL_ITEM_DATE,
            PARSE_KEY_DETAIL_ITEM_NAME,
            PARSE_KEY_DETAIL_ITEM_SIZE,
            PARSE_KEY_DETAIL_ITEM_QTY,
            PARSE_KEY_DETAIL_ITEM_UNIT_PRICE,
            PARSE_KEY_DETAIL_ITEM_CHARGE_AMT,
            PARSE_KEY_DETAIL_ITEM_TAX_PRICE,
            PARSE_KEY_DETAIL_ITEM_REMARK
    };

    public static final String LATEST_ITEM_REQST_MEM_NO           = "MemberNo";
    public static final String LATEST_ITEM_REQST_REG_NO           = "ComRegNo";
    public static final String LATEST_ITEM_REQST_ARAP             = "IsArAp";
    public static final String LATEST_ITEM_REQST_FROM_DATE        = "FromDate";
    public static final String LATEST_ITEM_REQST_TO_DATE          = "ToDate";
    public static final String LATEST_ITEM_REQST_ROW_NUMBER_START = "StartRowNumber";
    public static final String LATEST_ITEM_REQST_ROW_NUMBER_MAX   = "MaxRowNumber";

    /**
     * Seven keys; IsArAp is third here but fifth in LATEST_CUST_REQST_KEYS, so one positional list
     * of values cannot fill both arrays.
     */
    public static final String LATEST_ITEM_REQST_KEYS[] = {
            LATEST_ITEM_REQST_MEM_NO,
            LATEST_ITEM_REQST_REG_NO,
            LATEST_ITEM_REQST_ARAP,
            LATEST_ITEM_REQST_FROM_DATE,
            LATEST_ITEM_REQST_TO_DATE,
            LATEST_ITEM_REQST_ROW_NUMBER_START,
            LATEST_ITEM_REQST_ROW_NUMBER_MAX
    };

    /********************** 최근 거래처 ****************************/
    public static final String LATEST_CUST_REQST_MEM_NO           = "MemberNo";
    public static final String LATEST_CUST_REQST_REG_NO           = "ComRegNo";
    public static final String LATEST_CUST_REQST_FROM_DATE        = "FromDate";
    public static final String LATEST_CUST_REQST_TO_DATE          = "ToDate";
    public static final String LATEST_CUST_REQST_ISARAP           = "IsArAp";
    public static final String LATEST_CUST_REQST_ROW_NUMBER_START = "StartRowNumber";
    public static final String LATEST_CUST_REQST_ROW_NUMBER_MAX   = "MaxRowNumber";

    public static final String LATEST_CUST_REQST_KEYS[] = {
            LATEST_CUST_REQST_MEM_NO,
            LATEST_CUST_REQST_REG_NO,
            LATEST_CUST_REQST_FROM_DATE,
            LATEST_CUST_REQST_TO_DATE,
            LATEST_CUST_REQST_ISARAP,
            LATEST_CUST_REQST_ROW_NUMBER_START,
            LATEST_CUST_REQST_ROW_NUMBER_MAX
    };

    /**
     * BizPlaceCode and BizPlaceName are the same texts as PARSE_KEY_SIGNIN_BP_CODE and
     * PARSE_KEY_SIGNIN_BP_NAME.
     */
    public static final String LATEST_CUST_REPS_COM_NAME  = "CompanyName";
    public static final String LATEST_CUST_REPS_REG_NO    = "CompanyRegNo";
    public static final String LATEST_CUST_REPS_BIZ_CODE  = "BizPlaceCode";
    public static final String LATEST_CUST_REPS_BIZ_NAME  = "BizPlaceName";
    public static final String LATEST_CUST_REPS_MNG_ID    = "MemID";
    public static final String LATEST_CUST_REPS_MNG_NO    = "MemNo";
    public static final String LATEST_CUST_REPS_MNG_TYPE  = "MemType";
    public static final String LATEST_CUST_REPS_MNG_NAME  = "MemName";
    public static final String LATEST_CUST_REPS_MNG_TEL   = "MemTel";
    public static final String LATEST_CUST_REPS_MNG_EMAIL = "MemEmail";
    public static final String LATEST_CUST_REPS_TOTAL_CNT = "TotalCount";

    /**
     * Thirteen keys: the eleven declared above in order, then DropYN and OrganizationYN from the
     * customer response names.
     */
    public static final String LATEST_CUST_REPS_KEYS[] = {
            LATEST_CUST_REPS_COM_NAME,
            LATEST_CUST_REPS_REG_NO,
            LATEST_CUST_REPS_BIZ_CODE,
            LATEST_CUST_REPS_BIZ_NAME,
            LATEST_CUST_REPS_MNG_ID,
            LATEST_CUST_REPS_MNG_NO,
            LATEST_CUST_REPS_MNG_TYPE,
            LATEST_CUST_REPS_MNG_NAME,
            LATEST_CUST_REPS_MNG_TEL,
            LATEST_CUST_REPS_MNG_EMAIL,
            LATEST_CUST_REPS_TOTAL_CNT,
            CUSTOMER_RESP_BIZ_DROPYN,
            CUSTOMER_RESP_BIZ_ORGYN
    };

    /********************** 최근 계산서 ****************************/
    public static final String LATEST_INVOICE_RESP_SUP_REGNO      = "SupComRegno";
    public static final String LATEST_INVOICE_RESP_SUP_COM_NAME   = "SupComName";
    public static final String LATEST_INVOICE_RESP_SUP_PARTY      = "SupPartyName";
    public static final String LATEST_INVOICE_RESP_SUP_BIZ_TYPE   = "SupBizType";
    public static final String LATEST_INVOICE_RESP_SUP_BIZ_CLASS  = "SupBizClass";
    public static final String LATEST_INVOICE_RESP_SUP_ADDR       = "SupAddress";
    public static final String LATEST_INVOICE_RESP_SUP_MNG_NAME   = "SupPersonName";
    /**
     * Telephone fields are SupTel and ByrTel here, while the save request writes SupTelephone and
     * ByrTelephone.
     */
    public static final String LATEST_INVOICE_RESP_SUP_MNG_TEL    = "SupTel";
    public static final String LATEST_INVOICE_RESP_SUP_MNG_EMAIL  = "SupEmail";
    public static final String LATEST_INVOICE_RESP_SUP_MNG_TYPE   = "SupType";
    public static final String LATEST_INVOICE_RESP_SUP_MEMID      = "SupMemID";
    public static final String LATEST_INVOICE_RESP_SUP_MEMNO      = "SupMemNo";
    public static final String LATEST_INVOICE_RESP_SUP_BPCODE     = "SupBizCode";

    public static final String LATEST_INVOICE_RESP_BYR_REGNO      = "ByrComRegno";
    public static final String LATEST_INVOICE_RESP_BYR_COM_NAME   = "ByrComName";
    public static final String LATEST_INVOICE_RESP_BYR_PARTY      = "ByrPartyName";
    public static final String LATEST_INVOICE_RESP_BYR_BIZ_TYPE   = "ByrBizType";
    public static final String LATEST_INVOICE_RESP_BYR_BIZ_CLASS  = "ByrBizClass";
    public static final String LATEST_INVOICE_RESP_BYR_ADDR       = "ByrAddress";
    public static final String LATEST_INVOICE_RESP_BYR_MNG_NAME   = "ByrPersonName";
    public static final String LATEST_INVOICE_RESP_BYR_MNG_TEL    = "ByrTel";
    public static final String LATEST_INVOICE_RESP_BYR_MNG_EMAIL  = "ByrEmail";
    public static final String LATEST_INVOICE_RESP_BYR_MNG_TYPE   = "ByrType";
    public static final String LATEST_INVOICE_RESP_BYR_MEMID      = "ByrMemID";
    public static final String LATEST_INVOICE_RESP_BYR_MEMNO      = "ByrMemNo";
    public static final String LATEST_INVOICE_RESP_BYR_BPCODE     = "ByrBizCode";

    /**
     * These four security-code names are in none of the LATEST_INVOICE_RESP key arrays.
     */
    public static final String LATEST_INVOICE_RESP_SEC_YN             = "SecYN";
    public static final String LATEST_INVOICE_RESP_SEC_WEB_CODE       = "SecWebCode";
    public static final String LATEST_INVOICE_RESP_SEC_WEB_CODE_CNT   = "SecWebCodeCnt";
    public static final String LATEST_INVOICE_RESP_SEC_WEB_CODE_LIST  = "SecWebCodeList";

    /**
     * Fourteen keys: the thirteen that line up with REQ_KEYS_SAVE_INV_SUP, then OrganizationYN,
     * which has no counterpart in LATEST_INVOICE_RESP_BYR_KEYS.
     */
    public static final String LATEST_INVOICE_RESP_SUP_KEYS[] = {
            LATEST_INVOICE_RESP_SUP_REGNO,
            LATEST_INVOICE_RESP_SUP_COM_NAME,
            LATEST_INVOICE_RESP_SUP_PARTY,
            LATEST_INVOICE_RESP_SUP_BIZ_TYPE,
            LATEST_INVOICE_RESP_SUP_BIZ_CLASS,
            LATEST_INVOICE_RESP_SUP_ADDR,
            LATEST_INVOICE_RESP_SUP_MNG_NAME,
            LATEST_INVOICE_RESP_SUP_MNG_TEL,
            LATEST_INVOICE_RESP_SUP_MNG_EMAIL,
            LATEST_INVOICE_RESP_SUP_MNG_TYPE,
            LATEST_INVOICE_RESP_SUP_MEMID,
            LATEST_INVOICE_RESP_SUP_MEMNO,
            LATEST_INVOICE_RESP_SUP_BPCODE,
            CUSTOMER_RESP_BIZ_ORGYN
    };

    /**
     * Thirteen keys in the same positions as the first thirteen supplier keys, so index 9 is
     * ByrType here and SupType there.
     */
    public static final String LATEST_INVOICE_RESP_BYR_KEYS[] = {
            LATEST_INVOICE_RESP_BYR_REGNO,
            LATEST_INVOICE_RESP_BYR_COM_NAME,
            LATEST_INVOICE_RESP_BYR_PARTY,
            LATEST_INVOICE_RESP_BYR_BIZ_TYPE,
            LATEST_INVOICE_RESP_BYR_BIZ_CLASS,
            LATEST_INVOICE_RESP_BYR_ADDR,
            LATEST_INVOICE_RESP_BYR_MNG_NAME,
            LATEST_INVOICE_RESP_BYR_MNG_TEL,
            LATEST_INVOICE_RESP_BYR_MNG_EMAIL,
            LATEST_INVOICE_RESP_BYR_MNG_TYPE,
            LATEST_INVOICE_RESP_BYR_MEMID,
            LATEST_INVOICE_RESP_BYR_MEMNO,
            LATEST_INVOICE_RESP_BYR_BPCODE
    };

    /**
     * Twelve literal names; TaxDemand, DtiType, Direction and InputType are the same names as the
     * matching save request keys.
     */
    public static final String LATEST_INVOICE_RESP_DTI_KEYS[] = {
            "DtiWriteDay",
            "ChargeAmt",
            "TotalAmt",
            "TaxAmt",
            "Remark",
            "Remark2",
            "Remark3",
            "TaxDemand",
            "DtiType",
            "SeqNo",
            "Direction",
            "InputType"
    };

    public static final String LATEST_INVOICE_RESP_ITEM_KEYS[] = {
            "ItemMD",
            "ItemName",
            "ItemSize",
            "ItemQty",
            "UnitPrice",
            "ItemAmt",
            "ItemTax",
            "ItemRemark"
    };

    public static final String RESP_SEC_WEB_CODE      = "Code";
    public static final String RESP_SEC_WEB_CODE_DESC = "CodeDesc";

    /**
     * The invoice view names the same pair SecWebCode and SecWebCodeDesc rather than Code and
     * CodeDesc.
     */
    public static final String RESP_SEC_WEB_CODE_KEYS[] = {
            RESP_SEC_WEB_CODE,
            RESP_SEC_WEB_CODE_DESC
    };

    /********************** 미처리 계산서 건수 ****************************/
    public static final String REQ_UNTREATED_IVN_CNT_MEM_NO           = "MemberNo";
    /**
     * ComRegNo is the one name here that the invoice list request lacks; the other names repeat
     * INVOCE_LIST_REQ_ strings.
     */
    public static final String REQ_UNTREATED_IVN_CNT_COM_NO           = "ComRegNo";
    public static final String REQ_UNTREATED_IVN_CNT_ARAP             = "IsArAp";
    public static final String REQ_UNTREATED_IVN_CNT_SORT_DIRECTION   = "SortDirection";
    public static final String REQ_UNTREATED_IVN_CNT_ROW_NUMBER_START = "StartRowNumber";
    public static final String REQ_UNTREATED_IVN_CNT_ROW_NUMBER_MAX   = "MaxRowNumber";
    public static final String REQ_UNTREATED_IVN_CNT_DATE_KIND        = "SearchDateType";
    public static final String REQ_UNTREATED_IVN_CNT_FROM_DATE        = "FromDate";
    public static final String REQ_UNTREATED_IVN_CNT_TO_DATE          = "ToDate";
    public static final String REQ_UNTREATED_IVN_CNT_DTI_STATUS       = "DTIStatusText";
    public static final String REQ_UNTREATED_IVN_CNT_CUSTINFO_KIND    = "CustomerCondition";
    public static final String REQ_UNTREATED_IVN_CNT_CUSTINFO_VALUE   = "CustomerKeyWord";

    /**************************************************************/


    public static final int WRITE_TYPE_RESEND_SMS      = 0;
    public static final int WRITE_TYPE_RESEND_EMAIL    = 1;
    public static final int WRITE_TYPE_RESEND_FAX      = 2;
    public static final int WRITE_TYPE_QUESTION        = 3;
    public static final int WRITE_TYPE_QNA_DEL         = 4;
    public static final int WRITE_TYPE_SET_PUSH        = 5;

    /**
     * Write types 0 to 9 are all at or below WRITE_TYPE_CHANGE_START_IDX, so doChangeState returns
     * false for each of them.
     */
    public static final int WRITE_TYPE_PUBLISH         = 6;
    public static final int WRITE_TYPE_GET_HASH        = 7; //HASH 데이타 요청
    public static final int WRITE_TYPE_DTI_ISSUE       = 8;
    public static final int WRITE_TYPE_DTI_ISSUE_TSS   = 9;

    /**
     * Only values strictly above 60 count as state changes, so 60 itself does not; the
     * state-change types declared here are 65 to 71.
     */
    public static final int WRITE_TYPE_CHANGE_START_IDX = 60; //구분값
    public static final int WRITE_TYPE_CHANGE_STATUS   = 67;  //상태변경
    public static final int WRITE_TYPE_ADM_ISSUE_REQ   = 68;  //승인요청
    public static final int WRITE_TYPE_REJECT_PUB      = 69;
    public static final int WRITE_TYPE_REJECT_REV      = 70;
    public static final int WRITE_TYPE_CANCEL_REV      = 71;

    /**
     * Declared after 67 to 71, but 66 and 65 are above 60 as well, so doChangeState returns true
     * for them too.
     */
    public static final int WRITE_TYPE_CANCEL_PUB      = 66;  //발행취소
    public static final int WRITE_TYPE_REJECT_REC      = 65;  //발행거부


    /**
     * USER_DATA_KEYS lists all eleven names in declaration order, userId at index 0 through
     * agreement at index 10.
     */
    public static final String USER_DATA_ID                       = "userId";
    public static final String USER_DATA_PW                       = "userPw";
    public static final String USER_DATA_LOGIN_AUTO               = "loginAuto";
    public static final String USER_DATA_PUSH_TOKEN               = "pushToken";
    public static final String USER_DATA_PUSH_ENABLED             = "pushOn";
    public static final String USER_DATA_PUSH_SOUND_ENABLED       = "pushSoundOn";
    public static final String USER_DATA_PUSH_VIBR_ENABLED        = "pushVibrOn";
    public static final String USER_DATA_PUSH_DISABLED_TIME_ENABLED = "pushDisabledTimeEnabled";
    public static final String USER_DATA_PUSH_DISABLED_START_TIME =  "pushDisabledStartTime";
    public static final String USER_DATA_PUSH_DISABLED_FINISH_TIME =  "pushDisabledFinishTime";
    public static final String USER_DATA_AGREEMENT                =  "agreement";

    public static final String USER_DATA_KEYS[] = {
            USER_DATA_ID,
            USER_DATA_PW,
            USER_DATA_LOGIN_AUTO,
            USER_DATA_PUSH_TOKEN,
            USER_DATA_PUSH_ENABLED,
            USER_DATA_PUSH_SOUND_ENABLED,
            USER_DATA_PUSH_VIBR_ENABLED,
            USER_DATA_PUSH_DISABLED_TIME_ENABLED,
            USER_DATA_PUSH_DISABLED_START_TIME,
            USER_DATA_PUSH_DISABLED_FINISH_TIME,
            USER_DATA_AGREEMENT
    };
    /*************************************************************************************/

    public static final String[] INVOCE_LIST_REQ_AUTH_EAMILnREGNUM = {
            "ByrComRegno",
            "ByrEmail",
            "SupComRegno",
            "FromDate",
            "ToDate",
            "StartRowNumber",
            "MaxRowNumber"
    };
    /**
     * Two separate one-key arrays with identical content, so writing into one leaves the other
     * unchanged.
     */
    public static final String[] INVOCE_UNSIGN_LIST_01_REQ_KEYS = {
            REQ_KEY_UNSIGN_PWD
    };

    public static final String[] INVOCE_UNSIGN_LIST_03_REQ_KEYS = {
            REQ_KEY_UNSIGN_PWD
    };


    /**
     * Sixteen literal names; the INVOCE_LIST_RES_ constants that follow name the first fifteen in
     * the same order, and the sixteenth, OrganizationYN, has no constant in that group but equals
     * CUSTOMER_RESP_BIZ_ORGYN.
     */
    public static final String[] INVOCE_LIST_RES_KEYS =
    {
            "IsArAp",
            "DtiID",
            "DtiWriteDay",
            "Direction",
            "BrkDtiYN",
            "AmendDtiYN",
            "DttYN",
            "DtiType",
            "CompanyName",
            "CompanyRegNo",
            "DtiStatus",
            "SupAmount",
            "TotalCount",
            "CustomerType",
            "MemberNo",
            "OrganizationYN"
    };

    public static final String INVOCE_LIST_RES_IS_ARAP             = "IsArAp";
    public static final String INVOCE_LIST_RES_DTI_ID              = "DtiID";
    public static final String INVOCE_LIST_RES_DTI_WDAY            = "DtiWriteDay";
    public static final String INVOCE_LIST_RES_DIRECTION           = "Direction";
    public static final String INVOCE_LIST_RES_BRK_DTI_YN          = "BrkDtiYN";
    public static final String INVOCE_LIST_RES_AMEND_DTI_YN        = "AmendDtiYN";
    public static final String INVOCE_LIST_RES_DTT_YN              = "DttYN";
    public static final String INVOCE_LIST_RES_DTI_TYPE            = "DtiType";
    public static final String INVOCE_LIST_RES_COMPANY_NAME        = "CompanyName";
    public static final String INVOCE_LIST_RES_COMPANY_REGNO       = "CompanyRegNo";
    public static final String INVOCE_LIST_RES_DTI_STATUS          = "DtiStatus";
    public static final String INVOCE_LIST_RES_SUP_AMOUNT          = "SupAmount";
    public static final String INVOCE_LIST_RES_TOTAL_COUNT         = "TotalCount";
    public static final String INVOCE_LIST_RES_CUSTOMER_TYPE       = "CustomerType";
    public static final String INVOCE_LIST_RES_MEMNO               = "MemberNo";


    /**
     * NVOICE_IMG_VIEW_DTI_ID and INVOICE_IMG_VIEW_DTI_ID both hold invoiceid, so either one names
     * the same field.
     */
    public static final String NVOICE_IMG_VIEW_DTI_ID  = "invoiceid";
    public static final String NVOICE_IMG_VIEW_DTI_WDATE  = "date";
    public static final String NVOICE_IMG_VIEW_ISARAP  = "apar";
    public static final String NVOICE_IMG_VIEW_MEMNO  = "memberid";

    public static final String INVOICE_IMG_VIEW_DTI_ID = "invoiceid";
    public static final String INVOICE_IMG_VIEW_IMAGE  = "image";

    /**
     * Four keys: invoiceid, date, apar and memberid, all lower case, unlike most names in this
     * class.
     */
    public static final String[] NVOICE_IMG_VIEW_REQ_KEYS = {
            INVOICE_IMG_VIEW_DTI_ID,
            NVOICE_IMG_VIEW_DTI_WDATE,
            NVOICE_IMG_VIEW_ISARAP,
            NVOICE_IMG_VIEW_MEMNO
    };

    /**
     * The response is read with two keys, the invoice id and the image field.
     */
    public static final String[] INVOICE_IMG_VIEW_PARSE_KEYS = {
            INVOICE_IMG_VIEW_DTI_ID,
            INVOICE_IMG_VIEW_IMAGE
    };

    /**
     * Forty-eight entries with ByrBizCode listed twice, at indexes 24 and 36, so a loop over the
     * array visits that field twice and the entry count is one more than the number of distinct
     * names.
     */
    public static final String[] INVOCE_VIEW_RESP_KEYS =
    {
            "DtiID",
            "DtiWriteDay",
            "DtiStatus",
            "DtiType",
            "TaxDemand",
            "NtsSendStatus",
            "Reason",

            "TotalAmt",
            "ChargeAmt",
            "TaxAmt",
            "AmendCode",

            "Direction",
            "SecYN",
            "SecWebCode",
            "SecWebCodeDesc",

            "SupComName",
            "SupComRegno",
            "SupPartyName",
            "SupPersonName",
            "SupEmail",
            "SupTel",
            "SupPersonName2",
            "SupEmail2",
            "SupMemNo",

            "ByrBizCode",
            "ByrComName",
            "ByrComRegno",
            "ByrPartyName",
            "ByrPersonName",
            "ByrEmail",
            "ByrTel",
            "ByrCell",
            "ByrPersonName2",
            "ByrEmail2",
            "ByrType",
            "ByrMemNo",

            "ByrBizCode",
            "ByrComQuitStatus",
            "ByrComQuitStatusDesc",
            "ByrComQuitErrorMsg",

            "BrkDtiYN",
            "BrkComName",
            "BrkComRegno",
            "BrkPartyName",
            "BrkPersonName",
            "BrkEmail",
            "BrkTel",
            "OrganizationYN"
    };

    /**
     * One constant per distinct view field above, in the same grouping; the repeated ByrBizCode
     * has only INVOCE_VIEW_RESP_BYR_BP_CODE, and OrganizationYN has none in this group.
     */
    public static final String INVOCE_VIEW_RESP_DTI_ID           = "DtiID";
    public static final String INVOCE_VIEW_RESP_DTI_WDAY         = "DtiWriteDay";
    public static final String INVOCE_VIEW_RESP_DTI_STATUS       = "DtiStatus";
    public static final String INVOCE_VIEW_RESP_DTI_TYPE         = "DtiType";
    public static final String INVOCE_VIEW_RESP_TAX_DEMAND       = "TaxDemand";
    public static final String INVOCE_VIEW_RESP_NTS_SEND_STATUS  = "NtsSendStatus";
    public static final String INVOCE_VIEW_RESP_REASON           = "Reason";

    public static final String INVOCE_VIEW_RESP_TOTAL_AMT        = "TotalAmt";
    public static final String INVOCE_VIEW_RESP_CHARGE_AMT       = "ChargeAmt";
    public static final String INVOCE_VIEW_RESP_TAX_AMT          = "TaxAmt";
    public static final String INVOCE_VIEW_RESP_AMEND_CODE       = "AmendCode";

    public static final String INVOCE_VIEW_RESP_DIRECTION        = "Direction";
    public static final String INVOCE_VIEW_RESP_SEC_YN           = "SecYN";
    public static final String INVOCE_VIEW_RESP_SEC_CODE         = "SecWebCode";
    public static final String INVOCE_VIEW_RESP_SEC_DESC         = "SecWebCodeDesc";

    public static final String INVOCE_VIEW_RESP_SUP_COM_NAME     = "SupComName";
    public static final String INVOCE_VIEW_RESP_SUP_COM_REGNO    = "SupComRegno";
    public static final String INVOCE_VIEW_RESP_SUP_PARTY_NAME   = "SupPartyName";
    public static final String INVOCE_VIEW_RESP_SUP_PERSON_NAME  = "SupPersonName";
    public static final String INVOCE_VIEW_RESP_SUP_EMAIL        = "SupEmail";
    public static final String INVOCE_VIEW_RESP_SUP_TEL          = "SupTel";
    public static final String INVOCE_VIEW_RESP_SUP_PERSON_NAME2 = "SupPersonName2";
    public static final String INVOCE_VIEW_RESP_SUP_EMAIL2       = "SupEmail2";
    public static final String INVOCE_VIEW_RESP_SUP_MEM_NO       = "SupMemNo";

    public static final String INVOCE_VIEW_RESP_BYR_BP_CODE      = "ByrBizCode";
    public static final String INVOCE_VIEW_RESP_BYR_COM_NAME     = "ByrComName";
    public static final String INVOCE_VIEW_RESP_BYR_COM_REGNO    = "ByrComRegno";
    public static final String INVOCE_VIEW_RESP_BYR_PARTY_NAME   = "ByrPartyName";
    public static final String INVOCE_VIEW_RESP_BYR_PERSON_NAME  = "ByrPersonName";
    public static final String INVOCE_VIEW_RESP_BYR_EMAIL        = "ByrEmail";
    public static final String INVOCE_VIEW_RESP_BYR_TEL          = "ByrTel";
    public static final String INVOCE_VIEW_RESP_BYR_CELL         = "ByrCell";
    public static final String INVOCE_VIEW_RESP_BYR_PERSON_NAME2 = "ByrPersonName2";
    public static final String INVOCE_VIEW_RESP_BYR_EMAIL2       = "ByrEmail2";
    public static final String INVOCE_VIEW_RESP_BYR_TYPE         = "ByrType";
    public static final String INVOCE_VIEW_RESP_BYR_MEM_NO       = "ByrMemNo";

    /**
     * These buyer status names differ from TaxType and TaxTypeDesc, the names getByrSatusErrorMsg
     * reads for its message.
     */
    public static final String INVOCE_VIEW_RESP_BYR_COM_STT       = "ByrComQuitStatus";
    public static final String INVOCE_VIEW_RESP_BYR_COM_STT_DESC  = "ByrComQuitStatusDesc";
    public static final String INVOCE_VIEW_RESP_BYR_COM_STT_ERR   = "ByrComQuitErrorMsg";


    public static final String INVOCE_VIEW_RESP_BRK_DTIYN        = "BrkDtiYN";
    public static final String INVOCE_VIEW_RESP_BRK_COM_NAME     = "BrkComName";
    public static final String INVOCE_VIEW_RESP_BRK_COM_REGNO    = "BrkComRegno";
    public static final String INVOCE_VIEW_RESP_BRK_PARTY_NAME   = "BrkPartyName";
    public static final String INVOCE_VIEW_RESP_BRK_PERSON_NAME  = "BrkPersonName";
    public static final String INVOCE_VIEW_RESP_BRK_EMAIL        = "BrkEmail";
    public static final String INVOCE_VIEW_RESP_BRK_TEL          = "BrkTel";

    /**
     * Eleven keys; UNSIGNLIST_03_REPS_KEYS is the same list plus TotalCount, and the trailing
     * commas add no element.
     */
    public static final String UNSIGNLIST_01_REPS_KEYS[] = {
            "DtiID",
            "DtiWriteDay",
            "Direction",
            "DtiType",
            "CompanyName",
            "CompanyRegNo",
            "DtiStatus",
            "SupAmount",
            "BrkDtiYN",
            "DttYN",
            "AmendDtiYN",
    };

    public static final String UNSIGNLIST_03_REPS_KEYS[] = {
            "DtiID",
            "DtiWriteDay",
            "Direction",
            "DtiType",
            "CompanyName",
            "CompanyRegNo",
            "DtiStatus",
            "SupAmount",
            "BrkDtiYN",
            "DttYN",
            "AmendDtiYN",
            "TotalCount",
    };

    /**
     * Length limits; with MAX_LENGTH_CHARGE_AMT at 13, 9999999999999 (thirteen characters) fits
     * and 10000000000000 (fourteen) does not.
     */
    public static final int MAX_LENGTH_FOR_SINGLE_LINE  = 22;
    public static final int MAX_LENGTH_DTI_SEQ          = 24;
    public static final int MAX_LENGTH_ITEM_NAME        = 100;
    public static final int MAX_LENGTH_ITEM_SIZE        = 60;
    public static final int MAX_LENGTH_ITEM_REMARK      = 100;
    public static final int MAX_LENGTH_CHARGE_AMT       = 13;
    public static final int MAX_LENGTH_DTI_REMARK       = 150;


    /**
     * Returns true exactly when mode is above WRITE_TYPE_CHANGE_START_IDX (60):
     * WRITE_TYPE_CANCEL_PUB (66) gives true, WRITE_TYPE_DTI_ISSUE_TSS (9) gives false, and 60
     * itself gives false because the test is strict.
     */
    public static boolean doChangeState(int mode){

        return mode > WRITE_TYPE_CHANGE_START_IDX;

    }

    /**
     * Maps an invoice type letter to its string resource id, or -1 for any other text; a switch on
     * a String calls hashCode first, so a null type throws NullPointerException instead of
     * returning -1.
     */
    public static int getDtiTypeResId(String type){

        // -1 marks no match, so callers must test for it before using the result as a resource id.
        int resId = -1;

        switch(type){
            case Def.INVOCE_TYPE_T: resId = R.string.invoce_type_t; break;
            case Def.INVOCE_TYPE_F: resId = R.string.invoce_type_f; break;
            case Def.INVOCE_TYPE_P: resId = R.string.invoce_type_p; break;
        }

        return resId;
    }


    /**
     * Converts amendment codes 01 to 06 into label ids; an empty code skips the switch and returns
     * -1, as does any other code, including INVOCE_AMEND_Y and unpadded forms such as 3, because
     * matching is exact.
     */
    public static int getStringByAmendCode(String code){

        int resId = -1;

        if(!Utility.isEmpty(code)){
            switch(code){

                // The case labels use INVOCE_AMEND_ constants declared further down; that compiles
                // because they are compile-time constants, whose values do not depend on
                // declaration order.
                case Def.INVOCE_AMEND_01: resId = R.string.invoce_amend_code_01; break;

                case Def.INVOCE_AMEND_02: resId = R.string.invoce_amend_code_02; break;

                case Def.INVOCE_AMEND_03: resId = R.string.invoce_amend_code_03; break;

                case Def.INVOCE_AMEND_04: resId = R.string.invoce_amend_code_04; break;

                case Def.INVOCE_AMEND_05: resId = R.string.invoce_amend_code_05; break;

                case Def.INVOCE_AMEND_06: resId = R.string.invoce_amend_code_06; break;
            }
        }

        return resId;

    }

    /**
     * A and AS fall through to one label, every other INVOCE_STATE_ code has its own, and anything
     * else, including lower-case letters, gives -1; a null state throws NullPointerException from
     * the String switch.
     */
    public static int getDtiStateResId(String state){
        int resId = -1;

        switch(state){
            case INVOCE_STATE_A:
            case INVOCE_STATE_AS: resId = R.string.invoce_state_a; break;

            case INVOCE_STATE_S: resId = R.string.invoce_state_s; break;

            case INVOCE_STATE_E: resId = R.string.invoce_state_e; break;

            case INVOCE_STATE_U: resId = R.string.invoce_state_u; break;

            case INVOCE_STATE_V: resId = R.string.invoce_state_v; break;

            case INVOCE_STATE_W: resId = R.string.invoce_state_w; break;

            case INVOCE_STATE_T: resId = R.string.invoce_state_t; break;

            case INVOCE_STATE_I: resId = R.string.invoce_state_i; break;

            case INVOCE_STATE_C: resId = R.string.invoce_state_c; break;

            case INVOCE_STATE_R: resId = R.string.invoce_state_r; break;

            case INVOCE_STATE_O: resId = R.string.invoce_state_o; break;
        }
        return resId;

    }

    /**
     * Maps a button's string resource id to the signal for that action, or null when the id has
     * none; for example R.string.button_pub_cancel yields CANCELALL. The state label
     * invoce_state_e also serves as the approval-request id here, and all case ids must differ or
     * the switch does not compile.
     */
    public static String getDtiSignal(int btnId){

        String signal = null;

        switch(btnId){

            case R.string.invoce_state_e: signal = INVOCE_SIGNAL_ADMISSUEREQ;      break;
            case R.string.button_pub_reject: signal = INVOCE_SIGNAL_ADMISSUEREQREJECT;break;

            case R.string.button_delete: signal = INVOCE_SIGNAL_REMOVE;            break;
            case R.string.button_confirm: signal = INVOCE_SIGNAL_APPROVE;          break;
            case R.string.button_pub_cancel: signal = INVOCE_SIGNAL_REQREJECTP;    break;
            case R.string.button_publish: signal = INVOCE_SIGNAL_ARISSUE;          break;


            case R.string.button_req_reverse: signal = INVOCE_SIGNAL_RDTIREQUEST;  break;
            case R.string.button_rev_reject: signal = INVOCE_SIGNAL_RIREJECT;      break;
            case R.string.button_rev_cancel: signal = INVOCE_SIGNAL_CANCELRREQUEST;break;
            case R.string.button_rec_reject: signal = INVOCE_SIGNAL_REJECT;        break;
        }
        return signal;

    }


    /**
     * Starts from the unknown label, so any code not listed, such as 5, keeps it; 2 and 3 share
     * the failure label, and a null code throws NullPointerException from the String switch.
     */
    public static int getNtsSendResId(String code){
        int resId = R.string.view_inv_send_unknown;

        switch(code){
            case Def.INVOCE_NTS_SENDING:       resId = R.string.view_inv_sending; break;

            case Def.INVOCE_NTS_SEND_COMPLETE: resId = R.string.view_inv_send_complete; break;

            case Def.INVOCE_NTS_SEND_PROCEED:  resId = R.string.view_inv_send_proceed; break;

            case Def.INVOCE_NTS_SEND_FAIL1:
            case Def.INVOCE_NTS_SEND_FAIL2:    resId = R.string.view_inv_send_fail; break;

            case Def.INVOCE_NTS_SEND_NYET:     resId = R.string.view_inv_send_nyet; break;
        }
        return resId;

    }

    /**
     * Only 18 selects the bill label; every other code, including INVOCE_TAX_DEMAND_RECP (1) and
     * unknown ones, returns the receipt label set as the default, and a null code throws
     * NullPointerException.
     */
    public static int getDtiDemandResId(String code){
        int resId = R.string.view_inv_disc_receipt;

        switch(code){
            case INVOCE_TAX_DEMAND_BILL:  resId = R.string.view_inv_disc_bill; break;
        }

        return resId;
    }

    /**
     * Flags compared by exact value; F and R are the two direction letters in the note on
     * REQST_SAVE_INV_DIRECTION.
     */
    public static final String   INVOCE_BY_BROKER_Y   = "Y";
    public static final String   INVOCE_DIRECTION_F   = "F";
    public static final String   INVOCE_DIRECTION_R   = "R";
    public static final String   INVOCE_DTT_Y         = "Y";

    /**
     * Status codes are text, so getNtsSendResId compares 0 and 7 as strings; 4 to 6 and 8 have no
     * constant and fall to the unknown label there.
     */
    public static final String   INVOCE_NTS_SENDING          = "0"; /*전송중*/
    public static final String   INVOCE_NTS_SEND_PROCEED     = "1"; /*국세청 승인 처리중*/
    public static final String   INVOCE_NTS_SEND_FAIL1       = "2"; /*국세청 승인 실패*/
    public static final String   INVOCE_NTS_SEND_FAIL2       = "3"; /*국세청 전송 실패*/
    public static final String   INVOCE_NTS_SEND_COMPLETE    = "7"; /*전송 완료*/
    public static final String   INVOCE_NTS_SEND_NYET        = "9"; /*미전송-브로커*/

    public static final String   INVOCE_TAX_DEMAND_RECP    = "1";
    public static final String   INVOCE_TAX_DEMAND_BILL    = "18";

    /**
     * R also means rejected state and reverse direction elsewhere in the class, so its meaning
     * depends on the field it came from.
     */
    public static final String   INVOCE_CUST_TYPE_BYR      = "B";
    public static final String   INVOCE_CUST_TYPE_SUP      = "S";
    public static final String   INVOCE_CUST_TYPE_BRK      = "R";


    /**
     * Zero-padded two-digit text; INVOCE_AMEND_Y is the only non-numeric member of the group.
     */
    public static final String INVOCE_AMEND_01 = "01";
    public static final String INVOCE_AMEND_02 = "02";
    public static final String INVOCE_AMEND_03 = "03";
    public static final String INVOCE_AMEND_04 = "04";
    public static final String INVOCE_AMEND_05 = "05";
    public static final String INVOCE_AMEND_06 = "06";
    public static final String INVOCE_AMEND_Y  = "Y";


    public static int getSearchDateType(String type){

        int resId = -1;

        switch(type){
            case Def.INVOCE_REQ_WRITE_DATE  : resId = R.string.search_period_write;     break;
            case Def.INVOCE_REQ_PUBLISH_DATE: resId = R.string.search_period_publish;   break;
            case Def.INVOCE_REQ_CONFIRM_DATE: resId = R.string.search_period_confirm;   break;
        }

        return resId;

    }


    /**
     * Upper-cases the type with the default locale before matching, so an empty type returns
     * qna_type_a, a known letter in either case returns its label, and an unknown letter returns
     * -1; empty and unknown input therefore give different results.
     */
    public static int getQnaTypeId(String type){

        int resId = R.string.qna_type_a;

        // The emptiness check runs before toUpperCase, so a type that Utility.isEmpty rejects
        // never reaches that call.
        if(Utility.isEmpty(type)) return resId;

        switch(type.toUpperCase()){

            case BOARD_TYPE_ALL        : resId = R.string.qna_type_a; break;
            case BOARD_QNA_TYPE_MEM_INFO: resId = R.string.qna_type_m; break;
            case BOARD_QNA_TYPE_CONT    : resId = R.string.qna_type_c; break;
            case BOARD_QNA_TYPE_INVOICE : resId = R.string.qna_type_i; break;
            case BOARD_QNA_TYPE_SCM     : resId = R.string.qna_type_t; break;
            case BOARD_QNA_TYPE_CERTIF  : resId = R.string.qna_type_g; break;
            case BOARD_QNA_TYPE_CREDITON: resId = R.string.qna_type_o; break;
            case BOARD_QNA_TYPE_ETC     : resId = R.string.qna_type_z; break;

            default: resId = -1; break;
        }

        return resId;

    }


    public static String getMemType(String code){
        String retval = null;

        switch(code){
        }

        return retval;
    }

    // 결제수단 코드를 발행 요청 키로 변환
    public static String getPaymentKeyByCode(String code){
        // Starts from an empty key, so an unknown code returns empty text rather than null; a null
        // code still throws NullPointerException from the String switch.
        String key = "";

        switch(code){
            case PARSE_KEY_DETAIL_PAY_CASH     : key = REQST_SAVE_INV_CASH;   break;
            case PARSE_KEY_DETAIL_PAY_CHECK    : key = REQST_SAVE_INV_CHECK;  break;
            case PARSE_KEY_DETAIL_PAY_PRMISS_NT: key = REQST_SAVE_INV_BILL;   break;
            case PARSE_KEY_DETAIL_PAY_UNPAID   : key = REQST_SAVE_INV_CREDIT; break;
        }

        return key;
    }

    /**
     * Scans COM_STATE_ERROR_CODES for an exact match, calling equals on each element so a null
     * code gives false instead of throwing; 4, 04, 5, 05, 77 and 99 return true, while 6 or a
     * padded 004 return false.
     */
    public static boolean isByrSatusErrorCode(String code){

        // The array is declared after this method, but a static final field is set during class
        // initialization, which finishes before any call from another class can run this method.
        for(int i=0, max=COM_STATE_ERROR_CODES.length; i<max; ++i){
            if(COM_STATE_ERROR_CODES[i].equals(code)) return true;
        }

        return false;
    }


    /**
     * Uses the first record only and ignores any others; a null or empty list returns null without
     * touching context.
     */
    public static String getByrSatusErrorMsg(Context context, ArrayList<SmbData> datas){
        String msg = null;
        if(datas == null || datas.isEmpty()) return msg;

        SmbData data = datas.get(0);
        msg = getByrSatusErrorMsg(context, data);

        return msg;
    }

    /**
     * Reads the description from TaxTypeDesc and the code from TaxType and passes them on in that
     * order; a null record returns null.
     */
    public static String getByrSatusErrorMsg(Context context, SmbData data){

        String msg = null;
        if(data == null) return msg;

        msg = getByrSatusErrorMsg(
                context,
                data.get(RESP_COMPANY_STATE_DESC),
                data.get(RESP_COMPANY_STATE_CODE)
        );

        return msg;
    }

    /**
     * Returns null unless isByrSatusErrorCode accepts code, so context is used only for an error
     * code; otherwise alert_com_state_message is formatted with desc first and code second, so for
     * a description D and code 05 the resource's placeholders receive D then 05.
     */
    public static String getByrSatusErrorMsg(Context context, String desc, String code){

        String msg = null;
        if(!Def.isByrSatusErrorCode(code)){
            return msg;
        }

        // String.format uses the default locale and throws MissingFormatArgumentException if the
        // resource has more placeholders than the two arguments, while extra arguments are
        // ignored.
        msg = String.format(
                context.getString(R.string.alert_com_state_message),
                desc,
                code
        );
        return msg;
    }

    /**
     * The message lookups above read TaxTypeDesc and TaxType, while ComRegNo and ErrorMsg appear
     * in this class only in the key arrays below.
     */
    public static final String RESP_COMPANY_STATE_DESC = "TaxTypeDesc";
    public static final String RESP_COMPANY_STATE_CODE = "TaxType";
    public static final String RESP_COMPANY_STATE_REGNO = "ComRegNo";
    public static final String RESP_COMPANY_STATE_MSG  = "ErrorMsg";

    /**
     * Four keys: the registration number first, then the code, description and message.
     */
    public static final String PARSE_KEYS_COMPANY_STATE[] = {
            RESP_COMPANY_STATE_REGNO,
            RESP_COMPANY_STATE_CODE,
            RESP_COMPANY_STATE_DESC,
            RESP_COMPANY_STATE_MSG
    };

    /**
     * The request sends only ComRegNo, which is also the first key of the parsed response.
     */
    public static final String COM_STATE_REQST_KEYS[] = {
            RESP_COMPANY_STATE_REGNO
    };

    // 거래처 상태 오류로 보는 코드
    public static final String COM_STATE_ERROR_CODES[] = {"4", "5", "04", "05", "77", "99"};
}
