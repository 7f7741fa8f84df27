/*
 * Product data shared by screens: id, name, size-chart image, selling price and extra images. name
 * and sizechartImage have getters but no setters, and extraImages starts null, not empty.
 */
package com.qualaro.model;

import java.util.List;

public class Product {
    public String productID;
    private String name;
    private String sizechartImage;
    public double sellingPrice;
    public List<ExtraImage> extraImages;

    public String getProductID() {
        return productID;
    }

    public String getName() {
        return name;
    }

    public String getSizechartImage() {
        return sizechartImage;
    }

    public static class ExtraImage {
        public String url;
    }
}
