/*
 * Accumulates panel errors in arrival order, and errors exposes the live backing list as
 * read-only, so it reflects later collect calls.
 */
package app.panel

import java.util.LinkedList
import panel.PanelError

internal class ErrorCollector: ErrorsCollector {

    private val _errors = LinkedList<PanelError>()
    val errors: List<PanelError>
        get() = _errors

    override fun collect(error: PanelError) {
        _errors.add(error)
    }
}
