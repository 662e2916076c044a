package com.yx360.design.compose.atoms;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * Draws one skeleton figure with the given modifier.
 */
public interface SkeletonFigureRenderer {
    public void render(DsSkeleton$Figure figure, Modifier modifier, Composer composer, int i);
}
