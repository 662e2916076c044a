/*
 * Holds a document as immutable data classes: its content, an optional scaffold, shared state and
 * optional show and hide transition settings. When no shared state is passed,
 * SharedState.createDefault() runs again for each construction.
 */
package com.yandex.plus.bdui.document

import plus.features.BduiData
import scaffold.Scaffold
import shared.SharedState

public data class Document(
    val content: BduiData,
    val scaffold: Scaffold? = null,
    val shared: SharedState = SharedState.createDefault(),
    val transitionSettings: TransitionSettings? = null,
) {
    public data class TransitionSettings(
        val onShow: Option?,
        val onHide: Option?,
    ) {

        /**
         * The duration is a plain Double with no unit fixed here. Interpolator and transition may
         * each be null, as may the whole onShow or onHide option.
         */
        public data class Option(
            val duration: Double,
            val interpolator: Interpolator?,
            val transition: Transition?,
        ) {
            public enum class Transition {
                CrossDissolve
            }

            public enum class Interpolator {
                Linear,
                EaseIn,
                EaseOut,
                EaseInOut,
            }
        }
    }
}
