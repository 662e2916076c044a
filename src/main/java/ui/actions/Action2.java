/*
 * Action with a single Close variant held as a singleton. Equality accepts any Close instance and
 * the hash code is a fixed constant, so the two stay consistent.
 */
package ui.actions;

public interface Action2 {
    public static final class Close implements Action2 {
        public static final Action2.Close INSTANCE = new Action2.Close();

        private Close() {
        }

        public String toString() {
            return "Close";
        }

        public int hashCode() {
            return 2030787066;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Action2.Close)) {
                return false;
            } else {
                return true;
            }
        }
    }
}
