/*
 * One benefit of a product: a count applies only if limitAmount is set, with amountDesc as its
 * text, and a duration only if limitExpireTime is set, measured as expireLength units of
 * expireUnit, e.g. 3 and MONTH.
 */
package com.bravira.net.common.vo;

import com.bravira.net.constants.ExpireUnitEnum;

public class ProductFeatureVO {
    private boolean limitAmount;
    private int amount;
    private String amountDesc;
    private boolean limitExpireTime;
    private int expireLength;
    private ExpireUnitEnum expireUnit;

    public boolean isLimitAmount() {
        return limitAmount;
    }

    public int getAmount() {
        return amount;
    }

    public String getAmountDesc() {
        return amountDesc;
    }

    public boolean isLimitExpireTime() {
        return limitExpireTime;
    }

    public int getExpireLength() {
        return expireLength;
    }

    public ExpireUnitEnum getExpireUnit() {
        return expireUnit;
    }
}
