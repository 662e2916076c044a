package com.yandex.passport.common.mvi

/**
 * Shows each state of an MVI screen as the store publishes it.
 */
interface MviRenderer<State> {
    fun render(state: State)
}
