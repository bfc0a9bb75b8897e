/*
 * Immutable record of one bought item, holding only its sku.
 */
package com.selmevel.android.billing.util;

/**
 * A bought item.
 */
public class Purchase {
    private final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
