package com.yandex.passport.common.mvi

import kotlinx.coroutines.flow.SharedFlow

/**
 * A source of wishes for an MVI screen: whoever renders the screen collects [getStateFlow].
 */
internal interface MviProcessor<T> {
    fun getStateFlow(): SharedFlow<T>
}
