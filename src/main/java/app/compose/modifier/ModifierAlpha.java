package app.compose.modifier;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.AlphaKt;

public abstract class ModifierAlpha {
    public static final Modifier withAlpha(Modifier modifier, float alpha) {
        // An alpha of exactly 1 leaves the modifier unchanged, so no graphics layer is added.
        if (alpha == 1.0f) {
            return modifier;
        }
        // A graphics layer with this alpha that clips to its bounds; every other value takes its
        // default.
        return AlphaKt.alpha(modifier, alpha);
    }
}
