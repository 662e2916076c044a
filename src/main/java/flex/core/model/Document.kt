package flex.core.model

import flex.core.document.Action2
import flex.core.document.Content
import flex.core.document.Context2
import flex.core.document.DocumentSettings
import flex.core.document.Scaffold

data class Document(
    val content: Content,
    val scaffold: Scaffold?,
    val shared: DocumentSettings,
    val actions: Actions?,
    val context: Context2?,
    val transitionSettings: TransitionSettings?,
) {
    /**
     * Each hook is optional; null means no action runs for that event.
     */
    data class Actions(
        val onAwake: Action2?,
        val onApply: Action2?,
        val onError: Action2?,
        val onReload: Action2?,
        val onFinish: Action2?,
        val onReloadingFailed: Action2?,
    )

    /**
     * Either side may be null, so showing and hiding are configured independently.
     */
    data class TransitionSettings(
        val onShow: Option?,
        val onHide: Option?,
    ) {
        data class Option(
            val duration: Double,
            val interpolator: Interpolator?,
            val transition: Transition?
        ) {
            enum class Interpolator {
                Linear,
                EaseIn,
                EaseOut,
                EaseInOut
            }

            enum class Transition {
                CrossDissolve
            }
        }

    }
}
