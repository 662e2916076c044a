/*
 * Copies layout parameters onto an existing target in place and returns that same target, so the
 * result can be assigned or chained. Width and height always move when a source is given. The
 * other groups of values are copied only when both objects share the needed subtype.
 */
package app.layout;

import android.view.ViewGroup;

public abstract class LayoutParamsCopier {
    /**
     * Copies size, margins and div layout values from the second params into the first one.
     * Returns the first params unchanged when the second one is null.
     */
    public static final ViewGroup.LayoutParams copyLayoutParams(ViewGroup.LayoutParams layoutParams, ViewGroup.LayoutParams layoutParams2) {
        return copyLayoutParamsInternal(layoutParams, layoutParams2);
    }

    private static final ViewGroup.LayoutParams copyLayoutParamsInternal(ViewGroup.LayoutParams to, ViewGroup.LayoutParams from) {
        if (from == null) {
            return to;
        }

        // A null target with a non-null source throws NullPointerException on this first
        // assignment.
        to.width = from.width;
        to.height = from.height;

        // If either side is plain LayoutParams, only width and height are copied and the target
        // keeps its own margins.
        if (to instanceof ViewGroup.MarginLayoutParams && from instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lpTo = (ViewGroup.MarginLayoutParams) to;
            ViewGroup.MarginLayoutParams lpFrom = (ViewGroup.MarginLayoutParams) from;

            lpTo.leftMargin = lpFrom.leftMargin;
            lpTo.topMargin = lpFrom.topMargin;
            lpTo.rightMargin = lpFrom.rightMargin;
            lpTo.bottomMargin = lpFrom.bottomMargin;

            // Start and end margins are copied only when the source uses relative margins.
            // Otherwise the target's start and end values stay as they were, while left and right
            // still come from the source.
            if (lpFrom.isMarginRelative()) {
                lpTo.setMarginStart(lpFrom.getMarginStart());
                lpTo.setMarginEnd(lpFrom.getMarginEnd());
            }
        }
        // The same both-sides type check guards this branch, so a mismatch skips it without error.
        if (to instanceof com.yandex.div.internal.widget.c_2
                && from instanceof com.yandex.div.internal.widget.c_2) {
            com.yandex.div.internal.widget.c_2 dlpTo = (com.yandex.div.internal.widget.c_2) to;
            com.yandex.div.internal.widget.c_2 dlpFrom = (com.yandex.div.internal.widget.c_2) from;

            dlpTo.p(dlpFrom.f());
            dlpTo.o(dlpFrom.e());
        }

        return to;
    }
}
