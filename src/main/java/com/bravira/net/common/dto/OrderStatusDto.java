/*
 * Request body for orderStatus that names one order by its number.
 */
package com.bravira.net.common.dto;

import com.bravira.net.BaseDto;

public class OrderStatusDto extends BaseDto {
    private final String orderNo;

    public OrderStatusDto(String orderNo) {
        this.orderNo = orderNo;
    }
}
