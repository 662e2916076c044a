/*
 * Adds a Compose shadow graphics layer to a Modifier. shadowLayer skips the layer when elevation
 * is at most zero and clipping is off, because nothing would be shadowed or clipped; otherwise it
 * appends a ShadowGraphicsLayerElement. The $default variant first resolves the parameters whose
 * mask bits are set and then calls shadowLayer.
 */
package app.compose.modifier;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ShadowGraphicsLayerElement;
import androidx.compose.ui.graphics.I0_2;
import androidx.compose.ui.graphics.b1_2;
import androidx.compose.ui.graphics.n1_2;

import units.Dimens;

public abstract class ShadowModifiers {
    public static final Modifier shadowLayer(Modifier modifier, float elevation, n1_2 shape, boolean clip, long ambientColor, long spotColor) {
        if (Dimens.compare(elevation, Dimens.fromInt(0)) <= 0 && !clip) {
            return modifier;
        }
        return modifier.then(new ShadowGraphicsLayerElement(elevation, shape, clip, ambientColor, spotColor, null));
    }

    // Replaces the parameters flagged in the mask with their default values.
    public static Modifier shadowLayerWithDefaults$default(Modifier modifier, float elevation, n1_2 shape, boolean clip, long ambientColor, long spotColor, int mask, Object marker) {
        // Mask bits 2, 4, 8 and 16 stand for shape, clip, ambient color and spot color, in that
        // order; elevation is always used as passed.
        n1_2 resolvedShape = (mask & 2) != 0 ? b1_2.a() : shape;
        // A defaulted clip follows the elevation. An elevation of 4 gives true; an elevation of 0
        // gives false, and shadowLayer then returns the modifier unchanged.
        boolean resolvedClip = (mask & 4) != 0 ? Dimens.compare(elevation, Dimens.fromInt(0)) > 0 : clip;
        if ((mask & 8) != 0) {
            ambientColor = I0_2.a();
        }
        if ((mask & 16) != 0) {
            spotColor = I0_2.a();
        }
        return shadowLayer(modifier, elevation, resolvedShape, resolvedClip, ambientColor, spotColor);
    }
}
