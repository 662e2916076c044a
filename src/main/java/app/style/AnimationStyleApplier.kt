/*
 * Hands a style to window-attached views that implement AnimatableView as one animation step;
 * other views are skipped.
 */
package app.style

import android.view.View

internal object AnimationStyleApplier : StyleApplier<View> {

    override fun applyStyle(view: View, style: Style) {
        if (!view.isAttachedToWindow) return

        (view as? AnimatableView)?.applyAnimationStep(style)
    }

}
