/*
 * Shows a street-view panorama in an AgentWeb browser view, either from a URL passed in the intent
 * or from a latitude/longitude pair. For coordinates, loadStreetData converts them to x/y values
 * and sends a location request. processBaiduLocationData then takes the first street ID from the
 * JSON reply, appends it to Constant.BAIDU_STREET_URL and loads the page through loadStreetByUrl.
 * The activity registers itself with EventBus in initView and unregisters in onDestroy. It turns
 * on the ad controller so that onResume can show a banner.
 */
package com.bravira.wssy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bravira.net.util.SharePreferenceUtils;
import com.bravira.wssy.bean.Constant;
import com.bravira.wssy.request.HttpRequester;
import com.bravira.wssy.databinding.ActivityBaiduStreetBinding;
import com.bravira.wssy.event.ScenicEvent;
import com.bravira.wssy.utils.CoordinateConverter;
import com.guanxianjiejing.ditu.R;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.PreAgentWeb;
import com.just.agentweb.WebViewClient;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaiduPanoramaActivity extends BaseActivity<ActivityBaiduStreetBinding>
        implements View.OnClickListener  {
    /**
     * Set only at the end of loadStreetByUrl and replaced on each call; the URL interceptor and
     * onDestroy both read it.
     */
    private AgentWeb mAgentWeb;

    /**
     * 解析百度街景的返回数据，比如获取返回结果中的街景ID，用于拼接百度街景的URL
     */
    private String getBaiduStreetId(String jsonResponse) {
        try {
            JSONObject jo = new JSONObject(jsonResponse);
            JSONArray array = jo.optJSONArray("content");
            if (array != null && array.length() > 0) {
                JSONObject object = array.optJSONObject(0);
                if (object != null) return object.optString("ID");
            }
        } catch (JSONException je) {
        }
        return "";
    }

    /**
     * 通过URL加载街景
     */
    private void loadStreetByUrl(String url) {
        System.out.println("-----" + url);
        LinearLayout webLayout = findViewById(R.id.web_layout);
        // The -1, -1 layout params are MATCH_PARENT for both width and height, so the browser
        // fills web_layout.
        AgentWeb.CommonBuilder builder = AgentWeb.with(this)
                .setAgentWebParent(webLayout, new LinearLayout.LayoutParams(-1, -1)).useDefaultIndicator();
        builder.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String target = request.getUrl().toString();
                // Links with a "baidumap" scheme are never handed to the WebView; returning true
                // consumes them. Only while the "isFirstLoad" flag (default true) is still true
                // does the panorama URL get reloaded once, and the flag is then set to false.
                // Later "baidumap" links are simply dropped. All other URLs take AgentWeb's
                // default handling.
                if (!TextUtils.isEmpty(target) && target.startsWith("baidumap")) {
                    Boolean isFirst = (Boolean) SharePreferenceUtils.get("isFirstLoad", true);
                    if (isFirst) {
                        mAgentWeb.getUrlLoader().loadUrl(url);
                        SharePreferenceUtils.put("isFirstLoad", false);
                    }
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            }
        });
        builder.setSecurityType(AgentWeb.SecurityType.STRICT_CHECK);
        builder.setAgentWebWebSettings(new AbsAgentWebSettings() {
            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
                // Applies AgentWeb's default settings to the WebView first, so the explicit
                // settings below override those defaults.
                super.toSetting(agentWeb.getWebCreator().getWebView());
                WebSettings mWebSettings = this.getWebSettings();
                mWebSettings.setJavaScriptEnabled(true);
                mWebSettings.setDomStorageEnabled(true);
                mWebSettings.setLoadsImagesAutomatically(true);
                mWebSettings.setBlockNetworkImage(false);
                mWebSettings.setUseWideViewPort(true);
                mWebSettings.setLoadWithOverviewMode(true);
                // Disables the HTTP cache, so every load fetches the panorama page from the
                // network.
                mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                // A mobile Safari user agent is sent in place of the WebView's default one.
                mWebSettings.setUserAgentString("" +
                        "Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS " +
                        "X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13" +
                        ".0.3 Mobile/15E148 Safari/604.1 Edg/96.0.4664.110");
            }
        });
        // ready() must run on the prepared builder before go(url) starts loading and returns the
        // AgentWeb stored for later use.
        PreAgentWeb agentWeb = builder.createAgentWeb();
        agentWeb.ready();
        mAgentWeb = agentWeb.go(url);
    }

    /**
     * 加载百度街景数据，更新视图
     */
    private void loadStreetData(double lat, double lon) {
        Map<String, Double> streetLoc = CoordinateConverter.lonLatToXY(lon, lat);
        // intValue truncates toward zero, so an x of 12958160.7 becomes 12958160 before it is
        // formatted into the request URL.
        int streetLocX = streetLoc.get("x").intValue();
        int streetLocY = streetLoc.get("y").intValue();
        String url = String.format(Constant.BAIDU_LOCATION_URL, streetLocX, streetLocY);
        // The event object passed in is the type processBaiduLocationData subscribes to, so that
        // handler is where the reply is processed.
        HttpRequester.getInstance().sendRequest(url, new ScenicEvent.BaiduLocationMessageEvent());
    }

    /**
     * 打开百度街景
     * */
    public static void startMe(Context context,double lat,double lon) {
        // Only the coordinates are put in the intent, so screens opened this way always take the
        // coordinate branch in initView.
        Intent intent = new Intent(context, BaiduPanoramaActivity.class);
        intent.putExtra("longitude", lon);
        intent.putExtra("latitude", lat);
        context.startActivity(intent);
    }

    /**
     * 初始化视图，处理初始数据
     * */
    @Override
    public void initView() {
        // BaseActivity registers only when initEventBus returns true, which it does not here, so
        // registration is done manually before any request can reply.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Intent intent = getIntent();
        // Missing extras default to 0, so without coordinates the lookup runs for latitude 0,
        // longitude 0.
        double lat = intent.getDoubleExtra("latitude", 0);
        double lon = intent.getDoubleExtra("longitude", 0);
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        // Replaces the back listener set by BaseActivity.setBackClick; both listeners end up
        // calling finish().
        findViewById(R.id.ivBack).setOnClickListener(this);
        TextView tvTitle = findViewById(R.id.tv_title);
        if (TextUtils.isEmpty(title) == false) {
            tvTitle.setText(title);
        }
        // A non-empty "url" extra wins, and no coordinate lookup is made.
        if (!TextUtils.isEmpty(url)) {
            loadStreetByUrl(url);
        } else {
            loadStreetData(lat, lon);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivBack) {
            finish();
        }
    }

    @Override
    protected int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_baidu_street;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The browser is torn down before the EventBus unregistration; it is null if no page was
        // ever loaded.
        if (this.mAgentWeb != null) {
            this.mAgentWeb.destroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mAD is non-null here because initADControl returns true, so BaseActivity.onCreate built
        // it before the first onResume.
        mAD.showAd(
                (LinearLayout) findViewById(R.id.adLinearLayout),this
        );
    }

    /**
     * 解析百度启示服务返回后的响应数据，并更新数据
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processBaiduLocationData(ScenicEvent.BaiduLocationMessageEvent event) {
        // Each of the three failure paths (failed request, empty body, no street ID) shows the
        // same error toast and loads nothing.
        if (event.success) {
            String jsonResponse = event.result;
            if (TextUtils.isEmpty(jsonResponse)) {
                Toast.makeText(this, "加载街景出错", Toast.LENGTH_SHORT).show();
                return;
            }
            String id = getBaiduStreetId(jsonResponse);
            if (TextUtils.isEmpty(id)) {
                Toast.makeText(this, "加载街景出错", Toast.LENGTH_SHORT).show();
                return;
            }
            // The panorama URL is the base constant with the street ID appended directly.
            String url = Constant.BAIDU_STREET_URL + id;
            loadStreetByUrl(url);
        } else {
            Toast.makeText(this, "加载街景出错", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returning true makes BaseActivity create mAD, which onResume relies on.
     */
    @Override
    public boolean initADControl() {
        return true;
    }
}
