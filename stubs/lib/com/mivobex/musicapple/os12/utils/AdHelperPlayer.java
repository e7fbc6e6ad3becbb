// Stand-in for the ad network helper: a plain stand-in that loads and shows no ads.
package com.mivobex.musicapple.os12.utils;

import android.app.Activity;

public class AdHelperPlayer {

    /**
     * The real helper loads the ad of unitId for appId into activity; this one shows nothing.
     */
    public static void loadAd(String appId, String unitId, Activity activity, int first, int second) {
    }
}
