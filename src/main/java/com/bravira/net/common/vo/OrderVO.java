/*
 * Order returned by createOrder or orderStatus; pay passes orderInfo unchanged to Alipay, or
 * parses it into a WeChat PayReq.
 */
package com.bravira.net.common.vo;

import com.bravira.net.constants.PayStatusEnum;

public class OrderVO {
    private String orderNo;
    private PayStatusEnum payStatus;
    private String orderInfo;

    public String getOrderNo() {
        return orderNo;
    }

    public PayStatusEnum getPayStatus() {
        return payStatus;
    }

    public String getOrderInfo() {
        return orderInfo;
    }
}
