/*
 * Persists login state in shared preferences: the credentials as two strings and the whole LoginVO
 * as one JSON string. Every reader goes through getLoginData, which parses that JSON anew on each
 * call, so configs, login and feature checks reflect the last setLoginData. InterfaceManager
 * writes here after a successful login or config load.
 */
package com.bravira.net;

import android.text.TextUtils;

import com.bravira.net.common.vo.LoginVO;
import com.bravira.net.common.vo.UserFeatureVO;
import com.bravira.net.constants.FeatureEnum;
import com.bravira.net.constants.SysConfigEnum;
import com.bravira.net.util.GsonUtil;
import com.bravira.net.util.SharePreferenceUtils;

public class CacheUtils {
    private static final String KEY_USER_NAME = "net_user_name";
    private static final String KEY_PASSWORD = "net_password";
    private static final String KEY_LOGIN_DATA = "net_login_data";

    /**
     * Immutable pair of stored credentials, created only by getUserPassword.
     */
    public static class UserPassword {
        private final String userName;
        private final String password;

        UserPassword(String userName, String password) {
            this.userName = userName;
            this.password = password;
        }

        public String getUserName() {
            return userName;
        }

        public String getPassword() {
            return password;
        }
    }

    /**
     * Missing keys read as empty strings, which resetLoginDate takes as no stored user.
     */
    public static UserPassword getUserPassword() {
        return new UserPassword((String) SharePreferenceUtils.get(KEY_USER_NAME, ""), (String) SharePreferenceUtils.get(KEY_PASSWORD, ""));
    }

    public static void setUserPassword(String userName, String password) {
        SharePreferenceUtils.put(KEY_USER_NAME, userName);
        SharePreferenceUtils.put(KEY_PASSWORD, password);
    }

    /**
     * Never returns null: when parsing yields null a fresh LoginVO is returned, and edits to the
     * result persist only through setLoginData.
     */
    public static LoginVO getLoginData() {
        LoginVO loginVO = GsonUtil.fromJson((String) SharePreferenceUtils.get(KEY_LOGIN_DATA, ""), LoginVO.class);
        return loginVO == null ? new LoginVO() : loginVO;
    }

    public static void setLoginData(LoginVO loginVO) {
        SharePreferenceUtils.put(KEY_LOGIN_DATA, GsonUtil.toJson(loginVO));
    }

    public static String getConfig(SysConfigEnum config) {
        return getConfig(config.getKey(), "");
    }

    public static String getConfig(String key, String defaultValue) {
        return getLoginData().getConfig(key, defaultValue);
    }

    /**
     * True only for a non-empty cached user name, so exitLogin, which nulls it, makes this false.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(getLoginData().getUserName());
    }

    /**
     * A missing key gives true; a stored value other than a case-insensitive "true", such as "1",
     * gives false.
     */
    public static boolean isNeedPay() {
        return getLoginData().getConfigBoolean("isNeedPay", true);
    }

    public static boolean canUse(FeatureEnum feature) {
        LoginVO loginVO = getLoginData();
        // Features count only while logged in; a null expireTime never expires, otherwise it must
        // exceed the current time in milliseconds, so an expireTime equal to now already fails.
        if (TextUtils.isEmpty(loginVO.getUserName()) || loginVO.getUserFeatures() == null) {
            return false;
        }
        for (UserFeatureVO userFeature : loginVO.getUserFeatures()) {
            if (userFeature.getFeature() == feature
                    && (userFeature.getExpireTime() == null || userFeature.getExpireTime() > System.currentTimeMillis())) {
                return true;
            }
        }
        return false;
    }

    /** 退出登录：清除用户与其权益，保留配置 */
    public static void exitLogin() {
        LoginVO loginVO = getLoginData();
        loginVO.setUserName(null);
        loginVO.setToken(null);
        loginVO.setUserFeatures(null);
        setLoginData(loginVO);
        setUserPassword("", "");
    }
}
