package com.yandex.passport.api

/**
 * How the library's progress screens look.
 */
interface ProgressProperties {
    val animation: ProgressAnimation

    val size: ProgressSize

    val background: ProgressBackground

    val showCancelButton: Boolean

    /**
     * Builder for [ProgressProperties].
     */
    interface ProgressPropertiesBuilder : ProgressProperties {
        override var animation: ProgressAnimation

        override var size: ProgressSize

        override var background: ProgressBackground

        override var showCancelButton: Boolean

        object ProgressPropertiesCopier {
            /**
             * With a null source nothing is touched, so values already set on the builder survive.
             * Returns the same builder that was passed in, which allows chaining.
             */
            @JvmStatic
            fun copyFrom(to: ProgressPropertiesBuilder, from: ProgressProperties?): ProgressPropertiesBuilder {
                if (from != null) {
                    to.animation = from.animation
                    to.size = from.size
                    to.background = from.background
                    to.showCancelButton = from.showCancelButton
                }
                return to
            }
        }
    }
}
