/*
 * One granted feature; a null expireTime never expires, otherwise CacheUtils.canUse compares it
 * with epoch milliseconds.
 */
package com.bravira.net.common.vo;

import com.bravira.net.constants.FeatureEnum;

public class UserFeatureVO {
    private FeatureEnum feature;
    private Long expireTime;

    public FeatureEnum getFeature() {
        return feature;
    }

    public Long getExpireTime() {
        return expireTime;
    }
}
