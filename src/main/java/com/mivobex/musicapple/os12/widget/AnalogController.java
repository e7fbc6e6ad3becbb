/*
 * A rotary knob drawn as a ring of MAX + 1 dots, a round knob with a pointer inside it, and a
 * label along the bottom edge. The progress field drives drawing, while touches turn the finger's
 * angle into a step. setProgress stores the step and redraws but calls no listener, so only a turn
 * by touch reports a change. onTouchEvent uses the same centre as onDraw, so the touched angle
 * lines up with the drawn dots.
 */
package com.mivobex.musicapple.os12.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A rotary knob with a label under it. Its progress goes in steps from 0 to MAX along a
 * three-quarter ring of dots that starts at the lower left; turning it reports the new step.
 */
public class AnalogController extends View {

    /**
     * Steps run 0..19, so the ring has 20 dots 270 / 19 ≈ 14.2 degrees apart.
     */
    private static final int MAX = 19;
    /**
     * The ring starts at 135 degrees (lower left, clockwise from 3 o'clock) and sweeps 270.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private String label = "";
    private OnProgressChangedListener onProgressChangedListener;

    public interface OnProgressChangedListener {
        void onProgressChanged(int progress);
    }

    public AnalogController(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.LTGRAY);
        progressPaint.setColor(Color.RED);
        knobPaint.setColor(Color.LTGRAY);
        knobPaint.setStyle(Paint.Style.STROKE);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setColorLabel(int color) {
        labelPaint.setColor(color);
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.onProgressChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A strip one and a half text sizes high is kept free at the bottom for the label, and the
        // ring is centred in the space above it.
        float textHeight = labelPaint.getTextSize() * 1.5f;
        float centerX = getWidth() / 2f;
        float centerY = (getHeight() - textHeight) / 2f;
        // Ten percent of the smaller half-extent is left as margin so the dots, of radius radius /
        // 15, stay inside the view.
        float radius = Math.min(centerX, centerY) * 0.9f;
        for (int i = 0; i <= MAX; i++) {
            // Dot 0 sits at 135 degrees and dot 19 at 405, which is 45 degrees (lower right).
            // Canvas y grows downward, so positive sines land below the centre.
            double angle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * i / MAX);
            // Dots up to and including the current step take the progress colour, so step 0 still
            // lights one dot.
            canvas.drawCircle(centerX + (float) (radius * Math.cos(angle)), centerY + (float) (radius * Math.sin(angle)),
                    radius / 15, i <= progress ? progressPaint : dotPaint);
        }
        knobPaint.setStrokeWidth(radius / 15);
        canvas.drawCircle(centerX, centerY, radius * 0.7f, knobPaint);
        // The pointer inside the knob shows the current step.
        double angle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * progress / MAX);
        progressPaint.setStrokeWidth(radius / 15);
        // The pointer runs from 0.3 to 0.6 of the radius, inside the knob circle drawn at 0.7.
        canvas.drawLine(centerX + (float) (radius * 0.3f * Math.cos(angle)), centerY + (float) (radius * 0.3f * Math.sin(angle)),
                centerX + (float) (radius * 0.6f * Math.cos(angle)), centerY + (float) (radius * 0.6f * Math.sin(angle)), progressPaint);
        // The baseline is set one descent above the bottom so descenders are not clipped.
        canvas.drawText(label, centerX, getHeight() - labelPaint.descent(), labelPaint);
    }

    /**
     * The knob turns to the step nearest the touched angle; touches in the gap below the ring
     * change nothing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Must match centerY in onDraw; only the angle matters here, so the radius is not
                // needed.
                float centerY = (getHeight() - labelPaint.getTextSize() * 1.5f) / 2f;
                double degrees = Math.toDegrees(Math.atan2(event.getY() - centerY, event.getX() - getWidth() / 2f));
                // atan2 gives -180..180 degrees, and adding 720 keeps the value positive before
                // the modulo. A touch straight up gives -90, and (-90 - 135 + 720) % 360 = 135. A
                // touch straight down gives 315, which is past the 270 sweep and falls in the gap.
                double along = (degrees - START_ANGLE + 720) % 360;
                if (along <= SWEEP_ANGLE) {
                    // The fraction of the sweep is rounded to the nearest step. For example, 135 /
                    // 270 * 19 = 9.5, which rounds to step 10.
                    int step = (int) Math.round(along / SWEEP_ANGLE * MAX);
                    // The listener hears only real changes, so a move that stays within one step
                    // sends nothing.
                    if (step != progress) {
                        setProgress(step);
                        if (onProgressChangedListener != null)
                            onProgressChangedListener.onProgressChanged(step);
                    }
                }
                break;
        }
        // Returning true for every event keeps the view receiving the gesture's move events after
        // the down.
        return true;
    }
}
