/*
 * Purchasable product; pay sends its id to createOrder.
 */
package com.bravira.net.common.vo;

import java.math.BigDecimal;
import java.util.List;

public class ProductVO {
    private String id;
    private BigDecimal price;
    private List<ProductFeatureVO> productFeatures;
    /**
     * Transient, so serialization skips it; it only marks the product chosen in the UI and starts
     * as false.
     */
    private transient boolean checked;

    public String getId() {
        return id;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public List<ProductFeatureVO> getProductFeatures() {
        return productFeatures;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
