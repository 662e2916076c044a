package elevation;

import android.content.Context;
import android.graphics.Color;

import attributes.AttributeResolver;

import colors.ThemeColorUtils;

import com.google.android.material.R;

/**
 * Blends an elevation overlay color onto surface colors. The alpha of the overlay grows with the
 * elevation of the surface.
 */
public class ElevationOverlayProvider {

    /**
     * Rounds to 5 out of 255, about 2% alpha, for the accent tint.
     */
    private static final int DEFAULT_OVERLAY_ALPHA = (int)Math.round(5.1d);

    private final boolean enabled;

    private final int overlayColor;
    private final int overlayAccentColor;
    private final int surfaceColor;

    private final float displayDensity;

    public ElevationOverlayProvider(Context context) {
        // With missing attributes, overlays are disabled and colors default to 0, which is
        // transparent.
        this(
                AttributeResolver.resolveBoolean(
                        context, R.attr.elevationOverlayEnabled, false),
                ThemeColorUtils.getColor(context, R.attr.elevationOverlayColor, 0),
                ThemeColorUtils.getColor(context, R.attr.elevationOverlayAccentColor, 0),
                ThemeColorUtils.getColor(context, R.attr.colorSurface, 0),
                context.getResources().getDisplayMetrics().density);
    }

    public ElevationOverlayProvider(
            boolean enabled,
            int overlayColor,
            int overlayAccentColor,
            int surfaceColor,
            float displayDensity) {
        this.enabled = enabled;
        this.overlayColor = overlayColor;
        this.overlayAccentColor = overlayAccentColor;
        this.surfaceColor = surfaceColor;
        this.displayDensity = displayDensity;
    }

    /**
     * Calculate alpha of the overlay according to the provided resource elevation and scaled
     * density.
     */
    public float calculateOverlayAlpha(float elevation) {
        // No overlay for zero or negative elevation, or for an unset density.
        if (displayDensity <= 0 || elevation <= 0) {
            return 0f;
        }

        // Convert the elevation to dp so the alpha does not depend on the screen density.
        float flatElevationDp = elevation / displayDensity;

        // Gives a fraction from 0 to 1, not a percent. With elevation 8 px at density 2, the
        // elevation is 4 dp. log1p(4) is about 1.609, times 4.5 gives 7.24, plus 2 gives 9.24,
        // divided by 100 gives about 0.092. Any positive elevation yields just over 0.02. The cap
        // of 1 needs an enormous elevation.
        return Math.min(((4.5f * (float) Math.log1p(flatElevationDp)) + 2) / 100f, 1f);
    }

    /**
     * Blend the overlay color onto the provided background color with an alpha based on elevation,
     * and return the result with the alpha of the background color.
     */
    public int compositeOverlay(int backgroundColor, float elevation) {
        float overlayAlphaPercent = calculateOverlayAlpha(elevation);

        // Saved here because blending works on an opaque copy. This alpha is put back at the end.
        int backgroundAlpha = Color.alpha(backgroundColor);

        // Blend the overlay color onto an opaque copy of the background.
        int compositeBackgroundColor =
                ThemeColorUtils.layer(
                        androidx.core.graphics.b_2.p(backgroundColor, 255),
                        overlayColor,
                        overlayAlphaPercent);

        // Add a faint accent tint when an overlay is applied and an accent color is set.
        if (overlayAlphaPercent > 0 && overlayAccentColor != Color.TRANSPARENT) {
            // The accent tint has a fixed alpha and does not grow with elevation.
            compositeBackgroundColor =
                    ThemeColorUtils.layer(
                            compositeBackgroundColor,
                            androidx.core.graphics.b_2.p(overlayAccentColor, DEFAULT_OVERLAY_ALPHA));
        }

        // Restores the original background alpha, so a translucent background stays equally
        // translucent.
        int opaqueElevationOverlayColor = androidx.core.graphics.b_2.p(compositeBackgroundColor, backgroundAlpha);
        return opaqueElevationOverlayColor;
    }

    /**
     * Blend the overlay onto the provided background color if elevation overlays are enabled and the
     * background is the surface color; otherwise the background is returned.
     */
    public int overlayIfEnabled(int backgroundColor, float elevation) {
        // An overlay is applied only when enabled and the background matches the surface color.
        // Any other color passes through untouched.
        return enabled && isSurfaceColor(backgroundColor)
                ? compositeOverlay(backgroundColor, elevation)
                : backgroundColor;
    }

    /**
     * Calculate an opaque color resulting from blending the surface color, overlay color, and alpha
     * based on elevation, or return the surface color value if elevation overlays are not enabled.
     */
    public int compositeSurfaceColor(float elevation) {
        return overlayIfEnabled(surfaceColor, elevation);
    }

    /**
     * Check whether elevation overlays are enabled.
     */
    public boolean isEnabled() {
        return enabled;
    }

    private boolean isSurfaceColor(int backgroundColor) {
        // The background's alpha is ignored when comparing, so a translucent version of the
        // surface color still counts as surface.
        return androidx.core.graphics.b_2.p(backgroundColor, 255) == surfaceColor;
    }
}
