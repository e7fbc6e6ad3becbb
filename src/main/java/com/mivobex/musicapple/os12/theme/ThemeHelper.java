/*
 * Keeps the app's current Theme in a lazily created single instance and turns its color strings
 * into color ints for views. Each color getter parses the matching Theme string with
 * Color.parseColor and returns a fixed default when that throws, which covers a null config, a
 * null string and a malformed one. The apply, tint and set helpers read those getters at call
 * time, so a setConfig call affects only views styled afterwards.
 */
package com.mivobex.musicapple.os12.theme;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivobex.musicapple.os12.AppControllerPlayer;
import com.mivobex.musicapple.os12.utils.ImageLoader;
import com.mivobex.musicapple.os12.model.Theme;

public class ThemeHelper {

    private Theme config;
    private static ThemeHelper instance;

    /**
     * The instance is created without a config, so every getter returns its default until
     * setConfig is called.
     */
    public static ThemeHelper getInstance() {
        if (instance == null) {
            instance = new ThemeHelper();
        }
        return instance;
    }



    /**
     * Returns "0" only when config is null or getId throws; a config whose id is null yields null.
     */
    public String getThemeId(){
        try{
            return  this.config.getId();
        }catch (Exception e){
            return "0";
        }
    }




    /**
     * Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB"; a string like "12ab"
     * throws IllegalArgumentException, and this returns the #f9f9f9 default instead.
     */
    public int getCardColor(){
        try{
            return parseColor(this.config.getCardColor());
        }catch (Exception e){
            return Color.parseColor("#f9f9f9");
        }
    }



    public int getBackgroundColor() {
        try{
            return parseColor(this.config.getBackgroundColor());
        }catch (Exception e){
            return Color.WHITE;
        }
    }



    public String getThemeName(){
        try{
            return this.config.getName();
        }catch (Exception e){
            return "theme_default";
        }
    }


    public int getTextColor(){
        try{
            return  parseColor(this.config.getTextColor());
        }catch (Exception e){
            return Color.BLACK;
        }
    }


    public int getAccentColor(){
        try{
            return  parseColor(this.config.getAccentColor());
        }catch (Exception e){
            return Color.parseColor("#ff2d54");
        }
    }

    public int getDividerColor() {
        try {
            return parseColor(this.config.getDividerColor());
        } catch (Exception e) {
            return Color.parseColor("#d8d8d8");
        }
    }

    public int getPanelColor() {
        try{
            return parseColor(this.config.getPanelColor());
        }catch (Exception e){
            return  Color.parseColor("#F8F7FC");
        }
    }

    public int getIconColor(){
        try{
            return  parseColor(this.config.getIconColor());
        }catch (Exception e){
            return Color.BLACK;
        }
    }



    public void applyDividerColor(View view) {
        view.setBackgroundColor(getDividerColor());
    }

    public void applyRoundedBackgroundTopLeftSquare(View view, int color, int radius) {
        final GradientDrawable drawable = new GradientDrawable();

        drawable.setShape(GradientDrawable.RECTANGLE);
        // Radii are (x, y) pairs for top-left, top-right, bottom-right and bottom-left; here the
        // top-left x and the bottom-left y are 0.
        drawable.setCornerRadii(new float[]{0, radius, radius, radius, radius, radius, radius, 0});

        drawable.setColor(color);
        // The border is 1 pixel wide, since setStroke takes pixels, and uses the accent color
        // current at call time.
        drawable.setStroke(1, getAccentColor());

        view.setBackground(drawable);
    }

    public void applyRoundedBackgroundTopRightSquare(View view, int color, int radius) {
        final GradientDrawable drawable = new GradientDrawable();

        drawable.setShape(GradientDrawable.RECTANGLE);
        // Same pair order as above; here the top-right x and the bottom-right y are 0.
        drawable.setCornerRadii(new float[]{radius, radius, 0, radius, radius, 0, radius, radius});

        drawable.setColor(color);

        drawable.setStroke(1, getAccentColor());

        view.setBackground(drawable);
    }


    public void applyBackgroundColor(View view) {
        view.setBackgroundColor(getBackgroundColor());
    }

    public void applyBackgroundDrawable(View view, int resId, int color) {
        view.setBackground(getTintedDrawable(resId, color));
    }

    /**
     * Uses a throwaway ImageView on the application context to load the resource and apply the
     * color filter, then returns that view's drawable with the filter on it.
     */
    public Drawable getTintedDrawable(int id, int color) {
        ImageView imageView = new ImageView(AppControllerPlayer.getAppContext());
        imageView.setImageResource(id);
        imageView.setColorFilter(color);
        return imageView.getDrawable();
    }

    public void applyTextColor(TextView textView) {
        textView.setTextColor(getTextColor());
    }



    /**
     * Reads the accent color on each call, so an icon follows whichever config is set when it is
     * loaded.
     */
    public void tintAccentImage(ImageView imageView, int id) {
        ImageLoader.loadTintedImage(imageView, id,getAccentColor());
    }

    public void tintIconImage(ImageView imageView, int id) {
        ImageLoader.loadTintedImage(imageView, id,getIconColor());
    }

    /**
     * Applies one color to each given view in order; with no views nothing happens.
     */
    public void setViewsBackgroundColor(int color, View... views) {
        for (View view : views) {
            view.setBackgroundColor(color);
        }
    }

    public void setTextViewsColor(int color, TextView... views) {
        for (TextView view : views) {
            view.setTextColor(color);
        }
    }





    public void setConfig(Theme config) {
        this.config = config;
    }

    /**
     * Throws on null or malformed input, and the getters rely on that to fall back to their
     * defaults.
     */
    private int parseColor(String color) {
        return Color.parseColor(color);
    }
}
