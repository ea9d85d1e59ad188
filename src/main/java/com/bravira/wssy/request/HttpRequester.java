/*
 * Lazy singleton that sends asynchronous GET requests with OkHttp and reports the outcome by
 * posting the caller's BaseEvent on the default EventBus. On a 2xx response the body goes into
 * result and success becomes true. Network failures and other responses post the event with the
 * fields the caller set.
 */
package com.bravira.wssy.request;

import com.bravira.wssy.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRequester {

    /**
     * The JVM creates the instance once, when getInstance first loads this holder class.
     */
    private static class InstanceHolder {

        private static HttpRequester instance = new HttpRequester();

    }

    /**
     * An empty CacheControl adds no directives, so OkHttp's default cache rules apply.
     */
    private CacheControl buildCacheControl() {
        return new CacheControl.Builder().build();
    }


    private OkHttpClient buildClient() {

        //创建ok http client
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // 超时均为 40 秒
        builder.connectTimeout(40000, TimeUnit.MILLISECONDS);
        builder.readTimeout(40000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(40000, TimeUnit.MILLISECONDS);


        return builder.build();
    }

    public static HttpRequester getInstance() {
        return InstanceHolder.instance;
    }

    private HttpRequester() {
    }

    public void sendRequest(String url, final BaseEvent baseEvent) {
        // A new client with 40-second connect, read and write timeouts is built for every request.
        OkHttpClient okHttpClient = buildClient();
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.cacheControl(buildCacheControl());
        okHttpClient.newCall(builder.build()).enqueue(new Callback() {
            private void postEvent() {
                EventBus.getDefault().post(baseEvent);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                postEvent();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Non-2xx responses still post the event, leaving result and success
                    // untouched.
                    if (response.isSuccessful()) {
                        String json = response.body().string();
                        baseEvent.result = json;
                        baseEvent.success = true;
                    }
                    EventBus.getDefault().post(baseEvent);
                } catch (Exception e) {
                    postEvent();
                } finally {
                    // Closing in finally releases the connection even if reading the body throws.
                    response.close();
                }
            }
        });
    }
}
