/*
 * Draws a horizontal dashed rule that the user drags sideways to set a rotation angle, with the
 * current value in degrees shown in a box at the center. The angle is stored as a pixel offset of
 * the dashes: 20 px per degree with the sign flipped, clamped to plus or minus 45 degrees. Scroll
 * events from the GestureDetector move the offset, refresh the label, redraw the view and pass the
 * new degrees to the listener. setAngle sets the offset from degrees without calling the listener.
 */
package com.yandex.attachments.common.ui.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import java.util.Locale;

import app.ui.util.DensityUtils;

public class CropAngleWheel extends View {
    private static final int strokeWidth = DensityUtils.intDpToPx(1);
    private static final int textWidth = DensityUtils.intDpToPx(50);
    /**
     * toRotation flips the sign, so maxAngle is -900 and minAngle is 900 offset pixels.
     */
    private static final float maxAngle = toRotation(45.0f);
    private static final float minAngle = toRotation(-45.0f);
    /**
     * Current offset in pixels, not degrees; both onDraw and the label read it.
     */
    private float angle;

    private OnAngleChangedListener angleListener;
    private final DashPathEffect dashEffect;
    private final GestureDetector gestureDetector;
    private final Path linePath;
    private final Paint paint;
    private final Rect textBounds;
    /**
     * Because DynamicLayout tracks its builder, the edits made by updateText reach it without the
     * layout being rebuilt.
     */
    private final DynamicLayout textLayout;
    private final TextPaint textPaint;
    private final SpannableStringBuilder text;

    public interface OnAngleChangedListener {
        void onAngleChanged(float f);
    }

    public CropAngleWheel(Context context) {
        this(context, null);
    }

    public CropAngleWheel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropAngleWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.paint = new Paint();
        this.linePath = new Path();
        this.textBounds = new Rect();
        this.text = new SpannableStringBuilder();
        // Dashes are 1 dp long with 4 dp gaps.
        this.dashEffect = new DashPathEffect(new float[]{DensityUtils.intDpToPx(1), DensityUtils.intDpToPx(4)}, 0.0f);
        this.textPaint = new TextPaint(1);
        this.textPaint.setColor(-1);
        this.textPaint.setTextSize(DensityUtils.intDpToPx(14));
        // The label must be filled before the layout is built from it.
        updateText();
        this.textLayout = new DynamicLayout(this.text, this.textPaint, textWidth, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, true);
        this.gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // maxAngle is passed as min and minAngle as max because of the sign flip, which
                // gives the range -900 to 900. Example: a 30 px drag to the right gives distanceX
                // -30, so an offset of 0 becomes 30 and the listener gets -1.5 degrees.
                CropAngleWheel.this.angle = CropAngleWheel.clamp(CropAngleWheel.this.angle - distanceX, CropAngleWheel.maxAngle, CropAngleWheel.minAngle);
                CropAngleWheel.this.updateText();
                CropAngleWheel.this.invalidate();
                if (CropAngleWheel.this.angleListener != null) {
                    CropAngleWheel.this.angleListener.onAngleChanged(CropAngleWheel.toDegrees(CropAngleWheel.this.angle));
                    return true;
                }
                return true;
            }
        });
    }

    /**
     * Limits value to the range min..max; min must not exceed max.
     */
    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }

    // The wheel offset is 20 px per degree, in the opposite direction.
    private static float toDegrees(float rotation) {
        return (-rotation) / 20.0f;
    }

    private static float toRotation(float angle) {
        return (-angle) * 20.0f;
    }

    /**
     * Formats one decimal place in the default locale, so the decimal separator follows the
     * device; clearing and appending reuses the same builder that textLayout watches.
     */
    private void updateText() {
        this.text.clear();
        this.text.append(String.format(Locale.getDefault(), "%1.1f°", Float.valueOf(toDegrees(this.angle))));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(-16777216);
        this.paint.setColor(-1);
        this.paint.setStrokeWidth(strokeWidth);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setPathEffect(this.dashEffect);
        this.linePath.reset();
        // The dash start moves with the offset while the end stays at twice the width, so the dash
        // pattern slides as the angle changes.
        this.linePath.moveTo(this.angle - getWidth(), getHeight() / 2.0f);
        this.linePath.lineTo(getWidth() * 2, getHeight() / 2.0f);
        canvas.drawPath(this.linePath, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(-16777216);
        canvas.save();
        // Centers the layout, which is textWidth wide, in the view; save and restore keep the
        // translation out of later drawing.
        canvas.translate((getWidth() / 2.0f) - (textWidth / 2.0f), (getHeight() / 2.0f) - (this.textLayout.getHeight() / 2.0f));
        this.textLayout.getLineBounds(0, this.textBounds);
        // The line bounds are filled before the text is drawn, so the box hides the dashes behind
        // the label.
        canvas.drawRect(this.textBounds, this.paint);
        this.textLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the sizes from the specs as given, whatever the measure mode.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewParent parent = getParent();
        // Stops the parent from taking over the gesture so horizontal drags stay with the wheel;
        // returning true keeps the rest of the event stream coming here.
        parent.requestDisallowInterceptTouchEvent(true);
        this.gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Converts degrees to the offset and redraws; unlike a scroll, it does not call the listener.
     */
    public void setAngle(float angleDeg) {
        this.angle = toRotation(angleDeg);
        updateText();
        invalidate();
    }

    public void setOnAngleChangedListener(OnAngleChangedListener angleListener) {
        this.angleListener = angleListener;
    }
}
