/*
 * Builds a KeyboardVisibilityTracker on the View returned by
 * AndroidCompositionLocals_androidKt.k(). It passes the tracker's visibility flow, with
 * Boolean.FALSE, to s1_2.a and returns the D1_2 result.
 */
package app.keyboard;

import android.view.View;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.D1_2;
import androidx.compose.runtime.s1_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public abstract class KeyboardOpenStateKt {

    public static final D1_2 isKeyboardOpenState(Composer $composer, int $changed) {
        $composer.t(1390485425);
        if (ComposerKt.J()) {
            ComposerKt.R(1390485425, $changed, -1, "com.yandex.messaging.input.util.isKeyboardOpenState (KeyboardOpenState.kt:11)");
        }
        View rootView = (View) $composer.G(AndroidCompositionLocals_androidKt.k());
        $composer.t(-193764143);
        boolean changed = $composer.s(rootView);
        Object remembered = $composer.O();
        // A new tracker is made when `changed` is true or the object from $composer.O() equals
        // Composer.a.a(). Otherwise that stored object is reused.
        if (changed || remembered == Composer.a.a()) {
            remembered = new KeyboardVisibilityTracker(rootView);
            $composer.I(remembered);
        }
        $composer.q();
        final KeyboardVisibilityTracker tracker = (KeyboardVisibilityTracker) remembered;
        D1_2 stateFlow = s1_2.a(tracker.getVisibilityFlow(), Boolean.FALSE, null, $composer, 48, 2);
        if (ComposerKt.J()) {
            ComposerKt.Q();
        }
        // Pairs with the first $composer.t call, as the earlier q pairs with the second, so keep
        // the pairs balanced if steps are added.
        $composer.q();
        return stateFlow;
    }
}
