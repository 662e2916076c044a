/*
 * Models a document as immutable data: its content, an optional scaffold, shared settings,
 * optional action hooks, a context and show/hide transition settings. Only content and shared are
 * required, and each hook and transition option may be null.
 */
package flex.core.model

import action.Action
import flex.core.document.Content
import flex.core.document.Context2
import document.DocumentSettings
import flex.core.document.Scaffold

data class Document(
    val content: Content,
    val scaffold: Scaffold?,
    val shared: DocumentSettings,
    val actions: Actions?,
    val context: Context2?,
    val transitionSettings: TransitionSettings?,
) {
    data class Actions(
        val onAwake: Action?,
        val onApply: Action?,
        val onError: Action?,
        val onReload: Action?,
        val onFinish: Action?,
        val onReloadingFailed: Action?,
    )

    data class TransitionSettings(
        val onShow: Option?,
        val onHide: Option?,
    ) {
        /**
         * Describes one animated transition; nothing here enforces a unit or range on duration,
         * and interpolator and transition kind are both optional.
         */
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
