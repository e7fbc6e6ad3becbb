/*
 * Immutable holder of one theme: the constructor sets all nine strings and only getters follow, so
 * switching themes means swapping in another Theme, such as one from LibraryComponent.getTheme or
 * blackTheme.
 */
package com.mivobex.musicapple.os12.model;

/**
 * A theme's id, name and colors, each color a string Color.parseColor reads ("#RRGGBB").
 */
public class Theme {
    private String id;
    private String name;
    /**
     * Colors stay strings until used; Color.parseColor throws IllegalArgumentException on a string
     * it cannot read, so a bad value fails where it is applied, not here.
     */
    private String backgroundColor;
    private String textColor;
    private String accentColor;
    private String dividerColor;
    private String panelColor;
    private String iconColor;
    private String cardColor;

    /**
     * Argument order matters: nine strings follow one another, so swapped colors still compile
     * without complaint.
     */
    public Theme(String id, String name, String backgroundColor, String textColor, String accentColor,
                 String dividerColor, String panelColor, String iconColor, String cardColor) {
        this.id = id;
        this.name = name;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.accentColor = accentColor;
        this.dividerColor = dividerColor;
        this.panelColor = panelColor;
        this.iconColor = iconColor;
        this.cardColor = cardColor;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getAccentColor() {
        return accentColor;
    }

    public String getDividerColor() {
        return dividerColor;
    }

    public String getPanelColor() {
        return panelColor;
    }

    public String getIconColor() {
        return iconColor;
    }

    public String getCardColor() {
        return cardColor;
    }
}
