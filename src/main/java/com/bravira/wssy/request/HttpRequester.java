package com.bravira.wssy.request;

import com.bravira.wssy.event.BaseEvent;

import org.greenrobot.eventbus.c_2;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.b0;
import okhttp3.e_2;
import okhttp3.f;
import okhttp3.s;
import okhttp3.x;
import okhttp3.z;

public class HttpRequester {

    private static class InstanceHolder {

        private static HttpRequester instance = new HttpRequester();

    }

    private s buildCacheControl() {
        return new s.a().e();
    }


    private x buildClient() {

        //创建ok http client
        x.b_2 builder = new x.b_2();

        // 超时均为 40 秒
        builder.c(40000, TimeUnit.MILLISECONDS);
        builder.i(40000, TimeUnit.MILLISECONDS);
        builder.k(40000, TimeUnit.MILLISECONDS);


        return builder.b();
    }

    public static HttpRequester getInstance() {
        return InstanceHolder.instance;
    }

    private HttpRequester() {
        new com.google.gson.e_2();
    }

    public void sendRequest(String url, final BaseEvent baseEvent) {
        x okHttpClient = buildClient();
        z.a builder = new z.a();
        builder.i(url);
        builder.e(buildCacheControl());
        okHttpClient.a(builder.b()).V(new f() {
            private void postEvent() {
                c_2.c().l(baseEvent);
            }

            @Override
            public void b(e_2 call, IOException e) {
                postEvent();
            }

            @Override
            public void a(e_2 call, b0 response) {
                try {
                    if (response.o()) {
                        String json = response.a().w();
                        baseEvent.result = json;
                        baseEvent.success = true;
                    }
                    c_2.c().l(baseEvent);
                } catch (Exception e) {
                    postEvent();
                }
            }
        });
    }
}
