package util

/**
 * The home screen already shows the home and its panels: a request to open them there needs no
 * action.
 */
fun dismissPanel() = noOp()
