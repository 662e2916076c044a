/*
 * Supplies an Intent on demand. The nested singleton EmptyIntentProvider always returns null.
 */
package app.navigation3;

import android.content.Intent;

public interface IntentProvider {
    Intent get();

    final class EmptyIntentProvider implements IntentProvider {
        public static final EmptyIntentProvider INSTANCE = new EmptyIntentProvider();

        private EmptyIntentProvider() {
        }

        @Override
        public Intent get() {
            // Null means there is no intent, so callers of get must handle a null result.
            return null;
        }
    }
}
