package com.mivobex.musicapple.os12.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Sets the status bar style, e.g. {@code StatusBarUtils.with(activity).setLightMode(true).apply()}.
 * A light status bar has dark icons; Android draws it so from Marshmallow on.
 */
public class StatusBarUtils {

    private final Activity activity;
    private boolean lightMode;

    private StatusBarUtils(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarUtils with(Activity activity) {
        return new StatusBarUtils(activity);
    }

    public StatusBarUtils setLightMode(boolean lightMode) {
        this.lightMode = lightMode;
        return this;
    }

    public void apply() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int flags = decorView.getSystemUiVisibility();
            if (lightMode)
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            else
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(flags);
        }
    }
}
