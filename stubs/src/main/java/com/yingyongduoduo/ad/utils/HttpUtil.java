// Stand-in for the yingyongduoduo ad SDK's HttpUtil: HTTP GET returning the UTF-8 body, or null on failure.
package com.yingyongduoduo.ad.utils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtil {
    public static String getString(String url) {
        // OkHttp percent-encodes the raw keywords (Chinese, spaces) callers put into the URL
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.isSuccessful() ? response.body().string() : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
