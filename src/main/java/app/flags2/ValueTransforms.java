/*
 * Optional value transforms. applyTransform runs a Transformer on a non-null value and falls back
 * to that value when there is no transformer or the transformer yields null. RangeClamp is a
 * Transformer that pins numbers into an integer range.
 */
package app.flags2;

import kotlin.ranges.RangesKt;

public interface ValueTransforms {
    public interface Transformer {
        Object transform(Object value);
    }

    public static abstract class Transform {
        public static Object applyTransform(ValueTransforms valueTransforms, Object value, Transformer transformer) {
            if (value != null) {
                // Example: value 5 with a null transformer returns 5, and a transformer that
                // returns null also leaves 5; a null value returns null without calling the
                // transformer.
                Object transformed = transformer != null ? transformer.transform(value) : null;
                return transformed != null ? transformed : value;
            }
            return null;
        }
    }

    public static final class RangeClamp implements Transformer {
        private final int min;
        private final int max;

        /**
         * The bounds may come in either order: RangeClamp(10, 1) and RangeClamp(1, 10) both give
         * min 1 and max 10.
         */
        public RangeClamp(int first, int second) {
            this.min = Math.min(first, second);
            this.max = Math.max(first, second);
        }

        @Override
        public Object transform(Object value) {
            // Any Number is cut to an int by intValue first, so 12.7 becomes 12 and then clamps to
            // 10 for a 1..10 range; a non-Number value fails the cast.
            return clamp(((Number) value).intValue());
        }

        public Integer getMax() {
            return Integer.valueOf(this.max);
        }

        public Integer getMin() {
            return Integer.valueOf(this.min);
        }

        public Integer clamp(int value) {
            return Integer.valueOf(RangesKt.coerceIn(value, getMin().intValue(), getMax().intValue()));
        }
    }
}
