/*
 * Stateless helpers around Context and PackageManager, plus two number formatters.
 * latLongitudeTransition depends on round to fix its seconds to two decimals, and the rest stand
 * alone.
 */
package com.bravira.net.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class PublicUtil {

    /**
     * Returns the meta-data value as text. It returns an empty string when the key, the whole
     * meta-data bundle or the package is missing; non-string values such as integers come back
     * through toString.
     */
    public static String metadata(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? "" : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static void closeKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The view is used only for its window token, so any attached view in that window will
            // do.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * BigDecimal.valueOf starts from the double's shortest decimal text, so round(2.675, 2) gives
     * 2.68.
     */
    public static double round(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** 十进制度 -> 度°分'秒" */
    public static String latLongitudeTransition(double value) {
        // The absolute value is used, so the text carries no sign. For example, 116.391 gives
        // degree 116, minutes 23.46, minute 23 and seconds 27.6, which prints as 116°23'27.6".
        double abs = Math.abs(value);
        int degree = (int) abs;
        double minutes = (abs - degree) * 60;
        int minute = (int) minutes;
        double second = round((minutes - minute) * 60, 2);
        // For example, 10.9999999 gives seconds 59.99964, which round to 60.0 and carry over
        // through the minutes, so the output is 11°0'0.0".
        if (second >= 60) {   // rounded up to a whole minute
            second = 0;
            minute++;
            if (minute == 60) {
                minute = 0;
                degree++;
            }
        }
        return degree + "°" + minute + "'" + second + "\"";
    }

    public static boolean isGranted(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            // Stops at the first denied permission; an empty array returns true.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
