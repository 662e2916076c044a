package com.yx360.design.compose.atoms;

/**
 * Trailing content mode; None is a stateless singleton.
 */
public interface TrailingMode {

    public final class None implements TrailingMode {

        public static final TrailingMode.None INSTANCE = new TrailingMode.None();

        private None() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TrailingMode.None)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1891385032;
        }

        @Override
        public String toString() {
            return "None";
        }
    }
}
