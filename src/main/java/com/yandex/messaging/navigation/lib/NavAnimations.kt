/*
 * Bundles the four animation resources that navigate passes to setCustomAnimations, where 0 means
 * no animation. Presets include slide and slideEnter, which keeps only slide's pop animations.
 */
package com.yandex.messaging.navigation.lib

data class NavAnimations(
    val enterAnim: Int = 0,
    val exitAnim: Int = 0,
    val popEnterAnim: Int = 0,
    val popExitAnim: Int = 0,
) {
    companion object {
        @JvmStatic
        val empty = NavAnimations()

        @JvmStatic
        val slide = NavAnimations(
            enterAnim = R.anim.msg_slide_in,
            exitAnim = R.anim.msg_slide_out,
            popEnterAnim = R.anim.msg_slide_exit_in,
            popExitAnim = R.anim.msg_slide_exit_out,
        )

        @JvmStatic
        val slideEnter = slide.copy(
            enterAnim = 0,
            exitAnim = 0,
        )
    }
}
