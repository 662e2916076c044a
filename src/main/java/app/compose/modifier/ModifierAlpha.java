package app.compose.modifier;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.G0_2;

public abstract class ModifierAlpha {
    public static final Modifier withAlpha(Modifier modifier, float alpha) {
        // An alpha of exactly 1 leaves the modifier unchanged, so no graphics layer is added.
        if (alpha == 1.0f) {
            return modifier;
        }
        // The int argument is a bitmask of parameters left at their defaults; every value other
        // than alpha and the flag takes its default.
        return G0_2.c(modifier, 0.0f, 0.0f, alpha, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0L, null, true, null, 0L, 0L, 0, 126971, null);
    }
}
