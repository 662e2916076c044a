/*
 * Holds one shared Density built once with density 1 and font scale 1, and the static getter
 * returns it.
 */
package app.drawing3;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DensityKt;

public abstract class DensityHolder {
    private static final Density defaultDensity = DensityKt.Density(1.0f, 1.0f);

    public static final Density getDefaultDensity() {
        return defaultDensity;
    }
}
