package app.animation

/**
 * Makes the shimmer controller a screen uses.
 */
interface ShimmerControllerProvider {
    fun create(): ShimmerController
}
