/*
 * Features a user may be granted, matched by identity in CacheUtils.canUse.
 */
package com.bravira.net.constants;

public enum FeatureEnum {
    MAP_VR
}
