// Stand-in for eightbitlab.com.blurview.BlurView (BlurView library): a FrameLayout showing the blurred picture of what lies behind it.
package eightbitlab.com.blurview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.eightbitlab.supportrenderscriptblur.SupportRenderScriptBlur;

/**
 * Set up with {@code setupWith(root).a(frameClearDrawable).a(blurAlgorithm).a(radius)}. Before
 * each frame the part of root behind this view is drawn, scaled down, into a bitmap and blurred;
 * the view draws that bitmap, then its overlay colour, then its children.
 */
public class BlurView extends FrameLayout {

    private static final float SCALE_FACTOR = 8f;

    private final int overlayColor;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final int[] rootLocation = new int[2];
    private final int[] blurViewLocation = new int[2];
    private ViewGroup rootView;
    private Drawable frameClearDrawable;
    private SupportRenderScriptBlur blurAlgorithm;
    private float blurRadius = 16f;
    private Bitmap internalBitmap;
    private Canvas internalCanvas;
    /**
     * True while root is drawn into the bitmap, so that this view leaves itself out.
     */
    private boolean isBlurring;

    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            updateBlur();
            return true;
        }
    };

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, BlurViewStyleables.Styleable.BlurView);
        overlayColor = a.getColor(BlurViewStyleables.Styleable.BlurView_blurOverlayColor, Color.TRANSPARENT);
        a.recycle();
        setWillNotDraw(false);
    }

    /**
     * root is the view whose content is blurred; it must hold this view.
     */
    public BlurView setupWith(ViewGroup rootView) {
        this.rootView = rootView;
        rootView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        return this;
    }

    /**
     * Drawn first under the root's content, e.g. the window background.
     */
    public BlurView a(Drawable frameClearDrawable) {
        this.frameClearDrawable = frameClearDrawable;
        return this;
    }

    public BlurView a(SupportRenderScriptBlur blurAlgorithm) {
        this.blurAlgorithm = blurAlgorithm;
        return this;
    }

    /**
     * Radius in pixels of the scaled-down picture.
     */
    public BlurView a(float radius) {
        this.blurRadius = radius;
        return this;
    }

    private void updateBlur() {
        if (blurAlgorithm == null || !isShown() || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int width = (int) Math.ceil(getWidth() / SCALE_FACTOR);
        int height = (int) Math.ceil(getHeight() / SCALE_FACTOR);
        if (internalBitmap == null || internalBitmap.getWidth() != width || internalBitmap.getHeight() != height) {
            internalBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            internalCanvas = new Canvas(internalBitmap);
        }
        rootView.getLocationOnScreen(rootLocation);
        getLocationOnScreen(blurViewLocation);
        internalCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        internalCanvas.save();
        internalCanvas.scale(1f / SCALE_FACTOR, 1f / SCALE_FACTOR);
        internalCanvas.translate(rootLocation[0] - blurViewLocation[0], rootLocation[1] - blurViewLocation[1]);
        if (frameClearDrawable != null) {
            frameClearDrawable.draw(internalCanvas);
        }
        isBlurring = true;
        rootView.draw(internalCanvas);
        isBlurring = false;
        internalCanvas.restore();
        blurAlgorithm.blur(internalBitmap, blurRadius);
    }

    @Override
    public void draw(Canvas canvas) {
        if (isBlurring) {
            return;
        }
        if (internalBitmap != null) {
            canvas.save();
            canvas.scale((float) getWidth() / internalBitmap.getWidth(), (float) getHeight() / internalBitmap.getHeight());
            canvas.drawBitmap(internalBitmap, 0, 0, paint);
            canvas.restore();
        }
        canvas.drawColor(overlayColor);
        super.draw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (rootView != null) {
            rootView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }
    }
}
