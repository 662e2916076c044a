/*
 * Draws a row of indicator dots as plain child views of a LinearLayout and moves the highlight
 * between them. Each constructor runs h, which reads XML attributes into a b_2 config through g
 * and applies it through i. Because of this, the animators exist before f or b can run. f rebuilds
 * the child count and marks the selection at once using the zero-duration animator fields j and k,
 * while b animates from the old selection to a new one with the animator fields h and i. Both keep
 * the selected index in l, which b reads to find the dot to deselect.
 */
package me.relex.circleindicator;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

class BaseCircleIndicator extends LinearLayout {
    // Animators for selecting (h) and deselecting (i); j and k are their zero-duration copies
    protected Animator h;
    protected Animator i;
    protected Animator j;
    protected Animator k;
    // Indicator width, height and margin in pixels
    protected int b = -1;
    protected int c = -1;
    protected int a = -1;
    // Drawable resources for the selected and unselected indicator
    protected int d;
    protected int e;
    // Optional tints for the selected and unselected indicator
    protected ColorStateList f;
    protected ColorStateList g;
    // Currently selected position, -1 when none
    protected int l = -1;

    public BaseCircleIndicator(Context context) {
        super(context);
        h(context, null);
    }

    public BaseCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        h(context, attrs);
    }

    public BaseCircleIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        h(context, attrs);
    }

    public BaseCircleIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        h(context, attrs);
    }

    public void setIndicatorCreatedListener(a_3 listener) {
    }

    // Sets the drawable as background, tinted when a tint is given
    private void c(View view, int drawableRes, ColorStateList tint) {
        // mutate gives this view its own drawable state, so tinting it does not recolor other
        // drawables loaded from the same resource.
        if (tint != null) {
            Drawable drawable =
                    DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), drawableRes).mutate());
            DrawableCompat.setTintList(drawable, tint);
            ViewCompat.setBackground(view, drawable);
        } else {
            view.setBackgroundResource(drawableRes);
        }
    }

    // Reads the indicator attributes from XML
    private me.relex.circleindicator.b_2 g(Context context, AttributeSet attrs) {
        me.relex.circleindicator.b_2 config = new me.relex.circleindicator.b_2();
        // Without attributes the b_2 constructor defaults stand: -1 sizes, the scale_with_alpha
        // animator, no reverse animator and the white_radius drawable. g is left at 0, which i
        // turns into the selected drawable.
        if (attrs == null) {
            return config;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseCircleIndicator);
        // -1 marks a dimension as unset; i later replaces it with the 5dp default.
        config.a = typedArray
                .getDimensionPixelSize(R.styleable.BaseCircleIndicator_ci_width, -1);
        config.b = typedArray
                .getDimensionPixelSize(R.styleable.BaseCircleIndicator_ci_height, -1);
        config.c = typedArray
                .getDimensionPixelSize(R.styleable.BaseCircleIndicator_ci_margin, -1);
        config.d = typedArray
                .getResourceId(R.styleable.BaseCircleIndicator_ci_animator, R.animator.scale_with_alpha);
        config.e =
                typedArray.getResourceId(R.styleable.BaseCircleIndicator_ci_animator_reverse, 0);
        config.f = typedArray
                .getResourceId(R.styleable.BaseCircleIndicator_ci_drawable, R.drawable.white_radius);
        // The unselected drawable falls back to the selected one, so a single ci_drawable gives
        // both states the same shape.
        config.g = typedArray
                .getResourceId(R.styleable.BaseCircleIndicator_ci_drawable_unselected, config.f);
        config.h = typedArray.getInt(R.styleable.BaseCircleIndicator_ci_orientation, -1);
        config.i = typedArray.getInt(R.styleable.BaseCircleIndicator_ci_gravity, -1);
        // All values are read before recycle, since the TypedArray must not be used after it is
        // returned.
        typedArray.recycle();

        return config;
    }

    private void h(Context context, AttributeSet attrs) {
        i(g(context, attrs));

        // In the layout editor, three dots are drawn with the second one selected, so the preview
        // shows a populated row.
        if (isInEditMode()) {
            this.f(3, 1);
        }
    }

    // Adds one indicator view
    protected void a(int orientation) {
        View indicator = new View(getContext());
        LayoutParams params = generateDefaultLayoutParams();

        params.width = b;
        params.height = c;

        // Margins go on both sides along the row's axis. A margin of 4px therefore leaves 8px
        // between neighbouring dots and 4px at each end.
        if (orientation == HORIZONTAL) {
            params.leftMargin = a;
            params.rightMargin = a;
        } else {
            params.topMargin = a;
            params.bottomMargin = a;
        }

        addView(indicator, params);
    }

    // Animates the selection over to the given position
    public void b(int position) {
        // Reselecting the current dot is a no-op, so repeated calls with the same position do not
        // restart the animation.
        if (l == position) {
            return;
        }

        // end jumps a running animator to its final values before cancel, so the previously
        // animated dot is left fully in its end state instead of frozen mid-way.
        if (i.isRunning()) {
            i.end();
            i.cancel();
        }

        if (h.isRunning()) {
            h.end();
            h.cancel();
        }

        // l is -1 until a first selection, so the first call only animates the new dot.
        if (l >= 0) {
            View currentIndicator = getChildAt(l);
            if (currentIndicator != null) {
                c(currentIndicator, e, g);
                i.setTarget(currentIndicator);
                i.start();
            }
        }

        // getChildAt gives null for a position outside the children, so no dot animates, yet l is
        // still set to that position.
        View selectedIndicator = getChildAt(position);
        if (selectedIndicator != null) {
            c(selectedIndicator, d, f);
            h.setTarget(selectedIndicator);
            h.start();
        }

        l = position;
    }

    // Deselect animator: the reverse animator, or the select animator played backwards
    protected Animator d(me.relex.circleindicator.b_2 config) {
        // With no reverse animator, the select animator is reused with an interpolator that runs
        // it backwards. The unqualified b_2 here is the nested interpolator class, which shadows
        // the config class of the same name, so the config type is written fully qualified.
        if (config.e == 0) {
            Animator animator = AnimatorInflater.loadAnimator(getContext(), config.d);
            animator.setInterpolator(new b_2());
            return animator;
        }

        return AnimatorInflater.loadAnimator(getContext(), config.e);
    }

    // Select animator
    protected Animator e(me.relex.circleindicator.b_2 config) {
        return AnimatorInflater.loadAnimator(getContext(), config.d);
    }

    // Plays an animation backwards
    protected static class b_2 implements Interpolator {
        @Override
        public float getInterpolation(float value) {
            // Maps animation progress x to |1 - x|: 0 gives 1, 0.25 gives 0.75 and 1 gives 0. The
            // animator therefore starts at its end values and finishes at its start values.
            return Math.abs(1.0f - value);
        }
    }

    // Sets the number of indicators and the selected one without animation
    public void f(int count, int selectedPosition) {
        // The zero-duration copies are stopped first so that a leftover run cannot overwrite the
        // states set below.
        if (j.isRunning()) {
            j.end();
            j.cancel();
        }

        if (k.isRunning()) {
            k.end();
            k.cancel();
        }

        int lastCount = getChildCount();
        // Extra dots are removed from the end and missing ones appended, so existing children are
        // reused. For example, going from 5 to 3 removes children 3 and 4.
        if (count < lastCount) {
            removeViews(count, lastCount - count);
        } else if (count > lastCount) {
            int addCount = count - lastCount;
            int orientation = getOrientation();

            for (int i = 0; i < addCount; i++) {
                a(orientation);
            }
        }

        for (int i = 0; i < count; i++) {
            View indicator = getChildAt(i);

            // A selectedPosition outside 0 to count-1, such as -1, leaves every dot unselected.
            if (selectedPosition == i) {
                c(indicator, d, f);
                j.setTarget(indicator);
                // Calling start and then end on a zero-duration animator applies its final values
                // at once, without a visible transition.
                j.start();
                j.end();
            } else {
                c(indicator, e, g);
                k.setTarget(indicator);
                k.start();
                k.end();
            }
        }

        // Storing the selection lets the next b call know which dot to animate back.
        this.l = selectedPosition;
    }

    // Applies sizes, animators, drawables and layout from the config
    public void i(me.relex.circleindicator.b_2 config) {
        // This is 5dp rounded to pixels. At density 1.5 it is (int)(7.5 + 0.5) = 8; at density 2
        // it is (int)(10 + 0.5) = 10.
        int defaultDiameter =
                (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                        getResources().getDisplayMetrics()) + 0.5f);

        // Any negative configured size, not only -1, falls back to the default.
        b = (config.a < 0) ? defaultDiameter : config.a;
        c = (config.b < 0) ? defaultDiameter : config.b;
        a = (config.c < 0) ? defaultDiameter : config.c;

        // Each animator gets its own instance because an Animator drives one target at a time. h
        // and i serve b, while the zero-duration j and k serve f.
        h = e(config);
        j = e(config);
        j.setDuration(0);
        i = d(config);
        k = d(config);
        k.setDuration(0);

        // An unset selected drawable falls back to white_radius, and an unset unselected drawable
        // falls back to config.f.
        d = config.f == 0 ? R.drawable.white_radius : config.f;
        e =
                config.g == 0 ? config.f : config.g;

        // Only an orientation value of 1 gives a vertical row; anything else, including the unset
        // -1 read by g, is horizontal.
        setOrientation(config.h == 1 ? VERTICAL : HORIZONTAL);
        // A negative gravity, the unset value read by g, centres the dots.
        setGravity(config.i < 0 ? Gravity.CENTER : config.i);
    }

    public interface a_3 {
    }
}
