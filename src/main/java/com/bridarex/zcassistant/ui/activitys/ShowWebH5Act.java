package com.bridarex.zcassistant.ui.activitys;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.base.basemvp.BaseNoActivity;
import com.bridarex.zcassistant.utils.SPUtils;

/**
 * The cooperation agreement page, where a technician reads and signs it. Its callers pass no
 * extras, so it loads the agreement page of the server with the login token; a "url" extra, when
 * given, is loaded instead.
 */
public class ShowWebH5Act extends BaseNoActivity {
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_h5;
    }

    @Override
    protected void initView() {
        // The title is fixed, even when a "url" extra points somewhere else.
        mTitleTv.setText("合作协议");
        mWebView.getSettings().setJavaScriptEnabled(true);
        // The sign link opens in this page, not in a browser.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        // A missing extra and an empty one both fall back to the agreement page.
        if (TextUtils.isEmpty(url)) {
            // The path is appended straight to getBaseUrl, so that value must end with a slash.
            // Without a stored token the query ends in "token=".
            url = SPUtils.getInstance().getBaseUrl() + "api/technicianAgreement/info.do?token="
                    + SPUtils.getInstance().getStringValue("LOGIN_TOKEN", "");
        }
        mWebView.loadUrl(url);
    }

    @Override
    protected void setListener() {
    }

    @OnClick({R.id.back_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                // Unlike ShowH5Act, back closes at once and does not step through page history.
                finish();
                break;
        }
    }
}
