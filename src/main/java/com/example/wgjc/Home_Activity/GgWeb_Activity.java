/*
 * Shows a single web page in a WebView, with the URL and page title taken from the launching
 * Intent's "url" and "title" extras. init binds the views, sets the title and starts loading the
 * page; the back button finishes the activity. onResume and onPause report the start and end of
 * the same named analytics page.
 */
package com.example.wgjc.Home_Activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.wgjc.Base.BaseSplashActivity;
import com.example.wgjc.R;

public class GgWeb_Activity extends BaseSplashActivity implements View.OnClickListener {
    @BindView(R.id.tet_title)
    TextView m_tetTitle;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    public void Data() {

    }

    @Override
    public void init() {
        // Must run before the fields are used, because until then m_tetTitle and webView are still
        // null.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Is null if the caller put no "url" extra in the Intent.
        String Url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        m_tetTitle.setText(title);
        // With a plain WebViewClient set, the page's links load inside this WebView rather than
        // handing off to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(Url);
        // setMixedContentMode exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_gg_web;
    }

    @OnClick(R.id.img_back)
    @Override
    public void onClick(View v) {
        // Only img_back is bound to this handler, but the id check keeps other views from closing
        // the activity if they are wired here later.
        if (v.getId() == R.id.img_back){
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the same page name as onPageEnd, so the start and end are reported as one page
        // visit.
        JAnalyticsInterface.onPageStart(getApplicationContext(),"打开网站");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(),"打开网站");
    }
}
