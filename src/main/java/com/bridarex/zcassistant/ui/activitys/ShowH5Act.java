/*
 * Shows a page named by its intent. initView enables JavaScript before initData loads the url, so
 * scripts run on the first page. The back button steps back through the WebView's history and
 * closes the screen only when there is nothing to go back to.
 */
package com.bridarex.zcassistant.ui.activitys;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.base.basemvp.BaseNoActivity;

/**
 * A web page: the "title" extra over a WebView loading the "url" extra.
 */
public class ShowH5Act extends BaseNoActivity {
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
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links open in this page, not in a browser.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        mTitleTv.setText(getIntent().getStringExtra("title"));
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void setListener() {
    }

    @OnClick({R.id.back_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                // For example, after following two links inside the page, the first two taps go
                // back one page each and the third closes the screen.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
        }
    }
}
