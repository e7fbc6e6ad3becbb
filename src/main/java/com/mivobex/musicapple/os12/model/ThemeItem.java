/*
 * Immutable row data for the themes list: the constructor fixes every field and only getters
 * follow, so marking an item purchased or selected means building a new ThemeItem.
 */
package com.mivobex.musicapple.os12.model;

/**
 * One entry of the themes screen: id, name, price, rating, number of ratings, product id and the
 * purchased and selected flags.
 */
public class ThemeItem {
    private String id;
    private String imageUrl;
    private String name;
    /**
     * Price and number of ratings are kept as display text rather than numbers, so they are shown
     * as given and cannot be summed or compared numerically.
     */
    private String price;
    private float rating;
    private String rateCount;
    private String productId;
    /**
     * The two flags are separate values; the constructor does not relate them to each other.
     */
    private boolean purchased;
    private boolean selected;

    public ThemeItem(String id, String imageUrl, String name, String price, float rating, String rateCount,
                     String productId, boolean purchased, boolean selected) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.name = name;
        this.price = price;
        this.rating = rating;
        this.rateCount = rateCount;
        this.productId = productId;
        this.purchased = purchased;
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public float getRating() {
        return rating;
    }

    public String getRateCount() {
        return rateCount;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public boolean isSelected() {
        return selected;
    }
}
