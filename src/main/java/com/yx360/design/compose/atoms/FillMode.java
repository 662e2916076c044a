/*
 * Fill mode with a single case, Fill, exposed through Fill.INSTANCE; its private constructor means
 * callers use that instance.
 */
package com.yx360.design.compose.atoms;

public interface FillMode {

    public final class Fill implements FillMode {

        public static final FillMode.Fill INSTANCE = new FillMode.Fill();

        private Fill() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FillMode.Fill)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1544581663;
        }

        @Override
        public String toString() {
            return "Fill";
        }
    }
}
