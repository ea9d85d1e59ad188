/*
 * Values of OrderVO.payStatus, the state of an order's payment.
 */
package com.bravira.net.constants;

public enum PayStatusEnum {
    PAID, PENDING, CLOSED, REFUNDED
}
