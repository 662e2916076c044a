/*
 * A RippleDrawable whose content layer is built by ShapeBackgroundFactory from the background
 * settings and view height, with its tint list taken from the same settings and no mask layer.
 * Corner radii start from the shape and view height and can be replaced later through cornerRadii.
 */
package com.yandex.plus.plaquesdk.plaque.api.models.display

import android.content.Context
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.RippleDrawable

internal class MicroWidgetDrawable(
    context: Context,
    private val backgroundSettings: MicroWidgetBackgroundSettings,
    viewHeight: Int,
) : RippleDrawable(
    ShapeBackgroundFactory.createTintList(backgroundSettings),
    ShapeBackgroundFactory.createBackgroundDrawable(context, backgroundSettings, viewHeight),
    null
) {

    /**
     * Layer 0 is the content drawable; if it is not a PaintDrawable, later radius changes only
     * update the stored array.
     */
    private val paintDrawable = (if (numberOfLayers != 0) getDrawable(0) else null) as? PaintDrawable

    val initialCornerRadii: FloatArray = ShapeBackgroundFactory.createCornerRadii(
        context = context,
        shape = backgroundSettings.shape,
        heightPx = viewHeight,
    )

    var cornerRadii: FloatArray = initialCornerRadii
        set(newValue) {
            // Expects x/y radii for all four corners
            if (newValue.size != 8 || newValue.contentEquals(field)) {
                return
            }
            paintDrawable?.let {
                it.setCornerRadii(newValue)
                invalidateDrawable(it)
            }
            field = newValue
        }

    /**
     * Both checks rely on data-class equality, so drawables built from equal settings match even
     * when they are distinct objects.
     */
    fun hasSameBackground(another: MicroWidgetDrawable): Boolean {
        return backgroundSettings.background == another.backgroundSettings.background
    }

    fun hasSameShape(another: MicroWidgetDrawable): Boolean {
        return backgroundSettings.shape == another.backgroundSettings.shape
    }
}
