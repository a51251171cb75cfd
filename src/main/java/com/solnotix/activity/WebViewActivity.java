/*
 * Shows a web page whose title and address come from the title and url intent extras, with a
 * progress bar that is hidden once loading reaches 100. Links open inside the same web view, so
 * the back key first walks back through its history and only then leaves the activity. The
 * right-hand title button closes the screen at once, and onDestroy destroys the web view.
 */
package com.solnotix.activity;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.solnotix.R;
import com.solnotix.utils.GomeGJLog;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class WebViewActivity extends BaseActivity {
    @Bind(R.id.wv_detail)
    WebView wv_detail;
    @Bind(R.id.number_pb)
    NumberProgressBar number_pb;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wv_detail != null) {
            wv_detail.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        if (wv_detail != null && wv_detail.canGoBack()) {
            wv_detail.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getIntent().getStringExtra("title"));
        initBackBtn();
        ((TextView) findViewById(R.id.tv_rightName)).setText(getString(R.string.close));
    }

    @Override
    protected void initData() {
        super.initData();
        loadUrl(getIntent().getStringExtra("url"));
    }

    private void loadUrl(String url) {

        wv_detail.getSettings().setJavaScriptEnabled(true);
        wv_detail.loadUrl(url);
        wv_detail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                GomeGJLog.e(WebViewActivity.class, "网页加载失败");
            }
        });

        wv_detail.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100 and is passed straight to the bar.
                number_pb.setProgress(newProgress);
                if (newProgress == 100) {
                    GomeGJLog.e(WebViewActivity.class, "加载完成");
                    number_pb.setVisibility(View.GONE);
                }
            }


        });
    }

    @OnClick(R.id.rel_right)
    public void onClick(View view) {
        // rel_right is the only view wired to this handler.
        switch (view.getId()) {
            case R.id.rel_right:
                finish();
                break;
        }
    }
}
