/*
 * Known server config keys; CacheUtils.getConfig looks up getKey in the cached configs and returns
 * empty text when it is missing.
 */
package com.bravira.net.constants;

public enum SysConfigEnum {
    MAPVR_STREETVIEW_SERVER("mapvr_streetview_server"),
    MAPVR_EARCH_SERVER("mapvr_earch_server"),
    MAPVR_EARCH_DOMAIN("mapvr_earch_domain");

    private final String key;

    SysConfigEnum(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
