/*
 * Defines the plaque animator config as an interface whose instances are made through a builder
 * DSL. build applies the caller's lambda to a new Builder, then create turns the builder's values
 * into a PlaqueTransitionAnimator.
 */
package app.plaque6

import app.plaque.animation.PlaqueTransitionAnimator
import com.yandex.plus.home.plaque.plugin.api.animator.PlusPlaqueAnimator
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

public interface PlaqueAnimatorConfig : PlusPlaqueAnimator {

    public companion object {

        /**
         * With the default empty lambda, every builder default is used.
         */
        public fun build(
            build: Builder.() -> Unit = {},
        ): PlaqueAnimatorConfig {
            return Builder().apply(build).create()
        }
    }

    /**
     * The constructor is internal, so code outside the module gets a builder only through build.
     */
    public class Builder internal constructor() {

        public var fadeInDuration: Duration = 300.toDuration(DurationUnit.MILLISECONDS)
        public var displayDuration: Duration = 850.toDuration(DurationUnit.MILLISECONDS)
        public var fadeOutDuration: Duration = 200.toDuration(DurationUnit.MILLISECONDS)
        public var delayDuration: Duration = 100.toDuration(DurationUnit.MILLISECONDS)
        public var scaleFactor: Float = 0.2f
        public var isLooped: Boolean = true
        public var isRepeatable: Boolean = false

        /**
         * Each call makes a new animator from the values the builder holds at that moment.
         */
        internal fun create(): PlaqueAnimatorConfig {
            return PlaqueTransitionAnimator(
                fadeInDuration = fadeInDuration,
                displayDuration = displayDuration,
                fadeOutDuration = fadeOutDuration,
                delayDuration = delayDuration,
                scaleFactor = scaleFactor,
                isLooped = isLooped,
                isRepeatable = isRepeatable
            )
        }
    }
}
