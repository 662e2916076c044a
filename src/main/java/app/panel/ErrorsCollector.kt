package app.panel

import panel.PanelError

/**
 * Receives the problems found while mapping a panel, so mapping can go on past them.
 */
internal interface ErrorsCollector {

    fun collect(error: PanelError)
}
