/*
 * Request body for createOrder holding the chosen product id and payment type, fixed at
 * construction, with no getters.
 */
package com.bravira.net.common.dto;

import com.bravira.net.BaseDto;
import com.bravira.net.constants.PayTypeEnum;

public class CreateOrderDto extends BaseDto {
    private final String productId;
    private final PayTypeEnum payType;

    public CreateOrderDto(String productId, PayTypeEnum payType) {
        this.productId = productId;
        this.payType = payType;
    }
}
