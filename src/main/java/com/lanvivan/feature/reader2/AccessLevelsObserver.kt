/*
 * Recomputes the reader's access state whenever access levels change and writes it into the view
 * model's state flow.
 */
package com.lanvivan.feature.reader2

import com.lanvivan.core.model.Book
import com.lanvivan.core.model.payment.AccessLevels
import kotlinx.coroutines.flow.update

internal class AccessLevelsObserver(
    private val model: BookReader2ActivityViewModel,
    private val book: Book,
) : (AccessLevels) -> Unit {
    override fun invoke(levels: AccessLevels) {
        // The incoming levels are not read; access is recomputed from the captured book alone.
        model.stateFlow.update { state ->
            state.copy(
                accessState = model.computeAccessState(book),
            )
        }
    }
}
