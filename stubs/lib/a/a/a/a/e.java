// Stand-in for a.a.a.a.e, the blur dialog fragment base (kept under its shrunken name): a support DialogFragment that blurs the activity behind it while it shows.
package a.a.a.a;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eightbitlab.supportrenderscriptblur.SupportRenderScriptBlur;

/**
 * When shown, the activity's window is drawn scaled down by b(), blurred with radius c() and laid
 * over the activity, under the dialog; it is taken away when the dialog is dismissed.
 */
public abstract class e extends DialogFragment {

    private ImageView blurredBackground;

    /**
     * How many times smaller the activity's picture is made before it is blurred.
     */
    protected abstract float b();

    /**
     * The blur radius, in pixels of the scaled-down picture.
     */
    protected abstract int c();

    @Override
    public void onStart() {
        if (blurredBackground == null) {
            addBlurredBackground();
        }
        super.onStart();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (blurredBackground != null) {
            ((ViewGroup) blurredBackground.getParent()).removeView(blurredBackground);
            blurredBackground = null;
        }
    }

    private void addBlurredBackground() {
        ViewGroup decorView = (ViewGroup) getActivity().getWindow().getDecorView();
        int width = (int) (decorView.getWidth() / b());
        int height = (int) (decorView.getHeight() / b());
        if (width == 0 || height == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / b(), 1f / b());
        decorView.draw(canvas);
        new SupportRenderScriptBlur(getActivity()).blur(bitmap, c());
        blurredBackground = new ImageView(getActivity());
        blurredBackground.setScaleType(ImageView.ScaleType.FIT_XY);
        blurredBackground.setImageBitmap(bitmap);
        decorView.addView(blurredBackground, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
