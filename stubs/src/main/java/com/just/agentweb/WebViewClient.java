// Stand-in for AgentWeb's WebViewClient (the library's base class over Android's).
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
