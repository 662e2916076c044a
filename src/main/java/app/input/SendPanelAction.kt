/*
 * Actions the sending panel emits: open, close and send-button click.
 */
package app.input

sealed class SendPanelAction {
    data object OpenPanel : SendPanelAction()

    data object ClosePanel : SendPanelAction()

    data object SendClick : SendPanelAction()
}
