/*
 * Interface for moving to the next or previous position, plus static helpers that fill in a
 * default argument. The default methods do nothing. Each $default helper reads bit 0 of its mask
 * to decide whether z falls back to false, then calls the interface method on the given session.
 */
package app.reader.input;

public interface NavigationSession {

    public static abstract class NavigationSessionDefaults {
        public static void goToPrevious(NavigationSession navigationSession, boolean z) {
        }

        public static void goToNext(NavigationSession navigationSession, boolean z) {
        }

        /**
         * The mask i says which arguments were left out. For example, i = 1 sets z to false, while
         * i = 0 keeps the passed value. A non-null obj always throws.
         */
        public static void goToNext$default(NavigationSession navigationSession, boolean z, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: goToNext");
            }
            if ((i & 1) != 0) {
                z = false;
            }
            navigationSession.goToNext(z);
        }

        /**
         * Same mask handling as goToNext$default, but ends in goToPrevious.
         */
        public static void goToPrevious$default(NavigationSession navigationSession, boolean z, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: goToPrevious");
            }
            if ((i & 1) != 0) {
                z = false;
            }
            navigationSession.goToPrevious(z);
        }
    }

    void goToNext(boolean z);

    void goToPrevious(boolean z);
}
