/*
 * A WebView whose every constructor passes its Context through getFixedContext and then calls
 * init, so all instances share one setup. That setup turns on JavaScript and DOM storage, loads
 * images, uses a wide viewport, bypasses the cache, sends a fixed mobile user agent, installs a
 * plain WebViewClient and swallows rapid second taps.
 */
package com.bravira.wssy.bean;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Creates the WebView with a fresh configuration context on Android 5.x.
 */
public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(Context context) {
        super(getFixedContext(context));
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(getFixedContext(context), attrs, defStyleAttr, defStyleRes);
        init();
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(getFixedContext(context), attrs, defStyleAttr, privateBrowsing);
        init();
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
        init();
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
        init();
    }

    /**
     * On API 21 and 22 only, returns a context created from an empty Configuration. On every other
     * level the given context comes back unchanged.
     */
    public static Context getFixedContext(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return context.createConfigurationContext(new Configuration());
        return context;
    }

    private void init() {
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        //支持加载网络图片
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBlockNetworkImage(false);
        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE sends every page load to the network rather than the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Pages see this mobile browser user agent whatever the real device is.
        String ua = "Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 Mobile/15E148 Safari/604.1 Edg/96.0.4664.110";
        webSettings.setUserAgentString(ua);
        setOnTouchListener(new OnTouchListener() {
            // Time of the previous ACTION_DOWN in milliseconds. It starts at 0, so the first touch
            // always shows a large gap and passes through.
            private long lastclick;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    long clicktime = System.currentTimeMillis();
                    long ctime = clicktime - lastclick;
                    lastclick = clicktime;
                    // Downs at 1000 ms and 1200 ms give a 200 ms gap, so only that second
                    // ACTION_DOWN is consumed. lastclick is updated before this check, so each
                    // down is measured against the one just before it.
                    if (ctime < 300) {
                        //点击间隔小于 300ms , 视为双击 , 拦截该事件
                        System.out.println("------ontouch intercept");
                        return true;
                    }
                }
                return false;
            }
        });
        // Setting any WebViewClient keeps link navigation inside this view instead of handing URLs
        // to another app.
        WebViewClient webClient = new WebViewClient();
        setWebViewClient(webClient);
    }
}
