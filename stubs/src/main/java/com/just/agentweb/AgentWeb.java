// Stand-in for AgentWeb: puts a real android.webkit.WebView into the given parent and loads URLs in it.
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Builds a plain WebView inside the given parent and wraps it, while the indicator and
 * security-type calls are ignored in this stub, unlike AgentWeb, which acts on them.
 */
public class AgentWeb {
    public enum SecurityType { DEFAULT_CHECK, STRICT_CHECK }

    public interface WebCreator {
        WebView getWebView();
    }

    private final WebView webView;

    AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static CommonBuilder with(Activity activity) {
        return new CommonBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    /** The loader is the WebView itself (loadUrl). */
    public WebView getUrlLoader() {
        return webView;
    }

    public void destroy() {
        if (webView.getParent() != null) ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
    }

    public static class CommonBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private android.webkit.WebViewClient webViewClient;
        private AbsAgentWebSettings settings;

        CommonBuilder(Activity activity) {
            this.activity = activity;
        }

        public CommonBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public CommonBuilder useDefaultIndicator() {
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient client) {
            webViewClient = client;
            return this;
        }

        public CommonBuilder setSecurityType(SecurityType type) {
            return this;
        }

        public CommonBuilder setAgentWebWebSettings(AbsAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            WebView webView = new WebView(activity);
            parent.addView(webView, layoutParams);
            if (webViewClient != null) webView.setWebViewClient(webViewClient);
            AgentWeb agentWeb = new AgentWeb(webView);
            // Without custom settings this stub only enables JavaScript, unlike AgentWeb, which
            // applies its own full default settings.
            if (settings != null) settings.bindAgentWebSupport(agentWeb);
            else webView.getSettings().setJavaScriptEnabled(true);
            return new PreAgentWeb(agentWeb);
        }
    }
}
