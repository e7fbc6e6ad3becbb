package com.mivobex.musicapple.os12.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.File;
import java.text.Collator;

/**
 * Small helpers shared by the screens and dialogs: times, keys, sorting, keyboard, system bars
 * and deleting songs.
 */
public class DialogUtils {

    /**
     * Milliseconds as minutes and seconds, e.g. 185000 gives "3:05".
     */
    public static String formatTime(int millis) {
        return String.format("%d:%02d", millis / 60000, millis / 1000 % 60);
    }

    /**
     * The creation time in milliseconds, so a later key sorts after an earlier one (the playlists'
     * "Recently Added" order).
     */
    public static String generateKey() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Compares as the device's language sorts, so case and accents don't split a letter.
     */
    public static int compareStrings(String first, String second) {
        return Collator.getInstance().compare(first, second);
    }

    public static void showKeyboard(Context context, EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Colours the navigation bar and the status bar; the bars can be coloured from Lollipop on.
     */
    public static void setWindowColors(Activity activity, int navigationBarColor, int statusBarColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setNavigationBarColor(navigationBarColor);
            activity.getWindow().setStatusBarColor(statusBarColor);
        }
    }

    /**
     * Deletes each song's file and then its media store row.
     */
    public static void deleteSongs(Context context, long[] ids) {
        ContentResolver contentResolver = context.getContentResolver();
        for (long id : ids) {
            String[] selectionArgs = new String[]{String.valueOf(id)};
            Cursor cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[]{"_data"}, "_id=?", selectionArgs, null);
            if (cursor != null) {
                if (cursor.moveToFirst())
                    new File(cursor.getString(0)).delete();
                cursor.close();
            }
            contentResolver.delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_id=?", selectionArgs);
        }
    }
}
