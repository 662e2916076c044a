/*
 * Describes a target size as one of four nested cases: an explicit pixel width and height, or one
 * of three data-free markers. Each marker has a private constructor and a single INSTANCE, so
 * callers compare markers by identity or by type. Only the pixel case carries values and defines
 * equality over them.
 */
package com.yandex.passport.common.ui.progress;

public interface SizeSpec {
    /**
     * Value case: two CustomSize objects are equal exactly when both widthPx and heightPx match,
     * and hashCode mixes the same two fields so equal objects hash alike.
     */
    public final static class CustomSize implements SizeSpec {
        private final int widthPx;
        private final int heightPx;

        public CustomSize(int widthPx, int heightPx) {
            this.widthPx = widthPx;
            this.heightPx = heightPx;
        }

        public final int getHeightPx() {
            return this.heightPx;
        }

        public final int getWidthPx() {
            return this.widthPx;
        }

        @Override // java.lang.Object
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CustomSize)) {
                return false;
            }
            CustomSize customSize = (CustomSize) other;
            if (this.widthPx != customSize.widthPx) {
                return false;
            }
            return this.heightPx == customSize.heightPx;
        }

        @Override // java.lang.Object
        public int hashCode() {
            // Integer.hashCode returns the int itself, so a 100 by 50 size hashes to 100 * 31 + 50
            // = 3150.
            return (Integer.hashCode(this.widthPx) * 31) + Integer.hashCode(this.heightPx);
        }

        @Override // java.lang.Object
        public String toString() {
            return "Custom(widthPx=" + this.widthPx + ", heightPx=" + this.heightPx + ')';
        }
    }

    public final static class WrapContent implements SizeSpec {
        /**
         * The only WrapContent there is; with no equals override, identity is its equality.
         */
        public static final WrapContent INSTANCE = new WrapContent();

        private WrapContent() {
        }
    }

    public final static class MatchParent implements SizeSpec {
        public static final MatchParent INSTANCE = new MatchParent();

        private MatchParent() {
        }
    }

    public final static class Original implements SizeSpec {
        public static final Original INSTANCE = new Original();

        private Original() {
        }
    }
}
