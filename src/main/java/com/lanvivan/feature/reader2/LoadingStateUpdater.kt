/*
 * Sets visibility to the inverse of the received flag, so true hides the view and false shows it.
 */
package com.lanvivan.feature.reader2

import kotlinx.coroutines.flow.update

internal class LoadingStateUpdater(
    private val model: BookReader2ActivityViewModel,
) : (Boolean) -> Unit {
    override fun invoke(isHidden: Boolean) {
        model.stateFlow.update { state ->
            state.copy(isVisible = isHidden.not())
        }
    }
}
