/*
 * Mutable order holder with ids, amounts kept as strings, the ordered items and a checkout URL.
 * reservedOrderedItems is final, so callers change the list returned by its getter in place.
 */
package com.qualaro.model;

import java.util.ArrayList;
import java.util.List;

public class Order {
    public String orderID;
    public String finalOrderId;
    public String shippingRate;
    public String orderDiscountCode;
    public String tax;
    public String totalPrice;
    public List<Product> orderedItems = new ArrayList<>();
    public String shopifyWebCheckoutURL;
    private final List<Product> reservedOrderedItems = new ArrayList<>();

    public List<Product> getReservedOrderedItems() {
        return reservedOrderedItems;
    }
}
