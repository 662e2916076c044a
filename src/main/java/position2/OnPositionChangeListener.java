/*
 * Callback for reading-position changes, together with a helper that fills in a default for its
 * last argument.
 */
package position2;

public interface OnPositionChangeListener {
    void onPositionChanged(int currentPosition, int maxPosition, boolean hasTextLayout, boolean useBookmarkOffset);

    abstract class PositionListenerDefaults {
        /**
         * Bit 8 of argsSize marks useBookmarkOffset as omitted, which then becomes false. A
         * non-null otherArgs throws UnsupportedOperationException instead of calling the listener.
         */
        public static void onPositionChanged$default(OnPositionChangeListener position, int currentPosition, int maxPosition, boolean hasTextLayout, boolean useBookmarkOffset, int argsSize, Object otherArgs) {
            if (otherArgs == null) {
                if ((argsSize & 8) != 0) {
                    useBookmarkOffset = false;
                }

                position.onPositionChanged(currentPosition, maxPosition, hasTextLayout, useBookmarkOffset);
            } else {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onPositionChanged");
            }
        }
    }

}
