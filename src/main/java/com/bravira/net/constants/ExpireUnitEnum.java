/*
 * Duration units for product features, each holding the Chinese label returned by getDesc.
 */
package com.bravira.net.constants;

public enum ExpireUnitEnum {
    YEAR("年"), MONTH("个月"), DAY("天");

    private final String desc;

    ExpireUnitEnum(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
