/*
 * Read-only view of a density, a layout direction and a size packed into a long.
 */
package app.compose.modifier;

import androidx.compose.ui.unit.LayoutDirection;

import androidx.compose.ui.unit.Density;

public interface LayoutScope {
    Density getDensity();

    LayoutDirection getLayoutDirection();

    long getPackedSize();
}
