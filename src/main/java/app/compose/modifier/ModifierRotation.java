/*
 * Applies a rotation in degrees to a Modifier. When the angle is exactly 0 it returns the modifier
 * unchanged, so no rotation layer is added.
 */
package app.compose.modifier;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.RotateKt;

public abstract class ModifierRotation {
    public static final Modifier withRotation(Modifier modifier, float degrees) {
        if (degrees == 0.0f) {
            return modifier;
        }
        return RotateKt.rotate(modifier, degrees);
    }
}
