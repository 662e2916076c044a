/*
 * Immutable modal settings; the last three fields are nullable, so callers may leave them unset.
 */
package com.yandex.plus.home.feature.webviews.internal.container

internal data class ModalViewOptions(
    val hideThreshold: Int,
    val downwardScrollFriction: Int,
    val modalHeight: modal.ModalHeight?,
    val shadowAlpha: Int?,
    val disableClose: Boolean?,
)
