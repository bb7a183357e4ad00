/*
 * Shows the privacy policy in a WebView and closes on the back icon; the current locale's language
 * decides between a Chinese and an English page. onDestroy tears the WebView down before the
 * activity itself is destroyed.
 */
package cn.dornera.ambientlight;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import app.dialog.StatusBarHelper;

/** 隐私界面 */
public class PrivacyActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView backView;
    public WebView webView;
    public LinearLayout linear_trunk_bar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_privacy);
        linear_trunk_bar=findViewById(R.id.linear_trunk_bar);
        backView = findViewById(R.id.tv_privacy_back);
        webView = findViewById(R.id.wv_privacy_policy);
        backView.setOnClickListener(this);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing
        // links to an external browser.
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        Locale locale = getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        // getLanguage returns the lowercase language code, so a locale such as zh_CN gives "zh"
        // and loads the Chinese page; every other language gets the English one.
        if (language.endsWith("zh")) {
            webView.loadUrl("https://privacy.example/doc/privacy-zh");//中文版隐私政策
        } else {
            webView.loadUrl("   https://privacy.example/doc/privacy-en");
        }

        //    browser settings
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);// support js
        // enable the local storage
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");// Sets the default text encoding name to use when
        // decoding html pages.
        webSettings.setAllowFileAccess(true);
        // Overview mode starts the page zoomed out to fit the screen width. Network images are
        // blocked by the settings below.
        webSettings.setLoadWithOverviewMode(true);
        // 设置默认缩放方式尺寸
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        // raise the rendering priority
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // no network image loading
        webSettings.setBlockNetworkImage(true);
        //turn on cache for web page
        webSettings.setAppCacheEnabled(true);
    }


    @Override
    public void onClick(android.view.View v) {

        switch (v.getId()) {
            case R.id.tv_privacy_back:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The view is first detached from its parent, then loading is stopped, JavaScript turned
        // off and history and content cleared, and only then is destroy called. A destroyed
        // WebView must not be used again, so super.onDestroy runs last.
        if (null != webView) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarHelper.setStatusBar(linear_trunk_bar, this, 1);
    }
}
