/*
 * Pairs optional modal view settings with a top padding defaulting to zero.
 */
package com.yandex.plus.home.feature.webviews.internal.container

internal data class ModalContentViewContainerOptions(
    val modalViewOptions: ModalViewOptions?,
    val topPadding: Int = 0,
) : ContainerOptions
