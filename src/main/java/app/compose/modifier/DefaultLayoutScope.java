/*
 * A single shared LayoutScope whose answers never change: an unspecified size, left-to-right
 * direction, and a density whose scale and font scale are both 1. Callers reach it through the
 * static instance, since the constructor is private.
 */
package app.compose.modifier;

import androidx.compose.ui.unit.LayoutDirection;

import androidx.compose.ui.geometry.SizeKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DensityKt;

final class DefaultLayoutScope implements LayoutScope {
    public static final DefaultLayoutScope instance = new DefaultLayoutScope();
    /**
     * Both dimensions are NaN, so the packed value is Compose's unspecified size rather than a
     * zero size.
     */
    private static final long packedSize = SizeKt.Size(Float.NaN, Float.NaN);
    private static final LayoutDirection layoutDirection = LayoutDirection.Ltr;
    private static final Density density = DensityKt.Density(1.0f, 1.0f);

    private DefaultLayoutScope() {
    }

    @Override
    public long getPackedSize() {
        return packedSize;
    }

    @Override
    public Density getDensity() {
        return density;
    }

    @Override
    public LayoutDirection getLayoutDirection() {
        return layoutDirection;
    }
}
