/*
 * Render mode type whose Default variant is a singleton with a private constructor.
 */
package lottie.compose;

public interface RenderMode {

    public static final class Default implements RenderMode {
        public static final RenderMode.Default INSTANCE = new RenderMode.Default();

        private Default() {
        }
    }
}
