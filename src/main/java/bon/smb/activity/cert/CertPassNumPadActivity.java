/*
 * Shows a numeric on-screen keypad for typing a certificate password and hands that password back
 * to the calling screen. onCreate masks the password field, hides the system keyboard when the
 * field is tapped, and builds the keypad. setKeyListArray turns the static digit table into four
 * rows of key names, and setKeyLayout turns each row into a horizontal LinearLayout of key views.
 * Digit keys append their text through mKeyListener and echo it in mKeyPostView for one second,
 * while the DEL key removes the last character through mFuncKeyListener. The OK button calls
 * onConfirm, which finishes with the password in the result intent unless the field is empty.
 */
package bon.smb.activity.cert;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bon.smb.Def;
import bon.smb.R;
import bon.smb.custom.SmbActivity;
import bon.smb.custom.SmbActivityBar;
import bon.smb.custom.SmbTextView;
import bon.smb.util.Utility;

import java.util.ArrayList;

public class CertPassNumPadActivity extends SmbActivity{
    /**
     * Function-key names serve as view tags and as switch labels in the listeners and in the
     * background, image and color lookups, so changing one string changes both how that key is
     * drawn and how it is handled.
     */
    private static final String KEY_FUNC_DEL          = "DEL";
    private static final String KEY_FUNC_SHIFT        = "SHIFT";
    private static final String KEY_FUNC_SPACE = "space";
    private static final String KEY_FUNC_SYM = "symbol";
    private static final String KEY_FUNC_NUM = "NUM";
    private static final String KEY_FUNC_SUBMIT = "done";

    /**
     * setKeyListArray reads the first three entries of rows 0 to 2 but only index 0 of row 3,
     * which it places between SHIFT and DEL, so the fourth row becomes SHIFT, 0, DEL.
     */
    private static final String KEY_BOARD_ALPHABET[][] =
            {{"1", "2", "3"},
                    {"4", "5", "6"},
                    {"7", "8", "9"},
                    {"0"}};

    private static final int MIN_WIDTH_KEY_BUTTON     = 0;

    private static final int NUMBER_OF_KEY_BY_LINE    = 3;
    private static final int NUMBER_OF_KEY_BY_LINE_WITH_FN    = 3;

    enum KEY_MODE {
        ALPHABET,
        ALPHABET_CAP,
        SYMBOL
    }

    /**
     * Set only by changeKeyboard, which records the mode after calling initKeyBoard.
     */
    public KEY_MODE mKeyMode = KEY_MODE.ALPHABET;

    private LinearLayout mAlphabetKeyBoard = null;

    protected EditText mTextEdit = null;
    protected TextView mKeyPostView = null;

    /**
     * Row lists of key names, filled by setKeyListArray and read by setKeyLayout.
     */
    ArrayList<ArrayList<String>> mKeyMatrix;
    ArrayList<ArrayList<String>> mCapMatrix;
    ArrayList<ArrayList<String>> mSymMatrix;
    /**
     * Holds every SHIFT ImageView created by getKeyImageView, so selectedShift can toggle their
     * selected state together; with the current table it receives one view.
     */
    ArrayList<View> ShiftBtn;

    /**
     * key를 눌렀을 경우(keyListener) 키 이름을 TextView가 보여주고
     * 1초 지나면 TextView를 clear함
     */
    private final int MSG_CLEAR_POST_VIEW = 111;
    /**
     * Any message clears the echo. Because mKeyListener removes pending MSG_CLEAR_POST_VIEW
     * messages before posting a new one, fast taps keep the newest digit visible for a full second
     * after the last tap. The handler is created while the activity is constructed, so it runs on
     * the main looper and can touch views directly.
     */
    Handler mKeyPostVeiwClearHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            mKeyPostView.setText("");
        }
    };

    @Override
    public void setActivityBar() {
        mACB = (SmbActivityBar)findViewById(R.id.activity_bar);
        mACB.setTitleCenter(getString(R.string.menu_cert_pw_regist));
        mACB.initButtonLeft(R.drawable.selector_ico_header_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Delegates to the two-argument overload, so a subclass can pass a different layout while
        // reusing the setup below.
        onCreate(savedInstanceState, R.layout.activity_cert_pass_num_pad);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState, int layoutResID) {
        super.onCreate(savedInstanceState, layoutResID);

        // Both the password field and the key-echo view are looked up inside the R.id.password
        // container, so the layout must nest pw and key under it.
        mTextEdit = (EditText) findViewById(R.id.password).findViewById(R.id.pw);
        mTextEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mTextEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mTextEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mImm.hideSoftInputFromWindow(mTextEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        mKeyPostView = (TextView) findViewById(R.id.password).findViewById(R.id.key);

        // The inform view is made visible only when the activity was started with the SIGN action;
        // otherwise it keeps the visibility set by the layout.
        if("android.intent.action.SIGN".equals(getIntent().getAction())) {
            findViewById(R.id.inform).setVisibility(View.VISIBLE);
        }

        setActivityBottomButton(R.string.dialog_btn_ok,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onConfirm();
                    }
                },
                R.string.dialog_btn_cancel,
                null);



        mAlphabetKeyBoard = (LinearLayout) findViewById(R.id.key_matrix_alphabet);
        ShiftBtn = new ArrayList<View>();

        mKeyMatrix = new ArrayList<>();

        // Order matters here: the row lists must be filled before setKeyLayout reads them, and
        // ShiftBtn must already exist before getKeyImageView adds the SHIFT view to it.
        setKeyListArray(KEY_BOARD_ALPHABET, mKeyMatrix);
        setKeyLayout(mKeyMatrix, mAlphabetKeyBoard);
    }

    /**
     * An empty field shows a toast and keeps the activity open. Otherwise the typed text is
     * returned under the extra certPassword with Def.RESULT_CODE_OK.
     */
    public void onConfirm() {
        String pw = mTextEdit.getText().toString();
        if(Utility.isEmpty(pw))
            Utility.showToast(mContext, getString(R.string.cert_pw_error_empty1));
        else {
            Intent intent = new Intent();
            intent.putExtra("certPassword", pw);
            setResult(Def.RESULT_CODE_OK, intent);
            finish();
        }
    }

    /**
     * 키뷰에 대한 배열에 대한 KeyMatrix 배열에 넣어줌
     * @param keyMat
     * @param array
     */
    public void setKeyListArray(String[][] keyMat, ArrayList<ArrayList<String>> array){
        ArrayList<String> line;
        // Clearing first lets the same list be rebuilt without duplicating rows.
        array.clear();
        String[] keyMatrix;
        int keyCnt;
        // Exactly four rows are built whatever the length of keyMat. keyMat therefore needs at
        // least four rows, and each of the first three needs at least NUMBER_OF_KEY_BY_LINE
        // entries, or an ArrayIndexOutOfBoundsException is thrown. Extra entries are ignored.
        for(int i=0; i<4; i++){
            keyMatrix = keyMat[i];
            keyCnt = NUMBER_OF_KEY_BY_LINE;
            line = new ArrayList<String>();
            if(i < 3){
                for (int j = 0; j < keyCnt; j++) {
                    line.add(keyMatrix[j]);
                }
            }else{
                // The last row wraps its single digit with SHIFT on the left and DEL on the right,
                // so it has three cells like the other rows.
                line.add(KEY_FUNC_SHIFT);
                line.add(keyMatrix[0]);
                line.add(KEY_FUNC_DEL);
            }
            array.add(line);
        }
    }

    /**
     * keyMatrix 변수를 보고 keyboard에 key를 추가함
     * @param keyMatrix
     * @param keyParent
     */
    public void setKeyLayout(ArrayList<ArrayList<String>> keyMatrix, LinearLayout keyParent){
        /**
         * line = layout태그 내의 한 line을 표시
         * 1 = 키패드의 첫번째 줄
         * 2 = 키패드의 두번째 줄
         * 3 = 키패드의 세번째 줄
         * 4 = 키패드의 네번째 줄(shift, del을 포함한 맨아래줄)
         */
        LinearLayout.LayoutParams lineParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
        LinearLayout.LayoutParams keyParam; //Button, TextView
        LinearLayout.LayoutParams keyShiftParam; //함수버튼인 shift, backspace를 위한 레이아웃
        LinearLayout.LayoutParams keyHalfParam; //빈칸을 위한 레이아웃
        LinearLayout keyBoardLine;
        ArrayList<String> keyList;
        String key;
        View keyBtn;

        // Iterates exactly four rows to match the output of setKeyListArray. Every row shares
        // lineParam, which has height 0 and weight 1, so the rows split the parent height equally.
        for(int i = 0 ; i < 4 ; i++){
            // New params are made for each row. Inside a row every key has width 0 and weight 1,
            // so each of the three cells gets a third of the width.
            keyParam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            keyShiftParam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            keyHalfParam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);

            keyBoardLine = new LinearLayout(this);
            keyBoardLine.setLayoutParams(lineParam);
            keyList = keyMatrix.get(i);

            for (int j = 0; j < keyList.size(); j++) {
                key = keyList.get(j);

                // Checks run in order. An empty string becomes a blank image cell, a named
                // function key becomes a clickable ImageView, and anything else becomes a text
                // key. For example, row 3 yields a SHIFT image, a "0" text key from
                // getNumKeyButton, and a DEL image.
                if(key.isEmpty())
                    keyBtn = getKeyImageView(keyHalfParam, "");
                else if(key.equals(KEY_FUNC_SYM) || key.equals(KEY_FUNC_SPACE) || key.equals(KEY_FUNC_SUBMIT))
                    keyBtn = getKeyImageView(keyParam, key);
                else if(key.equals(KEY_FUNC_SHIFT))
                    keyBtn = getKeyImageView(keyShiftParam, key);
                else if (key.equals(KEY_FUNC_DEL))
                    keyBtn = getKeyImageView(keyShiftParam, key);
                else {
                    // Keys that parse as numbers get the light background directly. Other text
                    // keys look up their background through getKeyBackgroundId, which also returns
                    // the light background for any name that is not a function key.
                    if(isNumber(key))
                        keyBtn = getNumKeyButton(keyParam, key);
                    else
                        keyBtn = getKeyButton(keyParam, key);
                }
                keyBoardLine.addView(keyBtn);
            }
            // Rows are appended without clearing keyParent, so calling this twice on the same
            // parent stacks a second keypad below the first.
            keyParent.addView(keyBoardLine);
        }
    }

    /**
     * 문자열이 숫자로 변환 가능한지 확인함
     */
    public static boolean isNumber(String value) {
        boolean isNumber = false;

        try {
            // Double.parseDouble also accepts forms such as "1.5", "-2", "1e3", "NaN" and text
            // with surrounding whitespace, so these all count as numbers. A null value throws, is
            // caught, and gives false.
            Double.parseDouble(value);
            isNumber = true;
        } catch (Exception e) {
            isNumber = false;
        }

        return isNumber;
    }

    public TextView getNumKeyButton(LinearLayout.LayoutParams keyParam, String key){
        TextView keyBtn = new SmbTextView(this);

        keyBtn.setLayoutParams(keyParam);
        keyBtn.setGravity(Gravity.CENTER);
        keyBtn.setBackgroundResource(R.drawable.keyboard_light_btn);
        keyBtn.setOnClickListener(mKeyListener);
        keyBtn.setText(key);
        keyBtn.setTextColor(getKeyTextColor(key));

        return keyBtn;
    }

    public TextView getKeyButton(LinearLayout.LayoutParams keyParam, String key){
        TextView keyBtn = new SmbTextView(this);

        keyBtn.setLayoutParams(keyParam);
        keyBtn.setGravity(Gravity.CENTER);
        keyBtn.setBackgroundResource(getKeyBackgroundId(key));
        keyBtn.setOnClickListener(mKeyListener);
        keyBtn.setText(key);
        keyBtn.setTextColor(getKeyTextColor(key));

        return keyBtn;
    }

    public TextView getFuncKeyButton(LinearLayout.LayoutParams keyParam, String key){
        // Builds a normal text key and then replaces its background, tag and listener, so a click
        // goes to mFuncKeyListener, which dispatches on the tag rather than the text.
        TextView keyBtn = getKeyButton(keyParam, key);

        keyBtn.setBackgroundResource(getKeyBackgroundId(key));
        keyBtn.setTag(key);
        keyBtn.setOnClickListener(mFuncKeyListener);

        return keyBtn;
    }

    /**
     * key에 따라 imageview를 get해줌
     * @param keyParam
     * @param key
     * @return
     */
    public ImageView getKeyImageView(LinearLayout.LayoutParams keyParam, String key){
        ImageView keyBtn = new ImageView(this);

        keyBtn.setLayoutParams(keyParam);
        keyBtn.setBackgroundResource(getKeyBackgroundId(key));
        keyBtn.setImageResource(getKeyImageId(key));
        keyBtn.setScaleType(ImageView.ScaleType.CENTER);

        // Blank cells get no tag and no listener. The tag is needed because mFuncKeyListener
        // switches on it, and a switch on a null String throws.
        if(!key.isEmpty()){
            keyBtn.setTag(key);
            keyBtn.setOnClickListener(mFuncKeyListener);
            if (key.equals(KEY_FUNC_SHIFT))
                ShiftBtn.add(keyBtn);
        }
        return keyBtn;
    }

    /**
     * function key에 따라 imageView의 이미지를 지정해줌
     * @param key
     * @return
     */
    public int getKeyImageId(String key){
        // Only DEL gets a drawable. SHIFT, the empty key and every other key return -1, which
        // getKeyImageView passes unchanged to setImageResource.
        int id = -1;

        switch (key){
            case KEY_FUNC_SHIFT:
                break;
            case KEY_FUNC_DEL:
                id = R.drawable.key_selector_del;
                break;
            case "":
                break;
        }

        return id;
    }

    /**
     * function key에 따라 글자색을 지정함
     * @param key
     * @return
     */
    public int getKeyTextColor(String key){
        // Function-key names give white text and every other key gives black; for example, "7"
        // yields Color.BLACK.
        int textColorId = Color.BLACK;

        switch (key){
            case KEY_FUNC_SHIFT:
            case KEY_FUNC_DEL:
            case KEY_FUNC_SYM:
            case KEY_FUNC_SPACE:
            case KEY_FUNC_SUBMIT:
                textColorId = Color.WHITE;
                break;
        }
        return textColorId;
    }

    /**
     * function key에 따라 배경색을 지정함
     * @param key
     * @return
     */
    public int getKeyBackgroundId(String key){
        // SUBMIT gets the red background and the other four function keys get the small button
        // background. An empty key gets 0, and any other key, such as a digit, gets the light key
        // background.
        int backId = 0;

        switch (key){
            case KEY_FUNC_SHIFT:
                backId = R.drawable.key_bg_btn_s;
                break;
            case KEY_FUNC_DEL:
                backId = R.drawable.key_bg_btn_s;
                break;
            case KEY_FUNC_SYM:
                backId = R.drawable.key_bg_btn_s;
                break;
            case KEY_FUNC_SPACE:
                backId = R.drawable.key_bg_btn_s;
                break;
            case KEY_FUNC_SUBMIT:
                backId = R.drawable.key_bg_btn_red;
                break;
            case "":
                backId = 0;
                break;
            default:
                backId = R.drawable.keyboard_light_btn;
                break;
        }

        return backId;
    }

    /**
     * shift 버튼의 선택 상태를 변경함
     */
    void selectedShift(boolean check) {
        // Applies the same selected state to every recorded SHIFT view.
        for (int i = 0; i < ShiftBtn.size(); i++) {
            (ShiftBtn.get(i)).setSelected(check);
        }
    }

    /**
     * key를 눌렀을 경우 이벤트 (1,2,3,4,..)
     */
    private View.OnClickListener mKeyListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The key value is read from the view's displayed text, so this listener works only on
            // TextView keys. The digit is always appended at the end of the password, whatever the
            // cursor position.
            String str = ((TextView) view).getText().toString();
            String pw = mTextEdit.getText().toString();
            mTextEdit.setText(pw + str);

            mKeyPostVeiwClearHandler.removeMessages(MSG_CLEAR_POST_VIEW);
            mKeyPostView.setText(str);
            // The 1000 ms delay gives the one-second echo. For example, tapping 4 and then 5
            // within half a second cancels the first clear, shows 5, and clears it one second
            // after the second tap.
            mKeyPostVeiwClearHandler.sendEmptyMessageDelayed(MSG_CLEAR_POST_VIEW, 1000);
        }
    };

    /**
     * function key를 눌렀을 경우 이벤트 (backspace)
     * keyBtn에 tag를 이용하여 어떤 function button인지 구분
     */
    private View.OnClickListener mFuncKeyListener = new View.OnClickListener() {
        // tag lives on the single shared listener object and is overwritten on every click.
        String tag = "";
        @Override
        public void onClick(View view) {
            tag = (String)view.getTag();

            switch (tag){
                case KEY_FUNC_DEL:
                    String pw = mTextEdit.getText().toString();
                    // Empty text is left untouched, so substring never receives -1; otherwise
                    // "123", for example, becomes "12". SHIFT and every other tag fall to default
                    // and do nothing.
                    if(pw.length() != 0){
                        pw = pw.substring(0, pw.length() - 1);
                        mTextEdit.setText(pw);
                    }
                    break;
                default :
                    break;
            }
        }
    };

    public boolean initKeyBoard(KEY_MODE keyMode){
        // Always returns true, because the switch has only a default branch and no mode changes
        // any state.
        boolean result = true;
        switch (keyMode) {
            default:
                break;
        }
        return result;
    }


    public void changeKeyboard(KEY_MODE keyMode) {
        initKeyBoard(keyMode);
        mKeyMode = keyMode;

        // Only ALPHABET makes the keypad visible; SYMBOL and ALPHABET_CAP both hide it.
        switch (keyMode) {
            case SYMBOL:
                mAlphabetKeyBoard.setVisibility(View.GONE);
                break;

            case ALPHABET_CAP:
                mAlphabetKeyBoard.setVisibility(View.GONE);
                break;

            case ALPHABET:
                mAlphabetKeyBoard.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }
}
