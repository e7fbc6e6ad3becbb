/*
 * Loads typefaces from the app's fonts asset folder and keeps each one in a static map keyed by
 * the given path, so repeat calls reuse the first result.
 */
package com.mivobex.musicapple.os12.font;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class FontCache {

    private static HashMap<String, Typeface> typefaceCache = new HashMap<String, Typeface>();

    public static Typeface loadTypeface(Context context, String path) {
        Typeface typeface = typefaceCache.get(path);
        if (typeface == null) {
            // The map key is the bare path, while the asset lookup adds the folder, so "a.ttf" is
            // cached as "a.ttf" but read from "fonts/a.ttf".
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/"  + path);
            typefaceCache.put(path, typeface);
        }
        return typeface;
    }

}
