/*
 * Static helpers that read and write a View's four margins through its layout params, plus a
 * helper that hides a view. The getters read from MarginLayoutParams and report 0 when the view
 * has no margin information. setMargins$default combines the two: for each side its bitmask
 * selects, it reads the current margin through a getter and keeps it, then writes all four sides
 * through setMargins.
 */
package flex.engine.util;

import android.view.View;
import android.view.ViewGroup;

public abstract class ViewMargins {


    /**
     * All four margins are always written, so pass the current values (or use setMargins$default)
     * to change only some sides.
     */
    public static final void setMargins(View getLayoutParamsSafety, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams layoutParams = getLayoutParamsSafety.getLayoutParams();

        // Existing margin params are changed in place, which keeps any other layout fields they
        // carry.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.leftMargin = left;
            marginLayoutParams.topMargin = top;
            marginLayoutParams.rightMargin = right;
            marginLayoutParams.bottomMargin = bottom;
            // Changing margin fields directly does not trigger a relayout, so it is requested
            // explicitly.
            getLayoutParamsSafety.requestLayout();
        } else {
            // Other params are copied into new MarginLayoutParams that keep the width and height,
            // then set on the view; setLayoutParams itself requests layout.
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
            marginLayoutParams.leftMargin = left;
            marginLayoutParams.topMargin = top;
            marginLayoutParams.rightMargin = right;
            marginLayoutParams.bottomMargin = bottom;
            getLayoutParamsSafety.setLayoutParams(marginLayoutParams);
        }
    }


    /**
     * Returns 0 both when the view has no params yet and when its params carry no margins, so
     * callers can't tell these cases apart from a real 0 margin.
     */
    public static final int getLeftMargin(View getLayoutParamsSafety) {
        ViewGroup.LayoutParams layoutParams = getLayoutParamsSafety.getLayoutParams();

        if (layoutParams == null) return 0;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            return marginLayoutParams.leftMargin;
        }
        return 0;
    }


    /**
     * Same fallback rule as getLeftMargin, applied to the top side.
     */
    public static final int getTopMargin(View getLayoutParamsSafety) {
        ViewGroup.LayoutParams layoutParams = getLayoutParamsSafety.getLayoutParams();

        if (layoutParams == null) return 0;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            return marginLayoutParams.topMargin;
        }
        return 0;
    }


    /**
     * Same fallback rule as getLeftMargin, applied to the right side.
     */
    public static final int getRightMargin(View getLayoutParamsSafety) {
        ViewGroup.LayoutParams layoutParams = getLayoutParamsSafety.getLayoutParams();

        if (layoutParams == null) return 0;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            return marginLayoutParams.rightMargin;
        }
        return 0;
    }


    /**
     * Same fallback rule as getLeftMargin, applied to the bottom side.
     */
    public static final int getBottomMargin(View getLayoutParamsSafety) {
        ViewGroup.LayoutParams layoutParams = getLayoutParamsSafety.getLayoutParams();

        if (layoutParams == null) return 0;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            return marginLayoutParams.bottomMargin;
        }
        return 0;
    }


    /**
     * GONE removes the view from layout as well as hiding it, so it takes no space, unlike
     * INVISIBLE.
     */
    public static final void hide(View view) {
        view.setVisibility(View.GONE);
    }


    // Each set bit in mask keeps the view's current margin for that side (1 left, 2 top, 4 right, 8 bottom).
    public static void setMargins$default(View view, int left, int top, int right, int bottom, int mask, Object marker) {
        // Example: mask 5 (bits 1 and 4) with current margins left 10 and right 20, called with
        // (0, 4, 0, 8), sets left 10, top 4, right 20, bottom 8.
        setMargins(view,
                (mask & 1) != 0 ? getLeftMargin(view) : left,
                (mask & 2) != 0 ? getTopMargin(view) : top,
                (mask & 4) != 0 ? getRightMargin(view) : right,
                (mask & 8) != 0 ? getBottomMargin(view) : bottom);
    }

}
