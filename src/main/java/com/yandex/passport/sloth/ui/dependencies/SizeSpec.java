/*
 * Describes how big a view should be and turns that description into concrete values through
 * resolve. Four variants are defined here: fixed pixel sizes, a density-scaled default, and the
 * Android match-parent and wrap-content flags. Each variant resolves to a Size2 holding a width
 * and a height.
 */
package com.yandex.passport.sloth.ui.dependencies;

import android.view.ViewGroup.LayoutParams;

public interface SizeSpec {

    Size2 resolve();

    public final class CustomSize implements SizeSpec {

        private final int widthPx;

        private final int heightPx;

        public CustomSize(final int widthPx, final int heightPx) {
            this.widthPx = widthPx;
            this.heightPx = heightPx;
        }

        public Size2 resolve() {
            return new Size2(widthPx, heightPx);
        }

        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof CustomSize)) return false;
            final CustomSize o = (CustomSize) other;
            if (!(widthPx == o.widthPx)) return false;
            if (!(heightPx == o.heightPx)) return false;
            return true;
        }

        /**
         * Equal sizes give equal hashes, because Integer.hashCode returns the value itself. For
         * example, 10 by 20 gives 10 * 31 + 20 = 330.
         */
        public int hashCode() {
            return Integer.hashCode(widthPx) * 31 + Integer.hashCode(heightPx);
        }

        public String toString() {
            return "Custom(widthPx=" + widthPx + ", heightPx=" + heightPx + ')';
        }
    }

    public final class DefaultSize implements SizeSpec {

        /**
         * This is the only instance, because the constructor is private. Comparisons therefore
         * rely on identity.
         */
        public static final DefaultSize INSTANCE = new DefaultSize();

        private DefaultSize() {
        }

        public Size2 resolve() {
            // 50dp square converted to pixels
            final float sizeDp = 50;
            // The int cast truncates the float product. With a density of 2.625, 50 * 2.625 =
            // 131.25, so each side becomes 131 pixels.
            return new Size2((int) (display.DisplayHolder.getDisplayMetrics().density * sizeDp), (int) (sizeDp * display.DisplayHolder.getDisplayMetrics().density));
        }
    }

    public final class MatchParent implements SizeSpec {

        public static final MatchParent INSTANCE = new MatchParent();

        private MatchParent() {
        }

        public Size2 resolve() {
            // Android's MATCH_PARENT is -1, so both dimensions carry that flag rather than a
            // measured pixel count.
            return new Size2(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * A width and height pair. The values may be pixel counts or the negative LayoutParams flags,
     * depending on which spec produced the pair.
     */
    public final class Size2 {

        private final int width;

        private final int height;

        public Size2(final int width, final int height) {
            this.width = width;
            this.height = height;
        }

        public final int getHeight() {
            return height;
        }

        public final int getWidth() {
            return width;
        }

        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof Size2)) return false;
            final Size2 o = (Size2) other;
            if (!(width == o.width)) return false;
            if (!(height == o.height)) return false;
            return true;
        }

        public int hashCode() {
            return Integer.hashCode(width) * 31 + Integer.hashCode(height);
        }

        public String toString() {
            return "Size(width=" + width + ", height=" + height + ')';
        }
    }

    public final class WrapContent implements SizeSpec {

        public static final WrapContent INSTANCE = new WrapContent();

        private WrapContent() {
        }

        public Size2 resolve() {
            return new Size2(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
    }
}
