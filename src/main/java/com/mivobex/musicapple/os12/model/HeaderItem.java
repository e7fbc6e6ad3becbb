package com.mivobex.musicapple.os12.model;

/**
 * A header row of the library list: title, text size in pixels and whether a divider is shown.
 */
public class HeaderItem {
    private String title;
    private float textSize;
    private boolean showDivider;

    public HeaderItem(String title, float textSize, boolean showDivider) {
        this.title = title;
        this.textSize = textSize;
        this.showDivider = showDivider;
    }

    public String getTitle() {
        return title;
    }

    public float getTextSize() {
        return textSize;
    }

    public boolean isShowDivider() {
        return showDivider;
    }
}
