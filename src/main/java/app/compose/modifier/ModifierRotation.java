package app.compose.modifier;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.G0_2;

public abstract class ModifierRotation {
    public static final Modifier withRotation(Modifier modifier, float degrees) {
        // Zero degrees returns the modifier itself rather than adding a layer.
        if (degrees == 0.0f) {
            return modifier;
        }
        // Only the rotation argument differs from the defaults; the bitmask marks which parameters
        // use their defaults.
        return G0_2.c(modifier, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, degrees, 0.0f, 0L, null, false, null, 0L, 0L, 0, 130815, null);
    }
}
