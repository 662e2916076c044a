/*
 * Marker interface with four nested variants. Each variant has a private constructor and a single
 * INSTANCE, so callers can tell states apart by identity or instanceof. None of them carries data.
 */
package nfc;

public interface StateMarker {

    public static final class StateVariantA implements StateMarker {
        public static final StateVariantA INSTANCE = new StateVariantA();

        private StateVariantA() {
        }
    }

    public static final class StateVariantB implements StateMarker {
        public static final StateVariantB INSTANCE = new StateVariantB();

        private StateVariantB() {
        }
    }

    public static final class StateVariantC implements StateMarker {
        public static final StateVariantC INSTANCE = new StateVariantC();

        private StateVariantC() {
        }
    }

    public static final class StateVariantD implements StateMarker {
        public static final StateVariantD INSTANCE = new StateVariantD();

        private StateVariantD() {
        }
    }
}
