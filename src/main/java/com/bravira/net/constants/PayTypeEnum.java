/*
 * Payment channels; pay treats ALIPAY_APP as Alipay and every other value as WeChat.
 */
package com.bravira.net.constants;

public enum PayTypeEnum {
    ALIPAY_APP, WXPAY_APP
}
