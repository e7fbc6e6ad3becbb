/*
 * Holds one string key, which RecentManager uses to find duplicates.
 */
package com.mivobex.musicapple.os12.model;

public class RecentItem {
    private String key;

    public RecentItem(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
