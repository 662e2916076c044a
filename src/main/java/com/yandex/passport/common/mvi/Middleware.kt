package com.yandex.passport.common.mvi

import kotlinx.coroutines.flow.Flow

/**
 * A step of a store that takes the flow of actions and gives the actions it makes of them (an
 * action it doesn't handle is dropped).
 */
interface Middleware<Action, State> {

    fun apply(actions: Flow<Action>): Flow<Action>
}
