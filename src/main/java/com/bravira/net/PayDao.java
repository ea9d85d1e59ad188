/*
 * Process-wide holder of the current Activity and the WeChat IWXAPI; pay reads getApi, which stays
 * null until setApi is called.
 */
package com.bravira.net;

import android.app.Activity;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class PayDao {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final PayDao INSTANCE = new PayDao();
    private Activity activity;
    private IWXAPI api;

    public static PayDao getInstance() {
        return INSTANCE;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public IWXAPI getApi() {
        return api;
    }

    public void setApi(IWXAPI api) {
        this.api = api;
    }
}
