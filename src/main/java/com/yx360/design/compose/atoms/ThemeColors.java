package com.yx360.design.compose.atoms;

import shapes.ThemeShape;

public interface ThemeColors {

    /**
     * Colour set for a theme; callers get accent, background and text colours plus a shape.
     */
    public abstract class ThemeColorSet implements ThemeColors {

        public abstract androidx.compose.ui.graphics.s0_2 getAccent();

        public abstract androidx.compose.ui.graphics.s0_2 getBackground();

        public abstract ThemeShape getShape();

        public abstract androidx.compose.ui.graphics.s0_2 getText();
    }
}
