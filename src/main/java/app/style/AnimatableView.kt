package app.style

/**
 * A view that repaints itself for each step of a style animation; AnimationStyleApplier calls it
 * while the view is attached.
 */
interface AnimatableView {
    fun applyAnimationStep(style: Style)
}
