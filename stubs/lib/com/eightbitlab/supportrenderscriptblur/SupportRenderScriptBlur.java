// Stand-in for com.eightbitlab.supportrenderscriptblur.SupportRenderScriptBlur (BlurView's RenderScript blur): blurs a bitmap in plain Java.
package com.eightbitlab.supportrenderscriptblur;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs with two passes of a box blur (across, then down), each pixel becoming the mean of the
 * pixels within the radius.
 */
public class SupportRenderScriptBlur {

    public SupportRenderScriptBlur(Context context) {
    }

    /**
     * Blurs bitmap in place (it must be mutable) and returns it.
     */
    public Bitmap blur(Bitmap bitmap, float blurRadius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int radius = Math.round(blurRadius);
        int[] pixels = new int[width * height];
        int[] blurred = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        boxBlur(pixels, blurred, width, height, 1, width, radius);
        boxBlur(blurred, pixels, height, width, width, 1, radius);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Blurs each of the lines of src into dst. A line has length pixels, step apart; lines start
     * lineStep apart.
     */
    private static void boxBlur(int[] src, int[] dst, int length, int lines, int step, int lineStep, int radius) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0;
                int from = Math.max(0, i - radius);
                int to = Math.min(length - 1, i + radius);
                for (int j = from; j <= to; j++) {
                    int color = src[start + j * step];
                    a += color >>> 24;
                    r += (color >> 16) & 0xFF;
                    g += (color >> 8) & 0xFF;
                    b += color & 0xFF;
                }
                int count = to - from + 1;
                dst[start + i * step] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | b / count;
            }
        }
    }
}
