/*
 * Maps skus to owned Purchases; getPurchase returns null for an sku not in the map.
 */
package com.selmevel.android.billing.util;

import java.util.HashMap;

/**
 * The items the user owns, by sku.
 */
public class Inventory {
    final HashMap<String, Purchase> purchases = new HashMap<String, Purchase>();

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
