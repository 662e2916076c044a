/*
 * Builds gradient drawables from shader controllers. The primary gradient is a single linear
 * gradient at 90 degrees. The secondary gradient stacks two linear gradients at 56.31 degrees,
 * with warm colors over cool ones. Colors and stops come from GradientPalette, and each call
 * builds new controller and drawable objects.
 */
package com.yandex.plus.core.gradient.api;

import android.graphics.PorterDuff;
import android.graphics.Shader;

import com.yandex.plus.core.gradient.impl.ShaderGradientDrawable;

import shaders.ComposeShaderController;
import shaders.LinearShaderController;

public final class GradientDrawables {
    public static final GradientDrawables INSTANCE = new GradientDrawables();

    private GradientDrawables() {
    }

    public final PlusDrawable createPrimaryDrawable() {
        return new ShaderGradientDrawable(createPrimaryGradient());
    }

    public final PlusDrawable createSecondaryDrawable() {
        return new ShaderGradientDrawable(createSecondaryGradient());
    }

    public final ShaderController createPrimaryGradient() {
        GradientPalette gradientPalette = GradientPalette.INSTANCE;
        // The light colors are paired with warmPositions, and both arrays hold four values, so
        // there is one stop per color.
        return new LinearShaderController(gradientPalette.getLightColors(), gradientPalette.getWarmPositions(), 90.0f, Shader.TileMode.REPEAT);
    }

    public final ShaderController createSecondaryGradient() {
        GradientPalette gradientPalette = GradientPalette.INSTANCE;
        // Argument order sets the layering: the cool gradient is the bottom layer and the warm one
        // is the top. Each pairs a color array and a positions array of equal length, three and
        // three, then four and four.
        return combine(new LinearShaderController(gradientPalette.getCoolColors(), gradientPalette.getTailPositions(), 56.31f, Shader.TileMode.REPEAT), new LinearShaderController(gradientPalette.getWarmColors(), gradientPalette.getFadePositions(), 56.31f, Shader.TileMode.REPEAT));
    }

    // Draws the top shader over the bottom one.
    private final ShaderController combine(ShaderController bottom, ShaderController top) {
        return new ComposeShaderController(bottom, top, PorterDuff.Mode.SRC_OVER);
    }
}
