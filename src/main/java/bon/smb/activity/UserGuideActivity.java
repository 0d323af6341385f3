/*
 * Shows one of three web pages, the user guide, the user agreement or the privacy policy, chosen
 * by the integer "ListDataType" extra, in a WebView with caching turned off. A missing extra or an
 * unmatched type shows the no-page layout instead. setActivityBar sets the header title from the
 * same type.
 */
package bon.smb.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import bon.smb.Def;
import bon.smb.GA.GoogleAnalyticsService;
import bon.smb.R;
import bon.smb.custom.SmbActivity;
import bon.smb.custom.SmbActivityBar;
import bon.smb.network.SmbWebViewClient;
import bon.smb.util.Utility;

public class UserGuideActivity extends SmbActivity {

    private int mGuideType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // -1 marks a missing extra and leads to the no-page layout.
        mGuideType = getIntent().getIntExtra("ListDataType", -1);
        if (mGuideType == -1)
            super.onCreate(savedInstanceState, R.layout.activity_nopage);
        else {
            super.onCreate(savedInstanceState, R.layout.activity_user_guide);
            String url = null;
            WebView wv = (WebView) findViewById(R.id.guide);
            // Stored data is cleared and caching turned off so each visit fetches the page again.
            Utility.clearWebview(wv);
            wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

            switch (mGuideType) {
                case Def.GUIDE_TYPE_USER_GUIDE:
                    url = "http://mob.service.example/WebView/Guide.aspx";
                    break;
                case Def.GUIDE_TYPE_USER_AGREEMENT:
                    url = "http://mob.service.example/WebView/License.aspx";
                    break;
                case Def.GUIDE_TYPE_PRIVATY_POLICY:
                    url = "http://mob.service.example/WebView/Privacy.aspx";
                    break;
            }

            // url stays null when the type matches no case, so the no-page layout is used here
            // too.
            if (Utility.isEmpty(url))
                super.onCreate(savedInstanceState, R.layout.activity_nopage);
            else {
                // The screen event is sent only when a page is actually loaded.
                wv.setWebViewClient(new SmbWebViewClient(this, null));
                wv.loadUrl(url);
                wv.getSettings().setJavaScriptEnabled(true);
                wv.setHorizontalScrollBarEnabled(false);
                wv.setVerticalScrollBarEnabled(false);

                GoogleAnalyticsService.get().sendAnalyticsScreen(getString(R.string.tracking_operation_guide));
            }
        }
    }

    @Override
    public void setActivityBar() {
        mACB = (SmbActivityBar) findViewById(R.id.activity_bar);
        mACB.initButtonLeft(R.drawable.selector_ico_header_list);

        // Stays -1 for an unmatched type, which leaves the title unset while the left button is
        // still shown.
        int res = -1;
        switch (mGuideType) {
            case Def.GUIDE_TYPE_USER_GUIDE:
                res = R.string.menu_operation_guide;
                break;
            case Def.GUIDE_TYPE_USER_AGREEMENT:
                res = R.string.service_agreement;
                break;
            case Def.GUIDE_TYPE_PRIVATY_POLICY:
                res = R.string.privacy_policy;
                break;
        }
        if (res != -1)
            mACB.setTitleCenter(getString(res));
    }
}
