/*
 * Shows a web page whose address comes from the intent's "url" extra, with a back arrow that
 * finishes the activity and a title text taken from the page title. initData builds agentWeb from
 * that address; when it is non-null a WebViewController is attached and given the WebView, and
 * otherwise the WebView loads the address itself. The shared webViewClient passes finished URLs
 * and resource requests to agentWeb while it is set, and onDestroy releases and clears it.
 */
package com.drarano.kuaigou.ui.main.activity;

import android.annotation.TargetApi;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.c.a.a.l;
import com.c.a.a.o;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.base.BaseActivity;
import com.drarano.kuaigou.model.web.WebViewController;

public class WebActivity extends BaseActivity {


    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.web)
    WebView webview;

    /**
     * Marked volatile because shouldInterceptRequest runs on a WebView background thread while
     * onDestroy nulls this on the main thread; readers copy it once before use.
     */
    private volatile l agentWeb;
    private WebViewController webViewBridge = null;
    private WebViewClient webViewClient = new WebViewClient() {



        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // After onDestroy agentWeb is null, so late callbacks skip it.
            if (agentWeb != null) {
                agentWeb.o().b(url);
            }
            // Stop if the activity is gone or going, so no settings are touched on a torn-down
            // screen.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (activity.isDestroyed()) {
                return;
            }


            if (webview.getSettings() == null) {
                return;
            }

            // Pairs with the SDK check in initData: below API 19 images start disabled and are
            // switched on here once the page finishes, so on API 18 images are fetched only after
            // this.
            if (!webview.getSettings().getLoadsImagesAutomatically()) {
                //When loading is complete, display the image.
                webview.getSettings().setLoadsImagesAutomatically(true);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            // Every certificate error cancels the load, so the page is not shown for any SslError.
            handler.cancel();

        }

        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The API 21+ overload delegates to the String one so both paths share the same
            // handling.
            return shouldInterceptRequest(view, request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Read once into a local so a concurrent null from onDestroy cannot strike between the
            // check and the call.
            l web = agentWeb;
            if (web != null) {
                Log.e("网址", "shouldInterceptRequest" + url);
                return (WebResourceResponse) web.o().a(url);


            }
            // Returning null lets the WebView fetch the resource normally.
            return null;

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        android.util.Log.e("网址", "默认"+url);
        agentWeb = com.c.a.a.g.a().a(url, new o.a_2().a());
        if (agentWeb != null) {
            agentWeb.a(webViewBridge = new WebViewController());
        }


        webview.setWebViewClient(webViewClient);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String s) {
                super.onReceivedTitle(view, s);

                if (activity == null || activity.isFinishing()) {
                    return;
                }
                if (activity.isDestroyed()) {
                    return;
                }
                // A null or empty title leaves the previous title text in place.
                if (s != null && !s.isEmpty())
                    tv_title.setText("" + s);
            }
        });
        WebSettings ws = webview.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setAllowContentAccess(true);
        ws.setDatabaseEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setAppCacheEnabled(true);
        ws.setSavePassword(false);
        ws.setSaveFormData(false);
        ws.setUseWideViewPort(false);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        ws.setDomStorageEnabled(true);

        ws.setLoadWithOverviewMode(true);

        // With a bridge, the page load is left to it through setWebView and a(); loadUrl runs only
        // when agentWeb came back null.
        if (webViewBridge != null) {
            webViewBridge.setWebView(webview);
            webViewBridge.a();
        } else {
            webview.loadUrl(url);
            Log.e("网址", "loadUrl" + url);

        }


        if (Build.VERSION.SDK_INT >= 19) {
            ws.setLoadsImagesAutomatically(true);
        } else {
            ws.setLoadsImagesAutomatically(false);
        }

        iv_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    public void finish() {



        super.finish();
    }


    @Override
    protected void onDestroy() {


        if (agentWeb != null) {
            // Called while agentWeb is still set, then nulled before super.onDestroy so client
            // callbacks see it gone.
            agentWeb.q();
            agentWeb = null;
        }

        super.onDestroy();
    }
}
