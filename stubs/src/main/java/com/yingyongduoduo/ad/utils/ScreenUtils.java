// Stand-in for the yingyongduoduo ad SDK's ScreenUtils.
package com.yingyongduoduo.ad.utils;

import android.content.Context;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
