/*
 * A functional interface over two ints with two constants. DEFAULT is a singleton DefaultHolder,
 * which is not itself an IntPairAction.
 */
package app.plaque;

public interface IntPairAction {
    public abstract void apply(int i, int m);

    static final class DefaultHolder {
        static final DefaultHolder INSTANCE = new DefaultHolder();

        private DefaultHolder() {
        }
    }

    DefaultHolder DEFAULT = DefaultHolder.INSTANCE;

    static abstract class IntPairHelper {
        // Intentionally does nothing.
        private static void doApply(int i, int m) {

        }

        public static final void invoke(int i, int m) {
            doApply(i, m);
        }
    }

    /**
     * Calling apply on this constant has no effect, because doApply's body is empty.
     */
    IntPairAction METHOD_REF = IntPairHelper::invoke;
}
