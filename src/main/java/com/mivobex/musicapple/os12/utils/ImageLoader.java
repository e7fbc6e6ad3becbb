package com.mivobex.musicapple.os12.utils;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.preferences.PlaylistManager;
import com.mivobex.musicapple.os12.service_player.ServiceMediaPlayer;
import com.mivobex.musicapple.os12.theme.ThemeHelper;

/**
 * Image loading and the player's icon helpers.
 */
public class ImageLoader {

    /**
     * Loads url (a link or a file path) into imageView. errorId shows while loading and when the
     * url is empty or can't be read; name is the song or artist the picture belongs to.
     */
    public static void loadImage(Context context, String url, String name, ImageView imageView, int errorId) {
        Glide.with(context).load(url).placeholder(errorId).error(errorId).into(imageView);
    }

    public static void loadTintedImage(ImageView imageView, int id, int color) {
        imageView.setImageResource(id);
        imageView.setColorFilter(color);
    }

    /**
     * pauseState 0 means playing, so the pause icon is shown; any other value shows play.
     */
    public static void setPlayPauseIcon(int pauseState, ImageView imageView, int color) {
        if (pauseState == 0)
            loadTintedImage(imageView, R.drawable.ic_pause_black_player, color);
        else
            loadTintedImage(imageView, R.drawable.ic_play_black_player, color);
    }

    /**
     * Shuffle is on for mode 3 and repeat (one song) for mode 1; a button that is on gets the
     * accent background and white icon and text.
     */
    public static void setupRepeatShuffle(int shuffleMode, int repeatMode, ImageView imgShuffle, ImageView imgRepeat,
                                          LinearLayout linearShuffle, LinearLayout linearRepeat, TextView txtShuffle, TextView txtRepeat) {
        showToggle(shuffleMode == 3, imgShuffle, txtShuffle, linearShuffle);
        showToggle(repeatMode == 1, imgRepeat, txtRepeat, linearRepeat);
    }

    /**
     * Switches shuffle between 3 (on) and 4 (off) and stores it under KEY_SHUFFLE.
     */
    public static void toggleShuffle(ImageView imgShuffle, TextView txtShuffle, LinearLayout linearShuffle, Activity activity) {
        ServiceMediaPlayer.shuffleMode = ServiceMediaPlayer.shuffleMode == 3 ? 4 : 3;
        PlaylistManager.getInstance(activity).getDefaultPrefs().edit().putInt("KEY_SHUFFLE", ServiceMediaPlayer.shuffleMode).apply();
        showToggle(ServiceMediaPlayer.shuffleMode == 3, imgShuffle, txtShuffle, linearShuffle);
    }

    /**
     * Switches repeat between 1 (repeat the song) and 0 (off) and stores it under KEY_REPEAT.
     */
    public static void toggleRepeat(ImageView imgRepeat, TextView txtRepeat, LinearLayout linearRepeat, Activity activity) {
        ServiceMediaPlayer.repeatMode = ServiceMediaPlayer.repeatMode == 1 ? 0 : 1;
        PlaylistManager.getInstance(activity).getDefaultPrefs().edit().putInt("KEY_REPEAT", ServiceMediaPlayer.repeatMode).apply();
        showToggle(ServiceMediaPlayer.repeatMode == 1, imgRepeat, txtRepeat, linearRepeat);
    }

    private static void showToggle(boolean on, ImageView imageView, TextView textView, LinearLayout layout) {
        int color = on ? Color.WHITE : ThemeHelper.getInstance().getAccentColor();
        imageView.setColorFilter(color);
        textView.setTextColor(color);
        ThemeHelper.getInstance().applyBackgroundDrawable(layout, R.drawable.custom_background_button_white_player,
                on ? ThemeHelper.getInstance().getAccentColor() : ThemeHelper.getInstance().getPanelColor());
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public static Bitmap getWallpaperBitmap(Context context) {
        return ((BitmapDrawable) WallpaperManager.getInstance(context).getDrawable()).getBitmap();
    }
}
