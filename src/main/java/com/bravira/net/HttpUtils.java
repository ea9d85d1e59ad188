/*
 * Turns an interface into a client: each method call becomes a blocking JSON POST sent over one
 * shared OkHttp client with 15-second timeouts. The proxy serialises the first argument, adds the
 * stored login token as a header, waits for the reply and parses the body into the method's
 * declared generic return type. HTTP errors, network errors and parse failures come back as failed
 * DataResponse values rather than thrown exceptions, so each interface method must declare a
 * DataResponse return type.
 */
package com.bravira.net;

import com.bravira.net.util.GsonUtil;

import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtils {
    public static final String BASE_URL = "https://api.bravira.net/";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final HttpUtils INSTANCE = new HttpUtils();
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();

    public static HttpUtils getInstance() {
        return INSTANCE;
    }

    /** 每个接口方法：参数以 JSON POST 到 BASE_URL + "api/" + 方法名，同步返回 DataResponse */
    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> service) {
        // The path is "api/" plus the method name, so a method named login posts to BASE_URL +
        // "api/login"; any arguments after the first are ignored.
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            // With no arguments, a BaseDto is serialised instead, so a body is always sent.
            String body = GsonUtil.toJson(args == null || args.length == 0 ? new BaseDto() : args[0]);
            String token = CacheUtils.getLoginData().getToken();
            // If there is no token, the header is sent with an empty value.
            Request request = new Request.Builder()
                    .url(BASE_URL + "api/" + method.getName())
                    .header("token", token == null ? "" : token)
                    .post(RequestBody.create(JSON, body))
                    .build();
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    // The HTTP status, for example 500, becomes the code, so success() returns
                    // false.
                    return new DataResponse<>(response.code(), "服务器错误");
                }
                // Parsing by the generic return type keeps the payload type, so a method returning
                // DataResponse<Foo> gets its data parsed as a Foo.
                DataResponse<?> result = GsonUtil.fromJson(response.body().string(), method.getGenericReturnType());
                // Gson returns null for an empty body, which is reported as code -1.
                return result == null ? new DataResponse<>(-1, "数据错误") : result;
            } catch (Exception e) {
                return new DataResponse<>(-1, "网络错误，请检查网络");
            }
        });
    }
}
