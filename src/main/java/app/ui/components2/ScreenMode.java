/*
 * Closed set of layout modes, each a stateless singleton nested in the interface. Code reads a
 * mode through FullScreen.INSTANCE or Hug.INSTANCE and can compare it with equals or an instanceof
 * check.
 */
package app.ui.components2;

public interface ScreenMode {
    /*
     * Компонент заполняет все и выходит за границы
     * */
    final class FullScreen implements ScreenMode {
        public static final int $stable = 0;
        public static final FullScreen INSTANCE = new FullScreen();

        private FullScreen() {}

        /**
         * Any object of this class counts as equal, and the private constructor means INSTANCE is
         * the only one.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FullScreen)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed constant keeps hashCode consistent with equals, because every instance is
            // equal.
            return -1394871419;
        }

        @Override
        public String toString() {
            return "FullScreen";
        }
    }

    /*
     * Компонент вписывает в минимальный контейнер с минимально возможной шириной и высотой
     * */
    final class Hug implements ScreenMode {
        public static final int $stable = 0;
        public static final Hug INSTANCE = new Hug();

        private Hug() {}

        /**
         * Same rule as FullScreen: equality depends only on the class.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Hug)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The constant only has to match across Hug instances, which all compare equal.
            return -230591344;
        }

        @Override
        public String toString() {
            return "Hug";
        }
    }
}
