/*
 * Contract for applying an insets strategy with a padding mapper, plus a debug listener for start,
 * finish and visibility.
 */
package ui.insets;

import kotlin.jvm.functions.Function1;

public interface InsetsScope {
    void show(InsetsApplyStrategy edge, Function1 toPaddings);

    interface DebugStrategy {
        void onStart();
        void onFinish();
        void onVisibilityChanged(boolean visible);
    }

}
