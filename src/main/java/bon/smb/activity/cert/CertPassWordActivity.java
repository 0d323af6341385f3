/*
 * An in-app keyboard for typing a certificate password, which returns the typed text to the
 * calling activity. On creation the alphabet key table is copied into a row matrix. Random blank
 * spacers are inserted into each row, shift and delete are added to the last row, and setKeyLayout
 * turns the matrix into rows of key views. A fixed function row (symbol, space, done) sits below.
 * Character keys append their text to the password field. Function keys switch the visible board
 * through changeKeyboard, which builds the capital and symbol boards only the first time each is
 * shown. A confirmed non-empty password is sent back in the result intent.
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
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bon.smb.Def;
import bon.smb.GA.GoogleAnalyticsService;
import bon.smb.R;
import bon.smb.custom.SmbActivity;
import bon.smb.custom.SmbActivityBar;
import bon.smb.custom.SmbTextView;
import bon.smb.util.Utility;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public class CertPassWordActivity extends SmbActivity {

	/**
	 * These strings act as matrix entries, view tags and switch labels at once, so a character key
	 * whose text equalled one of them would be treated as that function key.
	 */
	private static final String KEY_FUNC_DEL = "DEL";
	private static final String KEY_FUNC_NUM = "NUM";
	private static final String KEY_FUNC_SHIFT = "SHIFT";
	private static final String KEY_FUNC_SPACE = "space";
	private static final String KEY_FUNC_SUBMIT = "done";
	private static final String KEY_FUNC_SYM = "symbol";

	enum KEY_MODE {
		ALPHABET,
		ALPHABET_CAP,
		SYMBOL
	}

	/**
	 * This order makes the symbol key child 0 of the function row, which the shift branch of
	 * mFuncKeyListener relies on.
	 */
	private static final String[] KEY_BOARD_FUNC = new String[]{
			KEY_FUNC_SYM,
			KEY_FUNC_SPACE,
			KEY_FUNC_SUBMIT,
	};

	private static final String[][] KEY_BOARD_ALPHABET = new String[][]{
			new String[]{
					"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", //10
			},
			new String[]{
					"q", "w", "e", "r", "t", "y", "u", "i", "o", "p",                //10
			},
			new String[]{
					"a", "s", "d", "f", "g", "h", "j", "k", "l", //9
			},
			new String[]{ // 마지막 줄에는 좌우에 시프트키와 del 키가 추가된다.
					"z", "x", "c", "v", "b", "n", "m",                //7
			},
	};

	private static final String[][] KEY_BOARD_SYMBOL = new String[][]{
			new String[]{
					"!", "@", "#", "$", "%", "^", "&", "*", "(",                //9
			},
			new String[]{
					")", "`", "-", "=", "\\", "[", "]", ";", "'",        //9
			},
			new String[]{
					",", ".", "/", "~", "_", "+", "|", "{", "}",                //9
			},
			new String[]{ // 마지막 줄에는 좌우에 시프트키와 del 키가 추가된다.
					":", "\"", "<", ">", "?",                //5
			},
	};

	/**
	 * Slot count for rows 0–2. Each missing key is filled by two half-weight blanks, so a 10-key
	 * row gets 2 blanks and its weights total 11.
	 */
	private static final int NUMBER_OF_KEY_BY_LINE = 11;
	/**
	 * Slot count for the last row before shift and delete are added. The 7 alphabet keys get (9 -
	 * 7) * 2 = 4 blanks.
	 */
	private static final int NUMBER_OF_KEY_BY_LINE_WITH_FN = 9;
	/**
	 * A width of 0 lets the layout weights alone divide each row's width among its keys.
	 */
	private static final int MIN_WIDTH_KEY_BUTTON = 0;

	/**
	 * Starts as ALPHABET because onCreate builds and shows only the alphabet board.
	 */
	public KEY_MODE mKeyMode = KEY_MODE.ALPHABET;

	private LinearLayout mAlphabetKeyBoard = null;
	private LinearLayout mAlphabetCapKeyBoard = null;
	private LinearLayout mSymbolKeyBoard = null;
	private LinearLayout mFunctionKeyBoard = null;


	protected EditText mTextEdit = null;
	protected TextView mKeyPostView = null;

	/**
	 * Receives clicks only from character keys, which are TextViews, so the key's label is exactly
	 * the text appended.
	 */
	private OnClickListener mKeyListener = new OnClickListener() {
		@Override
		public void onClick(final View v) {
			final String key = ((TextView) v).getText().toString();
			final String password = mTextEdit.getText().toString();
			mTextEdit.setText(password + key);

			// Cancelling any pending clear before posting a new one keeps the latest key visible
			// for a full 1000 ms, even when keys are pressed quickly.
			mKeyPostVeiwClearHandler.removeMessages(MSG_CLEAR_POST_VIEW);
			mKeyPostView.setText(key);
			mKeyPostVeiwClearHandler.sendEmptyMessageDelayed(MSG_CLEAR_POST_VIEW, 1 * 1000);
		}
	};

	private final int MSG_CLEAR_POST_VIEW = 111;

	/**
	 * The message code is not checked, so any message sent here clears the key preview.
	 */
	Handler mKeyPostVeiwClearHandler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			mKeyPostView.setText("");
		}
	};


	@Override
	public void setActivityBar() {

		mACB = (SmbActivityBar) findViewById(R.id.activity_bar);
		mACB.setTitleCenter(getString(R.string.menu_cert_pw_regist));
		mACB.initButtonLeft(R.drawable.selector_ico_header_back);

	}

	/**
	 * Sends the screen event, then delegates to the overload that takes the layout id.
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		GoogleAnalyticsService.get().sendAnalyticsScreen(getString(R.string.tracking_cert_pass_check));

		onCreate(savedInstanceState, R.layout.activity_cert_password);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState, final int layoutResID) {
		// The superclass call must run first because every findViewById below depends on the
		// layout it loads.
		super.onCreate(savedInstanceState, layoutResID);

		//비밀번호 입력박스
		mTextEdit = (EditText) findViewById(R.id.password).findViewById(R.id.pw);
		mTextEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		mTextEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
		// Tapping the field hides the system soft keyboard, so input comes only from the on-screen
		// keys.
		mTextEdit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				mImm.hideSoftInputFromWindow(mTextEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});

		mKeyPostView = (TextView) findViewById(R.id.password).findViewById(R.id.key);

		// 전자서명 요청으로 호출된 경우 안내 문구 표시
		String strMode = getIntent().getAction();
		// Only this intent action reveals the extra notice. Any other action, or none, leaves it
		// hidden.
		if ("android.intent.action.SIGN".equals(strMode)) {

			findViewById(R.id.inform).setVisibility(View.VISIBLE);

		}

		// The OK button runs the same check as the on-screen done key.
		setActivityBottomButton(R.string.dialog_btn_ok, new OnClickListener() {
			@Override
			public void onClick(final View v) {
				onConfirm();

			}
		}, R.string.dialog_btn_cancel, null);

		mAlphabetKeyBoard = (LinearLayout) findViewById(R.id.key_matrix_alphabet);
		mAlphabetCapKeyBoard = (LinearLayout) findViewById(R.id.key_matrix_alphabet_cap);
		mSymbolKeyBoard = (LinearLayout) findViewById(R.id.key_matrix_symbol);
		mFunctionKeyBoard = (LinearLayout) findViewById(R.id.key_func);
		ShiftBtn = new ArrayList<View>();

		// Only the alphabet board is filled here. The capital and symbol boards stay empty until
		// initKeyBoard first needs them.
		mKeyMatrix = new ArrayList<ArrayList<String>>();
		setKeyListArray(KEY_BOARD_ALPHABET, mKeyMatrix);

		setKeyLayout(mKeyMatrix, mAlphabetKeyBoard);
		setKeyBottomLayout();
	}


	/**
	 * The capital matrix is derived from mKeyMatrix, so it keeps the same random blank positions
	 * as the lowercase board.
	 */
	ArrayList<ArrayList<String>> mKeyMatrix;
	ArrayList<ArrayList<String>> mCapMatrix;
	ArrayList<ArrayList<String>> mSymMatrix;

	/**
	 * An empty password shows a toast and leaves the activity open. Otherwise the text goes back
	 * under the "certPassword" extra and the activity finishes.
	 */
	public void onConfirm() {

		String pw = mTextEdit.getText().toString();

		if (Utility.isEmpty(pw)) {
			Utility.showToast(mContext, getString(R.string.cert_pw_error_empty1));
		} else {

			Intent resultIntent = new Intent();
			resultIntent.putExtra("certPassword", pw);
			setResult(Def.RESULT_CODE_OK, resultIntent);
			finish();

		}

	}

	/**
	 * Requires at least 4 rows in keyMatrix. matrixList is cleared first, so reusing a list
	 * replaces its contents.
	 */
	public void setKeyListArray(final String[][] keyMatrix, final ArrayList<ArrayList<String>> matrixList) {

		int keyCnt = 0;
		matrixList.clear();
		for (int i = 0; i < 4; i++) {
			String[] keyArray = keyMatrix[i];
			keyCnt = keyArray.length;
			ArrayList<String> matrixLine = new ArrayList<String>();

			for (int j = 0; j < keyCnt; j++) {
				matrixLine.add(keyArray[j]);
			}

			matrixList.add(matrixLine);
		}

		ArrayList<String> layout = null;
		// After this loop, layout holds row 3, so only the last row receives shift and delete.
		for (int i = 0; i < 4; i++) {
			layout = addBlock(matrixList, i);
		}

		layout.add(0, KEY_FUNC_SHIFT);
		layout.add(KEY_FUNC_DEL);
	}

	/**
	 * Pads row i in place with (KEY_COUNT - size) * 2 blanks at distinct random positions and
	 * returns that row. The distinct-draw loop can end only if loop is at most KEY_COUNT. The last
	 * symbol row, at 8 of 9, comes closest.
	 */
	public ArrayList<String> addBlock(final ArrayList<ArrayList<String>> matrixList, final int i) {

		ArrayList<String> matrixLine = matrixList.get(i);
		final int KEY_COUNT = i == 3 ? NUMBER_OF_KEY_BY_LINE_WITH_FN : NUMBER_OF_KEY_BY_LINE;
		final int loop = (KEY_COUNT - matrixLine.size()) * 2;
		final Random rd = new Random();
		final int rand[] = new int[loop];
		int j;

		// 서로 다른 랜덤 위치를 뽑아 빈 칸을 끼워 넣는다
		for (int k = 0; k < loop; k++) {
			// On a repeat, k is lowered and the outer loop's k++ redraws the same slot. For
			// example, draws 4, 4 become 4 followed by a new value.
			rand[k] = rd.nextInt(KEY_COUNT);

			if (k > 0) {
				for (j = 1; j <= k; j++) {
					if (rand[k - j] == rand[k]) {
						k--;
						break;
					}
				}
			}

		}

		final int cnt = rand.length;
		for (int k = 0; k < cnt; k++) {
			final int r = rand[k];
			// Positions are drawn from 0..KEY_COUNT-1 while the row grows, so a position past the
			// current end is appended instead. With 10 keys and draws 3, 10, the first blank goes
			// at index 3, making size 11, then the second goes at index 10.
			if (r > matrixLine.size()) {
				matrixLine.add("");
			} else {
				matrixLine.add(r, "");
			}

		}
		return matrixLine;
	}

	public void setKeyBottomLayout() {

		// The three function keys share equal weight 1 across the bottom row.
		final LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
		ImageView mKeyLowRightButton = null;

		for (int i = 0; i < KEY_BOARD_FUNC.length; i++) {

			mKeyLowRightButton = getKeyImageView(keyParams, KEY_BOARD_FUNC[i]);

			mKeyLowRightButton.setTag(KEY_BOARD_FUNC[i]);
			mKeyLowRightButton.setOnClickListener(mFuncKeyListener);
			mFunctionKeyBoard.addView(mKeyLowRightButton);

		}

	}


	/**
	 * Appends four new row layouts to actualTarget. Calling it twice on the same target would
	 * stack a second set of rows.
	 */
	public void setKeyLayout(final ArrayList<ArrayList<String>> matrixList, final LinearLayout actualTarget) {

		View button = null;

		LinearLayout mRowLayOut = null;
		final LinearLayout.LayoutParams keyLineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f);

		ArrayList<String> key;
		for (int i = 0; i < 4; i++) {
			// New parameter objects are made for each row. Key weights are 1 for ordinary keys,
			// 1.5 for shift and delete, and 0.5 for blanks.
			final LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(MIN_WIDTH_KEY_BUTTON, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
			final LinearLayout.LayoutParams keyParamsFn = new LinearLayout.LayoutParams(MIN_WIDTH_KEY_BUTTON, LinearLayout.LayoutParams.MATCH_PARENT, 1.5f);    //shift,del
			final LinearLayout.LayoutParams keyParamsEmpty = new LinearLayout.LayoutParams(MIN_WIDTH_KEY_BUTTON, LinearLayout.LayoutParams.MATCH_PARENT, 0.5f);  //empty

			mRowLayOut = new LinearLayout(this);
			mRowLayOut.setLayoutParams(keyLineParams);

			key = matrixList.get(i);
			for (int j = 0; j < key.size(); j++) {
				final String str = key.get(j);

				// Blanks are image views with no tag or listener, so tapping them does nothing.
				if (str.isEmpty()) {
					button = getKeyImageView(keyParamsEmpty, "");
					mRowLayOut.addView(button);
					continue;
				}

				if (str.equals(KEY_FUNC_SYM) || str.equals(KEY_FUNC_SPACE) || str.equals(KEY_FUNC_SUBMIT)) {
					button = getKeyImageView(keyParams, str);
					mRowLayOut.addView(button);
					continue;
				}else if (str.equals(KEY_FUNC_SHIFT)) {
					button = getKeyImageView(keyParamsFn, str);
					mRowLayOut.addView(button);
					continue;
				}else if ( str.equals(KEY_FUNC_DEL)) {
					button = getKeyImageView(keyParamsFn, str);
					mRowLayOut.addView(button);
					continue;
				}else if(isNumber(str)){
					button = getNumKeyButton(keyParams, str);
					mRowLayOut.addView(button);
					continue;
				}else {
					button = getKeyButton(keyParams, str);
					mRowLayOut.addView(button);
					continue;
				}
			}
			actualTarget.addView(mRowLayOut);
		}
	}

	/**
	 * True when Double.parseDouble accepts the string. Any exception, including on an empty
	 * string, yields false.
	 */
	public static boolean isNumber(String str){
		boolean checker = false;
		try{
			Double.parseDouble(str);
			checker = true;
		}catch(Exception e){
		}
		return checker;
	}

	/**
	 * Same click behaviour as getKeyButton, with a fixed 20sp text size and number-specific
	 * colours.
	 */
	public TextView getNumKeyButton(final LinearLayout.LayoutParams keyParams, final String str){
		TextView button = new SmbTextView(this);

		button.setLayoutParams(keyParams);
		button.setGravity(Gravity.CENTER);    //센터
		button.setBackgroundResource(R.drawable.keyboard_num_btn);

		button.setOnClickListener(mKeyListener);
		button.setText(str);
		button.setTextSize(20);
		button.setTextColor(getResources().getColor(R.color.keyboard_num_text));
		return button;
	}

	public TextView getKeyButton(final LinearLayout.LayoutParams keyParams, final String str) {
		TextView button = new SmbTextView(this);

		button.setLayoutParams(keyParams);
		button.setGravity(Gravity.CENTER);    //센터
		button.setBackgroundResource(getKeyBackgroundId(str));

		button.setOnClickListener(mKeyListener);
		button.setText(str);
		button.setTextColor(getKeyTextColor(str));
		return button;
	}


	/**
	 * Starts from a character key, then retags it and swaps its listener to mFuncKeyListener so
	 * its text is handled as a function.
	 */
	public TextView getFuncKeyButton(final LinearLayout.LayoutParams keyParams, final String str) {
		TextView button = getKeyButton(keyParams, str);
		button.setBackgroundResource(getKeyBackgroundId(str));
		button.setTag(str);
		button.setOnClickListener(mFuncKeyListener);

		return button;
	}


	public ImageView getKeyImageView(final LinearLayout.LayoutParams keyParams, final String str) {
		ImageView imgBtn = new ImageView(this);
		imgBtn.setLayoutParams(keyParams);
		imgBtn.setBackgroundResource(getKeyBackgroundId(str));
		imgBtn.setImageResource(getKeyImageId(str));
		imgBtn.setScaleType(ImageView.ScaleType.CENTER);

		// Only function keys get a tag and listener. Every shift view is collected so
		// selectedShift can mark all of them together.
		if (!str.isEmpty()) {
			imgBtn.setTag(str);
			imgBtn.setOnClickListener(mFuncKeyListener);
			if (str.equals(KEY_FUNC_SHIFT)) ShiftBtn.add(imgBtn);
		}
		return imgBtn;
	}

	/**
	 * Non-function strings, including blanks, return -1.
	 */
	public int getKeyImageId(final String str) {

		switch (str) {
			case KEY_FUNC_SYM:
				return R.drawable.key_selector_sym;
			case KEY_FUNC_SHIFT:
				return R.drawable.key_selector_shift;
			case KEY_FUNC_SPACE:
				return R.drawable.key_selector_space;
			case KEY_FUNC_SUBMIT:
				return R.drawable.key_selector_submit;
			case KEY_FUNC_DEL:
				return R.drawable.key_selector_del;
			default:
				return -1;

		}
	}

	public int getKeyTextColor(final String str) {

		switch (str) {
			case KEY_FUNC_SYM:
			case KEY_FUNC_SHIFT:
			case KEY_FUNC_SPACE:
			case KEY_FUNC_SUBMIT:
			case KEY_FUNC_DEL:
				return Color.WHITE;

			default:
				return Color.BLACK;
		}
	}

	/**
	 * An empty string returns 0, which clears the background so blanks show as gaps.
	 */
	public int getKeyBackgroundId(final String str) {

		switch (str) {
			case KEY_FUNC_SYM:
			case KEY_FUNC_SHIFT:
			case KEY_FUNC_SPACE:
			case KEY_FUNC_DEL:
				return R.drawable.key_bg_btn_s;

			case KEY_FUNC_SUBMIT:
				return R.drawable.key_bg_btn_red;

			case "":
				return 0;
			default:
				return R.drawable.keyboard_light_btn;
		}
	}

	private OnClickListener mFuncKeyListener = new OnClickListener() {

		@Override
		public void onClick(final View v) {
			final String funcKey = (String) v.getTag();
			switch (funcKey) {
				case KEY_FUNC_SHIFT:
					// Shift toggles between the capital and lowercase boards. Pressing it from the
					// symbol board always goes to capitals. Child 0 is the symbol key, which is
					// deselected because the board is no longer the symbol board.
					if (KEY_MODE.ALPHABET_CAP.equals(mKeyMode)) {
						changeKeyboard(KEY_MODE.ALPHABET);
						mFunctionKeyBoard.getChildAt(0).setSelected(false);
						selectedShift(false);

					} else {
						changeKeyboard(KEY_MODE.ALPHABET_CAP);
						mFunctionKeyBoard.getChildAt(0).setSelected(false);
						selectedShift(true);
					}

					break;
				case KEY_FUNC_DEL:
					// Removes one trailing character. Nothing happens on an empty field.
					String pw = mTextEdit.getText().toString();
					if (pw.length() != 0) {
						pw = pw.substring(0, pw.length() - 1);
						mTextEdit.setText(pw);
					}
					break;

				case KEY_FUNC_SPACE:
					mTextEdit.setText(mTextEdit.getText().toString() + " ");
					break;

				case KEY_FUNC_SYM:
					// Toggles symbol mode. Any exit goes to lowercase letters, and shift
					// highlighting is cleared both ways.
					if (KEY_MODE.SYMBOL.equals(mKeyMode)) {
						changeKeyboard(KEY_MODE.ALPHABET);
						v.setSelected(false);
						selectedShift(false);
					} else {
						changeKeyboard(KEY_MODE.SYMBOL);
						v.setSelected(true);
						selectedShift(false);
					}
					break;
				case KEY_FUNC_SUBMIT:
					onConfirm();
					break;

				default:
					break;
			}
		}
	};

	/**
	 * Holds one shift view per built board (alphabet, and later capital and symbol), filled as
	 * getKeyImageView creates them.
	 */
	ArrayList<View> ShiftBtn;

	void selectedShift(boolean val) {
		for (int i = 0; i < ShiftBtn.size(); i++) {
			ShiftBtn.get(i).setSelected(val);
		}
	}

	/**
	 * initKeyBoard runs before the visibility switch so the target board already has its rows when
	 * it becomes visible.
	 */
	public void changeKeyboard(final KEY_MODE keyMode) {
		initKeyBoard(keyMode);
		mKeyMode = keyMode;

		switch (keyMode) {
			case ALPHABET:
				mAlphabetKeyBoard.setVisibility(View.VISIBLE);
				mAlphabetCapKeyBoard.setVisibility(View.GONE);
				mSymbolKeyBoard.setVisibility(View.GONE);
				break;
			case ALPHABET_CAP:
				mAlphabetKeyBoard.setVisibility(View.GONE);
				mAlphabetCapKeyBoard.setVisibility(View.VISIBLE);
				mSymbolKeyBoard.setVisibility(View.GONE);
				break;
			case SYMBOL:
				mAlphabetKeyBoard.setVisibility(View.GONE);
				mAlphabetCapKeyBoard.setVisibility(View.GONE);
				mSymbolKeyBoard.setVisibility(View.VISIBLE);
				break;
		}
	}


	public boolean initKeyBoard(final KEY_MODE keyMode) {

		switch (keyMode) {
			case ALPHABET_CAP:
				// The child count acts as the built-once flag. Once rows exist, the board is
				// reused and keeps its blank layout.
				if (mAlphabetCapKeyBoard.getChildCount() == 0) {
					mCapMatrix = new ArrayList<ArrayList<String>>();

					for (int i = 0; i < 4; i++) {
						ArrayList<String> newList = new ArrayList<String>();
						ArrayList<String> matrixList = mKeyMatrix.get(i);

						for (int j = 0; j < matrixList.size(); j++) {
							// Uppercasing uses Locale.ROOT so letters map the same way on every
							// device locale. "SHIFT", "DEL", digits and blanks are unchanged.
							String str = matrixList.get(j).toUpperCase(Locale.ROOT);
							newList.add(str);
						}
						mCapMatrix.add(newList);
					}
					setKeyLayout(mCapMatrix, mAlphabetCapKeyBoard);
				}
				break;
			case ALPHABET:
				break;
			case SYMBOL:
				// The symbol board gets its own random blank positions, separate from the alphabet
				// board's.
				if (mSymbolKeyBoard.getChildCount() == 0) {
					mSymMatrix = new ArrayList<ArrayList<String>>();
					setKeyListArray(KEY_BOARD_SYMBOL, mSymMatrix);
					setKeyLayout(mSymMatrix, mSymbolKeyBoard);
				}
				break;
			default:
				break;
		}
		// The result is true in every case.
		return true;
	}

}
