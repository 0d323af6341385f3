/*
 * A header bar that inflates activity_bar and offers a title text and two image buttons. Each
 * button's tag holds the drawable id it shows, and one shared click listener switches on that tag
 * to open the menu, main, search or invoice image screens, or to finish the hosting activity. The
 * setters store state that the listener reads only at click time: an override intent, a data map
 * sent as extras, a search mode, and whether to finish afterwards. Call them before the user can
 * tap for them to take effect.
 */
package bon.smb.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bon.smb.Def;
import bon.smb.GA.GoogleAnalyticsService;
import bon.smb.R;
import bon.smb.activity.InvoiceImageActivity;
import bon.smb.activity.MainActivity;
import bon.smb.activity.MenuActivity;
import bon.smb.activity.SearchActivity;

import java.util.HashMap;

public class SmbActivityBar extends LinearLayout {
    /**
     * These drawable ids do two jobs: they are the image shown on a button and the tag value the
     * shared listener switches on.
     */
    public static final int BTN_LOGO = R.drawable.img_header_logo;
    public static final int BTN_MENU = R.drawable.selector_ico_header_list;
    public static final int BTN_FINISH = R.drawable.selector_ico_header_close;
    public static final int BTN_BACK = R.drawable.selector_ico_header_back;
    public static final int BTN_SEARCH = R.drawable.selector_ico_header_search;
    public static final int BTN_MAIN = R.drawable.icon_myclient;
    public static final int BTN_INVIMG = R.drawable.selector_btn_invoice_img;
	public static final int BTN_WRITE = R.drawable.selector_ico_header_write;
    public static final String TAG = "SmbActivityBar";
    private TextView mTv;

    public static final String ACT_BAR_TAG = "SbActivityBar";

    private Context mContext;
    @SuppressWarnings("unused")
    private ImageView mIv1;
    private ImageView mIv2;
    private OnClickListener mClickListener;
    /**
     * Private copy of the caller's map, sent as the invoice or search extras.
     */
    private HashMap<String, String> mData ;
    /**
     * Sent as the "SearchMode" extra when the search button is tapped.
     */
    private int mViewMode = 0;
    /**
     * When true, the hosting activity is finished after any tag-based click, including branches
     * that already finish it.
     */
    private boolean mFinishActivity;
    /**
     * When set, this intent replaces all tag-based handling: every click starts it and finishes
     * the activity.
     */
    Intent mIntent;
    public void setIntent (Intent intent){
        mIntent = intent;
    }
    public void setViewMode(int mViewMode) {
        this.mViewMode = mViewMode;
    }

    /**
     * A null map is ignored, so the previously stored map stays. HashMap.clone makes a shallow
     * copy, so later changes to the caller's map do not reach the stored one.
     */
    public void setDataMap(HashMap<String, String> paramMap ){
        if(paramMap != null)
            this.mData = (HashMap<String, String>)paramMap.clone();
    }
    public void setFinishActivity(boolean b){
    	mFinishActivity = b;
    }
    public SmbActivityBar(Context context) {
        super(context);
        init();
    }

    public SmbActivityBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SmbActivityBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Runs from every constructor, so the child views and the shared listener exist before any
     * init or set method is called.
     */
    public void init() {
        mContext = getContext();
        inflate(mContext, R.layout.activity_bar, this);
        mTv = (TextView) findViewById(R.id.act_tv1);
        mIv1 = (ImageView) findViewById(R.id.act_img1);
        mIv2 = (ImageView) findViewById(R.id.act_img2);
        mClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the navigation and finishActivity's cast need an Activity context, so
                // clicks from any other context do nothing.
                if (mContext instanceof Activity && v != null) {
                    if(mIntent != null){
                        mContext.startActivity(mIntent);
						finishActivity();
                    }else{
                        // Every view wired to this listener must carry an Integer tag, which the
                        // initButton, initImageCenter and setTitleCenter methods set.
                        int id = (Integer) v.getTag();
                        Log.d(ACT_BAR_TAG, "id "+id );
                        switch (id) {
                            case BTN_MENU:
                                Log.d(ACT_BAR_TAG, "BTN_MENU");
                                Intent i = new Intent(mContext, MenuActivity.class);
                                mContext.startActivity(i);
                                // This check always passes here, because the enclosing condition
                                // already required an Activity. It only guards the slide-in
                                // animation that plays over the current screen.
                                if (mContext instanceof Activity) {
                                    ((Activity)mContext).overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_hold);
                                }
                                break;
                            case BTN_MAIN:
                                Log.d(ACT_BAR_TAG, "BTN_MAIN");
                                Intent i2 = new Intent(mContext, MainActivity.class);
                                // CLEAR_TOP brings back an existing MainActivity instance and
                                // removes the screens above it instead of stacking a new one.
                                i2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                i2.putExtra("needFinishByBackKey", "Y");
                                mContext.startActivity(i2);
								finishActivity();
                                break;
                            case BTN_LOGO:
                                Log.d(ACT_BAR_TAG, "BTN_LOGO");
                                break;
                            case BTN_FINISH:
                                Log.d(ACT_BAR_TAG, "BTN_FINISH");
								finishActivity();
                                break;
                            case BTN_BACK:
                                Log.d(ACT_BAR_TAG, "BTN_BACK");
								finishActivity();
                                break;
                            case BTN_INVIMG:
                                Intent i3 = new Intent(mContext, InvoiceImageActivity.class);
                                GoogleAnalyticsService.get().sendAnalyticsEvent("INVOICE_VIEW", "IMG_VIEW");
                                i3.putExtra("ViewDataType", Def.VIEW_DATA_TYPE_IMAGE_INV);
                                i3.putExtra("InvoiceDatas", mData);
                                mContext.startActivity(i3);
                                break;
                            case BTN_SEARCH:
                                Log.d(ACT_BAR_TAG, "BTN_SEARCH");
                                Intent i5 = new Intent(mContext, SearchActivity.class);
                                i5.putExtra("SearchMode", mViewMode);
                                // The search screen works without a map, so the extra is added
                                // only when one has been stored.
                                if(mData!=null)
                                    i5.putExtra("SearchDatas", mData);
                                mContext.startActivity(i5);
                                break;
							case BTN_WRITE:
								Log.d(ACT_BAR_TAG, "BTN_WRITE");
								break;
                            default:
                                Log.d(ACT_BAR_TAG, "default");
                                Log.d(ACT_BAR_TAG, "BTN_FINISH "+BTN_FINISH);
                                Log.d(ACT_BAR_TAG, "BTN_BACK "+BTN_BACK);
                                Log.d(ACT_BAR_TAG, "BTN_SEARCH "+BTN_SEARCH);
                                Log.d(ACT_BAR_TAG, "BTN_MAIN "+BTN_MAIN);
                                Log.d(ACT_BAR_TAG, "BTN_MENU "+BTN_MENU);
                                Log.d(ACT_BAR_TAG, "BTN_WRITE "+BTN_WRITE);
                                Log.d(ACT_BAR_TAG, "BTN_LOGO "+BTN_LOGO);
                                break;
                        }
                        // This applies after whichever branch ran, the default branch included.
                        if(mFinishActivity)
                            finishActivity();
                    }
                }
            }
        };
        // The title uses plain number tags rather than a drawable id.
        mTv.setTag(101);
        mTv.setOnClickListener(mClickListener);
    }

    public void initButtonLeft(int resid) {
        initButtonLeft(resid, mClickListener);
    }

    /**
     * A null listener leaves any earlier click listener on the button in place, while the image
     * and tag are still updated.
     */
    public void initButtonLeft(int resid, OnClickListener l) {
        if (mIv1 != null) {
            mIv1.setImageResource(resid);
            mIv1.setTag(resid);
            if (l != null) {
                mIv1.setOnClickListener(l);
            }
            mIv1.setVisibility(VISIBLE);
        }
    }

    public void initButtonRight(int resid) {
        initButtonRight(resid, mClickListener);
    }

    public void initButtonRight(int resid, OnClickListener l) {
        if (mIv2 != null) {
            mIv2.setImageResource(resid);
            // Right-aligned and vertically centred params. The tag set next makes the shared
            // listener react to the new image.
            mIv2.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
            mIv2.setTag(resid);
            if (l != null) {
                mIv2.setOnClickListener(l);
            }
            mIv2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reuses the right image view as a centred image, removing its padding and always wiring the
     * shared listener.
     */
    public void initImageCenter(int resid) {
        if (mIv2 != null) {
            mIv2.setImageResource(resid);
            mIv2.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            mIv2.setPadding(0, 0, 0, 0);
            mIv2.setTag(resid);
            mIv2.setOnClickListener(mClickListener);
            mIv2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs only when setTitle reports that the title view exists. It then centres the right image
     * view as well and makes the title clickable with tag 100.
     */
    public void setTitleCenter(String title) {
        if (setTitle(title)) {
            mIv2.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            mTv.setVisibility(View.VISIBLE);
            mTv.setTag(100);
            mTv.setOnClickListener(mClickListener);
        }
    }

    /**
     * Returns false when there is no title view, which setTitleCenter uses to skip its layout
     * changes.
     */
    public boolean setTitle(String title) {
        boolean result = false;
        if (mTv != null) {
            result = true;
            mTv.setText(title);
        }
        return result;
    }

    /**
     * An empty string, not null, when there is no title view.
     */
    public String getTitle() {
        String result = "";
        if (mTv != null) {
            result = mTv.getText().toString();
        }
        return result;

    }

    public ImageView getButtonLeft() {
        return mIv1;
    }

    public ImageView getButtonRight() {
        return mIv2;
    }

    public TextView getTitleView() {
        return mTv;
    }

	/**
	 * The cast assumes an Activity context, which the listener checks before it reaches any call
	 * here.
	 */
	private void finishActivity() {
		Log.i(ACT_BAR_TAG, "finish");
		((Activity)mContext).finish();
	}
}
