/*
 * Defines two singleton footer variants, Footerless and Footerful. Each has a private constructor
 * and a public INSTANCE, so callers compare them as values instead of creating new objects.
 */
package app.footer;

public interface FooterStyle {
    final class Footerless implements FooterStyle {
      public static final Footerless INSTANCE = new Footerless();

        private Footerless() {
        }

        /**
         * Equality is by type, not identity: any Footerless object equals this one, which gives
         * the same answer as an identity check while INSTANCE is the only one.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Footerless)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The constant hash agrees with the type-based equals, because every Footerless hashes
            // alike.
            return 98242011;
        }

        @Override
        public String toString() {
            return "Footerless";
        }
    }

    final class Footerful implements FooterStyle {
      public static final Footerful INSTANCE = new Footerful();

        private Footerful() {
        }

        /**
         * Type-based equality matches Footerless: it never equals a Footerless, because the
         * instanceof check fails across the two types.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Footerful)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1520856837;
        }

        @Override
        public String toString() {
            return "Footerful";
        }
    }
}
