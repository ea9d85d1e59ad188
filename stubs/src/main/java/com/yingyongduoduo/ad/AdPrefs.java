// Stand-in for the yingyongduoduo ad SDK's AdPrefs.
package com.yingyongduoduo.ad;

public class AdPrefs {
    public static boolean isGiveHaoping;
}
